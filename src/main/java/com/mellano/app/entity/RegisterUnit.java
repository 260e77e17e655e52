/*
 * Holds one selectable unit, an id and name read through getters only.
 */
package com.mellano.app.entity;

import java.io.Serializable;

/**
 * 注册时可选的单位（org/register/query）
 */
public class RegisterUnit implements Serializable {
    // 单位id
    private String id;
    // 单位名称
    private String orgName;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }
}
