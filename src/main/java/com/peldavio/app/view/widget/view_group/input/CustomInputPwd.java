/*
 * Builds a labelled password field from layout_custom_input_pwd, with an optional eye control in
 * lookPwdLayout that switches the edit text between masked and plain display. The selected state
 * of loginLookPwdImageView is the only record of that switch: selected means plain text,
 * unselected means masked, and the click handler flips both together. The constructor reads the
 * shared CustomInput attributes, inflates and binds the layout, installs the toggle and resets it
 * to unselected. It then applies the title, star, hint, digits, length and eye visibility through
 * the public setters.
 */
package com.peldavio.app.view.widget.view_group.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavio.app.view.widget.view_group.input.api.ICustomInput;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomInputPwdBinding;

/**
 * Desc:密码输入框
 */
public class CustomInputPwd extends FrameLayout implements ICustomInput {
    private final LayoutCustomInputPwdBinding binding;
    private String hint;
    /**
     * Read once from XML (default true) and never changed; isNeedCheck returns it even if setStart
     * later hides the star.
     */
    private final boolean mustInput;

    public CustomInputPwd(@NonNull Context context) {
        this(context, null);
    }

    public CustomInputPwd(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomInputPwd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomInput);
        String title = attributes.getString(R.styleable.CustomInput_custom_input_title);
        hint = attributes.getString(R.styleable.CustomInput_custom_input_hint);
        String digits = attributes.getString(R.styleable.CustomInput_custom_input_digits);
        int maxLength = attributes.getInt(R.styleable.CustomInput_custom_input_max_length, 18);
        // The eye is shown by default; max length defaults to 18 and mustInput to true.
        boolean showEye = attributes.getBoolean(R.styleable.CustomInput_custom_input_show_eye, true);
        mustInput = attributes.getBoolean(R.styleable.CustomInput_custom_input_must_input, true);
        attributes.recycle();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup layoutView = (ViewGroup) layoutInflater.inflate(R.layout.layout_custom_input_pwd, this, true);
        // Because inflate attaches to this view and returns it, child 0 is the top view of the
        // inflated layout.
        View childAt = layoutView.getChildAt(0);
        binding = LayoutCustomInputPwdBinding.bind(childAt);
        binding.lookPwdLayout.setOnClickListener(v -> {
            // The cursor end is saved first because replacing the transformation method re-renders
            // the text; it is restored after the switch.
            int selectionEnd = binding.edittext.getSelectionEnd();
            // Selected means the text is currently shown, so a click masks it; unselected means
            // masked, so a click reveals it.
            if (binding.loginLookPwdImageView.isSelected()) {
                binding.loginLookPwdImageView.setSelected(false);
                binding.edittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                binding.loginLookPwdImageView.setSelected(true);
                // HideReturnsTransformationMethod displays the characters unmasked.
                binding.edittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            binding.edittext.setSelection(selectionEnd);
        });
        // Starting unselected makes the first click take the reveal branch.
        binding.loginLookPwdImageView.setSelected(false);
        setTitle(title == null ? "" : title);
        setStart(mustInput);
        setHint(hint);
        setDigits(digits);
        setLength(maxLength);
        setShowEye(showEye);
    }

    /**
     * 设置标题
     *
     * @param title String
     */
    public void setTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.titleTv.setText(title);
    }

    /**
     * 设置左侧 *
     *
     * @param show boolean
     */
    public void setStart(boolean show) {
        if (binding == null) {
            return;
        }
        binding.tvStart.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置输入框内容
     *
     * @param content String
     */
    public void setInputText(String content) {
        if (binding == null) {
            return;
        }
        binding.edittext.setText(content);
    }

    /**
     * 设置显示
     *
     * @param hint String
     */
    public void setHint(String hint) {
        if (binding == null) {
            return;
        }
        this.hint = hint;
        binding.edittext.setHint(hint);
    }

    /**
     * 设置限制字符
     *
     * @param digits String
     */
    public void setDigits(String digits) {
        if (binding == null) {
            return;
        }
        // Null or empty digits keep the current key listener; otherwise only the listed characters
        // can be typed.
        if (!TextUtils.isEmpty(digits)) binding.edittext.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    /**
     * 设置长度
     *
     * @param length int
     */
    public void setLength(int length) {
        if (binding == null) {
            return;
        }
        // Replaces any earlier filters with a single length limit; the XML default is 18
        // characters.
        binding.edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * 设置右侧显示隐藏
     */
    public void setShowEye(boolean show) {
        if (binding == null) {
            return;
        }
        // Hiding lookPwdLayout removes the only toggle, so the text stays in whichever mode it was
        // last in.
        binding.lookPwdLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置提示
     *
     * @param toast String
     */
    public void setToast(String toast) {
        if (binding == null) {
            return;
        }
        binding.tvToast.setText(toast);
        // Null or empty text hides the message row; other text shows it.
        binding.tvToast.setVisibility(TextUtils.isEmpty(toast) ? GONE : VISIBLE);
    }

    /**
     * 输入的内容
     *
     * @return String
     */
    public String getInputText() {
        if (binding == null) {
            return "";
        }
        // Returns the raw text whether it is currently masked or shown.
        return binding.edittext.getText().toString();
    }

    /**
     * 获取文本输入框提示
     *
     * @return 文案
     */
    @Override
    public String getHint() {
        return hint;
    }

    /**
     * 获取输入的内容
     *
     * @return 内容
     */
    @Override
    public String getContent() {
        return getInputText();
    }

    /**
     * 是否检验输入内容
     *
     * @return boolean
     */
    @Override
    public boolean isNeedCheck() {
        return mustInput;
    }
}
