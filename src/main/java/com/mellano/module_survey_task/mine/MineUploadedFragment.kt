/*
 * Lists the user's uploaded survey cases in pages, reusing the list, search header and view model
 * of MineUnuploadFragment. Rows show the case number, address, upload time and surveyor, and a tap
 * opens MineCaseFragment for that case. A refresh or a successful-upload event restarts at page 1,
 * while scrolling requests the page after the last one received.
 */
package com.mellano.module_survey_task.mine

import androidx.core.view.isVisible

import com.mellano.module_common.adapter.CommonListAdapter
import com.mellano.module_survey_task.databinding.ItemSurveyMineUnuploadBinding
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.event.SurveyCaseUploadEvent
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.tools.event.Subscribe
import com.mellano.module_common.extention.adjustMarginMineFragment
import com.mellano.module_common.extention.antiShakeClickListener

/**
 * 【我的】上传的案件
 */
open class MineUploadedFragment : MineUnuploadFragment() {

    override fun onBindViewHolder(holder: CommonListAdapter.VH, data: MSurveyCase, position: Int) {
        val binding = ItemSurveyMineUnuploadBinding.bind(holder.itemView)

        val address = data.address
        binding.caseNo.setContentNumLastBigBold(data.caseNo, data.caseNoBefore, data.caseNoLast, 1.1F)
        binding.caseNoLayout.isVisible = !StringUtils.isEmpty(data.caseNo)

        binding.address.text = address
        binding.addressLayout.isVisible = !StringUtils.isEmptyAndContainsBlank(address)

        binding.time.text = data.uploadTime
        binding.timeLayout.isVisible = !StringUtils.isEmpty(data.uploadTime)

        binding.surveyPeople.text = data.surveyBy
        binding.surveyPeopleLayout.isVisible = !StringUtils.isEmpty(data.surveyBy)

        holder.itemView.antiShakeClickListener {
            MineCaseFragment.show(it.context, data)
        }
        holder.itemView.adjustMarginMineFragment(position)
    }

    /**
     * Last page that loaded successfully; a failed request leaves it unchanged, so with page 3
     * loaded a failed request for page 4 is retried as page 4 on the next scroll.
     */
    private var page = 1
    private var size = 10
    /**
     * A refresh always restarts from page 1; the page counter follows once that page arrives.
     */
    override fun loadData() {
        loadData(1, size)
    }
    override fun onLoadMore() {
        // Request the next page; any page above 1 appends to the list.
        loadData(page + 1, size)
    }

    /**
     * 获取上传列表数据
     */
    private fun loadData(page: Int, size: Int) {
        val inputText = binding.header.searchView.inputText
        // Partial case numbers are rejected: "12" shows a toast and stops, while empty text or
        // four or more characters go to the request.
        if (inputText.length in 1..3) {
            toastError("请输入案件号后四位")
            return
        }

        // Dismissed first thing in the callback, whether or not the request succeeded.
        val dialog = LoadingDialog(requireActivity()).apply {
            showDialog()
        }
        model.loadUploadedList(
            requireActivity(), inputText,
            page, size
        ) { result, s ->
            dialog.disDialog()
            if (result != null) {
                // The parameter shadows the field, hence the qualified name.
                this@MineUploadedFragment.page = page
                //刷新
                if (page == 1) {
                    adapter.setData(result.list)
                } else {
                    adapter.addData(result.list)
                }
                //是否到了最后一页
                adapter.isLastPage(result.isLastPage)
                // Checked after the list is replaced or appended, so an empty first page shows the
                // empty view.
                binding.flEmptyData.isVisible = adapter.list.isEmpty()
            } else {
                toastError(s)
            }
        }
    }
    /**
     * 上报成功后，刷新界面
     */
    @Subscribe
    override fun onUpload(event: SurveyCaseUploadEvent) {
        loadData()
    }

    //不显示
    override fun showTips(): Boolean = false
}
