/*
 * Hosts the road collection screens as a CommonIndexActivity with a work page and a mine page,
 * under a fixed title.
 */
package com.mellano.module_road_collect.main

import android.content.Context
import android.content.Intent
import com.mellano.module_common.ui.activity.CommonIndexActivity
import com.mellano.module_common.widget.BottomNavigationBar
import com.mellano.module_road_collect.ModulePagers

/**
 * @desc 库外路采
 */
class RoadMainActivity : CommonIndexActivity<ModulePagers>() {
    companion object {
        /**
         * Starts the activity with a plain intent that carries no extras.
         */
        fun show(context: Context) {
            val intent = Intent(context, RoadMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getActionBarTitle() = "库外路采"
    override fun getPagers() = arrayOf(ModulePagers.WORK, ModulePagers.MINE)
    /**
     * Read from the inherited binding on every access.
     */
    val navBar: BottomNavigationBar get() = binding.navBar

}
