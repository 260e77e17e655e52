package com.mellano.module_jg_push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * Static wrappers around JPushInterface that skip the call on a null context or an empty alias or
 * tag.
 */
public class JPushInitialize {

    /**
     * 初始化
     *
     * @param application 上下文
     * @param debug       调试模式
     */
    public static void initJPush(Application application, boolean debug) {
        if (application == null) {
            return;
        }
        JPushInterface.init(application);
        JPushInterface.setDebugMode(debug);
    }

    /**
     * 设置角标
     *
     * @param context 上下文
     * @param index   角标
     */
    public static void setBadgeNumber(Context context, int index) {
        if (context == null) {
            return;
        }
        JPushInterface.setBadgeNumber(context, index);
    }

    /**
     * 设置别名
     *
     * @param context  上下文
     * @param sequence 标签号
     * @param alias    别名
     */
    public static void setAlias(Context context, int sequence, String alias) {
        // An empty alias is ignored, so this method cannot be used to clear the alias.
        if (context == null || TextUtils.isEmpty(alias)) {
            return;
        }
        JPushInterface.setAlias(context, sequence, alias);
    }

    /**
     * 设置标签
     *
     * @param context  上下文
     * @param sequence 标签号
     * @param tag      标签
     */
    public static void setTags(Context context, int sequence, String tag) {
        if (context == null || TextUtils.isEmpty(tag)) {
            return;
        }
        // Only a single tag is sent, as a one-element set.
        Set<String> set = new HashSet<>();
        set.add(tag);
        JPushInterface.setTags(context, sequence, set);
    }
}
