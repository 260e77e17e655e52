/*
 * Holds version-update data behind getters only. Nothing in the class assigns the fields, so any
 * that are not filled keep Java defaults: 0, null or false.
 */
package com.mellano.app.entity;

import java.io.Serializable;

/**
 * 版本更新信息（appInfo/checkVersion）
 */
public class AppInfo implements Serializable {
    // 版本号
    private int versionNo;
    // 版本名称
    private String versionName;
    // 安装包文件名
    private String fileName;
    // 更新说明
    private String remarks;
    // 是否强制更新
    private boolean forceUpdate;

    public int getVersionNo() {
        return versionNo;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Reads the forced-update flag; this getter has no get or is prefix.
     */
    public boolean forceUpdate() {
        return forceUpdate;
    }
}
