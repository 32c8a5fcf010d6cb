/*
 * Provides null-safe string parsing and double arithmetic that goes through each value's decimal
 * string form, so results match what a person would compute by hand. It also formats values to
 * exactly two decimal places, truncating without rounding. The parse helpers and the arithmetic
 * helpers share no state.
 */
package com.brinofen.doloton.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Null, empty or non-numeric input returns 0, because every exception is caught.
     */
    public static double parseDouble(String v) {
        BigDecimal num = null;
        try {
            num = new BigDecimal(v);
            return num.doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInt(String v) {
        BigDecimal num = null;
        try {
            num = new BigDecimal(v);
            // intValue drops the fraction, so "3.9" gives 3.
            return num.intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static double add(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    public static double subtract(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        // With decimal-string operands, 1.1 - 0.2 returns 0.9 exactly.
        return bd1.subtract(bd2).doubleValue();
    }

    public static double multiply(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.multiply(bd2).doubleValue();
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param d1    被除数
     * @param d2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 传回d1/d2的商
     */
    public static double divide(double d1, double d2, int scale) {
        if (d2 == 0) {
            // A zero divisor returns -1, so callers cannot tell it apart from a real quotient of
            // -1.
            return -1;
        }
        // 如果精确范围小于0，按0处理
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        // For example, divide(10, 3, 2) gives 3.33 and divide(2, 3, 0) gives 1.
        return bd1.divide(bd2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 1.1 -> 1.10
     * 1.11 -> 1.11
     * 1.111 -> 1.11
     */
    public static String doubleToStringWithPoint2Zero(double ss) {
        // Traces: 1.1 gives "1.10"; 100.0 strips to "100" and gives "100.00"; 1.119 gives "1.11",
        // because extra digits are cut off, not rounded.
        String string = "" + ss;
        BigDecimal b = new BigDecimal(string);
        String sb = b.stripTrailingZeros().toPlainString();
        int indexOf = sb.indexOf(".");
        if (indexOf != -1) {
            if (indexOf == sb.length() - 3) {
                return sb;
            } else if (indexOf == sb.length() - 2) {
                return sb + "0";
            } else {
                return sb.substring(0, indexOf + 3); // 去掉小数点后的第三位开始的所有(0.00000)
            }
        } else {
            return sb + ".00";
        }
    }

    public static String stringToStringWithPoint2Zero(String string) {
        if (TextUtils.isEmpty(string)) {
            return "0.00";
        }
        // Non-numeric text throws NumberFormatException; only null or empty input is mapped to
        // "0.00".
        BigDecimal b = new BigDecimal(string);
        String sb = b.stripTrailingZeros().toPlainString();
        int indexOf = sb.indexOf(".");
        if (indexOf != -1) {
            if (indexOf == sb.length() - 3) {
                return sb;
            } else if (indexOf == sb.length() - 2) {
                return sb + "0";
            } else {
                return sb.substring(0, indexOf + 3); // 去掉小数点后的第三位开始的所有(0.00000)
            }
        } else {
            return sb + ".00";
        }
    }
}
