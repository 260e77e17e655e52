/*
 * A DialogFragment anchored to the bottom of the screen that cannot be cancelled; it records one
 * audio clip into config.audioCacheDir and hands the finished file to the callback. onStart binds
 * the views, creates the AudioRecordManager and wires the buttons. Tapping record starts the
 * manager, and its start callback stamps startTime, sets recordIng and shows the delete and
 * confirm buttons. Confirm ends the recording once at least two seconds have passed; the finish
 * callback then reports fileName, filePath and duration and closes the dialog. The showing flag,
 * set in show and cleared in onDismiss, stops one instance from being opened twice.
 */
package com.peldavio.audio.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.peldavio.audio.AudioRecordDialogConfig;
import com.peldavio.audio.R;
import com.peldavio.audio.api.IAudioRecordCallback;
import com.peldavio.audio.databinding.DialogAudioRecordBinding;
import com.peldavio.audio.manager.AudioRecordManager;

/**
 * 作用：基于 DialogFragment 的录音弹框
 */
public class AudioRecordDialog extends DialogFragment {
    /**
     * Null when the fragment manager rebuilt the fragment through the no-argument constructor;
     * onCreate then closes the dialog.
     */
    private final AudioRecordDialogConfig config;
    private final IAudioRecordCallback callback;
    private DialogAudioRecordBinding binding;
    private AudioRecordManager audioRecordManager;
    private AnimationDrawable animationDrawable;
    private boolean showing = false;
    /**
     * Set by the record-start callback and cleared only by delete; while it is true, taps on the
     * record button are ignored.
     */
    private boolean recordIng = false;
    /**
     * Wall-clock milliseconds at record start; the confirm button measures against it, and delete
     * puts it back to zero.
     */
    private long startTime;

    /**
     * The fragment framework needs a public constructor with no arguments to re-create the
     * fragment.
     */
    public AudioRecordDialog() {
        this(null, null);
    }

    public AudioRecordDialog(AudioRecordDialogConfig config, IAudioRecordCallback callback) {
        super();
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the fragment manager after the screen was recreated, without config or
        // callback; the rebuilt AudioForm holds no reference to it, so it closes, and the form's
        // record button opens a new one.
        if (config == null) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed without dismissDialog, e.g. when the screen is recreated while recording, the
        // recorder would keep the microphone; it is released here as dismissDialog does.
        if (audioRecordManager != null) {
            audioRecordManager.onDestroy();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.audio_record_dialog);
        dialog.setContentView(R.layout.dialog_audio_record);
        //返回键不可取消
        dialog.setCancelable(false);
        //触摸对话框外面不可取消
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //充满整个父容器
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //自适应, 根据view的宽高自适应
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //位置居底部
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        ViewGroup windowContent = decorView.findViewById(android.R.id.content);
        // Assumes the first child of the content frame is the root inflated from
        // dialog_audio_record.
        View dialogView = windowContent.getChildAt(0);
        // onStart runs again, for example when the app returns to the foreground. This skips
        // binding again for the same view, so the recorder and listeners are not created twice; a
        // new dialog view is bound afresh.
        if (binding != null && binding.getRoot() == dialogView) {
            return;
        }
        initView(dialogView);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismiss is rethrown wrapped in a RuntimeException, so
        // callers see only unchecked failures.
        try {
            super.dismiss();
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    private void initView(View dialogView) {
        binding = DialogAudioRecordBinding.bind(dialogView);
        animationDrawable = (AnimationDrawable) binding.recordingImageView.getBackground();
        // Goes through dismissDialog so the recorder and animation are released before the
        // fragment is removed.
        binding.btnClose.setOnClickListener(v -> {
            dismissDialog();
        });
        binding.tvRecord.setText("点击录制");
        binding.tvRecord.setOnClickListener(v -> {
            if (recordIng) {
                return;
            }
            if (config != null && audioRecordManager != null) {
                audioRecordManager.startRecordAudio(config.audioCacheDir, 1234);
            }
        });
        binding.ivDelete.setOnClickListener(v -> {
            if (binding == null || audioRecordManager == null) {
                return;
            }
            // Returns to the idle state. It clears the timer and flag, releases the recorder,
            // hides the animation and both option buttons, and keeps the same manager object.
            startTime = 0;
            recordIng = false;
            binding.tvRecord.setText("点击录制");
            audioRecordManager.onDestroy();
            stopAnim();
            showOptions(false);
        });
        binding.ivOk.setOnClickListener(v -> {
            if (audioRecordManager == null) {
                return;
            }
            //结束时间 - 开始时间 < 两秒
            if (System.currentTimeMillis() - startTime < 2 * 1000) {
                Toast.makeText(getContext(), "录音不可少于2秒", Toast.LENGTH_SHORT).show();
                return;
            }
            audioRecordManager.endRecordAudio();
        });
        // A new manager each time initView binds a view, tied to the host activity.
        audioRecordManager = new AudioRecordManager(getActivity());
        audioRecordManager.setRecordCallback(new AudioRecordManager.RecordCallback() {
            @Override
            public void onRecordAudioStart() {
                if (binding == null) {
                    return;
                }
                startTime = System.currentTimeMillis();
                recordIng = true;
                binding.tvRecord.setText("录制中...");
                startAnim();
                showOptions(true);
            }

            @Override
            public void onRecordAudioFinish(String fileName, String filePath, long duration) {
                // The callback runs before dismissDialog, so it receives the file while the dialog
                // is still attached.
                if (callback != null) {
                    callback.onComplete(fileName, filePath, duration);
                }
                dismissDialog();
            }
        });
    }

    public void show(FragmentActivity activity) {
        if (showing) {
            return;
        }
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The tag comes from the class name, so any attached instance of this class blocks a
            // second one, not just this object.
            String dialogTag = getClass().getCanonicalName();
            Fragment fragment = fragmentManager.findFragmentByTag(dialogTag);
            if (fragment != null) {
                return;
            }
            if (isAdded()) {
                return;
            }
            // Set before committing, so any later call returns early until onDismiss clears it.
            showing = true;
            show(fragmentManager, dialogTag);
        } catch (Exception exception) {
            // Cleared on failure so a later call can try to show the dialog again.
            showing = false;
            exception.printStackTrace();
        }
    }

    public void dismissDialog() {
        if (audioRecordManager != null) {
            audioRecordManager.onDestroy();
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            // Once this is null, startAnim and stopAnim only toggle the layout until initView
            // binds a drawable again.
            animationDrawable = null;
        }
        dismiss();
    }

    public boolean isShowDialog() {
        // showing covers the gap between committing the fragment and the dialog appearing, when
        // getDialog may still return null.
        if (showing) {
            return true;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    private void showOptions(boolean showOk) {
        if (binding == null) {
            return;
        }
        // Delete and confirm are always shown or hidden together.
        binding.ivDelete.setVisibility(showOk ? View.VISIBLE : View.GONE);
        binding.ivOk.setVisibility(showOk ? View.VISIBLE : View.GONE);
    }

    private void startAnim() {
        if (binding == null) {
            return;
        }
        // The layout is shown even when no drawable is bound, so the recording indicator still
        // appears.
        binding.recordingLayout.setVisibility(View.VISIBLE);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    private void stopAnim() {
        if (binding == null) {
            return;
        }
        // Hides the whole recording area as well as stopping the frames, unlike dismissDialog,
        // which only stops the drawable.
        binding.recordingLayout.setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
