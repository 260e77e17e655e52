/*
 * Text view that counts elapsed seconds upward in HH:MM:SS from an optional starting offset until
 * a configured total is reached. A TimeHandler message loop ticks once per second: each tick
 * either shows the current count and advances it, or, once elapsed reaches the total, shows the
 * total, reports onFinish and destroys the handler. setTime must be called before startTime; with
 * the default total of 0 the first tick ends at once. pauseTime stops the loop without clearing
 * the count, so a later startTime() resumes.
 */
package com.peldavio.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;
import java.util.Formatter;

/**
 * 倒计时定时器
 */
public class VideoCountDownTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Stops a second tick chain from starting when startTime is called while one is already
     * running.
     */
    private boolean mIsRunTime = false;
    private long mHours;
    private long mMinutes;
    private long mSeconds;
    /**
     * Total duration in seconds; values of zero or below become 15.
     */
    private long mTimes;
    private Handler mHandler;
    private IVideoCountTimeCallback mCallback;

    public VideoCountDownTextView(Context context) {
        super(context);
        mHandler = new TimeHandler(this);
    }

    public VideoCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new TimeHandler(this);
    }


    /**
     * 设置总的记时时间
     * @param time 总记时时间
     */
    public void setTime(long time) {
        //如果大于0，则设置时间，否则时间为：00:00:15
        mTimes = time > 0 ? time : 15;
    }

    /**
     * 重置定时器
     */
    public void resetTime() {
        // Clears only the count; a running tick loop continues from zero.
        mHours = 0;
        mMinutes =  0;
        mSeconds =  0;
    }


    /**
     * 开始定时器
     */
    public void startTime() {
        startTime(0);
    }


    /**
     * 开始定时器
     * @param curTime 当前录制时间
     */
    public void startTime(long curTime) {
        // curTime is in seconds, e.g. 3725 gives 1 h, 2 min, 5 s. Zero keeps the previous count,
        // which is how resuming after a pause works.
        if (curTime > 0) {
            mSeconds = curTime % 60;
            mMinutes = (curTime / 60) % 60;
            mHours = curTime / 3600;
        }
        // After onDestroy the handler is null, so no ticks start, although onStart is still
        // reported below.
        if(mHandler != null && !mIsRunTime){
            mIsRunTime = true;
            Message message = Message.obtain();
            message.what = 123;
            mHandler.sendMessage(message);
        }
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    /**
     * 停止计时
     */
    public void pauseTime() {
        if (mIsRunTime) {
            mIsRunTime = false;
        }
        if (mHandler != null) {
            // Drops the pending delayed tick; clearing mIsRunTime above lets the next startTime
            // begin a new loop.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCallback != null) {
            mCallback.onPause();
        }
    }


    /**
     * 倒计时
     */
    private void countdown() {
        // Shows the value before advancing, so with a total of 15 the ticks show 00:00:00 through
        // 00:00:14, and the following tick finds 15 and ends.
        setValue(mHours, mMinutes, mSeconds);
        mSeconds++;
        if (mSeconds > 59) {
            mMinutes++;
            mSeconds = 0;
        }
        // Minutes roll into hours the same way seconds roll into minutes.
        if (mMinutes > 59) {
            mHours++;
            mMinutes = 0;
            mSeconds = 0;
        }
    }

    private void countEnd() {
        setText(timeMillis2String(mTimes * 1000));
        if (mCallback != null) {
            mCallback.onFinish();
        }
        // The handler is nulled here, so this view cannot run again after finishing.
        onDestroy();
    }


    private void setValue(long hours, long minutes, long seconds) {
        String countDownValue = getTimeValueWithZero(hours) + ":" +
                getTimeValueWithZero(minutes) + ":" +
                getTimeValueWithZero(seconds);
        setText(countDownValue);
    }


    private boolean isFinish() {
        long nowTimes = mSeconds + mMinutes * 60 + mHours * 60 * 60;
        return nowTimes >= mTimes;
    }


    /**
     * Static with a weak reference so queued delayed messages do not keep the view alive; the
     * no-argument Handler binds to the constructing thread's looper.
     */
    private static class TimeHandler extends Handler {
        private WeakReference<VideoCountDownTextView> weakReference;

        public TimeHandler(VideoCountDownTextView video) {
            if (video == null) return;
            weakReference = new WeakReference<>(video);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference == null) return;
            VideoCountDownTextView video = weakReference.get();
            if (video == null) return;
            if (msg.what == 123) {
                if (video.isFinish()) { //回调结束
                    video.countEnd();
                } else { //继续回调
                    video.countdown();
                    Message message = Message.obtain();
                    message.what = 123;
                    // Each tick schedules the next one second later, which keeps the loop going
                    // until the finish check succeeds.
                    sendMessageDelayed(message, 1000);
                }
            }
        }
    }


    public void onDestroy() {
        if (mHandler != null) {
            //不为null,则需要销毁handler
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    /**
     * Converts milliseconds to HH:MM:SS, e.g. 3725000 becomes 01:02:05; zero or negative input
     * gives an empty string.
     */
    private String timeMillis2String(long timeMillis) {
        if (timeMillis <= 0) {
            return "";
        }
        long sec = timeMillis / 1000;
        long second = sec % 60;
        long minute = (sec / 60) % 60;
        long hour = (sec / 60) / 60;
        return new Formatter().format("%02d:%02d:%02d", hour, minute, second).toString();
    }

    private String getTimeValueWithZero(long timeValue) {
        String valueStr = String.valueOf(timeValue);
        // Pads single digits to two; values of 100 or more, such as long hour counts, keep all
        // their digits.
        if (timeValue < 10) {
            valueStr = "0" + timeValue;
        }
        return valueStr;
    }


    public void setTimeCallback(IVideoCountTimeCallback callback) {
        this.mCallback = callback;
    }

    public interface IVideoCountTimeCallback {
        default void onStart() {
        }

        default void onFinish() {
        }

        default void onPause() {
        }
    }


}
