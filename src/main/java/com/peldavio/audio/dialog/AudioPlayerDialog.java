/*
 * Shows a dialog that cannot be cancelled and plays one audio file through AudioRecordManager,
 * with a title, a countdown time view, an animated image, and cancel and play buttons. showDialog
 * fills the views and prepares the player on the UI thread, then shows the dialog. After that, the
 * play button switches between start and pause, and the manager's callbacks drive the animation,
 * the countdown and the button label. mIsPlayIng is changed by the button and by the finish
 * callback, so the first tap after playback ends starts again. Every dismiss runs onDestroy, which
 * releases the manager and stops the animation.
 */
package com.peldavio.audio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavio.audio.R;
import com.peldavio.audio.manager.AudioRecordManager;
import com.peldavio.audio.utils.AudioRecordUtils;
import com.peldavio.audio.view.AudioCountDownTextView;

import java.lang.ref.WeakReference;

/**
 * 功能：音频播放Dialog
 */
public class AudioPlayerDialog extends Dialog implements AudioRecordManager.RecordCallback, View.OnClickListener {

    /**
     * Held weakly so the dialog does not keep the activity alive; each use reads it again and
     * checks that the activity is still alive.
     */
    private final WeakReference<Activity> mActivity;
    /**
     * Created once in the constructor with this dialog as its callback, so the play, pause and
     * finish events come back to the methods below.
     */
    private final AudioRecordManager mRecordManager;
    private TextView mTitleTextView;
    private TextView mSureTextView;
    private AnimationDrawable mAnimationDrawable;
    private AudioCountDownTextView mTimeTextView;
    /**
     * Flipped on each tap of the play button and cleared when playback finishes or the dialog is
     * destroyed; the pause callback leaves it alone.
     */
    private boolean mIsPlayIng = false;

