/*
 * Pairs a title child with a status label. The constructor reads title, size and bold attributes
 * and passes them to the title child's own setters. setStatus fills the label with text and
 * optional string colours. The label gets no attribute values, so it shows whatever the layout
 * gives it until setStatus is called.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemTitleStartStatusBinding;

public class CustomItemTitleStartStatus extends FrameLayout {

    private final LayoutCustomItemTitleStartStatusBinding binding;

    public CustomItemTitleStartStatus(@NonNull Context context) {
        this(context, null);
    }

    public CustomItemTitleStartStatus(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemTitleStartStatus(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        String title = typedArray.getString(R.styleable.CustomItem_item_title);
        // Size defaults to 14dp in pixels via dip2px, and bold defaults to true.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.CustomItem_item_text_size, dip2px(context, 14));
        boolean isBold = typedArray.getBoolean(R.styleable.CustomItem_item_text_bold, true);
        typedArray.recycle();

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_item_title_start_status, this, true);
        binding = LayoutCustomItemTitleStartStatusBinding.bind(rootView.getChildAt(0));
        setTitle(title);
        // Unlike the title text, size and style have no public setter here; they are set once from
        // attributes.
        binding.title.setTextSize(textSize);
        binding.title.setTextStyle(isBold);
    }

    /**
     * A null or empty title hides the label. Each colour string is applied only when it has the
     * #RRGGBB or #AARRGGBB shape; otherwise the previous colour stays.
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

    public void setTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.title.setContent(title);
    }

    /**
     * Checks only the '#' prefix and a length of 7 or 9. Despite the parameter name, it also
     * checks the text colour.
     */
    private boolean isColorCorrect(String bgColor) {
        if (TextUtils.isEmpty(bgColor)) {
            return false;
        }

        if (bgColor.startsWith("#") && (bgColor.length() == 7 || bgColor.length() == 9)) {
            return true;
        }

        return false;
    }

    /**
     * Multiplies dp by density and rounds half up. With density 3, 14dp gives 42 + 0.5 = 42.5,
     * truncated to 42 px.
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
