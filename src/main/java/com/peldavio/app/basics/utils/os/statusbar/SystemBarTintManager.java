/*
 * Lays a plain View the height of the status bar across the top of the activity's decor view, and
 * lets callers show, hide and colour it. The view is created on the first enabling call and then
 * reused, so colour setters and a disabling call made before that have no effect.
 */
package com.peldavio.app.basics.utils.os.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 4.4（KitKat）透明状态栏下，在状态栏位置铺一层着色的View
 */
class SystemBarTintManager {

    private final Activity mActivity;
    private View mStatusBarTintView;

    SystemBarTintManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 显示或隐藏状态栏着色层
     */
    void setStatusBarTintEnabled(boolean enabled) {
        if (enabled && mStatusBarTintView == null) {
            // The decor view is cast to ViewGroup and the tint view gets FrameLayout params with
            // top gravity, so it sits over the status bar area.
            ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
            mStatusBarTintView = new View(mActivity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            params.gravity = Gravity.TOP;
            mStatusBarTintView.setLayoutParams(params);
            decorView.addView(mStatusBarTintView);
        }
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 着色层的颜色资源
     */
    void setStatusBarTintResource(int res) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * 着色层的颜色值
     */
    void setStatusBarTintColor(int color) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundColor(color);
        }
    }

    private int getStatusBarHeight() {
        Resources resources = mActivity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimension cannot be found, the tint view gets a height of 0 and stays
        // invisible.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
