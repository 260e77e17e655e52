/*
 * Edits a K+M value split across two input fields, joining them into one string on read and
 * splitting a string back into the two fields on write. The type attribute picks the joined
 * format: 0 gives K12+123 and 1 gives 12.123. Both field watchers report the joined text to an
 * optional OnTextChangedListener, and the shared monitor flag lets setInputText fill the fields
 * without that report. The required star depends on both the enabled state and show_start, and
 * isNeedCheck reads its visibility.
 */
package com.peldavio.app.view.widget.view_group.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;
import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormZhBinding;

/**
 * 基础自定义K+M表单框
 */
public class CustomFormZh extends FrameLayout implements ICustomForm {
    public CustomFormZh(@NonNull Context context) {
        this(context, null);
    }

    public CustomFormZh(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final LayoutCustomFormZhBinding binding;
    private final boolean start;
    private OnTextChangedListener onTextChangedListener;
    /**
     * 监听器是否要调用 默认是
     */
    private boolean monitor = true;
    /**
     * 0 selects the K<km>+<m> output and 1 selects <km>.<m>; any other value makes getInputText
     * return an error text instead of a value.
     */
    private int type;
    private String hint;

    public CustomFormZh(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);
        String title = attributes.getString(R.styleable.CustomForm_custom_form_title);
        type = attributes.getInt(R.styleable.CustomForm_zh_type, 0);
        hint = attributes.getString(R.styleable.CustomForm_custom_form_hint);
        start = attributes.getBoolean(R.styleable.CustomForm_custom_form_show_start, true);
        String right = attributes.getString(R.styleable.CustomForm_custom_form_right_title);
        int color = attributes.getColor(R.styleable.CustomForm_custom_form_right_title_color, Color.parseColor("#282831"));
        boolean noInput = attributes.getBoolean(R.styleable.CustomForm_custom_form_default_no_input, false);
        attributes.recycle();
        // inflate returns this view, so child 0 is the root of the inflated layout that the
        // binding wraps.
        binding = LayoutCustomFormZhBinding.bind((((ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_form_zh, this, true)).getChildAt(0)));
        // An empty title or hint attribute falls back to a built-in default, and hint is not
        // assigned anywhere else, so getHint never returns empty.
        if (TextUtils.isEmpty(title)) title = "桩号";
        if (TextUtils.isEmpty(hint)) hint = "请输入桩号";
        setTitle(title);
        setStart(start);
//        右边的文字
        setRightText(right, color);
        //是否允许编辑
        if (noInput) setEnabled(false);
        // While monitor is false, a change is not reported and monitor is set back to true 300 ms
        // later. Both setText calls in setInputText therefore stay silent. setInputText also
        // posts the reset, so it happens when no listener is set.
        binding.etInputKm.addTextChangedListener(new EditTextTextWatcher(text -> {
            if (onTextChangedListener != null) {
                if (monitor) onTextChangedListener.onTextChanged(getInputText());
                else binding.etInputKm.postDelayed(() -> monitor = true, 300);
            }
        }));
        // The M field reports the same joined text as the K field, so the listener always receives
        // both parts together.
        binding.etInputM.addTextChangedListener(new EditTextTextWatcher(text -> {
            if (onTextChangedListener != null) {
                if (monitor) onTextChangedListener.onTextChanged(getInputText());
                else binding.etInputM.postDelayed(() -> monitor = true, 300);
            }
        }));
    }

    /**
     * 设置输入框中的文字
     */
    public void setInputText(String text) {
        if (binding == null) return;
        // A non-empty value is split by getZh and written with monitor off. Example: "K12+123"
        // puts 12 in the K field and 123 in the M field.
        if (!TextUtils.isEmpty(text)) {
            monitor = false;
            String[] zhArray = getZh(text);
            if (zhArray.length == 2) {
                binding.etInputKm.setText(zhArray[0]);
                binding.etInputM.setText(zhArray[1]);
            } else {
                binding.etInputKm.setText("");
                binding.etInputM.setText("");
            }
            binding.etInputKm.postDelayed(() -> monitor = true, 300);
        } else {
            // An empty value clears both fields without turning monitor off, so a set listener
            // hears these clears as it would hear typed edits; clearContent goes through this
            // branch.
            binding.etInputKm.setText("");
            binding.etInputM.setText("");
        }
    }

    /**
     * 获取输入框中的文字
     *
     * @return 文字
     */
    public String getInputText() {
        if (binding == null) return "";
        String km = binding.etInputKm.getText().toString(), m = binding.etInputM.getText().toString();
        // If both fields are empty the result is empty, and if only one field is empty it is read
        // as 0. Example: K "12" with an empty M gives "K12+0" for type 0 or "12.0" for type 1.
        if (TextUtils.isEmpty(km) && TextUtils.isEmpty(m)) return "";
        if (TextUtils.isEmpty(km)) km = "0";
        if (TextUtils.isEmpty(m)) m = "0";
        if (type == 0)
            return "K" + km + "+" + m;
        else if (type == 1)
            return km + "." + m;
        return "桩号格式设置有误";
    }

    public void setTitle(String title) {
        if (binding == null) return;
        binding.tvTitle.setText(title);
    }

    private void setStart(boolean start) {
        if (binding == null) return;
        binding.tvStart.setVisibility(start ? VISIBLE : GONE);
    }

    /**
     * 设置右边文字内容
     *
     * @param text  文字内容
     * @param color 颜色
     */
    public void setRightText(String text, int color) {
        if (binding == null) return;
        binding.tvRight.setText(text);
        binding.tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        binding.tvRight.setTextColor(color);
    }

    //    获取桩号字符串的值 返回km和m的长度2字符串
//    格式 K12+123 12.123
    private String[] getZh(String zh) {
        // The input is lower-cased and every k is removed before splitting on +, so "K12+123"
        // becomes ["12", "123"]; "12.123" is split on the dot in the same way. Any other shape, or
        // a split that does not give exactly two parts, yields two empty strings, so the result
        // always has length 2.
        if (TextUtils.isEmpty(zh)) zh = "";
        zh = zh.toLowerCase();
        if (zh.startsWith("k")) {
            String[] zhArray = zh.replace("k", "").split("\\+");
            if (zhArray.length == 2) return zhArray;
        } else if (zh.contains(".")) {
            String[] zhArray = zh.split("\\.");
            if (zhArray.length == 2) return zhArray;
        }
        return new String[]{"", ""};
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setStart(enabled && start);
        if (binding == null) return;
        binding.etInputKm.setEnabled(enabled);
        binding.etInputM.setEnabled(enabled);
        // Disabling hides the right text, and enabling again does not show it; only another
        // setRightText call does.
        if (binding.tvRight.getVisibility() == VISIBLE && !enabled)
            binding.tvRight.setVisibility(GONE);
    }

    @Override
    public boolean isNeedCheck() {
        if (binding == null) return false;
        // The star is visible only when the form is enabled and show_start is set, so a disabled
        // form is not checked.
        return binding.tvStart.getVisibility() == VISIBLE;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public void setContent(String value) {
        setInputText(value);
    }

    @Override
    public String getContent() {
        return getInputText();
    }

    @Override
    public void clearContent() {
        setInputText("");
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    /**
     * 内容更改监听
     */
    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
