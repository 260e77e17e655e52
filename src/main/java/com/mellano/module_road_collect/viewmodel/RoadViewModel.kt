/*
 * Holds shared state for the road-collection screen as LiveData: the current collect step, the
 * road project, and the ordered shape points. It also holds a lazily created RoadCollectModel. The
 * step starts as NONE.
 */
package com.mellano.module_road_collect.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.amap.api.maps.model.LatLng
import com.mellano.module_db.entity.TRoadProject
import com.mellano.module_road_collect.entity.RoadCollectStep
import com.mellano.module_road_collect.model.RoadCollectModel
import java.util.LinkedList

class RoadViewModel : ViewModel() {
    val model: RoadCollectModel by lazy {
        RoadCollectModel()
    }
    var step: MutableLiveData<RoadCollectStep> = MutableLiveData()
    var road: MutableLiveData<TRoadProject> = MutableLiveData()
    var shapePointList: MutableLiveData<LinkedList<LatLng>> = MutableLiveData()

    init {
        // This is set in init so that an observer attached right after creation gets NONE rather
        // than no value at all.
        step.value = RoadCollectStep.NONE
    }
}
