/*
 * Builds the two video query endpoint URLs by handing relative paths to ApiService.getUrl;
 * VideoQueryModel requests both.
 */
package com.mellano.module_video_query.model;

import com.mellano.module_common.ApiService;

/**
 * 接口
 */
public class VideoQueryApi {

    /**
     * 视频列表
     *
     * @return url
     */
    public static String getLdEvidence() {
        return ApiService.getUrl("ldVideo/getLdEvidence");
    }

    /**
     * 视频位置查询
     *
     * @return url
     */
    public static String getVideoLocation() {
        return ApiService.getUrl("ldVideo/getVideoLocation");
    }



}
