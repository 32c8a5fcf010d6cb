package com.brinofen.doloton.utils;

import android.app.Dialog;
import android.view.Window;

public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 去掉标题栏. Must run before the dialog gets its content, e.g. in a DialogFragment's
     * onCreateView.
     */
    public static void requestWindowFeatureNoTitle(Dialog dialog) {
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }
}
