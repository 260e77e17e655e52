/*
 * Plays a list of video addresses passed in an Intent, starting at the first entry, and moves
 * through the list with vertical swipes. onCreate reads the token and list extras written by
 * skipToActivity and hands the first address and the token to VideoPlayingManager. Swipes call
 * next or previous, which move position and ask the manager to switch address and refresh the page
 * label. Playback starts on the first onResume only, and onDestroy passes teardown to the manager.
 */
package com.peldavio.video.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.peldavio.video.R;
import com.peldavio.video.VideoPlayingManager;
import com.peldavio.video.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放Activity
 */
public class VideoPlayingActivity extends AppCompatActivity {

    /**
     * Stays null when the list extra is missing or empty; each method that uses it checks for null
     * first.
     */
    private VideoPlayingManager playingManager;
    private boolean isFirstResume = true;
    private List<String> list;
    /**
     * Index of the current entry, kept between 0 and list size minus 1 by next and previous.
     */
    private int position = 0;
    private float posY;
    private float curPosY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playing);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        VideoUtils.videoTransparentStatusBar(getWindow());
        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        list = intent.getStringArrayListExtra("list");
        if (list != null && list.size() > 0) {
            playingManager = new VideoPlayingManager();
            //初始化播放View
            String errorMessage = playingManager.initView(this, list.get(0), token);
            if (!TextUtils.isEmpty(errorMessage)) {
                finish();
            }
            setNumberTextViewTextView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume after creation calls play; later resumes do not call it.
        if (isFirstResume) {
            if (playingManager != null) {
                playingManager.play();
            }
            isFirstResume = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                posY = event.getY();
                // Resetting curPosY makes a tap without any ACTION_MOVE give zero distance, so it
                // triggers nothing.
                curPosY = posY;
                break;
            case MotionEvent.ACTION_UP:
                // A positive distance means the finger moved down, and more than 25 pixels in
                // either direction counts as a swipe. Example: down at y=300 with a last move at
                // 340 gives 40, so previous runs; a last move at 280 gives -20, too short, so
                // nothing happens.
                if (curPosY - posY > 0 && (Math.abs(curPosY - posY) > 25)) {
                    //向下滑动
                    previous();
                } else if (curPosY - posY < 0 && (Math.abs(curPosY - posY) > 25)) {
                    //向上滑动
                    next();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                curPosY = event.getY();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (playingManager == null) {
            return;
        }
        if (playingManager.onBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playingManager != null) {
            playingManager.onDestroy();
        }
    }

    /**
     * 下一个
     */
    private void next() {
        // With one entry or none there is nothing to switch to.
        if (null == this.list || list.size() <= 1) {
            return;
        }
        // position is advanced before the bounds check, so at the last entry it overshoots,
        // nothing is played, and the clamp below restores it. Example: with three entries at
        // position 2 it becomes 3, fails the check and returns to 2.
        if (++position < list.size() && position >= 0) {
            if (null != playingManager) {
                playingManager.nextOrPrevious(list.get(position));
                setNumberTextViewTextView();
            }
        }
        if (position >= list.size()) {
            position = list.size() - 1;
        }
    }

    /**
     * 上一个
     */
    private void previous() {
        if (null == this.list || list.size() <= 1) {
            return;
        }
        // Mirrors next: from position 0 it drops to -1, nothing is played, and the clamp resets it
        // to 0.
        if (--position < list.size() && position >= 0) {
            if (null != playingManager) {
                playingManager.nextOrPrevious(list.get(position));
                setNumberTextViewTextView();
            }
        }
        if (position < 0) {
            position = 0;
        }
    }

    /**
     * 设置页码
     */
    private void setNumberTextViewTextView() {
        if (null != playingManager && null != list) {
            // The label is 1-based; for example, position 1 in a list of 3 shows 2/3.
            playingManager.setNumberTextViewTextView((position + 1) + "/" + list.size());
        }
    }

    /**
     * 打开视频播放Activity
     *
     * @param context 上下文
     * @param url     视频地址
     */
    public static void skipToActivity(Context context, String url) {
        // An empty token is used when the caller gives none.
        VideoPlayingActivity.skipToActivity(context, "", url);
    }

    /**
     * 打开视频播放Activity
     *
     * @param context 上下文
     * @param token   token值
     * @param url     视频地址
     */
    public static void skipToActivity(Context context, String token, String url) {
        // A null context or an empty address starts nothing; otherwise the address is wrapped in a
        // one-entry list.
        if (null != context && !TextUtils.isEmpty(url)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(url);
            VideoPlayingActivity.skipToActivity(context, token, list);
        }
    }

    /**
     * 打开视频播放Activity
     *
     * @param context 上下文
     * @param url     视频地址列表
     */
    public static void skipToActivity(Context context, ArrayList<String> url) {
        VideoPlayingActivity.skipToActivity(context, "", url);
    }

    /**
     * 打开视频播放Activity
     *
     * @param context 上下文
     * @param token   token值
     * @param urlList 视频地址列表
     */
    public static void skipToActivity(Context context, String token, ArrayList<String> urlList) {
        if (null != context && null != urlList && urlList.size() > 0) {
            Intent intent = new Intent(context, VideoPlayingActivity.class);
            // These extra keys must match the ones onCreate reads.
            intent.putExtra("token", token);
            intent.putStringArrayListExtra("list", urlList);
            context.startActivity(intent);
        }
    }
}
