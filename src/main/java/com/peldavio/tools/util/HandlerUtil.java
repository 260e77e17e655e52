/*
 * Creates handlers on a new background looper thread or on the main looper, and releases
 * background ones by dropping their pending work and quitting their looper. Release leaves
 * main-looper handlers untouched.
 */
package com.peldavio.tools.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtil {

    public static Handler newThreadHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public static Handler newMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void release(Handler handler) {
        if (handler.getLooper() == Looper.getMainLooper()) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        // Once the looper quits, messages posted through this handler are no longer run.
        handler.getLooper().quit();
    }

}
