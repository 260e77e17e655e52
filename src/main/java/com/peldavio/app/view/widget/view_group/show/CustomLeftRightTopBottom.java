/*
 * Shows a numeric value with a unit and a tips line, built from an inflated binding and styled
 * from XML attributes. setIntValue and setDoubleValue parse a string, format it with thousands
 * grouping, then pass it to setResultValue. setResultValue works out a width budget from the
 * screen width divided by count and hands it, with valueSize, to the value view's refitText before
 * setting the text. Text sizes read in pixels are converted to dp first, because
 * TextView.setTextSize(float) takes scaled-pixel units. The setters return early until the binding
 * exists, so the constructor binds the views before applying the attributes.
 */
package com.peldavio.app.view.widget.view_group.show;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomLeftRightTopBottomBinding;

import java.text.DecimalFormat;

public class CustomLeftRightTopBottom extends FrameLayout {

    private final Context context;
    private final LayoutCustomLeftRightTopBottomBinding binding;
    /**
     * Number of these views sharing the screen width; it defaults to 2 and divides the screen
     * width in setResultValue, where a value of zero or less makes that call do nothing.
     */
    private final int count;
    /**
     * Value text size in dp, converted from the attribute's pixels; it is also the size passed to
     * refitText.
     */
    private final int valueSize;
    private final String unit;
    /**
     * Default horizontal margins of 6dp in pixels, used by the overloads that take no margin
     * arguments and subtracted from the width budget.
     */
    private final int leftMargin;
    private final int rightMargin;
    /**
     * Paint sized to the unit text in pixels, used only to measure the unit string in the same
     * pixel units as the screen width.
     */
    private final Paint valuePaint;

    public CustomLeftRightTopBottom(@NonNull Context context) {
        this(context, null);
    }

    public CustomLeftRightTopBottom(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLeftRightTopBottom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        //dp
        int defaultValueSize = context.getResources().getDimensionPixelSize(R.dimen.view_dp_20);
        int defaultUnitSize = context.getResources().getDimensionPixelSize(R.dimen.view_dp_12);
        int defaultTipsSize = context.getResources().getDimensionPixelSize(R.dimen.view_dp_14);

        //attr
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLeftRightTopBottom);
        count = typedArray.getInt(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_count, 2);
        // Pixel sizes are converted to dp and rounded, e.g. 60px at density 3 gives 20, so
        // setTextSize, which reads scaled pixels, shows them at about the intended size at the
        // default font scale.
        valueSize = px2dip(context, typedArray.getDimensionPixelSize(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_value_size, defaultValueSize));
        // The unit size is also kept in pixels, because valuePaint measures in pixels.
        int unitSizePx = typedArray.getDimensionPixelSize(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_unit_size, defaultUnitSize);
        int unitSize = px2dip(context, unitSizePx);
        int tipsSize = px2dip(context, typedArray.getDimensionPixelSize(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_tips_size, defaultTipsSize));
        int valueColor = typedArray.getColor(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_value_color, Color.parseColor("#4590E7"));
        int unitColor = typedArray.getColor(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_unit_color, Color.parseColor("#4590E7"));
        int tipsColor = typedArray.getColor(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_tips_color, Color.parseColor("#4590E7"));
        String defaultValue = typedArray.getString(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_default_value);
        unit = typedArray.getString(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_unit);
        String tipsContent = typedArray.getString(R.styleable.CustomLeftRightTopBottom_left_right_top_bottom_tips);
        typedArray.recycle();

        //ViewBinding
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so child 0 is the root of the
        // inflated layout and is what the binding wraps.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_custom_left_right_top_bottom, this, true);

        //view
        View view = viewGroup.getChildAt(0);
        binding = LayoutCustomLeftRightTopBottomBinding.bind(view);
        binding.tvValue.setTextColor(valueColor);
        // An empty or missing default value is shown as "0".
        binding.tvValue.setText(TextUtils.isEmpty(defaultValue) ? "0" : defaultValue);
        binding.tvValue.setTextSize(valueSize);
        binding.tvUnit.setText(unit);
        binding.tvUnit.setTextColor(unitColor);
        binding.tvUnit.setTextSize(unitSize);
        // These setters return early while binding is null, so they must run after the binding
        // above is assigned.
        setTipsContent(tipsContent);
        setTipsColor(tipsColor);
        setTipsTextSize(tipsSize);

