/*
 * Shows a form text field whose typed text drives a suggestion popup. Typing reports debounced
 * text to the caller, the caller supplies matching entries with updatePopupData, and picking an
 * entry writes its title into the field and reports the entry back. Both reports go through the
 * single ICallback set with setCallback. The monitorEditTextChange flag links setInputText to the
 * debounced listener, so text written by code, including a picked entry, is not reported as
 * typing. As an ICustomForm it exposes the hint, the content and whether the required star is
 * showing, so a form can check required fields.
 */
package com.peldavio.app.view.widget.view_group.form;

import android.app.Activity;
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

import com.peldavio.app.view.widget.view.edittext.EditTextRealTimeChangedListener;
import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;
import com.peldavio.app.view.widget.view_group.form.popup.FormPopupWindow;
import com.peldavio.app.view.widget.view_group.form.popup.FormPopupWindowEntity;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormPopupBinding;

import java.util.List;

/**
 * 带有自定义弹窗的表单组（输入建议弹窗类型）
 */
public class CustomFormPopup extends FrameLayout implements ICustomForm {

    private final LayoutCustomFormPopupBinding binding;

    /**
     * Stays null when the view is not created with an Activity context, and updatePopupData then
     * does nothing.
     */
    private FormPopupWindow popupWindow;

    // 提示内容
    private String hint;
    // 是否显示必填标识
    private final boolean start;
    /**
     * Set false by setInputText and consumed by the next debounced text callback, which restores
     * it instead of notifying the callback.
     */
    private boolean monitorEditTextChange = true;
    // 回调
    private ICallback callback;

    public interface ICallback {
        /**
         * 输入框内容实时中变化回调
         */
        void onTextChanged(String content);

        /**
         * 点击 popupWindow 中某一项后的回调
         */
        void onItem(FormPopupWindowEntity entityIm);
    }

    public CustomFormPopup(@NonNull Context context) {
        this(context, null);
    }

