/*
 * Bundles the identifiers of one point with the loss values to be saved for each of its items. Its
 * nested LossItem is a separate, smaller type from CaseLossAssessDetails.LossItem despite sharing
 * the name. It keeps only the degree, amount, the two unit prices, the basis and a pair of ids,
 * and has no files, titles or expand state. Every field is a plain string or list with an accessor
 * pair, and nothing is derived or checked.
 */
package com.mellano.module_case_loss_assess.entity;

import java.io.Serializable;
import java.util.List;

public class CaseLossAssessEditor implements Serializable {
    private String ldbm;
    private String caseNo;
    private String accidentPointId;
    private String zh;
    private String address;
    /**
     * Left as set by the caller. The class gives no default and does not copy the list.
     */
    private List<LossItem> itemList;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<LossItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<LossItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * All values, amounts and prices included, are kept as strings and are not parsed or validated
     * here.
     */
    public static class LossItem implements Serializable {
        private String decideCrowid;
        private String checkCrowid;
        private String lossDegree;
        private String lossAmount;
        private String lossStandardUnitPrice;
        private String lossQuotaUnitPrice;
        private String lossAssessmentBasis;

        public String getCheckCrowid() {
            return checkCrowid;
        }

        public void setCheckCrowid(String checkCrowid) {
            this.checkCrowid = checkCrowid;
        }

        public String getDecideCrowid() {
            return decideCrowid;
        }

        public void setDecideCrowid(String decideCrowid) {
            this.decideCrowid = decideCrowid;
        }

        public String getLossQuotaUnitPrice() {
            return lossQuotaUnitPrice;
        }

        public void setLossQuotaUnitPrice(String lossQuotaUnitPrice) {
            this.lossQuotaUnitPrice = lossQuotaUnitPrice;
        }

        public String getLossDegree() {
            return lossDegree;
        }

        public void setLossDegree(String lossDegree) {
            this.lossDegree = lossDegree;
        }

        public String getLossAmount() {
            return lossAmount;
        }

        public void setLossAmount(String lossAmount) {
            this.lossAmount = lossAmount;
        }

        public String getLossAssessmentBasis() {
            return lossAssessmentBasis;
        }

        public void setLossAssessmentBasis(String lossAssessmentBasis) {
            this.lossAssessmentBasis = lossAssessmentBasis;
        }

        public String getLossStandardUnitPrice() {
            return lossStandardUnitPrice;
        }

        public void setLossStandardUnitPrice(String lossStandardUnitPrice) {
            this.lossStandardUnitPrice = lossStandardUnitPrice;
        }
    }
}
