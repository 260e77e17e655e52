/*
 * Builds and keeps a collapsible list for a confirm-and-sign screen with two sections: accident
 * points with their loss projects, and an opinions section. The titles list holds the section
 * roots. notifyDataChanged flattens every expanded node depth-first into list and hands it to the
 * adapter. setup must run first, because it installs the adapter, creates both sections and starts
 * resyncing selection flags whenever the view model's point data changes. setLossData rebuilds the
 * loss section, and the getters and checkParams read the current tree back out to validate and
 * export the user's choices.
 */
package com.mellano.module_survey_task.delegate

import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import androidx.lifecycle.LifecycleOwner
import com.mellano.module_common.adapter.CollapseListAdapter
import com.mellano.module_common.adapter.DiffCallbackCollapse
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.collapse.list.EntityLossContent
import com.mellano.module_survey_task.collapse.list.EntityPointContentWith
import com.mellano.module_survey_task.databinding.FragConfirmSignBinding
import com.mellano.module_survey_task.delegate.confirmsign.EntityConfirmOpinionsSimple
import com.mellano.module_survey_task.delegate.confirmsign.EntityConfirmOpinionsTitle
import com.mellano.module_survey_task.delegate.confirmsign.EntityConfirmedLossTitle
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.entity.VSurveyOpinions
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel
import com.peldavio.app.dialog.widget.toast.ToastShow
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList

