/*
 * Process-wide holder for the InputMethodManager system service. getInstance returns null until
 * init has run, and later init calls keep the first instance and its context.
 */
package com.brinofen.doloton.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ServicesUtils {

    private static ServicesUtils servicesUtils = null;

    public static void init(Context context) {
        if (servicesUtils == null) {
            servicesUtils = new ServicesUtils(context);
        }
    }

    public static ServicesUtils getInstance() {
        return servicesUtils;
    }

    private ServicesUtils(final Context context) {
        inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public InputMethodManager getInputMethodManager() {
        return inputMethodManager;
    }

    private InputMethodManager inputMethodManager;
}
