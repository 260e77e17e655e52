/*
 * Lists wind survey points passed in as a JSON string, or shows an empty placeholder. The
 * companion show method puts the JSON under the "data" argument and opens this fragment inside
 * CommonContainFragActivity; initFragmentView parses that argument into windSurveyPoint, and
 * onFirstResume loads the parsed list into the adapter. Parsing and display are split, so
 * onFirstResume depends on initFragmentView having already set both binding and windSurveyPoint.
 */
package com.mellano.module_common.business_module.point_info.fragment.wind_survey_point

import android.content.Context
import android.os.Bundle
import android.view.View

import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.adapter.PointInfoWindSurveyPointAdapter
import com.mellano.module_common.business_module.point_info.entity.WindSurveyPoint
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.analyze.JsonAnalyzeUtils

class PointInfoWindSurveyPointFragment : BusinessFragment() {

    private val tag = "PointInfoWindSurveyPointFragment"

    private lateinit var binding: FragCommonListBinding

    private val adapter: PointInfoWindSurveyPointAdapter by lazy {
        PointInfoWindSurveyPointAdapter(mContext)
    }

    companion object {
        /**
         * The target is a fully qualified class name string built from AppUtils.getClassPack plus
         * this fragment's simple name, so moving or renaming the class means updating the literal;
         * the "data" key must match the one read in initFragmentView.
         */
        fun show(con: Context, data: String) {
            CommonContainFragActivity.show(
                con,
                "${AppUtils.getClassPack(this::class.java)}.PointInfoWindSurveyPointFragment",
                "风勘点",
                Bundle().apply {
                    putString("data", data)
                }
            )
        }
    }

    /**
     * Null until initFragmentView parses the arguments, and stays null or empty when nothing
     * usable was passed, which leads to the empty state.
     */
    private var windSurveyPoint: List<WindSurveyPoint>? = null

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_common_list
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragCommonListBinding.bind(view!!)
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so it has to be opened through show or be given a Bundle some other way.
        val bundle: Bundle = requireArguments()

        windSurveyPoint =
            JsonAnalyzeUtils.fromJson2List(bundle.getString("data"), WindSurveyPoint::class.java)

        // Logs the parsed list serialized back to JSON, so the log shows what parsing produced
        // rather than the raw input string.
        LoggerUtils.logD(
            tag,
            "接收 windSurveyPoint：${JsonAnalyzeUtils.fromObject2Json(windSurveyPoint)}"
        )

        binding.view.visibility = View.VISIBLE
        binding.recyclerView.adapter = adapter
    }

    override fun onFirstResume() {
        // Copied to a local so the null check smart-casts; windSurveyPoint is a mutable property
        // and cannot be smart-cast directly.
        val points = windSurveyPoint
        if (points != null && CollectionUtils.listHasValue(points)) {
            adapter.addData(points)
            binding.recyclerView.visibility = View.VISIBLE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.VISIBLE
            binding.empty.loadingEmptyTextView.text = "暂无数据"
        }
    }
}
