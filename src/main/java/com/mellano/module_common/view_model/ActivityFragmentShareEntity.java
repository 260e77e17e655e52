/*
 * Holds a single title string shared between an Activity and its Fragments; it reads null until
 * setTitle is called.
 */
package com.mellano.module_common.view_model;

import java.io.Serializable;

/**
 * Activity 与其 Fragment 之间通过 ActivityFragmentViewModel 共享的数据
 */
public class ActivityFragmentShareEntity implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
