/*
 * Holds one survey case as read from JSON through Gson and passed around as a Serializable object,
 * and derives display strings from its raw fields. getAddress, getCaseNo, getCaseNoBefore,
 * getCaseNoLast and getTime format stored values instead of returning them as they are; the other
 * accessors return or store fields directly. getFilePath builds a name from its arguments and the
 * given item, not from this object's fields, combining route text or the creator name with the
 * current time. The upload and selection flags keep per-item list state next to the case data.
 */
package com.mellano.module_survey_task.entity;

import com.google.gson.annotations.SerializedName;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.CalendarUtils;

import java.io.Serializable;

public class MSurveyCase implements Serializable {

    private String address;//出险地
    @SerializedName("reportPerson")
    private String person;
    private String phone;
    @SerializedName("insurant")
    private String insurance;//被保险人
    private String occurTime;//出险时间
    private String caseReportTime;//报案时间
    private String uploadTime;//上传时间
    private String surveyName;
    private String surveyTime;
    private String claimNode;
    private String informant;
    private String policyNo;//保单号
    private String crowid;
    private String createBy;
    private String createByName;
    private String surveyBy;
    private String caseNo;//报案编号
    private String createDate;
    private String routeName;//出险路线
    private String routeCode;//出险桩号
    private String status;
    /**
     * Primitive doubles stay 0.0 when the JSON has no value for them, so a missing position cannot
     * be told apart from a zero one.
     */
    private double lon;
    private double lat;
    private String surveyInfoName;



    private String uploadErrorToast;

    /**
     * Defaults to true, so a case allows its upload action until setUploadCanAction(false) is
     * called.
     */
    private boolean uploadCanAction = true;
    private boolean isHasLocalTemStorage = false;
    private boolean isSelect = false;
    private String matchZh;
    private String matchJd;
    private String matchWd;
    private String matchRouteCode;

    /**
     * Built from routeName and routeCode joined by one space, each passed through
     * StringUtils.replaceNullBlank; the address field set through setAddress or JSON is not read
     * here.
     */
    public String getAddress() {
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(routeCode);
    }

    /**
     * Uses only the arguments. When routeName and zh are both empty, the name is the given item's
     * createByName, an underscore and CalendarUtils.getCurrentTime(), or just that time when item
     * is null. Otherwise it is routeName, an underscore and zh, so routeName "A1" with zh "B2"
     * gives "A1_B2". A null createByName is joined by Java as the text "null".
     */
    public String getFilePath(MSurveyCase item, String routeName, String zh) {
        String filepath;
        if (StringUtils.isEmpty(routeName) && StringUtils.isEmpty(zh)) {
            if (item != null) {
                filepath = item.createByName + "_" + CalendarUtils.getCurrentTime();
            } else {
                filepath = CalendarUtils.getCurrentTime();
            }
        } else {
            filepath = StringUtils.replaceNullBlank(routeName) + "_" + StringUtils.replaceNullBlank(zh);
        }

        return filepath;
    }

    /**
     * Together with getCaseNoLast this splits caseNo four characters from its end. For "CASE12345"
     * this returns "CASE1" and getCaseNoLast returns "2345", and joining the two gives caseNo
     * back. Both return "" when caseNo is reported empty or has four characters or fewer, so a
     * four-character number is not split at all.
     */
    public String getCaseNoBefore(){
        if (!StringUtils.isEmpty(caseNo)&&caseNo.length()>4){
            return caseNo.substring(0,caseNo.length() - 4);
        }
        return "";
    }
    public String getCaseNoLast(){
        if (!StringUtils.isEmpty(caseNo)&&caseNo.length()>4){
            return caseNo.substring(caseNo.length() - 4);
        }
        return "";
    }


    /**
     * Turns createDate into a display string by replacing every "T" with a space and cutting the
     * result to its first 19 characters, so a value shaped yyyy-MM-ddTHH:mm:ss.SSS becomes
     * yyyy-MM-dd HH:mm:ss. Replacing one character with one keeps the length, so a value of 19
     * characters or fewer comes back whole apart from that swap; an empty createDate gives "".
     */
    public String getTime() {
        if (!StringUtils.isEmpty(createDate)){
            String str = createDate.replace("T", " ");
            if (!StringUtils.isEmpty(str)&&(str.length()>19)){
                return str.substring(0,19);
            }else {
                return str;
            }
        }
        return "";
    }


    /**
     * Unlike the plain getters, this passes caseNo through StringUtils.replaceNullBlank before
     * returning it.
     */
    public String getCaseNo() {
        return StringUtils.replaceNullBlank(caseNo);
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getCaseReportTime() {
        return caseReportTime;
    }

    public void setCaseReportTime(String caseReportTime) {
        this.caseReportTime = caseReportTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public String getSurveyTime() {
        return surveyTime;
    }

    public void setSurveyTime(String surveyTime) {
        this.surveyTime = surveyTime;
    }

    public String getClaimNode() {
        return claimNode;
    }

    public void setClaimNode(String claimNode) {
        this.claimNode = claimNode;
    }

    public String getInformant() {
        return informant;
    }

    public void setInformant(String informant) {
        this.informant = informant;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getCrowid() {
        return crowid;
    }

    public void setCrowid(String crowid) {
        this.crowid = crowid;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getSurveyBy() {
        return surveyBy;
    }

    public void setSurveyBy(String surveyBy) {
        this.surveyBy = surveyBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getSurveyInfoName() {
        return surveyInfoName;
    }

    public void setSurveyInfoName(String surveyInfoName) {
        this.surveyInfoName = surveyInfoName;
    }

    public String getUploadErrorToast() {
        return uploadErrorToast;
    }

    public void setUploadErrorToast(String uploadErrorToast) {
        this.uploadErrorToast = uploadErrorToast;
    }

    public boolean isUploadCanAction() {
        return uploadCanAction;
    }

    public void setUploadCanAction(boolean uploadCanAction) {
        this.uploadCanAction = uploadCanAction;
    }

    public boolean isHasLocalTemStorage() {
        return isHasLocalTemStorage;
    }

    public void setHasLocalTemStorage(boolean hasLocalTemStorage) {
        isHasLocalTemStorage = hasLocalTemStorage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMatchZh() {
        return matchZh;
    }

    public void setMatchZh(String matchZh) {
        this.matchZh = matchZh;
    }

    public String getMatchJd() {
        return matchJd;
    }

    public void setMatchJd(String matchJd) {
        this.matchJd = matchJd;
    }

    public String getMatchWd() {
        return matchWd;
    }

    public void setMatchWd(String matchWd) {
        this.matchWd = matchWd;
    }

    public String getMatchRouteCode() {
        return matchRouteCode;
    }

    public void setMatchRouteCode(String matchRouteCode) {
        this.matchRouteCode = matchRouteCode;
    }
}
