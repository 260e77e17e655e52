/*
 * Debounces text changes: after each edit that changes more than spaces, any pending callback is
 * cancelled and a new one is posted after the delay, so onEditTextChange fires once the text has
 * stayed unchanged that long. The callback reads the EditText's text when it runs, spaces
 * included.
 */
package com.peldavio.app.view.widget.view.edittext;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextRealTimeChangedListener implements TextWatcher {

    private final long mDelayedTime;
    private final EditTextChange mChange;
    private final Handler handler;
    private final Runnable textChangeRunnable;
    private String mBefore;

    public EditTextRealTimeChangedListener(EditText editText, EditTextChange change) {
        this(editText,800L,change);
    }

    public EditTextRealTimeChangedListener(EditText editText, long delayedTime, EditTextChange change) {
        // Zero or negative delays fall back to 800 ms; three characters typed 300 ms apart yield
        // one callback 800 ms after the last.
        mDelayedTime = delayedTime <= 0 ? 800 : delayedTime ;
        mChange = change;
        // The no-argument Handler binds to the constructing thread's Looper, so the listener must
        // be created on a thread that has one, such as the main thread.
        handler = new Handler();
        textChangeRunnable  = () -> mChange.onEditTextChange(editText.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(s == null){
            return;
        }
        mBefore = getStringRemoveBlank(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s == null || handler == null || textChangeRunnable == null || mChange == null){
            return;
        }
        String stringRemoveBlank = getStringRemoveBlank(s.toString());
        // Adding or deleting only spaces leaves the stripped snapshot taken in beforeTextChanged
        // equal, so nothing is scheduled.
        if(TextUtils.equals(mBefore,stringRemoveBlank)){
            return;
        }

        handler.removeCallbacks(textChangeRunnable);
        handler.postDelayed(textChangeRunnable, mDelayedTime);
    }

    /**
     * Only the plain space character is removed; tabs and other whitespace still count as changes.
     */
    private String getStringRemoveBlank(String string) {
        if(TextUtils.isEmpty(string)){
            return "";
        }
        return string.replaceAll(" ","");
    }

    public interface EditTextChange {
        void onEditTextChange(String value);
    }

}
