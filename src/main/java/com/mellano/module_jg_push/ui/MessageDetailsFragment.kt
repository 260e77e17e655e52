/*
 * Shows one message's content and time inside the shared container activity. show packs the two
 * strings into a Bundle under "content" and "time" and passes the title separately, and
 * initFragmentView reads them back under the same keys.
 */
package com.mellano.module_jg_push.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_jg_push.R
import com.mellano.module_jg_push.databinding.FragMessageDetailsBinding
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.string.StringUtils

class MessageDetailsFragment : BusinessFragment() {

  companion object {

    fun show(con: Context, title: String, content: String, time: String) {
      // The container is given a class name, not a class. It is built from AppUtils.getClassPack
      // on the companion's class plus the literal simple name, so that literal must match this
      // class's name if either is renamed.
      val fragName = "${AppUtils.getClassPack(Companion::class.java)}.MessageDetailsFragment"
      val bundle = Bundle()
      bundle.putString("content", content)
      bundle.putString("time", time)
      CommonContainFragActivity.show(con, fragName, title, bundle)
    }
  }

  private lateinit var binding: FragMessageDetailsBinding

  override fun getFragmentLayoutId(): Int  = R.layout.frag_message_details

  override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
    binding = FragMessageDetailsBinding.bind(view!!)
    // Both keys are read with !!, so the fragment expects to be opened through show, which always
    // sets them.
    val content = requireArguments().getString("content")!!
    val time = requireArguments().getString("time")!!
    binding.content.text = StringUtils.replaceNullHorizontalLine(content)
    binding.time.text = StringUtils.replaceNullCurTime(time)
  }
}