class ConfirmSignListDelegate constructor(
        private val activity: BaseActivity,
        private val vm: SurveyChainViewModel
) {
    private val adapter: CollapseListAdapter by lazy { CollapseListAdapter(DiffCallbackCollapse()) }
    private val titles = ArrayList<EntityConfirmedLossTitle>()
    /**
     * Flattened visible rows; the same instance is cleared and refilled on every rebuild, so the
     * adapter always receives this object.
     */
    private val list = LinkedList<CollapseListAdapter.Entity>();

    private val onConfirmTitleClick: (EntityConfirmedLossTitle) -> Unit = { _ ->
        notifyDataChanged()
    }
    private val onPointClick: EntityPointContentWith.Callback = object : EntityPointContentWith.Callback {
        override fun onArrow(point: EntityPointContentWith) {
            point.isExpand = !point.isExpand
            // Keeps the matching node under the confirmed-loss title in step; when the mirror is
            // the point itself this assignment changes nothing.
            getMirrorNode(point).isExpand = point.isExpand
            notifyDataChanged();
        }
    }

    /**
     * Matches by id within the title whose id is confirmed-loss, and falls back to the argument
     * when that title or a matching child is missing.
     */
    private fun getMirrorNode(entity: EntityPointContentWith): EntityPointContentWith {
        val title = titles.lastOrNull { it.id == "confirmed-loss" } ?: return entity
        return title.child.firstOrNull { TextUtils.equals(entity.id, it.id) }
                ?.let { it as EntityPointContentWith } ?: entity
    }

    fun setup(owner: LifecycleOwner,
              binding: FragConfirmSignBinding,
              opinions: VSurveyOpinions,
              onConfirm: ValueCallback<View>) {
        binding.listView.adapter = adapter
        SurveyTaskUtil.setupSectionCollapseList(binding.listView, adapter, binding.titleView.root)
        val title = EntityConfirmedLossTitle(onConfirmTitleClick)
        val opinionsTitle = EntityConfirmOpinionsTitle(onConfirmTitleClick)
        // The created entity is not stored here, yet getOpinions later reads child 0 of
        // opinionsTitle as this type, so it must end up in that title's children.
        EntityConfirmOpinionsSimple(
                opinionsTitle,
                opinions,
                onConfirm,
                object : EntityConfirmOpinionsSimple.ISurveyOpinionsCallback {
                    override fun onCancel() {
                        val msg = LiveDataMsg()
                        LiveDataBus.getInstance().sendMsgInMainThread("MSG_SURVEY_SIGN_SURE_CANCEL", msg)
                    }
                })
        // Clearing first stops a repeated setup from adding duplicate sections; the add order puts
        // the loss section above the opinions section.
        titles.clear()
        titles.add(title)
        titles.add(opinionsTitle)
        notifyDataChanged()
        // Each point-data emission fetches the selected losses from the view model and pushes
        // their selection state into the displayed nodes.
        vm.getPointLiveData().observe(owner) {
            vm.getSelectedLoss(true) { list ->
                syncSelectStatus(list)
            }
        }
    }

    fun setLossData(list: List<VAccidentPoint>) {
        titles.lastOrNull { it.id == "confirmed-loss" }?.let { title ->
            // Remember the expand state of the existing nodes before rebuilding them
            val map = HashMap<String, EntityPointContentWith>()
            title.child.forEach { map[it.id] = it as EntityPointContentWith }
            title.child.clear()
            list.forEach {
                val with = EntityPointContentWith(
                        title,
                        vm,
                        vm.case,
                        it,
                        true,
                        onPointClick
                )
                // Nodes that existed before keep their expand state, and new ids start expanded;
                // for example, a previously collapsed point A stays collapsed while a new point B
                // opens.
                with.isExpand = map[with.id]?.isExpand ?: true
                // Each loss project becomes a child row under the new point node; the content
                // objects are not kept here.
                it.child.forEach { project ->
                    EntityLossContent(
                            with,
                            vm,
                            project,
                            true,
                            null
                    )
                }
            };
        }
        // Runs even when no loss section exists, so the visible rows are still refreshed.
        notifyDataChanged()
    }

    private fun syncSelectStatus(list: List<VAccidentPoint>) {
        // Collects the point crowids and project checkCrowids that the view model reports as
        // selected.
        val set = HashSet<String>()
        list.forEach {
            set.add(it.current.crowid)
            it.child.forEach { project -> set.add(project.checkCrowid) }
        }
        titles.lastOrNull { it.id == "confirmed-loss" }?.let { title ->
            title.child.forEach { parent ->
                (parent as? EntityPointContentWith)?.let { value ->
                    value.child.forEach {
                        (it as? EntityLossContent)?.let { content ->
                            val isSelected = set.contains(content.data.checkCrowid)
                            // Only items whose flag actually changed are invalidated, which avoids
                            // redundant redraws.
                            if (content.data.isSelected != isSelected) {
                                content.data.isSelected = isSelected
                                content.data.invalidate()
                            }
                        }
                    }
                    val isSelected = set.contains(value.data.current.crowid)
                    if (value.data.isSelected != isSelected) {
                        value.data.isSelected = isSelected
                        value.data.invalidate()
                    }
                }
            }
        }
        // The flags were changed in place and the set of visible rows did not change, so the
        // existing flattened field is reused rather than rebuilt.
        adapter.setData(this.list)
    }

    private fun notifyDataChanged() {
        list.clear()
        titles.forEach { traversal(it, list) }
        adapter.setData(list)
    }

    /**
     * Pre-order walk that skips the children of collapsed nodes. For example, an expanded title
     * with collapsed P1 (2 projects) and expanded P2 (1 project) yields the rows title, P1, P2,
     * P2's project.
     */
    private fun traversal(entity: CollapseListAdapter.Entity,
                          result: LinkedList<CollapseListAdapter.Entity>) {
        result.add(entity)
        if (entity.isExpand) {
            entity.child.forEach { traversal(it, result) }
        }
    }

    /**
     * Returns new point objects that carry only their selected projects; points with no selected
     * project are dropped, and the result is empty when the loss section is absent.
     */
    fun getSelectedLoss(): List<VAccidentPoint> {
        val title = titles.lastOrNull { it.id == "confirmed-loss" } ?: return ArrayList()
        val list = LinkedList<VAccidentPoint>()
        title.child.forEach {
            val point = it.data as VAccidentPoint
            val selectedProjects = LinkedList<MLossProject>();
            point.child.forEach { project ->
                if (project.isSelected) {
                    selectedProjects.add(project)
                }
            }
            if (selectedProjects.isNotEmpty()) {
                list.add(VAccidentPoint(point.current, selectedProjects).also { newItem ->
                    newItem.isSelected = true
                    // The copy is marked selected and keeps the source point's expand state.
                    newItem.isExpand = point.isExpand
                });
            }
        }
        return list;
    }

    fun getOpinions(): VSurveyOpinions {
        // The !! throws if setup has not created the opinions title.
        val title = titles.lastOrNull { it.id == "confirm-options-title" }!!
        return (title.child[0] as EntityConfirmOpinionsSimple).data
    }

    /**
     * Returns true when validation failed and an error toast was shown, and false only when a loss
     * is selected and the opinions check passes.
     */
    fun checkParams(): Boolean {
        if (getSelectedLoss().isEmpty()) {
            ToastShow.error(activity, "请选择至少一个损失项")
        } else {
            // An empty message from the opinions check means the opinions are valid.
            val result = getOpinions().checkParams()
            if (!TextUtils.isEmpty(result)) {
                ToastShow.error(activity, result)
            } else {
                return false
            }
        }
        return true
    }
}
