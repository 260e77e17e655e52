/*
 * Base fragment that inflates the subclass's layout, hands the view to initView, and offers hooks
 * for the first resume and for a lazy load on becoming visible. Lazy loading runs only through
 * onHiddenChanged: the load fires when a created view is shown, and both flags are then cleared.
 * It therefore fires once per view creation, until onDestroyView and a new onCreateView. Result
 * callbacks are stored by request code when an activity is started and consumed in
 * onActivityResult.
 */
package com.peldavio.app.basics.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BasicFragment extends Fragment {

    public FragmentActivity mContext;
    //标志位 标志已经初始化完成
    private boolean isViewCreated = false;
    //界面是否可见
    private boolean isUIVisible = false;
    //是否第一次执行onResume
    private boolean isFirstResume = true;
    private final Map<Integer, IBasicFragmentCallback> activityResulMap = new HashMap<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        // The flag is set only after initView returns, so loadData cannot treat the view as
        // created before the subclass has set it up.
        isViewCreated = true;
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isUIVisible = true;
            loadData();
        } else {
            isUIVisible = false;
        }
        Log.d("BasicFragment", "onHiddenChanged方法 hidden:" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            onFirstResume();
            isFirstResume = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isUIVisible = false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 第一次执行onResume方法
     */
    protected void onFirstResume() {

    }

    /**
     * 当界面可见的时候 才会执行这里的加载数据方法 实现懒加载
     */
    protected void onLazyLoading() {

    }

    private void loadData() {
        // Both flags must be true, and clearing them afterwards stops a later hide and show of the
        // same view from loading again. For example, show, hide, show calls onLazyLoading only
        // once.
        if (isViewCreated && isUIVisible) {
            onLazyLoading();
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    public void backActivity() {
        if (ActivityStatusUtils.isActivityIsAlive(mContext)) {
            mContext.finish();
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, IBasicFragmentCallback callback) {
        addActivityResultCallback(requestCode, callback);
        // The callback is registered before the launch, so an entry for the request code exists
        // when the result comes back.
        startActivityForResult(intent, requestCode);
    }

    public synchronized void addActivityResultCallback(int requestCode, IBasicFragmentCallback callback) {
        if (callback == null) {
            return;
        }
        // An existing entry wins: registering request code 5 twice keeps the first callback until
        // a result for 5 removes it.
        if (!activityResulMap.containsKey(requestCode)) {
            activityResulMap.put(requestCode, callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            IBasicFragmentCallback callback = activityResulMap.get(requestCode);
            if (callback != null) {
                callback.onActResult(requestCode, data);
            }
        }
        // The entry is dropped for every result code, so a cancelled request also discards its
        // callback, which is only invoked on RESULT_OK.
        activityResulMap.remove(requestCode);
        LoggerUtils.logD("BasicFragment", "Fragment基类 requestCode:" + requestCode + " resultCode:" + resultCode);
    }

    public interface IBasicFragmentCallback {
        default void onActResult(int requestCode, @Nullable Intent data) {
        }
    }
}
