/*
 * Static builders of endpoint URLs for the video-collection feature, each passing a relative path
 * under videoCapture to ApiService.getUrl. No method here sends a request, and no state is kept.
 */
package com.mellano.module_video_collect.model;

import com.mellano.module_common.ApiService;

public class VideoCollectApi {

    /**
     * 获取下一个行政区
     */
    public static String getNextArea() {
        return ApiService.getUrl("videoCapture/getVideoRegionVo");
    }

    /**
     * 获取采集分类
     */
    public static String getCollectType() {
        return ApiService.getUrl("videoCapture/getVideoType");
    }

    /**
     * 设置采集分类
     */
    public static String setCollectType() {
        // Despite the set prefix, this only returns a URL; the actual write is left to the caller.
        return ApiService.getUrl("videoCapture/insertVideoType");
    }

    /**
     * 获取路线采集列表数量信息-视频
     */
    public static String getCollectListNum() {
        return ApiService.getUrl("videoCapture/getVideoCountVo");
    }


    /**
     * 当前行政区路线采集数量统计
     */
    public static String getRouteNum() {
        return ApiService.getUrl("videoCapture/getVideoPcCountVo");
    }

    /**
     * 获取采集路线列表
     */
    public static String getCollectRouteList() {
        return ApiService.getUrl("videoCapture/queryVideoPageVo");
    }

    /**
     * 获取采集列表
     */
    public static String getCollectList() {
        // Unlike its siblings, this path sits one level deeper, under map.
        return ApiService.getUrl("videoCapture/map/queryList");
    }

    /**
     * 获取上传列表
     */
    public static String getUploadList() {
        return ApiService.getUrl("videoCapture/queryAll");
    }

    /**
     * 获取采集详情
     */
    public static String getDetails() {
        // Uses the bare videoCapture path with no action segment, unlike every other method here.
        return ApiService.getUrl("videoCapture");
    }

    /**
     * 删除采集
     */
    public static String getDel() {
        return ApiService.getUrl("videoCapture/deleteById");
    }

    /**
     * 获取路线流水号
     */
    public static String getRoadNo() {
        return ApiService.getUrl("videoCapture/getSerialNumByRouteCode");
    }

    /**
     * 提交采集的数据
     */
    public static String getSubmitData() {
        return ApiService.getUrl("videoCapture/insert");
    }

    /**
     * 获取路线轨迹点
     */
    public static String getRouteTrack() {
        return ApiService.getUrl("videoCapture/getShapeByCode");
    }

    /**
     * 获取路线的起终桩号
     */
    public static String getStartEndZh() {
        return ApiService.getUrl("videoCapture/getVideoZhVo");
    }

}
