/*
 * Holds four independent count strings: one for each of three statuses, plus the total. The class
 * does not check that the statuses add up to the total. Each count reads null until set, so a
 * reader must handle null as well as non-numeric text.
 */
package com.mellano.module_completion_acceptance.entity;

import java.io.Serializable;

/**
 * 核验任务各状态的数量，按文本保存，由列表页转换为数字
 */
public class CompletionAcceptanceNum implements Serializable {

    private String total; // 全部
    private String unverified; // 待核验
    private String verified; // 已核验
    private String reverify; // 重新核验

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUnverified() {
        return unverified;
    }

    public void setUnverified(String unverified) {
        this.unverified = unverified;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getReverify() {
        return reverify;
    }

    public void setReverify(String reverify) {
        this.reverify = reverify;
    }
}
