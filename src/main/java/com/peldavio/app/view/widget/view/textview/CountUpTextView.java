/*
 * Shows elapsed time as HH:MM:SS, counting up once per second through a Handler until the target
 * set by setTime is reached. startTime posts the first tick and can seed the counter from a
 * seconds value; each tick checks isFinish, otherwise displays the current value, adds a second
 * and posts the next. On finish countEnd shows the target time, notifies the callback and calls
 * onDestroy, which drops the handler, so the same view cannot be started again.
 */
package com.peldavio.app.view.widget.view.textview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peldavio.app.view.widget.view.textview.api.CountTimeCallback;

import java.lang.ref.WeakReference;
import java.util.Formatter;

/**
 * @Describe： 正计时
 *
 * 默认单位秒
 */

public class CountUpTextView extends AppCompatTextView {

    /**
     * Target duration in seconds, compared with the running counter in isFinish.
     */
    private long mTimes;
    private long mHours;
    private long mMinutes;
    private long mSeconds;
    private static final int DEFAULT_INTERVAL_TIME = 1000;
    private static final int TIME_NORMAL = 123;
    private Handler mHandler;
    private boolean mIsRunTime = false;
    private CountTimeCallback mCallback;

    private static class TimeHandler extends Handler {
        private WeakReference<CountUpTextView> weakReference ;

        public TimeHandler(CountUpTextView textView) {
            super();
            if(textView == null){
                return;
            }
            weakReference = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(weakReference == null){
                return;
            }

            CountUpTextView countUpTextView = weakReference.get();
            if(countUpTextView == null){
                return;
            }

            if (msg.what == TIME_NORMAL) {
                if (countUpTextView.isFinish()) {
                    countUpTextView.countEnd();
                    return;
                }
                countUpTextView.countdown();
                Message message = Message.obtain();
                message.what = TIME_NORMAL;
                sendMessageDelayed(message, DEFAULT_INTERVAL_TIME);
            }
        }
    }

    public CountUpTextView(Context context) {
        super(context);
        mHandler = new TimeHandler(this);
    }

    public CountUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new TimeHandler(this);
    }

    public void setTime(long times) {
        if (times <= 0) {
            // Non-positive targets become 15 seconds. If setTime is never called mTimes stays 0,
            // so the first tick finishes at once and countEnd shows an empty string.
            times = 15;
        }
        mTimes = times;
    }

    /**
     * Only zeroes the counter; a running chain carries on from 00:00:00.
     */
    public void resetTime() {
        mHours = 0;
        mMinutes = 0;
        mSeconds = 0;
    }

    /**
     * 开始计时（先设置时间，然后再开启）
     */
    public void startTime() {
        startTime(0);
    }

    /**
     * 开始计时（先设置时间，然后再开启）
     */
    public void startTime(long curTime) {
        if (curTime > 0) {
            // Splits seconds into fields, e.g. 3725 gives 1 hour, 2 minutes, 5 seconds; 0 keeps
            // the current fields, so startTime() after pauseTime resumes.
            mSeconds = curTime % 60;
            mMinutes = (curTime / 60) % 60;
            mHours = curTime / 3600;
        }
        if (mHandler != null && !mIsRunTime) {
            mIsRunTime = true;
            Message message = Message.obtain();
            message.what = TIME_NORMAL;
            mHandler.sendMessage(message);
        }
        // onTimeStart is called even when a chain was already running or the handler has been
        // dropped.
        if (mCallback != null) {
            mCallback.onTimeStart();
        }
    }

    /**
     * 暂停计时
     */
    public void pauseTime() {
        if (mIsRunTime) {
            mIsRunTime = false;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCallback != null) {
            mCallback.onTimeStop();
        }
    }

    /**
     * 显示当前时间并递增一秒
     */
    private void countdown() {
        // The value shown is the one before the increment; with setTime(3) ticks show 00:00:00,
        // 00:00:01, 00:00:02, and the fourth finds 3 >= 3 and countEnd shows 00:00:03.
        setValue(mHours, mMinutes, mSeconds);
        mSeconds++;
        if (mSeconds > 59) {
            mMinutes++;
            mSeconds = 0;
        }
        // Minute overflow carries into hours, which have no upper bound.
        if (mMinutes > 59) {
            mHours++;
            mMinutes = 0;
            mSeconds = 0;
        }
    }

    /**
     * 结束计时
     */
    private void countEnd() {
        // mTimes is in seconds and is scaled to milliseconds because timeMillis2String divides by
        // 1000.
        setText(timeMillis2String(mTimes * DEFAULT_INTERVAL_TIME));
        if (mCallback != null) {
            mCallback.onTimeEnd();
        }
        onDestroy();
    }

    private void setValue(long hours, long minutes, long seconds) {
        String text = getTimeValueWithZero(hours) + ":" + getTimeValueWithZero(minutes) + ":" + getTimeValueWithZero(seconds);
        setText(text);
    }

    private boolean isFinish() {
        // Finishing uses >=, so a counter seeded at or past the target ends on the first tick.
        long times = mSeconds + mMinutes * 60 + mHours * 60 * 60;
        return times >= mTimes;
    }

    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void setTimeCallback(CountTimeCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 00:59:30
     */
    private String timeMillis2String(long currentTimeMilli) {//ms
        if (currentTimeMilli <= 0) {
            return "";
        }
        long time = currentTimeMilli / 1000;
        long seconds = time % 60;
        long minutes = (time / 60)%60;
        // Hours are not wrapped at 24, so a target of 90000 seconds formats as "25:00:00".
        long hours = time / 3600;//一个小时是3600秒
        Formatter formatter = new Formatter();
        formatter.format("%02d:%02d:%02d", hours, minutes, seconds);
        return formatter.toString();
    }


    /**
     * 数字显示规则
     */
    private String getTimeValueWithZero(long value) {
        String string = String.valueOf(value);
        if (value < 10) {
            string = "0" + value;
        }
        return string;
    }
}
