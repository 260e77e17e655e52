/*
 * Hosts a two-tab screen whose first page is the fill-in map fragment and whose second is a damage
 * report list picked by user type. initTabView puts the title into an activity-scoped
 * ActivityFragmentViewModel and, when launched with position 1, switches to the list tab after a
 * delay. The show helper builds the launching intent with those extras.
 */
package com.mellano.module_reported_damage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.mellano.module_common.ui.activity.CommonTabActivity
import com.mellano.module_common.view_model.ActivityFragmentShareEntity
import com.mellano.module_common.view_model.ActivityFragmentViewModel
import com.mellano.module_common.view_model.ViewModelFactory
import com.mellano.module_reported_damage.R
import com.mellano.module_reported_damage.ReportedDamageUtils
import com.mellano.module_reported_damage.ui.fragment.ReportedDamageFillFragment
import com.mellano.module_reported_damage.ui.fragment.ReportedDamageListBaseKeeperFragment
import com.mellano.module_reported_damage.ui.fragment.ReportedDamageListFragment

class ReportedDamageMainActivity : CommonTabActivity() {


    private val fill = ReportedDamageFillFragment()

    override fun initTabView(view: View, save: Bundle?, intent: Intent?, title: String?) {
        val entity = ActivityFragmentShareEntity()
        entity.title = title
        // Scoped to this activity, so anything asking the provider with this activity as owner
        // gets the same model and the shared title.
        val model = ViewModelProvider(
            this,
            ViewModelFactory()
        )[ActivityFragmentViewModel::class.java]
        model.shareValue(entity)

        // Nullable: null when there is no intent and 0 when the extra is absent, so only an
        // explicit 1 opens the list tab.
        val position = intent?.getIntExtra("position", 0)
        // The tab switch is posted to the pager to run 500 ms later rather than being done at
        // once.
        binding.viewPager.postDelayed({
            if (position == 1) {
                selectTab(1)
            }
        }, 500)
    }

    override fun getPagers(): ArrayList<Fragment> {
        // Page order fixes tab indices: index 0 is the fill fragment and index 1 the list, which
        // selectTab(1) and the one/two icon and text getters line up with.
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(fill)
        // The base-keeper list variant is decided each time getPagers runs.
        if (ReportedDamageUtils.isBaseKeeperUser()) {
            fragmentList.add(ReportedDamageListBaseKeeperFragment())
        } else {
            fragmentList.add(ReportedDamageListFragment())
        }
        return fragmentList
    }

    override fun getOneIcon(): Int {
        return R.drawable.selector_tab_reported_index
    }

    override fun getTwoIcon(): Int {
        return R.drawable.selector_tab_reported_list
    }

    override fun getOneText(): String {
        return "填报"
    }

    override fun getTwoText(): String {
        return "报损列表"
    }

    companion object {
        /**
         * Starts the activity with "title" and "position" extras; position 1 opens on the list
         * tab, any other value on the fill tab.
         */
        fun show(context: Context, title: String, position: Int) {
            val intent = Intent(context, ReportedDamageMainActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
