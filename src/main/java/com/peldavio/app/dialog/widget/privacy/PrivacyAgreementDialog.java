/*
 * Shows a consent prompt made of two text lines, each holding a tappable bracketed title that
 * reports back through the inherited callback. The first line's link calls onBeforeContentClick
 * and the second line's link calls onAfterContentClick. The spans are built once in
 * setDialogContentView. setDialogData only sets the title and the cancel and confirm labels from a
 * DialogConfig, and both labels use this dialog as their click listener.
 */
package com.peldavio.app.dialog.widget.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dialog.widget.databinding.DialogPrivacyagreementBinding;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;

/**
 * PrivacyAgreementDialog
 */
public class PrivacyAgreementDialog extends BaseDialog {

    private DialogPrivacyagreementBinding mBinding;

    public PrivacyAgreementDialog(Activity activity) {
        super(activity);
    }

    /**
     * 设置DialogContentView
     */
    @Override
    protected void setDialogContentView() {

        // 初始化
        mBinding = DialogPrivacyagreementBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setWindowWidth(getWindow());

        // 可点击内容
        // text1
        SpannableString text1 = new SpannableString("请您在使用前点击阅读《用户协议》与");
        // Start 10 and end 16 (exclusive) cover the six characters 《用户协议》. The prefix 请您在使用前点击阅读
        // is ten characters long, so 《 is at index 10 and 》 at index 15.
        text1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // If no callback is set, tapping the link does nothing.
                if (mIDialogCallback != null) {
                    mIDialogCallback.onBeforeContentClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call first applies the default link color and underline, and the two
                // lines below then override both.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
                ds.setColor(Color.parseColor("#FF107AEE"));//可以更改色值
            }
        }, 10, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvContent1.setMovementMethod(LinkMovementMethod.getInstance());//必须，否则点击无效
        mBinding.tvContent1.setText(text1);

        // text2
        SpannableString text2 = new SpannableString("《隐私政策》，如果同意，请点击下方“同意”按钮开启APP。");
        // Offsets 0 and 6 index into this literal and must be recounted if the sentence changes.
        text2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A separate callback from the first link's, so the caller can tell which of the
                // two links was tapped.
                if (mIDialogCallback != null) {
                    mIDialogCallback.onAfterContentClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
                ds.setColor(Color.parseColor("#FF107AEE"));//可以更改色值
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvContent2.setMovementMethod(LinkMovementMethod.getInstance());//必须，否则点击无效
        mBinding.tvContent2.setText(text2);

        // 添加Listener
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvSure.setOnClickListener(this);
    }

    /**
     * 设置DialogData
     *
     * @param config Dialog配置
     */
    @Override
    protected void setDialogData(DialogConfig config) {

        if (config != null && mBinding != null) {

            // 标题
            mBinding.tvTitle.setText(config.title);
            if (isCanUserColor(config.titleColor)) {
                mBinding.tvTitle.setTextColor(Color.parseColor(config.titleColor));
            }

            // 取消
            mBinding.tvCancel.setText(config.cancel);
            if (isCanUserColor(config.cancelColor)) {
                mBinding.tvCancel.setTextColor(Color.parseColor(config.cancelColor));
            }
            // Empty cancel text hides that label, while the confirm label is always left visible.
            mBinding.tvCancel.setVisibility(TextUtils.isEmpty(config.cancel) ? View.GONE : View.VISIBLE);

            // 确定
            mBinding.tvSure.setText(config.sure);
            if (isCanUserColor(config.sureColor)) {
                mBinding.tvSure.setTextColor(Color.parseColor(config.sureColor));
            }
        }
    }
}
