/*
 * Two-button bottom bar whose titles, text colors, backgrounds and optional borders come from XML
 * attributes, read once in the constructor and applied after inflation. Either button is hidden
 * whenever its title is empty, both at construction and when updated later. Clicks are routed to a
 * single callback with separate left and right hooks.
 */
package com.peldavio.app.view.widget.view_group.bottom;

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
import com.view.widget.databinding.LayoutCustomBottomButtonBinding;

public class CustomBottomButton extends FrameLayout {

    private final LayoutCustomBottomButtonBinding binding;

    public CustomBottomButton(@NonNull Context context) {
        this(context, null);
    }

    public CustomBottomButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBottomButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every attribute has a fallback, so the bar builds without any custom attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomBottom);
        String leftTitle = ta.getString(R.styleable.CustomBottom_bottom_left_title);
        String rightTitle = ta.getString(R.styleable.CustomBottom_bottom_right_title);
        int leftTitleColor = ta.getColor(R.styleable.CustomBottom_bottom_left_color, Color.parseColor("#6D7074"));
        int rightTitleColor = ta.getColor(R.styleable.CustomBottom_bottom_right_color, Color.parseColor("#FFFFFF"));

        // The default border color doubles as a marker for "not set": a border is applied below
        // only when the attribute gives a different color.
        int leftBorderColor = ta.getColor(R.styleable.CustomBottom_bottom_left_border_color, 0XFFFFFF91);
        int rightBorderColor = ta.getColor(R.styleable.CustomBottom_bottom_right_border_color, 0XFFFFFF91);

        // The 1 dp default width is converted to pixels through dip2px.
        int leftBorderWidth = ta.getDimensionPixelSize(R.styleable.CustomBottom_bottom_left_border_width, dip2px(context, 1));
        int rightBorderWidth = ta.getDimensionPixelSize(R.styleable.CustomBottom_bottom_right_border_width, dip2px(context, 1));

        int leftBg = ta.getColor(R.styleable.CustomBottom_bottom_left_bg, Color.parseColor("#CECECE"));
        int rightBg = ta.getColor(R.styleable.CustomBottom_bottom_right_bg, Color.parseColor("#2B64E8"));
        ta.recycle();

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_bottom_button, this, true);
        binding = LayoutCustomBottomButtonBinding.bind(viewGroup.getChildAt(0));

        binding.tvLeft.setText(leftTitle);
        binding.tvLeft.setTextColor(leftTitleColor);
        binding.tvLeft.setBackgroundColor(leftBg);
         // Both conditions must hold, a color other than the marker and a positive width, so a
         // width set with no color draws no border.
         if (0XFFFFFF91 != leftBorderColor && leftBorderWidth > 0) {
        binding.tvLeft.setBorder(leftBorderWidth, leftBorderColor);
        }
        // A null or empty title hides the button with GONE.
        binding.tvLeft.setVisibility(TextUtils.isEmpty(leftTitle) ? GONE : VISIBLE);
        
        binding.tvRight.setText(rightTitle);
        binding.tvRight.setTextColor(rightTitleColor);
        binding.tvRight.setBackgroundColor(rightBg);
         if (0XFFFFFF91 != rightBorderColor && rightBorderWidth > 0) {
        binding.tvRight.setBorder(rightBorderWidth, rightBorderColor);
        }
        binding.tvRight.setVisibility(TextUtils.isEmpty(rightTitle) ? GONE : VISIBLE);

    }

    /**
     * Follows the same hide-on-empty rule as construction, so passing "" removes the left button.
     */
    public void updateLeftValue(String value) {
        if (null == binding) return;
        binding.tvLeft.setText(value);
        binding.tvLeft.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public void updateRightValue(String value) {
        if (null == binding) return;
        binding.tvRight.setText(value);
        binding.tvRight.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    /**
     * Each call replaces both click listeners; with a null callback, clicks do nothing instead of
     * failing.
     */
    public void setCallback(ICustomBottomCallback callback) {
        if (null == binding) return;
        binding.tvLeft.setOnClickListener(v -> {
            if (callback != null) callback.onLeftClick();
        });
        binding.tvRight.setOnClickListener(v -> {
            if (callback != null) callback.onRightClick();
        });
    }

    /**
     * Converts dp to pixels, rounding half up: at density 2.75, 1 dp gives 2.75 + 0.5 = 3.25,
     * truncated to 3. A missing context, resources or metrics returns the dp value unconverted.
     */
    private int dip2px(Context context, int dpValue) {
        if (context == null) {
            return dpValue;
        }

        Resources r = context.getResources();
        if (r == null) {

            return dpValue;
        }

        DisplayMetrics m = r.getDisplayMetrics();
        if (m == null) {
            return dpValue;
        }
        return (int) (dpValue * m.density + 0.5f);
    }

    /**
     * Both hooks default to empty, so a caller can handle just one side.
     */
    public interface ICustomBottomCallback {

        default void onLeftClick() {

        }

        default void onRightClick() {

        }
    }
}
