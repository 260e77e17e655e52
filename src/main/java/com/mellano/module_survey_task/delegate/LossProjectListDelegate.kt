/*
 * Drives the loss-project list screen. requestPoint loads accident points through the model into
 * the view model. Each emission of the view model's point list rebuilds a two-level collapsible
 * list (points with their loss items) and the bottom selection bar. Point and loss rows call back
 * into this delegate to expand or delete: expanding a point with no items fetches them, and
 * deletes go through LossProjectDeleteDelegate. The last sort and filter arguments given to
 * requestPoint are kept so that a point delete can repeat the same query. setup must run before
 * setData, since setData writes to the binding that setup stores.
 */
package com.mellano.module_survey_task.delegate

import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import androidx.lifecycle.LifecycleOwner
import com.mellano.module_common.adapter.CollapseListAdapter
import com.mellano.module_common.adapter.DiffCallbackCollapse
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.collapse.list.EntityLossContent
import com.mellano.module_survey_task.collapse.list.EntityPointContent
import com.mellano.module_survey_task.databinding.FragLossProjectBinding
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.survey.AddNewFragment
import com.mellano.module_survey_task.survey.OperateStatus
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

class LossProjectListDelegate(
    private val activity: BaseActivity,
    private val vm: SurveyChainViewModel,
    private val callBack: ISelectCallback
) {
    private lateinit var binding: FragLossProjectBinding

    /**
     * These hold the last arguments given to requestPoint, reused when a successful point delete
     * reloads the list; null filter strings are stored as empty.
     */
    private var tempStorage = false
    private var sortType = ""
    private var ldbm = ""
    private var lossFirstType = ""
    private var lossSecondType = ""

    private val model by lazy { SurveyTaskModel() }
    private val adapter by lazy { CollapseListAdapter(DiffCallbackCollapse()) }

    // 出险点级别
    private val titles = arrayListOf<EntityPointContent>()

    // 展示用的扁平列表（出险点及展开的损失项目）
    private val list = LinkedList<CollapseListAdapter.Entity>()

    /**
     * Created on first use, since it needs the activity and only delete actions call it.
     */
    private val deleteDelegate by lazy { LossProjectDeleteDelegate(activity) }

    interface ISelectCallback {
        // 选中-损失项、损失面 数量变化
        fun onSelect(pointSelectCount: Int, lossSelectCount: Int, lossRemoveCount: Int) {}
    }

    private val pointListener = object : EntityPointContent.Callback {
        override fun onArrow(point: EntityPointContent) {
            expandLossItem(point)
        }

        override fun onDelete(point: EntityPointContent) {
            deletePointItem(point)
        }
    }

    private val lossListener = EntityLossContent.Callback { entity ->
        deleteLossItem(entity)
    }

    /**
     * binding is lateinit and only assigned here, so this must run before any method that touches
     * it. Each point-list emission rebuilds the rows and the bottom bar, and operate results go
     * straight to onDataOperated.
     */
    fun setup(
        owner: LifecycleOwner,
        binding: FragLossProjectBinding,
        onDataOperated: ValueCallback<List<VAccidentPoint>>
    ) {
        this.binding = binding

        binding.apply {
            listView.adapter = adapter
            SurveyTaskUtil.setupSectionCollapseList(listView, adapter, titleView.root)
        }

        vm.getPointLiveData().observe(owner) {
            // 列表
            setData(it)
            // 底栏
            updateSelectUi(it)
        }
        vm.getOperateLiveData().observe(owner) {
            onDataOperated.onReceiveValue(it)
        }
    }

    fun setData(pointList: List<VAccidentPoint>) {
        // Rows are built as editable unless the view model is in DETAILS status.
        val isTrace = vm.status != OperateStatus.DETAILS

        titles.clear()
        for (point in pointList) {
            val p = EntityPointContent(vm, vm.case, point, isTrace, pointListener)
            p.isLoadMore = point.isLoadMore
            p.isExpand = point.isExpand
            titles.add(p)

            point.child.map {
                EntityLossContent(p, vm, it, isTrace, lossListener)
            }
        }
        notifyDataChanged()

        // Emptiness is judged on the flat list rather than on titles, so points that
        // notifyDataChanged hides (no items and not load-more) still show the empty view.
        binding.flEmptyData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The first point is bound into the pinned section header view.
        titles.firstOrNull()?.apply {
            bindData(binding.titleView.root)
        }
        binding.titleView.root.visibility = if (titles.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun updateSelectUi(pointList: List<VAccidentPoint>) {
        vm.getSelectedLoss(false) { list ->
            // 已选定损面
            val pointSelectCount = pointList.count { it.isSelected }
            // 已选定损项目
            val lossProjectSelectCount = list.sumOf { it.child.size }
            // 所有损失项目
            val originCount = SurveyTaskUtil.getLossItemCount(pointList)
            // 已选损项目金额
            val money = SurveyTaskUtil.getLossItemSelectMoney(pointList)

            binding.lossBottom.apply {
                // The check shows as soon as any loss item is selected; if the view model returns
                // two points holding 3 and 1 selected items, lossProjectSelectCount is 4.
                ivCheck.isSelected = lossProjectSelectCount > 0
                tvSelectSubtitle.text = "(已选出险点${pointSelectCount}个)"
                tvMoney.text = StringUtils.formatString(
                    "已选预估定损金额：", "${StringUtils.showMoney(money)}元"
                )
            }
            // The third argument passed to callBack is the total loss-item count across all
            // points, taken from SurveyTaskUtil.
            callBack.onSelect(pointSelectCount, lossProjectSelectCount, originCount)
            LoggerUtils.log("money：$money")
        }
    }

    fun requestPoint(
        isDefault: Boolean,
        tempStorage: Boolean,
        type: String,
        ldbm: String?,
        first: String?,
        second: String?
    ) {
        this.sortType = type
        this.tempStorage = tempStorage
        this.ldbm = ldbm ?: ""
        this.lossFirstType = first ?: ""
        this.lossSecondType = second ?: ""

        val msc = vm.case
        val dialog = LoadingDialog(activity)
        dialog.showDialog()

        // Re-edit mode or temporary storage switches the model's data source. The huge page size
        // lets the whole list come back as page 1.
        val reEdit = vm.isReEdit() || tempStorage
        model.loadAccidentPointList(
            activity,
            reEdit,
            msc.caseNo,
            msc.crowid,
            sortType,
            ldbm,
            lossFirstType,
            lossSecondType,
            1,
            9999999
        ) { result, msg ->
            dialog.disDialog()
            if (result != null) {
                val mapList = arrayListOf<VAccidentPoint>()
                if (CollectionUtils.listHasValue(result.list)) {
                    result.list?.map {
                        val p = VAccidentPoint(it)
                        // Every loaded point starts unselected and flagged as load-more, so
                        // notifyDataChanged shows it even before its loss items exist.
                        p.isLoadMore = true
                        p.isSelected = false
                        p.invalidate()
                        mapList.add(p)
                    }
                }
                vm.setPointList(mapList)

                // The add-new screen opens automatically only on a default load that returns no
                // points.
                if (isDefault && !CollectionUtils.listHasValue(mapList)) {
                    AddNewFragment.show(activity, msc)
                }
            } else {
                ToastShow.error(activity, msg)
            }
        }
    }

    /**
     * Toggles expansion on the mirror node in titles. Collapsing, or expanding a point whose items
     * are already present, rebuilds the list at once. Expanding a point with no items marks it
     * expanded and starts loadLossProject, then returns without rebuilding.
     */
    private fun expandLossItem(point: EntityPointContent) {
        val item = getPointMirrorNode(point) ?: return
        val notNotify = if (point.isExpand) {
            point.isExpand = false
            false
        } else {
            point.isExpand = true
            if (item.child.isEmpty()) {
                // 折叠状态切换为展开
                item.isExpand = point.isExpand
                loadLossProject(item)
                true
            } else {
                false
            }
        }

        if (notNotify) return

        item.isExpand = point.isExpand
        notifyDataChanged()
    }

    /**
     * Deletes the point by its crowid on the main dispatcher. On failure, only the row's menu is
     * closed.
     */
    private fun deletePointItem(entity: EntityPointContent) {
        val itemParent = getPointMirrorNode(entity) ?: return
        val crowid = itemParent.data.current.crowid
        activity.launch(Dispatchers.Main) {
            val code = deleteDelegate.deletePoint(crowid)
            if (code) {
                // A successful point delete reloads with the saved sort, filters and tempStorage.
                requestPoint(false, tempStorage,
                    sortType, ldbm, lossFirstType, lossSecondType
                )
            }else {
                entity.closeMenu()
            }
        }
    }

    /**
     * last is true when this item is the only one under its point. The delete delegate receives it
     * together with a VAccidentPoint built from the point's current data and this single item;
     * only on success is the item removed from the view model.
     */
    private fun deleteLossItem(lossItem: EntityLossContent) {
        val itemParent = getLossMirrorNode(lossItem) ?: return
        val itemData = itemParent.parent?.data as VAccidentPoint
        val itemCurrent = itemData.current
        val last = itemData.child.size <= 1
        val item = VAccidentPoint(itemCurrent, itemParent.data)

        activity.launch(Dispatchers.Main) {
            val code = deleteDelegate.delete(item, last)
            if (code) {
                vm.removeLoss(item)
            } else {
                lossItem.closeMenu()
            }
        }
    }

    /**
     * Matches by id with TextUtils.equals, so two null ids also match, and the first match wins.
     */
    private fun getPointMirrorNode(entity: EntityPointContent): EntityPointContent? {
        return titles.firstOrNull { TextUtils.equals(it.id, entity.id) }
    }

    private fun getLossMirrorNode(entity: EntityLossContent): EntityLossContent? {
        // Searches the flat visible list, so an item under a collapsed point is not found and its
        // delete is ignored.
        return list.firstOrNull { TextUtils.equals(it.id, entity.id) } as EntityLossContent?
    }

    /**
     * Flattens titles into adapter rows. A point with items is always shown, followed by its items
     * when expanded; a point without items appears only when isLoadMore is set. For example, A (2
     * items, expanded), B (1 item, collapsed) and C (no items, not load-more) give the rows A, a1,
     * a2, B.
     */
    private fun notifyDataChanged() {
        list.clear()
        titles.map {
            if (it.child.isNotEmpty()) {
                list.add(it)
                if (it.isExpand) {
                    list.addAll(it.child)
                }
            } else if (it.isLoadMore) {
                list.add(it)
            }
        }
        adapter.setData(list)
    }

    private fun loadLossProject(parent: EntityPointContent) {
        val data = parent.data.current
        val pointId = data.crowid ?: ""
        // Re-edit and temporary storage read items from local storage and hand them to the view
        // model; otherwise the view model fetches them as page 1 with a huge page size.
        if (vm.isReEdit() || tempStorage) {
            activity.launch(Dispatchers.Main) {
                val list = loadLocalLossItemData(pointId)
                // An empty local result leaves the point marked expanded but only shows a notice.
                if (CollectionUtils.listHasValue(list)) {
                    vm.updateLossList(activity, data, list, true, null)
                } else {
                    ToastShow.info(activity, "暂无损失项")
                }
            }
        } else {
            vm.loadLossList(
                activity, parent.data.current,
                vm.case, pointId, 1, 99999999
            )
        }
    }

    /**
     * Runs the model's local query on the IO dispatcher and resumes the suspended caller with its
     * result.
     */
    private suspend fun loadLocalLossItemData(pointId: String): List<MLossProject> {
        return suspendCancellableCoroutine { cont ->
            activity.launch(Dispatchers.IO) {
                cont.resume(model.getLossItemByVAccidentPoint(pointId))
            }
        }
    }

    /**
     * Builds one copy per point holding only its selected loss items, marked selected and keeping
     * the point's expansion. Points with no selected items are left out: a point with 3 items, 2
     * of them selected, yields one entry with 2 children.
     */
    fun getSelectedLoss(): List<VAccidentPoint> {
        val list = LinkedList<VAccidentPoint>()
        titles.map {
            val point = it.data
            val children = it.child.map { child -> child.data as MLossProject }.filter { loss -> loss.isSelected }
            if (children.isNotEmpty()) {
                val p = VAccidentPoint(point.current, children)
                p.isSelected = true
                p.isExpand = point.isExpand
                list.add(p)
            }
        }
        return list
    }
}
