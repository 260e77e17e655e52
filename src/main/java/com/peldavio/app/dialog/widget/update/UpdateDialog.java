/*
 * A version-update dialog. setDialogContentView binds the sure and cancel areas, and setDialogData
 * shows the version from title behind a prefix along with the update text. onOtherClick calls the
 * matching callback with an empty string and then dismisses.
 */
package com.peldavio.app.dialog.widget.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dialog.widget.R;
import com.dialog.widget.databinding.DialogUpdateBinding;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;

/**
 * 版本更新Dialog
 */
public class UpdateDialog extends BaseDialog {
    private DialogUpdateBinding mBinding;

    public UpdateDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void setDialogContentView() {
        mBinding = DialogUpdateBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setWindowWidth(getWindow());
        mBinding.sureLayout.setOnClickListener(this);
        mBinding.cancelLayout.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDialogData(DialogConfig entity) {
        if (entity != null && mBinding != null) {
            // 版本Code
            mBinding.codeTv.setText(entity.title);
            // The label combines the fixed prefix with title through formatString.
            mBinding.codeTv.setText(formatString("最新版本：", entity.title));
            //更新内容
            mBinding.contentTv.setText(entity.content);

            //确定
            mBinding.sureTv.setText(entity.sure);

            //取消
            mBinding.cancelLayout.setVisibility(TextUtils.isEmpty(entity.cancel) ? View.GONE : View.VISIBLE);
            mBinding.cancelTv.setText(entity.cancel);
        }
    }

    @Override
    protected void onOtherClick(View view) {
        if (view.getId() == R.id.sure_layout) {
            //确定
            if (mIDialogCallback != null) {
                // Both callbacks get an empty string here, not any value from the config.
                mIDialogCallback.onSureClick("");
            }
            dismissDialog();
        } else if (view.getId() == R.id.cancel_layout) {
            //取消
            if (mIDialogCallback != null) {
                mIDialogCallback.onCancelClick("");
            }
            dismissDialog();
        }
    }
}
