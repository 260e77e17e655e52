package com.mellano.module_survey_task.survey;

/**
 * Mode a survey screen runs in: fill, edit again, or view details.
 */
public enum OperateStatus {
    FILL,   //填写
    REEDIT, //重新编辑
    DETAILS;//查看详情
}
