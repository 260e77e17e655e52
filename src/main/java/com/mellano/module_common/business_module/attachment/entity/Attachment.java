/*
 * File record with an id, a name and a path, set and read through plain accessors.
 */
package com.mellano.module_common.business_module.attachment.entity;

import java.io.Serializable;

/**
 * 附件（caseLossDecide/attachment 列表项，或本地选择的文件）
 */
public class Attachment implements Serializable {

    private String fileId;
    private String fileName;
    /**
     * Kept exactly as given, whether local or remote.
     */
    private String filePath; //本地路径或服务器地址

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Unlike MImageInfo, setting the path here does not derive fileName.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
