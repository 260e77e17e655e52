/*
 * Builds a point information card for one longitude/latitude: a survey record section with route
 * tabs, a video/photo pager, and count summaries for risk points, HistoryFailurePoint entries and
 * wind survey points. initFragmentView reads the coordinates, sets up the pager, tabs and fonts,
 * and attaches click listeners. onFirstResume then starts four independent model requests, and
 * each callback fills one section and stores its data in a field. The click listeners read those
 * fields later to open detail screens, so a tap before the matching data arrives does nothing. The
 * companion's show opens this fragment inside CommonContainFragActivity with the same lon/lat
 * argument keys that initFragmentView reads.
 */
package com.mellano.module_common.business_module.point_info

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.entity.HistoryFailurePoint
import com.mellano.module_common.business_module.point_info.entity.RiskPoint
import com.mellano.module_common.business_module.point_info.entity.SurveyData
import com.mellano.module_common.business_module.point_info.entity.WindSurveyPoint
import com.mellano.module_common.business_module.point_info.fragment.history_dis_point.PointInfoHistoryFailurePointFragment
import com.mellano.module_common.business_module.point_info.fragment.risk_point.PointInfoRiskPointFragment
import com.mellano.module_common.business_module.point_info.fragment.survey.PointInfoSurveyRecordFragment
import com.mellano.module_common.business_module.point_info.fragment.video_img.PointInfoImgFragment
import com.mellano.module_common.business_module.point_info.fragment.video_img.PointInfoVideoFragment
import com.mellano.module_common.business_module.point_info.fragment.wind_survey_point.PointInfoWindSurveyPointFragment
import com.mellano.module_common.business_module.point_info.model.PointInfoModel
import com.mellano.module_common.databinding.FragPointInfoMainBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * Implements ITabLayoutCallback so that onTabSelected receives selections from videoImgTab, which
 * is registered with `this` in initFragmentView.
 */
class PointInfoMainFragment : BusinessFragment(), CustomTabLayout.ITabLayoutCallback {
    private val tag: String = "PointInfoMainFragment"
    private lateinit var binding: FragPointInfoMainBinding
    override fun getFragmentLayoutId(): Int = R.layout.frag_point_info_main

    private var lon: Double = 0.0
    private var lat: Double = 0.0
    private val model by lazy { PointInfoModel() }
    /**
     * surveyRecordList keeps every route so a tab title can be mapped back to its entry;
     * surveyRecordData is the route currently shown, and the details click opens it.
     */
    private var surveyRecordList: List<SurveyData.SurveyBaseInfo>? = null
    private var surveyRecordData: SurveyData.SurveyBaseInfo? = null
    /**
     * The next three fields stay null until their request callbacks run in onFirstResume, so the
     * matching layout clicks are ignored until then.
     */
    private var riskPoint: RiskPoint? = null
    private var historyFailurePoint: HistoryFailurePoint? = null
    private var windSurveyPoint: List<WindSurveyPoint>? = null

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // Requires a non-null view; a null view throws here before any setup happens.
        binding = FragPointInfoMainBinding.bind(view!!)

        // Bundle.getDouble returns 0.0 for a missing key, so a fragment opened without show()
        // queries the point 0.0, 0.0.
        lon = requireArguments().getDouble("lon")
        lat = requireArguments().getDouble("lat")

        LoggerUtils.logD(tag, "接收 lon：$lon lat：$lat")

        binding.title.titleTv.text = "点位信息卡"

        binding.title.backLl.antiShakeClickListener { backActivity() }

        // After recreation, the child fragment manager may already hold restored pages, so those
        // instances are reused and the fresh ones from the property initializers are only a
        // fallback.
        videoFragment = childFragmentManager.fragments.filterIsInstance<PointInfoVideoFragment>().firstOrNull() ?: videoFragment
        imgFragment = childFragmentManager.fragments.filterIsInstance<PointInfoImgFragment>().firstOrNull() ?: imgFragment
        // The adapter hands back these exact instances rather than building new ones. Index 0 is
        // video and 1 is photos, matching the tab order at arr and the page numbers in
        // onTabSelected.
        val fragments: Array<Fragment> = arrayOf(videoFragment, imgFragment)
        val adapter: FragmentStateAdapter =
                object : FragmentStateAdapter(this) {
                    override fun getItemCount(): Int = fragments.size

