/*
 * Shows the details of one historical disaster point. `show` puts an id into a Bundle and opens
 * CommonContainFragActivity with this fragment's name and a title. `initFragmentView` binds the
 * layout and reads that id back, and `onFirstResume` asks PointInfoModel for the details and fills
 * the labelled rows. `initFragmentView` must run before `onFirstResume`, because `binding` is
 * lateinit and `id` stays empty until then.
 */
package com.mellano.module_common.business_module.point_info.fragment.history_dis_point

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.model.PointInfoModel
import com.mellano.module_common.databinding.FragPointInfoHistoryFailurePointDetailsBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * @Description: 历史灾毁点详情
 */
class PointInfoHistoryFailurePointDetailsFragment : BusinessFragment() {

    override fun getFragmentLayoutId(): Int = R.layout.frag_point_info_history_failure_point_details

    /**
     * Assigned only in `initFragmentView`; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragPointInfoHistoryFailurePointDetailsBinding

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // The `!!` makes a null view fail with a NullPointerException, so `binding` is never left
        // unassigned.
        binding = view?.let { FragPointInfoHistoryFailurePointDetailsBinding.bind(it) }!!
        // 接收 id
        val bundle = requireArguments()
        // The cast to a non-null String throws if the arguments hold no "id" entry, so the
        // fragment must be opened through `show`, which writes that key.
        id = bundle.getString("id") as String
        LoggerUtils.logD(tag, "接收 id：${id}")
    }

    private val tag = "PointInfoHistoryFailurePointDetailsFragment"
    private val model by lazy { PointInfoModel() }
    /**
     * Stays empty until `initFragmentView` copies the argument in, and `onFirstResume` sends
     * whatever value it holds at that time.
     */
    private var id: String = ""

    override fun onFirstResume() {
        model.getHistoryFailurePointDetails(id) { details, errorMsg ->
            binding.loading.loadingLayout.visibility = View.GONE
            // A null `details` switches to the empty layout, which shows `errorMsg`; that text is
            // set on every callback but is only visible in the null case.
            binding.empty.loadingEmptyLayout.visibility = if (details == null) View.VISIBLE else View.GONE
            binding.empty.loadingEmptyTextView.text = errorMsg
            binding.content.visibility = if (details != null) View.VISIBLE else View.GONE
            if (details != null) {
                binding.disasterName.setContent(details.disasterName) // 灾毁名称
                binding.disasterType.setContent(details.getDisasterTypeStr()) // 灾毁类型
                binding.disasterSubdivision.setContent(details.getDisasterSubdivisionStr()) // 灾毁细分
                binding.disasterLevel.setContent(details.getDisasterLevelStr()) // 灾毁级别
                binding.disasterTime.setContent(details.disasterTime) // 受灾时间
                binding.zh.setContent(details.zh)
                binding.controlType.setContent(details.getControlTypeStr()) // 管控类型
                binding.collectionUnit.setContent(details.collectionUnit)
            }
            LoggerUtils.logD(tag, "详情 details：${JsonAnalyzeUtils.fromObject2Json(details)}")
        }
    }

    companion object {
        fun show(con: Context, id: String) {
            // The string is the fragment's package-qualified name, passed together with the "id"
            // Bundle that `initFragmentView` reads back.
            val fragName = "${AppUtils.getClassPack(this.javaClass)}.PointInfoHistoryFailurePointDetailsFragment"
            val bundle = Bundle()
            bundle.putString("id", id)
            CommonContainFragActivity.show(con, fragName, "历史灾毁点详情", bundle)
        }
    }

}
