/*
 * Filters out repeated clicks that come within 500 ms of the last accepted one. The per-view check
 * keeps the accepted click time in the view's tag under last_click_time. The no-argument check
 * keeps a single static timestamp shared by every caller, so a click on any view can block a click
 * on any other.
 */
package com.peldavio.app.basics.utils.time;

import android.view.View;

import com.basics.R;

public class AntiShakeUtils {
    /**
     * 最短间隔时间 ms
     */
    private static final long INTERNAL_TIME = 500;
    /**
     * Starts at 0, so the first global check always passes. It is overwritten on every call,
     * rejected ones included, so steady rapid tapping keeps being rejected.
     */
    private static long LAST_CURRENT_TIME_MILLIS;

    /**
     * @return 是否是无效的点击事件
     * 防抖点击
     */
    public static boolean isInvalidClick(View view) {
        return isInvalidClick(view, INTERNAL_TIME);
    }

    /**
     * @param view
     * @param internalTime
     * @return 是否是无效的点击事件
     * 防抖点击
     */
    private static boolean isInvalidClick(View view, long internalTime) {
        long currentTimeMillis = System.currentTimeMillis();
        Object lastClickTimeObject = view.getTag(R.id.last_click_time);
        if (lastClickTimeObject == null) {
            view.setTag(R.id.last_click_time, currentTimeMillis);
            return false;
        }
        long lastClickTime = (long) lastClickTimeObject;

        // 当前停留时间小于设定时间且大于0为无效
        boolean isInvalid = currentTimeMillis - lastClickTime < internalTime && currentTimeMillis - lastClickTime > 0;
        // Only accepted clicks move the stored time, so the window runs from the last accepted
        // click. A zero or negative gap, as when the clock moves back, counts as valid and resets
        // the stored time.
        if (!isInvalid) {
            view.setTag(R.id.last_click_time, currentTimeMillis);
        }
        return isInvalid;
    }

    /**
     * @return 是否是无效的点击事件
     * 防抖点击: 全局的点击间隔
     */
    public static boolean isInvalidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - LAST_CURRENT_TIME_MILLIS;
        // Unlike the per-view check, the time is stored before the comparison, whatever the
        // result.
        LAST_CURRENT_TIME_MILLIS = currentTimeMillis;
        return interval < INTERNAL_TIME;
    }
}
