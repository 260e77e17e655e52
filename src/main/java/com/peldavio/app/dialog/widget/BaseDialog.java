/*
 * Provides the shared plumbing for Activity-bound dialogs: the constructor keeps the Activity
 * weakly, lets the subclass build its view through setDialogContentView, and installs a dismiss
 * listener that forwards to the callback. showDialog stores a DialogConfig, then on the UI thread
 * calls the subclass's setDialogData and show(). onClick routes clicks by view id: cancel and sure
 * buttons go to IDialogCallback, and any other view goes to onOtherClick. The need-action flags in
 * the config decide whether a button leaves the dialog open or dismisses it first.
 */
package com.peldavio.app.dialog.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dialog.widget.R;
import com.peldavio.app.dialog.widget.api.IDialogCallback;

import java.lang.ref.WeakReference;
import java.util.Locale;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Held weakly so a dialog that outlives its screen does not keep the Activity alive; every use
     * reads get() and stops on null.
     */
    protected final WeakReference<Activity> mActivity;

    /**
     * Set by showDialog(DialogConfig) before the show is posted, and read by onClick; clicks
     * arriving while it is still null are ignored.
     */
    protected DialogConfig mDialogConfig;
    protected IDialogCallback mIDialogCallback;

    public BaseDialog(Activity activity) {
        this(activity, R.style.custom_dialog);
    }

    /**
     * setDialogContentView is a virtual call made here, inside the base constructor, so it runs
     * before subclass field initializers; a subclass field assigned there must have no
     * initializer, or that initializer overwrites the value.
     */
    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = new WeakReference<>(activity);
        setDialogContentView();
        // Every dismissal route (back press, outside touch, dismiss()) ends here and notifies
        // onDismiss; the nested dismissDialog acts only if the dialog still reports showing.
        setOnDismissListener(dialogInterface -> {
            dismissDialog();
            if (mIDialogCallback != null) mIDialogCallback.onDismiss();
        });
    }

    @Override
    public void onClick(View v) {
        // A null payload is sent as an empty string, so callbacks never receive null. With a
        // need-action flag set, the dialog stays open and the two-argument callback receives the
        // dialog so it can close it itself; otherwise the dialog is dismissed first and the
        // one-argument callback runs.
        if (mDialogConfig == null || mActivity == null) return;
        if (v.getId() == R.id.tvCancel) {
            if (mDialogConfig.needActionCancel) {
                if (mIDialogCallback != null) {
                    mIDialogCallback.onCancelClick(this, mDialogConfig.object != null ? mDialogConfig.object : "");
                }
            } else {
                dismissDialog();
                if (mIDialogCallback != null) {
                    mIDialogCallback.onCancelClick(mDialogConfig.object != null ? mDialogConfig.object : "");
                }
            }
        } else if (v.getId() == R.id.tvSure) {
            // A non-empty hint marks an input dialog: the subclass hook takes over entirely, and
            // neither a sure callback nor a dismissal happens here.
            if (!TextUtils.isEmpty(mDialogConfig.edittextHint)) {
                onEditTextSure(mActivity.get(), this, mDialogConfig);
                return;
            }
            if (mDialogConfig.needActionSure) {
                if (mIDialogCallback != null) {
                    mIDialogCallback.onSureClick(this, mDialogConfig.object != null ? mDialogConfig.object : "");
                }
            } else {
                dismissDialog();
                if (mIDialogCallback != null) {
                    mIDialogCallback.onSureClick(mDialogConfig.object != null ? mDialogConfig.object : "");
                }
            }
        } else {
            onOtherClick(v);
        }
    }

    protected abstract void setDialogContentView();

    protected void setDialogData(DialogConfig config) {
    }

    protected void onEditTextSure(Activity activity, BaseDialog dialog, DialogConfig config) {
    }

    protected void onOtherClick(View view) {
    }

    public void showDialog() {
        showDialog("数据加载中...");
    }

    public void showDialog(String msg) {
        showDialog(msg, true);
    }

    public void showDialog(String msg, boolean cancelable) {
        showDialog(new DialogConfig.Builder().setContent(msg).setCancelable(cancelable).build());
    }

    public void showDialog(DialogConfig config) {
        if (config == null) return;
        if (mActivity == null) return;
        Activity activity = mActivity.get();
        if (!isCanShowDialog(activity)) return;
        setCancelable(config.cancelable);
        setCanceledOnTouchOutside(config.cancelable);
        mDialogConfig = config;
        // Binding the data and showing are posted to the UI thread, so showDialog may be called
        // from a worker thread; the config is stored before this so that clicks see it.
        activity.runOnUiThread(() -> {
            setDialogData(config);
            show();
        });
    }

    public void dismissDialog() {
        if (mActivity == null) return;
        Activity activity = mActivity.get();
        // Nothing to do if the dialog is not showing or the Activity was collected. It still runs
        // while the Activity is finishing or in onDestroy, so the window is released. dismiss() is
        // posted to the UI thread so this can be called from any thread.
        if (!isShowing()) return;
        if (activity == null) return;
        activity.runOnUiThread(this::dismiss);
    }

    public void setDialogListener(IDialogCallback dialogListener) {
        this.mIDialogCallback = dialogListener;
    }

    protected boolean isCanShowDialog(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    protected boolean isCanUserColor(String color) {
        if (TextUtils.isEmpty(color)) return false;
        // Only the '#' prefix and the length are checked: '#RRGGBB' (7) or '#AARRGGBB' (9) pass,
        // while '#F00' (4) is rejected and the layout's color stays.
        return color.startsWith("#") && (color.length() == 7 || color.length() == 9);
    }

    protected void setWindowWidth(Window dialogWindow) {
        if (dialogWindow == null) return;
        try {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String formatString(String s, String value) {
        if (TextUtils.isEmpty(s)) return "";
        // Appends value to s, e.g. s = "Size: " with value "12" gives "Size: 12"; an empty s
        // yields "" whatever the value.
        return String.format(Locale.CHINA, s + "%s", value);
    }

}
