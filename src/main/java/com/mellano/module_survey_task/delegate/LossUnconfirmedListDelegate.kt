/*
 * Shows accident points with unconfirmed uploaded loss projects as a collapsible list whose loss
 * rows load on demand. loadData fetches the points, and setData turns each point into a title.
 * Tapping a title's arrow collapses or expands it. When the title has no children yet, the tap
 * marks it expanded and requests a page of losses before redrawing. notifyDataChanged rebuilds the
 * flat list from the titles after every change, then refreshes the empty view and the pinned
 * title. setup must be called first because it supplies the binding those refreshes use.
 */
package com.mellano.module_survey_task.delegate

import android.view.View
import com.mellano.module_common.adapter.CollapseListAdapter
import com.mellano.module_common.adapter.DiffCallbackCollapse
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.collapse.list.EntityLossContent
import com.mellano.module_survey_task.collapse.list.EntityPointContent
import com.mellano.module_survey_task.databinding.FragLossUnconfirmedBinding
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.viewmodel.MineCaseViewModel
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import java.util.LinkedList

class LossUnconfirmedListDelegate(
    private val activity: BaseActivity,
    private val vm: MineCaseViewModel
) {

    private lateinit var binding: FragLossUnconfirmedBinding
    private val model by lazy { SurveyTaskModel() }
    private val adapter by lazy { CollapseListAdapter(DiffCallbackCollapse()) }
    /**
     * Top-level rows in display order; their children are flattened into list only while they are
     * expanded.
     */
    private val titles = arrayListOf<EntityPointContent>()
    private val list = LinkedList<CollapseListAdapter.Entity>()

    fun setup(binding: FragLossUnconfirmedBinding) {
        this.binding = binding
        binding.listView.adapter = adapter
        SurveyTaskUtil.setupSectionCollapseList(
            binding.listView, adapter, binding.titleView.root
        )
    }

    fun loadData() {
        val caseNo = vm.case.caseNo
        val loadingDialog = LoadingDialog(activity).also { it.showDialog() }
        model.loadMineUploadedUnConfirmedList(caseNo) { result, msg ->
            loadingDialog.disDialog()
            if (result != null) {
                setData(result.list.map { VAccidentPoint(it) })
            } else {
                ToastShow.error(activity, msg)
            }
        }
    }

    private fun loadLossData(entity: EntityPointContent) {
        val caseNo = vm.case.caseNo
        // Losses are requested for this point's crowid, using the page and page size that the
        // title tracks.
        val pointBtypeId = entity.data.current.crowid
        val valid = "0"
        val page = entity.nextPage
        val size = entity.size
        val loadingDialog = LoadingDialog(activity).also { it.showDialog() }
        model.loadUploadedLossProject(caseNo, "", pointBtypeId, valid, page, size) { result, msg ->
            loadingDialog.disDialog()
            if (result != null) {
                val lossUnconfirmedList = arrayListOf<MLossProject>()
                lossUnconfirmedList.addAll(result.list)
                // Each loss is constructed with entity as its parent and the result is discarded;
                // the rows appear only through entity.child, which notifyDataChanged reads.
                lossUnconfirmedList.forEach { unconfirmed ->
                    EntityLossContent(entity, null, unconfirmed, false, null)
                }
                // More pages remain unless the server marks this page as the last.
                entity.setLoadMore(!result.isLastPage)
                notifyDataChanged()
            } else {
                ToastShow.error(activity, msg)
            }
        }
    }

    fun setData(pointList: List<VAccidentPoint>) {
        this.titles.clear()
        pointList.forEach {
            val newTitle = EntityPointContent(null, vm.case, it, false, onLossTitleClickListener)
            newTitle.setLoadMore(it.isLoadMore)
            newTitle.isExpand = it.isExpand
            titles.add(newTitle)
        }
        notifyDataChanged()
    }

    private val onLossTitleClickListener = object : EntityPointContent.Callback {
        override fun onArrow(point: EntityPointContent) {
            if (point.isExpand) {
                point.isExpand = false
            } else {
                // Expanding with no children returns early, because loadLossData redraws once its
                // request succeeds.
                if (point.child.isEmpty()) {
                    point.isExpand = true
                    loadLossData(point)
                    return
                } else {
                    point.isExpand = true
                }
            }
            notifyDataChanged()
        }
    }

    private fun notifyDataChanged() {
        list.clear()
        // Example: A expanded with children a1 and a2, and B collapsed, gives the rows A, a1, a2,
        // B.
        titles.forEach { item ->
            list.add(item)
            if (item.isExpand) {
                list.addAll(item.child)
            }
        }
        adapter.setData(list)
        updateEmptyUi()
    }

    private fun updateEmptyUi() {
        // Every title is added to list, so the empty view appears only when there are no titles.
        binding.flEmptyData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (titles.isNotEmpty()) {
            // The pinned title view is filled from the first point.
            titles.first().bindData(binding.titleView.root)
        }
        binding.titleView.root.visibility = if (titles.isEmpty()) View.GONE else View.VISIBLE
    }
}
