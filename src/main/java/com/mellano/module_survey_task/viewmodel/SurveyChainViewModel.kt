/*
 * Keeps a working list of accident points, each carrying its loss items, in a LiveData. It applies
 * merges, additions, edits, removals and selections directly to that same list, then sets the list
 * again so observers refresh. Points are matched by current.crowid and losses by checkCrowid.
 * Merging, adding and editing also publish a LinkedList copy to the operate LiveData; removal and
 * selection do not. Loss pages arrive through loadLossList, then updateLossList, then addLoss,
 * which prepends them to the matching stored point.
 */
package com.mellano.module_survey_task.viewmodel

import android.app.Activity
import android.text.TextUtils
import android.webkit.ValueCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mellano.module_survey_task.entity.MAccidentPoint
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.entity.VSurveyOpinions
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.survey.OperateStatus
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.analyze.JsonAnalyzeUtils
import java.util.LinkedList

class SurveyChainViewModel : ViewModel() {

    /**
     * selectAllLoss reads this, so it must be assigned before that call.
     */
    lateinit var case: MSurveyCase
    /**
     * isReEdit reads this, so it throws if called before assignment.
     */
    lateinit var status: OperateStatus// 操作状态
    lateinit var surveyOpinions: VSurveyOpinions// 查勘意见书

    /**
     * Created on the first loadLossList call.
     */
    private val model by lazy {
        SurveyTaskModel()
    }

    /**
     * Edits mutate the list held here in place, and reassigning value is what notifies observers;
     * LiveData's value setter must run on the main thread.
     */
    private val mutablePointLiveData = MutableLiveData<MutableList<VAccidentPoint>>()
    /**
     * Receives a new LinkedList snapshot only after mergePoint, addNewPoint and editorLoss.
     */
    private val mutableOperateLiveData = MutableLiveData<MutableList<VAccidentPoint>>()

    fun isReEdit() = status == OperateStatus.REEDIT

    fun getPointLiveData(): LiveData<MutableList<VAccidentPoint>> = mutablePointLiveData
    fun getOperateLiveData(): LiveData<MutableList<VAccidentPoint>> = mutableOperateLiveData

    fun getPointList() = mutablePointLiveData.value
    fun setPointList(list: MutableList<VAccidentPoint>) {
        mutablePointLiveData.value = list
    }

    // 合并事故点位
    fun mergePoint(item: VAccidentPoint) {
        // The entry whose crowid equals item's origin crowid is removed first; if none matches,
        // nothing changes at all.
        val dataList = mutablePointLiveData.value ?: return
        val index = dataList.indexOfFirst {
            TextUtils.equals(it.current.crowid, item.current.origin.crowid)
        }
        if (index == -1) {
            return
        } else {
            dataList.removeAt(index)
        }

        // An entry already holding the new crowid is replaced in place; otherwise item goes first.
        // For example, [X, A, B] with item A whose origin is A becomes [X, B], then [A, X, B].
        val index2 = dataList.indexOfFirst {
            TextUtils.equals(it.current.crowid, item.current.crowid)
        }
        if (index2 == -1) {
            dataList.add(0, item)
        } else {
            dataList.removeAt(index2)
            dataList.add(index2, item)
        }

        // 合并点位信息
        val rawPoint = JsonAnalyzeUtils.fromJson2Bean(
            JsonAnalyzeUtils.fromObject2Json(item.current.origin),
            MAccidentPoint::class.java
        )
        val appendPointList = item.current.append
        val lastPoint = appendPointList.firstOrNull {
            TextUtils.equals(rawPoint.crowid, it.crowid)
        }
        if (lastPoint == null) {
            appendPointList.add(rawPoint)
        }

        mutablePointLiveData.value = dataList
        mutableOperateLiveData.value = LinkedList(dataList)
    }

    // 删除损失项
    fun removeLoss(item: VAccidentPoint) {
        if (item.child.isEmpty()) return
        val dataList = mutablePointLiveData.value ?: return
        // Losses are removed from the stored point, not from item. A point left with no losses is
        // dropped from the list.
        val targetItem = dataList.firstOrNull { TextUtils.equals(it.current.crowid, item.current.crowid) }
            ?: return
        // 找出要删除的索赔项目
        val removeSet = item.child.map { it.checkCrowid }.toSet()
        val iterator = targetItem.child.iterator()
        while (iterator.hasNext()) {
            val loss = iterator.next()
            if (removeSet.contains(loss.checkCrowid)) {
                iterator.remove()
            }
        }
        targetItem.invalidate()
        if (targetItem.child.isEmpty()) {
            dataList.remove(targetItem)
        }
        // 刷新首尾两个索赔项
        if (targetItem.child.isNotEmpty()) {
            targetItem.child.first().invalidate()
            targetItem.child.last().invalidate()
        }

        mutablePointLiveData.value = dataList
    }

