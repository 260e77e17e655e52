/*
 * Holds one loss-assessment record as strings and derives display text from them for a list row.
 * Most display choices branch on source: the value "2" selects the 已核验 label, green colours, the
 * string case_loss_assess_textview_004 and verificationPer, and any other value, null included,
 * selects 已查勘, blue, the common survey string and surveyor. The case number is split into a head
 * and its last four characters so the two parts can be shown separately.
 */
package com.mellano.module_case_loss_assess.entity;

import android.app.Activity;

import com.mellano.module_case_loss_assess.R;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

public class CaseLossAssess implements Serializable {

    private String lossAssessmentAmount;
    private String caseNo;
    private String status;
    private String routeCode;
    private String routeName;
    private String surveyor;
    private String verificationPer;
    private String lossAssessmentTime;
    private String lossAssessmentFinishTime;
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLossAssessmentAmount() {
        return lossAssessmentAmount;
    }

    public void setLossAssessmentAmount(String lossAssessmentAmount) {
        this.lossAssessmentAmount = lossAssessmentAmount;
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

    public String getSurveyor() {
        return surveyor;
    }

    public void setSurveyor(String surveyor) {
        this.surveyor = surveyor;
    }

    public String getVerificationPer() {
        return verificationPer;
    }

    public void setVerificationPer(String verificationPer) {
        this.verificationPer = verificationPer;
    }

    public String getLossAssessmentTime() {
        return lossAssessmentTime;
    }

    public void setLossAssessmentTime(String lossAssessmentTime) {
        this.lossAssessmentTime = lossAssessmentTime;
    }

    public String getLossAssessmentFinishTime() {
        return lossAssessmentFinishTime;
    }

    public void setLossAssessmentFinishTime(String lossAssessmentFinishTime) {
        this.lossAssessmentFinishTime = lossAssessmentFinishTime;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * For "AB123456" this returns "AB12". A case number of four characters or fewer, or an empty
     * one, gives "".
     */
    public String getCaseNoBefore() {
        if (!StringUtils.isEmpty(caseNo) && caseNo.length() > 4) {
            return caseNo.substring(0, caseNo.length() - 4);
        }
        return "";
    }

    /**
     * Pairs with getCaseNoBefore: "AB123456" gives "3456", and the same short or empty input gives
     * "".
     */
    public String getCaseNoLast() {
        if (!StringUtils.isEmpty(caseNo) && caseNo.length() > 4) {
            return caseNo.substring(caseNo.length() - 4);
        }
        return "";
    }

    public String getRouteInfo() {
        return StringUtils.replaceNullBlank(routeName) + " "
                + StringUtils.replaceNullBlank(routeCode);
    }

    /**
     * Parses the amount to a double, formats it as money, passes the result through
     * replaceNullZero, and then combines it with the 元 suffix.
     */
    public String getMoney() {
        return StringUtils.formatString(StringUtils.replaceNullZero(StringUtils.showMoney(StringUtils.getDoubleByString(lossAssessmentAmount))),"元");

    }

    public String getFlags() {
        if ("2".equals(source)) {
            return "已核验";
        }
        return "已查勘";
    }

    /**
     * The 1A alpha byte in front of the text colour produces a faint tint of the same hue as
     * getFlagsTextColor.
     */
    public String getFlagsBgColor() {
        if ("2".equals(source)) {
            return "#1A00B578";
        }
        return "#1A2C68FF";
    }

    public String getFlagsTextColor() {
        if ("2".equals(source)) {
            return "#00B578";
        }
        return "#2C68FF";
    }

    /**
     * Returns the literal 标题： when no Activity is given, because the resource strings need one to
     * resolve.
     */
    public String getPeopleTitle(Activity activity) {
        if (activity != null) {
            if ("2".equals(source)) {
                return activity.getString(R.string.case_loss_assess_textview_004);
            }
            return activity.getString(com.mellano.module_common.R.string.reported_info_survey);
        }
        return "标题：";
    }
    public String getPeopleContent() {
        if ("2".equals(source)) {
           return verificationPer;
        }
        return surveyor;
    }
}
