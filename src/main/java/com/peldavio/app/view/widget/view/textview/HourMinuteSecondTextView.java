/*
 * Displays the current wall-clock time as HH:mm:ss, refreshed once per second. startTime posts an
 * immediate tick and notifies the callback; each handled tick reads System.currentTimeMillis,
 * formats it and posts the next tick a second later, until onDestroy clears the queue and drops
 * the handler.
 */
package com.peldavio.app.view.widget.view.textview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peldavio.app.view.widget.view.textview.api.CountTimeCallback;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Describe： 时分秒
 *
 */

public class HourMinuteSecondTextView extends AppCompatTextView {

    private final String TAG = "HourMinuteSecondTextView";
    private static final int DEFAULT_INTERVAL_TIME = 1000;
    private static final int TIME_NORMAL = 123;
    private Handler mHandler;
    private CountTimeCallback mCallback;

    private static class TimeHandler extends Handler {
        /**
         * Held weakly so pending ticks do not keep the view alive; once it is collected the chain
         * stops.
         */
        private WeakReference<HourMinuteSecondTextView> weakReference ;

        public TimeHandler(HourMinuteSecondTextView textView) {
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

            HourMinuteSecondTextView textView = weakReference.get();
            if(textView == null){
                return;
            }

            if (msg.what == TIME_NORMAL) {
                textView.countdown();
                Message message = Message.obtain();
                message.what = TIME_NORMAL;
                sendMessageDelayed(message, DEFAULT_INTERVAL_TIME);
            }
        }
    }

    public HourMinuteSecondTextView(Context context) {
        super(context);
        mHandler = new TimeHandler(this);
    }

    public HourMinuteSecondTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new TimeHandler(this);
    }

    /**
     * 开始计时
     */
    public void startTime() {
        // Each call posts its own first tick; nothing records whether a chain is already running.
        if (mHandler != null) {
            Message message = Message.obtain();
            message.what = TIME_NORMAL;
            mHandler.sendMessage(message);
        }
        if (mCallback != null) {
            mCallback.onTimeStart();
        }
    }

    /**
     * 显示当前时间
     */
    private void countdown() {
        long time = System.currentTimeMillis();
        setText(timeMillis2String(time));
    }

    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // After this, startTime only calls onTimeStart.
            mHandler = null;
        }
    }

    public void setTimeCallback(CountTimeCallback callback) {
        this.mCallback = callback;
    }

    private String timeMillis2String(long currentTimeMilli) {
        if (currentTimeMilli <= 0) {
            return "";
        }
        String timeMillis = String.valueOf(currentTimeMilli);
        // Values of ten digits or fewer are treated as seconds and scaled to milliseconds;
        // currentTimeMillis values are longer, so those from countdown pass through unchanged.
        if (timeMillis.length() <= 10) { //13位或者10位
            currentTimeMilli = currentTimeMilli * 1000;
        }
        Date date = new Date(currentTimeMilli);
        // SimpleDateFormat uses the device's default time zone and locale, and HH gives a 24-hour
        // clock.
        return new SimpleDateFormat("HH:mm:ss").format(date);
    }

}
