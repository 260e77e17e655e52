/*
 * Drives a collapsible list for one accident point and its loss projects. setup adds a point title
 * and a point content row. setLossItemData or addLossProject then add one shared loss title and
 * loss rows under it. Every change rewrites the flat list and passes it to the adapter. getTotal
 * reads that same list to gather the point and the loss projects that pass
 * SurveyTaskUtil.canAddLossProject, and checkParams reads it to stop at the first row whose check
 * returns a message. setup must run first, since it attaches the adapter and stores the editable
 * flag that later loss rows receive.
 */
package com.mellano.module_survey_task.delegate

import androidx.fragment.app.Fragment
import com.mellano.module_common.adapter.CollapseListAdapter
import com.mellano.module_common.adapter.DiffCallbackCollapse
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.collapse.show.EntityShowLossContent
import com.mellano.module_survey_task.collapse.show.EntityShowLossTitle
import com.mellano.module_survey_task.collapse.show.EntityShowPointContent
import com.mellano.module_survey_task.collapse.show.EntityShowPointTitle
import com.mellano.module_survey_task.databinding.FragLossProjectDetailsBinding
import com.mellano.module_survey_task.entity.MAccidentPoint
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.dialog.widget.toast.ToastShow
import java.util.LinkedList

class LossProjectDetailsDelegate(
    private val fragment: Fragment,
    private val activity: BaseActivity,
    private val case: MSurveyCase
) {

    private val adapter by lazy { CollapseListAdapter(DiffCallbackCollapse()) }
    /**
     * Flat rows in display order; deleteLoss also unlinks rows from their parent's child list so
     * both stay in step.
     */
    private val list = LinkedList<CollapseListAdapter.Entity>()
    private var pointContent: EntityShowPointContent? = null
    /**
     * Shared parent for every loss row; it is created by setLossItemData with a non-empty list or
     * by the first addLossProject.
     */
    private var lossItemTitle: EntityShowLossTitle? = null
    /**
     * Set only by addLossProject, so it holds the most recently added row, which is the one the
     * loss title's toggle acts on.
     */
    private var lossItemContent: EntityShowLossContent? = null

    private var editable: Boolean = false

    private fun addLossItemTitle(lossItemList: List<MLossProject>) {
        lossItemTitle = EntityShowLossTitle(fragment, lossItemList) {
            lossItemContent?.showOrHide(lossItemContent!!.isShow)
        }
        list.add(lossItemTitle!!)
    }

    fun setup(binding: FragLossProjectDetailsBinding, point: MAccidentPoint, editable: Boolean) {
        binding.listView.adapter = adapter
        this.editable = editable

        val pointTitle = EntityShowPointTitle {
            showOrHidePoint(binding)
        }
        pointContent = EntityShowPointContent(
            pointTitle, case.caseNo, case.crowid, point, editable, false
        )
        list.add(pointTitle)
        list.add(pointContent!!)
        adapter.setData(list)
        SurveyTaskUtil.setupSectionCollapseList(binding.listView, adapter, binding.titleView.root)
    }

    private fun showOrHidePoint(binding: FragLossProjectDetailsBinding) {
        // Toggles that arrive within 500 ms of the last accepted one are dropped, so repeated taps
        // cannot flip the content straight back.
        if (!canHidePointContent) return
        pointContent?.let { it.showOrHide(it.isShow) }
        // Ignore further toggles until the delay has passed
        canHidePointContent = false
        binding.listView.postDelayed({ canHidePointContent = true }, 500)
    }

    fun setLossItemData(lossItemList: List<MLossProject>) {
        if (!CollectionUtils.listHasValue(lossItemList)) return
        // Marks the title as present so a later addLossProject adds rows under this title instead
        // of creating a second one; an empty list returns before this, leaving the title to
        // addLossProject.
        isNeedAddLossItemTitle = false
        addLossItemTitle(lossItemList)
        lossItemList.forEach {
            val content = lossItemTitle?.let { parent ->
                EntityShowLossContent(
                    parent,
                    case,
                    it,
                    object : EntityShowLossContent.Callback {},
                    editable,
                    false
                )
            }
            content?.let { list.add(it) }
        }
        adapter.setData(list)
    }

    private var isNeedAddLossItemTitle = true

    fun addLossProject() {
        if (isNeedAddLossItemTitle) {
            addLossItemTitle(ArrayList())
            isNeedAddLossItemTitle = false
        }
        val newProject = SurveyTaskUtil.generateNewLoss()
        lossItemContent = lossItemTitle?.let { parent ->
            EntityShowLossContent(
                parent,
                case,
                newProject,
                object : EntityShowLossContent.Callback {
                    // Only rows added here can be deleted; rows from setLossItemData get a
                    // callback object with an empty body.
                    override fun onDel(lossItem: MLossProject?) {
                        if (lossItem == null) return
                        deleteLoss(lossItem)
                    }
                },
                true, true
            )
        }
        lossItemContent?.let { list.add(it) }
        adapter.setData(list)
    }

    private fun deleteLoss(lossItem: MLossProject) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val data = item.data
            // Matches with equals, so every row whose data equals lossItem is removed; removing
            // through the iterator keeps the scan free of ConcurrentModificationException.
            if (data is MLossProject && data == lossItem) {
                item.parent.child.remove(item)
                iterator.remove()
            }
        }
        adapter.setData(list)
    }

    fun getTotal(): VAccidentPoint {
        val point = list.find { it.data is MAccidentPoint }?.data
        val loss = list.filter { it.data is MLossProject }
            .mapNotNull { it.data as MLossProject }
            .filter {
                SurveyTaskUtil.canAddLossProject(it)
            }
        loss.forEach {
            if (point != null) {
                // Each kept project is tied to the point's crowid; with no point row, the projects
                // keep whatever id they already had.
                it.accidentPointId = (point as MAccidentPoint).crowid
            }
        }
        return VAccidentPoint(point as MAccidentPoint?, loss)
    }

    /**
     * Returns true when a problem was found and shown as an error toast, and false when every
     * point and loss row passed.
     */
    fun checkParams(): Boolean {
        var msg = ""
        // A non-empty message ends find at this row, so msg keeps the first failure; rows of other
        // types never stop the search.
        list.find {
            val data = it.data
            if (data is MAccidentPoint) {
                msg = SurveyTaskUtil.checkParams(data)
                if (msg.isNotEmpty()) {
                    msg = "出险点 $msg"
                }
                msg.isNotEmpty()
            } else if (data is MLossProject) {
                msg = SurveyTaskUtil.checkParams(data)
                if (msg.isNotEmpty()) {
                    // Loss failures carry the row's id so the user can tell which project to fix.
                    msg = "损失项目${it.id} $msg"
                }
                msg.isNotEmpty()
            } else {
                false
            }
        }
        return if (msg.isNotEmpty()) {
            ToastShow.error(activity, msg)
            true
        } else {
            false
        }
    }

    fun onDestroy() {
        lossItemTitle?.onDestroy()
    }

    private var canHidePointContent = true
}
