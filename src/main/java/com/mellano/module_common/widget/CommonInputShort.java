/*
 * A titled form row that works either as a text field (cis_type 0, or 2 with an extra clickable
 * llInput area) or as a read-only selection label (any other type), fixed once in the constructor.
 * setInputText, getInputText, setEnabled and setHint branch on that type to reach the EditText or
 * the label. Text changes reach OnTextChangedListener from the text watcher in field mode, and
 * from setInputText in selection mode. In selection mode the hint itself is shown as placeholder
 * text in the label, so a label equal to the hint counts as empty.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutCommonInputShortBinding;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;

public class CommonInputShort extends FrameLayout implements ICommonInputView {

    private final LayoutCommonInputShortBinding binding;
    private final int type;
    /**
     * Cleared by setInputText(content, false) so that the watcher skips the change it causes. The
     * watcher sets it back 500 ms later.
     */
    private boolean monitor = true;
    private String hint;
    /**
     * Label colours in selection mode: the hint colour while the placeholder shows, the input
     * colour once a value is set.
     */
    private static final int COLOR_HINT = 0xFFBBBBC3;
    private static final int COLOR_INPUT = 0xFF282831;

    public CommonInputShort(Context context) {
        this(context, null);
    }

    public CommonInputShort(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputShort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CommonInputShort);
        type = t.getInt(R.styleable.CommonInputShort_cis_type, 0);
        int selectIcon = t.getResourceId(R.styleable.CommonInputShort_cis_select_icon, 0);
        String title = t.getString(R.styleable.CommonInputShort_cis_title);
        String subtitle = t.getString(R.styleable.CommonInputShort_cis_subtitle);
        int titleIcon = t.getResourceId(R.styleable.CommonInputShort_cis_title_icon, 0);
        hint = t.getString(R.styleable.CommonInputShort_cis_hint);
        int inputType = t.getInt(R.styleable.CommonInputShort_android_inputType, InputType.TYPE_CLASS_TEXT);
        t.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.layout_common_input_short, this, true);
        View childAt = group.getChildAt(0);
        binding = LayoutCommonInputShortBinding.bind(childAt);
        setTitle(title == null ? "" : title);
        setSubtitle(subtitle == null ? "" : subtitle);

        if (titleIcon != 0) {
            binding.ivTitleIcon.setImageResource(titleIcon);
        }

        // Both areas start hidden, and the type decides which one is shown.
        binding.etInput.setVisibility(View.GONE);
        binding.llSelect.setVisibility(View.GONE);
        if (type == 0 || type == 2) {// 输入框
            binding.etInput.setVisibility(View.VISIBLE);
            binding.etInput.setInputType(inputType);
            binding.etInput.setHint(hint);
            EditTextTextWatcher watcher = new EditTextTextWatcher(editable -> {
                // Example: setInputText("abc", false) clears monitor, setText fires this watcher,
                // the listener is skipped and monitor returns to true after 500 ms. Edits made
                // inside that window are not reported either.
                if (!monitor) {
                    binding.etInput.postDelayed(() -> monitor = true, 500);
                } else if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(editable);
                }
            });
            binding.etInput.addTextChangedListener(watcher);

            // Type 2 also shows llInput, the only area setInputClickListener attaches to.
            binding.llInput.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        } else {// 选择框
            binding.ivSelect.setImageResource(selectIcon);
            // An unset icon attribute reads as 0, so the icon view is hidden.
            if (selectIcon <= 0) {
                binding.ivSelect.setVisibility(View.GONE);
            } else {
                binding.ivSelect.setVisibility(View.VISIBLE);
            }
            binding.llSelect.setVisibility(View.VISIBLE);
            binding.tvSelect.setText(hint);
            binding.tvSelect.setTextColor(COLOR_HINT);
        }
    }

    private OnTextChangedListener onTextChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(String content);

        default void onSelect() {

        }
    }

    public void setTitleIconEnable(boolean isEnable) {
        binding.ivTitleIcon.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setInputText(String content) {
        setInputText(content, true);
    }

    public void setInputText(String content, boolean monitor) {
        if (type == 0 || type == 2) {//输入
            if (binding.etInput.getVisibility() != View.VISIBLE) {
                return;
            }
            this.monitor = monitor;
            binding.etInput.setText(content);
            int length = 0;
            if (!StringUtils.isEmpty(content)) {
                length = content.length();
            }
            // Puts the cursor after the new text. Null or empty content gives position 0.
            binding.etInput.setSelection(length);
        } else {//不可编辑
            if (binding.llSelect.getVisibility() != View.VISIBLE) {
                return;
            }
            // Empty content brings back the placeholder. The listener is called here directly
            // because selection mode has no text watcher.
            if (TextUtils.isEmpty(content)) {
                binding.tvSelect.setText(hint);
                binding.tvSelect.setTextColor(COLOR_HINT);
            } else {
                binding.tvSelect.setText(content);
                binding.tvSelect.setTextColor(COLOR_INPUT);
            }
            if (onTextChangedListener != null) {
                onTextChangedListener.onTextChanged(content);
            }
        }
    }

    @Override
    public String getInputText() {
        if (type == 0 || type == 2) {
            return binding.etInput.getText().toString();
        }
        String text = binding.tvSelect.getText().toString();
        // A label equal to the hint is the placeholder and reads as empty, so a chosen value whose
        // text matches the hint also reads as empty.
        if (TextUtils.equals(text, hint)) {
            return "";
        }
        return text;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (type == 0 || type == 2) {
            binding.etInput.setEnabled(enabled);
        } else {
            binding.llSelect.setEnabled(enabled);
            // A disabled selection row hides its arrow.
            binding.arrowSelect.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setHint(String hint) {
        // The current value is read before the hint changes, because getInputText compares against
        // the old hint. Example: with the old placeholder showing, the value reads as empty, and
        // the label is redrawn with the new hint. In selection mode this also calls onTextChanged.
        String inputText = getInputText();
        this.hint = hint;
        if (type == 0 || type == 2) {
            binding.etInput.setHint(hint);
        } else {
            setInputText(inputText);
        }
    }

    @Override
    public String getHint() {
        return hint;
    }

    public void setInputClickListener(OnClickListener clickListener) {
        // Only type 2 shows llInput, so other types ignore the listener.
        if (type != 2) {
            return;
        }
        binding.llInput.setOnClickListener(clickListener);
    }

    public void setOnTitleClickListener(OnClickListener onTitleClickListener) {
        binding.tvTitle.setOnClickListener(onTitleClickListener);
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public String getTitle() {
        return binding.tvTitle.getText().toString();
    }

    public void setSubtitle(String subtitle) {
        binding.tvSubtitle.setText(subtitle);
        // An empty subtitle is set to GONE so its view takes no space in the row.
        if (StringUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.setVisibility(View.GONE);
        } else {
            binding.tvSubtitle.setVisibility(View.VISIBLE);
        }
    }

    public String getSubtitle() {
        return binding.tvSubtitle.getText().toString();
    }
}