    public CustomFormPopup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFormPopup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);
        String title = typedArray.getString(R.styleable.CustomForm_custom_form_title);
        String subtitle = typedArray.getString(R.styleable.CustomForm_custom_form_subtitle);
        hint = typedArray.getString(R.styleable.CustomForm_custom_form_hint);
        String digits = typedArray.getString(R.styleable.CustomForm_custom_form_digits);
        int length = typedArray.getInt(R.styleable.CustomForm_custom_form_right_max_length, 0);
        start = typedArray.getBoolean(R.styleable.CustomForm_custom_form_show_start, true);
        boolean noInput = typedArray.getBoolean(R.styleable.CustomForm_custom_form_default_no_input, false);
        // delayedTime defaults to 800 and is handed to the debounced listener. The star defaults
        // to shown here.
        int delayedTime = typedArray.getInt(R.styleable.CustomForm_custom_form_delayedTime, 800);
        String rightTitle = typedArray.getString(R.styleable.CustomForm_custom_form_right_title);
        int rightTitleColor = typedArray.getColor(R.styleable.CustomForm_custom_form_right_title_color,
                Color.parseColor("#282831"));
        Drawable rightIcon = typedArray.getDrawable(R.styleable.CustomForm_custom_form_right_icon);
        typedArray.recycle();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_form_popup, this, true);
        View view = viewGroup.getChildAt(0);
        binding = LayoutCustomFormPopupBinding.bind(view);

        setTitle(title == null ? "" : title);
        setSubtitle(subtitle == null ? "" : subtitle);
        setHint(hint);
        setDigits(digits);
        setLength(length);
        setStart(start);
        // setEnabled reads the final start field, so start must already be assigned at this point;
        // starting disabled also hides the star shown just before.
        if (noInput) setEnabled(false);

        // Order matters: setRightText hides llSelect when the title is empty, then setRightImg
        // shows it again if an icon exists. For example, with no right_title and an icon given,
        // llSelect goes GONE and then VISIBLE with only the icon inside.
        setRightText(rightTitle, rightTitleColor);
        setRightImg(rightIcon);

        // Each debounced change either resets the flag left by setInputText or, for user typing,
        // is passed to the callback, so a setInputText call suppresses the next report.
        EditTextRealTimeChangedListener editTextRealTimeChangedListener = new EditTextRealTimeChangedListener(binding.etInput, delayedTime, s -> {
            if (!monitorEditTextChange) monitorEditTextChange = true;
            else if (callback != null) callback.onTextChanged(s);
        });
        binding.etInput.addTextChangedListener(editTextRealTimeChangedListener);

        if (context instanceof Activity) {
            // setInputText runs first so the resulting text change is swallowed, then onItem
            // reports the chosen entry.
            popupWindow = new FormPopupWindow((Activity) context, entityIm -> {
                setInputText(entityIm.title);
                if (callback != null) callback.onItem(entityIm);
            });
        }
    }

    public void setInputText(String contentStr) {
        if (binding == null) return;
        // Cleared before setText so the debounced callback for this change skips onTextChanged.
        // This also covers clearContent.
        monitorEditTextChange = false;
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
     * 输入内容的提示性文本信息
     */
    public void setHint(String hint) {
        if (binding == null) return;
        this.hint = hint;
        binding.etInput.setHint(hint);
    }

    /**
     * 带星号的标识，表示是否是必填项
     */
    public void setStart(boolean start) {
        if (binding == null) return;
        binding.tvStart.setVisibility(start ? View.VISIBLE : View.GONE);
    }

    /**
     * 限制可输入的字符
     */
    public void setDigits(String digits) {
        // An empty or null digits string leaves the current key listener in place rather than
        // removing a restriction.
        if (binding == null || TextUtils.isEmpty(digits)) return;
        binding.etInput.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setLength(int length) {
        if (binding == null) return;
        if (length > 0) {
            // Replaces every existing input filter with a single length filter. A length of 0 or
            // less leaves the filters untouched.
            binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    /**
     * 设置输入框右侧文字，默认颜色
     */
    public void setRightText(String rightText) {
        setRightText(rightText, Color.parseColor("#282831"));
    }

    /**
     * 设置输入框右侧文字
     */
    public void setRightText(String rightText, int rightTitleColor) {
        if (binding == null) return;
        // Empty or null text hides the whole llSelect container, including any icon that
        // setRightImg showed in it.
        binding.llSelect.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);

        binding.tvInputSelect.setText(rightText);
        binding.tvInputSelect.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        binding.tvInputSelect.setTextColor(rightTitleColor);
    }

    /**
     * 设置输入框右侧图标（作为背景）
     */
    public void setRightImg(Drawable rightImg) {
        if (binding == null) return;

        // A null icon changes nothing, so it never hides an icon or container that is already
        // shown.
        if (rightImg != null) {
            binding.llSelect.setVisibility(View.VISIBLE);
            binding.ivInputSelect.setBackground(rightImg);
            binding.ivInputSelect.setVisibility(View.VISIBLE);
        }
    }

    public void setToast(String toast, String toastColor) {
        if (binding == null) return;
        // Accepted only for a #-prefixed string of 7 or 9 characters; otherwise the call is
        // ignored entirely.
        if (isColorCorrect(toastColor)) {
            binding.tvToast.setText(toast);
            binding.tvToast.setVisibility(TextUtils.isEmpty(toast) ? View.GONE : View.VISIBLE);
            binding.tvToast.setTextColor(Color.parseColor(toastColor));
        }
    }

    public void setRightTextClickListener(OnClickListener clickListener) {
        if (binding == null) return;
        if (clickListener != null) binding.tvInputSelect.setOnClickListener(clickListener);
    }

    public void setRightImgClickListener(OnClickListener clickListener) {
        if (binding == null) return;
        if (clickListener != null) binding.ivInputSelect.setOnClickListener(clickListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The star is shown only while the view is enabled and show_start was true, so a disabled
        // field drops out of isNeedCheck. Re-enabling restores what the attribute chose.
        setStart(enabled && start);
        if (binding == null) return;
        binding.llEt.setEnabled(enabled);
        binding.etInput.setEnabled(enabled);
    }

    @Override
    public boolean isNeedCheck() {
        if (binding == null) return false;
        // Whether the field is required is read from the star's visibility, so both setStart and
        // setEnabled decide whether a form treats this field as mandatory.
        return binding.tvStart.getVisibility() == View.VISIBLE;
    }

    @Override
    public String getHint() {
        // Returns the attribute value or the last value passed to setHint, which may be null.
        return hint;
    }

    @Override
    public String getContent() {
        return getInputText();
    }

    @Override
    public void clearContent() {
        // Goes through setInputText, so the emptied field is not reported to onTextChanged.
        setInputText("");
    }

    private boolean isColorCorrect(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) return false;
        return colorStr.startsWith("#") && (colorStr.length() == 7 || colorStr.length() == 9);
    }

    public void updatePopupData(List<FormPopupWindowEntity> entityImList, boolean isShowing) {
        if (binding == null || popupWindow == null) return;
        popupWindow.updatePopupData(entityImList);

        if (isShowing) {
            // The popup is shown half a second later, anchored to the input field and posted on
            // its queue. When isShowing is false, the data is only replaced.
            binding.etInput.postDelayed(() -> popupWindow.showPopupWindow(binding.etInput), 500);
        }
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

}
