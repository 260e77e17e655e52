/*
 * Shows a loading spinner and message using a dedicated dialog style. The spinner's background
 * animation starts each time the window gains focus. disDialog stops that animation and dismisses
 * the dialog. The close layout is shown only when the config is not cancelable, and a tap on it
 * calls disDialog.
 */
package com.peldavio.app.dialog.widget.loading;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.dialog.widget.R;
import com.dialog.widget.databinding.DialogLoadBinding;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;

/**
 * LoadingDialog
 */
public class LoadingDialog extends BaseDialog {

    private DialogLoadBinding mBinding;
    /**
     * Set when the window gains focus and cleared by disDialog; null means there is nothing to
     * stop.
     */
    private AnimationDrawable mAnimationDrawable;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.custom_loading_dialog);
    }

    /**
     * 设置DialogContentView
     */
    @Override
    protected void setDialogContentView() {

        // 初始化
        mBinding = DialogLoadBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // 添加Listener
        mBinding.closeLayout.setOnClickListener(this);
    }

    /**
     * 设置DialogData
     *
     * @param config Dialog配置
     */
    @Override
    protected void setDialogData(DialogConfig config) {

        if (config != null && mBinding != null) {

            mBinding.message.setText(config.content);

            // The close button is the inverse of cancelable: a cancelable dialog hides it, and a
            // non-cancelable one shows it as the way out.
            mBinding.closeLayout.setVisibility(config.cancelable ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The cast requires the spinner's background to be an AnimationDrawable. It is fetched
            // again on every focus gain, and calling start on a running animation has no effect.
            mAnimationDrawable = (AnimationDrawable) mBinding.spinnerImageView.getBackground();
            mAnimationDrawable.start();
        }
    }

    /**
     * 自定义的onClick方法
     *
     * @param v 点击的View
     */
    @Override
    protected void onOtherClick(View v) {
        if (v.getId() == R.id.close_layout) {
            disDialog();
        }
    }

    /**
     * 手动的取消方法
     */
    public void disDialog() {

        if (mAnimationDrawable != null) {
            // Stopping the frame animation here keeps it from running on after the dialog is
            // closed this way.
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }

        dismissDialog();
    }
}