                    override fun createFragment(position: Int): Fragment = fragments[position]
                }
        binding.videoImgViewPager.adapter = adapter
        // Swiping is disabled, so the page changes only through tab selection or the photo-only
        // switch in updateVideoImg.
        binding.videoImgViewPager.isUserInputEnabled = false
        // A limit of 2 covers both pages, so neither page is dropped when the other is shown.
        binding.videoImgViewPager.offscreenPageLimit = 2

        val arr: Array<String> = arrayOf(TAB_VIDEO, TAB_IMG)
        val list: MutableList<String> = mutableListOf()
        arr.forEach { list.add(it) }
        // The first argument is the same flag computed as isSelfAdaption in updateSurveyRecord,
        // where lists of three or fewer tabs get 1; these two tabs fall in that case.
        binding.videoImgTab.setTabLayout(1, list, this)

        // One typeface loaded from assets is shared by the eight statistic views below.
        val typeface: Typeface = Typeface.createFromAsset(mContext.assets, "font/OPPOSans-B.ttf")
        binding.riskPointOne.setTypeface(typeface)
        binding.riskPointTwo.setTypeface(typeface)
        binding.riskPointThree.setTypeface(typeface)
        binding.riskPointFour.setTypeface(typeface)

        binding.historyFailurePointOne.setTypeface(typeface)
        binding.historyFailurePointTwo.setTypeface(typeface)
        binding.historyFailurePointThree.setTypeface(typeface)
        binding.historyFailurePointFour.setTypeface(typeface)

        // Opens whichever route was last chosen through the route tabs, not necessarily the first
        // one.
        binding.surveyRecordLayout.details.setOnClickListener {
            surveyRecordData?.let {
                PointInfoSurveyRecordFragment.show(mContext, it)
            }
        }

