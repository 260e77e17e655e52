/*
 * Shows a card with a logo, a colored title, a unit and an integer value. The constructor reads
 * the card attributes, substitutes a default logo and default texts when they are absent, and
 * fills the bound views once. setValue accepts a string or an int. The string form parses only
 * plain digit strings and passes the result to the int form, which groups thousands before showing
 * the number. setTypeface changes only the value's font.
 */
package com.peldavio.app.view.widget.view_group.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomCardWithIconBinding;

import java.text.DecimalFormat;

/**
 * 自定义携带Logo的卡片
 */
public class CustomCardWithIcon extends FrameLayout {

    private final LayoutCustomCardWithIconBinding binding;

    public CustomCardWithIcon(Context context) {
        this(context, null);
    }

    public CustomCardWithIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomCardLayout);
        String title = array.getString(R.styleable.CustomCardLayout_title_text);
        // Without a title_text_color attribute, the title uses this fixed default color.
        int titleColor = array.getColor(R.styleable.CustomCardLayout_title_text_color, Color.parseColor("#C4010D"));
        String unit = array.getString(R.styleable.CustomCardLayout_unit_text);
        String value = array.getString(R.styleable.CustomCardLayout_default_value_text);
        // A missing card_logo attribute falls back to the default logo drawable, which is set as
        // the image view's background rather than its image.
        Drawable logo = array.getDrawable(R.styleable.CustomCardLayout_card_logo);
        if (logo == null) {
            logo = ResourcesCompat.getDrawable(getResources(), R.drawable.view_default_logo, null);
        }
        array.recycle();

        // inflate returns this view when attaching, so the layout root is taken as child 0 for
        // binding.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_card_with_icon, this, true);
        ViewGroup viewGroup = (ViewGroup) view;
        View childView = viewGroup.getChildAt(0);
        binding = LayoutCustomCardWithIconBinding.bind(childView);

        binding.logoImageView.setBackground(logo);
        binding.tvTitle.setText(TextUtils.isEmpty(title) ? "默认标题" : title);
        binding.tvTitle.setTextColor(titleColor);
        binding.tvUnit.setText(TextUtils.isEmpty(unit) ? "默认单位" : unit);
        binding.tvValue.setText(TextUtils.isEmpty(value) ? "0" : value);
    }

    /**
     * 设置字符串 value
     */
    public void setValue(String value) {
        // Text that is empty, not all digits, or beyond int range shows as "0".
        setValue(getIntByString(value));
    }

    /**
     * 设置数字 value
     */
    public void setValue(int value) {
        if (binding == null) {
            return;
        }
        // Positive values are grouped, e.g. 1234567 as "1,234,567"; zero and negatives show as
        // plain String.valueOf text such as "-5".
        binding.tvValue.setText(formatInteger(value));
    }

    /**
     * 设置数值字体
     */
    public void setTypeface(Typeface typeface) {
        // A null typeface is ignored, keeping the current font.
        if (binding == null || typeface == null) {
            return;
        }
        binding.tvValue.setTypeface(typeface);
    }

    /**
     * 获取 int
     *
     * @param data data
     */
    private int getIntByString(String data) {
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        int num = 0;
        // Only strings of digits are parsed, so signs, spaces and decimal points give 0; overflow
        // such as "99999999999" also gives 0, because its NumberFormatException is caught.
        if (isNumber(data)) {
            try {
                num = Integer.parseInt(data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * 格式化数值
     *
     * @param data data
     */
    private String formatInteger(int data) {
        if (data <= 0) {
            return getStringRemoveDecimalPoint(String.valueOf(data));
        }

        DecimalFormat myformat = new DecimalFormat("#,###");
        return myformat.format(data);
    }

    /**
     * 去除小数点之后的末尾0
     */
    private String getStringRemoveDecimalPoint(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        // Only int text reaches here, which never contains a dot, so it is returned unchanged at
        // the next check.
        String[] arrays = data.split("\\.");
        if (arrays.length != 2) {
            return data;
        }
        String numStr = arrays[0];
        String decimalStr = arrays[1];
        if (TextUtils.isEmpty(decimalStr)) {
            return data;
        }
        // An all-zero fraction would be cut off, leaving the integer part.
        for (int i = 0, len = decimalStr.length(); i < len; i++) {
            if (decimalStr.charAt(i) != '0') {
                return data;
            }
        }
        return numStr;
    }

    /**
     * 判断是否是数字
     */
    private boolean isNumber(String data) {
        return data.matches("^[0-9]+?$");
    }

}
