/*
 * Shows one video collection record as map tracks plus form fields, and lets the user upload or
 * delete the record when it is not yet uploaded. show() packs the id and upload flag into a bundle
 * and opens this fragment in a container activity for a result. initMapView reads those arguments
 * back and wires the buttons, and onFirstResume loads the details through VideoCollectModel. A
 * successful delete or upload sets a result carrying needUpdate and closes the activity, while
 * canAction blocks a second action until the first one's callback returns.
 */
package com.mellano.module_video_collect.ui.fragment.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.entity.UserInfo
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_common.ui.fragment.CommonMapFragment
import com.mellano.module_db.RoomHelper
import com.mellano.module_db.dao.VideoCollectDao
import com.mellano.module_db.entity.TVideoCollect
import com.mellano.module_map.MapUtil
import com.mellano.module_video_collect.R
import com.mellano.module_video_collect.VideoCollectUtils
import com.mellano.module_video_collect.databinding.FragVideoCollectDetailsBinding
import com.mellano.module_video_collect.entity.VideoCollectRoute
import com.mellano.module_video_collect.model.VideoCollectModel
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton
import com.peldavio.app.view.widget.view_group.expand.CustomExpand
import com.peldavio.app.view.widget.view_group.legend.LegendEntity
import com.garbelix.analyze.JsonAnalyzeUtils
import com.garbelix.thread.ThreadUtils

class VideoCollectDetailsFragment : CommonMapFragment() {

    companion object {

        /**
         * The result code handed to setResult in back(), so the caller can tell that this page
         * changed data.
         */
        const val DETAILS_RESULT_CODE = 1234

        /**
         * The "id" and "upload" keys written here must match the keys that initMapView reads.
         */
        fun show(con: Context, fra: Fragment, id: String, upload: Boolean) {
            // The container activity is given the fragment by its full class name, built from the
            // companion's package, so this string must follow any rename or move of the class.
            val className = AppUtils.getClassPack(Companion::class.java) + ".VideoCollectDetailsFragment"
            val bundle = Bundle().apply {
                putString("id", id)
                putBoolean("upload", upload)
            }
            CommonContainFragActivity.showForResult(con, fra, className, "采集详情", bundle)
        }
    }

    override fun getLayoutId(): Int = R.layout.frag_video_collect_details

    private lateinit var binding: FragVideoCollectDetailsBinding

    private var id: String? = null

    private var latLng: LatLng? = null

    override fun initMapView(view: View, savedInstanceState: Bundle?) {
        binding = FragVideoCollectDetailsBinding.bind(view)

        // requireArguments throws if the fragment was opened without a bundle, so it has to be
        // opened through show().
        val bundle = requireArguments()
        id = bundle.getString("id")
        // This overwrites the field's default of true; a missing key gives false, so the record
        // would then be treated as not uploaded.
        upload = bundle.getBoolean("upload")
        LoggerUtils.logD(tag, "接收 id：$id upload:$upload")

        //展开折叠
        binding.details.expandLayout.setCallback(object : CustomExpand.IExpandCallback {
            override fun onExpand(expand: Boolean) {
                binding.details.contentLayout.visibility = if (expand) View.VISIBLE else View.GONE
            }
        })

        //已上传的不可修改备注
        binding.details.bz.isEnabled = !upload
        //按钮
        binding.details.action.setCallback(object : CustomBottomButton.ICustomBottomCallback {
            // The left button deletes the local record and the right one uploads it; both are
            // ignored for uploaded records and while another action is running.
            override fun onLeftClick() {
                if (!upload && canAction) {
                    //未上传本地
                    showDialog(false)
                }
            }

            override fun onRightClick() {
                if (!upload && canAction) {
                    //确定上传
                    showDialog(true)
                }
            }
        })
        // Uploaded records get no buttons at all, so they can be neither deleted nor uploaded
        // here.
        binding.details.action.visibility = if (!upload) View.VISIBLE else View.GONE
    }

    private val tag = "VideoCollectDetailsFragment"

    override fun onFirstResume() {
        // Details load once, after initMapView has already set id and upload.
        getDetails()
    }

    private val userInfo: UserInfo? = UserManager.getUserInfo()
    private val model: VideoCollectModel by lazy { VideoCollectModel() }
    /**
     * This default holds only until initMapView replaces it with the argument value.
     */
    private var upload = true  //是否是已上传数据