    public AudioPlayerDialog(Activity activity) {
        super(activity, R.style.audio_dialog_style);
        this.mActivity = new WeakReference<>(activity);
        setContentView(R.layout.dialog_audio_play);
        //让对话框充满屏幕
        AudioRecordUtils.audioSetWindowWidth(getWindow());
        this.mRecordManager = new AudioRecordManager(activity);
        this.mRecordManager.setRecordCallback(this);
        this.mTitleTextView = findViewById(R.id.tvTitle);
        ImageView recordingImage = findViewById(R.id.recordingImageView);
        // Requires the image's background to be an AnimationDrawable; any other drawable makes
        // this cast throw.
        this.mAnimationDrawable = (AnimationDrawable) recordingImage.getBackground();
        this.mTimeTextView = findViewById(R.id.tvTime);
        TextView cancelTextView = findViewById(R.id.tvCancel);
        mSureTextView = findViewById(R.id.tvSure);
        if (cancelTextView != null) {
            cancelTextView.setOnClickListener(this);
            cancelTextView.setText("取消");
        }
        if (mSureTextView != null) {
            mSureTextView.setOnClickListener(this);
            mSureTextView.setText("播放");
        }
        // The back key does not close the dialog, so only the cancel button or a direct call ends
        // it.
        setCancelable(false);
        // Any dismiss, including the cancel button's, runs onDestroy and frees the player.
        setOnDismissListener(dialog -> onDestroy());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvSure) {
            playOrPauseVoice();
        }
    }

    /**
     * 显示弹框
     *
     * @param audioTitle 音频提示 如：播放录音
     * @param audioUrl   例如：/mnt/sdcard/commands.mp3
     */
    public void showDialog(String audioTitle, String audioUrl) {
        showDialog(audioTitle, audioUrl, 0);
    }

    public void showDialog(String audioTitle, String audioUrl, long duration) {
        // A null or empty URL shows nothing. A dead activity also shows nothing, because no task
        // is posted.
        if (this.mActivity == null || TextUtils.isEmpty(audioUrl)) {
            return;
        }
        Activity activity = this.mActivity.get();
        if (AudioRecordUtils.audioIsActivityIsAlive(activity)) {
            // Posted to the UI thread, so callers may call this from any thread.
            activity.runOnUiThread(() -> {
                updateView(audioTitle, audioUrl, duration);
                show();
            });
        }
    }

    private void updateView(String audioTitle, String audioUrl, long duration) {
        if (mTitleTextView == null || mRecordManager == null) {
            return;
        }
        // onDestroy clears this field, so a dialog shown a second time fetches the drawable again
        // here.
        if (mAnimationDrawable == null) {
            ImageView recordingImage = findViewById(R.id.recordingImageView);
            mAnimationDrawable = (AnimationDrawable) recordingImage.getBackground();
        }
        long newDuration = duration;
        // Zero or less means the caller gave no length, so it is read from the file. The
        // two-argument showDialog passes 0 and always takes this path.
        if (duration <= 0) {
            newDuration = AudioRecordUtils.getAudioDurationFromUrl(audioUrl);
        }
        mTitleTextView.setText(TextUtils.isEmpty(audioTitle) ? "录音播放" : audioTitle);
        setTime(newDuration);
        // The player is prepared here, but it starts only when the play button is tapped.
        mRecordManager.initPlayerAudio(audioUrl);
    }

    private void playOrPauseVoice() {
        if (mRecordManager == null || mActivity == null) {
            return;
        }
        Activity activity = mActivity.get();
        if (AudioRecordUtils.audioIsActivityIsAlive(activity)) {
            // Without the permissions the state is left unchanged and permissions are requested,
            // so the next tap tries again.
            if (AudioRecordUtils.audioHasPermission(activity, AudioRecordUtils.AUDIO_PERMISSIONS)) {
                if (mIsPlayIng) {
                    mRecordManager.pausePlayerAudio();
                } else {
                    mRecordManager.startPlayerAudio();
                }
                // Flipped at once, before the manager's callback arrives; the label changes only
                // in the callback.
                mIsPlayIng = !mIsPlayIng;
            } else {
                AudioRecordUtils.audioRequestPermissions(activity, AudioRecordUtils.AUDIO_PERMISSIONS, 1234);
            }
        }
    }

    @Override
    public void onPlayerAudioStart() {
        startAnim();
        startTime();
        setPlayerTextView("暂停");
    }

    @Override
    public void onPlayerAudioPause() {
        stopAnim();
        pauseTime();
        setPlayerTextView("播放");
    }

    @Override
    public void onPlayerAudioFinish() {
        // Reset here so the next tap calls startPlayerAudio instead of pausing a player that has
        // already finished.
        mIsPlayIng = false;
        stopAnim();
        pauseTime();
        setPlayerTextView("播放");
    }

    private void setPlayerTextView(String str) {
        if (mSureTextView == null) {
            return;
        }
        mSureTextView.setText(str);
    }

    private void setTime(long totalTime) {
        if (mTimeTextView == null) {
            return;
        }
        String newTime = AudioRecordUtils.audioTimeMinuteSecond2String(totalTime);
        mTimeTextView.setText(newTime);
        // The same formatted string is both shown and handed to the countdown view as its starting
        // time.
        mTimeTextView.setTime(newTime);
    }

    private void startTime() {
        if (mTimeTextView == null) {
            return;
        }
        mTimeTextView.startTime();
    }

    private void pauseTime() {
        if (mTimeTextView == null) {
            return;
        }
        mTimeTextView.pauseTime();
    }

    private void startAnim() {
        // Starts the animation only if it is not already running.
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    private void stopAnim() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * After this, mAnimationDrawable is null, so startAnim and stopAnim do nothing until the
     * dialog is shown again.
     */
    public void onDestroy() {
        mIsPlayIng = false;
        if (mRecordManager != null) {
            mRecordManager.onDestroy();
        }
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
        if (mTimeTextView != null) {
            // Paused, not destroyed, so the countdown runs again when the dialog is shown again.
            mTimeTextView.pauseTime();
        }
        // Lets callers close the dialog by calling onDestroy directly, not just through the
        // dismiss listener.
        dismiss();
    }
}
