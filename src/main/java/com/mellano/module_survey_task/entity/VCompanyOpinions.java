/*
 * Holds the insurer-side details for signing a survey: company, surveyor, on-site representative
 * and the signing date split into year, month and day. The constructor fills company and surveyor
 * from the current UserInfo when one exists, and the date parts from CalendarUtils. behalf is left
 * unset, so with a logged-in user a new object first fails checkParams at behalf.
 */
package com.mellano.module_survey_task.entity;

import android.text.TextUtils;

import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.utils.time.CalendarUtils;

import java.io.Serializable;

public class VCompanyOpinions implements Serializable {

    private String company;//保险公司
    private String surveyor;//查勘员
    private String behalf;//现场代表
    private String year;
    private String month;
    private String day;



    public VCompanyOpinions() {
        UserInfo session = UserManager.getUserInfo();
        if (null != session) {
            this.company = session.getOrgName();
            this.surveyor = session.getUserName();
        }
        this.year = String.valueOf(CalendarUtils.getCurrentYear());
        this.month = CalendarUtils.getCurrentMonthString();
        this.day = CalendarUtils.getCurrentDayString();
    }



    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSurveyor() {
        return surveyor;
    }

    public void setSurveyor(String surveyor) {
        this.surveyor = surveyor;
    }

    public String getBehalf() {
        return behalf;
    }

    public void setBehalf(String behalf) {
        this.behalf = behalf;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Checks the fields in a fixed order (company, surveyor, behalf, year, month, day) and returns
     * the message for the first empty one; an empty string means every field is filled.
     */
    public String checkParams() {
        String tipString = "";
        if (TextUtils.isEmpty(company)) {
            tipString = "请输入公司名称";
        } else if (TextUtils.isEmpty(surveyor)) {
            tipString = "请输入查勘员";
        } else if (TextUtils.isEmpty(behalf)) {
            tipString = "请输入现场代表";
        } else if (TextUtils.isEmpty(year)) {
            tipString = "请输入年份";
        } else if (TextUtils.isEmpty(month)) {
            tipString = "请输入月份";
        } else if (TextUtils.isEmpty(day)) {
            tipString = "请输入日份";
        }
        return tipString;
    }

    /**
     * Joins the three parts with hyphens as stored; any padding of month and day comes from
     * CalendarUtils or the setters, and a null part appears as the text "null".
     */
    public String getTime() {
        return year + "-" + month + "-" + day;
    }

}
