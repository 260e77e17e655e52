/*
 * Adds two View helpers: a click listener that drops any click AntiShakeUtils judges invalid, and
 * a top-margin setter that leaves position 0 flush and spaces every other position.
 */
package com.mellano.module_common.extention

import android.view.View

import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.basics.utils.view.ViewUtils
import com.peldavio.tools.R

fun View.antiShakeClickListener(onClickListener: View.OnClickListener) {
    setOnClickListener {
        if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
        onClickListener.onClick(it)
    }
}

fun View.adjustMarginMineFragment(position: Int) {
    val topMargin = if (position == 0) 0 else resources.getDimensionPixelSize(R.dimen.dp_10)
    ViewUtils.setMarginTop(this, topMargin)
}
