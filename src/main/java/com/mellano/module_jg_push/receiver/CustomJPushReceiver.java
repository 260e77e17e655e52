/*
 * Receives JPush callbacks for custom messages, notification arrival, notification clicks, and
 * alias and tag results. Every override calls the superclass first and then writes a debug log.
 * Only a notification click does any further work: it is handed to JPushManager, which decides
 * what happens. The other events, including the outcomes of setAlias and setTags, are logged and
 * not acted on here.
 */
package com.mellano.module_jg_push.receiver;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.mellano.module_jg_push.JPushManager;
import com.peldavio.app.basics.utils.log.LoggerUtils;

/**
 * JG极光数据处理接收者类
 */
public class CustomJPushReceiver extends JPushMessageReceiver {

    /**
     * Simple class name, used as the log tag for every message below.
     */
    private final String TAG = CustomJPushReceiver.class.getSimpleName();

    /**
     * 这里主要是进行自定义推送消息的处理
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LoggerUtils.logD(TAG, "onMessage方法 customMessage:" + customMessage);

    }

    /**
     * 这里主要是进行通知到达的业务处理,
     * 不会展示通知内容
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LoggerUtils.logD(TAG, "onNotifyMessageArrived方法 notificationMessage:" + notificationMessage);
    }

    /**
     * 这里主要是进行通知的点击事件的处理,
     * 通知显示界面，可以点击查看通知栏内容
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // Context and message go straight to JPushManager.clickNoticeMessage before logging. If
        // that call throws, the log line is never reached.
        JPushManager.clickNoticeMessage(context, notificationMessage);
        LoggerUtils.logD(TAG, "onNotifyMessageOpened方法 notificationMessage:" + notificationMessage);
    }

    /**
     * 这里主要是获取设置别名的回调函数,
     * 接口 setAlias
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // The alias result is only logged. Callers of setAlias get no success or failure signal
        // from this receiver.
        LoggerUtils.logD(TAG, "onAliasOperatorResult方法 jPushMessage:" + jPushMessage);
    }

    /**
     * 这里主要是获取设置标签的回调函数,
     * 接口 setTags
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        LoggerUtils.logD(TAG, "onTagOperatorResult方法 jPushMessage:" + jPushMessage);
    }
}
