/*
 * Hosts one fragment chosen by an IFragPager descriptor carried in the intent, under a shared top
 * bar. The show and showForResult helpers store the title, pager and argument bundle under
 * KEY_TITLE, KEY_PAGER and KEY_BUNDLE. initView reads them back, takes the fragment class from
 * pager.getClz() and commits a new instance with the bundle as its arguments. KEY_SHOW_BAR in that
 * bundle can hide the bar. A static back callback, shared by all instances and reset in onDestroy,
 * replaces the default finish.
 */
package com.mellano.module_common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellano.module_common.R;
import com.mellano.module_common.adapter.IFragPager;
import com.mellano.module_common.databinding.ActivityCommonContainFragBinding;
import com.mellano.module_common.ui.BaseActivity;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

/**
 * @description: activity跳转的时候要显示一个Frag
 */
public class CommonContainerFragActivity extends BaseActivity {

    private Fragment fragment;

    public interface IActivityFragmentCallback {

        default void onBack(BaseActivity activity) {
        }
    }

    /**
     * Static, so it is shared by every instance. setCallBack sets it, and onDestroy of any
     * instance clears it.
     */
    private static IActivityFragmentCallback CALL_BACK;
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_PAGER = "KEY_PAGER";
    private static final String KEY_BUNDLE = "KEY_BUNDLE";
    public static final String KEY_SHOW_BAR = "KEY_SHOW_BAR";

    @Override
    protected boolean isHideStatusBar() {
        return true;
    }

    /**
     * The bar title is taken from pager.getTitle().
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
        Intent intent = new Intent(context, CommonContainerFragActivity.class);
        intent.putExtra(KEY_TITLE, title);
        // The pager travels as a Serializable extra and is cast back to IFragPager in initView.
        intent.putExtra(KEY_PAGER, pager);
        intent.putExtra(KEY_BUNDLE, bundle);
        context.startActivity(intent);
    }

    public static void showForResult(BaseActivity activity, String title, IFragPager pager, int requestCode, ValueCallback<Pair<Integer, Intent>> callback) {
        showForResult(activity, title, pager, new Bundle(), requestCode, callback);
    }

    public static void showForResult(BaseActivity activity, String title, IFragPager pager, Bundle bundle, int requestCode, ValueCallback<Pair<Integer, Intent>> callback) {
        Intent intent = new Intent(activity, CommonContainerFragActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_PAGER, pager);
        intent.putExtra(KEY_BUNDLE, bundle);
        // Passes the request code and the callback for the (resultCode, data) pair to
        // BaseActivity's startActivityForResult overload.
        activity.startActivityForResult(intent, requestCode, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_contain_frag;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ActivityCommonContainFragBinding binding = ActivityCommonContainFragBinding.bind(view);
        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        IFragPager pager = (IFragPager) intent.getSerializableExtra(KEY_PAGER);
        Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
        boolean showBar = true;
        // Missing bundle or missing key leaves the bar visible.
        if (bundle != null) showBar = bundle.getBoolean(KEY_SHOW_BAR, true);
        binding.top.titleTv.setText(title);
        binding.top.backLayout.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            if (CALL_BACK != null) {
                CALL_BACK.onBack(this);
            } else {
                ActivityStatusUtils.finishActivity(this);
            }
        });
        binding.top.backImage.setBackgroundResource(R.drawable.icon_back_black);
        binding.top.layout_2.setVisibility(showBar ? View.VISIBLE : View.GONE);
        // Without a pager only the bar is set up, and the container stays empty, so fragment stays
        // null.
        if (pager == null) return;
        // getCanonicalName returns null for local and anonymous classes, and such a pager loads no
        // fragment.
        String fragClassPath = pager.getClz().getCanonicalName();
        if (fragClassPath == null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentById(R.id.fl_container);
        // The fragment already in fl_container is kept only on a restore (non-null
        // savedInstanceState). Otherwise a fresh instance replaces whatever is there.
        if (savedInstanceState != null && fragment != null) return;
        fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), fragClassPath);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        // commitNow attaches the fragment synchronously, so it is in place before initView
        // returns.
        transaction.commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment is null when no pager was passed or its class had no canonical name.
        if (fragment == null) return;
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CALL_BACK = null;
    }

    public static void setCallBack(IActivityFragmentCallback callBack) {
        CALL_BACK = callBack;
    }

}
