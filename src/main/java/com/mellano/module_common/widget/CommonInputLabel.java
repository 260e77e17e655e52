/*
 * Shows a labelled form row in one of two modes fixed by cil_type. Type 0 shows an editable field;
 * any other value shows a selection row whose text is set from code. In the selection row the hint
 * doubles as placeholder text in the hint colour, and getInputText maps it back to "". Both modes
 * report text to the optional listener: typing in the edit field, and setInputText in the
 * selection row. Title text, width and gravity come from attributes.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutCommonInputLabelBinding;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;

public class CommonInputLabel extends FrameLayout implements ICommonInputView {

    private final LayoutCommonInputLabelBinding binding;

    /**
     * Fixed at construction: 0 shows the edit field, any other value shows the selection row,
     * though setInputClickListener acts only for 1.
     */
    private final int type;// 0 EditText 1 TextView
    private final String hint;
    /**
     * ARGB colours for the placeholder compared with chosen text in the selection row.
     */
    private static final int COLOR_HINT = 0xFFBBBBC3;
    private static final int COLOR_INPUT = 0xFF282831;

    public CommonInputLabel(@NonNull Context context) {
        this(context, null);
    }

    public CommonInputLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputLabel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonInputLabel);

        type = array.getInt(R.styleable.CommonInputLabel_cil_type, 0);

        String title = array.getString(R.styleable.CommonInputLabel_cil_title);
        // WRAP_CONTENT when unset, otherwise a width in pixels applied to the title.
        int titleWidth = array.getDimensionPixelSize(R.styleable.CommonInputLabel_cil_title_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int titleGravity = array.getInt(R.styleable.CommonInputLabel_cil_title_gravity, 0);

        hint = array.getString(R.styleable.CommonInputLabel_cil_hint);

        int inputType = array.getInt(R.styleable.CommonInputLabel_android_inputType, InputType.TYPE_CLASS_TEXT);

        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.layout_common_input_label, this, true);

        binding = LayoutCommonInputLabelBinding.bind(parent.getChildAt(0));

        binding.tvTitle.setText(title);

        // Maps 0, 1 and 2 to start, center and end; any other value keeps START, and vertical
        // centring is always added.
        int gravity = Gravity.START;
        switch (titleGravity) {
            case 0:
                gravity = Gravity.START;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.END;
                break;
        }

        gravity = gravity | Gravity.CENTER_VERTICAL;
        binding.tvTitle.setGravity(gravity);
        ViewUtils.setWidth(binding.tvTitle, titleWidth);

        binding.etInput.setInputType(inputType);

        // Both are hidden first and only the one for this type is shown; setInputText checks that
        // visibility before writing.
        binding.etInput.setVisibility(GONE);
        binding.llSelect.setVisibility(GONE);

        if (type==0) {

            binding.etInput.setVisibility(VISIBLE);

            binding.etInput.setInputType(inputType);
            binding.etInput.setHint(hint);

            binding.etInput.addTextChangedListener(new EditTextTextWatcher(s -> {
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(getInputText());
                }
            }));

        } else {

            binding.llSelect.setVisibility(VISIBLE);

            // The hint starts as placeholder text; it may be null when cil_hint is absent.
            binding.tvSelect.setText(hint);
            binding.tvSelect.setTextColor(COLOR_HINT);
        }

    }

    private OnTextChangedListener onTextChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void setOnEditInputFilters(InputFilter ...inputFilter) {
        binding.etInput.setFilters(inputFilter);
    }

    @Override
    public void setInputText(String text) {
        // In edit mode the listener is reached through the text watcher rather than called here.
        if (type==0) {
            if (binding.etInput.getVisibility()==VISIBLE) {
                binding.etInput.setText(text);
                binding.etInput.setSelection(binding.etInput.getText().length());
            }
        } else {
            if (binding.llSelect.getVisibility()==VISIBLE) {
                // Empty or null text restores the placeholder. The listener is called directly
                // because no watcher sits on the selection text.
                if (TextUtils.isEmpty(text)) {
                    binding.tvSelect.setText(hint);
                    binding.tvSelect.setTextColor(COLOR_HINT);
                } else {
                    binding.tvSelect.setText(text);
                    binding.tvSelect.setTextColor(COLOR_INPUT);
                }

                if (onTextChangedListener != null) {
                    // Reports "" while the placeholder is shown.
                    onTextChangedListener.onTextChanged(getInputText());
                }
            }
        }
    }

    @Override
    public String getInputText() {

        if (type==0) {
            return binding.etInput.getText().toString();
        }

        String temp = binding.tvSelect.getText().toString();
        // Chosen text that exactly equals the hint cannot be told from the placeholder, so it also
        // returns "".
        if (TextUtils.equals(temp, hint)) {
            return "";
        }

        return temp;
    }

    /**
     * Has no effect unless type is 1.
     */
    public void setInputClickListener(OnClickListener listener) {
        if (type==1) {
            binding.llSelect.setOnClickListener(listener);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (type==0) {
            binding.etInput.setEnabled(enabled);
        } else {
            binding.llSelect.setEnabled(enabled);
        }

    }

    @Override
    public String getHint() {
        // Null when cil_hint was not set.
        return hint;
    }

    /**
     * In selection mode this field is GONE.
     */
    public EditText getEtInputView() {
        return binding.etInput;
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
