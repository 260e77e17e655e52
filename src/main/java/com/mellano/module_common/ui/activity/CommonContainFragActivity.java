/*
 * Hosts one fragment whose class name arrives in the launching intent, under a shared top bar that
 * shows the title and a back button. Every show, showForResult and showForResultAct helper packs
 * the same three extras ("fragClassPath", "title", "bundle"), and initView reads them back. The
 * bundle becomes the fragment's arguments and can hide the bar through BUNDLE_SHOW_BAR. A static
 * callback set with setCallBack replaces the default finish on back and is cleared in onDestroy.
 * Results that reach the activity are forwarded to the hosted fragment.
 */
package com.mellano.module_common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.ActivityCommonContainFragBinding;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_common.ui.BusinessFragment;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

/**
 * @description: 跳转的Activity里边包含一个Fragment的容器页面
 */
public class CommonContainFragActivity extends BaseActivity {

    /**
     * The hosted fragment. It is either the one found in fl_container after recreation or a newly
     * created one, and it is kept so onActivityResult can forward results to it.
     */
    private Fragment fragment;

    /**
     * When a callback is set, a back click calls onBack instead of finishing. An implementation
     * that wants the page closed must finish the activity itself.
     */
    public interface ICallback {

        default void onBack(Activity activity) {
        }
    }

    /**
     * Static, so it is shared by every instance of this activity. setCallBack sets it, and
     * onDestroy of any instance resets it to null.
     */
    private static ICallback CALL_BACK;
    /**
     * bundle中是否显示NavigationBar
     */
    public static final String BUNDLE_SHOW_BAR = "BUNDLE_SHOW_BAR";

    /**
     * Passes an empty Bundle, so the fragment always gets non-null arguments and the bar stays
     * visible.
     */
    public static void show(Context context, String fragClassPath, String navigationBarTitle) {
        CommonContainFragActivity.show(context, fragClassPath, navigationBarTitle, new Bundle());
    }

    public static void show(Context context, String fragClassPath, String navigationBarTitle, Bundle bundle) {
        Intent intent = new Intent(context, CommonContainFragActivity.class);
        intent.putExtra("fragClassPath", fragClassPath);
        intent.putExtra("title", navigationBarTitle);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void showForResult(Context context, Fragment fragment, String fragClassPath, String navigationBarTitle) {
        CommonContainFragActivity.showForResult(context, fragment, fragClassPath, navigationBarTitle, new Bundle());
    }

    /**
     * Launches through the given fragment with request code 0, so that fragment receives the
     * result. Nothing happens when the context or the fragment is null.
     */
    public static void showForResult(Context context, Fragment showFragmentResultFragment, String fragClassPath, String navigationBarTitle, Bundle bundle) {
        if (context != null && showFragmentResultFragment != null) {
            Intent intent = new Intent(context, CommonContainFragActivity.class);
            intent.putExtra("fragClassPath", fragClassPath);
            intent.putExtra("title", navigationBarTitle);
            intent.putExtra("bundle", bundle);
            showFragmentResultFragment.startActivityForResult(intent, 0);
        }
    }

    public static void showForResultAct(Activity act, String fragClassPath, String navigationBarTitle) {
        CommonContainFragActivity.showForResultAct(act, fragClassPath, navigationBarTitle, new Bundle());
    }

    /**
     * Uses the same extras but launches from the activity with request code 0, the same code the
     * fragment variant uses.
     */
    public static void showForResultAct(Activity act, String fragClassPath, String navigationBarTitle, Bundle bundle) {
        Intent intent = new Intent(act, CommonContainFragActivity.class);
        intent.putExtra("fragClassPath", fragClassPath);
        intent.putExtra("title", navigationBarTitle);
        intent.putExtra("bundle", bundle);
        act.startActivityForResult(intent, 0);
    }

    @Override
    protected boolean isHideStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_contain_frag;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ActivityCommonContainFragBinding binding = ActivityCommonContainFragBinding.bind(view);
        Intent intent = getIntent();
        String fragClassPath = intent.getStringExtra("fragClassPath");
        String title = intent.getStringExtra("title");
        Bundle bundle = intent.getBundleExtra("bundle");
        // With no bundle, or no BUNDLE_SHOW_BAR key in it, the bar is shown.
        boolean showBar = true;
        if (bundle != null) showBar = bundle.getBoolean(BUNDLE_SHOW_BAR, true);
        binding.top.titleTv.setText(title);
        binding.top.backLayout.setOnClickListener(v -> {
            // Drops clicks that AntiShakeUtils.isInvalidClick flags, before either the callback or
            // the finish runs.
            if (AntiShakeUtils.isInvalidClick(v)) return;
            if (CALL_BACK != null) {
                CALL_BACK.onBack(this);
            } else {
                ActivityStatusUtils.finishActivity(this);
            }
        });
        binding.top.backImage.setBackgroundResource(R.drawable.icon_back_black);
        // Hides only layout_2 of the top bar. The title text is still set above.
        binding.top.layout_2.setVisibility(showBar ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(fragClassPath) && fragClassPath != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // After recreation the FragmentManager has already restored a fragment into
            // fl_container, so it is found here and no second instance is added.
            fragment = fragmentManager.findFragmentById(R.id.fl_container);
            if (fragment == null) {
                // Creates the fragment by its fully qualified class name through the
                // FragmentFactory. A name that does not resolve to an instantiable Fragment makes
                // this throw.
                fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), fragClassPath);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_container, fragment);
                // commitNow attaches the fragment before initView returns. On recreation the
                // manager's restored instance is kept instead.
                transaction.commitNow();
            }
            // With the bar hidden, the title is handed to the fragment's own navigation bar. The
            // handoff is posted 800 ms later on the title view, on both the fresh and the restored
            // path.
            if (!showBar && fragment != null && fragment instanceof BusinessFragment) {
                BusinessFragment businessFragment = (BusinessFragment) fragment;
                binding.top.titleTv.postDelayed(() ->
                        businessFragment.setNavigationBarTitle(title), 800);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 0 from the showForResult helpers arrive here as well as in any
        // fragment that launched.
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        LoggerUtils.logD("CommonContainFragActivity",
                "requestCode:" + requestCode + " resultCode:" + resultCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CALL_BACK = null;
    }

    /**
     * Affects every open instance and any instance launched later, until some instance is
     * destroyed and clears it.
     */
    public static void setCallBack(ICallback callBack) {
        CALL_BACK = callBack;
    }
}