    private fun getDetails() {
        showLoadingDialog()
        // The callback gets either the route data or an error message; the loading dialog is
        // closed in both cases.
        model.getDetails(mContext, id, upload) { data: VideoCollectRoute?, msg: String? ->
            disLoadingDialog()
            if (data != null) {
                // The first point of the real-time track becomes the camera target; if the list is
                // empty, latLng stays null when moveCamera runs.
                val list = MapUtil.getLatLngByString(data.location)
                if (CollectionUtils.listHasValue(list)) {
                    latLng = list[0]
                }
                setMapTrack(list, MapUtil.getRealTimeRouteTrackColor())

                //展示线路
                setMapTrack(MapUtil.getLatLngByShape(data.shape), MapUtil.getRouteTrackColor(), true)

                MapUtil.moveCamera(mapDelegate.aMap, mapDelegate.mapZoom, latLng)

                // The legend colours are the same two colours used by the setMapTrack calls above.
                setMapLegend()

                binding.details.routeName.setInputText(data.routeName)
                binding.details.routeCode.setInputText(data.routeCode)
                binding.details.no.setInputText(VideoCollectUtils.getEchoRoadNo(data.serialNum))
                binding.details.startZh.setInputText(data.pileStart)
                binding.details.endZh.setInputText(data.pileEnd)
                binding.details.mileage.setInputText(data.captureMileage)
                binding.details.startTime.setInputText(data.startCollectionTime)
                binding.details.endTime.setInputText(data.endCollectionTime)
                binding.details.bz.setInputText(data.remarks)

                LoggerUtils.logD(tag, "详情 data:${JsonAnalyzeUtils.fromObject2Json(data)}")
            } else {
                toastError(msg)
            }
        }
    }

    /**
     * Set to false when a delete or upload starts, and set back to true in that action's callback,
     * so repeated clicks do not send duplicate requests.
     */
    private var canAction = true

    /**
     * 设置地图图例
     */
    private fun setMapLegend() {
        val list: MutableList<LegendEntity> = ArrayList()
        var entity: LegendEntity = LegendEntity().apply {
            color = MapUtil.getRouteTrackColor()
            title = "任务轨迹"
        }

        var entity2: LegendEntity = LegendEntity().apply {
            color = MapUtil.getRealTimeRouteTrackColor()
            title = "实时轨迹"
        }

        list.add(entity)
        list.add(entity2)

        binding.mapLegend.visibility = View.VISIBLE
        binding.mapLegend.setContent(list)
    }

    /**
     * The parameter hides the field of the same name: true asks to upload, false asks to delete.
     */
    private fun showDialog(upload: Boolean) {
        val content = if (upload) "您确定上传这条采集记录？" else "这条采集记录是保存在本地的数据，是否确认删除？"
        val dialog = ToastDialog(mContext)
        dialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(`object`: Any) {
                if (upload) {
                    uploadData()
                } else {
                    delData()
                }
            }
        })
        dialog.showDialog(DialogConfig.Builder().setContent(content).setCancel("取消").build())
    }


    internal fun delData() {
        canAction = false
        showLoadingDialog()
        // On success the callback gives data == true; any other value, including null, shows msg
        // as an error.
        model.deleteUnUploadCollect(mContext, id) { data, msg ->
            canAction = true
            disLoadingDialog()
            if (data == true) {
                toastSuccess("删除成功")
                back()
            } else {
                toastError(msg)
            }
        }
    }

    internal fun uploadData() {
        canAction = false
        showLoadingDialog()
        // The Room lookup runs on an IO thread, and the submit is then posted back to the UI
        // thread.
        ThreadUtils.runOnIoThread {
            val dao: VideoCollectDao = RoomHelper.impl.videoCollectDao()
            // If no user is logged in, localInfo is null. The id!! throws if no id was passed.
            val localInfo: TVideoCollect? = userInfo?.let { dao.queryEntity(it.id, id!!) }
            //TVideoCollect转VideoCollectRoute
            val data = JsonAnalyzeUtils.fromJson2Bean(JsonAnalyzeUtils.fromObject2Json(localInfo), VideoCollectRoute::class.java)
                    ?: VideoCollectRoute()
            // When localInfo is null or the JSON conversion yields null, an empty
            // VideoCollectRoute is sent that carries only the remark typed in the form.
            data.remarks = binding.details.bz.inputText
            val act = activity
            // The submit is posted only while the activity is still alive, because its callback
            // updates dialogs and finishes the page.
            if (act != null && ActivityStatusUtils.isActivityIsAlive(act)) {
                act.runOnUiThread {
                    model.submitData(mContext, true, data) { result, msg ->
                        canAction = true
                        disLoadingDialog()
                        if (result != null) {
                            //上传成功
                            toastSuccess("上传成功")
                            back()
                        } else {
                            toastError(msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * The needUpdate extra tells the caller to refresh its list after this page deleted or
     * uploaded a record.
     */
    private fun back() {
        val intent = Intent().apply {
            putExtra("needUpdate", true)
        }
        mContext.setResult(DETAILS_RESULT_CODE, intent)
        backActivity()
    }
}
