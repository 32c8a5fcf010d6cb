package com.brinofen.doloton.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an input to a money amount: digits with at most two decimals, such as "120", "120." or
 * "120.50". An edit that would give anything else, such as "1.234", "1.2.3" or ".5", is refused
 * and the text stays as it was.
 */
public class MoneyEditInputFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("(\\d+(\\.\\d{0,2})?)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after the edit.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            return null;
        }
        // Keep what the edit would have replaced.
        return dest.subSequence(dstart, dend);
    }
}
