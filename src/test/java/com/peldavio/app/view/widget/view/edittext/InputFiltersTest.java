/*
 * Checks the custom EditText input filters on a bare EditText. The field helper installs the
 * filters under test, and type inserts one character at a time at the end, so each filter call
 * sees a single-character source. The tests cover a letters-and-digits filter, the digits filter
 * that caps integer and decimal places, and a latitude range filter stacked after it.
 */
package com.peldavio.app.view.widget.view.edittext;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputFiltersTest {

    private static EditText field(InputFilter... filters) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(filters);
        return editText;
    }

    private static void type(EditText editText, String keys) {
        for (char key : keys.toCharArray()) {
            // Each insert goes through the filters separately, so a rejected character is dropped
            // while later ones are still tried; for example '-' and '沈' vanish from "G15-沈".
            editText.getText().insert(editText.getText().length(), String.valueOf(key));
        }
    }

    @Test
    public void caseNumbersKeepOnlyLettersAndDigits() {
        EditText editText = field(new CustomNumberLetterInputFilter());
        type(editText, "G15-沈");
        // append sends the whole string through the filter at once, showing that multi-character
        // input is cleaned too: the space and '/' are removed, leaving k12A.
        editText.getText().append(" k12/A");
        assertEquals("G15k12A", editText.getText().toString());
    }

    @Test
    public void latitudeTakesSixDecimalsWithinItsRange() {
        // As the latitude field is set up: at most 3 integer digits and 6 decimals, 0 to 90.
        EditText latitude = field(new CustomDigitsInputFilter(3, 6), new CustomLatLonInputFilter(0, 90));
        // After "26.081234" the next '5' would make a seventh decimal, so it is refused and the
        // value stops at six decimals.
        type(latitude, "26.0812345");
        assertEquals("26.081234", latitude.getText().toString());

        latitude.setText("");
        // '9' is accepted, but adding '1' would make 91, above the maximum of 90, so it is
        // rejected.
        type(latitude, "91");
        assertEquals("9", latitude.getText().toString());

        // A new value replacing the old one is checked on its own.
        latitude.setText("26.08");
        // setText replaces the whole value, so 8 is checked on its own and not as an addition to
        // 26.08.
        latitude.setText("8");
        assertEquals("8", latitude.getText().toString());
    }

    @Test
    public void integerPartStaysCappedWhenTypedBeforeTheSeparator() {
        // As the metre field is set up: at most 3 integer digits and 3 decimals.
        EditText metres = field(new CustomDigitsInputFilter(3, 3));
        type(metres, "12.5");
        // An insert at position 0 adds to the integer part before the dot: 12 becomes 912, which
        // has three digits and is allowed.
        metres.getText().insert(0, "9");
        assertEquals("912.5", metres.getText().toString());
        // A fourth integer digit is refused even though the decimal part still has room.
        metres.getText().insert(0, "8");
        assertEquals("912.5", metres.getText().toString());
    }
}
