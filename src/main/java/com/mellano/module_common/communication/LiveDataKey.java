/*
 * Defines the string keys that LiveDataBus senders and receivers must share. Each value equals its
 * constant's own name, so a message reaches a receiver only when both sides pass the same
 * constant.
 */
package com.mellano.module_common.communication;

public class LiveDataKey {

    //项目现场踏勘开始调查成功
    public static final String MSG_SURVEY_START_FILL_SUCCESS = "MSG_SURVEY_START_FILL_SUCCESS";
    public static final String MSG_SURVEY_START_SAVE_SUCCESS = "MSG_SURVEY_START_SAVE_SUCCESS";

    //损失修改项目损失详情
    public static final String MSG_SURVEY_EDITOR_LOSS_ITEM = "MSG_SURVEY_EDITOR_LOSS_ITEM";
    //调查详情完善成功
    public static final String MSG_SURVEY_FINISH_DEL_SUCCESS = "MSG_SURVEY_FINISH_DEL_SUCCESS";
    //灾情评估重新调查
    public static final String MSG_DISASTER_RE_SURVEY = "MSG_DISASTER_RE_SURVEY";
    //灾情评估修改成功
    public static final String MSG_ASSESS_UPDATE_SUCCESS = "MSG_ASSESS_UPDATE_SUCCESS";
    //报告列表操作成功
    public static final String MSG_REPORT_LIST_ACTION_SUCCESS = "MSG_REPORT_LIST_ACTION_SUCCESS";
    //现场视频收集离线
    public static final String MSG_VIDEO_COLLECT_OFFLINE = "MSG_VIDEO_COLLECT_OFFLINE";
    //报告退回重新上报操作成功
    public static final String MSG_SURVEY_BACK_REPORTED = "MSG_SURVEY_BACK_REPORTED";
    /**
     * Key values must stay distinct, because two constants with the same string would share one
     * LiveData and each receiver would get the other's messages.
     */
    public static final String MSG_SURVEY_SIGN = "MSG_SURVEY_SIGN";
    //回退或重新上报页面的操作
    public static final String MSG_SURVEY_SIGN_SURE_CANCEL = "MSG_SURVEY_SIGN_SURE_CANCEL";
}