    // 获取选中的索赔项目
    fun getSelectedLoss(excludeConfirmed: Boolean, callback: ValueCallback<List<VAccidentPoint>>) {
        // A missing list yields an empty result rather than no callback.
        val dataList = mutablePointLiveData.value ?: run {
            callback.onReceiveValue(ArrayList())
            return
        }
        val selectedData = dataList.filter { it.isSelected }
        // A JSON copy is filtered so the stored list keeps its unselected and confirmed losses.
        val copyData =
            JsonAnalyzeUtils.fromJson2List(JsonAnalyzeUtils.fromObject2Json(selectedData), VAccidentPoint::class.java)
        // Only selected points are kept, and within them only selected losses. With
        // excludeConfirmed, losses whose confirmStatus is "1" are also dropped. A selected point
        // may end up with no losses.
        copyData.forEach {
            val iterator = it.child.iterator()
            while (iterator.hasNext()) {
                val value = iterator.next()
                if (!value.isSelected) {
                    iterator.remove()
                    continue
                }
                if (excludeConfirmed && "1" == value.confirmStatus) {
                    iterator.remove()
                }
            }
        }
        callback.onReceiveValue(copyData)
    }

    // 添加新事故点位
    fun addNewPoint(data: VAccidentPoint) {
        // With no list yet, a new LinkedList is created and published.
        val dataList = mutablePointLiveData.value ?: LinkedList()
        val point = data.current
        val lossList = data.child
        val originPoint = dataList.firstOrNull { TextUtils.equals(it.current.crowid, point.crowid) }
        if (originPoint == null) {// 不在缓存中，直接添加
            data.invalidate()
            dataList.add(0, data)
        } else {// 跟缓存中的损失合并
            // Prepending in reverse keeps the new losses in their own order ahead of the old ones.
            // For example, old [x] with new [a, b] becomes [b, x], then [a, b, x].
            lossList.asReversed().forEach {
                originPoint.child.add(0, it)
            }
            // The stored entry takes the incoming point after its modify timestamps are updated.
            point.updateModifyTimestamps()
            originPoint.current = point
            originPoint.invalidate()
            if (originPoint.child.size >= 2) {
                // Index 1 is the loss that now follows the first one.
                originPoint.child[1].invalidate()
            }
        }
        mutablePointLiveData.value = dataList
        mutableOperateLiveData.value = LinkedList(dataList)
    }

    // 编辑现场点位下的索赔项
    fun editorLoss(data: VAccidentPoint) {
        // Unlike addNewPoint, an unknown point is ignored, but the list is still republished, and
        // it is empty if none existed.
        val dataList = mutablePointLiveData.value ?: LinkedList()
        val point = data.current
        val lossList = data.child
        val originPoint = dataList.firstOrNull { TextUtils.equals(it.current.crowid, point.crowid) }
        if (originPoint != null) {// 在缓存中，替换损失
            // The stored losses are replaced wholesale by lossList in its own order.
            originPoint.child.clear()
            lossList.asReversed().forEach {
                originPoint.child.add(0, it)
            }
            point.updateModifyTimestamps()
            originPoint.current = point
            originPoint.invalidate()
            if (originPoint.child.size >= 2) {
                originPoint.child[1].invalidate()
            }
        }
        mutablePointLiveData.value = dataList
        mutableOperateLiveData.value = LinkedList(dataList)
    }

    fun selectLoss(data: VAccidentPoint) {
        val dataList = mutablePointLiveData.value ?: return
        // Only losses named in data.child are selected. The point itself is marked selected even
        // if none of them match.
        val point = dataList.firstOrNull { TextUtils.equals(it.current.crowid, data.current.crowid) }
            ?: return
        // 选中索赔项目
        val selected = data.child.map { it.checkCrowid }.toSet()
        point.child.forEach {
            if (selected.contains(it.checkCrowid)) {
                it.isSelected = true
                it.invalidate()
            }
        }
        // 选中事故点位
        point.isSelected = true
        point.invalidate()
        mutablePointLiveData.value = dataList
    }

