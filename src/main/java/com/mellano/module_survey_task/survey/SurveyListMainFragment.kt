/*
 * Shows survey tasks in a four-page pager filtered by year and search keyword, with a year picker,
 * search box and online and offline create buttons above it. Year and keyword are fields of this
 * fragment, and each change to them runs updateNum for the tab counts and updateFragment to push
 * both values into the child lists. An online create first looks up the nearest route for the
 * current GPS position and then asks SurveyTaskModel to create the task. An offline create saves a
 * locally built MSurveyCase on the IO dispatcher. A MSG_SURVEY_FINISH_DEL_SUCCESS bus message
 * triggers the same refresh.
 */
package com.mellano.module_survey_task.survey

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellano.module_common.GlobalSingleton
import com.mellano.module_common.business_module.road.search_route.model.RoadRouteModel
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.SurveyTaskButtonCode
import com.mellano.module_survey_task.databinding.FragSurveyListMainBinding
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.survey.survey_list.SurveyListAllFragment
import com.mellano.module_survey_task.survey.survey_list.SurveyListDoneFragment
import com.mellano.module_survey_task.survey.survey_list.SurveyListReFillFragment
import com.mellano.module_survey_task.survey.survey_list.SurveyListUnFillFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.network.NetWorkUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.peldavio.app.basics.utils.view.ViewUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.input.InputDialog
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.view.widget.view_group.search.CustomSearch
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.garbelix.analyze.JsonAnalyzeUtils
import kotlinx.coroutines.Dispatchers

class SurveyListMainFragment : BaseFragment(), CustomTabLayout.ITabLayoutCallback {

    private val tag = "SurveyListMainFragment"

    lateinit var binding: FragSurveyListMainBinding

