/*
 * Backs the damage-point form by keeping the chosen owner unit, occurrence reason and disaster
 * type in string fields, while the occurrence time lives only in its on-screen field. The class
 * also drives the popup wheels that fill these values. initView must run first, because it stores
 * the popup anchor and builds the wheels, and every select method returns early until it has.
 * Owner units are fetched through ReportedDamageModel and cached in a list, while the reason and
 * disaster-type lists are fixed. setReportDamageDetailed prefills the form from a record,
 * getReportDamageDetailed validates the form and builds a new record, and getWeather asks MapModel
 * for the weather at the chosen time and the fragment's stored coordinates.
 */
package com.mellano.module_reported_damage.delegate

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.mellano.module_common.business_module.map.model.MapModel
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.entity.Weather
import com.mellano.module_reported_damage.databinding.FragReportedDamagePointBinding
import com.mellano.module_reported_damage.entity.OwnerUnit
import com.mellano.module_reported_damage.model.ReportedDamageModel
import com.mellano.module_reported_damage.ui.fragment.fill.ReportedDamagePointFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.peldavio.app.wheel.widget.imp.DateWheel
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.garbelix.analyze.JsonAnalyzeUtils

class ReportDamagePointDelegate(
    private val activity: FragmentActivity,
    private var binding: FragReportedDamagePointBinding
) {

    private val tag = "ReportDamageFillDelegate"

    private val model by lazy { ReportedDamageModel() }

    private val mapModel by lazy { MapModel() }

    private val loadingDialog by lazy { LoadingDialog(activity) }

    /**
     * Built at construction rather than lazily. The picked time is written only into the
     * occur-time field, which is where getReportDamageDetailed and getWeather later read it.
     */
    private var dateWheel =
        DateWheel(activity, object : BasePopupWindow.IWheelCallBack {
            override fun onDateStr(time: String) {
                binding.point.selectOccurTime.setInputText(time)
            }
        })

    /**
     * 所属单位
     */
    private val ownerUnitList = ArrayList<WheelEntity>()

    /**
     * 出险原因
     */
    private var occurReasonList = ArrayList<WheelEntity>()

    /**
     * 灾毁原因（灾毁类型）
     */
    private var disTypeList = ArrayList<WheelEntity>()

    /**
     * Current selections that getReportDamageDetailed reads. Wheel callbacks and
     * setReportDamageDetailed write them, and the owner unit is also updated on each text change
     * in its input field, so typed text counts as well as picked text.
     */
    private var ownerUnit: String = ""

    private var occurReason: String = ""

    private var disType: String = ""

    /**
     * Anchor for every popup, set only by initView. While it is null, each select method does
     * nothing.
     */
    private var view: View? = null

    private var ownerUnitWheel: SingleWheel? = null

    private var occurReasonWheel: SingleWheel? = null

    private var disasterTypeWheel: SingleWheel? = null

    fun initView(view: View) {
        this.view = view

        //所属单位
        binding.point.inputUnit.setOnTextChangedListener { string -> ownerUnit = string }
        // Created without items. selectOwnerUnit attaches the list, the current value and the
        // callback each time before it opens this wheel.
        ownerUnitWheel = SingleWheel(activity)
        ownerUnitWheel!!.setWheelViewBaseData("选择所属单位")

        //出险时间
        dateWheel.setWheelViewBaseData("选择出险时间", 1, 3, 6)

        //出险原因
        run {
            // Fixed list, and in every entry both strings are the same text.
            occurReasonList.add(0, WheelEntity("暴雨", "暴雨"))
            occurReasonList.add(1, WheelEntity("洪水", "洪水"))
            occurReasonList.add(2, WheelEntity("暴雪", "暴雪"))
            occurReasonList.add(3, WheelEntity("冰凌", "冰凌"))
            occurReasonList.add(4, WheelEntity("冰雹", "冰雹"))
            occurReasonList.add(5, WheelEntity("台风", "台风"))
            occurReasonList.add(6, WheelEntity("暴风", "暴风"))
            occurReasonList.add(7, WheelEntity("龙卷风", "龙卷风"))
            occurReasonList.add(8, WheelEntity("飓风", "飓风"))
            occurReasonList.add(9, WheelEntity("雷击", "雷击"))
            occurReasonList.add(10, WheelEntity("其他", "其他"))
            occurReasonWheel = SingleWheel(activity)
            occurReasonWheel!!.setWheelViewBaseData("选择出险原因")
            occurReasonWheel!!.setWheelViewData(
                occurReasonList,
                occurReason,
                object : BasePopupWindow.IWheelCallBack {
                    override fun onSingleSuccess(value: String, `object`: Any) {
                        // An empty pick, or one equal to the current reason, is ignored, so the
                        // field is not rewritten.
                        if (StringUtils.isEmpty(value) || value == occurReason) {
                            return
                        }
                        occurReason = value
                        binding.point.selectOccurReason.setInputText(value)
                    }
                })
        }

        //灾毁类型
        run {
            disTypeList.add(0, WheelEntity("崩塌", "崩塌"))
            disTypeList.add(1, WheelEntity("滑坡", "滑坡"))
            disTypeList.add(2, WheelEntity("泥石流", "泥石流"))
            // This is the only entry in the list whose two strings differ.
            disTypeList.add(3, WheelEntity("沉塌陷", "沉陷塌陷"))
            disTypeList.add(4, WheelEntity("水毁", "水毁"))
            disTypeList.add(5, WheelEntity("其他", "其他"))
            disasterTypeWheel = SingleWheel(activity)
            disasterTypeWheel!!.setWheelViewBaseData("选择灾毁类型")
            disasterTypeWheel!!.setWheelViewData(
                disTypeList,
                disType,
                object : BasePopupWindow.IWheelCallBack {
                    override fun onSingleSuccess(value: String, `object`: Any) {
                        if (StringUtils.isEmpty(value) || value == disType) {
                            return
                        }
                        disType = value
                        binding.point.selectDisasterType.setInputText(value)
                    }
                })
        }

    }

    fun selectOwnerUnit() {
        if (view == null || ownerUnitWheel == null) {
            return
        }
        // When units are already cached, the data and callback are attached again so the wheel
        // gets the current ownerUnit, which typing may have changed since the last opening.
        // Otherwise the list is fetched first.
        if (CollectionUtils.listHasValue(ownerUnitList)) {
            ownerUnitWheel!!.setWheelViewData(
                ownerUnitList,
                ownerUnit,
                object : BasePopupWindow.IWheelCallBack {
                    override fun onSingleSuccess(value: String, `object`: Any) {
                        if (StringUtils.isEmpty(value) || value == ownerUnit) {
                            return
                        }
                        ownerUnit = value
                        binding.point.inputUnit.setInputText(value)
                    }
                })
            // Opening happens only on this branch, so the first tap opens the wheel only after
            // getOwnerUnit succeeds and calls back here.
            ownerUnitWheel?.showPopupWindow(view!!)
        } else {
            getOwnerUnit()
        }
    }

    fun selectOccurTime() {
        if (view == null) {
            return
        }
        // Unlike the other wheels, the date wheel needs no null check, since it is never null.
        dateWheel.showPopupWindow(view!!)
    }

    fun selectOccurReason() {
        if (view == null || occurReasonWheel == null) {
            return
        }
        if (occurReasonWheel != null) {
            occurReasonWheel!!.showPopupWindow(view!!)
        }
    }

    fun selectDisasterType() {
        if (view == null || disasterTypeWheel == null) {
            return
        }
        if (disasterTypeWheel != null) {
            disasterTypeWheel!!.showPopupWindow(view!!)
        }
    }

    /**
     * 获取所属单位
     */
    private fun getOwnerUnit() {
        // The dialog is shown before the request, and the callback closes it first whatever the
        // result.
        loadingDialog.showDialog()
        model.getOwnerUnit { ownerUnitList: List<OwnerUnit>?, message: String? ->
            loadingDialog.disDialog()
            // On a non-empty result, each unit becomes a WheelEntity with only its title set, and
            // selectOwnerUnit runs again, now finds the cache filled and opens the wheel. A null
            // or empty result shows a toast and does not recurse, so the next tap fetches again.
            if (ownerUnitList != null && CollectionUtils.listHasValue(ownerUnitList)) {
                for (item in ownerUnitList) {
                    val wheel = WheelEntity()
                    wheel.title = item.unit
                    // The lambda's ownerUnitList parameter shadows the field, so "this." is needed
                    // to add to the cached list.
                    this.ownerUnitList.add(wheel)
                }
                selectOwnerUnit()
            } else {
                ToastShow.info(activity, "所属单位暂无数据")
            }
            LoggerUtils.logD(
                tag,
                "所属单位 data：" + JsonAnalyzeUtils.fromObject2Json(ownerUnitList)
            )
        }
    }

    /**
     * 获取天气
     */
    fun getWeather() {
        val time = binding.point.selectOccurTime.getInputText()
        // Nothing is requested without an occurrence time, and any longitude or latitude at or
        // below zero also stops the request.
        if (StringUtils.isEmpty(time) || ReportedDamagePointFragment.LON <= 0.0 || ReportedDamagePointFragment.LAT <= 0.0) {
            return
        }
        mapModel.getWeatherByLonLatTime(
            ReportedDamagePointFragment.LON,
            ReportedDamagePointFragment.LAT,
            time
        ) { weather: Weather?, s: String? ->
            var weatherStr = ""
            // When no weather comes back, setToast is still called, with an empty string and the
            // same colour.
            if (weather != null) {
                weatherStr = "历史天气：" + weather.weatherContent
            }
            binding.point.selectOccurTime.setToast(weatherStr, "#FEC03D")
            LoggerUtils.logD(tag, "天气信息 data：" + JsonAnalyzeUtils.fromObject2Json(weather))
        }
    }

    /**
     * 设置数据
     */
    fun setReportDamageDetailed(detailed: ReportDamageDetailed) {
        // The fields are set as well as the views because getReportDamageDetailed reads the
        // fields. Without this step, a prefilled record would fail validation until each wheel was
        // picked again.
        ownerUnit = detailed.unit
        occurReason = detailed.occurReason
        disType = detailed.disName

        binding.point.inputUnit.setInputText(detailed.unit)
        binding.point.selectOccurTime.setInputText(detailed.occurTime)
        binding.point.selectOccurReason.setInputText(detailed.occurReason)
        binding.point.selectDisasterType.setInputText(detailed.disName)

        // The time is also passed to the date wheel, not only to the occur-time field.
        dateWheel.setWheelViewData(detailed.occurTime)
        LoggerUtils.logD(
            tag,
            "设置数据 detailed:" + JsonAnalyzeUtils.fromObject2Json(detailed)
        )
    }


    /**
     * 获取数据
     */
    fun getReportDamageDetailed(): ReportDamageDetailed? {
        val result = ReportDamageDetailed()

        val occurTime = binding.point.selectOccurTime.getInputText()
        // Checks run in a fixed order and stop at the first gap. For example, with a unit set but
        // the occur time empty, the time toast is shown and null is returned without checking the
        // reason or type.
        if (StringUtils.isEmpty(ownerUnit)) {
            ToastShow.info(activity, "请选择或者输入所属单位")
            return null
        }
        if (StringUtils.isEmpty(occurTime)) {
            ToastShow.info(activity, "请选择出险时间")
            return null
        }
        if (StringUtils.isEmpty(occurReason)) {
            ToastShow.info(activity, "请选择出险原因")
            return null
        }
        if (StringUtils.isEmpty(disType)) {
            ToastShow.info(activity, "请选择灾毁类型")
            return null
        }
        // occurTime comes from the view text, while the other three values come from the fields.
        result.unit = ownerUnit
        result.occurTime = occurTime
        result.occurReason = occurReason
        result.disName = disType

        LoggerUtils.logD(
            tag,
            "获取数据 detailed:" + JsonAnalyzeUtils.fromObject2Json(result)
        )
        return result
    }
}
