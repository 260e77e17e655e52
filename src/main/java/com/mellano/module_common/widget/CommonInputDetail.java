/*
 * Provides a titled text input with an optional "length/max" counter. android:maxLength both caps
 * typing through a LengthFilter and drives the counter. A text watcher updates the counter and
 * forwards the text to the optional listener. Without maxLength (-1) the counter is hidden and
 * input is uncapped. setInputText can place text longer than the cap by lifting the filter for a
 * moment. getHint returns the cid_attention text, not the hint shown in the box.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutCommonInputDetailBinding;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;

public class CommonInputDetail extends FrameLayout implements ICommonInputView {

    private final LayoutCommonInputDetailBinding binding;

    /**
     * This is -1 when android:maxLength is unset; any value of 0 or more enables the length filter
     * and the counter.
     */
    private int maxLength;
    /**
     * Text from cid_attention, returned by getHint; it is separate from the hint shown in the
     * input box.
     */
    private String attention;

    public CommonInputDetail(@NonNull Context context) {
        this(context, null);
    }

    public CommonInputDetail(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputDetail(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonInputDetail);


        /*
          标题
         */
        String detailTitle = array.getString(R.styleable.CommonInputDetail_cid_title);


        /*
          副标题
         */
        String detailSubTitle = array.getString(R.styleable.CommonInputDetail_cid_subtitle);

        /*
          输入框
         */
        String detailHint = array.getString(R.styleable.CommonInputDetail_cid_hint);
        attention = array.getString(R.styleable.CommonInputDetail_cid_attention);

        // 最大长度
        maxLength = array.getInt(R.styleable.CommonInputDetail_android_maxLength, -1);

        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.layout_common_input_detail, this, true);

        // Inflating with attachToRoot true returns this view, so the layout root is child 0.
        binding = LayoutCommonInputDetailBinding.bind(parent.getChildAt(0));

        binding.tvTitle.setText(detailTitle);
        binding.tvSubtitle.setText(detailSubTitle);

        // With maxLength 20 this starts at "0/20"; with -1 the counter is hidden further down.
        binding.tvCounter.setText("0/" + maxLength);

        // The counter uses the current length, e.g. 5 characters with maxLength 20 shows "5/20".
        binding.etInput.addTextChangedListener(new EditTextTextWatcher(s -> {
            String text = s.length() + "/" + maxLength;
            binding.tvCounter.setText(text);

            if (onTextChangedListener != null) {
                onTextChangedListener.onTextChanged(getInputText());
            }
        }));

        binding.etInput.setHint(detailHint);

        // A maxLength of 0 still installs a filter, so nothing can be typed.
        if (maxLength >= 0) {
            binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            binding.tvCounter.setVisibility(GONE);
        }


    }

    /**
     * May be null; each call site checks it before use.
     */
    private OnTextChangedListener onTextChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    @Override
    public void setInputText(String text) {
        // Null is written as empty text.
        String temp = (text==null)? "" : text;

        int maxLen = getMaxLength();
        if (maxLen!=-1) {

            if (temp.length() > maxLen) {

                // The cap filter would truncate text longer than maxLen, so an unlimited filter is
                // swapped in for setText and the cap is restored afterwards. For example, 25
                // characters under a cap of 20 stay in place, the counter reads "25/20", and
                // typing can then only delete.
                binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                binding.etInput.setText(temp);
                // Puts the cursor after the last character.
                binding.etInput.setSelection(binding.etInput.getText().length());
                binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});

            } else {

                binding.etInput.setText(temp);
                binding.etInput.setSelection(binding.etInput.getText().length());
            }

        } else {

            binding.etInput.setText(temp);
            binding.etInput.setSelection(binding.etInput.getText().length());
        }
    }

    @Override
    public String getInputText() {
        return binding.etInput.getText().toString();
    }

    public void setHint(String hint) {
        binding.etInput.setHint(hint);
    }

    @Override
    public String getHint() {
        // Returns "" when cid_attention was not set.
        return attention==null ? "" : attention;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        binding.etInput.setEnabled(enabled);

        // The counter shows only when the view is enabled and a cap exists; INVISIBLE keeps its
        // space, unlike the GONE set in the constructor.
        if (maxLength>=0) {
            binding.tvCounter.setVisibility(enabled ? VISIBLE : INVISIBLE);
        } else {
            binding.tvCounter.setVisibility(INVISIBLE);
        }
    }

    /**
     * Receives the full current text after each change.
     */
    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
