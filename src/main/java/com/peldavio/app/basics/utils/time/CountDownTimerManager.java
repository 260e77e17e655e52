/*
 * Runs a whole-second countdown on Android's CountDownTimer and passes each tick's remaining
 * seconds, then the finish, to a callback. Calling startTime again restarts from the stored
 * duration. cancelTime stops the countdown without calling onTimeDone.
 */
package com.peldavio.app.basics.utils.time;

import android.os.CountDownTimer;

public class CountDownTimerManager {

    private final CountDownTimerCallback mCallback;
    private int mTimes;
    private CountDownTimer mTimer;

    public CountDownTimerManager(CountDownTimerCallback callback, int time) {
        this.mCallback = callback;
        this.mTimes = time;
    }

    public void startTime() {
        // A non-positive duration defaults to 3 seconds, and the default is stored so later
        // restarts reuse it.
        if (this.mTimes <= 0)
            this.mTimes = 3;
        // Any timer already running is cancelled before a new one starts.
        cancelTime();
        mTimer = new CountDownTimer(mTimes * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so one is added back. For a 3-second timer, the
                // first tick at about 2999 ms reports 3 rather than 2.
                long theTime = millisUntilFinished / 1000;
                if (CountDownTimerManager.this.mCallback != null) {
                    CountDownTimerManager.this.mCallback.onTimeDoIng(theTime + 1);
                }
            }

            @Override
            public void onFinish() {
                if (CountDownTimerManager.this.mCallback != null) {
                    CountDownTimerManager.this.mCallback.onTimeDone();
                }
            }
        }.start();
    }

    public void cancelTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface CountDownTimerCallback {
        void onTimeDoIng(long remainingSeconds);

        void onTimeDone();
    }
}
