/*
 * Null-tolerant helpers that check whether an activity is still usable before acting on it:
 * finishing it, dimming its window, or starting another activity from it. Each action method first
 * calls isActivityIsAlive and returns quietly when the activity is null, finishing or destroyed.
 * The weak-reference overloads unwrap the reference first and treat a null or cleared reference as
 * dead.
 */
package com.peldavio.app.basics.utils.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Activity 相关判断工具类
 */

public class ActivityStatusUtils {

    public static void finishActivity(Activity activity) {
        if (ActivityStatusUtils.isActivityIsAlive(activity)) {
            activity.finish();
        }
    }

    public static void finishActivity(WeakReference<Activity> weakReference) {
        // The outer check already rejects a cleared reference, but get is called again because the
        // referent can be collected between the two calls.
        if(ActivityStatusUtils.isActivityIsAlive(weakReference)){
            Activity activity = weakReference.get();
            if(ActivityStatusUtils.isActivityIsAlive(activity)){
                activity.finish();
            }
        }
    }

    /**
     * Any non-activity context, such as an application context, counts as usable; only activities
     * are tested for finishing or destroyed.
     */
    public static boolean checkContext(Context context){
        if(context == null){
            return false;
        }
        if(context instanceof Activity){
            return isActivityIsAlive((Activity) context);
        }
        return true;
    }

    /**
     * 判断activity不为空，且未destroy
     */
    public static boolean isActivityIsAlive(Activity activity) {
        return !(activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    public static boolean isActivityIsAlive(WeakReference<Activity> weakReference) {
        Activity activity = getActivityByWeakReference(weakReference);
        return !(activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    public static Activity getActivityByWeakReference(WeakReference<Activity> weakReference){
        return weakReference != null ? weakReference.get() : null;
    }

    public static Context getContextByWeakReference(WeakReference<Context> weakReference){
        return weakReference != null ? weakReference.get() : null;
    }

    public static void setBackgroundAlpha(Activity mActivity,float bgAlpha){
        if(!isActivityIsAlive(mActivity)){
            return;
        }
        try {
            Window window = mActivity.getWindow();
            if(window != null){
                WindowManager.LayoutParams lp = window.getAttributes();
                // Window alpha runs from 0 for fully transparent to 1 for fully opaque.
                lp.alpha = bgAlpha;
                // The changed attributes must be written back to the window before the new alpha
                // takes effect.
                mActivity.getWindow().setAttributes(lp);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void skipToActivity(Activity formActivity,Class<?> targetActivity,String json){
        skipToActivity(formActivity,targetActivity,json,false);
    }

    public static void skipToActivity(Activity formActivity,Class<?> targetActivity,String json,boolean finishFormActivity){
        if(!isActivityIsAlive(formActivity)){
            return;
        }

        if(targetActivity == null){
            return;
        }

        Intent targetIntent = new Intent(formActivity,targetActivity);
        // The payload travels under the extra key "json", and a null json is still put.
        targetIntent.putExtra("json",json);
        formActivity.startActivity(targetIntent);

        // The calling activity is finished after the start request only when finishFormActivity is
        // true; the three-argument overload passes false.
        if(finishFormActivity){
            formActivity.finish();
        }
    }

    /**
     * 打开指定包名全类名的activity
     */
    public static void iconJumpActivity(Activity originActivity,String cls,String json){
        if(!isActivityIsAlive(originActivity)){
            return;
        }

        String pkg = originActivity.getPackageName();
        if(TextUtils.isEmpty(pkg) || TextUtils.isEmpty(cls)){
            return;
        }

        try {
            // The component pairs the caller's own package with the full class name in cls. If no
            // activity matches, startActivity throws, and the catch logs the exception instead of
            // letting it crash the caller.
            ComponentName componentName = new ComponentName(pkg, cls);
            Intent intent = new Intent();
            // Unlike skipToActivity, an empty payload is left out, and the key is "iconJson".
            if(!TextUtils.isEmpty(json)){
                intent.putExtra("iconJson",json);
            }
            intent.setComponent(componentName);
            originActivity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
