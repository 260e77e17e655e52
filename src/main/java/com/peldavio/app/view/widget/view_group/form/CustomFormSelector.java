/*
 * Shows a titled form row with two choice items, left and right, of which at most one is selected.
 * The constructor reads the CustomForm styleable attributes and inflates and binds the layout. It
 * then wires each item's select callback to clear or force the other item and to pass both states
 * to an optional ICallback. The chosen item's content is read back through getSelector and
 * getContent. The required star is visible only when the form is enabled and show_start is set,
 * and isNeedCheck reads that visibility.
 */
package com.peldavio.app.view.widget.view_group.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavio.app.view.widget.view_group.form.api.ICustomForm;
import com.peldavio.app.view.widget.view_group.item.CustomItemWithSelect;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormSelectorBinding;

/**
 * 基础自定义选择表单框
 */
public class CustomFormSelector extends FrameLayout implements ICustomForm {
    public CustomFormSelector(@NonNull Context context) {
        this(context, null);
    }

    public CustomFormSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This field is final and set in the constructor, so the null checks below only matter for
     * calls made before it is assigned.
     */
    private final LayoutCustomFormSelectorBinding binding;
    private final String hint;
    /**
     * Holds the show_start attribute so that setEnabled can show the required star again after
     * disabling hid it.
     */
    private final boolean start;
    private ICallback callback;

    public CustomFormSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);
        String title = attributes.getString(R.styleable.CustomForm_custom_form_title);
        String subtitle = attributes.getString(R.styleable.CustomForm_custom_form_subtitle);
        hint = attributes.getString(R.styleable.CustomForm_custom_form_hint);
        String left = attributes.getString(R.styleable.CustomForm_custom_form_selector_left);
        String right = attributes.getString(R.styleable.CustomForm_custom_form_selector_right);
        boolean mustSelect = attributes.getBoolean(R.styleable.CustomForm_custom_form_selector_must_select, false);
        start = attributes.getBoolean(R.styleable.CustomForm_custom_form_show_start, true);
        boolean noInput = attributes.getBoolean(R.styleable.CustomForm_custom_form_default_no_input, false);
        attributes.recycle();
        // With attachToRoot true, inflate returns this FrameLayout itself, so child 0 is the root
        // of the inflated layout that the binding wraps.
        binding = LayoutCustomFormSelectorBinding.bind((((ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_form_selector, this, true)).getChildAt(0)));
        binding.left.setTitle(left);
        binding.left.setCallback(new CustomItemWithSelect.ICallback() {
            @Override
            public void onSelect(boolean select) {
                // Selecting left clears right, and with mustSelect, clearing left selects right so
                // that one item stays chosen. Example: with mustSelect on, the user unselects
                // left, right becomes selected, and the callback receives (false, true).
                if (select) binding.right.setSelect(false);
                if (mustSelect && !select) binding.right.setSelect(true);
                if (callback != null)
                    callback.onSelect(select, binding.right.isSelect());
            }
        });
        binding.right.setTitle(right);
        binding.right.setCallback(new CustomItemWithSelect.ICallback() {
            @Override
            public void onSelect(boolean select) {
                if (select) binding.left.setSelect(false);
                if (mustSelect && !select) binding.left.setSelect(true);
                if (callback != null)
                    callback.onSelect(binding.left.isSelect(), select);
            }
        });
        // Null attribute values become empty text, and an empty subtitle also hides its view.
        setTitle(title == null ? "" : title);
        setSubtitle(subtitle == null ? "" : subtitle);
        setStart(start);
//      设置内容可不可以编写
        setEnabled(!noInput);
    }

    /**
     * 设置选中项
     *
     * @param index 0代表左 1代表右
     */
    public void setSelector(int index) {
        // Any index other than 0 or 1, such as the -1 that clearContent passes, deselects both
        // items.
        if (binding == null) return;
        binding.left.setSelect(index == 0);
        binding.right.setSelect(index == 1);
    }

    public String getSelector() {
        if (binding == null) return "";
        // Left is checked first, so if both items are selected the left content wins; with neither
        // selected the result is empty.
        if (binding.left.isSelect()) return binding.left.getSelectContent();
        if (binding.right.isSelect()) return binding.right.getSelectContent();
        return "";
    }

    public void setTitle(String title) {
        if (binding == null) return;
        binding.tvTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        if (binding == null) return;
        binding.tvSubtitle.setText(subtitle);
        if (TextUtils.isEmpty(subtitle)) binding.tvSubtitle.setVisibility(GONE);
        else binding.tvSubtitle.setVisibility(VISIBLE);
    }

    private void setStart(boolean start) {
        if (binding == null) return;
        binding.tvStart.setVisibility(start ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // isNeedCheck reads this star's visibility, so a disabled form is not checked.
        setStart(enabled && start);
        if (binding == null) return;
        binding.left.setEditor(enabled);
        binding.right.setEditor(enabled);
    }

    @Override
    public boolean isNeedCheck() {
        if (binding == null) return false;
        return binding.tvStart.getVisibility() == VISIBLE;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public String getContent() {
        return getSelector();
    }

    @Override
    public void clearContent() {
        setSelector(-1);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * 选择之后回调
     */
    public interface ICallback {
        /**
         * 选定之后回调
         *
         * @param left  左边选择情况
         * @param right 右边选择情况
         */
        default void onSelect(boolean left, boolean right) {

        }
    }
}
