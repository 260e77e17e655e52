/*
 * Shows the details of one loss item. show puts the id and title into the arguments and opens the
 * container screen, and initFragmentView wires two collapsible sections. onFirstResume then
 * fetches the item through the model and fills both sections from it.
 */
package com.mellano.module_completion_acceptance.ui.loss_item

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_completion_acceptance.R
import com.mellano.module_completion_acceptance.databinding.FragCompletionAcceptanceDetailsBinding
import com.mellano.module_completion_acceptance.model.CompletionAcceptanceModel
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle

class CompletionAcceptanceDetailsFragment : BusinessFragment() {

    private val tag = "CompletionAcceptanceDetailsFragment"
    private lateinit var binding: FragCompletionAcceptanceDetailsBinding

    private val model by lazy { CompletionAcceptanceModel() }

    private var id: String? = null
    private var title: String? = null

    companion object {

        fun show(con: Context, id: String, title: String) {
            // An empty title becomes "详情" only for the container's title bar; the bundle still
            // carries the title as given, and the loss section later receives it.
            val newTitle = if (StringUtils.isEmpty(title)) "详情" else title
            val frag = AppUtils.getClassPack(Companion::class.java) + ".CompletionAcceptanceDetailsFragment"
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("title", title)
            CommonContainFragActivity.show(con, frag, newTitle, bundle)
            // Passing null replaces any back callback that an earlier show call registered, such
            // as the add screen's exit dialog.
            CommonContainFragActivity.setCallBack(null)
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_completion_acceptance_details
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragCompletionAcceptanceDetailsBinding.bind(it) }!!

        val bundle = requireArguments()
        id = bundle.getString("id")
        title = bundle.getString("title")
        LoggerUtils.logD(tag, "接收 id：${id} title：${title}")

        // Each expand title drives its info layout and the matching view from the same expand
        // flag.
        binding.pointTitle.setCallback(object : CustomExpandTitle.IExpandCallback {
            override fun onExpand(expand: Boolean) {
                binding.pointInfo.showLayout(expand)
                binding.pointView.visibility = if (expand) View.VISIBLE else View.GONE
            }
        })
        binding.lossTitle.setCallback(object : CustomExpandTitle.IExpandCallback {
            override fun onExpand(expand: Boolean) {
                binding.lossInfo.showLayout(expand)
                binding.lossView.visibility = if (expand) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onFirstResume() {
        getDetails()
    }

    private fun getDetails() {
        val lId = id
        // Without an id no request is made and no error is shown.
        if (lId == null) return
        // The callback gets either the item or, when the item is null, a message that is shown as
        // an error toast.
        model.lossItemDetails(lId) { lossItem, message ->
            if (lossItem != null) {
                binding.pointInfo.setContent(lossItem)
                // Only the loss section also receives the title from the arguments.
                binding.lossInfo.setContent(lossItem, title)
            }else{
                toastError(message)
            }
        }
    }
}
