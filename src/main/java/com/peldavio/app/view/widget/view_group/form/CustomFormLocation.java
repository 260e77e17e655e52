/*
 * Shows a location-picking form row with a title, an optional subtitle, a required star, a
 * tappable location text and a right icon, all inflated into this frame and reached through a view
 * binding. The constructor reads the shared CustomForm attributes, fills in defaults and passes
 * each value through the public setters, which callers can also use later. The location text is
 * for display only: callers attach a click listener to it, write it with setContent and read it
 * back with getInputText.
 */
package com.peldavio.app.view.widget.view_group.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomFormLocationBinding;

/**
 * 位置选择表单组
 */
public class CustomFormLocation extends FrameLayout {

    private final LayoutCustomFormLocationBinding binding;

    public CustomFormLocation(@NonNull Context context) {
        this(context, null);
    }

    public CustomFormLocation(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFormLocation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the other form rows, the star defaults to hidden here (show_start false), and a
        // missing right icon falls back to the bundled location drawable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomForm);
        String title = typedArray.getString(R.styleable.CustomForm_custom_form_title);
        String subtitle = typedArray.getString(R.styleable.CustomForm_custom_form_subtitle);
        String content = typedArray.getString(R.styleable.CustomForm_custom_form_content);
        boolean mStart = typedArray.getBoolean(R.styleable.CustomForm_custom_form_show_start, false);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.CustomForm_custom_form_right_icon);
        if (rightIcon == null)
            rightIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_item_location, null);
        typedArray.recycle();
        // With attachToRoot true, inflate returns this frame itself, so child 0 is the layout's
        // root view that the binding is bound to.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_form_location, this, true);
        View view = viewGroup.getChildAt(0);
        binding = LayoutCustomFormLocationBinding.bind(view);

        setTitle(title == null ? "" : title);
        setSubtitle(subtitle == null ? "" : subtitle);
        // Without a content attribute, the placeholder prompt is stored as real text, so
        // getInputText returns that prompt until setContent replaces it.
        setContent(content == null ? "点击获取位置信息" : content);
        setStart(mStart);
        setRightImg(rightIcon);
    }

    public String getInputText() {
        if (binding == null) return "";
        return binding.tvLocation.getText().toString();
    }

    public void setTitle(String title) {
        if (binding == null) return;
        binding.tvTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        if (binding == null) return;
        binding.tvSubtitle.setText(subtitle);
        if (TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.setVisibility(View.GONE);
        } else {
            binding.tvSubtitle.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(String content) {
        if (binding == null) return;
        binding.tvLocation.setText(content);
    }

    /**
     * Only a string that starts with # and is 7 or 9 characters long (the #RRGGBB or #AARRGGBB
     * shape) is accepted. Otherwise the whole call is ignored, and the old toast text, visibility
     * and color stay as they were.
     */
    public void setToast(String toast, String toastColor) {
        if (binding == null) return;
        if (isColorCorrect(toastColor)) {
            binding.tvToast.setText(toast);
            binding.tvToast.setVisibility(TextUtils.isEmpty(toast) ? View.GONE : View.VISIBLE);
            binding.tvToast.setTextColor(Color.parseColor(toastColor));
        }
    }

    public void setStart(boolean start) {
        if (binding == null) return;
        binding.tvStart.setVisibility(start ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据背景选择器设置图标
     */
    public void setRightImg(Drawable rightIcon) {
        if (binding == null) return;
        if (rightIcon != null) binding.ivLocation.setBackground(rightIcon);
    }

    public void setLocationClickListener(View.OnClickListener clickListener) {
        if (binding == null) return;
        // A null listener is ignored, so a listener set earlier stays attached.
        if (clickListener != null) binding.tvLocation.setOnClickListener(clickListener);
    }

    private boolean isColorCorrect(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) return false;
        return colorStr.startsWith("#") && (colorStr.length() == 7 || colorStr.length() == 9);
    }

}
