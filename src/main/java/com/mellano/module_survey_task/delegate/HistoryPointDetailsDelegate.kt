/*
 * Builds the collapsible detail list for one history hazard point from an MHistoryPointDetail and
 * binds it to binding.listView. The list holds a case-summary title and content, a point-location
 * title and content, and, only when lossList has values, a loss title followed by one content
 * entry per loss item. Each title gets a click lambda that toggles the content entry it owns, and
 * the case and point titles ignore further clicks for 500 ms. The list is handed to the adapter
 * first, and only then is SurveyTaskUtil.setupSectionCollapseList called with the list view and
 * the title view.
 */
package com.mellano.module_survey_task.delegate

import com.mellano.module_common.adapter.CollapseListAdapter
import com.mellano.module_common.adapter.DiffCallbackCollapse
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.collapse.show.EntityShowCaseContent
import com.mellano.module_survey_task.collapse.show.EntityShowCaseTitle
import com.mellano.module_survey_task.collapse.show.EntityShowLossContent
import com.mellano.module_survey_task.collapse.show.EntityShowLossTitle
import com.mellano.module_survey_task.collapse.show.EntityShowPointContent
import com.mellano.module_survey_task.collapse.show.EntityShowPointTitle
import com.mellano.module_survey_task.databinding.FragHistoryPointDetailsBinding
import com.mellano.module_survey_task.entity.MHistoryPointDetail
import com.peldavio.app.basics.utils.collection.CollectionUtils
import java.util.LinkedList

class HistoryPointDetailsDelegate {
    // 简要信息内容条目
    private var caseContent: EntityShowCaseContent? = null

    // 隐患点信息内容条目
    private var pointContent: EntityShowPointContent? = null

    // 损失项目内容条目
    private var lossItemContent: EntityShowLossContent? = null

    /**
     * Created lazily, so the adapter and its diff callback are first built when setup assigns it
     * to the list view.
     */
    private val adapter: CollapseListAdapter by lazy {
        val diffCallback = DiffCallbackCollapse()
        CollapseListAdapter(diffCallback)
    }

    /**
     * Collects the entries in display order (title, then its content) and is passed whole to
     * adapter.setData at the end of setup.
     */
    private val list = LinkedList<CollapseListAdapter.Entity>()

    // 是否可切换隐患点信息的展开状态（防止连续点击）
    private var canHidePointContent: Boolean = true

    // 是否可切换简要信息的展开状态（防止连续点击）
    private var canHideCaseContent: Boolean = true

    fun setup(binding: FragHistoryPointDetailsBinding, detail: MHistoryPointDetail) {
        // 设置适配器
        binding.listView.adapter = adapter
        // 隐患点简要信息
        val titleCase = EntityShowCaseTitle {
            // This is a debounce. Once a toggle runs, the flag stays false until the delayed
            // runnable posted on the list view resets it 500 ms later. Clicks in that window are
            // dropped.
            if (!canHideCaseContent) return@EntityShowCaseTitle
            // Passes the content's current isShow, or false if caseContent is still null, to
            // showOrHide.
            caseContent?.showOrHide(caseContent?.isShow ?: false)
            canHideCaseContent = false
            binding.listView.postDelayed({
                canHideCaseContent = true
            }, 500)
        }
        caseContent = EntityShowCaseContent(titleCase, detail.caseInfo)
        list.add(titleCase)
        list.add(caseContent!!)

        // 隐患点位置信息
        val titlePoint = EntityShowPointTitle {
            if (!canHidePointContent) return@EntityShowPointTitle
            pointContent?.showOrHide(pointContent?.isShow ?: false)
            canHidePointContent = false
            binding.listView.postDelayed({
                canHidePointContent = true
            }, 500)
        }
        pointContent = EntityShowPointContent(
            titlePoint,
            detail.caseInfo.caseNo,
            detail.caseInfo.crowid,
            detail.pointInfo,
            false,
            false
        )
        list.add(titlePoint)
        list.add(pointContent!!)

        // 损失项目
        val titleLoss = EntityShowLossTitle(null, detail.lossList) {
            // After the loop below runs, lossItemContent refers only to the last loss entry
            // created. This toggle has no 500 ms guard.
            lossItemContent?.showOrHide(lossItemContent?.isShow ?: false)
        }
        // With a null or empty lossList, neither the loss title nor any loss entries are added.
        if (CollectionUtils.listHasValue(detail.lossList)) {
            list.add(titleLoss)
            // 损失项目条目
            detail.lossList?.forEach {
                lossItemContent = EntityShowLossContent(
                    titleLoss,
                    detail.caseInfo,
                    it,
                    object : EntityShowLossContent.Callback {},
                    false,
                    false
                )
                list.add(lossItemContent!!)
            }
        }

        adapter.setData(list)
        // Called after setData so the collapse setup works on a populated adapter.
        SurveyTaskUtil.setupSectionCollapseList(binding.listView, adapter, binding.titleView.root)
    }
}
