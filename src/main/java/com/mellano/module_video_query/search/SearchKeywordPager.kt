/*
 * Holds two text fields and forwards their contents to a callback supplied by the caller. Query
 * sends the current text with the reset flag false, and Reset clears both fields and sends empty
 * strings with the flag true. The binding is set in initView, so neither button handler can run
 * before that. If the callback is null, the buttons only change the fields.
 */
package com.mellano.module_video_query.search

import android.os.Bundle
import android.view.View
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_video_query.R
import com.mellano.module_video_query.databinding.FragSearchKeywordBinding

class SearchKeywordPager(var callback: Callback? = null) : BaseFragment() {

    private lateinit var binding: FragSearchKeywordBinding

    override fun getLayoutId(): Int {
        return R.layout.frag_search_keyword
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragSearchKeywordBinding.bind(view)
        binding.option.btnReset.antiShakeClickListener { reset() }
        binding.option.btnQuery.antiShakeClickListener { submit() }
    }

    private fun reset() {
        binding.etLdbm.setText("")
        binding.etLxmc.setText("")
        callback?.onQuery("", "", true)
    }

    private fun submit() {
        if (checkParams()) {
            val ldbm = binding.etLdbm.text.toString()
            val lxmc = binding.etLxmc.text.toString()
            // Blank fields go through as empty strings with reset false, so only the flag tells
            // this apart from a reset.
            callback?.onQuery(ldbm, lxmc, false)
        }
    }

    private fun checkParams(): Boolean {
        return true
    }

    interface Callback {

        fun onQuery(ldbm: String, lxmc: String, reset: Boolean)
    }
}
