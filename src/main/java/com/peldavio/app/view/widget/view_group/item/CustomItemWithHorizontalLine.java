/*
 * Draws a title with a line child before and after it. The constructor reads the title text, its
 * colour and the line colour, each colour defaulting to #999999. It then applies them through
 * setTitle and setLine, which callers can use later.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemWithHorizontalLineBinding;

public class CustomItemWithHorizontalLine extends FrameLayout {

    private final LayoutCustomItemWithHorizontalLineBinding binding;

    public CustomItemWithHorizontalLine(@NonNull Context context) {
        this(context, null);
    }

    public CustomItemWithHorizontalLine(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemWithHorizontalLine(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        String title = typedArray.getString(R.styleable.CustomItem_item_title);
        int titleColor = typedArray.getColor(R.styleable.CustomItem_item_title_color, Color.parseColor("#999999"));
        int lineColor = typedArray.getColor(R.styleable.CustomItem_item_line_color, Color.parseColor("#999999"));
        typedArray.recycle();

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_item_with_horizontal_line, this, true);
        binding = LayoutCustomItemWithHorizontalLineBinding.bind(rootView.getChildAt(0));
        // Title text and colour are set together, so a later call must pass both.
        setTitle(title, titleColor);
        setLine(lineColor);
    }

    public void setTitle(String title, int titleColor) {
        if (binding == null) {
            return;
        }
        binding.title.setText(title);
        binding.title.setTextColor(titleColor);
    }

    public void setLine(int lineColor) {
        if (binding == null) {
            return;
        }
        // Both lines get the same colour int through their setLineColor.
        binding.lineBefore.setLineColor(lineColor);
        binding.lineAfter.setLineColor(lineColor);
    }
}
