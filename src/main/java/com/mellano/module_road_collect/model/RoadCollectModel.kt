/*
 * Stores road projects and their shape points in the local Room database and fetches route lists
 * from the server. Local methods call the DAOs directly on the calling thread, filtered by the
 * current user's id and a status string. The two network methods build a parameter map, send it
 * through HttpManager inside a coroutine launched on the given fragment or activity, and report
 * through a callback. That callback gets an empty string and data on success, or an error message
 * and null on failure.
 */
package com.mellano.module_road_collect.model

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_db.RoomHelper
import com.mellano.module_db.entity.TRoadProject
import com.mellano.module_db.entity.TShapePoint
import com.peldavio.app.basics.utils.time.DateFormatUtils
import com.garbelix.network.api.NetworkCallback
import com.garbelix.network.okhttp.HttpManager
import com.garbelix.network.okhttp.config.OkHttpClientConfig
import com.garbelix.network.okhttp.entity.imp.PageListResult
import com.garbelix.network.okhttp.utils.OkHttpUtils

class RoadCollectModel {

    //初始化工程项目信息
     fun initRoadData(): TRoadProject {
        // Looks up only status "0" projects of the lazily cached user. If there are none, it
        // inserts a new record and returns it; otherwise it returns the first match.
        var data = RoomHelper.impl.roadProjectDao().loadAll(user.id,"0")
        return if (data.isEmpty()) {
            val roadProject = TRoadProject(
                userNo = UserManager.getUserInfo()?.id?:"",
                cjsj = DateFormatUtils.timeMillis2String(System.currentTimeMillis(), 1)
            )
            // The row id returned by insert is kept on the object so that later update and delete
            // calls can address the new row.
            roadProject.uid =
                RoomHelper.impl.roadProjectDao().insert(roadProject).toInt()        //获取主键ID
            roadProject
        } else {
            data[0]
        }
    }



    fun deleteRoad(data: TRoadProject) {
        RoomHelper.impl.roadProjectDao().delete(data)
    }

    fun findRoadShape(parentId:Int):List<TShapePoint>{
       return RoomHelper.impl.shapePointDao().loadListById(parentId)
    }

    fun updateRoad(road: TRoadProject) {
        RoomHelper.impl.roadProjectDao().update(road)
    }

    fun loadAll(status:String="1"):List<TRoadProject>{
        return RoomHelper.impl.roadProjectDao().loadAll(UserManager.getUserInfo()?.id?:"" ,status)
    }
    /**
     * A keyword that is empty after trimming, such as "  ", falls back to every status "1"
     * project. Otherwise the untrimmed keyword goes to the DAO search, which is also limited to
     * status "1".
     */
    fun loadLocalByLdmcOrLdbm(keyword:String):List<TRoadProject>{
        return if (keyword.trim().isEmpty()){
            loadAll()

        }else{
            RoomHelper.impl.roadProjectDao().loadAllByLdmcOrLdbm(UserManager.getUserInfo()?.id?:"" ,"1",keyword)
        }
    }

    fun addShapePoint(point: TShapePoint) {
        RoomHelper.impl.shapePointDao().insert(point)
    }

    /**
     * Resolved on first use and then kept for the life of this model, whereas loadAll reads
     * UserManager on every call.
     */
    private val user by lazy { UserManager.getUserInfo()!! }

    /**
     * 分页加载已上传的路线列表
     */
    fun loadUploadedList(
        fragment: BaseFragment,
        query: String,
        page: Int = 1,
        callback: (String, PageListResult<MRoadRoute>?) -> Unit
    ) {

        fragment.launch {
            // Every value is sent as a string, the page size is fixed at ten and source is empty.
            val params = LinkedHashMap<String, Any>()
            params["source"] = ""
            params["page"] = page.toString()
            params["size"] = "10"
            params["keyword"] = query

            params["userNo"] = user.id


            val config = OkHttpClientConfig.Builder()
                .setUrl(RoadCollectApi.loadUploadedList())
                .setJson(OkHttpUtils.hashMap2Json(params))
                .build()
            HttpManager.getInstance()
                .post(config, object : NetworkCallback<PageListResult<MRoadRoute>>() {
                    override fun onRespondSuccess(data: PageListResult<MRoadRoute>, json: String) {
                        callback("", data)
                    }

                    override fun onFailed(msg: String?) {
                        // A null or empty message is replaced by a default text, so a failure
                        // always reaches the callback once with null data.
                        if (TextUtils.isEmpty(msg)) {
                            callback("获取失败", null)
                        } else {
                            msg?.let {
                                callback(it, null)
                            }
                        }
                    }
                })
        }


    }

    /**
     * 获取所有已采集的路线列表
     */
    fun getAllCollectedList(launcher: FragmentActivity, callback: (String, List<MRoadRoute>?) -> Unit) {

        launcher.launch {
            // The map stays empty, so this GET asks for the whole list rather than a page.
            val params = LinkedHashMap<String, Any>()

            val config = OkHttpClientConfig.Builder()
                .setUrl(RoadCollectApi.allCollectedList())
                .setJson(OkHttpUtils.hashMap2Json(params))
                .build()
            HttpManager.getInstance()
                .get(config, object : NetworkCallback<List<MRoadRoute>>() {
                    override fun onRespondSuccess(data: List<MRoadRoute>, json: String) {
                        callback("", data)
                    }

                    override fun onFailed(msg: String?) {
                        // Same failure rule as the paged query, with its own default text.
                        if (TextUtils.isEmpty(msg)) {
                            callback("上传失败", null)
                        } else {
                            msg?.let {
                                callback(it, null)
                            }
                        }
                    }
                })
        }

    }


}
