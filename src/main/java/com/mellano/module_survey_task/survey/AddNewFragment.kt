/*
 * Lets the user add a new accident point to a survey case inside the shared container activity.
 * show() puts the case into the fragment's arguments, and initView reads it back before the lazy
 * list delegate is first used, because that delegate reads `case` when it is created. The add
 * button appends a loss item and scrolls down to it. The right bottom button validates through the
 * delegate, gives the total a local id and, after a short loading dialog, posts an upload event
 * and finishes the activity.
 */
package com.mellano.module_survey_task.survey

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_common.ui.activity.CommonContainerFragActivity
import com.mellano.module_survey_task.ModulePagers
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.databinding.FragAddNewBinding
import com.mellano.module_survey_task.delegate.AddNewListDelegate
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.event.SurveyCaseUploadEvent
import com.peldavio.app.basics.utils.os.DisplayUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton
import com.peldavio.tools.event.MessageController
import kotlinx.coroutines.Dispatchers

class AddNewFragment : BaseFragment() {

    companion object {
        private const val KEY_CASE = "KEY_CASE"

        fun show(
            activity: BaseActivity,
            `case`: MSurveyCase
        ) {
            val bundle = Bundle()
            bundle.putSerializable(
                KEY_CASE,
                `case`
            )
            CommonContainerFragActivity.show(
                activity,
                ModulePagers.ADD_NEW.title,
                ModulePagers.ADD_NEW,
                bundle
            )
            // The callback's onBack sends the container activity's back handling to the exit
            // confirmation dialog; when the activity passed in is null, nothing happens.
            CommonContainerFragActivity.setCallBack(object :
                CommonContainerFragActivity.IActivityFragmentCallback {
                override fun onBack(activity: BaseActivity?) {
                    activity?.run { SurveyTaskUtil.showExitSafeDialog(this) }


                }

            })
        }
    }


    private lateinit var binding: FragAddNewBinding

    private lateinit var `case`: MSurveyCase
    /**
     * Built on first access, so `case` must already be assigned in initView before anything
     * touches listDelegate.
     */
    private val listDelegate by lazy { AddNewListDelegate(this, requireActivity() as BaseActivity, `case`) }

    override fun getLayoutId(): Int = R.layout.frag_add_new
    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = FragAddNewBinding.bind(view)
        val bundle = requireArguments()

        // Must come before listDelegate.setup, since that first access creates the delegate with
        // this value.
        `case` = bundle.getSerializable(KEY_CASE) as MSurveyCase
        listDelegate.setup(binding)
        binding.flAdd.antiShakeClickListener {
            listDelegate.addLossProject()
            scroll2last()
        }

        binding.btlOptions.setCallback(object : CustomBottomButton.ICustomBottomCallback {
            override fun onLeftClick() {
                (context as? BaseActivity)?.onBackPressed()
            }

            override fun onRightClick() {
                save()
            }
        })

        // System back presses also open the exit confirmation dialog instead of leaving right
        // away.
        requireActivity().onBackPressedDispatcher.addCallback {
            SurveyTaskUtil.showExitSafeDialog(requireActivity() as BaseActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is cleaned up with the view rather than the fragment.
        listDelegate.onDestroy()
    }

    private fun save() {
        // A true result from checkParams means the input did not pass, so the save stops here.
        if (listDelegate.checkParams()) return
        val total: VAccidentPoint = listDelegate.getTotal()

        total.let {
            launch(Dispatchers.Main) {

                val dialog = LoadingDialog(requireActivity())
                dialog.showDialog()
                // The new point gets a locally generated id before it is sent anywhere.
                it.current.crowid = SurveyTaskUtil.generateLocalAccPoint()

                // After 200 ms the dialog closes and the point is posted on the main thread,
                // attached to an empty MSurveyCase and tagged ADD_NEW_POINT. The container
                // activity then finishes.
                binding.root.postDelayed({
                    dialog.disDialog()
                    val event = SurveyCaseUploadEvent(MSurveyCase(), SurveyCaseUploadEvent.From.ADD_NEW_POINT)
                    event.setPoint(total)
                    MessageController.getInstance().post2main(event)
                    requireActivity().finish()
                }, 200)
            }
        }
    }


    private fun scroll2last() {
        binding.run {
            // The listener is attached just before the smooth scroll, so it reacts when that
            // scroll settles. With 5 items the target is position 3.
            listView.postDelayed({
                listView.addOnScrollListener(scrollListener)
                // Scroll to the item before the last one
                listView.smoothScrollToPosition(listView.adapter!!.itemCount - 2)
            }, 370)
        }
    }

    /**
     * On the first idle state the listener removes itself, so it acts once per scroll2last call.
     * It then scrolls a further half screen height, for example 1200 px on a 2400 px tall screen.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                binding.listView.removeOnScrollListener(this)

                recyclerView.smoothScrollBy(0, DisplayUtils.getScreenSize(requireContext()).y / 2)


            }
        }
    }

}
