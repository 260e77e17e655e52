/*
 * Builds and edits a collapsible list for entering one new accident point and any number of loss
 * items. setup must run first: it binds the adapter and adds the point title and content.
 * addLossProject adds the shared loss title on its first call, then appends one loss content per
 * call. Every edit changes the shared list and then pushes it to the adapter with setData.
 * getTotal and checkParams read the same list to collect or validate what the user entered.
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
import com.mellano.module_survey_task.databinding.FragAddNewBinding
import com.mellano.module_survey_task.entity.MAccidentPoint
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.peldavio.app.dialog.widget.toast.ToastShow
import java.util.LinkedList

/**
 * 新增出险点与损失项目的列表处理
 */
class AddNewListDelegate(
    private val fragment: Fragment, private val activity: BaseActivity, private val case: MSurveyCase
) {

    /**
     * Built on first use, with a DiffCallbackCollapse handed to the adapter.
     */
    private val adapter by lazy {
        val collapse = DiffCallbackCollapse()
        CollapseListAdapter(collapse)
    }

    /**
     * Order is point title, point content, then the loss title followed by each loss content.
     */
    private val list = LinkedList<CollapseListAdapter.Entity>()//承载显示在列表上的所有数据

    /**
     * Kept so the title's click handler can toggle it.
     */
    private var pointContent: EntityShowPointContent? = null

    fun setup(binding: FragAddNewBinding) {
        binding.listView.adapter = adapter

        val accidentNo = case.caseNo
        val crowid = case.crowid

        //补充一个空的出险点数据
        val point = SurveyTaskUtil.generateNewAccPoint()

        //出险点标题

        val title = EntityShowPointTitle {
            // Debounce: after a toggle, further clicks are ignored until the flag is reset 500 ms
            // later by a callback posted on the list view.
            if (canHidePointContent) {
                // The argument is false if pointContent is null or its isShow is not true.
                pointContent?.showOrHide(pointContent?.isShow == true)
                canHidePointContent = false
                binding.listView.postDelayed({
                    canHidePointContent = true

                },500)
            }
        }

        //出险点内容
        pointContent = EntityShowPointContent(title, accidentNo, crowid, point, true, true)
        // Both entries go into the list before it is handed to the adapter.
        list.add(title)
        list.add(pointContent!!)

        adapter.setData(list)

        //设置出险点上吸顶效果
        SurveyTaskUtil.setupSectionCollapseList(binding.listView, adapter, binding.titleView.root)

    }


    /**
     * Only the most recently added loss content is kept here, so the title's toggle acts on that
     * one entry.
     */
    private var lossItemTitle: EntityShowLossTitle? = null
    private var lossItemContent: EntityShowLossContent? = null

    private fun addLossItemTitle() {
        // Created at most once, guarded by isFirst.
        lossItemTitle = EntityShowLossTitle(fragment, ArrayList()) {
            lossItemContent?.showOrHide(lossItemContent?.isShow == true)
        }
        list.add(lossItemTitle!!)
    }

    private var isFirst = true

    private var canHidePointContent = true
    /**
     * 补充一条空损失项目数据
     */
    fun addLossProject() {
        if (isFirst) {
            addLossItemTitle()
            isFirst = false
        }
        val new = SurveyTaskUtil.generateNewLoss()
        // After the first call lossItemTitle is set, so a content entry is created every time.
        lossItemContent = if (lossItemTitle == null) null else EntityShowLossContent(
                lossItemTitle!!, case, new, object : EntityShowLossContent.Callback {
            override fun onDel(lossItem: MLossProject?) {
                if (lossItem == null) return
                deleteLoss(lossItem)
            }
        }, true, true
        )
        if (lossItemContent != null) list.add(lossItemContent!!)
        adapter.setData(list)

    }

    /**
     * Removes every entry whose data equals lossItem, both from its parent's children and from the
     * list. Removal goes through the iterator, which avoids a ConcurrentModificationException
     * during the loop.
     */
    private fun deleteLoss(lossItem: MLossProject) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val entity = iterator.next()
            val data = entity.data
            if (data is MLossProject && data == lossItem) {
                entity.parent.child.remove(entity)
                iterator.remove()
            }
        }
        adapter.setData(list)
    }


    /**
     * 返回当前输入标题全部信息
     */
    fun getTotal(): VAccidentPoint {
        var point: MAccidentPoint? = null
        // The labeled run lets return@breaking leave forEach entirely, so the first MAccidentPoint
        // found is used.
        run breaking@{
            list.forEach {
                //过滤出险点信息
                val data = it.data
                if (data is MAccidentPoint) {
                    point = data
                    return@breaking
                }
            }
        }

        // Only loss items that pass canAddLossProject are returned.
        val arrayList = ArrayList<MLossProject>()
        list.forEach {
            val data = it.data
            if (data is MLossProject) {
                //判断当前MLossProject是否可以用来添加
                if (SurveyTaskUtil.canAddLossProject(data)) {
                    arrayList.add(data)
                }

            }
        }
        //为损失项目补上出险点id
        if (point != null) {
            // If no point was found, accidentPointId is left as it was.
            arrayList.forEach {
                it.accidentPointId = point!!.crowid
            }
        }


        // The point may be null.
        return VAccidentPoint(point, arrayList)
    }

    /**
     * 检查所有参数信息
     */
    fun checkParams(): Boolean {
        // Returns true when an error exists. return@forEach moves on to the next entry, and
        // return@breaking stops at the first failure. For example, a loss entry with id 3 that
        // fails gives "损失项目3 " followed by the message.
        var error = ""
        run breaking@{
            list.forEach {
                val data = it.data
                if (data is MAccidentPoint) {
                    error = SurveyTaskUtil.checkParams(data)
                    if (error.isEmpty()) return@forEach
                    error = "出险点 $error"
                    return@breaking
                } else if (data is MLossProject) {
                    error = SurveyTaskUtil.checkParams(data)
                    if (error.isEmpty()) return@forEach
                    error = "损失项目${it.id} $error"
                    return@breaking
                }
            }
        }
        if (error.isNotEmpty()) {
            ToastShow.error(activity, error)
            return true
        }
        return false
    }

    /**
     * lossItemTitle is null if no loss item was ever added.
     */
    fun onDestroy() {
        lossItemTitle?.onDestroy()
    }


}
