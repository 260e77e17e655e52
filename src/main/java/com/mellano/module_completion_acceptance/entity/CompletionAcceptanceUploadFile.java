/*
 * Keeps just the fileId from the upload response, as a string that reads null until set.
 */
package com.mellano.module_completion_acceptance.entity;

import java.io.Serializable;

/**
 * 修复后照片上传后服务器返回的文件
 */
public class CompletionAcceptanceUploadFile implements Serializable {

    private String fileId; // 文件ID

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
