/*
 * A plain confirm dialog with a title, content and cancel and sure buttons, whose clicks go to the
 * base class onClick.
 */
package com.peldavio.app.view.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.view.widget.databinding.DialogWidgetBinding;

/**
 * App 封装的Dialog
 */
public class WidgetDialog extends BaseWidgetDialog {
    /**
     * This field has no initialiser because the super constructor assigns it through
     * setDialogContentView. An initialiser would reset it to null afterwards.
     */
    private DialogWidgetBinding mBinding;

    public WidgetDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void setDialogContentView() {
        mBinding = DialogWidgetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvSure.setOnClickListener(this);
    }

    @Override
    protected void setDialogData(WidgetEntity entity) {
        if (entity != null && mBinding != null) {
            //标题
            mBinding.tvTitle.setText(entity.title);
            //内容
            mBinding.tvContent.setText(entity.content);

            //按钮
            mBinding.tvCancel.setText(entity.cancel);
            // Empty cancel text removes the cancel button, while sure is left visible.
            mBinding.tvCancel.setVisibility(TextUtils.isEmpty(entity.cancel) ? View.GONE : View.VISIBLE);
            mBinding.tvSure.setText(entity.sure);
        }
    }
}
