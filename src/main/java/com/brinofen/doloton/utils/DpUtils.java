package com.brinofen.doloton.utils;

import android.content.Context;

/**
 * Unit conversion by the display's density.
 */
public class DpUtils {

    private DpUtils() {
    }

    /**
     * dp to pixels, rounded; 10dp at density 3 gives 30.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp to pixels, rounded, following the user's font scale.
     */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度 in pixels
     */
    public static int getScreenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
