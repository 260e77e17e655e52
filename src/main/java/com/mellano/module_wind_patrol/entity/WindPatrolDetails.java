/*
 * Holds the read-only fields of one wind patrol record: route name and code, position,
 * coordinates, description, remarks and three media lists. It has no ids, no creator or time
 * fields and no selection flag, and each accessor is a plain getter or setter with no conversion.
 */
package com.mellano.module_wind_patrol.entity;

import com.mellano.module_common.entity.MImageInfo;
import com.peldavio.audio.form.AudioEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One wind patrol record as jmemo/queryById returns it, shown read-only on the details page.
 */
public class WindPatrolDetails implements Serializable {
    // 线路名称
    private String routeName;
    // 线路编号
    private String routeCode;
    // 桩号
    private String zh;
    // 经度
    private double jd;
    // 纬度
    private double wd;
    // 问题描述
    private String description;
    // 备注
    private String remarks;
    /**
     * The image, video and audio lists are stored and returned by reference, and each stays null
     * until it is set.
     */
    private List<MImageInfo> imgFileList;
    private List<MImageInfo> videoFileList;
    private List<AudioEntity> audioFileList;

    /**
     * This class has no combined route getter, so the route name and the route code are read
     * separately.
     */
    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    /**
     * jd and wd are primitives, so a missing coordinate reads as 0.0, not null.
     */
    public double getJd() {
        return jd;
    }

    public void setJd(double jd) {
        this.jd = jd;
    }

    public double getWd() {
        return wd;
    }

    public void setWd(double wd) {
        this.wd = wd;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<MImageInfo> getImgFileList() {
        return imgFileList;
    }

    public void setImgFileList(List<MImageInfo> imgFileList) {
        this.imgFileList = imgFileList;
    }

    public List<MImageInfo> getVideoFileList() {
        return videoFileList;
    }

    public void setVideoFileList(List<MImageInfo> videoFileList) {
        this.videoFileList = videoFileList;
    }

    public List<AudioEntity> getAudioFileList() {
        return audioFileList;
    }

    public void setAudioFileList(List<AudioEntity> audioFileList) {
        this.audioFileList = audioFileList;
    }
}
