/*
 * Tree node of areas in which each node nests child nodes of the same type. Next to the id, name
 * and children, it keeps three UI-state flags that are set per node through setters.
 */
package com.mellano.module_common.business_module.area.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 区域树（sysArea/list、sysArea/queryTreeVideoRoute）
 */
public class AreaTree implements Serializable {

    private String id; //区划编码
    private String name;
    /**
     * Null unless set, so a leaf may have null children rather than an empty list.
     */
    private ArrayList<AreaTree> children;

    /**
     * 以下字段用于界面状态，非接口参数
     */
    private boolean expand; //是否展开
    private boolean hasDown; //是否已下载离线数据
    private boolean switchOn; //离线数据是否开启

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<AreaTree> getChildren() {
        return children;
    }

    /**
     * Keeps the list reference as passed, so later edits to that list show through getChildren.
     */
    public void setChildren(ArrayList<AreaTree> children) {
        this.children = children;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Affects only this node; children keep their own expand state.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isHasDown() {
        return hasDown;
    }

    /**
     * Independent of switchOn; each flag is set separately.
     */
    public void setHasDown(boolean hasDown) {
        this.hasDown = hasDown;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
