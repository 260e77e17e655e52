/*
 * Serializable data holder for one video entry, with four String fields, each behind a plain
 * getter and setter. VideoQueryModel.getVideoList receives pages of these objects. Because it is
 * Serializable, it can be put in an Intent or Bundle as is.
 */
package com.mellano.module_video_query.entity;

import java.io.Serializable;

/**
 * <p>
 * Class function：视频信息
 */
public class MVideoInfo implements Serializable {

    /**
     * ldVideoName : 测试1
     * lxmc : 泰兴线
     * ldbm : 45
     * ldVideoPath : http://files.example/ftp/ldjc-0f70cc4e81ff4299b8f622821ed00b55.mp4
     */

    private String ldVideoName;
    private String lxmc;
    private String ldbm;
    private String ldVideoPath;

    public String getLdVideoName() {
        return ldVideoName;
    }

    public void setLdVideoName(String ldVideoName) {
        this.ldVideoName = ldVideoName;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getLdbm() {
        return ldbm;
    }

    public void setLdbm(String ldbm) {
        this.ldbm = ldbm;
    }

    public String getLdVideoPath() {
        return ldVideoPath;
    }

    public void setLdVideoPath(String ldVideoPath) {
        this.ldVideoPath = ldVideoPath;
    }
}
