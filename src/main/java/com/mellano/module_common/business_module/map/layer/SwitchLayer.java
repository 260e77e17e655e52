/*
 * One entry in a layer switcher: a title, a drawable resource id and a selected flag.
 */
package com.mellano.module_common.business_module.map.layer;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

/**
 * 切换图层
 */
public class SwitchLayer implements Serializable {

    private String title;
    /**
     * Annotation lets lint flag non-drawable ids passed in.
     */
    @DrawableRes
    private int resId;
    /**
     * False by default; nothing here clears the flag on other layers.
     */
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
