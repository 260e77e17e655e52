/*
 * Drives a VideoView found in the activity's layout. initView looks up the player, status and
 * orientation views, then stops with a toast and a returned message if the URL is empty, the
 * network is unavailable or storage permission is missing; otherwise it sets the source and
 * listeners. play() loads that source only when it differs from the last one loaded, while
 * nextOrPrevious always reloads. The listeners switch between the video and an error text, and the
 * orientation buttons and onBack move between landscape and portrait, tracked by mIsPortrait.
 * initView must run first, since toast and the orientation code use the stored activity.
 */
package com.peldavio.video;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import com.peldavio.video.utils.VideoUtils;

public class VideoPlayingManager implements View.OnClickListener {

    /**
     * Status codes for actionStatusView: START shows the video and hides the status area, and
     * FAILED does the reverse.
     */
    public static final int VIDEO_PLAY_STATUS_START = 1;
    public static final int VIDEO_PLAY_STATUS_FAILED = 2;
    public static final String VIDEO_PLAY_TOAST_02 = "媒体服务器死机！";
    public static final String VIDEO_PLAY_TOAST_03 = "发生未知错误！";

    private VideoView mVideoView;

    private RelativeLayout mLayout;

    private ImageView mGotoLandscapeImageView;
    private ImageView mGotoPortraitImageView;
    private TextView mNumTextView;
    //加载视频数据
    private RelativeLayout mStatusLayout;
    private ProgressBar mStatusProgressBar;
    private TextView mStatusTextView;

    /**
     * The source to play, set by initVideoView or nextOrPrevious; while it is null, play() does
     * nothing.
     */
    private Uri mUri;
    /**
     * The source last handed to the VideoView. play() compares it with mUri by reference, and the
     * error listener clears it so that the next play() reloads the source.
     */
    private Uri mLoadedUri;

    //判断是否为竖屏
    private boolean mIsPortrait = true;
    private Activity activity;

    /**
     * 初始化
     */
    public String initView(Activity activity, String playingUrl, String videoUrlToken) {
        this.activity = activity;

        mLayout = activity.findViewById(R.id.video_player_layout);

        mVideoView = activity.findViewById(R.id.videoView);

        mStatusLayout = activity.findViewById(R.id.statusLayout);

        mStatusProgressBar = activity.findViewById(R.id.statusPb);

        mStatusTextView = activity.findViewById(R.id.statusTextView);

        mGotoLandscapeImageView = activity.findViewById(R.id.landscape);

        mGotoPortraitImageView = activity.findViewById(R.id.portrait);

        mGotoLandscapeImageView.setOnClickListener(this);
        mGotoPortraitImageView.setOnClickListener(this);

        mNumTextView = activity.findViewById(R.id.numTv);

        if (TextUtils.isEmpty(playingUrl)) {

            toast("视频链接为空 无法播放视频");
            return "视频链接为空 无法播放视频";
        }

        //检测当前网络连接是否可用
        if (!VideoUtils.videoIsNetworkAvailable(activity)) {

            toast("无网络连接 无法播放视频");
            return "无网络连接 无法播放视频";
        }

        // Without the permission, it is requested with code 1000 and setup stops, so mUri stays
        // null and play() does nothing until setup succeeds. From API 33 on, where read-storage is
        // never granted, it is not checked.
        if (VideoUtils.getSysVersionNo() < Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // 请求权限
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000);
            toast("权限有误");
            return "权限有误";
        }

