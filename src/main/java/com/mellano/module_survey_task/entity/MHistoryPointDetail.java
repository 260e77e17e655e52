/*
 * A serializable holder for one history detail: the survey case, one accident point and that
 * point's loss items. No field is set on construction, so each getter returns null until its
 * setter has run.
 */
package com.mellano.module_survey_task.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 历史详情
 */
public class MHistoryPointDetail implements Serializable {
    private MSurveyCase caseInfo;
    private MAccidentPoint pointInfo;
    private List<MLossProject> lossList;

    public MSurveyCase getCaseInfo() {
        return caseInfo;
    }

    public void setCaseInfo(MSurveyCase caseInfo) {
        this.caseInfo = caseInfo;
    }

    public MAccidentPoint getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(MAccidentPoint pointInfo) {
        this.pointInfo = pointInfo;
    }

    public List<MLossProject> getLossList() {
        return lossList;
    }

    public void setLossList(List<MLossProject> lossList) {
        this.lossList = lossList;
    }
}
