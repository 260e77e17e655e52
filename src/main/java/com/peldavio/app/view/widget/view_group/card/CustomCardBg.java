/*
 * Shows a card with a title, a numeric value and a unit over a background drawable, and formats
 * values set from code before showing them. The constructor reads attributes, falls back to a
 * default drawable and default texts, and keeps the unit and two margins for later sizing.
 * setIntValue and setDoubleValue parse a string and format it with thousands grouping. They then
 * pass it to setResultValue, which derives a width limit from the icon width, the margins and the
 * measured unit width before refitting and setting the value text.
 */
package com.peldavio.app.view.widget.view_group.card;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomCardBgBinding;

import java.text.DecimalFormat;

/**
 * 自定义卡片背景
 */
public class CustomCardBg extends FrameLayout {

    private final LayoutCustomCardBgBinding binding;
    /**
     * Holds the raw unit attribute, possibly null or empty, not the fallback text shown when it is
     * missing; setResultValue measures this value.
     */
    private final String unit;
    private final int leftMargin;
    private final int rightMargin;
    /**
     * Measures the unit at a fixed text size of 14 pixels, set in the constructor, rather than
     * with the unit view's own paint.
     */
    private final Paint unitPaint;

    public CustomCardBg(Context context) {
        this(context, null);
    }

    public CustomCardBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomCardLayout);
        String title = array.getString(R.styleable.CustomCardLayout_title_text);
        unit = array.getString(R.styleable.CustomCardLayout_unit_text);
        String value = array.getString(R.styleable.CustomCardLayout_default_value_text);
        Drawable bg = array.getDrawable(R.styleable.CustomCardLayout_card_bg);
        // With no card_bg attribute the default drawable is loaded, passing null as the theme.
        if (bg == null) {
            bg = ResourcesCompat.getDrawable(getResources(), R.drawable.view_default_bg, null);
        }
        array.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_card_bg, this, true);
        ViewGroup viewGroup = (ViewGroup) view;
        View childView = viewGroup.getChildAt(0);
        binding = LayoutCustomCardBgBinding.bind(childView);

        binding.llBg.setBackground(bg);
        binding.tvTitle.setText(TextUtils.isEmpty(title) ? "默认标题" : title);
        binding.tvUnit.setText(TextUtils.isEmpty(unit) ? "默认单位" : unit);
        binding.tvValue.setText(TextUtils.isEmpty(value) ? "0" : value);

        leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.view_dp_12);
        rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.view_dp_12);

        unitPaint = new Paint();
        unitPaint.setTextSize(14);
    }

    public void setIntValue(String data) {
        // Uses an icon width of 140 dp and the margins read in the constructor.
        setIntValue(140, leftMargin, rightMargin, data);
    }

    public void setIntValue(int iconWidth, int leftMargin, int rightMargin, String data) {
        setResultValue(iconWidth, leftMargin, rightMargin, formatInteger(getIntByString(data)));
    }

    public void setDoubleValue(String data) {
        setDoubleValue(140, leftMargin, rightMargin, data);
    }

    public void setDoubleValue(int iconWidth, int leftMargin, int rightMargin, String data) {
        setResultValue(iconWidth, leftMargin, rightMargin, formatDouble(getDoubleByString(data)));
    }

    private void setResultValue(int iconWidth, int leftMargin, int rightMargin, String result) {
        // A zero or negative icon width leaves the value text unchanged.
        if (binding == null || iconWidth <= 0) {
            return;
        }
        int dp5 = getContext().getResources().getDimensionPixelSize(R.dimen.view_dp_5);
        int unitWidth = unit == null ? 0 : (int) unitPaint.measureText(unit);
        // Example: at density 2, with view_dp_5 at 10 px, both margins at 24 px and a unit 20 px
        // wide, maxWidth is 280 - 10 - 24 - 24 - 60 = 162 px, since the unit width counts three
        // times; the result goes negative if the subtractions exceed the icon width.
        int maxWidth = dip2px(getContext(), iconWidth) - dp5 - leftMargin - rightMargin - unitWidth * 3;
        binding.tvValue.refitText(30, result, binding.tvValue.getWidth(), maxWidth);
        // The text is set with the same result after refitText has run.
        binding.tvValue.setText(result);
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
        // Only plain digit strings are parsed, so a sign, space or decimal point gives 0; digits
        // beyond int range, such as "99999999999", fail parseInt and also give 0.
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
     * 获取 double
     *
     * @param data data
     */
    private double getDoubleByString(String data) {
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        double num = 0;
        // Accepts any string of digits and dots, so "1.2.3" or "." reaches parseDouble, fails and
        // gives 0; signed values give 0 too.
        if (isNum(data)) {
            try {
                num = Double.parseDouble(data);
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
        // Non-positive values skip grouping; an int string has no dot, so 0 stays "0".
        if (data <= 0) {
            return getStringRemoveDecimalPoint(String.valueOf(data));
        }

        // Groups thousands with the default locale's symbols, e.g. 1234567 becomes "1,234,567".
        DecimalFormat myformat = new DecimalFormat("#,###");
        return myformat.format(data);
    }

    /**
     * 格式化数值
     *
     * @param data data
     */
    private String formatDouble(double data) {
        // For 0 the text "0.0" loses its zero fraction and becomes "0".
        if (data <= 0) {
            return getStringRemoveDecimalPoint(String.valueOf(data));
        }

        // The "#" integer pattern prints nothing before the point for values under 1, so 0.5
        // formats as ".50" and the next step adds the leading zero.
        DecimalFormat myformat = new DecimalFormat("#,###.00");
        String result = myformat.format(data);
        if (!TextUtils.isEmpty(result) && result.startsWith(".")) {
            result = "0" + result;
        }

        // Whole numbers drop their ".00", so 1234.0 shows as "1,234", while 1234.5 stays
        // "1,234.50".
        return getStringRemoveDecimalPoint(result);
    }

    /**
     * 去除小数点之后的末尾0
     */
    private String getStringRemoveDecimalPoint(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        String[] arrays = data.split("\\.");
        // Strings with no dot, or with more than one, come back unchanged.
        if (arrays.length != 2) {
            return data;
        }
        String numStr = arrays[0];
        String decimalStr = arrays[1];
        if (TextUtils.isEmpty(decimalStr)) {
            return data;
        }
        // Any nonzero digit in the fraction keeps the whole string; only an all-zero fraction is
        // dropped, so "12.00" becomes "12".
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

    /**
     * 判断是否是小数
     */
    private boolean isNum(String data) {
        return data.matches("^[0.0-9.0]+$");
    }

    private int dip2px(Context context, int dipValue) {
        // Without a context, resources or display metrics, the dp value is returned as if the
        // density were 1.
        if (context == null) {
            return dipValue;
        }
        Resources r = context.getResources();
        if (r == null) {
            return dipValue;
        }
        DisplayMetrics metrics = r.getDisplayMetrics();
        if (metrics == null) {
            return dipValue;
        }
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 140 dp at density 1.5
        // gives 210 px.
        return (int) (dipValue * metrics.density + 0.5f);
    }

}