        binding.riskPointLayout.setOnClickListener {
            riskPoint?.let {
                PointInfoRiskPointFragment.show(mContext, it)
            }
        }
        binding.historyFailurePointLayout.setOnClickListener {
            historyFailurePoint?.let {
                PointInfoHistoryFailurePointFragment.show(mContext, it)
            }
        }
        // Unlike the other detail screens, the wind survey list is passed as a JSON string rather
        // than as an object.
        binding.windSurveyPointLayout.setOnClickListener {
            windSurveyPoint?.let {
                PointInfoWindSurveyPointFragment.show(mContext, JsonAnalyzeUtils.fromObject2Json(it))
            }
        }
    }

    /**
     * The four requests are independent and their callbacks may finish in any order, because each
     * one only updates its own section. A null survey result becomes an empty SurveyData, so the
     * survey block hides its route layout while the media block still shows zero counts.
     */
    override fun onFirstResume() {
        model.getSurvey(lon, lat) { t, _ ->
            updateSurveyRecord(t ?: SurveyData())
            updateVideoImg(t ?: SurveyData())

            LoggerUtils.logD(tag, "查勘数据 data：${JsonAnalyzeUtils.fromObject2Json(t)}")
        }
        model.getRiskPoint(lon, lat) { t, _ ->
            updateRiskPoint(t ?: RiskPoint())

            LoggerUtils.logD(tag, "风险点数据 data：${JsonAnalyzeUtils.fromObject2Json(t)}")
        }
        model.getHistoryFailurePoint(lon, lat) { t, _ ->
            updateHistoryFailurePoint(t ?: HistoryFailurePoint())

            LoggerUtils.logD(tag, "历史灾毁点数据 data：${JsonAnalyzeUtils.fromObject2Json(t)}")
        }
        model.getWindSurveyPoint(lon, lat) { t, _ ->
            updateWindSurveyPoint(t)

            LoggerUtils.logD(tag, "风勘点数据 data：${JsonAnalyzeUtils.fromObject2Json(t)}")
        }
    }

    /**
     * Shows the first route at first and builds one tab per route from title_. With more than
     * three routes the flag is 0, otherwise 1; for example, 4 routes give 0 and 3 routes give 1.
     */
    private fun updateSurveyRecord(data: SurveyData) {
        val pointRouteVos = data.pointRouteVos
        if (CollectionUtils.listHasValue(pointRouteVos)) {
            val surveyRecordData: SurveyData.SurveyBaseInfo = pointRouteVos[0]
            binding.surveyRecordLayout.title.text = surveyRecordData.title

            val isSelfAdaption: Int =
                    if (CollectionUtils.listSize(pointRouteVos) > 3) {
                        0
                    } else {
                        1
                    }
            val list: MutableList<String> = mutableListOf()
            pointRouteVos.forEach { t: SurveyData.SurveyBaseInfo ->
                list.add(t.title_)
            }
            // A tapped tab title is resolved through getSurveyBaseInfo, which returns an empty
            // SurveyBaseInfo when no title matches.
            binding.surveyRecordLayout.tab.setTabLayout(isSelfAdaption, list) { _: TabLayout.Tab, text: String? ->
                if (text != null && !StringUtils.isEmpty(text)) {
                    updateSurveyRecordList(getSurveyBaseInfo(text))
                }
            }
            updateSurveyRecordList(surveyRecordData)

            binding.surveyRecordLayout.layout_2.visibility = View.VISIBLE
        } else {
            binding.surveyRecordLayout.layout_2.visibility = View.GONE
        }
        // Stored in both branches, so an empty result replaces any earlier list that
        // getSurveyBaseInfo would search.
        this.surveyRecordList = pointRouteVos
    }

    /**
     * Records the route as surveyRecordData and shows only its first location point. The distance
     * text is still set when the route has no points and pointLayout is hidden.
     */
    private fun updateSurveyRecordList(data: SurveyData.SurveyBaseInfo) {
        surveyRecordData = data

        binding.surveyRecordLayout.distance.text = data.distance

        val pointLocationVos = data.pointLocationVos
        if (CollectionUtils.listHasValue(pointLocationVos)) {
            val surveyPoint: SurveyData.SurveyBaseInfo.SurveyPoint = pointLocationVos[0]

            binding.surveyRecordLayout.time.text = surveyPoint.surveyTime
            binding.surveyRecordLayout.status.text = surveyPoint.status
            binding.surveyRecordLayout.people.setContent(surveyPoint.surveyPerson)

            binding.surveyRecordLayout.media.setTitleShow(false)
            binding.surveyRecordLayout.media.updateList(surveyPoint.appFileVos)

            binding.surveyRecordLayout.pointLayout.visibility = View.VISIBLE
        } else {
            binding.surveyRecordLayout.pointLayout.visibility = View.GONE
        }

    }

    /**
     * The media block is always shown. Each list starts as a fresh empty list and is replaced only
     * when the server list is non-empty, so both pages always receive a non-null list.
     */
    private fun updateVideoImg(data: SurveyData) {
        binding.videoImgLayout.visibility = View.VISIBLE

        var videoVos: MutableList<SurveyData.VideoImgData.VideoImg> = mutableListOf()
        var pictureVos: MutableList<SurveyData.VideoImgData.VideoImg> = mutableListOf()
        val pointPicAndVidVo: SurveyData.VideoImgData? = data.pointPicAndVidVo
        if (pointPicAndVidVo != null) {
            if (CollectionUtils.listHasValue(pointPicAndVidVo.videoVos)) {
                videoVos = pointPicAndVidVo.videoVos
            }

            if (CollectionUtils.listHasValue(pointPicAndVidVo.pictureVos)) {
                pictureVos = pointPicAndVidVo.pictureVos
            }
        }

        // Tab badges show list sizes; for example, 0 videos and 3 photos label the tabs 0 and 3.
        setTabItemNum(binding.videoImgTab, TAB_VIDEO, CollectionUtils.listSize(videoVos))
        setTabItemNum(binding.videoImgTab, TAB_IMG, CollectionUtils.listSize(pictureVos))

        videoFragment.setData(videoVos)
        imgFragment.setData(pictureVos)

        // Only photos present: switch to the photo page
        if (!CollectionUtils.listHasValue(videoVos) && CollectionUtils.listHasValue(pictureVos)) {
            // Runs 500 ms later on the tab view's queue. Both the pager page and the selected tab
            // are set, so the highlighted tab matches the visible page.
            binding.videoImgTab.postDelayed({
                binding.videoImgViewPager.currentItem = 1
                binding.videoImgTab.selectTab(1)
            }, 500L)
        }
    }

    /**
     * A missing statisticsVo becomes a default StatisticsVo. The header shows the sum of the four
     * counts; for example, 2, 0, 5 and 1 display as 8. The layout becomes visible only once this
     * callback runs.
     */
    private fun updateRiskPoint(data: RiskPoint) {
        riskPoint = data
        val statisticsVo: RiskPoint.StatisticsVo = data.statisticsVo ?: RiskPoint.StatisticsVo()
        val sum: Int = statisticsVo.one + statisticsVo.two + statisticsVo.three + statisticsVo.four

        binding.riskPointLayout.visibility = View.VISIBLE

        binding.riskPointTitle.title.text = "风险点"
        binding.riskPointTitle.num.text = StringUtils.formatInteger(sum)
        binding.riskPointTitle.unit.text = "个"

        binding.riskPointOne.setValue(statisticsVo.one.toString())
        binding.riskPointTwo.setValue(statisticsVo.two.toString())
        binding.riskPointThree.setValue(statisticsVo.three.toString())
        binding.riskPointFour.setValue(statisticsVo.four.toString())
    }

    /**
     * Same steps as updateRiskPoint, applied to the HistoryFailurePoint views.
     */
    private fun updateHistoryFailurePoint(data: HistoryFailurePoint) {
        historyFailurePoint = data
        val statisticsVo: HistoryFailurePoint.StatisticsVo = data.statisticsVo
                ?: HistoryFailurePoint.StatisticsVo()
        val sum: Int = statisticsVo.one + statisticsVo.two + statisticsVo.three + statisticsVo.four

        binding.historyFailurePointLayout.visibility = View.VISIBLE

        binding.historyFailurePointTitle.title.text = "历史灾毁点"
        binding.historyFailurePointTitle.num.text = StringUtils.formatInteger(sum)
        binding.historyFailurePointTitle.unit.text = "个"

        binding.historyFailurePointOne.setValue(statisticsVo.one.toString())
        binding.historyFailurePointTwo.setValue(statisticsVo.two.toString())
        binding.historyFailurePointThree.setValue(statisticsVo.three.toString())
        binding.historyFailurePointFour.setValue(statisticsVo.four.toString())
    }

    /**
     * The header count is the list size; three entries display as 3.
     */
    private fun updateWindSurveyPoint(data: List<WindSurveyPoint>) {
        windSurveyPoint = data

        binding.windSurveyPointLayout.visibility = View.VISIBLE

        binding.windSurveyPointTitle.title.text = "风勘点"
        binding.windSurveyPointTitle.num.text = StringUtils.formatInteger(CollectionUtils.listSize(data))
        binding.windSurveyPointTitle.unit.text = "个"
    }

    /**
     * Any text other than the two tab constants leaves the page unchanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        if (TextUtils.equals(text, TAB_VIDEO)) {
            binding.videoImgViewPager.currentItem = 0
        } else if (TextUtils.equals(text, TAB_IMG)) {
            binding.videoImgViewPager.currentItem = 1
        }
    }

    /**
     * Returns the first route whose title_ equals text. If the list is missing or empty, the text
     * is empty, or nothing matches, it falls back to a new SurveyBaseInfo, so callers always get a
     * non-null value.
     */
    private fun getSurveyBaseInfo(text: String?): SurveyData.SurveyBaseInfo {
        val t = SurveyData.SurveyBaseInfo()

        if (surveyRecordList != null && CollectionUtils.listHasValue(surveyRecordList) && !StringUtils.isEmpty(text)) {
            for (info in surveyRecordList!!) {
                if (TextUtils.equals(info.title_,text)) return info
            }
        }
        return t
    }

    companion object {
        const val TAB_VIDEO: String = "视频"
        const val TAB_IMG: String = "照片"

        /**
         * Passes the fully qualified class name, built from AppUtils.getClassPack plus the simple
         * name, together with the lon and lat keys that initFragmentView reads.
         */
        fun show(con: Context, lon: Double, lat: Double) {
            val cls: String = "${AppUtils.getClassPack(javaClass)}.PointInfoMainFragment"
            val param = Bundle()
            param.putBoolean("BUNDLE_SHOW_BAR", false)
            param.putDouble("lon", lon)
            param.putDouble("lat", lat)

            CommonContainFragActivity.show(con, cls, "点位信息卡", param)
        }
    }

    /**
     * Although declared last, these are initialized during construction, before initFragmentView
     * runs, so the fallback there always has an instance.
     */
    private var videoFragment = PointInfoVideoFragment()
    private var imgFragment = PointInfoImgFragment()

}
