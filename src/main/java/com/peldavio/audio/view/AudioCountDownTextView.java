/*
 * A text view that counts down from a minutes and seconds value once per second. setTime stores
 * the value both as the remaining time and as the original; startTime sends message 123 to a
 * TimeHandler, which on each message shows the remaining time, decrements it and reposts itself
 * one second later. pauseTime removes pending messages but keeps the remaining time, and when the
 * count reaches zero the handler ends the chain and restores the original text. After onDestroy
 * the handler is gone and startTime does nothing.
 */
package com.peldavio.audio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;

/**
 * 倒计时文本框
 */
public class AudioCountDownTextView extends AppCompatTextView {
    // 是否再运行中
    private boolean mIsRunTime = false;
    // 剩余分钟值
    private long mMinutes;
    // 剩余秒值
    private long mSeconds;

    // 原始分钟值
    private long mOriginalMinutes;

    // 原始秒值
    private long mOriginalSeconds;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the view,
     * and every tick runs there.
     */
    private Handler mHandler = new TimeHandler(this);

    public AudioCountDownTextView(Context context) {
        super(context);
    }

    public AudioCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置默认时间值
     */
    public void setTime(String leftTime) {
        // "03:20" gives 3 minutes and 20 seconds; a string without exactly one colon leaves both
        // parts null, which parse as 0, so startTime then returns at once.
        String[] strings = getMinutesSecond(leftTime);
        if (strings.length == 2) {
            mOriginalMinutes = getLongByString(strings[0]);
            mOriginalSeconds = getLongByString(strings[1]);
            mMinutes = getLongByString(strings[0]);
            mSeconds = getLongByString(strings[1]);
        }
    }

    public void setTime(long minute, long second) {
        mOriginalMinutes = minute;
        mOriginalSeconds = second;
        mMinutes = minute;
        mSeconds = second;
    }

    public void startTime() {
        if (mMinutes <= 0 && mSeconds <= 0) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        // The flag keeps a second call from starting a second message chain, which would tick
        // twice per second.
        if (!mIsRunTime) {
            mIsRunTime = true;
            Message msg = Message.obtain();
            msg.what = 123;
            mHandler.sendMessage(msg);
        }
    }

    public void pauseTime() {
        // The remaining minutes and seconds are kept, so a later startTime resumes from them.
        if (mIsRunTime) {
            mIsRunTime = false;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void countdown() {
        // 显示当前剩余时间后累减秒数
        String minter = getTimeValueWithZero(mMinutes);
        String second = getTimeValueWithZero(mSeconds);
        this.setText(minter + ":" + second);

        // From 1:00 the view shows "01:00", then seconds fall below 0 and the value becomes 0
        // minutes 59 seconds.
        mSeconds--;
        if (mSeconds < 0) {
            mMinutes--;
            mSeconds = 59;
        }
    }

    // 重置文本框中的值
    private void resetDefaultTextViewValue() {
        mMinutes = mOriginalMinutes;
        mSeconds = mOriginalSeconds;
        this.setText(getTimeValueWithZero(mMinutes) + ":" + getTimeValueWithZero(mSeconds));
    }

    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Values under 10 get one leading zero: 5 gives "05", 12 stays "12".
     */
    private String getTimeValueWithZero(long time) {
        String timeStr = String.valueOf(time);
        if (time < 10) {
            timeStr = "0" + time;
        }
        return timeStr;
    }

    private long getLongByString(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }

        long result = 0;
        if (isNumber(number)) {
            try {
                result = Long.parseLong(number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private boolean isNumber(String number) {
        return number.matches("^[0-9]+?$");
    }

    private String[] getMinutesSecond(String leftTime) {
        String[] result = new String[2];
        if (!TextUtils.isEmpty(leftTime)) {
            String[] strings = leftTime.split(":");
            if (strings.length == 2) {
                result[0] = strings[0];
                result[1] = strings[1];
            }
        }
        return result;
    }

    private static class TimeHandler extends Handler {

        /**
         * The handler is static and holds the view only weakly, so a pending delayed message does
         * not keep the view reachable.
         */
        private WeakReference<AudioCountDownTextView> weakReference;

        public TimeHandler(AudioCountDownTextView textView) {
            super();
            if (textView == null) {
                return;
            }
            this.weakReference = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference == null) {
                return;
            }
            AudioCountDownTextView textView = weakReference.get();
            if (textView != null) {
                if (msg.what == 123) {
                    // Starting from 0:02 the view shows "00:02", then "00:01", and on the next
                    // message both values are 0, so the text returns to "00:02" without ever
                    // showing "00:00".
                    if (textView.mMinutes <= 0 && textView.mSeconds <= 0) {
                        // 时间到
                        textView.mIsRunTime = false;
                        textView.resetDefaultTextViewValue();
                    } else {
                        textView.countdown();
                        Message message = Message.obtain();
                        message.what = 123;
                        sendMessageDelayed(message, 1000);
                    }
                }
            }
        }
    }
}
