package com.brinofen.doloton.utils;

import java.util.regex.Pattern;

/**
 * Input rules checked before account requests.
 */
public class RuleUtils {
    /**
     * 手机号: 11 digits starting with 1 and a second digit from 3 to 9, e.g. 13812345678.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    /**
     * 密码: 6 to 16 letters or digits.
     */
    private static final Pattern PWD = Pattern.compile("[A-Za-z0-9]{6,16}");

    private RuleUtils() {
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