    fun unselectLoss(data: VAccidentPoint) {
        val dataList = mutablePointLiveData.value ?: return
        val point = dataList.firstOrNull { TextUtils.equals(it.current.crowid, data.current.crowid) }
            ?: return
        // 取消选中索赔项目
        val selected = data.child.map { it.checkCrowid }.toSet()
        point.child.forEach {
            if (selected.contains(it.checkCrowid)) {
                it.isSelected = false
                it.invalidate()
            }
        }
        // 仍有选中的索赔项目时保持事故点位选中
        point.isSelected = point.child.any { it.isSelected }
        point.invalidate()
        mutablePointLiveData.value = dataList
    }

    /**
     * Each pass selects every point and loss until it meets a point with no losses. It then loads
     * that point's losses, returns, and re-runs from the start in the callback.
     */
    fun selectAllLoss(activity: Activity, tried: MutableSet<VAccidentPoint> = HashSet()) {
        val dataList = mutablePointLiveData.value ?: return
        // 判断是否加载过; a point whose load brought no losses is tried once, then passed over
        for (item in dataList) {
            if (item.child.isEmpty()) {
                // The tried set lets each empty point trigger a load at most once per chain. A
                // point whose load fails or returns nothing is skipped and left unselected.
                if (!tried.add(item)) continue
                // The callback runs on both success and failure, so the chain always continues.
                loadLossList(activity, item.current, case, item.current.crowid, 1, 99999999) {
                    selectAllLoss(activity, tried)
                }
                return
            } else {
                item.isSelected = true
                item.invalidate()
                item.child.forEach {
                    it.isSelected = true
                    it.invalidate()
                }
            }
        }
        // Observers are notified only on the final pass, the one that needs no load.
        mutablePointLiveData.value = dataList
    }

    fun unselectAllLoss() {
        val dataList = mutablePointLiveData.value ?: return
        for (item in dataList) {
            item.isSelected = false
            item.invalidate()
            item.child.forEach {
                it.isSelected = false
                it.invalidate()
            }
        }
        mutablePointLiveData.value = dataList
    }

    fun loadLossList(
        activity: Activity, parent: MAccidentPoint,
        case: MSurveyCase, accidentPointId: String,
        page: Int, size: Int, callback: ((Boolean) -> Unit)? = null
    ) {
        // The dialog is closed as soon as the model reports back, whatever the outcome.
        val loadingDialog = LoadingDialog(activity)
        loadingDialog.showDialog()
        model.loadLossProjectList(
            activity, case.caseNo, accidentPointId, page, size
        ) { data, errorMsg ->
            loadingDialog.disDialog()
            if (data == null) {
                ToastShow.error(activity, errorMsg)
                callback?.invoke(false)
            } else {
                // This passes the negation of isLastPage, and it ends up in isLoadMore. So
                // isLoadMore is true when more pages remain.
                updateLossList(activity, parent, data.list, !data.isLastPage, callback)
            }
        }
    }

    fun updateLossList(
        activity: Activity, parent: MAccidentPoint,
        list: List<MLossProject>, isLastPage: Boolean, callback: ((Boolean) -> Unit)? = null
    ) {
        // An empty page adds nothing and reports false.
        if (list.isEmpty()) {
            ToastShow.info(activity, "暂无损失项")
            callback?.invoke(false)
        } else {
            // The wrapper only carries parent and the page into addLoss.
            val item = VAccidentPoint(parent, list)
            item.isLoadMore = isLastPage
            addLoss(item)
            // This reports true even when addLoss finds no matching point and stores nothing.
            callback?.invoke(true)
        }
    }

    private fun addLoss(item: VAccidentPoint) {
        // The page is prepended in its own order to the stored point with the same crowid, and
        // that point's isLoadMore is overwritten. The operate LiveData is left unchanged.
        if (item.child.isEmpty()) return
        val dataList = mutablePointLiveData.value ?: return
        val targetItem = dataList.firstOrNull { TextUtils.equals(it.current.crowid, item.current.crowid) }
            ?: return
        targetItem.isLoadMore = item.isLoadMore
        item.child.asReversed().forEach {
            targetItem.child.add(0, it)
        }

        mutablePointLiveData.value = dataList
    }
}