        //data
        leftMargin = context.getResources().getDimensionPixelSize(R.dimen.view_dp_6);
        rightMargin = context.getResources().getDimensionPixelSize(R.dimen.view_dp_6);
        valuePaint = new Paint();
        valuePaint.setTextSize(unitSizePx);
    }

    public void setTypeface(Typeface tf) {
        if (binding == null || tf == null) {
            return;
        }
        binding.tvValue.setTypeface(tf);
    }

    public void setIntValue(String value) {
        setIntValue(leftMargin, rightMargin, value);
    }

    public void setIntValue(int leftMargin, int rightMargin, String value) {
        // Only plain digit strings are parsed; anything else, including a sign or a number too
        // large for int, becomes 0 and is shown as "0".
        int intByString = getIntByString(value);
        String strValue = formatInteger(intByString);
        setResultValue(leftMargin, rightMargin, strValue);
    }

    public void setDoubleValue(String value) {
        setDoubleValue(leftMargin, rightMargin, value);
    }

    public void setDoubleValue(int leftMargin, int rightMargin, String value) {
        double doubleByString = getDoubleByString(value);
        String strValue = formatDouble(doubleByString);
        setResultValue(leftMargin, rightMargin, strValue);
    }

    private void setResultValue(int leftMargin, int rightMargin, String value) {
        if (context == null || binding == null || count <= 0) {
            return;
        }
        // Width budget example: a 1080px screen with count 2 gives 540; at density 3, 5dp is 15
        // and each 6dp margin is 18, and a unit 30px wide takes 90, leaving 540-15-18-18-90 =
        // 399px for the value.
        int dpFiveSize = context.getResources().getDimensionPixelSize(R.dimen.view_dp_5);
        int width = getScreenWidth(context) / count;
        // A null unit reserves no space; otherwise the unit's width is reserved three times over.
        int unitWidth = unit == null ? 0 : (int) valuePaint.measureText(unit);
        int maxWidth = width - dpFiveSize - leftMargin - rightMargin
                - unitWidth * 3;
        // refitText receives the dp size, the new text, the view's current width and the computed
        // budget; the text itself is set only after that.
        binding.tvValue.refitText(valueSize, value, binding.tvValue.getWidth(),maxWidth);
        binding.tvValue.setText(value);
    }

    public void setTipsContent(String content) {
        if (binding == null) {
            return;
        }
        binding.tvTips.setText(content);
    }

    public void setTipsColor(int color) {
        if (binding == null) {
            return;
        }
        binding.tvTips.setTextColor(color);
    }

    public void setTipsTextSize(int size) {
        if (binding == null) {
            return;
        }
        binding.tvTips.setTextSize(size);
    }

    /**
     * Returns 0 for empty input, for strings that are not all digits, and for digit strings too
     * large for int, which Integer.parseInt rejects.
     */
    private int getIntByString(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            int intValue = 0;
            if (isNumber(value)) {
                intValue = Integer.parseInt(value);
            }
            return intValue;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * isNum only restricts the characters to digits and dots, so a string like "1.2.3" passes it
     * and then fails in parseDouble; that case and empty input both return 0.0.
     */
    private double getDoubleByString(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0.00;
        }
        try {
            double doubleValue = 0.00;
            if (isNum(value)) {
                doubleValue = Double.parseDouble(value);
            }
            return doubleValue;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.00;
        }
    }

    private String formatInteger(int data) {
        // Parsed values are never negative, so this branch only sees 0, which prints as "0".
        if (data <= 0) {
            return getStringRemoveDecimalPoint(String.valueOf(data));
        }
        // Positive values get grouping, e.g. 1234567 becomes "1,234,567".
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        return decimalFormat.format(data);
    }

    private String formatDouble(double data) {
        // Only 0.0 reaches this branch; its text "0.0" has an all-zero fraction and is trimmed to
        // "0".
        if (data <= 0) {
            return getStringRemoveDecimalPoint(String.valueOf(data));
        }
        // Keeps two decimals: 1234.5 becomes "1,234.50", and 1234.0 becomes "1,234.00", which the
        // call below trims to "1,234".
        DecimalFormat decimalFormat = new DecimalFormat("#,###.00");
        String result = decimalFormat.format(data);
        // The pattern requires no integer digit, so 0.5 formats as ".50"; adding the leading "0"
        // turns it into "0.50".
        if (!TextUtils.isEmpty(result) && result.startsWith(".")) {
            result = "0" + result;
        }
        return getStringRemoveDecimalPoint(result);
    }

    /**
     * Drops the fraction only when there is exactly one dot and every digit after it is zero:
     * "12.00" gives "12", while "12.50", "12." and "1.2.3" come back unchanged.
     */
    private String getStringRemoveDecimalPoint(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        String[] strArr = value.split("\\.");
        if (strArr.length != 2) {
            return value;
        }
        String startStr = strArr[0];
        String endStr = strArr[1];
        if (TextUtils.isEmpty(endStr)) {
            return value;
        }
        int length = endStr.length();
        for (int i = 0; i < length; i++) {
            if (endStr.charAt(i) != '0') {
                return value;
            }
        }
        return startStr;
    }

    /**
     * 是否为数字
     */
    private boolean isNumber(String s) {
        // Matches one or more ASCII digits and nothing else, so no sign or dot is accepted.
        return s.matches("^[0-9]+?$");
    }

    /**
     * 是否为数字
     */
    private boolean isNum(String s) {
        // The bracket is a character class of digits and dots, so any mix of them matches,
        // including "." alone.
        return s.matches("^[0.0-9.0]+$");
    }

    /**
     * Reads the default display's width in pixels; returns 0 when the window service or display is
     * missing or an exception is thrown.
     */
    private static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    display.getMetrics(dm);
                    return dm.widthPixels;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * Divides by density and adds 0.5 before truncating, which rounds to the nearest dp; when
     * resources or metrics are missing, the pixel value is returned unchanged.
     */
    private int px2dip(Context context, int pxValue) {
        if (context == null) {
            return pxValue;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return pxValue;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) {
            return pxValue;
        }
        final float scale = metrics.density;
        return (int) (pxValue / scale + 0.5f);
    }
}
