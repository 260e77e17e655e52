/*
 * Describes one survey report as a three-level tree: the report's own fields, a list of
 * MAccPointInfo entries, and under each entry a list of MAccPointSsxmInfo items. Entries and items
 * carry image lists, and entries also carry video and audio lists, so a report and its media
 * references move as one object. Every list field starts as an empty ArrayList, and each getter
 * hands out that same list, so callers can add to it in place without a setter. caseNo appears at
 * each level and each copy is set on its own; nothing here keeps them equal.
 */
package com.mellano.module_survey_task.entity;

import com.mellano.module_common.entity.MImageInfo;
import com.peldavio.audio.form.AudioEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of a report also writes every nested entry, item and list element, so
 * MImageInfo, AudioEntity and any List passed to a setter must be Serializable too, or writeObject
 * throws NotSerializableException.
 */
public class MSurveyReportInfo implements Serializable {

    private String surveyId;
    private String caseNo;//报案编号
    private String surveyInfoName; //勘察人名称
    private String bxgsckyj; //保险公司查勘意见
    private String ckryqzImg;  //查勘人员签字
    private String bxryqzImg; // 被保险人签字
    private String bxryYj; //被保险人意见
    private String xcdbName;  //现场代表姓名
    private String xcdbTime; //  现场代表签字时间
    private String city; // 签字地点
    private String ckyName; //保险公司 查勘员姓名
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int qrdType;
   /**
    * Starts empty rather than null, so a new report can be iterated at once;
    * setAppAccPointInfoList replaces it with whatever it is given, null included.
    */
   private List<MAccPointInfo> appAccPointInfoList = new ArrayList<>();


    /**
     * 出险地点
     */
    public static final class MAccPointInfo implements Serializable{
        /**
         * Each point keeps accidentPointId and oldAccPointId as two separate values; nothing here
         * links or compares them.
         */
        private String accidentPointId;
        private String oldAccPointId;
        private String caseNo; // 	报案编号
        private String routeName; //线路
        private String routeCode; //桩号
        private String belongYear; //年度
        private String zbFlag;
        private String disName;
        private String ldbm;
        private String xzqhbm; //行政区划
        private String zh;
        private String address; //地址
        /**
         * Boxed Double, unlike the primitive lon and lat of MSurveyCase, so a point can have no
         * position at all; unboxing a null value into a double throws NullPointerException.
         */
        private Double lon;
        private Double lat;
        private String remark;
        /**
         * The three media lists and itemList start empty, and their getters return the stored list
         * itself, so adding to a returned list changes this point.
         */
        private List<MImageInfo> imgFilesList = new ArrayList<>();
        private List<MImageInfo> videoFilesList = new ArrayList<>();
        private List<AudioEntity> audioFilesList = new ArrayList<>();
        private String pointTag;
        /**
         * Holds the second level of the tree; each MAccPointSsxmInfo carries its own caseNo, ldbm
         * and zh next to this point's fields of the same names, and each one is set separately.
         */
        private List<MAccPointSsxmInfo> itemList = new ArrayList<>();

        public String getOldAccPointId() {
            return oldAccPointId;
        }

        public void setOldAccPointId(String oldAccPointId) {
            this.oldAccPointId = oldAccPointId;
        }

        public String getAccidentPointId() {
            return accidentPointId;
        }

