/*
 * Builds a text-entry dialog. setDialogContentView inflates the binding and makes this dialog the
 * click listener for the cancel and confirm labels. setDialogData copies the title, hint, preset
 * value, colors, allowed characters, length cap, optional suffix and image from a DialogConfig
 * onto the views. onEditTextSure checks the typed text, dismisses, and then passes the text to the
 * inherited callback's onSureClick. Both later hooks do nothing while the binding is null, so the
 * content view must be set up before data or confirmation has any effect.
 */
package com.peldavio.app.dialog.widget.input;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Toast;

import com.dialog.widget.databinding.DialogInputBinding;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;

/**
 * InputDialog
 */
public class InputDialog extends BaseDialog {

    /**
     * Created in setDialogContentView and null until then, which setDialogData and onEditTextSure
     * both check for.
     */
    private DialogInputBinding mBinding;

    public InputDialog(Activity activity) {
        super(activity);
    }

    /**
     * 设置DialogContentView
     */
    @Override
    protected void setDialogContentView() {

        // 初始化
        mBinding = DialogInputBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setWindowWidth(getWindow());

        // 添加Listener
        mBinding.tvCancel.setOnClickListener(this);
        // Passing the dialog itself as the listener sends these taps to the inherited onClick, not
        // to a handler in this class.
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
            // Every parseColor call here is gated by isCanUserColor, because Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            if (isCanUserColor(config.titleColor)) {
                mBinding.tvTitle.setTextColor(Color.parseColor(config.titleColor));
            }

            // EditText
            mBinding.edittext.setHint(config.edittextHint);
            if (isCanUserColor(config.edittextHintColor)) {
                mBinding.edittext.setHintTextColor(Color.parseColor(config.edittextHintColor));
            }
            // The preset value is set before the length filter below is installed, so on this pass
            // it is not cut down to edittextLength.
            mBinding.edittext.setText(config.edittextValue);
            if (isCanUserColor(config.edittextValueColor)) {
                mBinding.edittext.setTextColor(Color.parseColor(config.edittextValueColor));
            }

            if (!TextUtils.isEmpty(config.edittextDigits)) {
                // The input is limited to the characters in the string. For example, "0123456789"
                // allows digits only. An empty or null string leaves the current key listener in
                // place.
                mBinding.edittext.setKeyListener(DigitsKeyListener.getInstance(config.edittextDigits));
            }

            if (config.edittextLength > 0) {
                // setFilters replaces any filters already on the EditText. A value of 11 caps
                // typed and pasted text at eleven characters, while 0 or less leaves the filters
                // unchanged.
                mBinding.edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(config.edittextLength)});
            }

            // suffix
            if (!TextUtils.isEmpty(config.suffix)) {
                mBinding.edittextSuffix.setText(config.suffix);
                if (isCanUserColor(config.suffixColor)) {
                    mBinding.edittextSuffix.setTextColor(Color.parseColor(config.suffixColor));
                }
                mBinding.edittextSuffix.setVisibility(View.VISIBLE);
            } else {
                mBinding.edittextSuffix.setVisibility(View.GONE);
            }

            // img
            if (config.imgResId > 0) {
                // An id of 0 or below hides the whole image row. Otherwise the resource is used as
                // the background and imgToast as the caption.
                mBinding.imageView.setBackgroundResource(config.imgResId);
                mBinding.imgToast.setText(config.imgToast);
                mBinding.imageViewLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.imageViewLayout.setVisibility(View.GONE);
            }

            // 取消
            mBinding.tvCancel.setText(config.cancel);
            if (isCanUserColor(config.cancelColor)) {
                mBinding.tvCancel.setTextColor(Color.parseColor(config.cancelColor));
            }
            // Empty cancel text hides the cancel label. The confirm label below gets no such check
            // and stays visible even with empty text.
            mBinding.tvCancel.setVisibility(TextUtils.isEmpty(config.cancel) ? View.GONE : View.VISIBLE);

            // 确定
            mBinding.tvSure.setText(config.sure);
            if (isCanUserColor(config.sureColor)) {
                mBinding.tvSure.setTextColor(Color.parseColor(config.sureColor));
            }
        }
    }

    /**
     * Dialog中EditText确定的相关点击事件处理的方法
     *
     * @param activity     Activity
     * @param dialog       Dialog
     * @param dialogConfig Dialog配置
     */
    @Override
    protected void onEditTextSure(Activity activity, BaseDialog dialog, DialogConfig dialogConfig) {

        // Any null argument, or a binding not yet created, ends the method without dismissing or
        // calling back.
        if (activity == null || dialog == null || dialogConfig == null || mBinding == null) {
            return;
        }

        String inputText = mBinding.edittext.getText().toString();

        // 是否可以为空
        if (!mDialogConfig.edittextCanEmpty && TextUtils.isEmpty(inputText)) {
            // When empty input is not allowed, the hint is reused as the warning text and the
            // dialog stays open. The flag is read from the inherited mDialogConfig field, not from
            // the dialogConfig parameter.
            Toast.makeText(activity, mDialogConfig.edittextHint, Toast.LENGTH_LONG).show();
            return;
        }

        // Dismissal happens before onSureClick. The text is passed as typed, untrimmed, and may be
        // empty when edittextCanEmpty is true.
        dialog.dismissDialog();

        if (mIDialogCallback != null) {
            mIDialogCallback.onSureClick(inputText);
        }
    }
}
