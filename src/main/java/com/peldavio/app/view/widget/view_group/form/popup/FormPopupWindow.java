/*
 * Drop-down popup, shown below an anchor view, that lists FormPopupWindowEntity rows, or shows a
 * text view instead when there are none. The constructor inflates the layout and wires a
 * FormPopupWindowAdapter whose item clicks go to this popup's ICallback and then close the popup.
 * Showing dims the activity window to half alpha, and the dismiss listener, which runs however the
 * popup closes, restores it to full. Both show and dismiss check the weakly held activity first.
 */
package com.peldavio.app.view.widget.view_group.form.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.view.widget.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class FormPopupWindow extends PopupWindow{
    private final ICallback callback;
    private FormPopupWindowAdapter adapter;
    private TextView textView;
    private RecyclerView recyclerView;
    /**
     * Held weakly so the popup does not keep the activity alive. Show does nothing once the
     * activity is gone, finishing or destroyed; dismiss does nothing once it is gone or destroyed.
     */
    private final WeakReference<Activity> mActivity;

    public FormPopupWindow(Activity activity, ICallback callback) {
        super(activity);
        this.mActivity = new WeakReference<>(activity);
        this.callback = callback;
        View view = View.inflate(activity, R.layout.layout_form_popup, null);
        this.initPopupWindow(view, activity);
    }

    /**
     * 初始化
     *
     * @param view 视图
     */
    private void initPopupWindow(View view, Activity activity) {
        if (view == null || activity == null) return;
        setContentView(view);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());// 设置 pop 可返回键关闭
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        setFocusable(true);
        // 设置外部点击事件
        setOutsideTouchable(true);
        // 设置 PopupWindow 关闭事件
        setOnDismissListener(() -> {
            dismissPopupWindow();// 关闭
            setBackgroundAlpha(activity, 1f);
        });
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the soft keyboard open alongside the popup,
        // with the window resized around it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 初始化
        textView = view.findViewById(R.id.textView);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        adapter = new FormPopupWindowAdapter(activity, entity -> {
            // The callback runs before the dismiss, so it receives the picked entity while the
            // popup is still open.
            if (callback != null) callback.onItem(entity);
            dismissPopupWindow();
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 更新数据
     *
     * @param list Data
     */
    public void updatePopupData(List<FormPopupWindowEntity> list) {
        if (textView == null
                || recyclerView == null
                || adapter == null) return;
        boolean hasValue = (list != null && list.size() > 0);
        // A null or empty list shows textView in place of the list; the adapter keeps its old rows
        // in that case, but they stay hidden.
        textView.setVisibility(hasValue ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(hasValue ? View.VISIBLE : View.GONE);
        adapter.updateData(list);
    }

    /**
     * 显示弹出窗口
     *
     * @param view 锚点 view
     */
    public void showPopupWindow(View view) {
        if (mActivity == null) return;
        Activity activity = mActivity.get();
        if (!isActivityIsAlive(activity) || view == null) return;
        showAsDropDown(view);
        // Dimming follows showAsDropDown and is skipped only when the alive check above fails.
        setBackgroundAlpha(activity, 0.5f);
    }

    /**
     * 关闭弹出窗口
     */
    public void dismissPopupWindow() {
        if (mActivity == null) return;
        Activity activity = mActivity.get();
        if (activity == null || activity.isDestroyed()) return;
        dismiss();
    }

    /**
     * 修改背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void setBackgroundAlpha(Activity activity, float bgAlpha) {
        if (!isActivityIsAlive(activity)) return;
        try {
            Window window = activity.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = bgAlpha;
                activity.getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断页面是否存在
     *
     * @return true 存在
     */
    private boolean isActivityIsAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Kept separate from the adapter's callback of the same shape; the popup relays adapter clicks
     * to this one.
     */
    public interface ICallback {
        void onItem(FormPopupWindowEntity entity);
    }
}
