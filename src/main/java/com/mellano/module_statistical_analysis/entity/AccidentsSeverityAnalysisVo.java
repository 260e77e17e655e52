/*
 * Holds one region's accident counts split into four severity levels, as a serializable value
 * object filled through setters and read back through getters.
 */
package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

public class AccidentsSeverityAnalysisVo implements Serializable{

    private String	regionName;	//区域名称
    /**
     * The counts are primitive ints, so a count that is never set reads as 0 rather than null, and
     * nothing here checks for negative values.
     */
    private int	commonly;	//一般事故数量
    private int heavy;	//重大事故数量
    private int serious;	//较大事故数量
    private int extraHeavy;	//特重大事故数量

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getCommonly() {
        return commonly;
    }

    public void setCommonly(int commonly) {
        this.commonly = commonly;
    }

    public int getHeavy() {
        return heavy;
    }

    public void setHeavy(int heavy) {
        this.heavy = heavy;
    }

    public int getSerious() {
        return serious;
    }

    public void setSerious(int serious) {
        this.serious = serious;
    }

    public int getExtraHeavy() {
        return extraHeavy;
    }

    public void setExtraHeavy(int extraHeavy) {
        this.extraHeavy = extraHeavy;
    }
}
