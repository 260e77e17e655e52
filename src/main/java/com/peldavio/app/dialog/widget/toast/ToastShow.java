/*
 * Shows short custom toasts in four styles, each with an icon and a matching background. Each
 * public method drops a null target or an empty message and hands off to createToast. createToast
 * throttles requests through the shared LAST_REQUEST_TIME and calls custom, which inflates
 * toast_layout and styles it for the given ToastType. The static fields are shared by all callers
 * and used without locking, and every public method is tagged for the main thread.
 */
package com.peldavio.app.dialog.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dialog.widget.R;

import java.lang.ref.WeakReference;

public class ToastShow {

    /**
     * Holds the toast that custom is building. createToast clears it after show, so each shown
     * toast is a new instance.
     */
    private static Toast CURRENT_TOAST;
    /**
     * Records the time of the latest request, whether it was shown or not. It starts at 0, so the
     * first request always passes the gap check.
     */
    private static long LAST_REQUEST_TIME;

    /**
     * @MainThread
     */
    public static void info(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        createToast(context, message, ToastType.INFO);
    }

    /**
     * @MainThread
     */
    public static void info(WeakReference<Activity> activityWeakReference, String message) {
        if (activityWeakReference == null || TextUtils.isEmpty(message)) {
            return;
        }
        // get() may return null once the activity has been collected, and createToast then returns
        // without showing anything.
        createToast(activityWeakReference.get(), message, ToastType.INFO);
    }

    /**
     * @MainThread
     */
    public static void success(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        createToast(context, message, ToastType.SUCCESS);
    }

    /**
     * @MainThread
     */
    public static void success(WeakReference<Activity> activityWeakReference, String message) {
        if (activityWeakReference == null || TextUtils.isEmpty(message)) {
            return;
        }
        createToast(activityWeakReference.get(), message, ToastType.SUCCESS);
    }

    /**
     * @MainThread
     */
    public static void warning(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        createToast(context, message, ToastType.WARNING);
    }

    /**
     * @MainThread
     */
    public static void warning(WeakReference<Activity> activityWeakReference, String message) {
        if (activityWeakReference == null || TextUtils.isEmpty(message)) {
            return;
        }
        createToast(activityWeakReference.get(), message, ToastType.WARNING);
    }

    /**
     * @MainThread
     */
    public static void error(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        createToast(context, message, ToastType.ERROR);
    }

    /**
     * @MainThread
     */
    public static void error(WeakReference<Activity> activityWeakReference, String message) {
        if (activityWeakReference == null || TextUtils.isEmpty(message)) {
            return;
        }
        createToast(activityWeakReference.get(), message, ToastType.ERROR);
    }

    private static void createToast(Context context, String message, ToastType toastType) {
        if (context == null) {
            return;
        }
        //防止重复创建toast
        boolean isShow = (System.currentTimeMillis() - LAST_REQUEST_TIME) >= TIME_INTERVAL_STANDARD;
        if (isShow) {
            Toast toast = custom(context, message, Toast.LENGTH_SHORT, true, toastType);
            if (toast == null) {
                return;
            }
            toast.show();
            // Dropping the reference makes the next custom call build a fresh Toast instead of
            // reusing one that was already shown.
            CURRENT_TOAST = null;
        }
        LAST_REQUEST_TIME = System.currentTimeMillis();
    }

    /**
     * The minimum gap in milliseconds between the previous request and one that is allowed to
     * show.
     */
    private static final int TIME_INTERVAL_STANDARD = 500;

    private static Toast custom(Context context, String message, int duration, boolean isShowIcon, ToastType toastType) {
        if (CURRENT_TOAST == null) {
            CURRENT_TOAST = new Toast(context);
        }

        // A new view is inflated for each toast. The icon's visibility follows isShowIcon, and
        // each ToastType sets both the root background and the icon drawable.
        View layout = View.inflate(context, R.layout.toast_layout, null);
        LinearLayout mLayout = layout.findViewById(R.id.toast_root);
        ImageView toastImageView = layout.findViewById(R.id.toast_icon);
        TextView textView = layout.findViewById(R.id.toast_text);
        textView.setText(message);
        toastImageView.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
        if (toastType == ToastType.INFO) {
            mLayout.setBackgroundResource(R.drawable.toast_info_bg);
            toastImageView.setBackgroundResource(R.drawable.toast_info);
        } else if (toastType == ToastType.SUCCESS) {
            mLayout.setBackgroundResource(R.drawable.toast_success_bg);
            toastImageView.setBackgroundResource(R.drawable.toast_success);
        } else if (toastType == ToastType.WARNING) {
            mLayout.setBackgroundResource(R.drawable.toast_warning_bg);
            toastImageView.setBackgroundResource(R.drawable.toast_warning);
        } else if (toastType == ToastType.ERROR) {
            mLayout.setBackgroundResource(R.drawable.toast_error_bg);
            toastImageView.setBackgroundResource(R.drawable.toast_error);
        }
        CURRENT_TOAST.setView(layout);
        CURRENT_TOAST.setDuration(duration);
        return CURRENT_TOAST;
    }

    public enum ToastType {
        INFO, SUCCESS, WARNING, ERROR
    }
}
