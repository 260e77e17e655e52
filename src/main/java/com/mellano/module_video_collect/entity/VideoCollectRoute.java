/*
 * Serializable record for one collection route, with its fields kept as strings, plus a list of
 * shape points and a selection flag. Besides the plain accessors, four getters build display text:
 * a name-and-code label, a pile range, a ratio of collected to total sections, and a rounded
 * mileage. These derived getters leave the stored fields unchanged, so a mileage that is set and
 * then read back can differ from what was stored.
 */
package com.mellano.module_video_collect.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.List;

public class VideoCollectRoute implements Serializable {

    private String id; // 主键id
    private String regionCode; // 行政区编码
    private String regionName; // 行政区名称
    private String routeName; // 路线名称
    private String routeCode; // 路线编码
    private String serialNum; // 路线流水号
    private String pileStart; // 起始桩号
    private String pileEnd; // 终止桩号
    private String collectCount; // 已采集的段落数
    private String sectionCount; // 总段落数
    private String status; // 状态
    private String remarks; // 备注
    private String captureMileage; // 采集里程
    private String startCollectionTime; // 开始采集时间
    private String endCollectionTime; // 完成采集时间
    private String location; // 路线所在区域
    private String timeCollection; // 采集时长
    /**
     * getShape hands back the stored list itself, so a caller that edits it changes this route.
     */
    private List<String> shape; // 路线轨迹点
    private String distance; // 起终桩号距离差

    /**
     * Defaults to false; as a non-transient field, it is written out with the rest on
     * serialization.
     */
    private boolean isSelect = false; // 是否选中

    public String getRouteInfo() {
        String code = StringUtils.replaceNullBlank(routeCode);
        // A serial of "000" shows the route code alone, and any other serial is appended: route
        // G105 with serial 002 gives G105002, and with 000 just G105. The first assignment only
        // matters in the "000" case.
        code = "000".equals(serialNum) ? code : (StringUtils.replaceNullBlank(routeCode) + StringUtils.replaceNullBlank(serialNum));
        // Name and code are joined by one space, so name Ring Road with code G105002 gives "Ring
        // Road G105002".
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(code);
    }

    public String getZh() {
        // Joins the start and end piles with a tilde, for example K1+200~K3+500, passing K0+0 as
        // the fallback for a missing bound.
        return StringUtils.replaceNullValue(pileStart, "K0+0") + "~" + StringUtils.replaceNullValue(pileEnd, "K0+0");
    }

    public String getRoad() {
        // Shows collected sections over total sections, so 3 of 10 gives 3/10, with
        // replaceNullZero applied to each side.
        return StringUtils.replaceNullZero(collectCount) + "/" + StringUtils.replaceNullZero(sectionCount);
    }

    public String getCaptureMileage() {
        // Returns the stored mileage passed through getRoundUp to three decimals, not the raw text
        // that setCaptureMileage stored.
        return StringUtils.getRoundUp(captureMileage, 3);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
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

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getPileStart() {
        return pileStart;
    }

    public void setPileStart(String pileStart) {
        this.pileStart = pileStart;
    }

    public String getPileEnd() {
        return pileEnd;
    }

    public void setPileEnd(String pileEnd) {
        this.pileEnd = pileEnd;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(String sectionCount) {
        this.sectionCount = sectionCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCaptureMileage(String captureMileage) {
        this.captureMileage = captureMileage;
    }

    public String getStartCollectionTime() {
        return startCollectionTime;
    }

    public void setStartCollectionTime(String startCollectionTime) {
        this.startCollectionTime = startCollectionTime;
    }

    public String getEndCollectionTime() {
        return endCollectionTime;
    }

    public void setEndCollectionTime(String endCollectionTime) {
        this.endCollectionTime = endCollectionTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTimeCollection() {
        return timeCollection;
    }

    public void setTimeCollection(String timeCollection) {
        this.timeCollection = timeCollection;
    }

    public List<String> getShape() {
        return shape;
    }

    public void setShape(List<String> shape) {
        this.shape = shape;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
