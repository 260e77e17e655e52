/*
 * Holds one reported damage record as a serializable data object: status, position along a route,
 * survey contacts, audit opinion, panorama images and a list of loss entries. Most members are
 * plain getters and setters. getAddress, getAddressWithZh and getOccurTime build display text
 * instead of returning their stored field as it is. Nested LossItem objects carry each entry's
 * project, price, dimensions, amount, unit, note and images, all as strings, with no parsing or
 * arithmetic here.
 */
package com.mellano.module_common.business_module.reported_damage;

import com.mellano.module_common.entity.MImageInfo;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportDamageDetailed implements Serializable {
    private String crowid; // 唯一标志
    private String status; // 状态码
    private String statusName; // 状态名称

    /* 上报详情-基本信息 */
    private String address; // 地点
    private String xzqhbm; // 地点Code
    private String routeName; // 路线名称
    private String routeCode; // 路线编码
    private String ldbm; // 路段码
    private String belongYear; // 年度
    private String lon; // 经度
    private String lat; // 纬度
    private String stake; // 桩号
    private String occurReason; // 成因
    private String reportPerson; // 上报主体
    private String surveyUserName; // 调查人员姓名
    private String surveyUserPhone; // 调查人员手机号
    private String phone; // 联系电话
    private String unit; // 调查单位
    private String occurTime; // 发生时间
    private String disName; // 地名

    private String auditOpinion; // 审核意见

    /**
     * Starts as an empty list from the constructor; setReportPanoramaFileList can replace it with
     * any list, including null.
     */
    private List<MImageInfo> reportPanoramaFileList;
    /**
     * Unlike the panorama list, the constructor does not create this one, so it is null until
     * setReportItemList is called.
     */
    private List<LossItem> reportItemList; // 损失类型及单价核算

    private boolean canBack; // 是否能撤回

    private boolean isSelect; // 是否选中

    /**
     * Does not return the address field. It joins routeName and routeCode, each passed through
     * StringUtils.replaceNullBlank, with one space between them, so the space is present even when
     * both are unset.
     */
    public String getAddress() {
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(routeCode);
    }

    /**
     * Same as getAddress with the stake appended after a second space, giving "name code stake".
     */
    public String getAddressWithZh() {
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(routeCode) + " " + StringUtils.replaceNullBlank(stake);
    }

    /**
     * Formats the raw value each time it is called. An empty value gives "". Otherwise every "T"
     * becomes a space, and a result longer than 19 characters keeps only its first 19.
     */
    public String getOccurTime() {
        if (StringUtils.isEmpty(occurTime)) return "";
        String time = occurTime.replace("T", " ");
        if (StringUtils.isEmpty(time)) return occurTime;
        // A value of 25 characters is cut to 19, and one of 19 or fewer is returned whole after
        // the replacement.
        return time.length() > 19 ? time.substring(0, 19) : time;
    }

    /**
     * Creates only the panorama list, so that getter is not null on a fresh object; reportItemList
     * stays null.
     */
    public ReportDamageDetailed() {
        reportPanoramaFileList = new ArrayList<>();
    }

    public boolean isCanBack() {
        return canBack;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCrowid() {
        return crowid;
    }

    public void setCrowid(String crowid) {
        this.crowid = crowid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * getAddress never reads the value stored here; it builds its text from routeName and
     * routeCode.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getXzqhbm() {
        return xzqhbm;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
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

    public String getLdbm() {
        return ldbm;
    }

    public void setLdbm(String ldbm) {
        this.ldbm = ldbm;
    }

    public String getBelongYear() {
        return belongYear;
    }

    public void setBelongYear(String belongYear) {
        this.belongYear = belongYear;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getStake() {
        return stake;
    }

    public void setStake(String stake) {
        this.stake = stake;
    }

    public String getOccurReason() {
        return occurReason;
    }

    public void setOccurReason(String occurReason) {
        this.occurReason = occurReason;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getSurveyUserName() {
        return surveyUserName;
    }

    public void setSurveyUserName(String surveyUserName) {
        this.surveyUserName = surveyUserName;
    }

    public String getSurveyUserPhone() {
        return surveyUserPhone;
    }

    public void setSurveyUserPhone(String surveyUserPhone) {
        this.surveyUserPhone = surveyUserPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Stores the string unchanged; the "T" replacement and the 19-character cut happen in
     * getOccurTime, so the field keeps the original text.
     */
    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    /**
     * Returns the stored list object itself, so adding to or removing from it changes this record.
     */
    public List<MImageInfo> getReportPanoramaFileList() {
        return reportPanoramaFileList;
    }

    public void setReportPanoramaFileList(List<MImageInfo> reportPanoramaFileList) {
        this.reportPanoramaFileList = reportPanoramaFileList;
    }

    public List<LossItem> getReportItemList() {
        return reportItemList;
    }

    public void setReportItemList(List<LossItem> reportItemList) {
        this.reportItemList = reportItemList;
    }

    /**
     * One loss entry of a report. It is a static nested class, so it holds no reference to an
     * enclosing record and can be created on its own.
     */
    public static class LossItem implements Serializable {
        private String crowid; // 新增编辑 用到
        private String operateType; // 新增编辑 操作类型

        private String fatherProject; // 项目父级编码
        private String lossItem; // 项目（水毁损失类型）
        /**
         * Price and the fields below are kept as text; nothing here checks that they are numeric
         * or works out a loss from price and dimensions.
         */
        private String price; // 单价

        private String length; // 体积-长
        private String width; // 体积-宽
        private String height; // 体积-高

        private String lossSize; // 损失量
        private String lossUnit; // 损失量单位

        private String lossId; // 水毁损失ID

        private String uiType; // 对应的界面类型
        private String bz; // 备注

        /**
         * Has no initial list, so it is null until setItemFileList is called.
         */
        private List<MImageInfo> itemFileList; // 图片列表

        public String getCrowid() {
            return crowid;
        }

        public void setCrowid(String crowid) {
            this.crowid = crowid;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public String getFatherProject() {
            return fatherProject;
        }

        public void setFatherProject(String fatherProject) {
            this.fatherProject = fatherProject;
        }

        public String getLossItem() {
            return lossItem;
        }

        public void setLossItem(String lossItem) {
            this.lossItem = lossItem;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getLossSize() {
            return lossSize;
        }

        public void setLossSize(String lossSize) {
            this.lossSize = lossSize;
        }

        public String getLossUnit() {
            return lossUnit;
        }

        public void setLossUnit(String lossUnit) {
            this.lossUnit = lossUnit;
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

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public List<MImageInfo> getItemFileList() {
            return itemFileList;
        }

        public void setItemFileList(List<MImageInfo> itemFileList) {
            this.itemFileList = itemFileList;
        }
    }
}
