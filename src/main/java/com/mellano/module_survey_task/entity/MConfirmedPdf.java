/*
 * A serializable record that links one confirmed PDF, by file id and path, to its confirmation
 * time and to the accident points it covers. The constructor sets accPointList to an empty
 * ArrayList, but setAccPointList can replace it with any list or null. The expand flag is view
 * state kept in the record, and EntityConfirmedPdfTitle reads and writes it.
 */
package com.mellano.module_survey_task.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * pdf对应表
 */
public class MConfirmedPdf implements Serializable {
    private String confirmedFileId;
    private String confirmedFilePath;

    // 签约时间
    private String confirmedTime;
    // 对应的事故点项
    private List<MAccidentPoint> accPointList;
    // 是否展开
    private boolean expand;

    public MConfirmedPdf() {
        this.accPointList = new ArrayList<>();
    }

    public String getConfirmedFileId() {
        return confirmedFileId;
    }

    public void setConfirmedFileId(String confirmedFileId) {
        this.confirmedFileId = confirmedFileId;
    }

    public String getConfirmedFilePath() {
        return confirmedFilePath;
    }

    public void setConfirmedFilePath(String confirmedFilePath) {
        this.confirmedFilePath = confirmedFilePath;
    }

    public String getConfirmedTime() {
        return confirmedTime;
    }

    public void setConfirmedTime(String confirmedTime) {
        this.confirmedTime = confirmedTime;
    }

    public List<MAccidentPoint> getAccPointList() {
        return accPointList;
    }

    public void setAccPointList(List<MAccidentPoint> accPointList) {
        this.accPointList = accPointList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
