/*
 * Carries one wind patrol record as plain fields: route and position data, coordinates,
 * description and remarks, creator details, three media lists and a list selection flag.
 * getRouteInfo and getCreateDateStr derive display strings from the stored fields. Every other
 * member is a direct getter or setter with no checks or conversion.
 */
package com.mellano.module_wind_patrol.entity;

import com.mellano.module_common.entity.MImageInfo;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;
import com.peldavio.audio.form.AudioEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One wind patrol record: a row of the uploaded list (jmemo/queryPage), a local draft (built from
 * TWindPatrol by a JSON round trip, so the shared field names must match) and the "json" form field
 * of jmemo/app/insert.
 */
public class WindPatrol implements Serializable {
    // 本地记录ID（未上传的数据）
    private String localId;
    // 记录ID
    private String crowid;
    // 区域编号
    private String regionCode;
    // 线路名称
    private String routeName;
    // 线路编号
    private String routeCode;
    // 桩号路段
    private String sectionCode;
    // 桩号
    private String zh;
    // 经度
    private double jd;
    // 纬度
    private double wd;
    // 备注
    private String remarks;
    // 问题描述
    private String description;
    // 创建时间
    private String createDate;
    // 创建者
    private String createByName;
    // 手机号
    private String phone;
    /**
     * Null unless set or filled in from outside. The getter returns this same list, so changes
     * made through it change the record. Java serialization of a record succeeds only if the list
     * and its elements are serializable.
     */
    private List<MImageInfo> imgFileList;
    /**
     * Videos use the same MImageInfo type as images, but they are kept in a separate list so the
     * two kinds do not mix.
     */
    private List<MImageInfo> videoFileList;
    /**
     * Audio clips use AudioEntity. Like the other two lists, this one is stored and returned as
     * the same reference and is never copied.
     */
    private List<AudioEntity> audioFileList;
    // 列表中是否选中（批量上传）
    private boolean select;

    /**
     * Name first, then code, with one space between them, as in the other modules' lists.
     */
    public String getRouteInfo() {
        // Example: routeName "G1" and routeCode "K12" give "G1 K12". The space is always inserted,
        // and each part passes through replaceNullBlank before the two are joined.
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(routeCode);
    }

    /**
     * createDate as "yyyy-MM-dd HH:mm:ss", whether it came as such a string or as a timestamp.
     */
    public String getCreateDateStr() {
        // Parsing and formatting are left entirely to DateFormatUtils with its date-time constant;
        // this getter adds no handling of its own for a null or malformed createDate.
        return DateFormatUtils.getTimeStringByString(createDate, DateFormatUtils.DATE_Y_M_D_H_S_M_TYPE);
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    /**
     * crowid and localId are two separate strings; nothing in this class links them or fills
     * either one automatically.
     */
    public String getCrowid() {
        return crowid;
    }

    public void setCrowid(String crowid) {
        this.crowid = crowid;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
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

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    /**
     * jd and wd are primitive doubles, so a record that never had them set reports 0.0 rather than
     * null, and that 0.0 cannot be told apart from a real zero coordinate.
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public boolean isSelect() {
        return select;
    }

    /**
     * select is an ordinary non-transient field, so it belongs to the Serializable state and
     * travels with the record wherever the record is serialized.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
