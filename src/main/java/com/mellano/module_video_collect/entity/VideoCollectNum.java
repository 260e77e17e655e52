/*
 * Plain serializable holder for route upload counts and collection counts, all kept as strings,
 * with only getters and setters.
 */
package com.mellano.module_video_collect.entity;

import java.io.Serializable;

public class VideoCollectNum implements Serializable {

    private String routeCount; // 路线总数
    private String unUploadCount; // 未上传路线数量
    private String uploadCount; // 已上传路线数量

    /**
     * The collection totals are separate from the route totals above and are set independently of
     * them.
     */
    private String collectCount; // 总采集数
    private String notCollectCount; // 未采集数

    /**
     * Counts are returned unparsed and are null until set, so callers must convert them and handle
     * null or non-numeric text themselves.
     */
    public String getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(String routeCount) {
        this.routeCount = routeCount;
    }

    public String getUnUploadCount() {
        return unUploadCount;
    }

    public void setUnUploadCount(String unUploadCount) {
        this.unUploadCount = unUploadCount;
    }

    public String getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(String uploadCount) {
        this.uploadCount = uploadCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getNotCollectCount() {
        return notCollectCount;
    }

    public void setNotCollectCount(String notCollectCount) {
        this.notCollectCount = notCollectCount;
    }
}
