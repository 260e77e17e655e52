/*
 * A multi-line input row with a title, an optional subtitle, a required star and a live
 * "count/max" counter. It reads the same CustomForm attribute set as CustomForm, with max length
 * defaulting to 200, inflates its layout into itself and then attaches one watcher that refreshes
 * the counter and forwards each change to the optional OnTextChangedListener. As in CustomForm,
 * required state is read from the star's visibility.
 */
package com.peldavio.app.view.widget.view_group.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;
import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormDetailsBinding;

import java.util.Locale;

public class CustomFormDetails extends FrameLayout implements ICustomForm {

    private final boolean start;
    /**
     * Fixed at construction: a value of 0 or more becomes a hard LengthFilter and the counter's
     * denominator, while a negative value leaves input unlimited and hides the counter.
     */
    private final int maxLength;
    private final LayoutCustomFormDetailsBinding binding;
    /**
     * Read once from attributes and never changed; null when no hint attribute is set.
     */
    private final String hint;
    private OnTextChangedListener onTextChangedListener;

    public CustomFormDetails(Context context) {
        this(context, null);
    }

    public CustomFormDetails(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFormDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);
        String title = a.getString(R.styleable.CustomForm_custom_form_title);
        String subtitle = a.getString(R.styleable.CustomForm_custom_form_subtitle);
        this.hint = a.getString(R.styleable.CustomForm_custom_form_hint);
        this.maxLength = a.getInt(R.styleable.CustomForm_custom_form_right_max_length, 200);
        start = a.getBoolean(R.styleable.CustomForm_custom_form_show_start, true);
        boolean noInput = a.getBoolean(R.styleable.CustomForm_custom_form_default_no_input, false);
        a.recycle();

        binding = LayoutCustomFormDetailsBinding.bind(((ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_form_details, this, true)).getChildAt(0));
        setTitle(title != null ? title : "");
        setSubtitle(subtitle != null ? subtitle : "");
        // With the default limit this shows "0/200" before any text exists; maxLength is already
        // assigned at this point, so the denominator is correct.
        setCount("");
        setStart(start);
        if (noInput) {
            setEnabled(false);
        }
        binding.etInput.setHint(hint);
        // Unlike CustomForm, nothing here holds back onTextChangedListener for text that is set in
        // code.
        binding.etInput.addTextChangedListener(new EditTextTextWatcher(s -> {
            setCount(s);
            if (onTextChangedListener != null) {
                onTextChangedListener.onTextChanged(s);
            }
        }));
        // Zero is also accepted here, giving LengthFilter(0), which blocks all typing.
        if (maxLength >= 0) {
            binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            binding.tvCounter.setVisibility(GONE);
        }
    }

    public void setInputText(String inputText) {
        if (null == binding) {
            return;
        }
        // The counter is updated from the raw string before setText applies the length filter, so
        // it can receive text longer than the limit.
        setCount(inputText);
        binding.etInput.setText(inputText);
    }

    public String getInputText() {
        return null == binding ? "" : binding.etInput.getText().toString();
    }

    /**
     * @param title 标题
     */
    public void setTitle(String title) {
        if (null == binding) {
            return;
        }
        binding.tvTitle.setText(title);
    }

    /**
     * @param subtitle 副标题
     */
    public void setSubtitle(String subtitle) {
        if (null == binding) {
            return;
        }
        binding.tvSubtitle.setText(subtitle);
        if (TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.setVisibility(GONE);
        } else {
            binding.tvSubtitle.setVisibility(VISIBLE);
        }
    }

    private void setCount(String content) {
        if (null == binding) {
            return;
        }
        int count = 0;
        if (!TextUtils.isEmpty(content)) {
            count = content.length();
        }
        // The clamp keeps the counter within the limit; for example, a 250-character string with
        // max 200 reads "200/200".
        if (count > maxLength) {
            count = maxLength;
        }
        binding.tvCounter.setText(formatString(count + "/", String.valueOf(maxLength)));
    }

    /**
     * @param show 是否显示必须标识
     */
    public void setStart(boolean show) {
        if (null == binding) {
            return;
        }
        binding.tvStart.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The star returns on enable only if show_start allowed it, so a disabled details row is
        // not required according to isNeedCheck.
        setStart(enabled && start);
        if (null == binding) {
            return;
        }
        binding.etInput.setEnabled(enabled);
    }

    /**
     * 是否需要检查此数据(是否填写)
     *
     * @return true 代表此选项是必填项目
     */
    @Override
    public boolean isNeedCheck() {
        return null != binding && binding.tvStart.getVisibility() == VISIBLE;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public void setContent(String content) {
        // Calls setInputText directly, with no silent path like the one in CustomForm.setContent.
        setInputText(content);
    }

    @Override
    public String getContent() {
        return getInputText();
    }

    @Override
    public void clearContent() {
        setInputText("");
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    /**
     * 格式化字符串
     */
    private String formatString(String before, String after) {
        if (TextUtils.isEmpty(before)) {
            return "";
        } else {
            // before is concatenated into the format pattern, so count 5 and max 200 give the
            // pattern "5/%s" and the result "5/200". Locale.CHINA keeps the formatting independent
            // of the device locale.
            return String.format(Locale.CHINA, before + "%s", after);
        }
    }
}
