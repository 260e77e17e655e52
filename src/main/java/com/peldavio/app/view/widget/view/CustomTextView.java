/*
 * A TextView whose background is a GradientDrawable with a fill color, a corner radius and an
 * optional border, all read from styled XML attributes. The constructor keeps the radius and fill
 * in final fields, so later setBorder calls reuse them and change only the border.
 * setBackgroundColor recolors the current drawable instead of replacing it, so the corners and
 * border stay.
 */
package com.peldavio.app.view.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.view.widget.R;

/**
 * 带边框的TextView
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Corner radius in pixels, 0 by default; it is read before setBorder runs, which uses it.
     */
    private final float rtvRadius;
    private final int rtvBgColor;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyle, 0);
        String rtvTitle = ta.getString(R.styleable.CustomTextView_rtvTitle);
        int rtvBorderWidth = ta.getDimensionPixelSize(R.styleable.CustomTextView_rtvBorderWidth, 0);
        int rtvBorderColor = ta.getColor(R.styleable.CustomTextView_rtvBorderColor, Color.BLACK);
        rtvRadius = ta.getDimension(R.styleable.CustomTextView_rtvRadius, 0);
        rtvBgColor = ta.getColor(R.styleable.CustomTextView_rtvBgColor, Color.WHITE);
        ta.recycle();
        // The title replaces the text only when it is non-empty, so any text set in XML otherwise
        // stays.
        if (!TextUtils.isEmpty(rtvTitle)) {
            setText(rtvTitle);
        }
        setBorder(rtvBorderWidth, rtvBorderColor);
    }

    /**
     * 设置边框
     *
     * @param rtvBorderWidth 边框宽度
     * @param rtvBorderColor 边框颜色
     */
    public void setBorder(int rtvBorderWidth, int rtvBorderColor) {
        //创建边框样式
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(rtvBgColor);
        //设置边框圆角
        gradientDrawable.setCornerRadius(rtvRadius);
        //设置边框粗细 和 颜色
        if (rtvBorderWidth > 0) {
            gradientDrawable.setStroke(rtvBorderWidth, rtvBorderColor);
        }
        setBackground(gradientDrawable);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // The constructor always installs a GradientDrawable through setBorder, and this cast
        // targets that drawable; changing only its color keeps the radius and border.
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setColor(backgroundColor);
    }
}
