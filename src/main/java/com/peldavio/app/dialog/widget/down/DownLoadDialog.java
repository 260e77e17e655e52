/*
 * Shows download progress in a full-width dialog with a title, an optional toast line, a progress
 * bar and a sure button. setDialogData fills in the text and colors when the dialog is shown.
 * updateProgress can be called from any thread: it moves the bar and, at 100 or more, reveals the
 * button with completion text. Clicks on that button go through BaseDialog.onClick.
 */
package com.peldavio.app.dialog.widget.down;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dialog.widget.databinding.DialogDownLoadingBinding;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;

public class DownLoadDialog extends BaseDialog {

    private DialogDownLoadingBinding mBinding;

    public DownLoadDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void setDialogContentView() {
        mBinding = DialogDownLoadingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setWindowWidth(getWindow());
        // Only the sure button is wired; with the default config flags, a click dismisses the
        // dialog and then calls onSureClick(object).
        mBinding.tvSure.setOnClickListener(this);
    }

    @Override
    protected void setDialogData(DialogConfig config) {
        if (config == null || mBinding == null) return;
        mBinding.tvTitle.setText(config.title);
        if (isCanUserColor(config.titleColor))
            mBinding.tvTitle.setTextColor(Color.parseColor(config.titleColor));

        if (!TextUtils.isEmpty(config.toast)) {
            mBinding.tvToast.setVisibility(View.VISIBLE);
            mBinding.tvToast.setText(config.toast);
        } else {
            mBinding.tvToast.setVisibility(View.GONE);
        }
        if (isCanUserColor(config.toastColor))
            mBinding.tvToast.setTextColor(Color.parseColor(config.toastColor));

        mBinding.tvSure.setText(config.sure);
        if (isCanUserColor(config.sureColor))
            mBinding.tvSure.setTextColor(Color.parseColor(config.sureColor));

        // INVISIBLE rather than GONE keeps the button's space, so revealing it later in
        // updateProgress does not shift the layout.
        mBinding.tvSure.setVisibility(TextUtils.isEmpty(config.sure) ? View.INVISIBLE : View.VISIBLE);
    }

    public void updateProgress(long progress) {
        if (mActivity == null || mBinding == null || progress < 0) return;
        Activity activity = mActivity.get();
        // Updates are dropped while the dialog is hidden or the Activity is finishing or gone;
        // progress is narrowed to int, and any value from 100 upward also reveals the button.
        if (!isShowing() || !isCanShowDialog(activity)) return;
        activity.runOnUiThread(() -> {
            mBinding.loadProgressBar.setProgress((int) progress);
            if (progress >= 100) {
                mBinding.tvSure.setText("完成");
                mBinding.tvSure.setVisibility(View.VISIBLE);
                mBinding.tvSure.setClickable(true);
            }
        });
    }
}
