/*
 * Shows a single text label whose text, color, size, bold style and right alignment come from the
 * CustomSelect XML attributes. The size attribute is read in pixels and converted to dp by px2dip,
 * because TextView.setTextSize(float) treats its argument as sp. With the default font scale, the
 * shown size therefore matches the dimension in the XML. The public setters can be called later to
 * change each property, except that bold can only be turned on.
 */
package com.peldavio.app.view.widget.view_group.select;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomLeftRightSelectBinding;

public class CustomLeftRightSelect extends FrameLayout {
    private final LayoutCustomLeftRightSelectBinding binding;

    public CustomLeftRightSelect(@NonNull Context context) {
        this(context, null);
    }

    public CustomLeftRightSelect(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLeftRightSelect(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default size resource in pixels, used when the attribute is absent.
        int defaultSize = context.getResources().getDimensionPixelSize(R.dimen.view_dp_16);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSelect);
        String text = typedArray.getString(R.styleable.CustomSelect_select_text);
        int color = typedArray.getColor(R.styleable.CustomSelect_select_text_color, Color.parseColor("#666666"));
        int textSize = typedArray.getDimensionPixelSize(R.styleable.CustomSelect_select_text_size, defaultSize);
        // For example, with a density of 3 a 48px size becomes 48 / 3 + 0.5 = 16.5, which is
        // truncated to 16.
        textSize = px2dip(context, textSize);
        boolean textBold = typedArray.getBoolean(R.styleable.CustomSelect_select_text_bold, false);
        boolean isAlignmentRight = typedArray.getBoolean(R.styleable.CustomSelect_select_layout_right, false);
        typedArray.recycle();

        View inflated = LayoutInflater.from(context).inflate(R.layout.layout_custom_left_right_select, this, true);
        binding = LayoutCustomLeftRightSelectBinding.bind(((ViewGroup) inflated).getChildAt(0));
        // RIGHT gravity is applied only when the attribute is true. Otherwise the layout keeps the
        // gravity set in its XML.
        if (isAlignmentRight) {
            binding.layout.setGravity(Gravity.RIGHT);
        }
        setTextTitle(text);
        setTextColor(color);
        setTextSize(textSize);
        if (textBold) {
            setTextBold();
        }
    }

    public void setTextTitle(String content) {
        if (null == binding) {
            return;
        }

        binding.textView.setText(content);
    }

    public void setTextColor(int color) {
        if (null == binding) {
            return;
        }

        binding.textView.setTextColor(color);
    }

    public void setTextSize(int size) {
        if (null == binding) {
            return;
        }

        binding.textView.setTextSize(size);
    }

    public void setTextBold() {
        if (null == binding) {
            return;
        }

        binding.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Dividing by density converts pixels to dp, and adding 0.5 before the int cast rounds
     * positive values to the nearest whole number. If the context, resources or metrics are null,
     * the pixel value is returned unchanged.
     */
    private int px2dip(Context context, int pxValue) {
        if (null == context) {
            return pxValue;
        }
        Resources resources = context.getResources();
        if (null == resources) {
            return pxValue;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (null == displayMetrics) {
            return pxValue;
        }
        return (int) (pxValue / displayMetrics.density + 0.5f);
    }
}
