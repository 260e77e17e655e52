/*
 * Describes one affected point of a warning, with its name, number, stake and type held as
 * strings, plus a list of nested DisposalSuggestion records that each pair a transportation type
 * with suggestion text.
 */
package com.mellano.module_risk_warning.entity;

import java.io.Serializable;
import java.util.List;

public class RiskWarningPoint implements Serializable {

    private String zhName, zhNo, stake, zhType;

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public String getZhNo() {
        return zhNo;
    }

    public void setZhNo(String zhNo) {
        this.zhNo = zhNo;
    }

    public String getStake() {
        return stake;
    }

    public void setStake(String stake) {
        this.stake = stake;
    }

    public String getZhType() {
        return zhType;
    }

    public void setZhType(String zhType) {
        this.zhType = zhType;
    }

    /**
     * The getter hands back the same list object that was set, so it is null until set and callers
     * share that instance.
     */
    private List<DisposalSuggestion> insWarningSuggestionVos;

    public List<DisposalSuggestion> getInsWarningSuggestionVos() {
        return insWarningSuggestionVos;
    }

    public void setInsWarningSuggestionVos(List<DisposalSuggestion> insWarningSuggestionVos) {
        this.insWarningSuggestionVos = insWarningSuggestionVos;
    }

    /**
     * Being static, a suggestion is created and serialized without an enclosing point; each one
     * holds two strings only.
     */
    public static class DisposalSuggestion implements Serializable {

        private String transportationType, disposeSuggestions;

        public String getTransportationType() {
            return transportationType;
        }

        public void setTransportationType(String transportationType) {
            this.transportationType = transportationType;
        }

        public String getDisposeSuggestions() {
            return disposeSuggestions;
        }

        public void setDisposeSuggestions(String disposeSuggestions) {
            this.disposeSuggestions = disposeSuggestions;
        }
    }
}
