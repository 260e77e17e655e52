/*
 * Builds a labelled text field from layout_custom_input_right, with a tvRight button beside it
 * whose text, color, background and clickability come from XML attributes. The constructor reads
 * the shared CustomInput attributes, inflates and binds the layout, then applies the title, star,
 * right button, hint, digits and length through the public setters. setRight decides whether
 * tvRight is visible, based on its text. updateRight later changes only that text, and
 * setRightClickListener attaches the handler. The edit text alone supplies the content returned by
 * getInputText and getContent.
 */
package com.peldavio.app.view.widget.view_group.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.peldavio.app.view.widget.view_group.input.api.ICustomInput;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomInputRightBinding;

/**
 * Desc:右侧带按钮的输入框
 */
public class CustomInputRight extends FrameLayout implements ICustomInput {
    private final LayoutCustomInputRightBinding binding;
    private String hint;
    /**
     * Read once from XML (default true). setStart only changes the star, while isNeedCheck keeps
     * returning this value.
     */
    private final boolean mustInput;

    public CustomInputRight(@NonNull Context context) {
        this(context, null);
    }

    public CustomInputRight(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomInputRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomInput);
        String title = attributes.getString(R.styleable.CustomInput_custom_input_title);
        hint = attributes.getString(R.styleable.CustomInput_custom_input_hint);
        String digits = attributes.getString(R.styleable.CustomInput_custom_input_digits);
        int maxLength = attributes.getInt(R.styleable.CustomInput_custom_input_max_length, 18);
        mustInput = attributes.getBoolean(R.styleable.CustomInput_custom_input_must_input, true);
        // rightEditor (default true) decides whether tvRight accepts clicks. The text color
        // defaults to white when the attribute is absent.
        boolean rightEditor = attributes.getBoolean(R.styleable.CustomInput_custom_input_right_editor, true);
        String rightValue = attributes.getString(R.styleable.CustomInput_custom_input_right_value);
        int rightColor = attributes.getColor(R.styleable.CustomInput_custom_input_right_color, Color.parseColor("#FFFFFF"));
        Drawable rightBackground = attributes.getDrawable(R.styleable.CustomInput_custom_input_right_bg);
        // If custom_input_right_bg is not set in XML, the background falls back to the
        // shape_blue_r5 drawable from resources.
        rightBackground = rightBackground == null ? ResourcesCompat.getDrawable(getResources(), R.drawable.shape_blue_r5, null) : rightBackground;
        // The color and drawable are already held in locals, so the array can be recycled here.
        attributes.recycle();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup layoutView = (ViewGroup) layoutInflater.inflate(R.layout.layout_custom_input_right, this, true);
        // inflate attached the layout to this view and returned it, so child 0 is the inflated
        // layout's top view.
        View childAt = layoutView.getChildAt(0);
        binding = LayoutCustomInputRightBinding.bind(childAt);
        setTitle(title == null ? "" : title);
        setStart(mustInput);
        // tvRight is configured before any listener exists; clickability and visibility come only
        // from the XML values at this point.
        setRight(rightEditor, rightBackground, rightColor, rightValue);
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
     * 设置右侧
     */
    public void setRight(boolean editor, Drawable background, int textColor, String content) {
        if (binding == null) {
            return;
        }
        binding.tvRight.setBackground(background);
        binding.tvRight.setTextColor(textColor);
        binding.tvRight.setText(content);
        // When editor is false, tvRight ignores taps until something makes it clickable again.
        binding.tvRight.setClickable(editor);
        // Visibility follows the text: null or empty content hides the button. For example, no
        // custom_input_right_value in XML leaves it GONE.
        binding.tvRight.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    /**
     * 更新右侧
     */
    public void updateRight(String content) {
        if (binding == null) {
            return;
        }
        // Changes the text only. If setRight hid tvRight for empty text, it stays hidden until
        // setRight is called with non-empty content.
        binding.tvRight.setText(content);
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
        binding.inputEt.setText(content);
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
        binding.inputEt.setHint(hint);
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
        if (!TextUtils.isEmpty(digits)) binding.inputEt.setKeyListener(DigitsKeyListener.getInstance(digits));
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
        binding.inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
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
        // Reads only the edit text; the text on tvRight is never part of the content.
        return binding.inputEt.getText().toString();
    }

    /**
     * 设置右侧点击事件
     *
     * @param click OnClickListener
     */
    public void setRightClickListener(OnClickListener click) {
        if (binding != null && click != null) {
            // A null listener is ignored. setOnClickListener also makes tvRight clickable, so
            // calling this after setRight with editor false enables taps again.
            binding.tvRight.setOnClickListener(click);
        }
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
        // Reports the XML must_input value fixed at construction.
        return mustInput;
    }
}
