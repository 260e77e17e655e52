/*
 * Base list screen that binds its layout, switches among a loading panel, a content panel and an
 * empty panel, and hosts an optional bottom select bar. initFragmentView binds the view, sets up
 * the bar, shows the loading panel and then calls initListFragmentView, so subclass setup always
 * runs with binding ready. Subclasses call dataStatus when results arrive to replace loading with
 * content or the empty panel. The bar's select and submit events reach the overridable
 * onBottomSelect and onBottomSubmit hooks, and page, size and curSearch stay as protected state
 * for subclasses.
 */
package com.mellano.module_common.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect

open class CommonListFragment : BusinessFragment(){
    protected val logTag: String = "CommonListFragment"
    protected val size: Int = 40
    /**
     * Assigned at the start of initFragmentView, so loadStatus or dataStatus called before that
     * throws on the uninitialized lateinit.
     */
    protected lateinit var binding: FragCommonListBinding
    protected var fatherView: View? = null
    protected var commonBottomSelect: CustomBottomSelect? = null
    protected var page: Int = 1
    protected var curSearch: String = ""
    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_common_list;
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // Throws if the host passes a null view.
        binding = FragCommonListBinding.bind(view!!)
        fatherView = view
        commonBottomSelect = binding.bottomSelect
        // showBottomSelect is read only here, so a subclass must decide before view setup whether
        // the bar is shown.
        commonBottomSelect!!.visibility = if (showBottomSelect()) View.VISIBLE else View.GONE
        commonBottomSelect!!.setTitle("批量上传", "您确定要批量上传？")
        // Throws ClassCastException if mContext is not an Activity.
        commonBottomSelect!!.setCallback(mContext as Activity, object : CustomBottomSelect.IBottomSelectCallback{
            override fun onSelect(select: Boolean) {
                onBottomSelect(select)
            }

            override fun onSubmit() {
                onBottomSubmit()
            }
        })
        // The loading panel is shown before subclass setup, so it stays visible until a subclass
        // calls dataStatus.
        loadStatus()
        initListFragmentView(view, savedInstanceState)
    }

    protected open fun initListFragmentView(view: View?, savedInstanceState: Bundle?){

    }

    protected open fun loadStatus(){
        binding.load.loadingLayout.visibility = View.VISIBLE
        binding.llContent.visibility = View.GONE
        binding.empty.loadingEmptyLayout.visibility = View.GONE
    }

    /**
     * Example: hasData false with an empty msg hides loading and content and shows the empty panel
     * with the fixed default text.
     */
    protected open fun dataStatus(msg: String, hasData: Boolean){
        binding.load.loadingLayout.visibility = View.GONE
        binding.llContent.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.empty.loadingEmptyLayout.visibility = if (!hasData) View.VISIBLE else View.GONE
        binding.empty.loadingEmptyTextView.text = if (StringUtils.isEmpty(msg) ) "暂无数据" else msg

    }

    /**
     * Defaults to false, which keeps the bar GONE unless a subclass overrides this.
     */
    protected open fun showBottomSelect(): Boolean{
        return false
    }

    protected open fun onBottomSelect(select: Boolean){

    }

    protected open fun onBottomSubmit(){

    }

}
