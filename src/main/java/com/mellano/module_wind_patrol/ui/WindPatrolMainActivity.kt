/*
 * Hosts a two-tab screen whose pages, icons and labels CommonTabActivity gets from getPagers and
 * the One/Two getters. initTabView places the received title in an activity-scoped ViewModel for
 * the pages to read. The work page's success callback refreshes the mine page, so both fields must
 * point at the pages actually shown, including after recreation.
 */
package com.mellano.module_wind_patrol.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.R
import com.mellano.module_common.ui.activity.CommonTabActivity
import com.mellano.module_common.view_model.ActivityFragmentShareEntity
import com.mellano.module_common.view_model.ActivityFragmentViewModel
import com.mellano.module_common.view_model.ViewModelFactory
import com.mellano.module_wind_patrol.ui.fragment.mine.WindPatrolMineFragment
import com.mellano.module_wind_patrol.ui.fragment.work.WindPatrolWorkFragment

/**
 * 巡线主页面：work、mine两个fragment
 *
 */
class WindPatrolMainActivity : CommonTabActivity() {

    companion object {
        /**
         * Starts this activity with the title under the "title" extra.
         */
        fun show(context: Context, title: String) {
            val intent = Intent(context, WindPatrolMainActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    /**
     * The callback reads the mine field when it fires, not when work is built, so it follows any
     * replacement made in initTabView.
     */
    private var work = WindPatrolWorkFragment(object : ICommonCallback {
        override fun onActionSuccess(which: String?) {
            mine.updateFragment()
        }

    })
    private var mine = WindPatrolMineFragment()

    override fun initTabView(
        view: View,
        savedInstanceState: Bundle?,
        parseIntent: Intent?,
        activityTitle: String?
    ) {
        val entity = ActivityFragmentShareEntity()
        entity.title = activityTitle
        // The ViewModel is scoped to this activity, so any fragment that asks the activity for
        // ActivityFragmentViewModel gets the same instance and its shared entity.
        val viewModel = ViewModelProvider(
            this,
            ViewModelFactory()
        ).get(ActivityFragmentViewModel::class.java)
        viewModel.shareValue(entity)
        // After recreation the pager's restored pages replace the new instances, and take over
        // the callback.
        if (savedInstanceState != null) {
            (supportFragmentManager.findFragmentByTag("f0") as? WindPatrolWorkFragment)?.let { it.callBack = work.callBack; work = it }
            (supportFragmentManager.findFragmentByTag("f1") as? WindPatrolMineFragment)?.let { mine = it }
        }
    }

    /**
     * List order fixes positions: work at 0 and mine at 1, matching the "f0"/"f1" tags that
     * FragmentStateAdapter gives pages by default and the One/Two icon and text getters.
     */
    override fun getPagers(): ArrayList<Fragment> {
        val pagers = ArrayList<Fragment>()
        pagers.add(work)
        pagers.add(mine)
        return pagers
    }

    override fun getOneIcon() = R.drawable.selector_tab_index

    override fun getTwoIcon() = R.drawable.selector_tab_mine

    override fun getOneText() = "工作"

    override fun getTwoText() = "我的"
}
