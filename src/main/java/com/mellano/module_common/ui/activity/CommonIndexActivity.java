/*
 * Abstract home-screen base: a ViewPager filled by FragPagerAdapter from the subclass's
 * getPagers(), with a bottom nav bar attached to it. The nav bar shows two labels. An optional top
 * bar has a button that closes the activity. Subclasses supply the pagers and the title and may
 * add setup in initMainView, which runs last in initView so the binding and adapter are already
 * built.
 */
package com.mellano.module_common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mellano.module_common.R;
import com.mellano.module_common.adapter.FragPagerAdapter;
import com.mellano.module_common.adapter.IFragPager;
import com.mellano.module_common.databinding.ActivityCommonIndexBinding;
import com.mellano.module_common.ui.BaseActivity;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

/**
 * @description: APP首页
 */
public abstract class CommonIndexActivity<T extends IFragPager> extends BaseActivity {

    /**
     * Protected so subclasses can reach the views from initMainView after bind has run.
     */
    protected ActivityCommonIndexBinding binding;
    /**
     * Kept so onActivityResult can ask which fragment is currently shown.
     */
    private FragPagerAdapter<T> adapter;

    protected boolean showNavigationBar() {
        return true;
    }

    @Override
    protected boolean isHideStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_index;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = ActivityCommonIndexBinding.bind(view);
        binding.top.getRoot().setVisibility(showNavigationBar() ? View.VISIBLE : View.GONE);
        binding.top.backImage.setBackgroundResource(R.drawable.icon_main);
        binding.top.backLayout.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Skips finish() when ActivityStatusUtils reports this activity as no longer alive.
            if (!ActivityStatusUtils.isActivityIsAlive(CommonIndexActivity.this)) return;
            finish();
        });
        binding.top.titleTv.setText(getActionBarTitle());
        adapter = new FragPagerAdapter<>(this, getPagers(), getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.navBar.attach(binding.viewPager);
        binding.navBar.setTextView(getLeft(), getRight());
        initMainView(view, savedInstanceState);
    }

    /**
     * 将结果透传给当前的Fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers results that arrive before initView has built the adapter.
        if (adapter == null) return;
        Fragment currentFrag = adapter.getCurrentFrag();
        if (currentFrag == null) return;
        currentFrag.onActivityResult(requestCode, resultCode, data);
    }

    protected void initMainView(View view, Bundle savedInstanceState) {
    }

    protected abstract T[] getPagers();

    protected abstract String getActionBarTitle();

    /**
     * The left and right labels passed to navBar.setTextView. Override them to rename the two
     * tabs.
     */
    protected String getLeft() {
        return "工作";
    }

    protected String getRight() {
        return "我的";
    }
}
