/*
 * Carries the details of one assessed point: location, route, disaster type and files, plus a list
 * of LossItem entries, each of which derives its own display text. The route line is built the
 * same way as in the list model: route name, a space, then route code. LossItem answers some
 * questions according to a source argument: "2" reads repairQuantity instead of ssl, and "1" hides
 * the repair type. pointExpand, expand and action are booleans that start as false. FileEntity
 * pairs a file path with its id, and is used both for the point as a whole and for each item.
 */
package com.mellano.module_case_loss_assess.entity;

import android.text.TextUtils;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.List;

public class CaseLossAssessDetails implements Serializable {
    private double wd;
    private double jd;
    private String address;
    private String locationId;
    private String checkCount;
    private String  disasterType;
    private String zh;
    private String routeCode;
    private String routeName;
    private String regionName;
    private String status;
    private List<LossItem> appLossCheckVos;
    private List<FileEntity> files;
    private boolean pointExpand;

    /**
     * Each half goes through replaceNullBlank, and the two results are always joined by a space.
     */
    public String getRouteInfo() {
        return StringUtils.replaceNullBlank(routeName) + " "
                + StringUtils.replaceNullBlank(routeCode);
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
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

    public String getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(String checkCount) {
        this.checkCount = checkCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isPointExpand() {
        return pointExpand;
    }

    public void setPointExpand(boolean pointExpand) {
        this.pointExpand = pointExpand;
    }

    public List<FileEntity> getFiles() {
        return files;
    }

    public void setFiles(List<FileEntity> files) {
        this.files = files;
    }

    public List<LossItem> getAppLossCheckVos() {
        return appLossCheckVos;
    }

    public void setAppLossCheckVos(List<LossItem> appLossCheckVos) {
        this.appLossCheckVos = appLossCheckVos;
    }

    /**
     * Holds one loss line. Its prices and amount stay as strings and are parsed only when a
     * display value is needed.
     */
    public static class LossItem implements Serializable {
        private String decideId;
        private String checkId;
        private String fatherProject;
        private String project;
        private String unit;
        private String repairQuantity;
        private String lossDegree;
        private String lossAmount;
        private String lossStandardUnitPrice;
        private String lossQuotaUnitPrice;
        private String lossAssessmentBasis;
        private List<FileEntity> files;
        private String ssl;
        private String repairType;
        private boolean expand;
        private boolean action;

        /**
         * An amount above zero, for example "1200", gives 定损金额：, the amount formatted by
         * showMoney, and 元. An amount of zero or less falls back to getTitle.
         */
        public String getDetailsTitle() {
            if (StringUtils.getDoubleByString(lossAmount) > 0) {
                return "定损金额："
                        + StringUtils.showMoney(StringUtils.getDoubleByString(lossAmount)) + "元";
            }
            return getTitle();
        }

        /**
         * Both parts present gives "father(project)", for example "Road(Slope)". If fatherProject
         * is empty, project is returned as it is, even when it is null or empty. If only project
         * is empty, fatherProject is returned.
         */
        public String getTitle() {
            if (!TextUtils.isEmpty(fatherProject) && !TextUtils.isEmpty(project)) {
                return fatherProject + "(" + project + ")";
            }
            if (TextUtils.isEmpty(fatherProject)) {
                return project;
            }
            if (TextUtils.isEmpty(project)) {
                return fatherProject;
            }

            return "";
        }

        /**
         * Source "2" selects repairQuantity, and any other source selects ssl. Both are passed
         * through replaceNullBlank.
         */
        public String getSsl(String source) {
            return StringUtils.replaceNullBlank("2".equals(source) ? repairQuantity :ssl);
        }

        /**
         * Source "1" always gives "", whatever repairType holds. Otherwise repairType "1" and "2"
         * map to the two Chinese labels, and every other value gives "".
         */
        public String getRepairType(String source) {
            if ("1".equals(source)) {
                return "";
            }
            if ("1".equals(repairType)) {
                return "提升性修复";
            }
            if ("2".equals(repairType)) {
                return "恢复性修复";
            }
            return "";
        }

        /**
         * The standard price wins whenever it is not empty. Otherwise the quota price is returned
         * without any check, so it may be null.
         */
        public String getUnitPrice() {
            if (!StringUtils.isEmpty(lossStandardUnitPrice)) {
                return lossStandardUnitPrice;
            }
            return lossQuotaUnitPrice;
        }

        public String getDecideId() {
            return decideId;
        }

        public void setDecideId(String decideId) {
            this.decideId = decideId;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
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

        /**
         * Raw field accessor. The source-aware overload above is the one that can switch to
         * repairQuantity.
         */
        public String getSsl() {
            return ssl;
        }

        public void setSsl(String ssl) {
            this.ssl = ssl;
        }

        public String getRepairQuantity() {
            return repairQuantity;
        }

        public void setRepairQuantity(String repairQuantity) {
            this.repairQuantity = repairQuantity;
        }

        /**
         * Raw code stored in the field. getRepairType(String) turns it into a label.
         */
        public String getRepairType() {
            return repairType;
        }

        public void setRepairType(String repairType) {
            this.repairType = repairType;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getLossAmount() {
            return lossAmount;
        }

        public void setLossAmount(String lossAmount) {
            this.lossAmount = lossAmount;
        }

        public String getLossDegree() {
            return lossDegree;
        }

        public void setLossDegree(String lossDegree) {
            this.lossDegree = lossDegree;
        }

        public String getLossStandardUnitPrice() {
            return lossStandardUnitPrice;
        }

        public void setLossStandardUnitPrice(String lossStandardUnitPrice) {
            this.lossStandardUnitPrice = lossStandardUnitPrice;
        }

        public String getLossQuotaUnitPrice() {
            return lossQuotaUnitPrice;
        }

        public void setLossQuotaUnitPrice(String lossQuotaUnitPrice) {
            this.lossQuotaUnitPrice = lossQuotaUnitPrice;
        }

        public String getLossAssessmentBasis() {
            return lossAssessmentBasis;
        }

        public void setLossAssessmentBasis(String lossAssessmentBasis) {
            this.lossAssessmentBasis = lossAssessmentBasis;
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

        public boolean isAction() {
            return action;
        }

        public void setAction(boolean action) {
            this.action = action;
        }
    }

    /**
     * A file reference of a path and an id, with no derived values.
     */
    public static class FileEntity implements Serializable {
        private String filePath;
        private String id;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
