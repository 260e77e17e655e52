/*
 * Builds the full URLs of the two area endpoints through ApiService: the plain area list and the
 * searchable area tree.
 */
package com.mellano.module_common.business_module.area.model;

import com.mellano.module_common.ApiService;

/**
 *区域接口
 */
public class AreaApi {
    /**
     *
     * @return 获取区域
     */
    public static String getArea() {
        return ApiService.getUrl("sysArea/list");
    }

    /**
     * @return 带了搜索功能的地区
     */
    public static String getAreaThreeWithSearch() {
        return ApiService.getUrl("sysArea/queryTreeVideoRoute");
    }


}