        public void setAccidentPointId(String accidentPointId) {
            this.accidentPointId = accidentPointId;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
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

        public String getZbFlag() {
            return zbFlag;
        }

        public void setZbFlag(String zbFlag) {
            this.zbFlag = zbFlag;
        }

        public String getDisName() {
            return disName;
        }

        public void setDisName(String disName) {
            this.disName = disName;
        }

        public String getLdbm() {
            return ldbm;
        }

        public void setLdbm(String ldbm) {
            this.ldbm = ldbm;
        }

        public String getXzqhbm() {
            return xzqhbm;
        }

        public void setXzqhbm(String xzqhbm) {
            this.xzqhbm = xzqhbm;
        }

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Double getLon() {
            return lon;
        }

        public void setLon(Double lon) {
            this.lon = lon;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<MImageInfo> getImgFilesList() {
            return imgFilesList;
        }

        /**
         * Stores the given reference as it is, so the caller and this point share one list
         * afterwards; passing null leaves getImgFilesList returning null.
         */
        public void setImgFilesList(List<MImageInfo> imgFilesList) {
            this.imgFilesList = imgFilesList;
        }

        public List<MImageInfo> getVideoFilesList() {
            return videoFilesList;
        }

        public void setVideoFilesList(List<MImageInfo> videoFilesList) {
            this.videoFilesList = videoFilesList;
        }

        public List<AudioEntity> getAudioFilesList() {
            return audioFilesList;
        }

        public void setAudioFilesList(List<AudioEntity> audioFilesList) {
            this.audioFilesList = audioFilesList;
        }

        public String getPointTag() {
            return pointTag;
        }

        public void setPointTag(String pointTag) {
            this.pointTag = pointTag;
        }

        public List<MAccPointSsxmInfo> getItemList() {
            return itemList;
        }

        public void setItemList(List<MAccPointSsxmInfo> itemList) {
            this.itemList = itemList;
        }
    }

    /**
     * 损失项目
     */
    public static final class MAccPointSsxmInfo implements Serializable{
        /**
         * An item has no id of its own beyond lossId and the shared-name fields; caseNo, ldbm and
         * zh here are independent of the parent point's values.
         */
        private String bz;
        private String repairPlan;
        private String caseNo;
        private String lossId;
        private String ldbm;
        private String zh;
        private String ssxmFirst;
        private String ssxmSecond;
        private String uiType;
        /**
         * Length, width and height are kept as strings exactly as received, so converting them to
         * numbers is up to the caller, and a blank or non-numeric value is not rejected here.
         */
        private String length;
        private String width;
        private String height;
        private String highType;
        private String checkSsl;
        private String coverFlag;
        private String checkCrowid;
        /**
         * price is a string while totalPrice below is a primitive double that starts at 0.0 and
         * changes only through setTotalPrice; no method here derives one from the other.
         */
        private String price;
        private double totalPrice;
        private String unit;
        /**
         * Boxed like the point's position, so an item can lack coordinates; check for null before
         * unboxing.
         */
        private Double lon;
        private Double lat;
        private String ssxTag;
        /**
         * Unlike MAccPointInfo, an item carries only images, with no video or audio list.
         */
        private List<MImageInfo> imgFilesList = new ArrayList<>();

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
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

        public String getCheckCrowid() {
            return checkCrowid;
        }

        public void setCheckCrowid(String checkCrowid) {
            this.checkCrowid = checkCrowid;
        }

        public String getLossId() {
            return lossId;
        }

        public void setLossId(String lossId) {
            this.lossId = lossId;
        }

        public String getUiType() {
            return uiType;
        }

        public void setUiType(String uiType) {
            this.uiType = uiType;
        }

        public String getSsxmFirst() {
            return ssxmFirst;
        }

        public void setSsxmFirst(String ssxmFirst) {
            this.ssxmFirst = ssxmFirst;
        }

        public String getSsxmSecond() {
            return ssxmSecond;
        }

        public void setSsxmSecond(String ssxmSecond) {
            this.ssxmSecond = ssxmSecond;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getHighType() {
            return highType;
        }

        public void setHighType(String highType) {
            this.highType = highType;
        }

        public String getCheckSsl() {
            return checkSsl;
        }

        public void setCheckSsl(String checkSsl) {
            this.checkSsl = checkSsl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        /**
         * The stored total is not checked against price or the sizes, so callers that change those
         * must update it themselves to keep them consistent.
         */
        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Double getLon() {
            return lon;
        }

        public void setLon(Double lon) {
            this.lon = lon;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public String getCoverFlag() {
            return coverFlag;
        }

        public void setCoverFlag(String coverFlag) {
            this.coverFlag = coverFlag;
        }


        public String getRepairPlan() {
            return repairPlan;
        }

        public void setRepairPlan(String repairPlan) {
            this.repairPlan = repairPlan;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getSsxTag() {
            return ssxTag;
        }

        public void setSsxTag(String ssxTag) {
            this.ssxTag = ssxTag;
        }

        public List<MImageInfo> getImgFilesList() {
            return imgFilesList;
        }

        /**
         * Like the point-level setter, this stores the caller's list reference, null included, so
         * later changes through either reference show in both.
         */
        public void setImgFilesList(List<MImageInfo> imgFilesList) {
            this.imgFilesList = imgFilesList;
        }
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getSurveyInfoName() {
        return surveyInfoName;
    }

    public void setSurveyInfoName(String surveyInfoName) {
        this.surveyInfoName = surveyInfoName;
    }

    public String getBxgsckyj() {
        return bxgsckyj;
    }

    public void setBxgsckyj(String bxgsckyj) {
        this.bxgsckyj = bxgsckyj;
    }

    public String getCkryqzImg() {
        return ckryqzImg;
    }

    public void setCkryqzImg(String ckryqzImg) {
        this.ckryqzImg = ckryqzImg;
    }

    public String getBxryqzImg() {
        return bxryqzImg;
    }

    public void setBxryqzImg(String bxryqzImg) {
        this.bxryqzImg = bxryqzImg;
    }

    public String getBxryYj() {
        return bxryYj;
    }

    public void setBxryYj(String bxryYj) {
        this.bxryYj = bxryYj;
    }

    public String getXcdbName() {
        return xcdbName;
    }

    public void setXcdbName(String xcdbName) {
        this.xcdbName = xcdbName;
    }

    public String getXcdbTime() {
        return xcdbTime;
    }

    public void setXcdbTime(String xcdbTime) {
        this.xcdbTime = xcdbTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCkyName() {
        return ckyName;
    }

    public void setCkyName(String ckyName) {
        this.ckyName = ckyName;
    }

    public int getQrdType() {
        return qrdType;
    }

    public void setQrdType(int qrdType) {
        this.qrdType = qrdType;
    }

    /**
     * Returns the stored list itself, so points added through it become part of this report and of
     * anything serialized from it afterwards.
     */
    public List<MAccPointInfo> getAppAccPointInfoList() {
        return appAccPointInfoList;
    }

    /**
     * Replaces the whole point list with the given reference; a null here makes
     * getAppAccPointInfoList return null, not an empty list.
     */
    public void setAppAccPointInfoList(List<MAccPointInfo> appAccPointInfoList) {
        this.appAccPointInfoList = appAccPointInfoList;
    }
}
