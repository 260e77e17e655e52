/*
 * Bridges Android's three-step TextWatcher to a one-method callback that fires only after each
 * change; the two earlier steps are left empty.
 */
package com.peldavio.app.view.widget.view.edittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands the text after each edit to one callback.
 */
public class EditTextTextWatcher implements TextWatcher {

    private final TextChange mChange;

    public EditTextTextWatcher(TextChange change) {
        mChange = change;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mChange == null) {
            return;
        }
        // A null callback makes every edit a no-op, and a null Editable is passed on as the empty
        // string.
        mChange.onTextChanged(s == null ? "" : s.toString());
    }

    public interface TextChange {
        void onTextChanged(String text);
    }
}
