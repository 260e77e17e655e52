/*
 * Accepts an edit only if the text it would produce parses as a float within [min, max]. Each call
 * rebuilds that text in the list field: copy the current text, delete the replaced range, insert
 * the new characters, join and parse.
 */
package com.peldavio.app.view.widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.LinkedList;

public class CustomLatLonInputFilter implements InputFilter {

    private final int min;
    private final int max;
    /**
     * Scratch buffer cleared and refilled on every filter call.
     */
    private final LinkedList<Character> list = new LinkedList<>();

    public CustomLatLonInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence input = source.subSequence(start, end);
        //截取原字符串中的内容
        int len = dest.length();
        list.clear();
        //将原内容转换为LinkedList
        for (int i = 0; i < len; i++) {
            list.add(dest.charAt(i));
        }
        // The part of the old text that this edit replaces is dropped first (all of it for setText).
        for (int i = dstart; i < dend; i++) {
            // Removing at dstart each time works because later characters shift left, so dend -
            // dstart removals clear the whole range.
            list.remove(dstart);
        }
        //将原内容中新的字符串放入
        int inputLen = input.length();
        for (int i = 0; i < inputLen; i++) {
            list.add(dstart++, input.charAt(i));
        }
        //通过LinkedList重新拼接成最后字符串
        StringBuilder sb = new StringBuilder();
        for (Character character : list) {
            sb.append(character);
        }
        // Text that does not parse, such as "" or a lone "-", is accepted; with min -90 and max
        // 90, typing "1" after "9" gives 91 and is refused.
        try {
            float val = Float.parseFloat(sb.toString());
            if (val > max || val < min) {
                //超出正常区间
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
