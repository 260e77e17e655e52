/*
 * Shows a single styled line of text inside a FrameLayout. The constructor reads title, colour,
 * size and bold attributes with defaults, inflates and binds the layout, and routes them through
 * setContent, setTextColor, setTextStyle and setTextSize. Callers can use those setters directly
 * later. dip2px supplies the default size when no size attribute is given.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemTitleBinding;

public class CustomItemTitle extends FrameLayout {

    private final LayoutCustomItemTitleBinding binding;

    public CustomItemTitle(@NonNull Context context) {
        this(context, null);
    }

    public CustomItemTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        String title = typedArray.getString(R.styleable.CustomItem_item_title);
        // The default colour is #1D2129, the default size is 14dp converted to pixels by dip2px,
        // and bold defaults to true.
        int textColor = typedArray.getColor(R.styleable.CustomItem_item_title_color, Color.parseColor("#1D2129"));
        int textSize = typedArray.getDimensionPixelSize(R.styleable.CustomItem_item_text_size, dip2px(context, 14));
        boolean isBold = typedArray.getBoolean(R.styleable.CustomItem_item_text_bold, true);
        typedArray.recycle();

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_item_title, this, true);
        binding = LayoutCustomItemTitleBinding.bind(rootView.getChildAt(0));
        setContent(title);
        setTextColor(textColor);
        setTextStyle(isBold);
        setTextSize(textSize);
    }

    public void setContent(String content) {
        if (binding == null) {
            return;
        }
        binding.content.setText(content);
    }

    public void setTextColor(int color) {
        if (binding == null) {
            return;
        }
        binding.content.setTextColor(color);
    }

    /**
     * Only turns bold on; passing false leaves whatever typeface the view already has.
     */
    public void setTextStyle(boolean isBold) {
        if (binding == null) {
            return;
        }

        if (isBold) {
            binding.content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void setTextSize(int size) {
        if (binding == null) {
            return;
        }

        // COMPLEX_UNIT_PX because the size already arrives in pixels from getDimensionPixelSize or
        // dip2px. With the default sp unit it would be scaled a second time.
        binding.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Multiplies dp by screen density and rounds half up. For example, 14dp at density 2.75 gives
     * 38.5 + 0.5 = 39 px. If context, resources or metrics are null, the dp value is returned
     * unchanged.
     */
    private int dip2px(Context context, int dpValue) {
        if (context == null) {
            return dpValue;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return dpValue;
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (dm == null) {
            return dpValue;
        }
        return (int) (dpValue * dm.density + 0.5f);
    }

}
