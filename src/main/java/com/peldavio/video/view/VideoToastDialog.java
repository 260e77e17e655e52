/*
 * Concrete reminder dialog that inflates a view binding during base construction and wires both
 * buttons to the base click handler. setDialogData fills the title, content, optional hint text
 * and button labels, hiding the hint and cancel button when their text is empty.
 */
package com.peldavio.video.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.peldavio.video.databinding.DialogVideoToastBinding;

/**
 * 提醒弹框 UI采用标准统一，变更样式请用BaseDialog实现
 */
public class VideoToastDialog extends VideoBaseDialog {

    /**
     * Assigned during the base constructor through setDialogContentView, before this class's
     * constructor body runs.
     */
    private DialogVideoToastBinding mBinding;

    public VideoToastDialog(Activity activity) {
        super(activity);
    }


    @Override
    protected void setDialogContentView() {
        mBinding = DialogVideoToastBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Both buttons go to the base onClick, which identifies them by the tvCancel and tvSure
        // ids.
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvSure.setOnClickListener(this);
    }

    @Override
    protected void setDialogData(String title, String content, String toastText, String cancelText, String sureText, boolean bShowClose) {
        if(mBinding != null) {
            mBinding.tvTitle.setText(title);
            mBinding.tvContent.setText(content);
            // The hint row appears only for non-empty text, so stale text from an earlier show is
            // hidden.
            if (!TextUtils.isEmpty(toastText)) {
                mBinding.tvToast.setVisibility(View.VISIBLE);
                mBinding.tvToast.setText(toastText);
            } else {
                mBinding.tvToast.setVisibility(View.GONE);
            }
            mBinding.tvCancel.setText(cancelText);
            // Empty cancel text hides that button, leaving only the confirm button; the confirm
            // button is always shown.
            mBinding.tvCancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
            mBinding.tvSure.setText(sureText);
        }
    }


}
