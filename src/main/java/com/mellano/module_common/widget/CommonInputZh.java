/*
 * Edits a value of the form K<km>+<m> through two text fields, etInputKm and etInputM, and exposes
 * it as one string. The constructor reads title text, width and gravity from XML attributes,
 * inflates the layout and wires both fields so that any edit reports the combined value from
 * getInputText to the optional OnTextChangedListener. setInputText works the other way: splitZh
 * breaks a K-prefixed or dotted string into two parts that fill the fields. isZhEmpty re-reads
 * getInputText and treats the value as empty unless both parts parse above zero.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutCommonInputZhBinding;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.view.widget.view.edittext.CustomDigitsInputFilter;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;

import java.util.Locale;

/**
 * ClassName: CommonInputZh
 * Description:桩号输入框
 */
public class CommonInputZh extends FrameLayout implements ICommonInputView {
    private final LayoutCommonInputZhBinding binding;
    /**
     * Optional; while null, edits are not reported.
     */
    private OnTextChangedListener onTextChangedListener;

    public CommonInputZh(@NonNull Context context) {
        this(context, null);
    }

    public CommonInputZh(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputZh(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Absent attributes fall back to WRAP_CONTENT width, gravity code 0 and no title; the
        // TypedArray is recycled as soon as they are read.
        TypedArray tt = context.obtainStyledAttributes(attrs, R.styleable.CommonInputZh);
        int mTitleWidth = tt.getDimensionPixelSize(R.styleable.CommonInputZh_ciz_title_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int titleGravity = tt.getInt(R.styleable.CommonInputZh_ciz_title_gravity, 0);
        String mTitle = tt.getString(R.styleable.CommonInputZh_ciz_title);
        tt.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this FrameLayout, then binds the layout's first child rather than the
        // returned root, which is this view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_common_input_zh, this, true);
        View view = rootView.getChildAt(0);
        binding = LayoutCommonInputZhBinding.bind(view);

        ViewUtils.setWidth(binding.tvTitle, mTitleWidth);
        // Gravity codes: 1 gives CENTER_HORIZONTAL, 2 gives END, and 0 or any other value gives
        // START; each is combined with CENTER_VERTICAL, so code 2 yields END | CENTER_VERTICAL.
        int gravity;
        switch (titleGravity) {
            case 1:
                gravity = Gravity.CENTER_HORIZONTAL;
                break;

            case 2:
                gravity = Gravity.END;
                break;

            case 0:
            default:
                gravity = Gravity.START;
        }
        int finalGravity = gravity | Gravity.CENTER_VERTICAL;
        binding.tvTitle.setGravity(finalGravity);

        // An empty or missing title attribute keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mTitle)) {
            binding.tvTitle.setText(mTitle);
        }

        // Both fields react the same way: whichever one changes, the listener receives the whole
        // combined value, not just the edited part.
        binding.etInputKm.addTextChangedListener(new EditTextTextWatcher(s -> {
            if (onTextChangedListener != null) {
                onTextChangedListener.onTextChanged(getInputText());
            }
        }));

        binding.etInputM.addTextChangedListener(new EditTextTextWatcher(s -> {
            if (onTextChangedListener != null) {
                onTextChangedListener.onTextChanged(getInputText());
            }
        }));

        // setFilters replaces any filters the layout declares for etInputM with a single
        // CustomDigitsInputFilter built with 3 and 3.
        binding.etInputM.setFilters(new InputFilter[]{new CustomDigitsInputFilter(3, 3)});

    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    /**
     * Empty input, or anything that splitZh does not split into exactly two parts, clears both
     * fields.
     */
    @Override
    public void setInputText(String zh) {
        if (StringUtils.isEmpty(zh)) {
            binding.etInputKm.setText("");
            binding.etInputM.setText("");
        } else {
            String[] zhs = splitZh(zh);
            if (zhs.length == 2) {
                String km = zhs[0];
                // Removes one leading k or K left in the first part, e.g. "k12.5" splits into
                // "k12" and "5" and ends up as 12 and 5.
                if (km.toLowerCase(Locale.ROOT).startsWith("k")) {
                    km = zhs[0].substring(1);
                }
                binding.etInputKm.setText(km);
                binding.etInputM.setText(zhs[1]);

                // Places each cursor after the text just set.
                binding.etInputKm.setSelection(binding.etInputKm.getText().length());
                binding.etInputM.setSelection(binding.etInputM.getText().length());
            } else {
                binding.etInputKm.setText("");
                binding.etInputM.setText("");
            }
        }
    }

    /**
     * Never returns null. "K12+345" gives ["12", "345"], "12.345" gives ["12", "345"], and
     * anything else, including null or empty, gives ["", ""].
     */
    public static String[] splitZh(String zh) {
        if (StringUtils.isEmpty(zh)) {
            zh = "";
        }
        String[] zhs;
        // Only an uppercase K selects the plus form. String.split drops trailing empty parts, so
        // "K12+" and "K12" yield one element and are padded to ["12", ""].
        if (zh.startsWith("K")) {
            zhs = zh.substring(1).split("\\+");
            if (zhs.length < 2) {
                String km = zhs.length > 0 ? zhs[0] : "";
                zhs = new String[]{km, ""};
            }
        } else if (zh.contains(".")) {
            zhs = zh.split("\\.");
            if (zhs.length < 2) {
                String km = zhs.length > 0 ? zhs[0] : "";
                zhs = new String[]{km, ""};
            }
            String m = zhs[1];
            // A second part longer than three characters becomes three digits plus a fraction:
            // "12.3456" builds target "345.6" from the first three characters and at most the next
            // three, which StringUtils.getRoundUp then rounds with 2 before
            // getStringRemoveDecimalPoint removes the point.
            if (m.length() > 3) {
                String first = m.substring(0, 3);
                String last = m.substring(3, Math.min(m.length(), 6));
                String target = first + "." + last;
                String round = StringUtils.getRoundUp(target, 2);
                m = StringUtils.getStringRemoveDecimalPoint(round);
                zhs[1] = m;
            }
        } else {
            zhs = new String[]{"", ""};
        }
        return zhs;
    }

    /**
     * Always K-prefixed and never empty: an empty field becomes "0", so two empty fields give
     * "K0+0".
     */
    @Override
    public String getInputText() {
        String km = binding.etInputKm.getText().toString();
        String m = binding.etInputM.getText().toString();
        return "K" + (StringUtils.isEmpty(km) ? "0" : km) + "+" + (StringUtils.isEmpty(m) ? "0" : m);
    }

    /**
     * Returns false only when both parts parse through StringUtils.getIntByString to more than
     * zero: "K3+120" gives false, while "K0+50" and "K3+0" give true.
     */
    public boolean isZhEmpty() {
        boolean result = true;
        String zh = getInputText();
        if (!StringUtils.isEmpty(zh)) {
            String zhLow = zh.toLowerCase();
            if ("k0+0".equals(zhLow)) {
                result = true;
            } else if ("0.0".equals(zhLow)) {
                result = true;
            } else {
                // getInputText always starts with K, so this branch decides the result; a split
                // that does not give exactly two parts leaves the initial true.
                if (zhLow.startsWith("k")) {
                    String[] zhs = zhLow.substring(1).split("\\+");
                    if (zhs.length == 2) {
                        int km = StringUtils.getIntByString(zhs[0]);
                        if (km <= 0) {
                            result = true;
                        } else {
                            int m = StringUtils.getIntByString(zhs[1]);
                            if (m <= 0) {
                                result = true;
                            } else {
                                result = false;
                            }
                        }
                    }
                } else {
                    if (zhLow.contains(".")) {
                        String[] zhs = zhLow.split("\\.");
                        if (zhs.length == 2) {
                            int km = StringUtils.getIntByString(zhs[0]);
                            if (km <= 0) {
                                result = true;
                            } else {
                                int m = StringUtils.getIntByString(zhs[1]);
                                if (m <= 0) {
                                    result = true;
                                } else {
                                    result = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Passes the enabled state on to both fields as well.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.etInputKm.setEnabled(enabled);
        binding.etInputM.setEnabled(enabled);
    }

    @Override
    public String getHint() {
        return "请输入桩号";
    }

    /**
     * Receives the combined K...+... string after every edit in either field.
     */
    public interface OnTextChangedListener {
        void onTextChanged(String zh);
    }
}
