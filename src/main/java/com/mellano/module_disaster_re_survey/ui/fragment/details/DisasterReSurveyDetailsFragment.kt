/*
 * Shows the details of one disaster re-survey location inside a shared container activity, which
 * `show` opens with a locationId argument. `initView` binds the views, reads that id, attaches the
 * two list adapters and wires the expand/collapse callbacks of the three section titles.
 * `onFirstResume` then calls `getDetails`, which asks the model for the record, fills the info
 * panels and fills or hides the loss and re-survey list sections.
 */
package com.mellano.module_disaster_re_survey.ui.fragment.details

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_disaster_re_survey.R
import com.mellano.module_disaster_re_survey.adapter.DisasterReSurveyLossItemAdapter
import com.mellano.module_disaster_re_survey.adapter.DisasterReSurveyReSurveyAdapter
import com.mellano.module_disaster_re_survey.databinding.FragDisasterReSurveyDetailsBinding
import com.mellano.module_disaster_re_survey.model.DisasterReSurveyModel
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle

/**
 * 详情
 */
class DisasterReSurveyDetailsFragment : BaseFragment() {
    private val tag = "DisasterReSurveyDetailsFragment"

    companion object {
        /**
         * The fragment is named by its full class name, built from the companion's package plus
         * the simple class name, and the id goes under the "locationId" key that `initView` reads
         * back.
         */
        fun show(context: Context, locationId: String) {
            val fragment = AppUtils.getClassPack(Companion::class.java) +
                    ".DisasterReSurveyDetailsFragment"
            val params = Bundle()
            params.putString("locationId", locationId)
            CommonContainFragActivity.show(context, fragment, "灾后复勘详情", params)
        }
    }

    /**
     * Set in `initView`. `getDetails` shows the loading dialog only when this is non-null.
     */
    private var activity: FragmentActivity? = null

    private lateinit var binding: FragDisasterReSurveyDetailsBinding

    private var locationId: String? = null

    /**
     * Lazy, so `requireActivity` runs on first use, after the fragment is attached.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireActivity())
    }

    private val model by lazy { DisasterReSurveyModel() }

    private val lossItemAdapter by lazy { DisasterReSurveyLossItemAdapter() }

    private val reSurveyAdapter by lazy { DisasterReSurveyReSurveyAdapter() }


    override fun getLayoutId(): Int = R.layout.frag_disaster_re_survey_details

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragDisasterReSurveyDetailsBinding.bind(view)
        activity = requireActivity()
        // Stays null if the argument is absent, and is passed to the model as it is.
        locationId = requireArguments().getString("locationId")
        LoggerUtils.logD(tag, "接收 locationId：${locationId} ")
        binding.lossInfo.adapter = lossItemAdapter
        binding.reSurveyInfo.adapter = reSurveyAdapter
        // Expanding the point title shows the point info and its companion view together, and
        // collapsing hides both.
        binding.pointTitle.setCallback(object : CustomExpandTitle.IExpandCallback {
            override fun onExpand(expand: Boolean) {
                binding.pointInfo.showLayout(expand)
                binding.pointView.visibility = if (expand) View.VISIBLE else View.GONE
            }

        })
        binding.lossTitle.setCallback(object : CustomExpandTitle.IExpandCallback {
            override fun onExpand(expand: Boolean) {
                binding.lossInfo.visibility = if (expand) View.VISIBLE else View.GONE
            }

        })
        // The loss list starts collapsed. Both the title state and the list visibility are set so
        // that they match.
        binding.lossTitle.setExpand(false)
        binding.lossInfo.visibility = View.GONE
        binding.reSurveyTitle.setCallback(object : CustomExpandTitle.IExpandCallback {
            override fun onExpand(expand: Boolean) {
                binding.reSurveyInfo.visibility = if (expand) View.VISIBLE else View.GONE
            }

        })
    }

    override fun onFirstResume() {
        getDetails()
    }

    private fun getDetails() {
        if (activity != null) {
            loadingDialog.showDialog()
        }
        // The callback receives either a body or an error. The dialog is dismissed first in both
        // cases.
        model.details(locationId) { body, error ->
            loadingDialog.disDialog()
            if (body != null) {
                binding.info.setContent(body)
                binding.pointInfo.setContent(body)
                // 显示损失项
                if (CollectionUtils.listHasValue(body.appCheckVos)) {
                    binding.lossLayout.visibility = View.VISIBLE
                    lossItemAdapter.setData(body.appCheckVos)
                } else {
                    binding.lossLayout.visibility = View.GONE
                }
                // 显示复勘信息
                if (CollectionUtils.listHasValue(body.appResurveyDetailVos)) {
                    binding.reSurveyLayout.visibility = View.VISIBLE
                    reSurveyAdapter.setData(body.appResurveyDetailVos)
                } else {
                    binding.reSurveyLayout.visibility = View.GONE
                }

            } else {
                // On failure both list sections are hidden, while the info panels keep whatever
                // content they already held.
                toastError(error)

                binding.lossLayout.visibility = View.GONE
                binding.reSurveyLayout.visibility = View.GONE
            }
        }
    }
}
