/*
 * Shows a form text field with a tappable right-side area that holds a label and an icon, inflated
 * into this frame through a view binding. The constructor reads the shared CustomForm attributes,
 * applies them through the public setters and attaches a text watcher that forwards changes to an
 * OnTextChangedListener. The monitor flag lets setInputText decide whether the change it causes is
 * reported, and the watcher resets that flag after a delay. As an ICustomForm it exposes the hint,
 * the content and whether the required star is showing.
 */
package com.peldavio.app.view.widget.view_group.form;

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

import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;
import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormRightImgaeBinding;

/**
 * 右侧带图标的输入表单组
 */
public class CustomFormRightImage extends FrameLayout implements ICustomForm {

    /**
     * Kept for resolving drawable resource ids in setRightImageView(int).
     */
    private final Context context;
    private final LayoutCustomFormRightImgaeBinding binding;

    // 提示内容
    private final String hint;
    // 是否显示必填标识
    private final boolean start;
    // 输入框变化监听
    private boolean monitor = true;
    /**
     * There is a single listener: setting a new one replaces the old one, and null stops
     * reporting.
     */
    private OnTextChangedListener onTextChangedListener;

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    public CustomFormRightImage(@NonNull Context context) {
        this(context, null);
    }

    public CustomFormRightImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFormRightImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);
        //输入框标题
        String title = typedArray.getString(R.styleable.CustomForm_custom_form_title);
        //输入框副标题
        String subTitle = typedArray.getString(R.styleable.CustomForm_custom_form_subtitle);
        hint = typedArray.getString(R.styleable.CustomForm_custom_form_hint);
        //右侧标题
        String rightTitle = typedArray.getString(R.styleable.CustomForm_custom_form_right_title);
        //右侧文字颜色
        int rightTitleColor = typedArray.getColor(R.styleable.CustomForm_custom_form_right_title_color, Color.parseColor("#0486FE"));
        //右侧图标
        Drawable rightIcon = typedArray.getDrawable(R.styleable.CustomForm_custom_form_right_icon);
        // Without a right_icon attribute, a bundled default drawable is used, so the icon area is
        // filled from the start.
        if (rightIcon == null) {
            rightIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.view_icon_custom, null);
        }

        //输入限制
        String digits = typedArray.getString(R.styleable.CustomForm_custom_form_digits);
        //输入长度
        int length = typedArray.getInt(R.styleable.CustomForm_custom_form_right_max_length, 0);
        //必填标识
        start = typedArray.getBoolean(R.styleable.CustomForm_custom_form_show_start, true);
        //不可用
        boolean noInput = typedArray.getBoolean(R.styleable.CustomForm_custom_form_default_no_input, false);
        typedArray.recycle();
        // inflate with attachToRoot true returns this frame, so child 0 is the layout's root view
        // that is bound below.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_form_right_imgae, this, true);
        View view = viewGroup.getChildAt(0);
        binding = LayoutCustomFormRightImgaeBinding.bind(view);


        //设置标题
        setTitle(title == null ? "" : title);

        //设置副标题
        setSubtitle(subTitle == null ? "" : subTitle);

        //设置输入限制
        setDigits(digits);

        //设置输入长度
        setLength(length);

        //设置必填标识
        setStart(start);

        //不可用
        if (noInput) setEnabled(false);

        //设置右侧标题
        setRightTextView(rightTitle == null ? "" : rightTitle);

        //设置右侧文字颜色
        setRightTextViewColor(rightTitleColor);

        //设置右侧图标
        setRightImageView(rightIcon);

        // The hint is set here directly; hint is final, and getHint returns this same value.
        binding.etInput.setHint(hint);

        EditTextTextWatcher editTextTextWatcher = new EditTextTextWatcher(s -> {
            // When monitor is false, the change is not reported. Monitoring resumes 300 ms
            // later, so edits within that window are dropped too. The reset is scheduled
            // whether or not a listener is set.
            if (monitor) {
                if (onTextChangedListener != null) onTextChangedListener.onTextChanged(s);
            } else {
                binding.etInput.postDelayed(() -> monitor = true, 300);
            }
        });
        binding.etInput.addTextChangedListener(editTextTextWatcher);
    }

    public void setInputText(String contentStr) {
        // By default the change is not reported, unless contentStr is empty.
        setInputText(contentStr, false);
    }

    public void setInputText(String contentStr, boolean monitorOnTextChanged) {
        if (binding == null) return;
        // 只有 monitorOnTextChanged 为true 或者 contentStr 为空时，监听回调
        monitor = TextUtils.isEmpty(contentStr) ? true : monitorOnTextChanged;
        // For example, setInputText("abc") sets monitor false, so the watcher skips the report and
        // schedules monitor back to true 300 ms later. setInputText("") keeps monitor true, and
        // the listener sees the empty text.
        binding.etInput.setText(contentStr);
    }

    public String getInputText() {
        if (binding == null) return "";
        return binding.etInput.getText().toString();
    }

    public void setTitle(String title) {
        if (binding == null) return;
        binding.tvTitle.setText(title);
    }

    /**
     * 输入框副标题
     */
    public void setSubtitle(String subtitle) {
        if (binding == null) return;
        binding.tvSubtitle.setText(subtitle);
        if (TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.setVisibility(View.GONE);
        } else {
            binding.tvSubtitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 限制可输入的字符
     */
    public void setDigits(String digits) {
        if (binding == null || TextUtils.isEmpty(digits)) return;
        binding.etInput.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setLength(int length) {
        if (binding == null) return;
        // Replaces every input filter with one length filter. A length of 0 or less leaves the
        // filters as they are.
        if (length > 0) binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * 带星号的标识，表示是否是必填项
     */
    public void setStart(boolean start) {
        if (binding == null) return;
        binding.tvStart.setVisibility(start ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右侧按钮是否显示
     */
    public void setRightShow(boolean isShow) {
        if (binding == null) return;
        // Hides the whole right area at once: the label, the icon and the click target.
        binding.llInput.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 右侧标题
     */
    public void setRightTextView(String rightTitle) {
        if (binding == null) return;
        binding.tvInput.setText(rightTitle);
    }

    /**
     * 右侧文字颜色
     */
    public void setRightTextViewColor(int rightTitleColor) {
        if (binding == null) return;
        binding.tvInput.setTextColor(rightTitleColor);
    }

    /**
     * 右侧图标
     */
    public void setRightImageView(int rightIconId) {
        if (context == null) return;
        // Resolves the id through the stored context and reuses the Drawable overload, so the same
        // null rule applies.
        setRightImageView(context.getResources().getDrawable(rightIconId));
    }

    /**
     * 右侧图标
     */
    public void setRightImageView(Drawable rightIcon) {
        if (binding == null) return;
        if (rightIcon != null) {
            // The icon is set as the background, so a selector drawable can switch images through
            // setRightImageViewSelected.
            binding.ivInput.setBackground(rightIcon);
        }
    }


    public void setRightImageViewSelected(boolean isSeleted) {
        if (binding == null) return;
        // Only the selected state changes; how that looks depends on the drawable's state list.
        binding.ivInput.setSelected(isSeleted);
    }


    public void setInputRightClickListener(OnClickListener clickListener) {
        if (binding == null) return;
        // The listener goes on the whole llInput container, not on the icon alone. A null listener
        // is ignored, so the previous one stays.
        if (clickListener != null) binding.llInput.setOnClickListener(clickListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The star follows enabled && start, so a disabled field is not required by isNeedCheck.
        // Only the text field is disabled; llInput keeps accepting clicks.
        setStart(enabled && start);
        if (binding == null) return;
        binding.etInput.setEnabled(enabled);
    }

    @Override
    public boolean isNeedCheck() {
        if (binding == null) return false;
        return binding.tvStart.getVisibility() == View.VISIBLE;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public String getContent() {
        return getInputText();
    }

    @Override
    public void clearContent() {
        // Empty text keeps monitor true, so clearing is reported to the listener, unlike
        // setInputText with non-empty text.
        setInputText("");
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

}
