/*
 * Parameters for a data-package download. Each download type reads only its own field, so the
 * others stay null.
 */
package com.mellano.module_common.business_module.down_data.entity;

import java.io.Serializable;

/**
 * 数据包下载参数，各下载类型取用其中所需字段
 */
public class DownParameter implements Serializable {

    /**
     * Held as one string even when several ids are meant.
     */
    private String surveyIds; //现场查勘
    private String caseNo; //案件定损
    private String fileId; //定损附件
    private String id; //完工验收

    public String getSurveyIds() {
        return surveyIds;
    }

    public void setSurveyIds(String surveyIds) {
        this.surveyIds = surveyIds;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Set only for the download type noted on its field.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
