/*
 * A base dialog tied to an Activity through a weak reference. The constructor applies the theme,
 * has the subclass build its view through setDialogContentView, and installs a dismiss listener
 * that forwards to onDismiss. showDialog applies a WidgetEntity and shows the dialog on the UI
 * thread, and dismissDialog closes it there. Subclasses bind tvCancel and tvSure clicks to
 * onClick, which dismisses and also notifies the callback for sure.
 */
package com.peldavio.app.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.view.widget.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Dialog基类
 */
public abstract class BaseWidgetDialog extends Dialog implements View.OnClickListener {
    protected final WeakReference<Activity> mActivity;
    protected IWidgetDialogCallback mIDialogCallback;

    public BaseWidgetDialog(Activity activity) {
        this(activity, R.style.widget_custom_dialog);
    }

    public BaseWidgetDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = new WeakReference<>(activity);
        // 设置Content
        setDialogContentView();

        setOnDismissListener(dialogInterface -> {
            // By the time this listener runs the dialog is no longer showing, so the isShowing
            // check in dismissDialog keeps it from dismissing again.
            dismissDialog();
            if (mIDialogCallback != null) {
                mIDialogCallback.onDismiss();
            }
        });
    }

    /**
     * 设置Content
     */
    protected abstract void setDialogContentView();

    @Override
    public void onClick(View view) {
        if (mActivity == null) {
            return;
        }
        if (view.getId() == R.id.tvCancel) {
            //取消
            dismissDialog();
        } else if (view.getId() == R.id.tvSure) {
            dismissDialog();
            if (mIDialogCallback != null) {
                mIDialogCallback.onSure();
            }
        }
    }

    /**
     * 展示 Dialog
     */
    public void showDialog(WidgetEntity entity) {
        if (entity == null || mActivity == null) {
            return;
        }
        Activity activity = mActivity.get();
        if (!isCanShowDialog(activity)) {
            return;
        }
        // One flag drives both settings, so false blocks both the back key and taps outside the
        // dialog.
        this.setCancelable(entity.cancelable);
        this.setCanceledOnTouchOutside(entity.cancelable);

        // Data binding and show run on the UI thread, and runOnUiThread runs them at once when the
        // caller is already on it.
        activity.runOnUiThread(() -> {
            setDialogData(entity);
            show();
        });
    }

    /**
     * 关闭 Dialog
     */
    public void dismissDialog() {
        if (mActivity == null) {
            return;
        }
        Activity activity = mActivity.get();
        // Also runs while the activity is finishing or being destroyed, so the window is released.
        // Skipped only when the activity was collected.
        if (isShowing() && activity != null) {
            activity.runOnUiThread(this::dismiss);
        }
    }

    /**
     * 设置数据
     */
    protected void setDialogData(WidgetEntity entity) {
    }

    /**
     * 设置Callback
     */
    public void setDialogListener(IWidgetDialogCallback listener) {
        mIDialogCallback = listener;
    }

    /**
     * 检查 Activity
     */
    protected boolean isCanShowDialog(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 是否可以用颜色值
     */
    protected boolean isCanUserColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        //8位色值 #FFFFFF00 长度为9
        //正常颜色格式 #FFFFFF 长度为7
        return color.startsWith("#") && (color.length() == 7 || color.length() == 9);
    }

    /**
     * 设置 Dialog宽度
     */
    protected void setWindowWidth(Window window) {
        if (window == null) {
            return;
        }
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // MATCH_PARENT makes the dialog window as wide as its container allows.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼接字符串
     */
    protected String formatString(String content, String code) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // content becomes the format pattern with %s appended, so ("v", "2.1") gives "v2.1" and a
        // null code prints "null".
        return String.format(Locale.CHINA, content + "%s", code);
    }

    public interface IWidgetDialogCallback {

        default void onSure() {

        }

        default void onDismiss() {

        }
    }
}
