package com.peldavio.app.wheel.widget.imp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a single or double wheel: the shown title, the object handed back on confirm (tag)
 * and, for the left column of a double wheel, the rows of the right column (children).
 */
public class WheelEntity implements Serializable {
    public String title;
    public Object tag;
    public List<WheelEntity> children;

    public WheelEntity() {
    }

    public WheelEntity(String title, Object tag) {
        this.title = title;
        this.tag = tag;
    }
}
