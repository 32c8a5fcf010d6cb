/*
 * Builds SpaceClearEditText fields from Robolectric attribute sets and types into them one
 * character at a time. With spaceIndex "3,7", an 11-digit number should show as three groups,
 * while getPhoneNumber still gives the digits alone. Without spaceIndex, the text should stay as
 * it was typed.
 */
package com.brinofen.doloton.widget.edittext;

import android.util.AttributeSet;

import com.brinofen.doloton.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpaceClearEditTextTest {

    private static SpaceClearEditText typed(AttributeSet attrs, String text) {
        SpaceClearEditText field = new SpaceClearEditText(RuntimeEnvironment.getApplication(), attrs);
        // Appending one character per call gives the field one edit per key, as typing would,
        // rather than a single pasted string.
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
        return field;
    }

    @Test
    public void aMissingSeparatorIsASpace() {
        SpaceClearEditText field = typed(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.spaceIndex, "3,7").build(), "13812345678");
        // Spaces fall after the third digit and after the seventh digit, giving 3 + 4 + 4 digits.
        assertEquals("138 1234 5678", field.getText().toString());
        assertEquals("13812345678", field.getPhoneNumber());
        assertEquals("138", typed(Robolectric.buildAttributeSet().build(), "138").getText().toString());
    }
}
