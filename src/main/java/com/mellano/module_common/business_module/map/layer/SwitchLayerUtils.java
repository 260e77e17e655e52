/*
 * Static helpers over SwitchLayer lists, plus the title strings that name each layer. Callers can
 * test whether any layer is selected, clear every selection flag in place, and find a layer's
 * index by its exact title.
 */
package com.mellano.module_common.business_module.map.layer;

import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.ArrayList;

/**
 * 切换图层工具类
 */
public class SwitchLayerUtils {

    /** 风险点 */
    public static final String LAYER_TITLE_RISK_POINT = "风险点";

    /** 历史灾毁点 */
    public static final String LAYER_TITLE_FAILURE_POINT = "历史灾毁点";

    /** 风险区划 */
    public static final String LAYER_TITLE_FX = "风险区划";

    /** 出险点 */
    public static final String LAYER_TITLE_DANGER_POINT = "出险点";

    /** 已采集路线 */
    public static final String LAYER_TITLE_HAS_COLLECT = "已采集路线";

    /** 投保路线 */
    public static final String LAYER_TITLE_INSURE_ROUTE = "投保路线";

    /** 路网路线 */
    public static final String LAYER_TITLE_NETWORK_ROUTE = "路网路线";

    /** 风勘点 */
    public static final String LAYER_TITLE_WIND_SURVEY_POINT = "风勘点";

    /**
     * 判断是否至少存在一个已选择数据
     *
     * @param list 集合
     * @return 是否存在
     */
    public static boolean switchLayerHasSelectData(ArrayList<SwitchLayer> list) {
        if (CollectionUtils.listHasValue(list)) {
            // Null entries are skipped, and the first selected layer ends the scan with true.
            for (SwitchLayer layer : list) {
                if (layer == null) continue;
                if (layer.isSelect()) return true;
            }
        }
        return false;
    }

    /**
     * 清空选中标记
     *
     * @param list 集合
     * @return {@link ArrayList<SwitchLayer>}
     */
    public static ArrayList<SwitchLayer> clearSwitchLayerData(ArrayList<SwitchLayer> list) {
        // Flags are cleared on the same objects and the same list is returned; when the check
        // fails, a new empty list is returned instead.
        if (CollectionUtils.listHasValue(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                SwitchLayer layer = list.get(i);
                if (layer == null) continue;
                layer.setSelect(false);
                list.set(i, layer);
            }
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * 寻找图层
     *
     * @param list  集合
     * @param title 文本
     * @return 下标
     */
    public static int getLayerPositionByTitle(ArrayList<SwitchLayer> list, String title) {
        // Matching is exact and case-sensitive, and the first matching index wins.
        if (CollectionUtils.listHasValue(list) && !StringUtils.isEmpty(title)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                SwitchLayer layer = list.get(i);
                if (layer == null) continue;
                if (title.equals(layer.getTitle())) {
                    return i;
                }
            }
        }
        // No match, an empty list and an empty title all give 0, which is also the index of the
        // first item.
        return 0;
    }

}
