/*
 * Shows a collapsible list of the current case's confirmed PDF records. loadData fetches the
 * records, and setData turns them into title entities with accident-point children.
 * notifyDataChanged then flattens every expanded node into the adapter. A point's loss items are
 * fetched only the first time it is expanded with no children. setup must run before any load,
 * since binding is assigned there.
 */
package com.mellano.module_survey_task.delegate

import android.view.View
import android.webkit.ValueCallback
import com.mellano.module_common.adapter.CollapseListAdapter
import com.mellano.module_common.adapter.DiffCallbackCollapse
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.collapse.list.EntityLossContent
import com.mellano.module_survey_task.collapse.list.EntityPointContentWith
import com.mellano.module_survey_task.databinding.FragLossConfirmedBinding
import com.mellano.module_survey_task.delegate.lossconfirmed.EntityConfirmedPdfTitle
import com.mellano.module_survey_task.entity.MConfirmedPdf
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.viewmodel.MineCaseViewModel
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import java.util.LinkedList

class LossConfirmedListDelegate (
    private val activity: BaseActivity,
    private val vm: MineCaseViewModel,
) {

    /**
     * Set only by setup. Touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragLossConfirmedBinding

    private val model: SurveyTaskModel by lazy {
        SurveyTaskModel()
    }

    private val adapter: CollapseListAdapter by lazy {
        CollapseListAdapter(DiffCallbackCollapse())
    }

    /**
     * Root nodes of the tree, replaced on each setData. The flat list below is recomputed from
     * them on every change.
     */
    private val titles = LinkedList<EntityConfirmedPdfTitle>()

    private val list = LinkedList<CollapseListAdapter.Entity>()

    fun setup(binding: FragLossConfirmedBinding) {
        this.binding = binding
        binding.listView.adapter = adapter
        SurveyTaskUtil.setupSectionCollapseList(binding.listView, adapter, binding.titleView.root)
    }

    fun loadData() {
        val caseNo = vm.case.caseNo
        val dialog = LoadingDialog(activity)
        // Both callback branches dismiss the dialog, so it closes on success and on error.
        dialog.showDialog()
        model.loadMineUploadedConfirmedPdfList(caseNo) { result, errorMessage ->
            dialog.disDialog()
            if (result != null) {
                setData(result.list)
            } else {
                ToastShow.error(activity, errorMessage)
            }
        }
    }

    /**
     * Flipping isExpand and reflattening hides or shows every row under this title.
     */
    private val onPdfTitleClick = ValueCallback<EntityConfirmedPdfTitle> {
        it.isExpand = !it.isExpand
        notifyDataChanged()
    }

    private val onLossTitleClickListener = object : EntityPointContentWith.Callback {
        // There are three cases: an expanded point collapses; an empty point expands and fetches
        // its items; a point that already has children just expands. The early return skips the
        // notify because loadLossData notifies after a successful fetch.
        override fun onArrow(point: EntityPointContentWith) {
            if (point.isExpand) {
                point.isExpand = false
            } else if (point.child.isEmpty()) {
                point.isExpand = true
                loadLossData(point)
                return
            } else {
                point.isExpand = true
            }
            notifyDataChanged()
        }
    }

    private fun loadLossData(entity: EntityPointContentWith) {
        val caseNo = vm.case.caseNo
        // The !! and the cast rely on the point's parent being a title built by setData, whose
        // data is an MConfirmedPdf.
        val confirmedTime = (entity.parent!!.data as MConfirmedPdf).confirmedTime
        val plotId = entity.data.current.crowid
        // Paging values are read from the entity, so repeated fetches follow its own page state.
        val pageNo = entity.nextPage
        val pageSize = entity.size
        val dialog = LoadingDialog(activity)
        dialog.showDialog()
        model.loadUploadedLossProject(caseNo, confirmedTime, plotId, "1", pageNo, pageSize) { result, errorMessage ->
            dialog.disDialog()
            if (result != null) {
                result.list.forEach {
                    EntityLossContent(entity, null, it, false, null)
                }
                // isLoadMore stays true until the server reports the last page.
                entity.isLoadMore = !result.isLastPage
                notifyDataChanged()
            } else {
                ToastShow.error(activity, errorMessage)
            }
        }
    }

    private fun setData(list: List<MConfirmedPdf>) {
        // Clearing first makes a reload replace the titles rather than append to them.
        titles.clear()
        list.forEach {
            val title = EntityConfirmedPdfTitle(it, onPdfTitleClick)
            titles.add(title)
            it.accPointList.forEach { point ->
                EntityPointContentWith(title, null, vm.case, VAccidentPoint(point), false, onLossTitleClickListener)
            }
        }
        notifyDataChanged()
    }

    private fun notifyDataChanged() {
        // Take title A, expanded, with points P1 (expanded, holding L1) and P2, plus title B,
        // collapsed. The rebuilt list is A, P1, L1, P2, B.
        list.clear()
        titles.forEach { traversal(it, list) }
        adapter.setData(list)
        updateEmptyUi()
    }

    private fun updateEmptyUi() {
        // The empty view shows when no rows remain. The header shows only when titles exist, and
        // it displays the first title.
        binding.flEmptyData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (titles.isNotEmpty()) {
            titles.first().bindData(binding.titleView.root)
        }
        binding.titleView.root.visibility = if (titles.isEmpty()) View.GONE else View.VISIBLE
    }

    // Flattens the entity and its expanded descendants into the result list.
    private fun traversal(entity: CollapseListAdapter.Entity, result: LinkedList<CollapseListAdapter.Entity>) {
        // Pre-order walk, so each parent row comes before its visible children.
        result.add(entity)
        if (entity.isExpand) {
            entity.child.forEach { traversal(it, result) }
        }
    }
}
