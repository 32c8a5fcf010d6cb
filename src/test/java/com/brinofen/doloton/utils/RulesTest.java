/*
 * Unit checks of the input rules and helpers: phone and password checks, the day count between two
 * dates, the money input filter fed key by key, and the rewrite of coloured spans into font tags.
 */
package com.brinofen.doloton.utils;

import android.text.InputFilter;
import android.widget.EditText;

import com.brinofen.doloton.enums.DateFormatRuleEnum;
import com.brinofen.doloton.filter.MoneyEditInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void phoneNumbersAndPasswords() {
        assertTrue(RuleUtils.isPhoneNumber("13800000000"));
        // Ten digits fail, and an eleven-digit number with 2 as its second digit fails too.
        assertFalse(RuleUtils.isPhoneNumber("1380000000"));
        assertFalse(RuleUtils.isPhoneNumber("12800000000"));
        assertTrue(RuleUtils.isPwd("abc123"));
        assertFalse(RuleUtils.isPwd("abc12"));
        // Five characters are too few, and a space is refused even in an otherwise valid
        // seven-character password.
        assertFalse(RuleUtils.isPwd("abc 123"));
    }

    @Test
    public void dayDistanceAsTheSplashUsesIt() {
        String pattern = DateFormatRuleEnum.YYYY_MM_DD_HH_MM_SS.getValue();
        // From the 1st at 10:00 to the 3rd at 09:00 is 47 hours, counted as 1 day, so only whole
        // days count.
        assertEquals(1, CalendarUtils.getDisDay(CalendarUtils.stringToDate("2026-05-01 10:00:00", pattern),
                CalendarUtils.stringToDate("2026-05-03 09:00:00", pattern)));
        // With the later date first, the 49 hours give 2, so the order of the dates does not make
        // the count negative.
        assertEquals(2, CalendarUtils.getDisDay(CalendarUtils.stringToDate("2026-05-03 10:00:00", pattern),
                CalendarUtils.stringToDate("2026-05-01 09:00:00", pattern)));
    }

    @Test
    public void moneyTakesDigitsWithTwoDecimalsAtMost() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new MoneyEditInputFilter()});
        for (char key : "120.501".toCharArray()) {
            field.append(String.valueOf(key));
        }
        // The last 1 would be a third decimal, so the filter drops it.
        assertEquals("120.50", field.getText().toString());
        // A leading dot, a second dot and a letter are each refused, leaving the text unchanged.
        field.getText().insert(0, ".");
        field.getText().insert(3, ".");
        field.append("a");
        assertEquals("120.50", field.getText().toString());
    }

    @Test
    public void everySpanWithAnRgbColourBecomesAFontTag() {
        assertEquals("<p><font color=\"#ff000a\">Steel</font></p>", RichTextUtils.replaceSpanToFont(
                "<p><span style=\"font-size: 14px; color: rgb(255, 0, 10);\">Steel</span></p>"));
        // A span with no colour is left as it is; only the coloured one becomes a font tag, with
        // rgb(0, 0, 255) written as #0000ff.
        assertEquals("<span style=\"font-size: 14px;\">Case</span> <font color=\"#0000ff\">Blue</font>",
                RichTextUtils.replaceSpanToFont("<span style=\"font-size: 14px;\">Case</span> "
                        + "<span style=\"color: rgb(0, 0, 255);\">Blue</span>"));
    }
}
