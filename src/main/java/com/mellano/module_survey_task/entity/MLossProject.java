/*
 * A serializable loss item that belongs to an accident point. It holds a first-level and
 * second-level name, a string price and a double total price, a check quantity and unit, size
 * strings, coordinates, images, and a uiType code that decides how its size is shown. getTitle
 * merges the two names, and getConfig builds a size string from length, width and height as chosen
 * by uiType. invalidate and costInvalidate form a one-shot flag: invalidate sets it and stamps the
 * time, and the next costInvalidate reports true and clears it.
 */
package com.mellano.module_survey_task.entity;

import android.text.TextUtils;

import com.mellano.module_common.entity.MImageInfo;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MLossProject implements Serializable {
    // id
    private String lossId;
    private String confirmStatus;
    // 事故点id
    private String accidentPointId;
    // 大项名
    private String ssxmFirst;
    // 小项名
    private String ssxmSecond;

    // 估损价格
    private String price;
    // 估损价格
    private double totalPrice;
    // 查勘口岸id
    private String checkCrowid;
    // 查勘数量
    private String checkSsl;
    // 单位
    private String unit;
    // 长
    private String length;
    // 宽
    private String width;
    // 高
    private String height;
    // 经度
    private double lon;
    // 纬度
    private double lat;
    // 事故点图片
    private List<MImageInfo> imgFileList = new ArrayList<>();
    private String bz;
    // 损失项类型
    private String uiType;
    // 损失项最新修改时间
    private long modifyTimestamps;
    // 补充增量，删除的增量标识
    private boolean invalidate;
    // ~~~~~~~~~~~~~ 以下是本地字段 ~~~~~~~~~~~~~~
    // 本地增量造价项id
    public static final String NEW_ITEM_PREFIX = "new_loss_project";
    // 维修方案
    private String repairPlan;
    // 高度类型编码
    private String highType;
    // 外部选中的项
    private boolean selected;


    /**
     * "99" matches none of the codes getConfig handles, so a new item's config is empty until
     * uiType is set.
     */
    public MLossProject() {
        // 设置默认的类型
        this.uiType = "99";
    }

    public String getTitle() {
        // When both names are set, first "A" and second "B" give "A(B)".
        if (!TextUtils.isEmpty(ssxmFirst) && !TextUtils.isEmpty(ssxmSecond)) {
            return ssxmFirst + "(" + ssxmSecond + ")";
        } else if (TextUtils.isEmpty(ssxmFirst)) {
            return ssxmSecond;
        } else if (TextUtils.isEmpty(ssxmSecond)) {
            return ssxmFirst;
        }
        return "";
    }

    public String getConfig() {
        // When the title is empty, no size is shown, whatever uiType holds.
        if (StringUtils.isEmpty(getTitle())) return "";
        // uiType picks the dimensions: "10" gives length*width, "11" gives length*width*height,
        // "12" and "13" give length*height, and any other code gives "". Each part first passes
        // through getStringRemoveDecimalPoint.
        if (TextUtils.equals(uiType, "10")) {
            // 长*宽
            return StringUtils.getStringRemoveDecimalPoint(length) + "*" + StringUtils.getStringRemoveDecimalPoint(width);
        } else if (TextUtils.equals(uiType, "11")) {
            // 长*宽*高
            return StringUtils.getStringRemoveDecimalPoint(length) + "*" + StringUtils.getStringRemoveDecimalPoint(width) + "*" + StringUtils.getStringRemoveDecimalPoint(height);
        } else if (TextUtils.equals(uiType, "12") || TextUtils.equals(uiType, "13")) {
            // 长*高
            return StringUtils.getStringRemoveDecimalPoint(length) + "*" + StringUtils.getStringRemoveDecimalPoint(height);
        } else  {
            return "";
        }
    }

    /**
     * Marks the item and records the time; the flag stays set until costInvalidate consumes it.
     */
    public void invalidate() {
        this.invalidate = true;
        this.modifyTimestamps = System.currentTimeMillis();
    }

    /**
     * Read-and-clear: returns true once after invalidate and then false until invalidate runs
     * again. isInvalidate reads the flag without clearing it.
     */
    public boolean costInvalidate() {
        if (invalidate) {
            invalidate = false;
            return true;
        }
        return false;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The number is kept apart from the string price, and neither one is computed from the other
     * here.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getCheckCrowid() {
        return checkCrowid;
    }

    public void setCheckCrowid(String checkCrowid) {
        this.checkCrowid = checkCrowid;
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

    public String getAccidentPointId() {
        return accidentPointId;
    }

    public void setAccidentPointId(String accidentPointId) {
        this.accidentPointId = accidentPointId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRepairPlan() {
        return repairPlan;
    }

    public void setRepairPlan(String repairPlan) {
        this.repairPlan = repairPlan;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public List<MImageInfo> getImgFileList() {
        return imgFileList;
    }

    public void setImgFileList(List<MImageInfo> imgFileList) {
        this.imgFileList = imgFileList;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getLossId() {
        return lossId;
    }

    public void setLossId(String lossId) {
        this.lossId = lossId;
    }

    public String getHighType() {
        return highType;
    }

    public void setHighType(String highType) {
        this.highType = highType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Selection state is stored in the record and is serialized with it, since the field is
        // not transient.
        this.selected = selected;
    }

    public long getModifyTimestamps() {
        return modifyTimestamps;
    }

    public void setModifyTimestamps(long modifyTimestamps) {
        this.modifyTimestamps = modifyTimestamps;
    }

    public boolean isInvalidate() {
        return invalidate;
    }

    public void setInvalidate(boolean invalidate) {
        // Sets the flag directly and, unlike invalidate, leaves modifyTimestamps unchanged.
        this.invalidate = invalidate;
    }
}
