/*
 * Hosts one fragment chosen by an IFragPager under a TopActionBar, with a white status bar and
 * dark status text. The show and showForResult helpers store the title, pager and bundle under the
 * KEY_ extras. initView reads them back and picks the back icon from pager.isMainUi(). It hides
 * the bar when the title is empty and creates the fragment with the bundle as its arguments unless
 * one was restored. getTopActionBar exposes the bar once initView has run.
 */
package com.mellano.module_common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellano.module_common.R;
import com.mellano.module_common.adapter.IFragPager;
import com.mellano.module_common.databinding.ActivityPagerContainerBinding;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_common.widget.TopActionBar;

@SuppressLint("NonConstantResourceId")
public class PagerContainerActivity extends BaseActivity {
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_PAGER = "KEY_PAGER";
    private static final String KEY_BUNDLE = "KEY_BUNDLE";

    /**
     * The hosted fragment, restored or newly created, kept so onActivityResult can forward results
     * to it.
     */
    private Fragment fragment;
    /**
     * Null until initView runs, so getTopActionBar must not be called before then.
     */
    private ActivityPagerContainerBinding binding;

    /**
     * The title comes from pager.getTitle(). An empty title later hides the whole bar.
     */
    public static void show(Context context, IFragPager pager) {
        show(context, pager.getTitle(), pager);
    }

    public static void show(Context context, IFragPager pager, Bundle bundle) {
        show(context, pager.getTitle(), pager, bundle);
    }

    public static void show(Context context, String title, IFragPager pager) {
        show(context, title, pager, new Bundle());
    }

    public static void show(Context context, String title, IFragPager pager, Bundle bundle) {
        Intent intent = new Intent(context, PagerContainerActivity.class);
        intent.putExtra(KEY_TITLE, title);
        // The pager is stored as a Serializable extra and cast back in initView.
        intent.putExtra(KEY_PAGER, pager);
        intent.putExtra(KEY_BUNDLE, bundle);
        context.startActivity(intent);
    }

    public static void showForResult(BaseActivity activity, String title, IFragPager pager, int requestCode, ValueCallback<Pair<Integer, Intent>> callback) {
        showForResult(activity, title, pager, new Bundle(), requestCode, callback);
    }

    public static void showForResult(BaseActivity activity, String title, IFragPager pager, Bundle bundle, int requestCode, ValueCallback<Pair<Integer, Intent>> callback) {
        Intent intent = new Intent(activity, PagerContainerActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_PAGER, pager);
        intent.putExtra(KEY_BUNDLE, bundle);
        // Passes the request code and the callback for the (resultCode, data) pair to
        // BaseActivity's startActivityForResult overload.
        activity.startActivityForResult(intent, requestCode, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pager_container;
    }

    @Override
    protected int statusBarColorId() {
        return R.color.color_white;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = ActivityPagerContainerBinding.bind(view);
        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        // A pager is required here: it is used without a null check to pick the icon and the
        // fragment class.
        IFragPager pager = (IFragPager) intent.getSerializableExtra(KEY_PAGER);
        Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
        binding.topActionBar.setTitle(title);
        Drawable backIcon;
        // Main-UI pagers get the icon_main drawable, and all others get the black back arrow.
        if (pager.isMainUi()) {
            backIcon = AppCompatResources.getDrawable(this, R.drawable.icon_main);
        } else {
            backIcon = AppCompatResources.getDrawable(this, R.drawable.icon_back_black);
        }
        // If the drawable cannot be loaded, the bar keeps whatever icon it already had.
        if (backIcon != null) binding.topActionBar.setBackIcon(backIcon);
        // A null or empty title hides the whole bar, but the fragment is still loaded below.
        if (TextUtils.isEmpty(title)) binding.topActionBar.setVisibility(View.GONE);
        // getCanonicalName returns null for local and anonymous classes, and then no fragment is
        // added.
        String fragClassPath = pager.getClz().getCanonicalName();
        if (fragClassPath == null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentById(R.id.fl_container);
        // Only a restore (non-null savedInstanceState) keeps the fragment found in fl_container. A
        // fresh start replaces it.
        if (savedInstanceState != null && fragment != null) return;
        fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), fragClassPath);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        // commitNow attaches the fragment before initView returns.
        transaction.commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment is null when the pager's class had no canonical name.
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets the hosted fragment or other code change the bar after initView.
     */
    public TopActionBar getTopActionBar() {
        return binding.topActionBar;
    }

}
