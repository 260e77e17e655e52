/*
 * Record for a picked, captured or uploaded file. setFilePath fills in a missing fileName from a
 * local path, and isVideo decides by extension. Equality and hashing use filePath alone, so lists
 * and sets match items by path.
 */
package com.mellano.module_common.entity;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * 文件（图片、视频、音频）信息
 */
public class MImageInfo implements Serializable {

    private String id;
    private String fileName;
    private String filePath; // 本地路径或服务器地址
    private String fileType;
    private String createTime;
    /**
     * Write-only from here; it has a setter but no getter.
     */
    private String operateType; // 编辑报损时移除的已上传图片为 "delete"

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // 新拍摄或选取的本地文件只给出路径：上传时以文件名作为表单文件名并与 JSON 中的条目对应
        if ((fileName == null || fileName.isEmpty()) && filePath != null && !filePath.startsWith("http")) {
            // For a local path such as /sdcard/DCIM/a.jpg this yields a.jpg. Paths starting with
            // http, which also covers https, and names already set are left alone, so calling
            // setFileName first prevents the derivation.
            fileName = new File(filePath).getName();
        }
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    /**
     * 按文件后缀判断是否为视频
     */
    public boolean isVideo() {
        // With no path, the file is not treated as a video.
        if (filePath == null) return false;
        String path = filePath.toLowerCase(Locale.ROOT);
        // Drops a query string first, so x/v.MP4?t=1 becomes x/v.mp4 and counts as a video.
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        return path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".mov")
                || path.endsWith(".avi") || path.endsWith(".mkv");
    }

    /**
     * 同一路径即同一文件（列表按路径删除）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MImageInfo)) return false;
        // Two items with null paths are equal, and items with the same path but different ids are
        // equal too.
        return Objects.equals(filePath, ((MImageInfo) o).filePath);
    }

    @Override
    public int hashCode() {
        // Matches equals, so changing filePath after adding the item to a hash-based set leaves it
        // under its old hash.
        return Objects.hashCode(filePath);
    }
}
