/*
 * Serializable holder for one icon entry: a string code, a display title and an integer resource
 * id, set and read through plain accessors that do no checks.
 */
package com.mellano.app.entity;

import java.io.Serializable;

public class IndexIcon implements Serializable {
    private String iconCode;
    private String iconTitle;
    private int iconResId;

    public String getIconCode() {
        return iconCode;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
