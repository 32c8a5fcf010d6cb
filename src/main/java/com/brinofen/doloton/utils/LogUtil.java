/*
 * Wraps android.util.Log. isEnableDebug always returns false, so the v, d(tag, msg), d(msg) and
 * both e methods log nothing. Only the i methods log unconditionally, and the varargs d overload
 * always prints formatted text to System.err.
 */
package com.brinofen.doloton.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private final static String TAG = "Log";

    // 将构造器声明为私有，只让这个类内部可以实例化，其他类不可以实例化
    private LogUtil() {

    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String type, String msg) {
        Log.i(type, msg);
    }

    public static void v(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "empty";
        }
        if (isEnableDebug()) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String tag, String format, Object... args) {
        System.err.println(tag + " --> " + String.format(format, args));
    }

    public static void d(String tag, String msg) {
        if (isEnableDebug()) {
            Log.d(tag, " --> " + msg);
        }
    }

    public static void d(String msg) {
        if (isEnableDebug()) {
            Log.d(TAG, " --> " + msg);
        }
    }

    public static void e(String msg, Throwable t) {
        if (isEnableDebug()) {
            // Logs the throwable's localized message, with msg as the tag, not the stack trace.
            e(msg, t.getLocalizedMessage());
        }
    }

    public static void e(String tag, String msg) {
        if (isEnableDebug()) {
            Log.e(tag, msg);
        }
    }

    public static boolean isEnableDebug() {
        return false;
    }
}
