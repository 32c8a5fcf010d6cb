/*
 * Each constant holds one pattern text that getValue returns, e.g. YYYY_MM_DD gives "yyyy-MM-dd".
 */
package com.brinofen.doloton.enums;

/**
 * Date patterns for SimpleDateFormat.
 */
public enum DateFormatRuleEnum {
    YYYYMMDD("yyyyMMdd"),
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

    private final String value;

    DateFormatRuleEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
