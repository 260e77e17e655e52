/*
 * Base list screen that reads an optional "json" argument and switches among a loading panel, a
 * RecyclerView and an empty panel. initFragmentView binds the view, reads the argument, shows
 * loading and then calls initListFragmentView, so subclasses see both binding and json. Subclasses
 * call dataStatus when results arrive. The companion show methods build the argument Bundle and
 * open a fragment class by path inside CommonContainFragActivity with a title.
 */
package com.mellano.module_common.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.databinding.FragCommonListWithBarBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils

open class CommonListWithBarFragment : BusinessFragment(){
    protected val logTag: String = "CommonListWithBarFragment"
    protected val size: Int = 40
    protected lateinit var binding: FragCommonListWithBarBinding
    protected var fatherView: View? = null
    protected var page: Int = 1
    protected var curSearch: String = ""
    /**
     * Stays null until initFragmentView runs, and is "" when the screen is launched through the
     * three-argument show.
     */
    protected var json: String? = null
    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_common_list_with_bar;
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragCommonListWithBarBinding.bind(view!!)
        fatherView = view
        // requireArguments throws IllegalStateException if no Bundle was set, so this screen
        // depends on being launched with arguments such as the one built by show.
        val bundle = requireArguments()
        json = bundle.getString("json")
        LoggerUtils.logD(logTag, "json:$json")

        loadStatus()
        initListFragmentView(view, savedInstanceState)
    }

    protected open fun initListFragmentView(view: View?, savedInstanceState: Bundle?){

    }

    protected open fun loadStatus(){
        binding.loading.loadingLayout.visibility = View.VISIBLE
        binding.empty.loadingEmptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Example: hasData true hides both the loading and empty panels and shows the RecyclerView,
     * but the empty text is still set from msg or the default.
     */
    protected open fun dataStatus(msg: String, hasData: Boolean){
        binding.loading.loadingLayout.visibility = View.GONE
        binding.recyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.empty.loadingEmptyLayout.visibility = if (!hasData) View.VISIBLE else View.GONE
        binding.empty.loadingEmptyTextView.text = if (StringUtils.isEmpty(msg) ) "暂无数据" else msg

    }

    /**
     * Overrides the base to supply a black back-arrow drawable for the navigation bar.
     */
    override fun setNavigationBarBackImage(): Int {
        return R.drawable.icon_back_black
    }

    companion object{
        fun show(context: Context, fragClassPath: String, title: String){
            // Passes "" rather than null, so json always holds a string when this path is used.
            show(context, fragClassPath, title, "")
        }

        fun show( context: Context, fragClassPath: String, title: String, json: String){
            val bundle = Bundle()
            // Puts a false BUNDLE_SHOW_BAR flag into the same Bundle as json, and
            // CommonContainFragActivity receives both with the class path and title.
            bundle.putBoolean("BUNDLE_SHOW_BAR", false)
            bundle.putString("json", json)
            CommonContainFragActivity.show(context, fragClassPath, title, bundle)
        }
    }

}
