/*
 * Holds four string values that CaseMatchPopupWindow keeps after resetData and that
 * CaseMatchModel.createCaseNo sends as the routeCode, zh, jd and wd query parameters when a case
 * number is created. It is Serializable, so it can be carried in a Bundle or Intent extras.
 */
package com.mellano.module_common.business_module.case_match.entity;

import java.io.Serializable;

/**
 * @function: 案件匹配对象
 */

public class CaseMatch implements Serializable {
    // 桩号
    private String matchZh;
    // 经度
    private String matchJd;
    // 纬度
    private String matchWd;
    // 路线编码
    private String matchRouteCode;

    /**
     * 桩号
     */
    public String getMatchZh() {
        // Returned as stored; createCaseNo removes K and k and turns + into . before sending, so
        // the value here can keep its displayed form.
        return matchZh;
    }

    public void setMatchZh(String matchZh) {
        this.matchZh = matchZh;
    }

    /**
     * 经度
     */
    public String getMatchJd() {
        return matchJd;
    }

    public void setMatchJd(String matchJd) {
        this.matchJd = matchJd;
    }

    /**
     * 纬度
     */
    public String getMatchWd() {
        return matchWd;
    }

    public void setMatchWd(String matchWd) {
        this.matchWd = matchWd;
    }

    /**
     * 路线编码
     */
    public String getMatchRouteCode() {
        return matchRouteCode;
    }

    public void setMatchRouteCode(String matchRouteCode) {
        this.matchRouteCode = matchRouteCode;
    }
}
