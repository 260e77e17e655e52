/*
 * Serializable record of one downloaded offline map. entityInList checks the given info, not this
 * object, against each list entry. It compares all three fields with TextUtils.equals, so two null
 * values count as equal. Null entries are skipped, and a null info or list gives false.
 */
package com.mellano.module_map.offline;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 已下载的离线地图：区域、类型(投保/年报/风险)和文件地址
 */
public class OfflineMapInfo implements Serializable {

    private String areaId;

    private String type;

    private String path;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 列表中是否已有区域、类型和地址都相同的记录
     */
    public boolean entityInList(OfflineMapInfo info, List<OfflineMapInfo> list) {
        if (info == null || list == null) {
            return false;
        }
        for (OfflineMapInfo item : list) {
            if (item != null && TextUtils.equals(item.areaId, info.areaId)
                    && TextUtils.equals(item.type, info.type) && TextUtils.equals(item.path, info.path)) {
                return true;
            }
        }
        return false;
    }
}
