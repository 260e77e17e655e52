/*
 * A serializable accident point record. It holds coordinates in jd and wd, an address, a region
 * code, a route name and code, a stake number, reporting and owning units, an estimated total
 * price kept as a string, remarks, a check item count, and lists of image, video and audio
 * attachments. Identity rests on crowid alone: equals and hashCode compare only that field, so two
 * points with the same crowid match in sets, maps and list lookups even when every other field
 * differs. The media lists and append start as empty lists, but their setters can replace them
 * with any list or null. A locally edited point can keep the point it came from in origin and
 * gather extra points in append.
 */
package com.mellano.module_survey_task.entity;

import com.mellano.module_common.entity.MImageInfo;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.audio.form.AudioEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * 事故点
 */
public class MAccidentPoint implements Serializable {
    // crowid
    private String crowid;
    // 是否重点
    private String zbFlag;
    // 经度
    private double jd;
    // 纬度
    private double wd;
    // 行政区划
    private String xzqhbm;
    // 地址
    private String address;
    // 路线名称
    private String routeName;
    // 路线编码
    private String routeCode;

    private String belongYear;
    // 上报单位
    private String reportDisName;
    // 单位
    private String disName;
    // 估损总价
    private String totalPrice;
    // 路段编码
    private String ldbm;
    // 桩号
    private String zh;
    //备注
    private String remarks;
    // 检测项数量
    private int checkItemCount;
    //图片
    private List<MImageInfo> imgFileList = new ArrayList<>();
    //视频
    private List<MImageInfo> videoFilesList = new ArrayList<>();
    //音频
    private List<AudioEntity> audioFileList = new ArrayList<>();
    // (单独字段)事故点最新修改时间
    private long modifyTimestamps;
    // ~~~~~~~~~~~~~ 以下是本地字段 ~~~~~~~~~~~~~~
    public static final String LOCAL_ITEM_PREFIX = "local_accident_point";
    public static final String NEW_ITEM_PREFIX = "new_accident_point";
    // 本地事故点的原始事故点数据
    private MAccidentPoint origin;
    // 增量事故点项
    private List<MAccidentPoint> append = new LinkedList<>();

    // 路线名称 | 桩号
    public String getTitle() {
        // Each part passes through StringUtils.replaceNullHorizontalLine before the two are joined
        // with " | ". For example, route "G1" and zh "K10" give "G1 | K10".
        return StringUtils.replaceNullHorizontalLine(routeName) + " | " + StringUtils.replaceNullHorizontalLine(zh);
    }

    public void updateModifyTimestamps() {
        // Stamps the current device time in milliseconds; setModifyTimestamps stores a given value
        // instead.
        this.modifyTimestamps = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MAccidentPoint that = (MAccidentPoint) obj;
        // Objects.equals treats two null crowids as equal, so all points without a crowid are
        // equal to each other.
        return Objects.equals(crowid, that.crowid);
    }

    @Override
    public int hashCode() {
        // Hashes only crowid to stay consistent with equals. Changing crowid while the point is in
        // a HashSet or is a HashMap key leaves it in the wrong bucket.
        return Objects.hash(crowid);
    }

    public String getCrowid() {
        return crowid;
    }

    public void setCrowid(String crowid) {
        this.crowid = crowid;
    }

    public String getZbFlag() {
        return zbFlag;
    }

    public void setZbFlag(String zbFlag) {
        this.zbFlag = zbFlag;
    }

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

    public String getXzqhbm() {
        return xzqhbm;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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

    public String getBelongYear() {
        return belongYear;
    }

    public void setBelongYear(String belongYear) {
        this.belongYear = belongYear;
    }

    public String getReportDisName() {
        return reportDisName;
    }

    public void setReportDisName(String reportDisName) {
        this.reportDisName = reportDisName;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getLdbm() {
        return ldbm;
    }

    public void setLdbm(String ldbm) {
        this.ldbm = ldbm;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getCheckItemCount() {
        return checkItemCount;
    }

    public void setCheckItemCount(int checkItemCount) {
        this.checkItemCount = checkItemCount;
    }

    public List<MImageInfo> getImgFileList() {
        // Returns the live list, so a caller that adds to it changes this point directly.
        return imgFileList;
    }

    public void setImgFileList(List<MImageInfo> imgFileList) {
        this.imgFileList = imgFileList;
    }

    public List<MImageInfo> getVideoFilesList() {
        return videoFilesList;
    }

    public void setVideoFilesList(List<MImageInfo> videoFilesList) {
        this.videoFilesList = videoFilesList;
    }

    public List<AudioEntity> getAudioFileList() {
        return audioFileList;
    }

    public void setAudioFileList(List<AudioEntity> audioFileList) {
        this.audioFileList = audioFileList;
    }

    public long getModifyTimestamps() {
        return modifyTimestamps;
    }

    public void setModifyTimestamps(long modifyTimestamps) {
        this.modifyTimestamps = modifyTimestamps;
    }

    public MAccidentPoint getOrigin() {
        return origin;
    }

    /**
     * Stores the reference as given with no copy, so later changes to the origin object show
     * through here.
     */
    public void setOrigin(MAccidentPoint origin) {
        this.origin = origin;
    }

    public List<MAccidentPoint> getAppend() {
        // Returns the live list, which starts as an empty LinkedList.
        return append;
    }

    public void setAppend(List<MAccidentPoint> append) {
        this.append = append;
    }
}
