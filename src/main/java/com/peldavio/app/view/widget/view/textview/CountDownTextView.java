/*
 * Shows a minutes:seconds countdown, driven by a Handler handling one message per second. setTime
 * records both the starting and the current values, startTime posts the first tick at once, and
 * each tick displays the current value, decrements it and posts the next. When a tick finds the
 * time used up, the view returns to the starting value and stops; pauseTime keeps the remaining
 * time for a later startTime, and onDestroy drops the handler so the view can no longer tick.
 */
package com.peldavio.app.view.widget.view.textview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;

/**
 * @Describe：倒计时（分:秒）
 */

public class CountDownTextView extends AppCompatTextView {

    /**
     * Starting values, restored when a run finishes.
     */
    private long mOriginalMinutes;
    private long mOriginalSeconds;
    private long mMinutes;
    private long mSeconds;
    /**
     * what-code that marks tick messages.
     */
    private static final int TIME_NORMAL = 123;
    private Handler mHandler;
    private boolean mIsRunTime = false;
    private static final int DEFAULT_INTERVAL_TIME = 1000;

    private static class TimeHandler extends Handler {
        /**
         * Held weakly so queued ticks do not keep the view alive; once it is collected the chain
         * stops.
         */
        private WeakReference<CountDownTextView> weakReference ;

        public TimeHandler(CountDownTextView textView) {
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
            CountDownTextView countDownTimerTextView = weakReference.get();
            if(countDownTimerTextView == null){
                return;
            }

            if (msg.what == TIME_NORMAL) {
                // With setTime(0, 3) the ticks show 00:03, 00:02, 00:01, and the fourth finds 0:0
                // and shows 00:03 again, so 00:00 is not displayed.
                if (countDownTimerTextView.mMinutes <= 0 && countDownTimerTextView.mSeconds <= 0) {
                    // 重置时间；
                    countDownTimerTextView.resetDefaultTextViewValue();
                    countDownTimerTextView.mIsRunTime = false;
                    return;
                }
                countDownTimerTextView.countdown();
                Message message = Message.obtain();
                message.what = TIME_NORMAL;
                sendMessageDelayed(message, DEFAULT_INTERVAL_TIME);
            }
        }
    }

    public CountDownTextView(Context context) {
        super(context);
        mHandler = new TimeHandler(this);
    }


    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new TimeHandler(this);
    }


    public void setTime(String time) {
        String[] array = getMinutesSecond(time);
        // getMinutesSecond always returns two slots, so input not shaped "mm:ss" leaves nulls that
        // getLongByString turns into 0 for both values.
        if (array.length == 2) {
            mOriginalMinutes = getLongByString(array[0]);
            mOriginalSeconds = getLongByString(array[1]);
            mMinutes = getLongByString(array[0]);
            mSeconds = getLongByString(array[1]);
        }
    }


    public void setTime(long minutes, long seconds) {
        mOriginalMinutes = minutes;
        mOriginalSeconds = seconds;
        mMinutes = minutes;
        mSeconds = seconds;
    }

    /**
     * 开始计时（先设置时间，然后再开启）
     */
    public void startTime() {
        if ((mMinutes <= 0 && mSeconds <= 0) || mHandler == null) {
            return;
        }
        // The flag keeps a second call from starting a parallel chain of tick messages.
        if (!mIsRunTime) {
            Message message = Message.obtain();
            message.what = TIME_NORMAL;
            mHandler.sendMessage(message);
            mIsRunTime = true;
        }
    }

    /**
     * 暂停倒计时
     */
    public void pauseTime() {
        if (mIsRunTime) {
            mIsRunTime = false;
        }
        if (mHandler != null) {
            // Clearing the queue ends the chain; remaining minutes and seconds are kept, so
            // startTime resumes from them.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 倒计时
     */
    private void countdown() {
        setText(getTimeValueWithZero(mMinutes) + ":" + getTimeValueWithZero(mSeconds));
        mSeconds--;
        // Borrowing a minute: after 01:00 is shown the state becomes 0 minutes 59 seconds.
        if (mSeconds < 0) {
            mMinutes--;
            mSeconds = 59;
        }
    }

    private void resetDefaultTextViewValue() {
        mMinutes = mOriginalMinutes;
        mSeconds = mOriginalSeconds;
        setText(getTimeValueWithZero(mMinutes) + ":" + getTimeValueWithZero(mSeconds));
    }

    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // With the handler null, startTime returns early, so the view cannot be restarted.
            mHandler = null;
        }
    }

    /**
     * 02:10  02分钟10秒
     * 根据 : 拆分，返回两个字符串
     */
    private String[] getMinutesSecond(String time) {
        String[] array = new String[2];
        if (!TextUtils.isEmpty(time)) {
            String[] values = time.split(":");
            if (values.length == 2) {
                array[0] = values[0];
                array[1] = values[1];
            }
        }
        return array;
    }

    /**
     * 数字显示规则
     */
    private String getTimeValueWithZero(long value) {
        String string = String.valueOf(value);
        // Pads single digits, so 5 shows as "05" and 12 as "12".
        if (value < 10) {
            string = "0" + value;
        }
        return string;
    }

    /**
     * 字符串转long
     */
    private long getLongByString(String string) {
        long value = 0L;
        if (TextUtils.isEmpty(string)) {
            return value;
        }
        if (isNumber(string)) {
            try {
                value = Long.parseLong(string);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    private boolean isNumber(String value) {
        // Digits only, so signs, spaces or decimal points make getLongByString return 0; a value
        // too large for long is caught and also gives 0.
        return value.matches("^[0-9]+?$");
    }
}
