/*
 * Shows a year/month/day wheel picker in one of two modes. It uses list mode when the arguments
 * carry a list of yyyyMMdd date strings, and calendar mode otherwise. In list mode, the year,
 * month and day wheels offer only dates from that list. In calendar mode, the years come from
 * CalendarUtils and the days are rebuilt whenever the year or month changes. A preselected "y-m-d"
 * value, or today, sets the starting position. The confirm button builds the chosen date and
 * applies the past-only or future-only checks. Then it either shows a toast or passes a
 * "yyyy-MM-dd" string to the listener and dismisses.
 */
package com.brinofen.doloton.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseDialogFragment;
import com.brinofen.doloton.enums.DateFormatRuleEnum;
import com.brinofen.doloton.inter.OnDialogClickListener;
import com.brinofen.doloton.utils.CalendarUtils;
import com.brinofen.doloton.utils.DialogUtils;
import com.brinofen.doloton.utils.MathUtil;
import com.brinofen.doloton.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择的弹出框
 */
public class DatePickerDialogFragment extends BaseDialogFragment {


    /**
     * The three wheels are linked through their listeners: changing the year or month rebuilds the
     * lists of the wheels to its right.
     */
    WheelView wvDay, wvMonth, wvYear;
    TextView btnSchedule;
    LinearLayout llDay, llYmd;
    List<String> monthList;
    List<String> dayList;
    /**
     * Date strings from "param_5"; when not null they switch initView to list mode.
     */
    List<String> dateList;
    TextView tvTitle;
    private boolean showYmd;
    private boolean showTitle;
    private OnDialogClickListener onDialogClickListenter;
    private boolean showMinYear;
    private boolean showDay = true;
    private String selectedCalendar;
    /**
     * Both default to -1 when not passed. A value of exactly 1 switches on the past-only or
     * future-only check at confirm. mMaxYear is also passed to CalendarUtils.getYearData when
     * showMinYear is set.
     */
    private int mMaxYear = -1;
    private int mMinYear = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    // 显示dialog的时候,点击窗口的监听事件
    public void setOnDialogClickListenter(OnDialogClickListener onDialogClickListenter) {
        this.onDialogClickListenter = onDialogClickListenter;
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        DialogUtils.requestWindowFeatureNoTitle(getDialog());
        View rootView = inflater.inflate(R.layout.dialog_date_picker, container);
        // Argument keys: "param_1" showMinYear, "param_2" showDay, "param_3" showTitle, "param_4"
        // showYmd, "param_5" dateList, plus "max_year", "min_year" and "select_value".
        if (getArguments() != null) {

            showMinYear = getArguments().getBoolean("param_1", false);
            showDay = getArguments().getBoolean("param_2", true);
            showTitle = getArguments().getBoolean("param_3", false);
            showYmd = getArguments().getBoolean("param_4", true);
            dateList = getArguments().getStringArrayList("param_5");
            mMaxYear = getArguments().getInt("max_year", -1);
            mMinYear = getArguments().getInt("min_year", -1);
            selectedCalendar = getArguments().getString("select_value");

        }
        tvTitle = rootView.findViewById(R.id.tvTitle);
        llYmd = rootView.findViewById(R.id.ll_ymd);
        llDay = rootView.findViewById(R.id.llDay);
        btnSchedule = rootView.findViewById(R.id.btn_confirm);
        wvDay = rootView.findViewById(R.id.wv_day);
        wvMonth = rootView.findViewById(R.id.wv_month);
        wvYear = rootView.findViewById(R.id.wv_year);
        btnSchedule.setOnClickListener(v -> {
            Log.d("Parent Clicked", "Button clicked");
            Calendar c = Calendar.getInstance();
            String year = wvYear.getSeletedItem();

            String month = wvMonth.getSeletedItem();
            String day = wvDay.getSeletedItem();
            // Joined for the range check with the wheel's day as it is, for example "2024-03-7",
            // and parsed with the YYYY_MM_DD rule.
            String selectedDate = year + "-" + month + "-" + day;
            Date selectedCal = CalendarUtils.stringToDate(selectedDate, DateFormatRuleEnum.YYYY_MM_DD.getValue());
            // Today's time is zeroed so picking today counts as neither past nor future and passes
            // both checks.
            Date currentCal = setTimeToMidnight(new Date());
            // An empty year only fills the year from the current date. No callback runs and the
            // dialog stays open.
            if (TextUtils.isEmpty(year)) {
                year = String.valueOf(c.get(Calendar.YEAR));

            } else {
                // In past-only mode a selected date later than today shows the future_date toast
                // and keeps the dialog open.
                if (isShowThePastDateOnly() && ((currentCal.compareTo(selectedCal)) < 0 && !(currentCal).after(selectedCal))) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.future_date), Toast.LENGTH_SHORT).show();

                } else if (isShowTheFutureDateOnly() && ((currentCal.compareTo(selectedCal)) > 0 && !(currentCal).before(selectedCal))) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.past_date), Toast.LENGTH_SHORT).show();

                } else {
                    // Days below 10 get a leading zero, so wheel values 2024, 03 and "7" are
                    // reported as "2024-03-07".
                    if (MathUtil.getInt(day) < 10) {
                        day = "0" + day;

                    }
                    // A recreated dialog has no listener until one is set again; it only closes.
                    if (onDialogClickListenter != null) {
                        onDialogClickListenter.onClick(v, year + "-" + month + "-" + day);
                    }
                    dismiss();
                }
            }
        });
        // The background view closes the dialog without calling the listener.
        rootView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialogFragment.this.dismiss();
            }
        });
        if (dateList != null) {
            initListWv();
        } else {
            initWv();

        }
        return rootView;
    }

    /**
     * List mode always shows the day row, the year/month/day row and the title, whatever the show
     * flags say. It starts from the first year in the list, that year's first month and the days
     * of that pair.
     */
    private void initListWv() {
        llDay.setVisibility(View.VISIBLE);
        llYmd.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        List<String> years = getYear();
        wvYear.setItems(years);
        List<String> months = getMonth(years.get(0));
        wvMonth.setItems(months);
        // Years and months are concatenated into a prefix of the yyyyMMdd strings. For example,
        // "2023" and "05" give "202305", which matches "20230507".
        List<String> days = getDay(years.get(0) + months.get(0));
        wvDay.setItems(days);
        wvYear.setOffset(1);
        wvMonth.setOffset(1);
        wvDay.setOffset(1);
        wvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {


                // A new year reloads its months and then the days for the month now selected. The
                // day wheel therefore always matches the month wheel after the refresh.
                List<String> months = getMonth(item);
                wvMonth.upData(months);

                List<String> days = getDay(item + wvMonth.getSeletedItem());
                wvDay.upData(days);
            }
        });
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                List<String> days = getDay(wvYear.getSeletedItem() + item);
                wvDay.upData(days);
            }
        });

    }

    /**
     * Entries match when they start with ym. Days come out unpadded, for example "20230507" gives
     * "7". Entries that do not parse are skipped.
     */
    private ArrayList getDay(String ym) {
        // Raw ArrayList holding String values; only entries starting with ym are parsed.
        ArrayList titles = new ArrayList<String>();
        for (int i = 0; i < dateList.size(); i++) {
            String date = dateList.get(i);
            if (date.startsWith(ym)) {

                Date d = CalendarUtils.stringToDate(dateList.get(i), DateFormatRuleEnum.YYYYMMDD.getValue());

                if (d != null) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);

                    titles.add(c.get(Calendar.DAY_OF_MONTH) + "");
                }
            }
        }

        return removeDuplicate(titles);
    }

    /**
     * Months are zero-padded, so May is "05". That matches the two-digit month position in the
     * yyyyMMdd strings used as the prefix in getDay.
     */
    private ArrayList getMonth(String year) {
        ArrayList titles = new ArrayList<String>();
        for (int i = 0; i < dateList.size(); i++) {
            String date = dateList.get(i);
            if (date.startsWith(year)) {

                Date d = CalendarUtils.stringToDate(dateList.get(i), DateFormatRuleEnum.YYYYMMDD.getValue());

                if (d != null) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    // Calendar.MONTH is zero-based, so 1 is added: May (4) becomes 5 and is stored
                    // as "05".
                    int month = (c.get(Calendar.MONTH) + 1);
                    if (month < 10) {
                        titles.add("0" + month);
                    } else {

                        titles.add(month + "");
                    }
                }
            }
        }
        return removeDuplicate(titles);
    }

    /**
     * Collects the year of each parsable entry, in list order with repeats removed. For example,
     * ["20230101","20240101","20230505"] gives ["2023","2024"].
     */
    private ArrayList getYear() {
        ArrayList titles = new ArrayList<String>();
        for (int i = 0; i < dateList.size(); i++) {

            Date d = CalendarUtils.stringToDate(dateList.get(i), DateFormatRuleEnum.YYYYMMDD.getValue());

            if (d != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(d);

                titles.add(c.get(Calendar.YEAR) + "");
            }

        }
        return removeDuplicate(titles);
    }

    /**
     * Calendar mode. showDay and showYmd decide whether their rows are visible, and showTitle
     * switches the title between visible and invisible, so the title's space is kept either way.
     */
    private void initWv() {
        if (showDay) {

            llDay.setVisibility(View.VISIBLE);
        } else {

            llDay.setVisibility(View.GONE);

        }
        if (showTitle) {

            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);

        }

        if (showYmd) {

            llYmd.setVisibility(View.VISIBLE);
        } else {

            llYmd.setVisibility(View.GONE);

        }

        List<String> yearData;
        // The arguments passed to getYearData depend on showMinYear: (100, mMaxYear) when max_year
        // was given, (100, 20) when it was not, and (20) without showMinYear.
        if(showMinYear){
            if(mMaxYear!=-1){
                yearData= CalendarUtils.getYearData(100,mMaxYear);

            }else{
                yearData= CalendarUtils.getYearData(100,20);

            }
        }else{
            yearData = CalendarUtils.getYearData(20);

        }
        wvYear.setItems(yearData);
        Calendar c = Calendar.getInstance();

        monthList = Arrays.asList(CalendarUtils.MOTH);

        wvMonth.setItems(monthList);
        int month = c.get(Calendar.MONTH) + 1;

        // The first day list comes from the current year and month, whatever year or month ends up
        // preselected below.
        dayList = CalendarUtils.getDay(c.get(Calendar.YEAR),
                month);

        wvDay.setItems(dayList);

        // Both listeners rebuild dayList from the year and month wheels together. A change to
        // either wheel recomputes the days and passes the day wheel's current index plus one to
        // upDateData.
        wvMonth.setOnWheelViewListener((selectedIndex, item) -> {
            int cMonth = MathUtil.getInt(item);
            dayList = CalendarUtils.getDay(MathUtil.getInt(
                    wvYear.getSeletedItem()),
                    cMonth);
            wvDay.upDateData(dayList, wvDay.getSeletedIndex() + 1);
        });
        wvYear.setOnWheelViewListener((selectedIndex, item) -> {
            dayList = CalendarUtils.getDay(MathUtil.getInt(
                    item),
                    MathUtil.getInt(
                            wvMonth.getSeletedItem()));
            wvDay.upDateData(dayList, wvDay.getSeletedIndex() + 1);


        });
        wvYear.setOffset(1);
        wvMonth.setOffset(1);
        wvDay.setOffset(1);

        // With no preselection the wheels are placed by checkCurrent. Otherwise the value must
        // split on "-" into exactly three parts, or the wheels are left unpositioned.
        if (TextUtils.isEmpty(selectedCalendar)) {
            checkCurrent();

        } else {
            String[] calendars = selectedCalendar.split("-");
            if (calendars.length == 3) {

                for (int i = 0; i < yearData.size(); i++) {
                    if (calendars[0].equals(yearData.get(i))) {
                        wvYear.setSeletion(i);
                    }
                }
                for (int i = 0; i < monthList.size(); i++) {
                    if (calendars[1].equals(monthList.get(i))) {
                        wvMonth.setSeletion(i);
                    }
                }
                // One leading zero is stripped, so "07" is compared as "7" against dayList.
                String day= calendars[2];
                if(calendars[2].startsWith("0")){
                    day= calendars[2].replaceFirst("0", "");

                }
                for (int i = 0; i < dayList.size(); i++) {
                    if (day.equals(dayList.get(i))) {
                        wvDay.setSeletion(i);
                    }
                }
            }
        }


    }

    private boolean isShowThePastDateOnly() {
        // Past-only mode is on only when max_year was passed as exactly 1.
        return mMaxYear == 1;
    }

    // 判断是否只显示以后的日期
    private boolean isShowTheFutureDateOnly() {
        return mMinYear == 1;
    }

    /**
     * Selects the last entry equal to calendar, or index 0 when nothing matches; for example "05"
     * in ["04","05"] selects index 1.
     */
    private void setItem(WheelView wv, List<String> dataList, String calendar) {
        int index = 0;
        boolean matched=false;
        for (int i = 0; i < dataList.size(); i++) {

            if (calendar.equals(dataList.get(i))) {

                index = i;
                wv.setSeletion(index);
                matched=true;

            }
        }
        if(!matched){
            wv.setSeletion(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void checkCurrent() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTime(new Date());
        // Year index is 100 with showMinYear and 0 otherwise. Month index comes from the
        // zero-based Calendar.MONTH, and the day index is day-of-month minus one, so March 5
        // selects month 2 and day 4.
        wvYear.setSeletion(showMinYear ? 100 : 0);
        wvMonth.setSeletion(c.get(Calendar.MONTH));
        wvDay.setSeletion(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The lists and the listener are dropped with the view. The wheels are rebuilt from the
        // arguments on the next initView, but the listener must be set again.
        monthList = null;
        dayList = null;
        onDialogClickListenter = null;

    }

    // 设置时分秒为零
    public Date setTimeToMidnight(Date date) {
        // Returns a copy at 00:00:00.000 of the same day in the default time zone; the Date passed
        // in is not changed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Changes the list in place and returns the same list. Each entry is compared with every later
     * one, scanning backward from the end, so the first occurrence is kept along with the order.
     * For example, ["5","6","5"] becomes ["5","6"].
     */
    public ArrayList removeDuplicate(ArrayList arlList) {
        for (int i = 0; i < arlList.size() - 1; i++) {
            for (int j = arlList.size() - 1; j > i; j--) {
                if (arlList.get(j).equals(arlList.get(i))) {
                    arlList.remove(j);
                }
            }
        }
        return arlList;
    }


}
