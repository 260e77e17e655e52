/*
 * Screen and window helpers: dp-to-px conversion, screen size from the resource display metrics,
 * forcing the font scale back to 1, making a window full width, and making the status bar
 * transparent with content drawn beneath it. Every method does nothing, or returns a fallback,
 * when given null.
 */
package com.peldavio.app.basics.utils.os;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕尺寸、单位换算与窗口设置
 */
public class DisplayUtils {

    public static int dip2px(Context context, int dipValue) {
        if (context == null) {
            return dipValue;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 屏幕尺寸（px），x为宽，y为高
     */
    public static Point getScreenSize(Context context) {
        Point point = new Point();
        // A null context gives the empty Point (0, 0).
        if (context == null) {
            return point;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        point.x = metrics.widthPixels;
        point.y = metrics.heightPixels;
        return point;
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    /**
     * 不跟随系统字体大小，字体缩放恢复为1
     */
    public static void setDefaultDisplay(Activity activity) {
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // The configuration object is changed in place and only pushed back to the resources when
        // the scale actually differs.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * 窗口宽度铺满，高度自适应
     */
    public static void setWindowWidthHeight(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void transparentStatusBar(Window window) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The translucent flag must be cleared and the bar-background flag set, or the system does
        // not draw the colour set on the next line.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
