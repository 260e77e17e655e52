/*
 * Collects what a survey needs before submission: the VCompanyOpinions details, the insurer's
 * opinion text, the insured person's opinion, and file paths for two signature images. The
 * constructor reserves those paths through FileCacheManager.generateImagePath. checkParams then
 * checks the company details first and after them that each signature file exists on disk.
 */
package com.mellano.module_survey_task.entity;

import android.text.TextUtils;

import com.mellano.module_common.manager.FileCacheManager;
import com.peldavio.app.basics.utils.file.FileUtils;

import java.io.File;
import java.io.Serializable;

public class VSurveyOpinions implements Serializable {


    /**
     * Created with the object, so each new VSurveyOpinions runs the VCompanyOpinions constructor
     * and its user and date lookup; setting null here makes checkParams throw
     * NullPointerException.
     */
    private VCompanyOpinions companyOpinions = new VCompanyOpinions();
    private String companyOpinionsText;//查勘意见
    private String personOpinions = ""; // 被保险人意见
    private String companySignFilepath;
    private String personSignFilepath;


    public VSurveyOpinions() {
        this.companySignFilepath = FileCacheManager.generateImagePath("-company");
        this.personSignFilepath = FileCacheManager.generateImagePath("-person");
    }


    public void setCompanyOpinions(VCompanyOpinions mCompanyOpinions) {
        companyOpinions = mCompanyOpinions;
    }

    public VCompanyOpinions getCompanyOpinions() {
        return companyOpinions;
    }

    public void setCompanySignFilepath(String filepath) {
        this.companySignFilepath = filepath;
    }

    public String getCompanySignFilepath() {
        return companySignFilepath;
    }

    /**
     * Returns the last segment of the stored path via File.getName(); a null path makes new File
     * throw NullPointerException.
     */
    public String getCompanySignFileName() {
        File file = new File(companySignFilepath);
        return file.getName();
    }

    public void setPersonSignFilepath(String filepath) {
        this.personSignFilepath = filepath;
    }

    public String getPersonSignFilepath() {
        return this.personSignFilepath;
    }

    public String getPersonSignFileName() {
        File file = new File(personSignFilepath);
        return file.getName();
    }

    public void setPersonOpinions(String opinion) {
        this.personOpinions = opinion;
    }

    public String getPersonOpinions() {
        return personOpinions == null ? "" : personOpinions;
    }


    public String getCompanyOpinionsText() {
        return companyOpinionsText;
    }

    public void setCompanyOpinionsText(String companyOpinionsText) {
        this.companyOpinionsText = companyOpinionsText;
    }


    /**
     * The opinion texts are not checked, only the company details and then the two signature files
     * in that order; the first message found is returned, or "" when all pass.
     */
    public String checkParams() {
        String msg;
        if (!TextUtils.isEmpty((msg = companyOpinions.checkParams()))) {
            return msg;
        }

        if (!FileUtils.isFileExists(companySignFilepath)) {
            msg = "请补充查勘人员签字";
        } else if (!FileUtils.isFileExists(personSignFilepath)) {
            msg = "请补充被保险人(现场代表签字)";
        } else {
            msg = "";
        }
        return msg;
    }
}
