/*
 * Composes a list row from an inflated layout that holds a left-right child, a status label and a
 * spacer view. The constructor reads three CustomItem attributes, inflates the layout into this
 * FrameLayout and binds its first child. It then feeds the attribute values through the same
 * public setters callers use later. Every setter works through that one binding, and setStatus
 * applies string colours only when they pass the format check.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemLeftRightWithStatusBinding;

public class CustomItemLeftRightWithStatus extends FrameLayout {

    private final LayoutCustomItemLeftRightWithStatusBinding binding;

    public CustomItemLeftRightWithStatus(@NonNull Context context) {
        this(context, null);
    }

    public CustomItemLeftRightWithStatus(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemLeftRightWithStatus(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read and the TypedArray recycled before inflating.
        // custom_item_over_length defaults to 0, and item_marginTop defaults to 0 pixels, which
        // leaves the spacer's layout height untouched.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        int leftOverLength = typedArray.getInt(R.styleable.CustomItem_custom_item_over_length, 0);
        String leftRightTitle = typedArray.getString(R.styleable.CustomItem_item_left_right_title);
        int marginTop = typedArray.getDimensionPixelSize(R.styleable.CustomItem_item_marginTop, 0);
        typedArray.recycle();

        // With attachToRoot true, inflate returns this FrameLayout itself, so child 0 is the
        // layout's top view, which the generated binding needs as its root.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_item_left_right_with_status, this, true);
        binding = LayoutCustomItemLeftRightWithStatusBinding.bind(rootView.getChildAt(0));
        binding.leftRight.setTitle(leftRightTitle);
        setContentOverLength(leftOverLength);
        setViewHeight(marginTop);
    }

    public void setLeftRightTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.leftRight.setTitle(title);
    }

    public void setLeftRightContent(String content) {
        if (binding == null) {
            return;
        }
        binding.leftRight.setContent(content);
    }

    public void setLeftRightVisibility(boolean visibility) {
        if (binding == null) {
            return;
        }
        binding.leftRight.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setLeftRightContentImg(int imgRes, View.OnClickListener listener) {
        if (binding == null) {
            return;
        }
        binding.leftRight.setContentImg(imgRes);
        binding.leftRight.setContentImgClickListener(listener);
    }

    /**
     * A null or empty title hides the label. Each colour is applied only when isColorCorrect
     * passes, so a badly shaped string keeps the previous colour instead of reaching
     * Color.parseColor. Example: ("Done", "#FF0000", null) gives a red background and leaves the
     * text colour as it was.
     */
    public void setStatus(String title, String bgColor, String textColor) {
        if (binding == null) {
            return;
        }
        binding.status.setText(title);
        if (isColorCorrect(bgColor)) {
            binding.status.setBackgroundColor(Color.parseColor(bgColor));
        }
        if (isColorCorrect(textColor)) {
            binding.status.setTextColor(Color.parseColor(textColor));
        }
        binding.status.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setContentOverLength(int type) {
        if (binding == null) {
            return;
        }
        binding.leftRight.setContentOverLength(type);
    }

    /**
     * Accepts only '#' followed by 6 or 8 characters, the #RRGGBB and #AARRGGBB lengths. For
     * example "#1D2129" has length 7 and passes, while "1D2129" has no '#' and fails.
     */
    private boolean isColorCorrect(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }

        if (color.startsWith("#") && (color.length() == 7 || color.length() == 9)) {
            return true;
        }

        return false;
    }

    /**
     * Despite the parameter name, the value becomes the spacer view's height in pixels. Zero or
     * negative is ignored, as is a view with no layout params, and reassigning the params requests
     * a new layout pass.
     */
    public void setViewHeight(int marginTop) {
        if (binding != null && marginTop > 0) {
            ViewGroup.LayoutParams lineParams = binding.view.getLayoutParams();
            if (lineParams != null) {
                lineParams.height = marginTop;
                binding.view.setLayoutParams(lineParams);
            }
        }
    }

}
