/*
 * Inflates a details row showing one line of text and a tinted right-hand arrow, styled from
 * CustomItem XML attributes. The constructor reads the text, size, bold flag and two colours, then
 * recycles the TypedArray. It binds the inflated layout's first child, then applies the values
 * through the same public setters that callers use later.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemDetailsBinding;

public class CustomItemDetails extends FrameLayout {

    private final LayoutCustomItemDetailsBinding binding;


    public CustomItemDetails(Context context) {
        this(context, null);
    }

    public CustomItemDetails(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        String content = array.getString(R.styleable.CustomItem_item_title);
        // The default size is 14dp converted to pixels by dip2px; a value set in XML is already
        // returned in pixels.
        int textSize = array.getDimensionPixelSize(R.styleable.CustomItem_item_text_size, dip2px(context, 14));
        boolean bold = array.getBoolean(R.styleable.CustomItem_item_text_bold, false);
        int titleTextColor = array.getColor(R.styleable.CustomItem_item_title_color, Color.parseColor("#266FE8"));
        int arrowColor = array.getColor(R.styleable.CustomItem_item_right_arrow_color, Color.parseColor("#266FE8"));
        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_custom_item_details, this, true);
        View childView = view.getChildAt(0);

        binding = LayoutCustomItemDetailsBinding.bind(childView);
        setContent(content);
        setTextStyle(bold, titleTextColor);
        setRightArrowColor(arrowColor);
        // Size is applied in raw pixels so the already converted value is not scaled a second
        // time.
        binding.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setContent(String content) {
        if (binding == null) return;
        binding.content.setText(content);
    }

    public void setTextStyle(boolean bold, int textColor) {
        if (binding == null) return;
        // Passing false never resets a bold typeface set earlier; only the colour changes.
        if (bold) {
            binding.content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        binding.content.setTextColor(textColor);
    }

    public void setRightArrowColor(int color) {
        if (binding == null) return;
        // MULTIPLY multiplies the arrow's pixels by the colour, so white areas take the colour and
        // transparent areas stay clear.
        binding.right.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private int dip2px(Context context, int dip) {
        if (context == null) return dip;
        Resources resources = context.getResources();
        if (resources == null) return dip;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) return dip;
        // Rounds to the nearest pixel, e.g. 14dp at density 2.75 gives 38.5 + 0.5 = 39.0, so 39px;
        // a missing context, resources or metrics returns the dip value unchanged.
        return (int) (dip * metrics.density + 0.5f);
    }

}
