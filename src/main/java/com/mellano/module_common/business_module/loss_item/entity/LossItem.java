/*
 * A serializable record for one loss entry: identifiers, a two-level item category (ssxmFirst and
 * ssxmSecond), dimensions, loss rate and unit price kept as strings, a total kept as a double,
 * plus UI state (the expand flag and uiType) and attached images. getTitle joins the two category
 * levels into one label. The other members are plain getters and setters with no checks or
 * conversions.
 */
package com.mellano.module_common.business_module.loss_item.entity;

import android.text.TextUtils;

import com.mellano.module_common.entity.MImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LossItem implements Serializable {
    private String operateType;  //操作类型
    private String crowid;
    private String lossId;
    private String ssxmFirst;
    private String ssxmSecond;
    private String length;  //长度
    private String width;  //宽度
    private String height;  //高度
    private String checkSsl; //受损率
    private String price;  //单价
    private String bz;
    /**
     * Unlike price this is a double. No code in this class derives it from price or the
     * dimensions, so it only changes through setTotalPrice.
     */
    private double totalPrice;  //总价
    private String unit;  //计量单位

    private boolean expand = false;  //是否展开
    /**
     * Defaults to "99" until setUiType is called.
     */
    private String uiType = "99";  //界面类型

    /**
     * Starts as an empty list rather than null, but setImgFileList stores whatever it is given,
     * null included.
     */
    private List<MImageInfo> imgFileList = new ArrayList<>();
    /**
     * Held on its own; nothing in this class keeps it in step with imgFileList.
     */
    private String oriImgJson;  //原图信息json

    /**
     * Both parts non-empty gives "first(second)", e.g. "A" and "B" give "A(B)". If the first part
     * is empty the second part is returned unchanged, even when it is also null or empty. If only
     * the second is empty, the first is returned. Every pair of inputs matches one of these three
     * branches, so the final empty-string return is never reached.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(ssxmFirst) && !TextUtils.isEmpty(ssxmSecond)) {
            return ssxmFirst + "(" + ssxmSecond + ")";
        } else if (TextUtils.isEmpty(ssxmFirst)) {
            return ssxmSecond;
        } else if (TextUtils.isEmpty(ssxmSecond)) {
            return ssxmFirst;
        }
        return "";
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getCrowid() {
        return crowid;
    }

    public void setCrowid(String crowid) {
        this.crowid = crowid;
    }

    public String getLossId() {
        return lossId;
    }

    public void setLossId(String lossId) {
        this.lossId = lossId;
    }

    public String getSsxmFirst() {
        return ssxmFirst;
    }

    public void setSsxmFirst(String ssxmFirst) {
        this.ssxmFirst = ssxmFirst;
    }

    public String getSsxmSecond() {
        return ssxmSecond;
    }

    public void setSsxmSecond(String ssxmSecond) {
        this.ssxmSecond = ssxmSecond;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCheckSsl() {
        return checkSsl;
    }

    public void setCheckSsl(String checkSsl) {
        this.checkSsl = checkSsl;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getOriImgJson() {
        return oriImgJson;
    }

    public void setOriImgJson(String oriImgJson) {
        this.oriImgJson = oriImgJson;
    }

    /**
     * Returns the field itself, so adding to or removing from the result changes this item's list.
     */
    public List<MImageInfo> getImgFileList() {
        return imgFileList;
    }

    public void setImgFileList(List<MImageInfo> imgFileList) {
        this.imgFileList = imgFileList;
    }
}
