/*
 * Shows a popup holding a title string and a suggestion list, built from an inflated layout bound
 * through a generated binding. The constructor inflates the view and hands it to initPopupWindow,
 * which wires the close button, the adapter and the window flags; setData then fills the title and
 * list. Every close path, whether the top bar's close callback or the dismiss listener, goes
 * through onDismiss, which dismisses only while the activity held in the weak reference is still
 * alive. On dismissal the activity background alpha is also reset to 1.0.
 */
package com.mellano.module_risk_warning.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mellano.module_risk_warning.R;
import com.mellano.module_risk_warning.adapter.RiskWarningSuggestionTitleAdapter;
import com.mellano.module_risk_warning.databinding.PopupwindowDisposalSuggestionBinding;
import com.mellano.module_risk_warning.entity.RiskWarningSuggestion;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class DisposalSuggestionPopupWindow extends PopupWindow {

    private PopupwindowDisposalSuggestionBinding mBinding;

    private RiskWarningSuggestionTitleAdapter mAdapter;
    /**
     * Held weakly so the popup does not keep the activity alive; get() may return null once it is
     * collected, which onDismiss checks.
     */
    private final WeakReference<Activity> mActivity;

    public DisposalSuggestionPopupWindow(Activity act) {
        super(act);
        this.mActivity = new WeakReference<>(act);

        // 加载弹窗的View
        View conentView = View.inflate(act, R.layout.popupwindow_disposal_suggestion, null);

        initPopupWindow(conentView, act);
    }

    private void initPopupWindow(View conentView, Activity act) {
        // If either argument is null, the binding and adapter stay null, so setData later returns
        // without doing anything.
        if (conentView == null || act == null) {
            return;
        }

        this.mBinding = PopupwindowDisposalSuggestionBinding.bind(conentView);
        this.mBinding.top.setCallback(new CustomTopLayout.ICustomTopCallback() {
            @Override
            public void onClose() {
                // The close button routes through the same alive-check as every other dismissal,
                // instead of calling dismiss() directly.
                DisposalSuggestionPopupWindow.this.onDismiss();
            }
        });

        mAdapter = new RiskWarningSuggestionTitleAdapter();
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(mAdapter);

        // 设置弹窗的View
        setContentView(conentView);
        // 设置弹窗的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置背景颜色
        setBackgroundDrawable(new BitmapDrawable());
        // 设置弹窗可聚焦
        setFocusable(true);
        // 设置弹窗外部可点击
        setOutsideTouchable(true);

        // 关闭时恢复父布局背景透明度
        setOnDismissListener(() -> {
            onDismiss();
            ActivityStatusUtils.setBackgroundAlpha(act, 1.0f);
        });

        //设置软键盘打开时，窗口随软键盘一起动
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void onDismiss() {
        if (mActivity == null) {
            return;
        }

        // A null activity from the weak reference, or one the utility reports as not alive, skips
        // dismiss().
        if (ActivityStatusUtils.isActivityIsAlive(mActivity.get())) {
            dismiss();
        }
    }

    public void setData(String risk, List<RiskWarningSuggestion> list) {
        if (mBinding == null || mAdapter == null) {
            return;
        }

        mBinding.title.setContent(risk);
        mAdapter.setData(list);

        // The list is hidden when CollectionUtils reports that it has no values, so an empty or
        // absent suggestion list shows only the title.
        mBinding.recyclerView.setVisibility(CollectionUtils.listHasValue(list) ? View.VISIBLE : View.GONE);
    }
}
