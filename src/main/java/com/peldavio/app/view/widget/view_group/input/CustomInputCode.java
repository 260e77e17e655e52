/*
 * Builds a labelled text field from layout_custom_input_code, with an optional codeLayout area
 * that can take a click listener, and a codeImageView that getImageView exposes. The constructor
 * reads the shared CustomInput attributes, inflates and binds the layout, then applies the title,
 * star, area visibility, hint, digits and length through the public setters. The edit text is the
 * only source of the content that getInputText and getContent return. The hint field mirrors the
 * last hint set, so getHint can return it without reading the view.
 */
package com.peldavio.app.view.widget.view_group.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavio.app.view.widget.view_group.input.api.ICustomInput;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomInputCodeBinding;

public class CustomInputCode extends FrameLayout implements ICustomInput {
    private final LayoutCustomInputCodeBinding binding;
    private String hint;
    /**
     * Read once from XML (default true). setStart only changes the star, while isNeedCheck keeps
     * returning this value.
     */
    private final boolean mustInput;

    public CustomInputCode(@NonNull Context context) {
        this(context, null);
    }

    public CustomInputCode(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomInputCode(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomInput);
        String title = attributes.getString(R.styleable.CustomInput_custom_input_title);
        hint = attributes.getString(R.styleable.CustomInput_custom_input_hint);
        String digits = attributes.getString(R.styleable.CustomInput_custom_input_digits);
        // Defaults here differ from CustomInput: max length is 6, and the code area stays hidden
        // unless custom_input_right_show_img is true.
        int maxLength = attributes.getInt(R.styleable.CustomInput_custom_input_max_length, 6);
        mustInput = attributes.getBoolean(R.styleable.CustomInput_custom_input_must_input, true);
        boolean showImg = attributes.getBoolean(R.styleable.CustomInput_custom_input_right_show_img, false);
        attributes.recycle();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so child 0 is the inflated layout's
        // top view that the binding expects.
        ViewGroup layoutView = (ViewGroup) layoutInflater.inflate(R.layout.layout_custom_input_code, this, true);
        View childAt = layoutView.getChildAt(0);
        binding = LayoutCustomInputCodeBinding.bind(childAt);
        setTitle(title == null ? "" : title);
        setStart(mustInput);
        setCodeVisible(showImg);
        setHint(hint);
        setDigits(digits);
        setLength(maxLength);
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
     * 设置是否显示
     */
    public void setCodeVisible(boolean show) {
        if (binding == null) {
            return;
        }
        // The constructor calls this with the XML flag, so the area starts GONE by default;
        // calling with true shows it.
        binding.codeLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置验证码点击事件
     *
     * @param click OnClickListener
     */
    public void setCodeClickListener(OnClickListener click) {
        // A null listener is ignored, so an existing listener cannot be cleared here.
        if (binding != null && click != null) {
            binding.codeLayout.setOnClickListener(click);
        }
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
        // Null or empty digits keep the current key listener; otherwise typing is limited to the
        // given characters.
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
        // Unlike CustomInput, any length is applied, replacing earlier filters. With the default
        // of 6, typing stops after six characters.
        binding.edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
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
        // Reads the single edit text, which getContent also uses.
        return binding.edittext.getText().toString();
    }

    /**
     * 获取图片
     */
    public ImageView getImageView() {
        if (binding == null) {
            return null;
        }
        // Returns the view itself so callers can set its image; this class never changes it.
        return binding.codeImageView;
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
