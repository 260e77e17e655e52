/*
 * Abstract base dialog that builds its view through the subclass and routes button clicks and
 * dismissal to one optional callback. The constructor calls setDialogContentView, then registers a
 * dismiss listener that reports onDismiss. showDialog applies cancelability, then fills the data
 * and shows the dialog on the activity's UI thread. Clicks on the views with ids tvCancel and
 * tvSure dismiss the dialog, then report onCancel or onSure.
 */
package com.peldavio.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peldavio.video.R;

import java.lang.ref.WeakReference;

/**
 * 封装dialog统一规范（提醒样式统一）
 */
public abstract class VideoBaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; every callback use checks it for null, so the dialog works without one.
     */
    protected IVideoDialogCallback mIDialogCallback;
    /**
     * Held weakly so an open or pending dialog does not keep the activity alive.
     */
    protected final WeakReference<Activity> mActivity;

    public VideoBaseDialog(Activity activity) {
        this(activity, R.style.video_custom_dialog);
    }

    public VideoBaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = new WeakReference<>(activity);
        // Runs inside the base constructor, before subclass field initializers; any subclass field
        // with an initializer would overwrite what this call set.
        setDialogContentView();
        // Fires on every dismissal, including back press and outside touch, so a button click
        // reports onSure or onCancel and later onDismiss as well.
        setOnDismissListener(dialog -> {
            dismissDialog();
            if (mIDialogCallback != null) {
                mIDialogCallback.onDismiss();
            }
        });
    }


    @Override
    public void onClick(final View v) {
        if (mActivity == null) return;
        // Only these two ids are handled; other clicked views are ignored. The dismiss is posted
        // before the callback runs.
        if (v.getId() == R.id.tvCancel) {
            dismissDialog();
            if (mIDialogCallback != null) {
                mIDialogCallback.onCancel();
            }
        } else if (v.getId() == R.id.tvSure) {
            dismissDialog();
            if (mIDialogCallback != null) {
                mIDialogCallback.onSure();
            }
        }
    }


    /**
     * 展示dialog内容
     *
     * @param title      标题
     * @param content    内容
     * @param toastText  副文本
     * @param cancelText 取消文本
     * @param sureText   确认文本
     * @param bShowClose 是否可取消
     */
    public void showDialog(String title,
                           String content,
                           String toastText,
                           String cancelText,
                           String sureText,
                           boolean bShowClose) {
        if (mActivity == null) return;
        final Activity activity = mActivity.get();
        // If the activity is gone or closing, the call does nothing and no callback fires.
        if (isCanShowDialog(activity)) {
            setCancelable(bShowClose);
            setCanceledOnTouchOutside(bShowClose);
            // Text is set and the dialog shown on the UI thread, so showDialog may be called from
            // any thread.
            activity.runOnUiThread(() -> {
                setDialogData(title, content, toastText, cancelText, sureText, bShowClose);
                show();
            });
        }
    }

    /**
     * 隐藏dialog
     */
    public void dismissDialog() {
        if (mActivity == null) return;
        final Activity activity = mActivity.get();
        // Also runs while the activity is finishing or being destroyed, so the window is released.
        if (isShowing() && activity != null) {
            activity.runOnUiThread(this::dismiss);
        }
    }

    public void setDialogListener(IVideoDialogCallback dialogListener) {
        this.mIDialogCallback = dialogListener;
    }

    /**
     * Protected so subclasses can tighten the rule for when showing is allowed.
     */
    protected boolean isCanShowDialog(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 初始化dialog页面数据并设置监听
     */
    protected abstract void setDialogContentView();


    /**
     * 设置dialog内容数据
     *
     * @param title      标题
     * @param content    内容
     * @param toastText  副文本
     * @param cancelText 取消文本
     * @param sureText   确认文本
     * @param bShowClose 是否可取消
     */
    protected void setDialogData(String title, String content, String toastText, String cancelText, String sureText, boolean bShowClose) {

    }


    /**
     * 设置dialog宽度
     *
     * @param window window
     */
    protected void setWindowWidth(Window window) {
        if (window == null) {
            return;
        }
        try {
            // The attributes are changed on the fetched object and only take effect once passed
            // back through setAttributes.
            WindowManager.LayoutParams lp = window.getAttributes();
            if (null != lp) {
                //设置宽度
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * All methods have empty defaults, so implementers override only the events they need.
     */
    public interface IVideoDialogCallback {
        default void onCancel() {
        }

        default void onSure() {
        }

        default void onDismiss() {
        }
    }


}
