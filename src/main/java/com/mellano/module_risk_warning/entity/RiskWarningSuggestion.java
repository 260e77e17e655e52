package com.mellano.module_risk_warning.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One disposal suggestion row: a title (the transportation type, or one suggestion sentence) and
 * the sentences under it.
 */
public class RiskWarningSuggestion implements Serializable {

    private String title;
    private List<RiskWarningSuggestion> children;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RiskWarningSuggestion> getChildren() {
        return children;
    }

    public void setChildren(List<RiskWarningSuggestion> children) {
        this.children = children;
    }
}
