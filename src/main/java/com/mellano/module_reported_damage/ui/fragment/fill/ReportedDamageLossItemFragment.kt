/*
 * Shows an editable list of loss items for a damage report and hands the edited list back for
 * upload. When the shared view model's status is false, it fetches the report details by crowId,
 * shows the returned items in the adapter, and keeps them as the original list. The add button
 * appends a new, already-expanded item. On submit, getLossItemData passes that original list and
 * the adapter's current rows to ReportedDamageUtils.
 */
package com.mellano.module_reported_damage.ui.fragment.fill

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import com.mellano.module_common.business_module.loss_item.entity.LossItem
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_reported_damage.R
import com.mellano.module_reported_damage.ReportedDamageUtils
import com.mellano.module_reported_damage.adapter.LossItemAdapter
import com.mellano.module_reported_damage.databinding.FragReportedDamageLossItemBinding
import com.mellano.module_reported_damage.model.ReportedDamageModel
import com.mellano.module_reported_damage.viewmodel.ReportedDamageFillViewModel
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils

class ReportedDamageLossItemFragment : BusinessFragment() {
    private lateinit var binding: FragReportedDamageLossItemBinding
    /**
     * Stays null when details are not fetched, fail, or have no items, so the upload list is then
     * built from the current rows alone.
     */
    private var oriLossItemList: MutableList<LossItem>? = null// 没有新增 lossItem 

    private val model by lazy { ReportedDamageModel() }
    private val adapter by lazy { LossItemAdapter(mContext as Activity) }
    /**
     * Scoped to the parent fragment when there is one, otherwise to the host, so fragments with
     * the same owner read the same crowId and status.
     */
    private val viewModel: ReportedDamageFillViewModel by viewModels(
        ownerProducer = { parentFragment ?: mContext as ViewModelStoreOwner }
    )

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_reported_damage_loss_item
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragReportedDamageLossItemBinding.bind(view!!)
        binding.recyclerView.adapter = adapter

        if (!viewModel.status) {
            getDetails(viewModel.crowId)
        }

        binding.addLoss.root.setOnClickListener {
            val item = LossItem()
            item.isExpand = true
            adapter.addData(item)
            // The scroll runs 300 ms after the item is added and targets the last index, e.g.
            // position 4 when the list now has 5 rows.
            binding.addLoss.root.postDelayed({
                binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            }, 300)
        }
    }


    private fun getDetails(crowId: String?) {
        // A null or empty id returns before the loading dialog is shown, leaving the list empty.
        if (StringUtils.isEmpty(crowId)) return

        showLoadingDialog()
        // The message argument is ignored, and the dialog is dismissed first in every outcome.
        model.getReportedDamageDetails(crowId!!) { data: ReportDamageDetailed?, _: String? ->
            disLoadingDialog()
            if (data != null) {
                // Non-null details with no report items leave both the adapter and the original
                // list untouched.
                if (CollectionUtils.listHasValue(data.reportItemList)) {
                    oriLossItemList =
                        ReportedDamageUtils.getShowLossItemList(data.reportItemList)
                    adapter.addData(oriLossItemList)
                }
            } else {
                toastError("回显详情失败")
            }
        }
    }


    /** 提交数据 */
    fun getLossItemData(): List<LossItem>? {
        // An empty list, not null, when no row is left, so the loaded items can still be marked
        // for deletion.
        val lossItemListRemove = ReportedDamageUtils.getLossItemListRemove(adapter.list) ?: ArrayList()
        // Combines the originally loaded items with what remains in the adapter to produce the
        // list to submit.
        return ReportedDamageUtils.getUploadLossItemList(oriLossItemList, lossItemListRemove)
    }
}
