// Stand-in for the JPush client SDK (cn.jpush.android, not served by any Maven repository):
// the push service's entry points. There is no push server: init, debug mode, badge, alias and
// tags are kept here, and each alias or tag call answers the app's JPushMessageReceivers (those
// its manifest declares) with a result broadcast, as the service does once the server has taken
// it. The ACTION_ and EXTRA_ names are the broadcasts the receiver understands, which a run or
// test sends to it to deliver a notification or message.
package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";
    public static final String ACTION_TAG_RESULT = "cn.jpush.android.intent.TAG_RESULT";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";

    private static boolean inited;
    private static boolean debugMode;
    private static int badgeNumber;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void init(Context context) {
        inited = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        sendToReceivers(context, new Intent(ACTION_ALIAS_RESULT)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, newAlias)
                .putExtra(EXTRA_ERROR_CODE, 0));
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new LinkedHashSet<>(newTags);
        sendToReceivers(context, new Intent(ACTION_TAG_RESULT)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(newTags))
                .putExtra(EXTRA_ERROR_CODE, 0));
    }

    private static void sendToReceivers(Context context, Intent intent) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.receivers == null) {
            return;
        }
        for (ActivityInfo receiver : info.receivers) {
            try {
                Class<?> receiverClass = Class.forName(receiver.name, false, context.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(receiverClass)) {
                    context.sendBroadcast(new Intent(intent).setComponent(new ComponentName(context, receiver.name)));
                }
            } catch (ClassNotFoundException ignored) {
                // A receiver class that is not in the app cannot be a push receiver.
            }
        }
    }

    public static boolean isInited() {
        return inited;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static int getBadgeNumber() {
        return badgeNumber;
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
