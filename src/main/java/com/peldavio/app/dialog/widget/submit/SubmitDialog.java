/*
 * A submit dialog with a title, a top area that only closes it, and two action areas, save and
 * upload. setDialogContentView inflates the binding and sends all three clicks to this dialog.
 * setDialogData then fills texts, colours and drawables from a DialogConfig, and onOtherClick maps
 * each clicked id to a callback and a dismiss.
 */
package com.peldavio.app.dialog.widget.submit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.dialog.widget.R;
import com.dialog.widget.databinding.DialogSubmitBinding;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;

/**
 * 提交Dialog
 */
public class SubmitDialog extends BaseDialog {
    private DialogSubmitBinding mBinding;

    public SubmitDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void setDialogContentView() {
        mBinding = DialogSubmitBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setWindowWidth(getWindow());

        mBinding.topLayout.setOnClickListener(this);
        mBinding.saveLayout.setOnClickListener(this);
        mBinding.uploadLayout.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDialogData(DialogConfig entity) {
        // mBinding stays null until setDialogContentView has run, and a null config leaves every
        // view untouched.
        if (entity != null && mBinding != null) {
            //标题
            mBinding.tvTitle.setText(entity.title);
            if (isCanUserColor(entity.titleColor)) {
                mBinding.tvTitle.setTextColor(Color.parseColor(entity.titleColor));
            }

            //默认暂存布局
            int cancel_bg_res = R.drawable.shape_dialog_submit;
            int cancel_iv_res = R.drawable.icon_dialog_go_down;
            mBinding.saveTv.setText(entity.cancel);
            if (isCanUserColor(entity.cancelColor)) {
                mBinding.saveTv.setTextColor(Color.parseColor(entity.cancelColor));
            }
            if (entity.cancelBgResId > 0) {
                cancel_bg_res = entity.cancelBgResId;
            }
            if (entity.cancelIvResId > 0) {
                cancel_iv_res = entity.cancelIvResId;
            }
            mBinding.saveIv.setBackgroundResource(cancel_iv_res);
            mBinding.saveLayout.setBackgroundResource(cancel_bg_res);

            //默认上传布局
            int sure_bg_res = R.drawable.shape_dialog_submit;
            int sure_iv_res = R.drawable.icon_dialog_go_top;
            mBinding.uploadTv.setText(entity.sure);
            if (isCanUserColor(entity.sureColor)) {
                mBinding.uploadTv.setTextColor(Color.parseColor(entity.sureColor));
            }
            if (entity.sureBgResId > 0) {
                sure_bg_res = entity.sureBgResId;
            }
            if (entity.sureIvResId > 0) {
                sure_iv_res = entity.sureIvResId;
            }
            mBinding.uploadIv.setBackgroundResource(sure_iv_res);
            mBinding.uploadLayout.setBackgroundResource(sure_bg_res);
        }
    }

    @Override
    protected void onOtherClick(View view) {
        if (view.getId() == R.id.top_layout) {
            //顶部返回
            dismissDialog();
        } else if (view.getId() == R.id.save_layout) {
            //暂存
            if (mIDialogCallback != null) {
                // The callback receives the config's object, or an empty string when that object
                // is null, so this path never passes null.
                mIDialogCallback.onCancelClick(mDialogConfig.object != null ? mDialogConfig.object : "");
            }
            // The dialog is dismissed after the callback whether or not a callback is set.
            dismissDialog();
        } else if (view.getId() == R.id.upload_layout) {
            //上传
            if (mIDialogCallback != null) {
                mIDialogCallback.onSureClick(mDialogConfig.object != null ? mDialogConfig.object : "");
            }
            dismissDialog();
        }
    }
}