    /**
     * Created on first use because it needs the host activity. The one-argument createTask shows
     * it, and the four-argument createTask dismisses it in the model callback whether or not
     * creation succeeded.
     */
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }

    private val model by lazy { SurveyTaskModel() }

    private val routeModel by lazy { RoadRouteModel() }

    /**
     * This year filter is sent with every count and list request. It starts as the current year
     * and is replaced only by a different, non-empty wheel choice.
     */
    private var year: String = CalendarUtils.getCurrentYearString()

    /**
     * Wheel entries for the year picker: the all label first, then the current year and the three
     * years before it, five entries in all.
     */
    private val yearList = ArrayList<WheelEntity>()
    private var yearWheel: SingleWheel? = null

    /**
     * Read once in initView. When false, the year picker, tab layout and online create button are
     * hidden; the offline create button depends only on its permission code.
     */
    private var hasNetwork = true

    /**
     * Null until the first search; updateFragment passes null on as an empty string.
     */
    private var search: String? = null

    override fun getLayoutId() = R.layout.frag_survey_list_main

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragSurveyListMainBinding.bind(view)
        // 是否有网络
        hasNetwork = NetWorkUtils.isNetworkAvailable(activity)

        binding.top.titleTv.text = "现场查勘"
        binding.top.backLl.antiShakeClickListener {
            if (ActivityStatusUtils.isActivityIsAlive(activity)) {
                activity?.finish()
            }
        }
        val currentYear = CalendarUtils.getCurrentYear()
        // Cleared first so that a second initView on the same instance does not append a duplicate
        // set of years.
        yearList.clear()
        yearList.add(0, WheelEntity(TAB_ALL, ""))
        yearList.add(1, WheelEntity(currentYear.toString() + "", ""))
        yearList.add(2, WheelEntity((currentYear - 1).toString() + "", ""))
        yearList.add(3, WheelEntity((currentYear - 2).toString() + "", ""))
        yearList.add(4, WheelEntity((currentYear - 3).toString() + "", ""))

        yearWheel = SingleWheel(activity)
        yearWheel!!.setWheelViewBaseData("选择年份")
        yearWheel!!.setWheelViewData(yearList,
            year,
            object : BasePopupWindow.IWheelCallBack {
                override fun onSingleSuccess(value: String, code: Any) {
                    // An empty choice or the year already selected returns early, so reselecting
                    // does not reload the counts or the four lists.
                    if (StringUtils.isEmpty(value) || value == year) {
                        return
                    }
                    year = value
                    binding.yearTv.text = StringUtils.formatString(value, "年度")
                    updateNum(value)
                    // 全部更新
                    updateFragment(4)
                }
            })
        binding.yearTv.visibility = if (hasNetwork) View.VISIBLE else View.GONE
        binding.yearIv.visibility = if (hasNetwork) View.VISIBLE else View.GONE
        binding.yearTv.text = StringUtils.formatString(year, "年度")
        binding.yearTv.antiShakeClickListener { yearWheel?.showPopupWindow(view) }

        binding.createTv.visibility =
            if (hasNetwork && SurveyTaskButtonCode.isShowButton(binding.createTv, "insureapp:chakan:task:create")) View.VISIBLE else View.GONE
        binding.createTv.antiShakeClickListener {
            // The name may be left empty because of setEdittextCanEmpty(true). The result is cast
            // to String and passed to createTask.
            val dialog = InputDialog(activity)
            dialog.setDialogListener(object : IDialogCallback {
                override fun onSureClick(inputObject: Any) {
                    createTask(inputObject as String)
                }
            })
            dialog.showDialog(
                DialogConfig.Builder()
                    .setTitle(ViewUtils.getTextViewValue(binding.createTv, "创建查勘任务"))
                    .setCancel("取消")
                    .setEdittextCanEmpty(true)
                    .setEdittextHint("请输入查勘任务名称")
                    .build()
            )
        }

        binding.createOfflineTv.visibility =
            if (SurveyTaskButtonCode.isShowButton(binding.createOfflineTv, "insureapp:chakan:task:create:offline")) View.VISIBLE else View.GONE
        binding.createOfflineTv.antiShakeClickListener {
            val dialog = InputDialog(activity)
            dialog.setDialogListener(object : IDialogCallback {
                override fun onSureClick(inputObject: Any) {
                    createOfflineTask(inputObject as String)
                }
            })
            dialog.showDialog(
                DialogConfig.Builder()
                    .setTitle(ViewUtils.getTextViewValue(binding.createOfflineTv, "创建离线任务"))
                    .setCancel("取消")
                    .setEdittextCanEmpty(true)
                    .setEdittextHint("请输入任务名称")
                    .build()
            )
        }

        binding.search.setCallback(object : CustomSearch.ISearchCallback {
            // A null keyword becomes an empty string, which is still stored and still triggers a
            // full refresh.
            override fun onSearch(keyword: String?) {
                search(keyword ?: "")
            }
        })

        // After recreation the pager's restored pages replace the held instances.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("f0") as? SurveyListAllFragment)?.let { all = it }
            (childFragmentManager.findFragmentByTag("f1") as? SurveyListUnFillFragment)?.let { unFill = it }
            (childFragmentManager.findFragmentByTag("f2") as? SurveyListDoneFragment)?.let { done = it }
            (childFragmentManager.findFragmentByTag("f3") as? SurveyListReFillFragment)?.let { reFill = it }
        }
        // FragmentStateAdapter tags each page "f" plus its item id, which defaults to the
        // position, so f0 to f3 are the four pages. Building the pager after the swap makes the
        // adapter and updateFragment use the restored instances.
        initView()
        // Subscribes with this fragment as lifecycle owner; onDestroyView clears the same key.
        getLiveDataMsg()
    }

    /**
     * Property initializers run at construction wherever they appear in the class, so these are
     * already set when initView(view, ...) may replace them.
     */
    private var all = SurveyListAllFragment()
    private var unFill = SurveyListUnFillFragment()
    private var done = SurveyListDoneFragment()
    private var reFill = SurveyListReFillFragment()

    private fun initView() {
        binding.tabLayout.visibility = if (hasNetwork) View.VISIBLE else View.GONE
        // This order must match tabTitles in initView and the indexes in onTabSelected: 0 all, 1
        // unfilled, 2 done, 3 refill.
        val fragments = arrayOf<Fragment>(all, unFill, done, reFill)
        // createFragment hands out the held instances rather than new ones, so the fragments
        // updateFragment calls are the pages on screen.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Swiping is off, so the page changes only through onTabSelected or the create paths that
        // set currentItem to 0.
        binding.viewPager.isUserInputEnabled = false
        // With four pages, a limit of 4 keeps every page created and retained, not only the
        // visible one.
        binding.viewPager.offscreenPageLimit = 4
        val tabTitles = arrayOf(TAB_ALL, TAB_FILL, TAB_DONE, TAB_RE_FILL)
        val list = ArrayList<String>()
        for (s in tabTitles) {
            list.add(s)
        }
        binding.tabLayout.setTabLayout(0, list, this)
    }

    /**
     * Loads the tab counts for the first time. Later loads come from year, search, create and bus
     * events.
     */
    override fun onFirstResume() {
        updateNum(year)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveDataBus.getInstance().clearMap("MSG_SURVEY_FINISH_DEL_SUCCESS")
    }

    /**
     * The flag is the tab title, matched against the companion constants. An unknown or null flag
     * leaves the page unchanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab?, flag: String?) {
        when (flag) {
            TAB_ALL -> {
                binding.viewPager.currentItem = 0
            }
            TAB_FILL -> {
                binding.viewPager.currentItem = 1
            }
            TAB_DONE -> {
                binding.viewPager.currentItem = 2
            }
            TAB_RE_FILL -> {
                binding.viewPager.currentItem = 3
            }
        }
    }

    internal fun createTask(taskName: String) {
        loadingDialog.showDialog()
        // Uses the last GPS position held in GlobalSingleton. The first returned route supplies
        // lxmc, lxbm and ldbm; a null or empty result creates the task with three empty strings.
        routeModel.getNearRouteInfo(
            GlobalSingleton.getInstance().curGpsLat,
            GlobalSingleton.getInstance().curGpsLon
        ) { result, _ ->
            var routeName = ""
            var routeCode = ""
            var keliangCode = ""
            if (!result.isNullOrEmpty()) {
                routeName = result[0].lxmc
                routeCode = result[0].lxbm
                keliangCode = result[0].ldbm
                createTask(routeName, routeCode, keliangCode, taskName)
            } else {
                createTask(routeName, routeCode, keliangCode, taskName)
            }
            LoggerUtils.logD(tag, "创建任务 定位 data：" + JsonAnalyzeUtils.fromObject2Json(result))
        }
        LoggerUtils.logD(tag, "创建任务 taskName：$taskName")
    }

    private fun createTask(routeName: String, routeCode: String, keliangCode: String, taskName: String) {
        model.createSurveyTask(
            "",
            routeName,
            routeCode,
            keliangCode,
            taskName
        ) { success, _ ->
            if (success == true) {
                updateNum(year)
                // Moves to the all page and selects tab 0 too, so the tab strip matches the page.
                if (binding.viewPager.currentItem != 0) {
                    binding.viewPager.currentItem = 0
                    binding.tabLayout.selectTab(0)
                }
                toastSuccess("创建查勘任务成功")
                // 仅刷新全部列表
                updateFragment(1)
            }
            loadingDialog.disDialog()
        }
    }

    internal fun createOfflineTask(taskName: String) {
        // Saving runs on the IO dispatcher. The view updates are launched back on the main
        // dispatcher because they touch the binding.
        launch(Dispatchers.IO) {
            val msc = MSurveyCase()
            msc.crowid = StringUtils.getUUId("offline_")
            msc.status = "1"
            msc.surveyInfoName = taskName
            model.saveSurveyTask(msc, "", "")
            this@SurveyListMainFragment.launch(Dispatchers.Main) {
                if (binding.viewPager.currentItem != 0) {
                    binding.viewPager.currentItem = 0
                    binding.tabLayout.selectTab(0)
                }
                // 仅刷新全部列表
                updateFragment(1)
                toastSuccess("创建离线任务成功")
            }
        }
    }

    private fun search(keyword: String) {
        // The keyword is stored before refreshing because both updateNum and updateFragment read
        // the field.
        this.search = keyword
        updateNum(year)
        // 全部更新
        updateFragment(4)
    }

    /**
     * The parameter shadows the field, and every caller passes the current year. Each count fills
     * one tab: total to all, wait to unfilled, finish to done, back to refill. A null result
     * passes empty strings to getIntByString.
     */
    private fun updateNum(year: String?) {
        model.loadSurveyTaskListNum(
            activity,
            year,
            "",
            search
        ) { result, message ->
            setTabItemNum(TAB_ALL, StringUtils.getIntByString(result?.total ?: ""))
            setTabItemNum(TAB_FILL, StringUtils.getIntByString(result?.wait ?: ""))
            setTabItemNum(TAB_DONE, StringUtils.getIntByString(result?.finish ?: ""))
            setTabItemNum(TAB_RE_FILL, StringUtils.getIntByString(result?.back ?: ""))
        }
    }

    private fun setTabItemNum(flag: String, num: Int) {
        binding.tabLayout.setTabLayoutNum(flag, num)
    }

    private fun getLiveDataMsg() {
        LiveDataBus.getInstance().receivedMsg("MSG_SURVEY_FINISH_DEL_SUCCESS", this) {
            // Null messages are ignored.
            if (it == null) {
                return@receivedMsg
            }
            // A message carrying a keyword only writes it into the search box and returns without
            // refreshing here. Any other message reloads the counts and all four lists.
            if (!StringUtils.isEmpty(it.search)) {
                binding.search.updateValue(it.search, true)
                return@receivedMsg
            }
            updateNum(year)
            // 全部更新
            updateFragment(4)
            LoggerUtils.logD(tag, "接收消息 msg:${JsonAnalyzeUtils.fromObject2Json(it)}")
        }
    }

    /**
     * item is only compared with 1. The all list always reloads, and any value above 1 also
     * reloads the other three, so updateFragment(1) refreshes one list and updateFragment(4)
     * refreshes four. Each list gets the current year and keyword.
     */
    internal fun updateFragment(item: Int) {
        var search = search ?: ""
        all.updateData(year, search)
        if (item > 1) {
            unFill.updateData(year, search)
            done.updateData(year, search)
            reFill.updateData(year, search)
        }
    }

    companion object {
        /**
         * The titles also serve as tab flags for onTabSelected and setTabItemNum, and TAB_ALL is
         * also the first year-wheel entry.
         */
        const val TAB_ALL = "全部"
        const val TAB_FILL = "待填报"
        const val TAB_DONE = "已完成"
        const val TAB_RE_FILL = "重新填报"
    }
}
