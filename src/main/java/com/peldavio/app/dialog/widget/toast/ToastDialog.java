/*
 * A toast-styled confirm dialog with a title, body text, an optional hint line and cancel and sure
 * buttons. setDialogContentView binds both buttons to this dialog. setDialogData fills each view
 * from a DialogConfig and applies a colour only when isCanUserColor accepts it.
 */
package com.peldavio.app.dialog.widget.toast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dialog.widget.databinding.DialogToastBinding;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;

/**
 * toast 样式Dialog
 */
public class ToastDialog extends BaseDialog {
    private DialogToastBinding mBinding;

    public ToastDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void setDialogContentView() {
        mBinding = DialogToastBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvSure.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDialogData(DialogConfig entity) {
        // Nothing changes until setDialogContentView has created mBinding.
        if (entity != null && mBinding != null) {
            //标题
            mBinding.tvTitle.setText(entity.title);
            if (isCanUserColor(entity.titleColor)) {
                mBinding.tvTitle.setTextColor(Color.parseColor(entity.titleColor));
            }
            //内容
            if (entity.charContent != null && !TextUtils.isEmpty(entity.charContent.toString())) {
                mBinding.tvContent.setText(entity.charContent);
            } else if (!TextUtils.isEmpty(entity.content)) {
                mBinding.tvContent.setText(entity.content);
            } else {
                mBinding.tvContent.setText(entity.spannableContents);
            }
            if (isCanUserColor(entity.contentColor)) {
                mBinding.tvContent.setTextColor(Color.parseColor(entity.contentColor));
            }

            //提示
            if (!TextUtils.isEmpty(entity.toast)) {
                mBinding.tvToast.setVisibility(View.VISIBLE);
                mBinding.tvToast.setText(entity.toast);
            } else {
                mBinding.tvToast.setVisibility(View.GONE);
            }
            if (isCanUserColor(entity.toastColor)) {
                mBinding.tvToast.setTextColor(Color.parseColor(entity.toastColor));
            }

            //按钮
            mBinding.tvCancel.setText(entity.cancel);
            if (isCanUserColor(entity.cancelColor)) {
                mBinding.tvCancel.setTextColor(Color.parseColor(entity.cancelColor));
            }
            // An empty cancel label removes the cancel button and leaves only sure, which this
            // method does not hide.
            mBinding.tvCancel.setVisibility(TextUtils.isEmpty(entity.cancel) ? View.GONE : View.VISIBLE);

            mBinding.tvSure.setText(entity.sure);
            if (isCanUserColor(entity.sureColor)) {
                mBinding.tvSure.setTextColor(Color.parseColor(entity.sureColor));
            }
        }
    }
}
