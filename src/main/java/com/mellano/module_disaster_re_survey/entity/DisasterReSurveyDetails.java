/*
 * Holds one re-survey point as the server returns it, with nested types for its loss items, its
 * earlier re-surveys and the files attached to all of them. Every class here implements
 * Serializable because Java serialization walks the whole object graph, and one non-serializable
 * nested object would make writing the point fail. LossItem and ReSurveyInfo each carry an expand
 * flag that is view state, not server data; it starts false and changes only through setExpand.
 * Each getTitle builds an item's header text from that item's own fields.
 */
package com.mellano.module_disaster_re_survey.entity;

import android.text.TextUtils;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One re-survey point as resurvey/getAppDetailVo and resurvey/getAppLocationVo return it: the case,
 * the point with its photos, the loss items of the survey (appCheckVos) and the earlier re-surveys
 * (appResurveyDetailVos).
 */
public class DisasterReSurveyDetails implements Serializable {
    // 案件编号
    private String caseNo;
    // 报案时间
    private String reportTime;
    // 结案日期
    private String endCaseDate;
    // 地址
    private String address;
    // 线路名称
    private String routeName;
    // 线路编码
    private String routeCode;
    // 桩号
    private String zh;
    // 灾害类型
    private String disasterType;
    // 点位照片
    private List<FileEntity> files;
    // 损失项
    private List<LossItem> appCheckVos;
    // 复勘记录
    private List<ReSurveyInfo> appResurveyDetailVos;

    /**
     * The accessors below store and return their fields unchanged, with no null or format checks,
     * so times, dates and the stake number stay the strings that were received.
     */
    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getEndCaseDate() {
        return endCaseDate;
    }

    public void setEndCaseDate(String endCaseDate) {
        this.endCaseDate = endCaseDate;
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

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getDisasterType() {
        return disasterType;
    }

    public void setDisasterType(String disasterType) {
        this.disasterType = disasterType;
    }

    /**
     * The same FileEntity type is used for the point, for each loss item and for each re-survey,
     * so one photo display can handle all three; the list stays null until it is set.
     */
    public List<FileEntity> getFiles() {
        return files;
    }

    public void setFiles(List<FileEntity> files) {
        this.files = files;
    }

    public List<LossItem> getAppCheckVos() {
        return appCheckVos;
    }

    public void setAppCheckVos(List<LossItem> appCheckVos) {
        this.appCheckVos = appCheckVos;
    }

    public List<ReSurveyInfo> getAppResurveyDetailVos() {
        return appResurveyDetailVos;
    }

    public void setAppResurveyDetailVos(List<ReSurveyInfo> appResurveyDetailVos) {
        this.appResurveyDetailVos = appResurveyDetailVos;
    }

    /**
     * One loss item of the survey, shown collapsed under its title with its photos.
     */
    public static class LossItem implements Serializable {
        /**
         * fatherProject and project are combined by getTitle, and either may be null or empty.
         */
        private String fatherProject;
        private String project;
        private List<FileEntity> files;
        /**
         * View state only: it is false by default, so each loss item starts collapsed until
         * setExpand(true) is called.
         */
        private boolean expand;

        /**
         * "father(project)" with both parts set, else the one that is set, as in the case loss
         * assess items.
         */
        public String getTitle() {
            // TextUtils.isEmpty treats null and "" alike, so each check covers both missing and
            // blank values; for example, "路面" and "坍塌" give "路面(坍塌)".
            if (!TextUtils.isEmpty(fatherProject) && !TextUtils.isEmpty(project)) {
                return fatherProject + "(" + project + ")";
            }
            // This branch runs when only project is set or when neither is; in the second case
            // project's own null or "" is returned.
            if (TextUtils.isEmpty(fatherProject)) {
                return project;
            }
            // Reached only when fatherProject is non-empty and project is empty.
            return fatherProject;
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

        public List<FileEntity> getFiles() {
            return files;
        }

        public void setFiles(List<FileEntity> files) {
            this.files = files;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    /**
     * One earlier re-survey: what was repaired, when, at what cost, by whom, with its photos.
     */
    public static class ReSurveyInfo implements Serializable {
        // 复勘次数
        private String cs;
        // 复勘时间
        private String resurveyTime;
        // 复勘人
        private String operator;
        // 修复情况（已修复、修复中、未修复）
        private String repair;
        // 修复时间
        private String repairTime;
        // 修复费用
        private String repairCost;
        // 说明
        private String remarks;
        /**
         * Photos of this re-survey, kept apart from the point's own files list.
         */
        private List<FileEntity> files;
        /**
         * Starts false like LossItem.expand, so each earlier re-survey starts collapsed.
         */
        private boolean expand;

        /**
         * "第2次复勘" for cs "2", the label the editor shows for the same count.
         */
        public String getTitle() {
            // cs stays the text the server sent and is converted through
            // StringUtils.getIntByString only here, so the label shows that method's integer
            // rather than the raw string.
            return "第" + StringUtils.getIntByString(cs) + "次复勘";
        }

        public String getCs() {
            return cs;
        }

        public void setCs(String cs) {
            this.cs = cs;
        }

        public String getResurveyTime() {
            return resurveyTime;
        }

        public void setResurveyTime(String resurveyTime) {
            this.resurveyTime = resurveyTime;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getRepair() {
            return repair;
        }

        public void setRepair(String repair) {
            this.repair = repair;
        }

        public String getRepairTime() {
            return repairTime;
        }

        public void setRepairTime(String repairTime) {
            this.repairTime = repairTime;
        }

        public String getRepairCost() {
            return repairCost;
        }

        public void setRepairCost(String repairCost) {
            this.repairCost = repairCost;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<FileEntity> getFiles() {
            return files;
        }

        public void setFiles(List<FileEntity> files) {
            this.files = files;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    /**
     * A stored file; type tells the re-survey photos ("25") from its other attachments ("26").
     */
    public static class FileEntity implements Serializable {
        /**
         * id and filePath are kept as strings exactly as received; nothing here checks or resolves
         * the path.
         */
        private String id;
        private String filePath;
        /**
         * A string code, so code that filters photos must compare it as text, for example
         * "25".equals(type), not as a number.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
