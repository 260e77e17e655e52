/*
 * Holds one repair project of a verification task as plain text fields: its task and case, the
 * first-level and second-level project names, route and location fields that mirror those of
 * CompletionAcceptancePoint, the repaired quantity and dimensions, and its after-repair photos.
 * Three getters build display text from these fields, and only getLookLossItemTitle makes a
 * choice, based on caseNo alone. Photos are held in two separate forms: one JSON string covering
 * all photos, and lists covering only the uploaded ones.
 */
package com.mellano.module_completion_acceptance.entity;

import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_completion_acceptance.CompletionAcceptanceUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 核验任务的一个修复项目（损失项），新增、编辑、回显与列表共用
 */
public class CompletionAcceptanceLossItem implements Serializable {
    private String id; // 修复项目ID
    private String verificationId; // 核验任务ID
    private String caseNo; // 案件号
    private String verificationName; // 核验任务名称
    private String fatherProject; // 一级项目名称
    private String project; // 项目名称
    private String routeName; // 路线名称
    private String routeCode; // 路线编码
    private String sectionCode; // 路段编码
    private String locationId; // 出险点ID
    /**
     * Coordinates stay as text here; nothing in this class parses or checks them.
     */
    private String jd; // 经度
    private String wd; // 纬度
    private String zh; // 桩号
    /**
     * Kept as text; nothing in this class checks which of the two values it holds.
     */
    private String repairType; // 修复类型 1/2
    private String repairQuantity; // 修复数量
    private String unit; // 单位
    private String uiType; // 损失量核定方式
    private String length; // 长
    private String width; // 宽
    private String height; // 高
    private String remarks; // 备注
    /**
     * Local and uploaded photos share this one string, while fileIds and fileVos cover only the
     * uploaded ones, so the two forms can differ until the local photos are uploaded.
     */
    private String imgFileJson; // 修复后照片（本地与已上传），提交时先上传本地照片
    /**
     * Both list getters return the stored reference, so a caller that adds to the returned list
     * changes this item. A null list is stored as given.
     */
    private List<String> fileIds; // 已上传修复后照片的文件ID
    private List<MImageInfo> fileVos; // 已上传的修复后照片
    /**
     * Defaults to false, so an item whose setNewAdd is never called counts as an existing project
     * being edited.
     */
    private boolean newAdd; // 新增（true）或编辑已有项目（false）

    /**
     * Joins route name and route code with one space, passing each through replaceNullBlank first.
     * The space is added whatever either part holds.
     */
    public String getRouteInfo() {
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(routeCode);
    }

    /**
     * 修复数量连同单位，例如 "18m²"
     */
    public String getRepairQuantityInfo() {
        // No separator is put between the two parts, and both are text, so no number formatting
        // happens: a stored "18.50" stays "18.50".
        return StringUtils.replaceNullBlank(repairQuantity) + StringUtils.replaceNullBlank(unit);
    }

    /**
     * 查看原损失明细的标题：已匹配案件的核验看查勘明细，未匹配案件（由报损转来）看报损明细
     */
    public String getLookLossItemTitle() {
        // No other field affects the title, so changing caseNo on an item switches which of the
        // two titles it returns.
        return StringUtils.isEmpty(caseNo) ? CompletionAcceptanceUtils.TITLE_REPORT_DAMAGE
                : CompletionAcceptanceUtils.TITLE_SURVEY;
    }

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVerificationId() {
        return verificationId;
    }

    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getVerificationName() {
        return verificationName;
    }

    public void setVerificationName(String verificationName) {
        this.verificationName = verificationName;
    }

    public String getFatherProject() {
        return fatherProject;
    }

    public void setFatherProject(String fatherProject) {
        this.fatherProject = fatherProject;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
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

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public String getRepairQuantity() {
        return repairQuantity;
    }

    public void setRepairQuantity(String repairQuantity) {
        this.repairQuantity = repairQuantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getImgFileJson() {
        return imgFileJson;
    }

    public void setImgFileJson(String imgFileJson) {
        this.imgFileJson = imgFileJson;
    }

    public List<String> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }

    public List<MImageInfo> getFileVos() {
        return fileVos;
    }

    public void setFileVos(List<MImageInfo> fileVos) {
        this.fileVos = fileVos;
    }
}
