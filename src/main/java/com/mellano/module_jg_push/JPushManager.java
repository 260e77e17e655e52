/*
 * Turns push messages into JSON strings or JPushEntity objects and routes them. A tapped
 * notification is flattened into JSON: its title and content, plus rid, module_type and type taken
 * from the nested "msg" in its extras. That JSON is handed on when the app's main activity is
 * opened. A pass-through message string is parsed into a JPushEntity, and its module_type and type
 * decide whether a survey-task screen, a reported-damage screen or a message-details page opens.
 * The key constants are shared by the JSON builders and the parser, so all of them use the same
 * field names.
 */
package com.mellano.module_jg_push;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;

import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IReportedDamageService;
import com.mellano.module_common.auto_service.module.ISurveyTaskService;
import com.mellano.module_jg_push.entity.JPushEntity;
import com.mellano.module_jg_push.ui.MessageDetailsFragment;
import com.peldavio.app.basics.utils.app.AppUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushManager {
    private static final String TAG = "JPushManager";
    // notification
    private static final String NOTICE_TITLE_KEY = "title";
    private static final String NOTICE_CONTENT_KEY = "content";
    private static final String NOTICE_MODULE_TYPE_KEY = "module_type";
    private static final String NOTICE_ID_KEY = "rid";
    private static final String NOTICE_TYPE_KEY = "type";
    private static final String NOTICE_PUSH_TIME = "time";

    // module type
    private static final String NOTICE_MODULE_TYPE_REPORTED = "01";
    private static final String NOTICE_MODULE_TYPE_REPORTED_FINISH = "0101";

    /**
     * 推送通知栏消息被点击
     *
     * @param context/          上下文
     * @param message/          消息
     */
    public static void clickNoticeMessage(Context context, NotificationMessage message) {
        if (context == null || message == null) {
            return;
        }
        AppUtils.openAppAndJumpMainActivity(context, getJsonByNotificationMessage(message));
    }

    /**
     * 推送通知消息接收接口 并处理
     *
     * @param context/      上下文
     * @param customMessage 透传消息
     */
    public static void dealWithNotice(Context context, String customMessage) {
        // Parsing happens before the context check, and an empty string gives null, so nothing is
        // shown.
        JPushEntity jPushEntity = getNoticeEntity(customMessage);
        if (context == null || jPushEntity == null) {
            return;
        }

        String msgType = jPushEntity.getModule_type();
        String noticeType = jPushEntity.getType();
        String customMsg = getJsonByJPushEntity(jPushEntity);

        // Module type "01" with type "0101" opens the survey task service with 2, and "01" with
        // any other type opens the reported-damage service with 1. Every other module_type,
        // including an empty one, opens the message-details page with the entity's content and
        // push time.
        if (NOTICE_MODULE_TYPE_REPORTED.equals(msgType)) {
            if (NOTICE_MODULE_TYPE_REPORTED_FINISH.equals(noticeType)) {
                ISurveyTaskService iTaskService = AutoServiceManager.getAutoService(context, ISurveyTaskService.class);
                // Either service may be unavailable from AutoServiceManager, and then nothing is
                // opened for that message.
                if (iTaskService != null) {
                    iTaskService.show(context, 2);
                }
            } else {
                IReportedDamageService iReportedService = AutoServiceManager.getAutoService(context, IReportedDamageService.class);
                if (iReportedService != null) {
                    iReportedService.show(context, "案件报损", 1);
                }
            }
        } else {
            // 消息详情页
            MessageDetailsFragment.Companion.show(context, "消息详情", jPushEntity.getContent(), jPushEntity.getPushTime());
        }

        LoggerUtils.logD(TAG, "推送通知处理 module_type：" + msgType + "  type：" + noticeType);
        // customMsg, built from the entity above, is used only in this log line.
        LoggerUtils.logD(TAG, "推送通知处理 value：" + customMsg);
    }

    /**
     * 通知实体转字符串
     */
    private static String getJsonByNotificationMessage(NotificationMessage message) {
        if (message == null) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(NOTICE_TITLE_KEY, message.notificationTitle);
            jsonObject.put(NOTICE_CONTENT_KEY, message.notificationContent);
            String extra = message.notificationExtras;
            // With no extras, or with an empty "{}" object, only title and content are returned.
            if (StringUtils.isEmpty(extra) || "{}".equals(extra)) {
                return jsonObject.toString();
            }
            // If the extras string is not JSON, this throws to the outer catch and the method
            // returns an empty string, dropping title and content too.
            JSONObject extraJson = new JSONObject(extra);
            // The extras should carry a "msg" key whose value is itself a JSON string. A missing key
            // or a value that is not JSON gives a result with only title and content.
            String msg = extraJson.optString("msg");
            JSONObject msgJson;
            try {
                msgJson = new JSONObject(msg);
            } catch (JSONException e) {
                e.printStackTrace();
                return jsonObject.toString();
            }
            // optString gives an empty string for any key the inner object lacks, so these three
            // keys are always present once msg parses.
            jsonObject.put(NOTICE_ID_KEY, msgJson.optString(NOTICE_ID_KEY));
            jsonObject.put(NOTICE_MODULE_TYPE_KEY, msgJson.optString(NOTICE_MODULE_TYPE_KEY));
            jsonObject.put(NOTICE_TYPE_KEY, msgJson.optString(NOTICE_TYPE_KEY));
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 通知实体转字符串
     *
     * @param entity 通知实体
     */
    private static String getJsonByJPushEntity(JPushEntity entity) {
        if (entity == null) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(NOTICE_TITLE_KEY, entity.getTitle());
            jsonObject.put(NOTICE_CONTENT_KEY, entity.getContent());
            jsonObject.put(NOTICE_ID_KEY, entity.getId());
            jsonObject.put(NOTICE_MODULE_TYPE_KEY, entity.getModule_type());
            jsonObject.put(NOTICE_TYPE_KEY, entity.getType());
            // Unlike the notification JSON, this one also carries the push time. A getter that
            // returns null leaves its key out, because JSONObject.put removes the mapping for a
            // null value.
            jsonObject.put(NOTICE_PUSH_TIME, entity.getPushTime());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取通知实体类
     *
     * @param value/ 通知json串
     *               title 标题
     *               content 内容
     *               module_type 模块类型
     *               rid id
     *               type 类型
     */
    private static JPushEntity getNoticeEntity(String value) {
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        JPushEntity entity = new JPushEntity();
        try {
            // A non-empty string that is not JSON throws here before any setter runs, so an entity
            // is still returned, but with no fields set.
            JSONObject jsonObject = new JSONObject(value);
            entity.setTitle(jsonObject.optString(NOTICE_TITLE_KEY));
            entity.setContent(jsonObject.optString(NOTICE_CONTENT_KEY));
            entity.setId(jsonObject.optString(NOTICE_ID_KEY));
            entity.setType(jsonObject.optString(NOTICE_TYPE_KEY));
            entity.setModule_type(jsonObject.optString(NOTICE_MODULE_TYPE_KEY));
            entity.setPushTime(StringUtils.replaceNullCurTime(jsonObject.optString(NOTICE_PUSH_TIME)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
