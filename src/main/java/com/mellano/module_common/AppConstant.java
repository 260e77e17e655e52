/*
 * Gathers shared constant strings and numbers (preference keys, login keys, main-page open modes,
 * route codes and user-facing messages). It also holds one process-wide map for passing objects by
 * string key.
 */
package com.mellano.module_common;

import java.util.HashMap;
import java.util.Map;

public class AppConstant {

    /**
     * 登录信息设置
     */
    public static final String LOGIN_KEY_IS_LOGIN = "KEY_IS_LOGIN";
    /**
     * Keys that the stored login state is saved under; changing one means values saved under the
     * old key are no longer found.
     */
    public static final String LOGIN_KEY_LAST_ACCOUNT = "KEY_LAST_ACCOUNT";
    public static final String LOGIN_KEY_LAST_WORD = "KEY_LAST_PASSWORD";
    public static final String LOGIN_KEY_REMEMBER_WORD = "KEY_REMEMBER_PASSWORD";
    public static final String LOGIN_KEY_USER_INFO = "KEY_USER_INFO";
    public static final String LOGIN_KEY_AREA_NAME = "KEY_AREA_NAME";
    public static final String LOGIN_KEY_AGREE_PROTOCOL = "KEY_AGREE_PROTOCOL";

    public static final String SP_KEY_FIRST_SECOND_ITEM = "firstSecondItem"; // 是否第一次打开app
    public static final String SP_KEY_INDEX_ICON = "indexIcon"; // ICON 配置存缓存
    public static final String SP_KEY_INDEX_ICON_BTN_SURVEY = "button_survey"; // 现场查勘 按钮
    public static final String SP_KEY_INDEX_ICON_BTN_VIDEO_COLLECT = "button_video_collect"; // 视频采集 按钮
    public static final String SP_KEY_VIDEO_COLLECT_USE_AREA_CODE = "videoCollectAreaCode"; // 视频采集当前行政地域编码
    public static final String SP_KEY_BTN_MSG_NOTICE = "button_msg_notice"; // 消息推送设置 按钮
    public static final String KEY_IS_AGREE_PRIVACY_AGREEMENT = "KEY_IS_AGREE_PRIVACY_AGREEMENT"; // 隐私协议

    /**
     * 主页打开
     */
    public static final int MAIN_OPEN_LIST = 1;             //列表
    public static final int MAIN_OPEN_REPORT_DAMAGE = 2;    //开启定损

    /**
     * Fragment Code START
     */
    public static final String ROUTE_ACQUISITION_CODE = "/routeAcquisition"; // 路线采集
    public static final String FIELD_SURVEY_CODE = "/fieldSurvey"; // 现场查勘
    public static final String STATISTICAL_ANALYSIS_CODE = "/statisticAnalysis"; // 统计分析
    public static final String MSG_NOTICE_SETTING_CODE = "/messageNotice"; // 消息推送设置
    public static final String COMPLETION_ACCEPTANCE_CODE = "/verification"; // 竣工验收
    public static final String RISK_WARING_CODE = "/riskWaring"; // 风险预警
    public static final String DISASTER_RECOVERY_SURVEY_CODE = "/disasterRecoverySurvey"; // 灾后恢复查勘
    public static final String WIND_SURVEY_PATROL_CODE = "/windSurveyPatrol"; // 风力查勘
    /**
     * Also sent as the route header value by CaseLossAssessModel, so it accompanies every case
     * loss request.
     */
    public static final String CASE_LOSS_CODE = "/reportedLoss"; // 案件定损
    public static final String VIDEO_COLLECT_CODE = "/videoCollect"; // 视频采集
    public static final String VIDEO_QUERY_CODE = "/videoQuery"; // 视频查询
    public static final String REPORTED_DAMAGE_CODE = "/reportedDamage"; // 相报定损
    /**
     * Fragment Code END
     */


    public static final String PWD_TOAST = "密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合";
    public static final String NETWORK_ERROR = "请检查网络";

    /**
     * Static and public, so entries live as long as the process and are shared by every caller. No
     * method here removes them; an entry only changes when the same key is stored again.
     */
    public static final Map<String, Object> actTags = new HashMap<>();

    /**
     * Storing under an existing key replaces the earlier object.
     */
    public static void putActTag(String key, Object obj) {
        actTags.put(key, obj);
    }

    /**
     * Returns null both for a missing key and for a key stored with null; the caller must cast the
     * result.
     */
    public static Object getActTag(String key) {
        return actTags.get(key);
    }
}
