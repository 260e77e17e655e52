/*
 * Serializable holder for one damaged item's details, filled and read through plain getters and
 * setters. It keeps the parent and item project names, the route, zh, ssl with its unit, a repair
 * plan, remarks, and two lists of file references. Every scalar is a String, so nothing here
 * parses or checks ssl as a number. Each file entry is a nested FileEntity holding only a path.
 */
package com.mellano.module_completion_acceptance.entity;

import java.io.Serializable;
import java.util.List;

// 挖坏项
public class CompletionAcceptanceLossItemDetails implements Serializable {

    private String fatherProject;  //一级项目名称
    private String project; //项目名称
    private String routeName; //线路名称
    private String routeCode; //线路编码
    private String zh; //桩号
    /**
     * Stored as text; any numeric parsing is left to callers, which must cope with null or
     * non-numeric values.
     */
    private String ssl; //数量量
    private String unit; //单位
    private String repairPlan; //修复方案
    private String remarks; //备注

    /**
     * Null until setLocationFileVos is called. The getter returns this same list reference, so
     * changes a caller makes to it show up in this object.
     */
    private List<FileEntity> locationFileVos; //附件

    private List<FileEntity> checkFileVos; //核查照片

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

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getSsl() {
        return ssl;
    }

    public void setSsl(String ssl) {
        this.ssl = ssl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRepairPlan() {
        return repairPlan;
    }

    public void setRepairPlan(String repairPlan) {
        this.repairPlan = repairPlan;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<FileEntity> getLocationFileVos() {
        return locationFileVos;
    }

    public void setLocationFileVos(List<FileEntity> locationFileVos) {
        this.locationFileVos = locationFileVos;
    }

    public List<FileEntity> getCheckFileVos() {
        return checkFileVos;
    }

    public void setCheckFileVos(List<FileEntity> checkFileVos) {
        this.checkFileVos = checkFileVos;
    }

    /**
     * Static, so an entry holds no reference to an enclosing object. It must be Serializable,
     * because Java serialization of the outer object also writes the FileEntity objects in both
     * lists and would fail on a non-serializable element.
     */
    public static class FileEntity implements Serializable {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

    }

}
