/*
 * Shows the loss items of one completion acceptance record in a paged list, filtered by a
 * two-level repair project, and lets the user open, add or delete items and view or submit a
 * verification opinion. The record arrives serialized in the arguments, and its canEditor result
 * decides whether adding, deleting and editing the opinion are offered. getData loads pages of 40
 * through CompletionAcceptanceModel, restarting at page 1 when the filter changes and advancing
 * when the adapter asks for more. Deletes, opinion submits and results from the add screen update
 * needUpdateList, which back() hands to the caller with ITEM_RESULT_CODE.
 */
package com.mellano.module_completion_acceptance.ui.loss_item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.mellano.module_common.business_module.loss_item.LossItemUtils
import com.mellano.module_common.business_module.loss_item.delegate.LossItemSelectDelegate
import com.mellano.module_common.business_module.loss_item.entity.EchoLossItemType
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_completion_acceptance.R
import com.mellano.module_completion_acceptance.databinding.FragCompletionAcceptanceItemBinding
import com.mellano.module_completion_acceptance.entity.CompletionAcceptance
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItem
import com.mellano.module_completion_acceptance.adapter.CompletionAcceptanceLossItemAdapter
import com.mellano.module_completion_acceptance.model.CompletionAcceptanceModel
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.view.widget.popup_window.BasePopupWindow
import com.peldavio.app.view.widget.popup_window.EditorPopupWindow
import com.peldavio.app.view.widget.popup_window.api.IPopupWindowCallback
import com.peldavio.app.view.widget.popup_window.config.PopupWindowConfig
import com.garbelix.analyze.JsonAnalyzeUtils

