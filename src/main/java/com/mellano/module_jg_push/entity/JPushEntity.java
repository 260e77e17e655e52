/*
 * Holds the fields of one push notification as plain strings, pushTime included, so the whole
 * object can travel as a Serializable extra between components. Each getter and setter only reads
 * or writes its field. The module_type field keeps its underscore in getModule_type and
 * setModule_type, so code that maps fields by accessor name must use that spelling.
 */
package com.mellano.module_jg_push.entity;

import java.io.Serializable;

/**
 * 推送通知内容（title、content、rid、module_type、type、time）
 */
public class JPushEntity implements Serializable {
    // 标题
    private String title;
    // 内容
    private String content;
    // 消息id（rid）
    private String id;
    // 类型
    private String type;
    // 模块类型
    private String module_type;
    // 推送时间
    private String pushTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }
}
