/*
 * Builds three server endpoint addresses, each by passing a fixed relative path to
 * ApiService.getUrl.
 */
package com.mellano.module_road_collect.model

import com.mellano.module_common.ApiService

class RoadCollectApi {

    companion object {

        fun roadCollectSubmit(): String = ApiService.getUrl("outsideroad/insert")

        fun loadUploadedList(): String = ApiService.getUrl("outsideroad/queryOutsideRoadForPageList")

        fun allCollectedList(): String = ApiService.getUrl("cj/list")
    }


}
