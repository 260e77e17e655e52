/*
 * Takes a latitude and a longitude, checks that both are filled in or both are left blank,
 * converts them to Double and passes them to the callback. Both fields get the same digit filter
 * in initView, which also sets the binding that every handler needs. Reset clears the fields and
 * reports 0.0, 0.0 with the reset flag true. A failed check hides the keyboard and shows the empty
 * field's hint as the error, and the callback is not called.
 */
package com.mellano.module_video_query.search

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_video_query.R
import com.mellano.module_video_query.databinding.FragSearchLatlonBinding
import com.peldavio.app.basics.utils.os.AndroidOsUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view.edittext.CustomDigitsInputFilter

class SearchLatLonPager(var callback: Callback? = null) : BaseFragment() {

    private lateinit var binding: FragSearchLatlonBinding

    override fun getLayoutId(): Int {
        return R.layout.frag_search_latlon
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragSearchLatlonBinding.bind(view)
        binding.etLat.filters = arrayOf<InputFilter>(CustomDigitsInputFilter(3, 6))
        binding.etLon.filters = arrayOf<InputFilter>(CustomDigitsInputFilter(3, 6))
        binding.option.btnReset.antiShakeClickListener { reset() }
        binding.option.btnQuery.antiShakeClickListener { submit() }
    }

    private fun reset() {
        binding.etLat.setText("")
        binding.etLon.setText("")
        // A submitted "0" can also give 0.0, so a receiver must check the reset flag rather than
        // the values to spot a reset.
        callback?.onQuery(0.0, 0.0, true)
    }

    private fun checkParams(): Boolean {
        // The check runs only when at least one field has text. With lat "30" and lon "", the loop
        // reaches lon and returns false. With both fields empty, it returns true.
        if (binding.etLat.text.isNotEmpty() || binding.etLon.text.isNotEmpty()) {
            for (editText: EditText in arrayListOf(binding.etLat, binding.etLon)) {
                if (TextUtils.isEmpty(editText.text.toString())) {
                    AndroidOsUtils.hideSoftInput(requireActivity())
                    // The field's hint text doubles as the error message.
                    toastError(editText.hint.toString())
                    return false
                }
            }
        }
        return true
    }

    private fun submit() {
        if (checkParams()) {
            val lat = binding.etLat.text.toString()
            val lon = binding.etLon.text.toString()
            // When both fields were left blank, this converts empty strings, and the resulting
            // values are whatever StringUtils returns.
            val latitude = StringUtils.getDoubleByString(lat)
            val longitude = StringUtils.getDoubleByString(lon)
            callback?.onQuery(latitude, longitude, false)
        }
    }

    interface Callback {

        fun onQuery(lat: Double, lon: Double, reset: Boolean)
    }
}
