/*
 * Builds a labelled form field from layout_custom_input whose mode comes from the
 * custom_input_type attribute. Types 0 and 2 show an editable text field, and type 2 also shows
 * llEditorSelect beside it; any other value shows a tappable select row that uses tvSelect. The
 * type field is shared state: setInputText, getInputText, setDigits, setLength and
 * setEditorRightClickListener each read it at call time to choose which view to touch, or whether
 * to act at all. The constructor reads the attributes, inflates and binds the layout, then applies
 * each value through the public setters, so XML values and runtime calls take the same path.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavio.app.view.widget.view_group.input.api.ICustomInput;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomInputBinding;

public class CustomInput extends FrameLayout implements ICustomInput {
    private final LayoutCustomInputBinding binding;
    /**
     * Current mode: 0 and 2 mean editable, any other value means select. Only setType replaces it.
     */
    private int type;
    private String hint;
    /**
     * Read once from XML (default true) and never changed. setStart can later hide the star, but
     * isNeedCheck still returns this value.
     */
    private final boolean mustInput;

    public CustomInput(@NonNull Context context) {
        this(context, null);
    }

    public CustomInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomInput(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr goes only to the superclass, so these attributes are read from attrs alone.
        // The defaults below are type 0, max length 18 and mustInput true.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomInput);
        type = attributes.getInt(R.styleable.CustomInput_custom_input_type, 0);
        String title = attributes.getString(R.styleable.CustomInput_custom_input_title);
        hint = attributes.getString(R.styleable.CustomInput_custom_input_hint);
        String digits = attributes.getString(R.styleable.CustomInput_custom_input_digits);
        int maxLength = attributes.getInt(R.styleable.CustomInput_custom_input_max_length, 18);
        mustInput = attributes.getBoolean(R.styleable.CustomInput_custom_input_must_input, true);
        // Every value needed later has already been copied into locals or fields, so the array can
        // be recycled here.
        attributes.recycle();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so child 0 is the top view of
        // the inflated layout, which is what the binding is built on.
        ViewGroup layoutView = (ViewGroup) layoutInflater.inflate(R.layout.layout_custom_input, this, true);
        View childAt = layoutView.getChildAt(0);
        binding = LayoutCustomInputBinding.bind(childAt);
        setTitle(title == null ? "" : title);
        setStart(mustInput);
        // setType runs before setDigits and setLength because both of them only act in editor mode
        // and check type to decide.
        setType(type, hint);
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
     * 设置样式
     *
     * @param type int
     */
    public void setType(int type, String hint) {
        if (binding == null) {
            return;
        }
        // Digit and length limits are not reapplied here. After switching into editor mode, call
        // setDigits and setLength again.
        this.type = type;
        this.hint = hint;
        // Example: type 2 shows llEditor and llEditorSelect and hides llSelect; type 1 shows
        // llSelect and hides llEditor. The hint is set only on the view of the active mode.
        if (type == 0 || type == 2) {
            binding.llEditor.setVisibility(VISIBLE);
            binding.llSelect.setVisibility(GONE);
            binding.llEditorSelect.setVisibility(type == 2 ? VISIBLE : GONE);
            binding.inputEt.setHint(hint);
        } else {
            binding.llSelect.setVisibility(VISIBLE);
            binding.llEditor.setVisibility(GONE);
            binding.tvSelect.setHint(hint);
        }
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
        // The text goes only to the view of the current mode; switching type afterwards does not
        // carry it to the other view.
        if (type == 0 || type == 2) {
            binding.inputEt.setText(content);
        } else {
            binding.tvSelect.setText(content);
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
        // Both the edit field and tvSelect show this hint, and getHint returns it.
        binding.inputEt.setHint(hint);
        binding.tvSelect.setHint(hint);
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
        if (type == 0 || type == 2) {
            // Null or empty digits leave the current key listener in place. A set such as
            // "0123456789" limits typing to those characters. In select mode nothing happens.
            if (!TextUtils.isEmpty(digits))
                binding.inputEt.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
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
        // Select mode, or a length of 0 or less, leaves the filters as they are. Otherwise
        // setFilters replaces any earlier filters with one length limit; for example, 18 caps the
        // text at 18 characters.
        if ((type == 0 || type == 2) && length > 0) {
            binding.inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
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
        // Null or empty text hides the message row; any other text shows it.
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
        // Reads whichever view is active for the current type, so select mode returns the text
        // shown in tvSelect.
        return type == 0 || type == 2 ? binding.inputEt.getText().toString() : binding.tvSelect.getText().toString();
    }

    /**
     * 设置选择内容点击事件
     *
     * @param click OnClickListener
     */
    public void setSelectClickListener(OnClickListener click) {
        // A null listener is ignored, so this method cannot clear an existing listener.
        if (binding != null && click != null) {
            binding.llSelect.setOnClickListener(click);
        }
    }

    /**
     * 设置输入框右侧点击事件
     *
     * @param click OnClickListener
     */
    public void setEditorRightClickListener(OnClickListener click) {
        // Acts only when type is 2 at the time of the call, so set the type first and the listener
        // after it.
        if (binding != null && click != null && type == 2) {
            binding.llEditorSelect.setOnClickListener(click);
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
        return mustInput;
    }
}
