/*
 * Shows a dialog with year, month and day wheels and hands the chosen date to a listener as
 * year-month-day labels joined by "-". initView reads the arguments first, because they pick the
 * mode: a non-null "param_5" string list restricts the wheels to dates found in that list
 * (initListWv), otherwise the wheels come from generated ranges (initWv) and can be preset from
 * "select_value". The confirm button checks the selection against the past-only or future-only
 * flags, pads the day, calls the listener and dismisses. onDestroyView drops the lists and the
 * listener.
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
import com.brinofen.doloton.widget.wheel.LoopView2;
import com.brinofen.doloton.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickersDialogFragment extends BaseDialogFragment {
    TextView btnSchedule;
    private OnDialogClickListener onDialogClickListenter;
    /**
     * The three wheels cascade: the year and month selections decide which labels the day wheel
     * (and, in list mode, the month wheel) holds.
     */
    LoopView2 wvDay;//天
    LoopView2 wvMonth;//月
    LoopView2 wvYear;//年
    TextView tvTitle;
    LinearLayout llYmd;
    LinearLayout llDay;
    /**
     * Preset value, split on "-" into year, month and day labels; used only in generated mode.
     */
    private String selectedCalendar;
    /**
     * Replaced whenever the year or month changes in generated mode, and read by the preset
     * lookup.
     */
    List<String> dayList;
    List<String> monthList;
    /**
     * 是否展示前几年
     **/
    private boolean showMinYear = false;
    /**
     * 是否展示日
     **/
    private boolean showDay = true;
    /**
     * 是否展示title
     **/
    private boolean showTitle;
    /**
     * 是否展示年月日
     **/
    private boolean showYmd;
    /**
     * 展示的日期集合
     **/
    List<String> dateList;
    /**
     * 可选的最大年份
     **/
    private int mMaxYear = -1;
    /**
     * 可选的最小年份
     **/
    private int mMinYear = -1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    public void setOnDialogClickListenter(OnDialogClickListener onDialogClickListenter) {
        this.onDialogClickListenter = onDialogClickListenter;
    }


    @Override
    protected View initView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogUtils.requestWindowFeatureNoTitle(getDialog());
        View v = inflater.inflate(R.layout.dialog_date_pickers, container);
        // Missing arguments keep the field defaults: earlier years hidden, day shown, title
        // hidden, row shown, no list and -1 for both year bounds.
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
        tvTitle = v.findViewById(R.id.tvTitle);
        llYmd = v.findViewById(R.id.ll_ymd);
        llDay = v.findViewById(R.id.llDay);

        btnSchedule = v.findViewById(R.id.btn_confirm);
        wvDay = v.findViewById(R.id.wv_day);
        wvMonth = v.findViewById(R.id.wv_month);
        wvYear = v.findViewById(R.id.wv_year);

        btnSchedule.setOnClickListener(view -> {
            Log.d("Parent Clicked", "Button clicked");
            Calendar calendar = Calendar.getInstance();
            String strYear = wvYear.getSelectedLabel();
            String strMonth = wvMonth.getSelectedLabel();
            String strDay = wvDay.getSelectedLabel();
            // The labels are parsed before the empty-year check, so selectDate may be null when a
            // wheel has no label.
            Date selectDate = CalendarUtils.stringToDate(strYear + "-" + strMonth + "-" + strDay, DateFormatRuleEnum.YYYY_MM_DD.getValue());
            Date currentDate = new Date();
            // Today is cut to midnight so that choosing today compares equal and passes both the
            // past-only and future-only checks, as long as the parsed date carries no time of day.
            currentDate = setTimeToMidnight(currentDate);

            if (TextUtils.isEmpty(strYear)) {
                strYear = String.valueOf(calendar.get(Calendar.YEAR));
                return;
            } else if (this.isShowThePastDateOnly() && currentDate.compareTo(selectDate) < 0 && !currentDate.after(selectDate)) {
                Toast.makeText(this.getActivity(), this.getResources().getString(R.string.future_date), Toast.LENGTH_SHORT).show();
                return;
            } else if (this.isShowTheFutureDateOnly() && currentDate.compareTo(selectDate) > 0 && !currentDate.before(selectDate)) {
                Toast.makeText(this.getActivity(), this.getResources().getString(R.string.past_date), Toast.LENGTH_SHORT).show();
                return;
            }
            // Day labels are unpadded, so "5" becomes "05" here to give a two-digit day in the
            // result.
            if (MathUtil.getInt(strDay) < 10) {
                strDay = "0" + strDay;
            }
            // The dialog closes only after the callback returns. A recreated dialog has no
            // listener until one is set again; it only closes.
            if (onDialogClickListenter != null) {
                onDialogClickListenter.onClick(view, strYear + "-" + strMonth + "-" + strDay);
            }
            dismiss();
        });


        // Tapping the background closes the dialog without calling the listener.
        v.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        initLoopView2(wvDay);
        initLoopView2(wvMonth);
        initLoopView2(wvYear);
        // Any non-null list selects list mode, which ignores showDay, showTitle, showYmd and both
        // year bounds.
        if (dateList != null) {
            initListWv();
        } else {
            initWv();
        }

        return v;
    }

    /***
     * 初始化列表中的时间
     *
     ***/
    private void initListWv() {
        llDay.setVisibility(View.VISIBLE);
        llYmd.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // Years appear in the order of their first occurrence in dateList, not sorted, so the
        // first entry's year is shown first.
        final ArrayList list1 = getYear();//遍历所有日期，将所有展示出年份展示出来
        wvYear.setItems(list1);//第一次加载，默认加载最前面一个日期
        //默认加载list2中的第一项
        final ArrayList list2 = getMonth((String) list1.get(0));//遍历所有日期，将所有展示出月份展示出来
        wvMonth.setItems(list2);
        //默认加载list3中的第一项
        final ArrayList list3 = getDay((String) list1.get(0) + (String) list2.get(0));//遍历所有日期，将所有展示出日期展示出来
        wvDay.setItems(list3);

        wvYear.setOffset(1);//item偏移
        wvMonth.setOffset(1);
        wvDay.setOffset(1);

        wvYear.setOnItemSelectListener(new LoopView2.OnItemSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                ArrayList list2 = getMonth(item);//item是list1中被选中的一项
                wvMonth.setItems(list2);//遍历所有日期，将所有还有日期的月份展示出来
                // The day list uses whatever label the month wheel reports after its items were
                // replaced, so days always belong to a month present under the new year.
                ArrayList list3 = getDay(item + wvMonth.getSelectedLabel());//遍历所有日期，将所有展示出日期展示出来
                wvDay.setItems(list3);//wvMonth.getSelectedLabel()表示list2中被选中的一项
            }
        });
        wvMonth.setOnItemSelectListener(new LoopView2.OnItemSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                ArrayList list3 = getDay(wvYear.getSelectedLabel() + item);//遍历所有日期，将所有展示出日期展示出来
                wvDay.setItems(list3);
            }
        });
    }


    /**
     * Returns unpadded day numbers from entries starting with item, in list order and without
     * repeats. Entries that fail to parse are skipped.
     */
    private ArrayList getDay(String item) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < dateList.size(); i++) {
            if (dateList.get(i).startsWith(item)) {
                Date date = com.brinofen.doloton.utils.CalendarUtils.stringToDate(dateList.get(i), DateFormatRuleEnum.YYYYMMDD.getValue());
                if (date != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    list.add(calendar.get(Calendar.DAY_OF_MONTH) + "");
                }
            }
        }
        // removeDuplicate edits this list in place and returns the same object.
        return removeDuplicate(list);
    }

    /***
     * 返回item的所有月份
     */
    private ArrayList getMonth(String item) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < dateList.size(); i++) {
            if (dateList.get(i).startsWith(item)) {
                Date date = com.brinofen.doloton.utils.CalendarUtils.stringToDate(dateList.get(i), DateFormatRuleEnum.YYYYMMDD.getValue());
                if (date != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Calendar.MONTH is zero-based, hence +1; the zero pad makes month 3 read "03"
                    // so the prefix "yyyy" + "03" matches "yyyy03dd" entries.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    if (month < 10) {
                        list.add("0" + month);
                    } else {
                        list.add(month + "");
                    }
                }
            }
        }
        return removeDuplicate(list);
    }

    /***
     * 返回当前所有年份
     */
    private ArrayList getYear() {
        // Unlike getMonth and getDay, every entry is scanned with no prefix filter.
        ArrayList list = new ArrayList();
        for (int i = 0; i < dateList.size(); i++) {
            Date date = com.brinofen.doloton.utils.CalendarUtils.stringToDate(dateList.get(i), DateFormatRuleEnum.YYYYMMDD.getValue());
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                list.add(calendar.get(Calendar.YEAR) + "");
            }
        }
        return removeDuplicate(list);
    }

    /***
     * 初始化时间选择器
     *
     ***/
    private void initWv() {
        if (showDay) {
            llDay.setVisibility(View.VISIBLE);
        } else {
            llDay.setVisibility(View.GONE);
        }
        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the title but keeps its space, unlike the GONE used for the other
            // rows.
            tvTitle.setVisibility(View.INVISIBLE);
        }
        if (showYmd) {
            llYmd.setVisibility(View.VISIBLE);
        } else {
            llYmd.setVisibility(View.GONE);
        }

        // The year list is chosen from showMinYear and mMaxYear; the preset and checkCurrent
        // select years by their position in this list.
        List<String> years = null;
        if (showMinYear) {
            if (mMaxYear != -1) {
                years = CalendarUtils.getYearData(100, mMaxYear);
            } else {
                years = CalendarUtils.getYearData(100, 20);//当前年的前100年和后20年
            }
        } else {
            years = CalendarUtils.getYearData(20);//当前年的前20年
        }


        //当前年
        wvYear.setItems(years);

        //当前月和天
        Calendar calendar = Calendar.getInstance();
        monthList = Arrays.asList(CalendarUtils.MOTH);

        wvMonth.setItems(monthList);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        // The first day list is built for the current year and month, which checkCurrent then
        // selects.
        dayList = CalendarUtils.getDay(calendar.get(Calendar.YEAR), currentMonth);
        wvDay.setItems(dayList);

        // Passing the old index keeps the day wheel at the same position while its labels change
        // to the new month's day count.
        wvMonth.setOnItemSelectListener((index, item) -> {
            //刷新时间,重新计算每月相应的天数
            int month = MathUtil.getInt(item);
            dayList = CalendarUtils.getDay(MathUtil.getInt(wvYear.getSelectedLabel()), month);
            wvDay.setItems(dayList, wvDay.getSelectedIndex());
        });

        wvYear.setOnItemSelectListener((index, item) -> {
            //刷新时间,重新计算每月相应的天数
            dayList = CalendarUtils.getDay(MathUtil.getInt(item), MathUtil.getInt(wvMonth.getSelectedLabel()));
            wvDay.setItems(dayList, wvDay.getSelectedIndex());
        });

        if (TextUtils.isEmpty(selectedCalendar)) {
            checkCurrent();
        } else {
            // Anything that does not split into exactly three parts leaves the wheels at their
            // default positions.
            String[] selectDate = selectedCalendar.split("-");
            if (selectDate.length == 3) {
                // The loops do not break, so if a label occurs twice the last match is selected.
                for (int i = 0; i < years.size(); i++) {
                    if (selectDate[0].equals(years.get(i))) {
                        wvYear.setSelectedIndex(i);
                    }
                }
                for (int i = 0; i < monthList.size(); i++) {
                    if (selectDate[1].equals(monthList.get(i))) {
                        wvMonth.setSelectedIndex(i);
                    }
                }
                String selectDay = selectDate[2];
                // One leading zero is removed so that "07" compares as "7" against the day labels.
                if (selectDate[2].startsWith("0")) {
                    selectDay = selectDate[2].replaceFirst("0", "");
                }
                for (int i = 0; i < dayList.size(); i++) {
                    if (selectDay.equals(dayList.get(i))) {
                        wvDay.setSelectedIndex(i);
                    }
                }
            }
        }
    }

    private boolean isShowThePastDateOnly() {
        return mMaxYear == 1;
    }

    private boolean isShowTheFutureDateOnly() {
        return mMinYear == 1;
    }

    /**
     * Selects the index whose label equals des; with no match it falls back to index 0, and with
     * several matches the last one wins.
     */
    private void setItem(WheelView wheelView, List<String> lists, String des) {
        boolean isOk = false;
        for (int i = 0; i < lists.size(); i++) {
            if (des.equals(lists.get(i))) {
                wheelView.setSeletion(i);
                isOk = true;
            }
        }
        if (!isOk) {
            wheelView.setSeletion(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 监测当前年月日
     */
    private void checkCurrent() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new Date());
        // Position 100 is used when earlier years are shown and 0 otherwise, so this relies on the
        // order getYearData returns.
        wvYear.setSelectedIndex(showMinYear ? 100 : 0);
        // The zero-based month is used directly as the index into monthList, and the day minus one
        // as the index into the day list, so day 1 is index 0.
        wvMonth.setSelectedIndex(calendar.get(Calendar.MONTH));
        wvDay.setSelectedIndex(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        monthList = null;
        dayList = null;
        // A dialog recreated after this has no listener until setOnDialogClickListenter is called
        // again.
        onDialogClickListenter = null;
    }

    /**
     * Keeps the calendar day in the default time zone and zeroes hour, minute, second and
     * millisecond.
     */
    public Date setTimeToMidnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 移除重复元素
     */
    public ArrayList removeDuplicate(ArrayList arlList) {

        // Keeps the first occurrence of each value, in place: ["a","b","a"] becomes ["a","b"]. The
        // inner loop walks backward, so a removal never shifts an index it has yet to visit.
        for (int i = 0; i < arlList.size() - 1; i++) {//元素个数减一次

            for (int j = (arlList.size() - 1); j > i; j--) {//集合长度以后，移除相同的
                if (arlList.get(j).equals(arlList.get(i))) {
                    arlList.remove(j);
                }
            }

        }

        return arlList;
    }
}
