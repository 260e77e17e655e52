/*
 * Shows a tab strip over a ViewPager2 whose pages come from the subclass's getPagers(). Each entry
 * gives a page's fragment class, which is built through the child FragmentManager's
 * FragmentFactory, and its tab title. The fragments array mirrors the pages by position so
 * subclasses can reach them. It is filled lazily by createFragment, or, after recreation, from the
 * restored child fragments before the adapter is set.
 */
package com.mellano.module_common.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mellano.module_common.R;
import com.mellano.module_common.adapter.IFragPager;
import com.mellano.module_common.databinding.FragCommonMineBinding;
import com.mellano.module_common.ui.BaseFragment;
import com.google.android.material.tabs.TabLayoutMediator;

public abstract class CommonMineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.frag_common_mine;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        FragCommonMineBinding binding = FragCommonMineBinding.bind(view);

        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(CommonMineFragment.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The array is sized from the pager count on first use, so getPagers() must return
                // the same length on every call.
                if (fragments == null) {
                    fragments = new Fragment[getPagers().length];
                }

                IFragPager iFragPager = getPagers()[position];
                FragmentFactory instance = getChildFragmentManager().getFragmentFactory();
                // Building the page by class name through the factory lets a custom
                // FragmentFactory on the child manager supply it; with the default factory the
                // class needs a public no-argument constructor.
                fragments[position] = instance.instantiate(requireContext().getClassLoader(), iFragPager.getClz().getName());
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return getPagers().length;
            }
        };
        // After recreation the pager's restored pages (tags "f0", "f1", ...) are the ones shown, and
        // createFragment is not called for them.
        if (savedInstanceState != null) {
            // An entry stays null here if that page had not been created before recreation.
            fragments = new Fragment[getPagers().length];
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getChildFragmentManager().findFragmentByTag("f" + i);
            }
        }
        binding.viewPager.setAdapter(pagerAdapter);

        // Tab count and titles follow getPagers() by position, so tab i is labelled from entry i.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(getPagers()[position].getTitle())).attach();
    }

    /**
     * Called for the item count, for every page creation and for every tab title, so it must
     * return the same pages in the same order each time.
     */
    protected abstract IFragPager[] getPagers();

    /**
     * Holds the last fragment the adapter created, or after recreation restored, for each position.
     * An entry stays null until that page exists.
     */
    protected Fragment[] fragments;
}
