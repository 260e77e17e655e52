/*
 * Runs a survey workflow as a ViewPager2 of child fragments with a tab strip, where swiping is
 * turned off. The companion show() packs a case and an operate status into the arguments. initView
 * copies both onto the shared SurveyChainViewModel, then sets the opinions on the main dispatcher
 * before it builds the pages. A case number adds a leading case-info page and starts the pager on
 * the fill page. Two LiveDataBus channels show or hide the sign tab and move between the last two
 * pages, and onDestroyView clears both channels.
 */
package com.mellano.module_survey_task.survey

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_common.ui.activity.CommonContainerFragActivity
import com.mellano.module_survey_task.ModulePagers
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.databinding.FragSurveyChainBinding
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.entity.VSurveyOpinions
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldavio.app.basics.utils.string.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SurveyChainFragment : BaseFragment() {
    private lateinit var binding: FragSurveyChainBinding
    /**
     * Each child fragment is created once per host instance and handed to the adapter as-is.
     */
    private val caseFragment: CaseInfoFragment = CaseInfoFragment()
    private val fill: LossProjectFragment = LossProjectFragment()
    private val sign: ConfirmSignFragment = ConfirmSignFragment()
    private val model by lazy { SurveyTaskModel() }
    private val chainViewModel: SurveyChainViewModel by viewModels()
    /**
     * The mediator callback overwrites position and tab for every tab in order, so after attach
     * they hold the last tab, not the selected one.
     */
    private var position = 0
    private var tab: TabLayout.Tab? = null
    private var caseNo: String = ""
    /**
     * Titles must line up index for index with the pagers array built in initView.
     */
    private var titles = arrayOf("信息填报", "确认签字")


    companion object{
        private const val KEY_ENTITY = "KEY_ENTITY"
        private const val KEY_STATUS = "KEY_STATUS"
        fun show(context: Context, msc: MSurveyCase, status: OperateStatus = OperateStatus.FILL){
            val bundle = Bundle().apply {
                putSerializable(KEY_ENTITY, msc)
                putSerializable(KEY_STATUS, status)
            }
            CommonContainerFragActivity.show(context, ModulePagers.SURVEY_CHAIN.title, ModulePagers.SURVEY_CHAIN,
                bundle)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_survey_chain
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragSurveyChainBinding.bind(view)

        val bundle = requireArguments()
        val msc = bundle.getSerializable(KEY_ENTITY) as MSurveyCase
        val status = bundle.getSerializable(KEY_STATUS) as OperateStatus
        // A null case number becomes empty, which selects the two-page layout.
        caseNo = msc.caseNo ?: ""
        //设置编辑模式
        chainViewModel.status = status
        //设置MSurveyCase
        chainViewModel.case = msc

        // Pages are built only after surveyOpinions is set, so the view model holds opinions
        // before any child page is created.
        launch(Dispatchers.Main) {
            //重新编辑时加载意见
            if (!chainViewModel.isReEdit()) {
                chainViewModel.surveyOpinions = VSurveyOpinions()
            } else {
                chainViewModel.surveyOpinions = loadOpinions(msc.crowid)
            }
            initView()
        }

        getLiveDataMsg()
    }

    private fun initView(){
        var pagers = arrayOf(fill, sign)
        // With a case number there are three pages, and index 1 becomes the fill page.
        if (!StringUtils.isEmpty(caseNo)) {
            titles = arrayOf("报案信息", "信息填报", "确认签字")
            pagers = arrayOf(caseFragment, fill, sign)
        }
        val adapter = object : FragmentStateAdapter(this@SurveyChainFragment) {
            override fun getItemCount(): Int {
                return pagers.size
            }

            override fun createFragment(position: Int): Fragment {
                return pagers[position]
            }
        }
        binding.viewPager.adapter = adapter
        //禁止ViewPager2左右滑动
        binding.viewPager.isUserInputEnabled = false

        //有报案号时直接跳到填报页
        if (!StringUtils.isEmpty(caseNo))
            // False switches to the fill page without animation.
            binding.viewPager.setCurrentItem(1, false)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            this.tab = tab
            this.position = position
            tab.text = titles[position]
            // The sign tab starts hidden and is shown only by a MSG_SURVEY_SIGN message that
            // carries a non-empty flag.
            if ("确认签字" == tab.text) {
                tab.view.visibility = View.GONE
            }
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the two channels this fragment subscribes to once its view is gone.
        LiveDataBus.getInstance().clearMap("MSG_SURVEY_SIGN")
        LiveDataBus.getInstance().clearMap("MSG_SURVEY_SIGN_SURE_CANCEL")
    }

    /**
     * Resumes with the model's result, or with a new empty VSurveyOpinions when the model returns
     * null.
     */
    private suspend fun loadOpinions(crowId: String): VSurveyOpinions =
        suspendCancellableCoroutine { continuation ->
            launch(Dispatchers.IO) {
                val baseOpinions = model.loadSurveyOpinions(crowId)
                continuation.resume(baseOpinions ?: VSurveyOpinions())
            }
        }

    private fun getLiveDataMsg(){
        LiveDataBus.getInstance().receivedMsg(
            "MSG_SURVEY_SIGN",this
        ) { msg: LiveDataMsg? ->
            var len = titles.size
            // Because position holds the last tab's index, this title check passes once the sign
            // tab has been configured.
            if (tab != null && len > 0 && msg != null && "确认签字" == titles[position]) {
                tab!!.view.visibility = if (!StringUtils.isEmpty(msg.flag)) View.VISIBLE else View.GONE
                // A non-empty flag shows the sign tab and jumps to the last page (3 titles give
                // index 2). Otherwise the tab is hidden and the pager returns to len - 2, the fill
                // page (3 give 1, 2 give 0).
                if (!StringUtils.isEmpty(msg.flag))
                //坐标从0开始，所以要减1
                    binding.viewPager.setCurrentItem(--len, false)
                else
                    binding.viewPager.setCurrentItem(len - 2, false)
            }
        }


        // Cancelling returns to the fill page at len - 2 and leaves the sign tab's visibility
        // unchanged.
        LiveDataBus.getInstance().receivedMsg("MSG_SURVEY_SIGN_SURE_CANCEL",this) { msg: LiveDataMsg? ->
            val len = titles.size
            if (tab != null && len > 0 && msg != null)
                binding.viewPager.setCurrentItem(len - 2, false)
        }
    }
}
