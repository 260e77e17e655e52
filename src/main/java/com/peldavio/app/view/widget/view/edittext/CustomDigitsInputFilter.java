/*
 * Limits typed numeric text to numberLength integer digits and decimalDigits decimals after a '.'
 * or ',' separator, returning "" to reject an edit and null to accept it. Each call first finds
 * the first separator in the current text, then picks a rule by whether one exists and whether the
 * edit lands before or after it.
 */
package com.peldavio.app.view.widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

public class CustomDigitsInputFilter implements InputFilter {

    private final int numberLength;
    private final int decimalDigits;

    public CustomDigitsInputFilter(int numberLength, int decimalDigits) {
        this.numberLength = numberLength;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 查找已有小数点的位置
        int len = dest.length();
        int index = -1;
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                index = i;
                break;
            }
        }
        // 不允许.在第一位
        if (source.equals(".") && dstart == 0 && dend == 0) {
            return "";
        }
        // With no separator yet, a separator passes only when decimals are allowed, and any other
        // edit is refused once the text already holds numberLength characters.
        if (index < 0) {
            if (source.equals(".") || source.equals(",")) {
                return decimalDigits == 0 ? "" : null;
            } else {
                if (dest.length() >= numberLength) {
                    return "";
                } else {
                    return null;
                }
            }
        }
        if (source.equals(".") || source.equals(",")) {
            return "";
        }else{
            // 存在. 判断小数点位数
            if (dend <= index) {
                // 在整数部分编辑
                int intLen = index - (dend - dstart) + (end - start);
                return intLen > numberLength && intLen > index ? "" : null;
            }
            // 算出小数位
            int decimalLength = len - index;
            if (decimalLength > decimalDigits) {
                return "";
            }
            // 小数位合法
            if (index <= numberLength) {
                return null;
            }
            return "";
        }
    }
}