class CompletionAcceptanceItemFragment : BusinessFragment(),
    CompletionAcceptanceLossItemAdapter.Callback {
    companion object {
        /**
         * Result code set by back(), so the opener can recognise results coming from this screen.
         */
        const val ITEM_RESULT_CODE: Int = 1235
        /**
         * The "all" label; when the picker returns it for a level, that level's filter is stored
         * as an empty string.
         */
        const val LOSS_ITEM_DEFAULT_TITLE = "全部"

        /**
         * @param context 上下文
         * @param acceptance 核对单
         */
        fun show(context: Context, fra: Fragment, acceptance: CompletionAcceptance) {
            // The fragment is started by class name inside CommonContainFragActivity, so this
            // string must match the class's real package and name.
            val packName = AppUtils.getClassPack(Companion::class.java)
            val fragmentClassName = "${packName}.CompletionAcceptanceItemFragment"

            val args = Bundle()
            args.putBoolean("BUNDLE_SHOW_BAR", false)
            args.putSerializable("acceptance", acceptance)
            // Started for a result from fra, which later reads the needUpdate extra that back()
            // puts in the result.
            CommonContainFragActivity.showForResult(context, fra, fragmentClassName, "完工核验", args)
        }
    }

    private val tag = "CompletionAcceptanceItemFragment"
    /**
     * Anchor for the picker and opinion popups; both actions do nothing while it is null.
     */
    private var view: View? = null
    private lateinit var binding: FragCompletionAcceptanceItemBinding
    /**
     * This fragment is the adapter's Callback and receives item clicks, deletes and load-more
     * requests from it.
     */
    private val adapter by lazy { CompletionAcceptanceLossItemAdapter(mContext as Activity, this) }
    private val model by lazy { CompletionAcceptanceModel() }
    /**
     * When null, getIds returns "", getOpinion returns "" and getEditor returns false, so the
     * screen is read-only.
     */
    private var acceptance: CompletionAcceptance? = null

    //核验意见
    private var opinion = ""
    /**
     * Created once in initFragmentView and reused, because actionOpinion dereferences it with !!.
     */
    private var opinionPopupWindow: EditorPopupWindow? = null

    //是否发生修改
    private var needUpdateList = false

    //是否正在提交核验意见
    private var actionIng = false

    //赔偿项目选择
    private var lossItemDelegate: LossItemSelectDelegate? = null
    /**
     * An empty value means no filter at that level; both values go to getLossItemList.
     */
    private var fatherProject = ""
    private var project = ""

    /**
     * Page numbering starts at 1; page 1 replaces the adapter data and shows the loading layout,
     * and later pages append.
     */
    private var page = 1
    private val size = 40

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_completion_acceptance_item
    }

    override fun initFragmentView(contentView: View?, savedInstanceState: Bundle?) {
        // Throws if contentView is null.
        binding = contentView?.let { FragCompletionAcceptanceItemBinding.bind(it) }!!
        this.view = contentView

        //接收参数
        val bundle = requireArguments()
        // A missing argument leaves acceptance null rather than failing the cast.
        acceptance = bundle.getSerializable("acceptance") as CompletionAcceptance?
        this.opinion = getOpinion()

        LoggerUtils.logD(tag, "接收 acceptance：${JsonAnalyzeUtils.fromObject2Json(acceptance)}")
        LoggerUtils.logD(tag, "接收 opinion：${opinion}")

        //导航栏
        setNavigationBarTitle("完工核验")
        // The "add" action is offered only for editable records; an empty label is shown
        // otherwise.
        setNavigationBarRight(if (getEditor()) "新增" else "")

        //修复项目赔偿项目选择
        initNavigationBarSearch(contentView)
        // The bar's search slot serves as the repair-project picker, and selections arrive in
        // onNavigationBarSearchSelect.
        setNavigationBarSearchType(1, "请选择修复项目")

        //初始化
        binding.recyclerView.adapter = adapter
        // Rows can only be deleted when the record is editable.
        adapter.canDel = getEditor()
        lossItemDelegate = LossItemSelectDelegate(mContext, "", "", LOSS_ITEM_DEFAULT_TITLE)

        //选择核验意见
        binding.opinion.antiShakeClickListener { actionOpinion() }
        binding.opinion.text = if (getEditor()) "填写核验意见" else "查看核验意见"

        //核验意见窗口
        opinionPopupWindow = EditorPopupWindow(mContext, BasePopupWindow.AnimType.BOTTOM)

        //物理返回操作
        mContext.onBackPressedDispatcher.addCallback { back() }
    }

    override fun setNavigationBarBackImage(): Int {
        return com.mellano.module_common.R.drawable.icon_back_black
    }

    /**
     * Both this back button and the system back callback go through back(), so the needUpdate
     * result is always set before leaving.
     */
    override fun setNavigationBarBackClick(): String {
        //返回
        back()

        return "super.setNavigationBarBackClick()"
    }

    override fun onNavigationBarRightClick(contentView: View?) {
        //新增核对项
        if (getEditor() && acceptance != null) {
            // Prefilled from the record and marked isNewAdd, while items opened through
            // onItemClick have the flag cleared.
            val item = CompletionAcceptanceLossItem()
            item.isNewAdd = true
            item.verificationId = getIds()
            item.caseNo = acceptance!!.caseNo
            item.verificationName = acceptance!!.verificationName
            item.routeCode = acceptance!!.routeCode
            item.routeName = acceptance!!.routeName

            //打开添加核对项
            CompletionAcceptanceAddFragment.show(mContext, this, item, getEditor())
        }
    }

    override fun onNavigationBarSearchSelect(select: String?) {
        //选择赔偿项目
        if (lossItemDelegate != null && view != null) {
            lossItemDelegate!!.selectLossItem(view!!, object : LossItemSelectDelegate.Callback {
                override fun onSuccess(
                    first: String,
                    second: String,
                    entity: EchoLossItemType,
                    position: Int
                ) {
                    // Reselecting the same pair skips the reload. At start both fields are "", so
                    // choosing "全部"/"全部" compares "全部" with "" and reloads anyway, then stores ""
                    // again.
                    if (TextUtils.equals(fatherProject, first) && TextUtils.equals(project, second)) {
                        return
                    }

                    // Maps the "all" label to an empty filter. For example, "Roof"/"全部" gives
                    // fatherProject "Roof" and project "".
                    fatherProject = if (LOSS_ITEM_DEFAULT_TITLE != first) first else ""
                    project = if (LOSS_ITEM_DEFAULT_TITLE != second) second else ""
                    val title = LossItemUtils.getTitle(first, second)
                    // The combined title is shown only when the first level is specific; otherwise
                    // the bar shows "全部".
                    setNavigationBarSearchSelectValue(
                        if (LOSS_ITEM_DEFAULT_TITLE != first) title else LOSS_ITEM_DEFAULT_TITLE
                    )

                    // A new filter invalidates the loaded pages, so loading restarts from the
                    // first page.
                    page = 1
                    getData()

                    LoggerUtils.logD(tag, "损失项目 first：${first} second:${second}")
                }
            })
        }
    }

    override fun onFirstResume() {
        // The first load runs on the first resume, not in initFragmentView.
        getData()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results from the add screen that carry data count, and their needUpdate extra
        // replaces the current flag.
        if (CompletionAcceptanceAddFragment.ADD_RESULT_CODE == resultCode && data != null) {
            needUpdateList = data.getBooleanExtra("needUpdate", false)

            if (needUpdateList) {
                getData()
            }
        }

        LoggerUtils.logD(tag, "onActivityResult resultCode:${resultCode}")
    }

    override fun onItemClick(view: View, position: Int, item: CompletionAcceptanceLossItem) {
        if (acceptance == null) return
        item.isNewAdd = false
        // Null fields fall back to "". Unlike new items, the route fields are not copied here.
        item.caseNo = if (acceptance!!.caseNo != null) acceptance!!.caseNo else ""
        item.verificationName = if (acceptance!!.verificationName != null) acceptance!!.verificationName else ""

        //打开添加核对项
        CompletionAcceptanceAddFragment.show(mContext, this, item, getEditor())
    }

    override fun onItemDel(position: Int, item: CompletionAcceptanceLossItem) {
        showLoadingDialog()
        // The row is removed locally only after the server confirms the delete; the list is not
        // reloaded.
        model.deleteLossItem(item.id) { result, msg ->
            disLoadingDialog()

            if (true == result) {
                needUpdateList = true
                adapter.removeData(item)

                //缺省
                if (adapter.data.isEmpty()) {
                    // Removing the last row switches to the empty state.
                    binding.empty.loadingEmptyLayout.visibility = View.VISIBLE
                    binding.load.loadingLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                }

                toastSuccess("删除成功")
            } else {
                toastError(msg)
            }
        }
    }

    override fun onLoadMore() {
        page++
        getData()
    }

    private fun getData() {
        // Only the first page shows the full loading layout; later pages load behind the visible
        // list.
        if (1 == page) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }

        model.getLossItemList(getIds(), fatherProject, project, page, size) { result, msg ->
            result?.run {
                if (1 == page) {
                    // Page 1 replaces the adapter data and later pages append to it.
                    adapter.setData(list)
                } else {
                    adapter.addData(list)
                }

                // Load-more stays possible until the server reports the last page.
                adapter.hasMore = !isLastPage
            } ?: toastError(msg)

            binding.load.loadingLayout.visibility = View.GONE
            result?.run {
                // On success, visibility follows whether this response's list has rows. A failed
                // request hides the list and shows the empty layout.
                val resultCount = list.size > 0
                binding.recyclerView.visibility = if (resultCount) View.VISIBLE else View.GONE
                binding.empty.loadingEmptyLayout.visibility = if (resultCount) View.GONE else View.VISIBLE
            } ?: run {
                binding.recyclerView.visibility = View.GONE
                binding.empty.loadingEmptyLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun actionOpinion() {
        // actionIng blocks opening the popup again while a submit is still pending.
        if (view == null || actionIng) return
        // Prefilled with the last saved opinion, limited to 100 characters and not allowed to be
        // empty. It is editable only when the record is editable.
        val popupWindowConfig = PopupWindowConfig.Builder()
            .setTitle("核验意见")
            .setEdittextHint("请输入核验意见")
            .setEdittextValue(opinion)
            .setEdittextCanEmpty(false)
            .setEdittextCanEditor(getEditor())
            .setEdittextLength(100)
            .build()
        opinionPopupWindow!!.showPopupWindow(view!!)
        opinionPopupWindow!!.setData(popupWindowConfig, object : IPopupWindowCallback {
            override fun onSure(value: String) {
                // Set before the request and cleared in its callback, whether the submit succeeds
                // or fails.
                actionIng = true
                showLoadingDialog("核验意见提交中...")
                model.submitOpinion(getIds(), value) { result, msg ->
                    actionIng = false
                    disLoadingDialog()

                    if (true == result) {
                        needUpdateList = true
                        // The opinion is stored and the popup closed only on success; on failure
                        // the popup stays open with the typed text.
                        opinion = value
                        opinionPopupWindow!!.dismissPopupWindow()
                        toastSuccess("核验意见提交成功")
                    } else {
                        toastError(msg)
                    }
                }
            }
        })
    }

    private fun getIds(): String {
        // Returns "" when no record was passed, and both list requests and submits still use that
        // value.
        return acceptance?.id ?: ""
    }

    private fun getOpinion(): String {
        return acceptance?.opinion ?: ""
    }

    private fun getEditor(): Boolean {
        // A missing record counts as not editable.
        return acceptance?.canEditor() ?: false
    }

    private fun back() {
        val resultData = Intent()
        resultData.putExtra("needUpdate", needUpdateList)
        // The result is set on the host activity before it closes, so the opener receives
        // needUpdate together with ITEM_RESULT_CODE.
        mContext.setResult(ITEM_RESULT_CODE, resultData)
        backActivity()
    }
}
