/*
 * Sets an activity's status bar background colour and chooses dark or light status bar icons,
 * taking a different path by API level and by OSUtil.isMIUI / OSUtil.isFlyme. setStatusBarMode is
 * the main entry point: it always sets the colour through setStatusBarColor, then hands the icon
 * mode to one of three routines. Those are a reflective routine for the isMIUI case, a reflective
 * routine for the isFlyme case, and the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for anything else
 * on M and up. The reflective routines swallow every exception, so on a device without the
 * expected hidden fields or methods they leave the window unchanged.
 */
package com.peldavio.app.basics.utils.os.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.os.OSUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 修改通知栏颜色和系统图标颜色的工具类
 * Android版本 5.0 API 21  / 6.0 API 23
 */
public class StatusBarUtil {

    /**
     * 设置状态栏背景和系统图标颜色的方法 (支持魅族和小米)
     * @param activity activity
     * @param isTextDark 是否黑色字体
     * @param isLocalColor 是否用16进制的颜色
     * @param colorRes 颜色资源
     */
    public static void setStatusBarMode(Activity activity, boolean isTextDark, boolean isLocalColor, int colorRes){

        if(!ActivityStatusUtils.isActivityIsAlive(activity)){
            return;
        }

        // The colour is set in both branches, and each branch also sets the icon colour to match.
        if(!isTextDark){
            //只设置状态栏颜色
            setStatusBarColor(activity, isLocalColor, colorRes);
            // Below KITKAT only the colour call runs, and that call itself does nothing below
            // KITKAT, so the whole method has no effect there.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if(OSUtil.isMIUI()){
                    setMIUIStatusBarTextMode(activity, false);
                } else if(OSUtil.isFlyme()){
                    setFlymeStatusBarTextMode(activity, false);
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    View decorView = activity.getWindow().getDecorView();
                    // Clears only the light-status-bar bit with AND-NOT and keeps any other
                    // visibility flags already set on the decor view.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } else {
            //白色的通知栏 颜色的通知栏
            setStatusBarColor(activity, isLocalColor, colorRes);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                //判断系统
                if(OSUtil.isMIUI()){
                    //设置小米
                    setMIUIStatusBarTextMode(activity, isTextDark);
                } else if(OSUtil.isFlyme()){
                    //设置魅族
                    setFlymeStatusBarTextMode(activity, isTextDark);
                } else {
                    //设置原生
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        try {
                            Window window = activity.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//允许绘制系统栏背景
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消设置Window半透明的Flag
                            // Unlike the light-icon branch, this replaces all visibility flags
                            // with LIGHT_STATUS_BAR alone, so layout flags set earlier, e.g.
                            // LAYOUT_FULLSCREEN, are dropped.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//修改字体颜色为黑色
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置状态栏颜色
     * @param activity
     * @param isLocalColor 是否用16进制的颜色
     * @param colorRes 状态栏的颜色
     */
    private static void setStatusBarColor(Activity activity, boolean isLocalColor, int colorRes){

        if(!ActivityStatusUtils.isActivityIsAlive(activity)){
            return;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = activity.getWindow();
            if(isLocalColor){
                // With isLocalColor the int is used as an ARGB colour value, e.g. 0xFFFFFFFF;
                // otherwise it is treated as a resource id and resolved through getColor.
                window.setStatusBarColor(colorRes);
            } else {
                window.setStatusBarColor(activity.getResources().getColor(colorRes));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // KITKAT has no setStatusBarColor, so the bar is made translucent and
            // SystemBarTintManager supplies the colour underneath it.
            setTranslucentStatus(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            if(isLocalColor){
                tintManager.setStatusBarTintColor(colorRes);
            } else {
                tintManager.setStatusBarTintResource(colorRes);
            }
        }
    }

    /**
     * 此方法在5.0以上的手机，可以把状态栏设置成透明的
     * @param activity acitivty
     */
    private static void setTranslucentStatus(Activity activity) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//允许绘制系统栏背景
                window.setStatusBarColor(Color.TRANSPARENT);//设置状颜色为透明
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // setFlags with the same value and mask turns on only the translucent-status bit
                // and leaves other window flags alone.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 小米手机 设置系统图标变色的方法
     * @param activity activity
     * @param isDark 是否是黑色字体
     */
    private static void setMIUIStatusBarTextMode(Activity activity, boolean isDark) {

        if(!ActivityStatusUtils.isActivityIsAlive(activity)){
            return;
        }

        Window window = activity.getWindow();

        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // If this class or any later reflective lookup is missing, the empty catch skips
                // everything after it, including the M-and-up flag update.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes (value, mask): passing darkModeFlag as both sets the bit,
                // and passing 0 with the mask clears it, leaving other extra flags untouched.
                if (isDark) {
                    //状态栏透明且黑色字体
                    setExtraFlagsMethod.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    setExtraFlagsMethod.invoke(window, 0, darkModeFlag);
                }
                //再加一个for 6.0
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(isDark){
                        activity.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }else{
                        // Zero clears every visibility flag, not just the light-status-bar bit.
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * 设置Flyme OS状态栏字体颜色
     * @param activity
     * @param dark  状态栏字体是深色还是浅色
     */
    public static void setFlymeStatusBarTextMode(Activity activity, boolean dark) {

        if(!ActivityStatusUtils.isActivityIsAlive(activity)){
            return;
        }

        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // darkFlag is static, hence the null target; meizuFlags is an instance field, so
                // it is read from this window's own LayoutParams.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only the one bit changes, e.g. value 0b0100 with bit 0b0001 becomes 0b0101 for
                // dark and stays 0b0100 for light.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The modified field only takes effect after the params are written back with
                // setAttributes.
                window.setAttributes(lp);
            } catch (Exception ignore) {}
        }
    }

}
