/*
 * Builds styled text by putting given text in place of a placeholder and adding spans to it. The
 * three setContent overloads chain down to the six-argument one, which replaces every placeholder
 * and then colors, bolds, italicizes and resizes the range where the first placeholder stood.
 * setContentNumLastBigBold enlarges and bolds everything after a leading number, and
 * setContentMark inserts superscript text followed by subscript text at the placeholder. Empty
 * content makes every public method return without changing the text.
 */
package com.peldavio.app.view.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomSpannableTextView extends AppCompatTextView {

    /**
     * String.replace substitutes every occurrence, but span ranges are computed only from the
     * first one.
     */
    public static final String PLACE_HOLDER = "QZA";

    public CustomSpannableTextView(Context context) {
        this(context, null);
    }

    public CustomSpannableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param content    可变化的变量使用 QZA 作为占位符
     * @param setText    替换占位符的字符
     * @param textColor 颜色，如 #EAEAEA 或 #7F353BFF
     */
    public void setContent(String content, String setText, String textColor) {
        // Defaults are bold on, italic off and scale 1.0.
        setContent(content, setText, textColor, true, false);
    }

    public void setContent(String content, String setText, String textColor, boolean isBold, boolean isItalic) {
        setContent(content, setText, textColor, isBold, isItalic, 1.0f);
    }

    public void setContent(String content, String setText, String textColor, boolean isBold, boolean isItalic, float scaleX) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!TextUtils.isEmpty(setText)) {
            String preStr = content.replace(PLACE_HOLDER, setText);

            // The range comes from the index in the original content, since the text before the
            // first placeholder is unchanged; e.g. "Total QZA items" with "12" styles 6 to 8 of
            // "Total 12 items". With no placeholder the start becomes 0, and the end is clamped to
            // the new string's length.
            int rangeS = content.indexOf(PLACE_HOLDER);
            int rangeE = rangeS + setText.length();
            rangeS = (rangeS == -1 ? 0 : rangeS);
            rangeE = rangeE > preStr.length() ? preStr.length() : rangeE;

            SpannableString spn = new SpannableString(preStr);
            // Only strings of the checked shape are passed on, and Color.parseColor turns the hex
            // digits into the color.
            if (isColorCorrect(textColor)) {
                // 设置颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(textColor));
                spn.setSpan(colorSpan, rangeS, rangeE, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //字体样式设置
            if (isBold) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spn.setSpan(styleSpan, rangeS, rangeE, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (isItalic) {
                StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
                spn.setSpan(styleSpan, rangeS, rangeE, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //字体大小设置
            if (scaleX > 0) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(scaleX);
                spn.setSpan(sizeSpan, rangeS, rangeE, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            setText(spn);
        } else {
            setText(content);
        }
    }

    /**
     * 显示数字，单位部分按比例放大并加粗
     *
     * @param content    完整字符串
     * @param number     数字
     * @param unit       单位
     * @param unitFactor 单位比例
     */
    public void setContentNumLastBigBold(String content, String number, String unit, float unitFactor) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // !(unitFactor > 0) also catches NaN, which fails every comparison.
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(unit) || !(unitFactor > 0)) {
            setText(content);
            return;
        }
        SpannableString spannableString = null;
        int startNum = 0;
        // The number is taken to start the content, so only its length sets the split; e.g. "25kg"
        // with "25" keeps 0 to 2 at size 1x and scales and bolds 2 to 4.
        int endNum = number.length();

        int startUnit = number.length();

        spannableString = new SpannableString(content);
        RelativeSizeSpan bigNum = new RelativeSizeSpan(1f);
        RelativeSizeSpan smallUnit = new RelativeSizeSpan(unitFactor);

        spannableString.setSpan(bigNum, startNum, endNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(smallUnit, startUnit, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, startUnit, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        setText(spannableString);
    }



    /*****************************************************************
     *                         上标,下标设置                          *
     ****************************************************************/
    //    @param content 完整字符串
    //    @param setUpText 上标文字  “ QZA ” 为占位符
    //    @param setDownText 下标文字  “ QZA ” 为占位符
    //
    public void setContentMark(String content, String setUpText) {
        setContentMark(content, setUpText, "");
    }

    public void setContentMark(String content, String setUpText, String setDownText) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (TextUtils.isEmpty(setUpText) && TextUtils.isEmpty(setDownText)) {
            setText(content);
        } else {
            // Both texts share the placeholder: the superscript text comes first, then the
            // subscript text, and both are styled on the same string.
            int upLength = TextUtils.isEmpty(setUpText) ? 0 : setUpText.length();
            // Superscript and subscript texts are joined and replace every placeholder; spans then
            // cover the first insertion only.
            String preStr = content.replace(PLACE_HOLDER, (upLength == 0 ? "" : setUpText)
                    + (TextUtils.isEmpty(setDownText) ? "" : setDownText));
            SpannableString spn = new SpannableString(preStr);

            if (!TextUtils.isEmpty(setUpText)) {
                int rangeS = content.indexOf(PLACE_HOLDER);
                int rangeE = rangeS + setUpText.length();
                rangeS = (rangeS == -1 ? 0 : rangeS);
                rangeE = rangeE > preStr.length() ? preStr.length() : rangeE;

                //上标设置
                SuperscriptSpan superscriptSpan = new SuperscriptSpan();
                spn.setSpan(superscriptSpan, rangeS, rangeE, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(setDownText)) {
                int rangeS = content.indexOf(PLACE_HOLDER);
                // The subscript starts right after the superscript text; e.g. "xQZA" with "2" and
                // "i" gives "x2i", superscript 1 to 2 and subscript 2 to 3.
                int rangeE = rangeS + upLength + setDownText.length();
                rangeS = (rangeS == -1 ? 0 : rangeS + upLength);
                rangeE = rangeE > preStr.length() ? preStr.length() : rangeE;

                //下标设置
                SubscriptSpan subscriptSpan = new SubscriptSpan();
                spn.setSpan(subscriptSpan, rangeS, rangeE, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            setText(spn);
        }
    }

    /**
     * 颜色格式需为 #RRGGBB 或 #AARRGGBB
     */
    private boolean isColorCorrect(String textColor) {
        if (TextUtils.isEmpty(textColor)) {
            return false;
        }
        // Only the "#" prefix and a length of 7 or 9 are checked, not the hex digits.
        if (textColor.startsWith("#") && (textColor.length() == 7 || textColor.length() == 9)) {
            return true;
        }
        return false;
    }

}
