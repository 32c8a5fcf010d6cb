/*
 * Rounds, parses, formats and adds decimal amounts. It goes through BigDecimal to avoid binary
 * floating-point error and through DecimalFormat with English symbols so the output always uses
 * "," for grouping and "." for the decimal point. String inputs that contain a comma are parsed as
 * grouped numbers by getDoubleValue; others go through getDouble2, which rounds to two places.
 * Most parsers return 0 on bad input instead of throwing.
 */
package com.brinofen.doloton.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class MathUtil {
    private static String DOT_STRING = ".";

    private MathUtil() {
    }

    /**
     * 取6位小数
     */
    public static double getDouble6(double number) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 1.2345675 rounds
        // half-up to 1.234568.
        return BigDecimal.valueOf(number).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Null or empty input counts as "0", and unparseable text also yields 0. Because the string is
     * parsed exactly, "1.005" gives 1.01.
     */
    public static double getDouble2(String string) {
        if (TextUtils.isEmpty(string)) {
            string = "0";
        }
        double result = 0d;
        try {
            BigDecimal bigDecimal = new BigDecimal(string).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
            result = bigDecimal.doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getDoubleToDisplay(Double value) {
        DecimalFormat myFormatter;
        myFormatter = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return myFormatter.format(value);
    }

    public static String getIntToDisplay(Double value) {
        DecimalFormat myFormatter = null;
        myFormatter = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // DecimalFormat rounds half-even by default, so 1234.5 gives "1,234" and 1235.5 gives
        // "1,236".
        return myFormatter.format(value);
    }

    public static String getDoubleToDisplay(String valueStr) {
        if (!TextUtils.isEmpty(valueStr)) {

            // For example, "1,234.5" parses to 1234.5 and displays as "1,234.50". Null or empty
            // input returns null.
            double value = valueStr.contains(",") ? getDoubleValue(valueStr) : getDouble2(valueStr);
            DecimalFormat myFormatter;
            myFormatter = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            return myFormatter.format(value);
        }
        return null;
    }

    /**
     * Expects a non-null string. The "#0" pattern drops grouping, so "1,234.56" becomes "1235".
     */
    public static String getIntToDisplay(String valueStr) {

        double value = valueStr.contains(",") ? getDoubleValue(valueStr) : getDouble2(valueStr);
        DecimalFormat myFormatter = null;
        myFormatter = new DecimalFormat("#0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return myFormatter.format(value);
    }

    /**
     * provide precise addition operation
     */
    public static double add(String valueStr1, String valueStr2) {
        // Invalid strings throw NumberFormatException here, unlike the lenient parsers in this
        // class.
        BigDecimal bf1 = new BigDecimal(valueStr1);
        BigDecimal bf2 = new BigDecimal(valueStr2);
        return bf1.add(bf2).doubleValue();
    }

    /**
     * 提供精确的加法运算
     */
    public static double add(double v1, double v2) {
        // Going through Double.toString makes 0.1 + 0.2 return 0.3 instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Accepts grouped input such as "1,234.50". Parsing stops at the first character that does not
     * fit, so "12abc" gives 12, while a string with no leading number gives 0.0.
     */
    public static double getDoubleValue(String valueStr) {
        double value = 0.0;
        DecimalFormat myFormatter;
        myFormatter = new DecimalFormat("#,###.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        if (valueStr != null) {
            try {
                value = myFormatter.parse(valueStr).doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * @param str string value
     * @return int value
     * @Description Utils of String to int
     */
    public static int getInt(String str) {
        int mInt = 0;
        if (str != null) {
            try {
                // Parses as a double and truncates toward zero: "3.9" gives 3, "-3.9" gives -3.
                // Invalid text gives 0.
                mInt = Double.valueOf(str).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return mInt;
    }

    public static long getLong(String str) {
        long mLong = 0;
        if (str != null) {
            try {
                // Accepts only whole numbers, so "3.5" gives 0.
                mLong = Long.parseLong(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return mLong;
    }

    /**
     * @param str  浮点型数值
     * @param min  最小范围(大于等于)
     * @param max  最大范围(小于等于)
     * @return boolean 检查范围
     */
    public static boolean checkIsInside(String str, String min, String max) {
        double value_double = Double.valueOf(str);
        double value_min = Double.valueOf(min);
        double value_max = Double.valueOf(max);
        // min(v, min) < min holds only when v < min, so both bounds are inclusive: ("5", "1",
        // "10") is true and ("0.5", "1", "10") is false. Non-numeric input throws
        // NumberFormatException.
        if (Math.min(value_double, value_min) < value_min || Math.max(value_double, value_max) > value_max) {
            return false;
        } else {
            return true;
        }
    }

    public static String getFormattedAmount(int sellAmount) {
        // Unlike the other formatters, this uses the default locale's symbols, so the separators
        // depend on the device language.
        DecimalFormat myFormatter = new DecimalFormat("#,##0.00");
        return myFormatter.format(sellAmount);
    }

}
