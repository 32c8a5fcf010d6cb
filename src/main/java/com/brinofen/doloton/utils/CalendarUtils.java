package com.brinofen.doloton.utils;

import com.brinofen.doloton.enums.DateFormatRuleEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers for the date pickers, the history list and the cached search words.
 */
public class CalendarUtils {
    /**
     * 月份 "01" to "12"
     */
    public static final String[] MOTH = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private CalendarUtils() {
    }

    /**
     * Parses date with pattern; returns null when date is null or does not parse.
     */
    public static Date stringToDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前时间, formatted with pattern
     */
    public static String getCurrentDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Number of whole days between the two dates, whichever comes first. For example 2023-05-01
     * 10:00 and 2023-05-03 09:00 are 1 day apart.
     */
    public static long getDisDay(Date date1, Date date2) {
        return Math.abs(date2.getTime() - date1.getTime()) / DAY_MILLIS;
    }

    /**
     * Turns a yyyyMMdd day of the history list into its heading: "今天" for today, "昨天" for
     * yesterday, otherwise yyyy-MM-dd. A value that does not parse is returned as it is.
     */
    public static String getShowDate(String date) {
        Date d = stringToDate(date, DateFormatRuleEnum.YYYYMMDD.getValue());
        if (d == null) {
            return date;
        }
        String today = getCurrentDateTime(DateFormatRuleEnum.YYYYMMDD.getValue());
        if (today.equals(date)) {
            return "今天";
        }
        if (getSomeDay(today, -1).equals(date)) {
            return "昨天";
        }
        return new SimpleDateFormat(DateFormatRuleEnum.YYYY_MM_DD.getValue(), Locale.getDefault()).format(d);
    }

    /**
     * The yyyyMMdd day that lies dayOffset days from the yyyyMMdd date; getSomeDay("20230501", -1)
     * gives "20230430". A value that does not parse is returned as it is.
     */
    public static String getSomeDay(String date, int dayOffset) {
        SimpleDateFormat format = new SimpleDateFormat(DateFormatRuleEnum.YYYYMMDD.getValue(), Locale.getDefault());
        Date d = stringToDate(date, DateFormatRuleEnum.YYYYMMDD.getValue());
        if (d == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return format.format(calendar.getTime());
    }

    /**
     * Years from before years ago to after years ahead, oldest first, so the current year is at
     * index before. getYearData(100, 20) gives 121 years with this year at index 100.
     */
    public static List<String> getYearData(int before, int after) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> list = new ArrayList<>();
        for (int y = year - before; y <= year + after; y++) {
            list.add(String.valueOf(y));
        }
        return list;
    }

    /**
     * 当前年的前 before 年: this year first, then back before years, so the current year is at
     * index 0.
     */
    public static List<String> getYearData(int before) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> list = new ArrayList<>();
        for (int y = year; y >= year - before; y--) {
            list.add(String.valueOf(y));
        }
        return list;
    }

    /**
     * The days "1" to "28".."31" of the month (1 to 12) in the year, without leading zeros.
     */
    public static List<String> getDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int d = 1; d <= max; d++) {
            list.add(String.valueOf(d));
        }
        return list;
    }
}
