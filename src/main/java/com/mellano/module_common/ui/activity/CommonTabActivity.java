/*
 * Abstract bottom-tab page built on BusinessActivity: a ViewPager2 with swiping turned off, whose
 * pages come from getPagers(), and a nav bar given a text and an icon per tab. Tabs change through
 * the nav bar or selectTab, which moves the pager and the bar together. Subclasses override the
 * text and icon getters and add setup in initTabView, which is called after the pager and bar are
 * configured.
 */
package com.mellano.module_common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.ActivityCommonTabBinding;
import com.mellano.module_common.ui.BusinessActivity;
import com.peldavio.app.basics.utils.collection.CollectionUtils;

import java.util.ArrayList;

/**
 * @description: 公共的Tab页面
 */
public abstract class CommonTabActivity extends BusinessActivity {

    protected ActivityCommonTabBinding binding;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_common_tab;
    }

    @Override
    protected void initActivityView(Bundle save,
                                    @NonNull View view,
                                    @Nullable Intent intent, String navigationBarTitle) {
        binding = ActivityCommonTabBinding.bind(view);
        // Both methods call getPagers() each time, so it must return the same list in the same
        // order on every call, or the counts and pages disagree.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return getPagers().get(position);
            }

            @Override
            public int getItemCount() {
                return getPagers().size();
            }
        };
        binding.viewPager.setAdapter(adapter);
        // Swiping is off, so only the nav bar or selectTab changes the page.
        binding.viewPager.setUserInputEnabled(false);
        // A limit equal to the page count keeps every tab alive once created. ViewPager2 rejects a
        // limit of 0, so an empty list throws here.
        binding.viewPager.setOffscreenPageLimit(getPagers().size());
        // Only counts of 2, 3 and 4 configure the nav bar. The unused icon slots get -1, for
        // example 3 pages pass getThreeIcon() and then -1.
        if (getPagers().size() == 4) {
            binding.navBar.setData(binding.viewPager, getOneText(), getTwoText(), getThreeText(), getFourText());
            binding.navBar.setImageView(getOneIcon(), getTwoIcon(), getThreeIcon(), getFourIcon());
        } else if (getPagers().size() == 3) {
            binding.navBar.setData(binding.viewPager, getOneText(), getTwoText(), getThreeText());
            binding.navBar.setImageView(getOneIcon(), getTwoIcon(), getThreeIcon(), -1);
        } else if (getPagers().size() == 2) {
            binding.navBar.setData(binding.viewPager, getOneText(), getTwoText());
            binding.navBar.setImageView(getOneIcon(), getTwoIcon(), -1, -1);
        }
        initTabView(view, save, intent, navigationBarTitle);
    }

    /**
     * Icon slots follow pager order: slot one is for getPagers().get(0).
     */
    protected int getOneIcon() {
        return R.drawable.selector_tab_index;
    }

    protected int getTwoIcon() {
        return R.drawable.selector_tab_map;
    }

    protected int getThreeIcon() {
        return R.drawable.selector_tab_statistical;
    }

    protected int getFourIcon() {
        return R.drawable.selector_tab_mine;
    }

    /**
     * Does nothing unless CollectionUtils.canOperations accepts the list and position. Otherwise
     * it sets the pager and the bar highlight together so they stay in step.
     */
    protected void selectTab(int position) {
        if (CollectionUtils.canOperations(getPagers(), position)) {
            binding.viewPager.setCurrentItem(position);
            binding.navBar.select(position);
        }
    }

    protected String getFourText() {
        return "我的";
    }

    protected String getOneText() {
        return "首页";
    }

    protected abstract ArrayList<Fragment> getPagers();

    protected String getThreeText() {
        return "统计";
    }

    protected String getTwoText() {
        return "地图";
    }

    protected void initTabView(@NonNull View view, Bundle save,
                               @Nullable Intent intent, String navigationBarTitle) {
    }

    @Override
    protected boolean isHideStatusBar() {
        return true;
    }

}
