package com.peldavio.app.view.widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that lets only ASCII digits and letters through (case numbers, road codes); any
 * other character typed or pasted is dropped.
 */
public class CustomNumberLetterInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // null keeps the source as it is.
        return changed ? kept.toString() : null;
    }
}
