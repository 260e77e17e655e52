/*
 * Builds the full URLs of the three loss-item dictionary endpoints by passing relative paths to
 * ApiService.getUrl. LossItemModel uses these URLs for its GET requests.
 */
package com.mellano.module_common.business_module.loss_item.model;

import com.mellano.module_common.ApiService;

public class LossItemApi {

    //获取损失项目层级数据
    public static String insLossItemWeiXinQueryLossDictsAreaCode(String areaCode) {
        // areaCode is joined to the path without encoding, so it must already be fit for a query
        // string.
        return ApiService.getUrl("insLossItem/weixin/queryLossDicts?areaCode=" + areaCode);
    }

    //获取损失项目一级类型
    public static String insLossItemWeiXinQueryFirstItems() {
        return ApiService.getUrl("insLossItem/weixin/queryFirstItems");
    }

    //获取损失项目二级类型
    public static String insLossItemWeiXinQueryLossDictByFather() {
        return ApiService.getUrl("insLossItem/weixin/queryLossDictByFather");
    }

}
