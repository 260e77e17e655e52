package com.mellano.module_survey_task.entity;

import java.io.Serializable;

/**
 * Task counts per status of the field survey list (investigation/countLossSuveryInfoByStatus),
 * held as strings: total, wait (待填报), finish (已完成), back (退回重填).
 */
public class MSurveyNum implements Serializable {
    private String total;
    private String wait;
    private String finish;
    private String back;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }
}
