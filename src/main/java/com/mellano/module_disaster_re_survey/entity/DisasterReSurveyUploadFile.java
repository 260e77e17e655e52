package com.mellano.module_disaster_re_survey.entity;

import java.io.Serializable;

/**
 * One stored file as resurvey/uploadImg returns it; its fileId goes into resurvey/add's imgFileIds.
 */
public class DisasterReSurveyUploadFile implements Serializable {
    // 文件ID
    private String fileId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