        initVideoView(activity, playingUrl, videoUrlToken);
        return "";
    }

    private void initVideoView(Activity activity, String playingUrl, String videoUrlToken) {
        // Without a videoView in the layout, mUri stays null and play() never starts anything.
        if (mVideoView == null) {
            return;
        }
        this.activity = activity;
        if (!TextUtils.isEmpty(videoUrlToken) && !TextUtils.isEmpty(playingUrl) && playingUrl.startsWith("http")) {
            playingUrl = playingUrl + (playingUrl.contains("?") ? "&" : "?") + "token=" + videoUrlToken;
        }
        mUri = Uri.parse(playingUrl);

        // New listener objects replace any set earlier, so calling initView again is harmless.
        mVideoView.setMediaController(new MediaController(activity));
        mVideoView.setOnErrorListener(new VideoViewErrorListener());
        mVideoView.setOnPreparedListener(new VideoPreparedListener());
        mVideoView.setOnCompletionListener(new VideoViewCompletionListener());
    }

    //开始播放
    public void play() {
        if (mUri != null && mVideoView != null) {
            if (!mVideoView.isPlaying()) {
                // Calling play() again for the same source only resumes playback, without
                // reloading it.
                if (mUri != mLoadedUri) {
                    // Makes the video visible again and clears any earlier error text before
                    // loading.
                    actionStatusView(VIDEO_PLAY_STATUS_START, "");
                    mVideoView.setVideoURI(mUri);
                    mLoadedUri = mUri;
                }
                mVideoView.start();
            }

        }
    }

    /**
     * Ignores an empty URL. Otherwise it always reloads and starts, even for the current source,
     * and unlike initVideoView it adds no token.
     */
    public void nextOrPrevious(String nextOrPreviousVideoUrl) {
        if (!TextUtils.isEmpty(nextOrPreviousVideoUrl)) {

                if (mVideoView != null) {
                    if (mVideoView.isPlaying()) {
                        mVideoView.pause();
                    }
                    mUri = Uri.parse(nextOrPreviousVideoUrl);
                    actionStatusView(VIDEO_PLAY_STATUS_START, "");
                    mVideoView.setVideoURI(mUri);
                    mLoadedUri = mUri;
                    mVideoView.start();

            }
        }
    }

    /**
     * 设置序列文字
     *
     * @param numberText
     */
    public void setNumberTextViewTextView(String numberText) {
        if (mNumTextView == null) {
            return;
        }
        mNumTextView.setText(numberText);
    }

    @Override
    public void onClick(View v) {
        // Each button acts only when it would change the current orientation, so repeated taps do
        // nothing.
        if (v.getId() == R.id.landscape) {
            if (mIsPortrait) {
                landscape();
            }
        } else if (v.getId() == R.id.portrait) {
            if (!mIsPortrait) {
                portrait();
            }
        }
    }


    //横屏播放
    private void landscape() {
        // The orientation request is skipped when VideoUtils reports the activity as not alive,
        // but the layout and buttons are still updated.
        if (VideoUtils.isVideoActivityAlive(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setLayoutHeight(true);
        if (mGotoPortraitImageView != null) {
            mGotoPortraitImageView.setVisibility(View.VISIBLE);
        }
        if (mGotoLandscapeImageView != null) {
            mGotoLandscapeImageView.setVisibility(View.GONE);
        }
        if (mNumTextView != null) {
            mNumTextView.setVisibility(View.GONE);
        }
        mIsPortrait = false;
    }

    //竖屏播放
    private void portrait() {
        if (VideoUtils.isVideoActivityAlive(activity)) {
            // UNSPECIFIED lets the system choose the orientation again rather than forcing
            // portrait.
            activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        setLayoutHeight(false);
        if (mGotoLandscapeImageView != null) {
            mGotoLandscapeImageView.setVisibility(View.VISIBLE);
        }
        if (mGotoPortraitImageView != null) {
            mGotoPortraitImageView.setVisibility(View.GONE);
        }
        if (mNumTextView != null) {
            mNumTextView.setVisibility(View.VISIBLE);
        }
        mIsPortrait = true;
    }

    private void setLayoutHeight(boolean landscape) {
        if (mLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // In landscape the layout fills its parent; in portrait it is 400 dip converted to pixels.
        layoutParams.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT :
                VideoUtils.videoDip2px(activity, 400);
        // Setting the params again makes the layout apply the new size.
        mLayout.setLayoutParams(layoutParams);
    }

    //根据播放状态切换视频与状态提示的显示
    private void actionStatusView(int status, String tipText) {
        // Does nothing unless all four views were found.
        if (mVideoView != null && mStatusLayout != null && mStatusProgressBar != null && mStatusTextView != null) {
            boolean isShowVideo = true;
            boolean isShowStatus = false;
            // An unknown status keeps the defaults: video shown, status hidden.
            switch (status) {
                case VIDEO_PLAY_STATUS_START:
                    break;
                case VIDEO_PLAY_STATUS_FAILED:
                    isShowVideo = false;
                    isShowStatus = true;
                    break;
            }

            if (isShowVideo) {
                mVideoView.setVisibility(View.VISIBLE);
            } else {
                mVideoView.setVisibility(View.GONE);
            }

            if (isShowStatus) {
                mStatusLayout.setVisibility(View.VISIBLE);
            } else {
                mStatusLayout.setVisibility(View.GONE);
            }


            // The progress bar is hidden in both states.
            mStatusProgressBar.setVisibility(View.GONE);

            if (isShowStatus) {
                mStatusTextView.setVisibility(View.VISIBLE);
            } else {
                mStatusTextView.setVisibility(View.GONE);
            }
            // START passes an empty string, so this also clears an old error message.
            mStatusTextView.setText(tipText);
        }
    }

    private class VideoViewErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            String tip;
            // Codes other than the two known ones show their number, so what = 200 gives the
            // generic message ending in "200".
            if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                tip = VIDEO_PLAY_TOAST_03;
            } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                tip = VIDEO_PLAY_TOAST_02;
            } else {
                tip = "播放错误，错误码：" + what;
            }
            toast(tip);
            // Forces the next play() to call setVideoURI again, even for the same mUri.
            mLoadedUri = null;
            actionStatusView(VIDEO_PLAY_STATUS_FAILED, tip);
            // Returning false lets VideoView go on with its own error handling, which can include
            // its default error dialog.
            return false;
        }

    }

    private class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Hides the error area again once a source is ready to play.
            actionStatusView(VIDEO_PLAY_STATUS_START, "");
        }
    }

    private class VideoViewCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            toast("视频播放完成");
        }
    }

    private void toast(String tip) {
        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * 模拟back操作，
     *
     * @return 返回值true，执行back
     * 返回值false，不执行
     */
    public boolean onBack() {
        // In landscape, the back press is used to return to portrait and reported as not handled,
        // so the caller should not go back.
        if (mIsPortrait) {
            return true;
        } else {
            portrait();
            return false;
        }
    }

    public void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            // With the view set to null, play, nextOrPrevious and actionStatusView become no-ops
            // until initView finds the view again.
            mVideoView=null;
            mUri = null;
        }
    }
}
