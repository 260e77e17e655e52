/*
 * Form for creating or editing a WindPatrol record, opened inside CommonContainFragActivity
 * through show(). An empty localId argument means a new record: the location row is shown,
 * locating starts after 200 ms, and the buttons read "保存本地" and "直接上传". WindPatrolFillDelegate
 * owns the form fields and builds the WindPatrol from them. Each location fix is converted from
 * GCJ-02 to WGS-84, written to the form and image watermark, and used to fetch a nearby route.
 * Every successful save, upload or update ends in sendMsg, which sets FILL_RESULT_CODE with
 * needUpdate=true and closes the screen.
 */
package com.mellano.module_wind_patrol.ui.fragment.work.fill

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_map.LocationEntity
import com.mellano.module_map.MapUtil
import com.mellano.module_wind_patrol.R
import com.mellano.module_wind_patrol.WindPatrolUtils
import com.mellano.module_wind_patrol.databinding.FragWindPatrolFillBinding
import com.mellano.module_wind_patrol.delegate.WindPatrolFillDelegate
import com.mellano.module_wind_patrol.entity.WindPatrol
import com.mellano.module_wind_patrol.model.WindPatrolModel
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton
import com.garbelix.analyze.JsonAnalyzeUtils

class WindPatrolFillFragment : BusinessFragment() {

    private lateinit var binding: FragWindPatrolFillBinding
    private val tag = "WindPatrolFillFragment"
    private val model = WindPatrolModel()
    private var fillDelegate: WindPatrolFillDelegate? = null

    override fun getFragmentLayoutId() = R.layout.frag_wind_patrol_fill

    override fun initFragmentView(v: View?, savedInstanceState: Bundle?) {
        binding = FragWindPatrolFillBinding.bind(v!!)

        val localId = requireArguments().getString("localId", "")
        LoggerUtils.logD(tag, "接收localId：$localId")
        binding.patrol.llLocation.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            showLoadingDialog("定位中...")
            startLocationManager()
        }
        // The location callback is registered before any startLocationManager call; a fix that
        // arrives before fillDelegate exists only updates the text field, because the delegate
        // calls are null-safe.
        initLocationManager(true, object : ICommonCallback {
            override fun onLocation(entity: LocationEntity?) {
                disLoadingDialog()
                entity ?: return
                // The result is passed through MapUtil.scale with 6 and then used for display, the
                // watermark and the route lookup.
                val gps84 = MapUtil.scale(MapUtil.GCJ02ToGPS84(entity.lat, entity.lon), 6)
                updateLocation(entity, gps84)
                getNearRoute(gps84.latitude, gps84.longitude)
            }
        })
        if (StringUtils.isEmpty(localId)) {
            binding.patrol.llLocation.visibility = View.VISIBLE
            binding.patrol.llLocation.postDelayed({
                showLoadingDialog("定位中...")
                startLocationManager()
            }, 200)
        } else {
            binding.patrol.llLocation.visibility = View.GONE
        }

        fillDelegate = WindPatrolFillDelegate(mContext, binding, model)
        fillDelegate!!.initView(v, localId)

        binding.bottom.setCallback(object : CustomBottomButton.ICustomBottomCallback {
            override fun onLeftClick() {
                save(true)
            }

            override fun onRightClick() {
                save(false)
            }
        })

        // For an existing record the left label is set to an empty string and the right label
        // becomes "更新本地".
        binding.bottom.updateLeftValue(if (StringUtils.isEmpty(localId)) "保存本地" else "")
        binding.bottom.updateRightValue(if (StringUtils.isEmpty(localId)) "直接上传" else "更新本地")

        // Back presses go to the exit dialog instead of closing the screen directly.
        mContext.onBackPressedDispatcher.addCallback {
            WindPatrolUtils.showExitDialog(mContext)
        }
    }

    private fun updateLocation(entity: LocationEntity, gps84: LatLng) {
        // Written as "longitude,latitude", so longitude comes first in the field.
        val ll = "${gps84.longitude},${gps84.latitude}"
        binding.patrol.inputLatlon.setInputText(ll)

        fillDelegate?.setImgWaterLatLon(gps84.latitude, gps84.longitude)

        // Province, city and township names are joined with no separator.
        val address =
            "${entity.provinceName}${entity.cityName}${entity.townShipName}"
        fillDelegate?.setImgWaterAddress(address)

        LoggerUtils.logD(
            tag,
            "更新定位信息 entity：${JsonAnalyzeUtils.fromObject2Json(entity)}"
        )
    }

    private fun getNearRoute(lat84: Double, lon84: Double) {
        fillDelegate ?: return
        fillDelegate!!.getNearRoute(lat84, lon84)
    }

    private fun save(needSave: Boolean) {
        fillDelegate ?: return
        val data: WindPatrol? = fillDelegate!!.getData()
        // If the delegate returns null, nothing is saved and only the log runs.
        if (data != null) {
            if (needSave) {
                saveLocalData("保存成功", data)
            } else {
                // The routing depends on the localId inside the built data, not on the fragment
                // argument: an empty id uploads, any other value updates the local copy.
                if (StringUtils.isEmpty(data.localId)) { // 新建的数据
                    uploadData(data)
                } else { // 更新本地
                    updateLocalData(data)
                }
            }
        }
        LoggerUtils.logD(
            tag, "保存 data：${JsonAnalyzeUtils.fromObject2Json(data)}"
        )
    }

    private fun uploadData(data: WindPatrol) {
        showLoadingDialog("数据上传中...")
        model.submitData(mContext, data) { success, msg ->
            disLoadingDialog()
            // A null success is treated as failure, and the data is then saved locally with the
            // server message prefixed.
            if (success == true) {
                toastSuccess("上传成功")
                sendMsg()
            } else {
                saveLocalData(msg + " 该数据已暂存到本地", data)
            }
        }
    }

    private fun saveLocalData(msg: String, patrol: WindPatrol) {
        showLoadingDialog("数据保存中...")
        model.saveLocalEntity(mContext, patrol) { any, error ->
            disLoadingDialog()
            if (any != null) {
                toastSuccess(msg)
                sendMsg()
            } else {
                toastError(error)
            }
        }
    }

    private fun updateLocalData(data: WindPatrol) {
        showLoadingDialog("数据更新中...")
        model.uploadLocalEntity(mContext, data) { any, error ->
            disLoadingDialog()
            if (any != null) {
                toastSuccess("更新成功")
                sendMsg()
            } else {
                toastError(error)
            }
        }
    }

    private fun sendMsg() {
        val intent = Intent()
        intent.putExtra("needUpdate", true)
        // WindPatrolWorkFragment.onActivityResult checks this code and the needUpdate extra before
        // notifying its callback.
        mContext.setResult(FILL_RESULT_CODE, intent)
        backActivity()
    }

    companion object {
        const val FILL_RESULT_CODE = 1234

        fun show(context: Context, fra: Fragment, title: String, localId: String) {
            // The class name is built from the companion's package plus a literal name, so the
            // literal must match this class's simple name.
            val className = AppUtils.getClassPack(this.javaClass) + ".WindPatrolFillFragment"
            val bundle = Bundle()
            bundle.putString("localId", localId)
            CommonContainFragActivity.showForResult(context, fra, className, title, bundle)
            // The host's back handler is registered after the launch and also routes back presses
            // to the exit dialog when an Activity is passed.
            CommonContainFragActivity.setCallBack(object : CommonContainFragActivity.ICallback {
                override fun onBack(ac: Activity?) {
                    ac?.let {
                        WindPatrolUtils.showExitDialog(ac)
                    }
                }
            })
        }
    }
}
