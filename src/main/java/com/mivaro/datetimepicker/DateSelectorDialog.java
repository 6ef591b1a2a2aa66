/*
 * Shows a dialog anchored to the bottom of the screen with scrolling year and month wheels, an
 * optional day wheel and an optional 上午/下午/全天 wheel, all limited to an inclusive start–end date
 * range, and hands the chosen date and time span to a callback. The constructor validates and
 * parses the range and builds the dialog views. show() must come next: it runs initParameter,
 * addListener, setSelectedTime and notifyTitle in that order. Every wheel writes into the shared
 * selectedCalender and the year/month/day lists. curMonth and curDay keep the last chosen values
 * so they can be clamped when a list shrinks. A year change rebuilds the months through
 * monthChange, and a month change rebuilds the days through dayChange 100 ms later.
 */
package com.mivaro.datetimepicker;

import android.app.Dialog;
import android.content.Context;
import android.nfc.FormatException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.datetimepicker.widget.DatePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @Desc: 日期选择器
 */
public class DateSelectorDialog {
    // 自定义对话框
    private Dialog datePickerDialog;
    private DatePickerView year_pv;
    private DatePickerView month_pv;
    private DatePickerView day_pv;

    private int startYear, startMonth, startDay; // 开始时间(正整数)
    private int endYear, endMonth, endDay; // 结束时间(正整数)
    private ArrayList<String> year, month, day; // 数据容器

    private Calendar selectedCalender; // 用来全局控制年月日
    private Context context;
    /**
     * 1-based month and day-of-month last chosen; monthChange and dayChange clamp them into a
     * rebuilt list and then select them again.
     */
    private int curMonth;
    private int curDay;

    // 时间段
    private DatePickerView time_space_pv;// 时间段
    private ArrayList<String> timeSpace;
    /**
     * Passed to the callback as is, so it is still 上午 when the time-span wheel is hidden or never
     * scrolled.
     */
    private String curTimeSpace = "上午";// 当前时间段
    private View view_line_time_space, view_line_month_days;

    private Button btnCancel;
    private Button btnConfirm;
    private TextView tvDialogTitle;

    /**
     * Set only when the constructor succeeds, and cleared when show() gets an invalid selectTime;
     * after that, show, setSelectedTime and setIsLoop do nothing for this instance.
     */
    private boolean canAccess = false;


    // 返回结果的回调接口
    private DateSelectorDialog.ResultCallback callback;

    // 是否显示天数,默认为true
    private boolean isShowDays = true;

    /**
     * The constructor replaces both of these with fresh instances before parsing the range into
     * them.
     */
    private Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();

    private static final int MAX_MONTH = 12;

    // 是否显示上、下午
    private boolean isShowTimeSpace = false;

    public interface ResultCallback {
        /**
         * selectTime is "yyyy-MM-dd" when the day wheel is shown and "yyyy-MM" otherwise;
         * timeSpace is one of the three labels from the time-span wheel.
         */
        void onResult(String selectTime, String timeSpace);
    }

    public DateSelectorDialog(Context context, boolean isShowDays, boolean isShowTimeSpace, DateSelectorDialog.ResultCallback resultHandler) {
        // Empty strings make the range 1990-01-01 through today.
        this(context, "", "", isShowDays, isShowTimeSpace, resultHandler);
    }

    /*
     * 初始化对话框窗口
     * @param context 上下文
     *
     * @param beginTime 开始时间,当beginTime为空时，默认时间为1990年1月1日
     *
     * @param endTime 结束时间,当endTime为空时，默认当前时间
     *
     * @param resultHandler 时间选择后回调接口
     *
     */
    public DateSelectorDialog(Context context, String beginTime, String endTime, boolean isShowDays, boolean isShowTime, DateSelectorDialog.ResultCallback resultHandler) {

        // This formatter is lenient, but both strings pass the strict isValidDate check before it
        // parses them.
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (TextUtils.isEmpty(beginTime)) {
            beginTime = "1990-01-01";
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = sdfTime.format(new Date());
        }

        // The check is strict, so "2023-02-30" is rejected; the constructor throws before any
        // field is set or the dialog is built.
        if (!isValidDate(beginTime) || !isValidDate(endTime)) {
            throw new IllegalArgumentException("start date or end date is illegal");
        }

        this.context = context;
        this.callback = resultHandler;
        this.isShowDays = isShowDays;
        this.isShowTimeSpace = isShowTime;
        canAccess = true;

        // Holds the current instant until initParameter copies the start date into it.
        selectedCalender = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // 获取起始时间
        try {
            startCalendar.setTime(sdfTime.parse(beginTime));
            endCalendar.setTime(sdfTime.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 初始化对话框
        initDialog();
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(true);
            // setCancelable(true) lets the back key dismiss the dialog, while touches outside it
            // are ignored.
            datePickerDialog.setCanceledOnTouchOutside(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_date_picker);

            WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            Window window = datePickerDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Stretches the bottom-anchored window to the full display width in pixels.
                lp.width = dm.widthPixels;
                window.setAttributes(lp);
            }
        }
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tvDialogTitle = datePickerDialog.findViewById(R.id.tv_dialog_title);
        year_pv = datePickerDialog.findViewById(R.id.year_pv);
        month_pv = datePickerDialog.findViewById(R.id.month_pv);
        day_pv = datePickerDialog.findViewById(R.id.day_pv);
        view_line_month_days = datePickerDialog.findViewById(R.id.view_line_month_days);
        time_space_pv = datePickerDialog.findViewById(R.id.time_space_pv);
        view_line_time_space = datePickerDialog.findViewById(R.id.view_line_time_space);
        btnCancel = datePickerDialog.findViewById(R.id.btn_cancel);
        btnConfirm = datePickerDialog.findViewById(R.id.btn_confirm);

        // 设置是否显示天数的视图
        if (isShowDays) {
            day_pv.setVisibility(View.VISIBLE);
            view_line_month_days.setVisibility(View.VISIBLE);
        } else {
            day_pv.setVisibility(View.GONE);
            view_line_month_days.setVisibility(View.GONE);
        }

        if (isShowTimeSpace) {
            time_space_pv.setVisibility(View.VISIBLE);
            view_line_time_space.setVisibility(View.VISIBLE);
        } else {
            time_space_pv.setVisibility(View.GONE);
            view_line_time_space.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化参数
     */
    private void initParameter() {
        initArrayList();

        // 获取开始时间的年月日
        startYear = startCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added; every month value in this class is 1..12.
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DATE);

        // 结束时间的年月日
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DATE);

        /****
         * 当开始时间和结束时间不是同一年的：
         * 		1、年数据源=开始年份--结束年份
         * 		2、月数据源：
         * 			1)若滚动到开始年份：开始月份--12月份
         * 			2)若滚动到结束年份：1月份--结束时间的月份
         * 			3)若滚动到其他年份：1月份--12月份
         * 		3、日数据源：实时变化
         * 			1)若滚动到开始年和开始月份：开始日--这个月最后一天
         * 			2)若滚动到结束年和结束月份：1号--结束时间的日
         * 			3)其他时间：1号到这个月最后一天
         *
         * 	当开始时间和结束时间是同年但不是同月：
         * 		1、月数据源：开始月份--结束月份
         * 		2、日数据源：实时变化
         * 			1)若滚动到开始年和开始月份：开始日--这个月最后一天
         * 			2)若滚动到结束年和结束月份：1号--结束时间的日
         * 			3)其他时间：1号到这个月最后一天
         *
         * 	当开始时间和结束时间是同年同月：
         * 		日数据源=开始时间的日--结束时间的日
         *
         */
        // 是否跨年
        boolean isSameYear = startYear != endYear;
        // 是否同年不同月
        boolean isSameMonth = !isSameYear && startMonth != endMonth;
        // 是否同年同月不同日
        boolean isSameDay = !isSameMonth && startDay != endDay;

        // 校准当前时间为表盘默认值
        selectedCalender.setTime(startCalendar.getTime());
        // 初始化年份
        if (isSameYear) {// 滚动到不是同一年
            // 设置年份
            for (int i = startYear; i <= endYear; i++) {
                // This branch runs when the years differ. The other two branches handle the same
                // year with different months, and the same year and month. show() rejects start >=
                // end, so one branch always fills the lists. Example: 2023-11-20 to 2025-02-10
                // gives years 2023–2025, months 11–12 and days 20–30.
                year.add(String.valueOf(i));
            }

            // 设置月份
            for (int i = startMonth; i <= MAX_MONTH; i++) {
                // The lists first match the start date, which selectedCalender already holds, so
                // months run from startMonth to December.
                month.add(formatTimeUnit(i));
            }

            // 设置天数
            int maxDayOfMonth = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // getActualMaximum follows the start month's real length, for example 30 for November.
            for (int i = startDay; i <= maxDayOfMonth; i++) {
                day.add(formatTimeUnit(i));
            }

        } else if (isSameMonth) {// 滚动到同年不同月
            // 设置年份
            year.add(String.valueOf(startYear));

            // 设置月份
            for (int i = startMonth; i <= endMonth; i++) {
                // Same year with different months: only that year, and the months between the two
                // dates.
                month.add(formatTimeUnit(i));
            }

            // 设置天数,开始时间：start->月末
            int maxDayOfMonth = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = startDay; i <= maxDayOfMonth; i++) {
                day.add(formatTimeUnit(i));
            }

        } else if (isSameDay) {// 滚动到同年同月不同日
            // 设置年份
            year.add(String.valueOf(startYear));
            // Same year and month: one month entry, and days from startDay to endDay.
            month.add(formatTimeUnit(startMonth));
            // 设置天数
            for (int i = startDay; i <= endDay; i++) {
                day.add(formatTimeUnit(i));
            }
        }

        // 设置年份
        year_pv.setData(year);
        // 设置月份
        month_pv.setData(month);
        // 设置天数
        day_pv.setData(day);

        // 时间段
        timeSpace.add("上午");
        timeSpace.add("下午");
        timeSpace.add("全天");
        // The time-span wheel always gets these three labels, even when it is hidden.
        time_space_pv.setData(timeSpace);
    }

    /**
     * 格式化成标准时间单位
     */
    private String formatTimeUnit(int unit) {
        // Zero-pads to two digits, for example 7 → "07", so entries match the "MM"/"dd" parts and
        // the indexOf lookups in monthChange and dayChange.
        return String.format(Locale.CHINA, "%02d", unit);
    }

    /**
     * 初始化数据源
     */
    private void initArrayList() {
        // The lists are created once and cleared on every call, so a repeated show() rebuilds them
        // from empty instead of appending.
        if (year == null) year = new ArrayList<>();
        if (month == null) month = new ArrayList<>();
        if (day == null) day = new ArrayList<>();
        if (timeSpace == null) timeSpace = new ArrayList<>();

        year.clear();
        month.clear();
        day.clear();
        timeSpace.clear();
    }

    /**
     * 添加控件监听
     */
    private void addListener() {
        // 年份变化监听事件
        year_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // Day 1 is set before the year so the lenient Calendar cannot roll over; for
                // example, 2024-02-29 moved to 2023 would otherwise become 2023-03-01.
                selectedCalender.set(Calendar.DATE, 1);
                selectedCalender.set(Calendar.YEAR, Integer.parseInt(text));
                // Remembers the month that was shown before the year change; monthChange clamps it
                // into the new year's month list.
                curMonth = selectedCalender.get(Calendar.MONTH) + 1;
                monthChange();
            }
        });

        // 月份变化监听事件
        month_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(final String text) {
                // Day 1 is set first for the same reason as in the year listener: January 31 moved
                // to February would otherwise spill into March.
                selectedCalender.set(Calendar.DATE, 1);
                selectedCalender.set(Calendar.MONTH, Integer.parseInt(text) - 1);
                if (isShowDays) {
                    // The day list is rebuilt 100 ms later on the picker's queue. notifyTitle
                    // below first shows the 1st, and dayChange puts the chosen day back and
                    // updates the title again when it runs.
                    month_pv.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dayChange(Integer.parseInt(text));
                        }

                    }, 100L);
                }

                // 设置对话框标题
                notifyTitle();
            }
        });

        // 控制时间变化监听事件
        day_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                selectedCalender.set(Calendar.DATE, Integer.parseInt(text));
                // Stored so a later month or year change can try to keep this day, within the new
                // month's limits.
                curDay = Integer.parseInt(text);
                // 设置对话框标题
                notifyTitle();
            }

        });

        // 时间段
        time_space_pv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                curTimeSpace = text;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closes without calling the callback.
                datePickerDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SimpleDateFormat sdf;
                // The pattern follows day visibility. With days hidden, the day field is 1 after
                // any year or month change, so only year and month matter.
                if (isShowDays) {
                    sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                } else {
                    sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                }
                String result = sdf.format(selectedCalender.getTime());

                // The callback runs before the dialog is dismissed.
                callback.onResult(result, curTimeSpace);
                datePickerDialog.dismiss();

            }
        });
    }

    /**
     * 每年的切换时，每月份的数据源也跟着发生变化
     */
    private void monthChange() {
        int tempYear = selectedCalender.get(Calendar.YEAR);
        // Picks the month range for the newly selected year: from startMonth in the start year, up
        // to endMonth in the end year, and all twelve months in between.
        if (tempYear == startYear) {// 开始时间滑动到开始的年份
            // 设置月份
            month.clear();
            for (int i = startMonth; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i));
            }
        } else if (tempYear == endYear) {// 开始时间滑动到结束年份
            // 设置月份
            month.clear();
            for (int i = 1; i <= endMonth; i++) {
                month.add(formatTimeUnit(i));
            }
        } else {// 开始时间或者开始时间滑动到中间的其他年份
            // 设置月份
            month.clear();
            for (int i = 1; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i));
            }
        }
        month_pv.setData(month);

        // 滚动的年月份超过了合理值
        if (startYear == tempYear) {
            if (curMonth < Integer.parseInt(month.get(0))) {
                curMonth = Integer.parseInt(month.get(0));
            }

        } else if (endYear == tempYear) {
            if (curMonth > Integer.parseInt(month.get(month.size() - 1))) {
                curMonth = Integer.parseInt(month.get(month.size() - 1));
            }
        }
        int pos = month.indexOf(formatTimeUnit(curMonth));
        month_pv.setSelected(pos);
        // The listener already set day 1, so changing the month here cannot roll into the next
        // month.
        selectedCalender.set(Calendar.MONTH, curMonth - 1);
        if (isShowDays) {
            // As in the month listener, the day list is rebuilt after a 100 ms delay, and the
            // title below first shows day 1.
            month_pv.postDelayed(new Runnable() {

                @Override
                public void run() {
                    dayChange(curMonth);
                }

            }, 100L);
        }

        // 设置对话框标题
        notifyTitle();
        // The month list may now have one entry, so scrolling is enabled again or disabled.
        canScroll();

    }

    /**
     * 每月切换时，每月份的数据源也跟着发生变化
     */
    private void dayChange(int text) {
        // 滑动实时数据年月份都含有
        day.clear();
        // The year is read before the month is changed. The callers set day 1 first, so setting
        // the month cannot roll over.
        int tempYear = selectedCalender.get(Calendar.YEAR);
        selectedCalender.set(Calendar.MONTH, text - 1);
        // The real length of that month in that year, for example 29 for February 2024.
        int month_days = selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (tempYear == startYear && text == startMonth) {// 滚动到同月同年
            for (int i = startDay; i <= month_days; i++) {
                day.add(formatTimeUnit(i));
            }
        } else if (tempYear == endYear && text == endMonth) {// 同年同月
            for (int i = 1; i <= endDay; i++) {
                day.add(formatTimeUnit(i));
            }
        } else {
            for (int i = 1; i <= month_days; i++) {
                day.add(formatTimeUnit(i));
            }
        }
        day_pv.setData(day);

        // Only the start month has a lower bound above 1. The upper clamp below applies to every
        // month: for example, curDay 31 in April becomes 30, and curDay 25 in an end month with
        // endDay 10 becomes 10.
        if (startYear == tempYear && startMonth == text) {
            if (curDay < Integer.parseInt(day.get(0))) {
                curDay = Integer.parseInt(day.get(0));
            }
        }

        if (curDay > Integer.parseInt(day.get(day.size() - 1))) {
            curDay = Integer.parseInt(day.get(day.size() - 1));
        }
        int pos = day.indexOf(formatTimeUnit(curDay));
        day_pv.setSelected(pos);
        // The calendar takes the clamped day, so the confirmed date always matches the selected
        // entry.
        selectedCalender.set(Calendar.DATE, curDay);

        // 设置对话框标题
        notifyTitle();
        canScroll();
    }

    /**
     * A wheel with one entry or none is locked; for example, the year wheel is locked when both
     * dates fall in the same year.
     */
    private void canScroll() {
        year_pv.setCanScroll(year.size() > 1);
        month_pv.setCanScroll(month.size() > 1);
        day_pv.setCanScroll(day.size() > 1);
        time_space_pv.setCanScroll(timeSpace.size() > 1);
    }

    /**
     * 设置月、日是否循环滚动，年份始终不循环
     */
    public void setIsLoop(boolean isloop) {
        if (canAccess) {
            // The year wheel never loops, whatever the argument; month and day follow it.
            year_pv.setIsLoop(false);
            month_pv.setIsLoop(isloop);
            day_pv.setIsLoop(isloop);
        }
    }

    /**
     * 重置对话框标题
     */
    private void notifyTitle() {
        Date date = selectedCalender.getTime();
        int week = -1;
        SimpleDateFormat sdf;
        if (isShowDays) {
            sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            // Calendar.DAY_OF_WEEK is 1 for Sunday through 7 for Saturday. With days hidden, week
            // stays -1 and formatWeek adds nothing.
            week = selectedCalender.get(Calendar.DAY_OF_WEEK);
        } else {
            sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        }
        String strTime = sdf.format(date);
        // Example: 2024-03-15 gives "2024年03月15日周五".
        strTime += formatWeek(week);
        tvDialogTitle.setText(strTime);

    }

    /**
     * 显示对话框
     */
    public void show(String selectTime) {
        if (!canAccess) {
            return;
        }
        // An invalid selectTime clears canAccess, so this call and every later show() on this
        // instance return without showing anything.
        if (!isValidDate(selectTime)) {
            canAccess = false;
            return;
        }

        // 开始时间必须小于结束时间
        if (startCalendar.getTime().getTime() >= endCalendar.getTime().getTime()) {
            return;
        }
        canAccess = true;
        // initParameter must run first: it fills the lists and the start/end fields that
        // setSelectedTime and the listeners read.
        initParameter();

        addListener();
        try {
            setSelectedTime(selectTime);
        } catch (FormatException e) {
            e.printStackTrace();
        }

        notifyTitle();
        datePickerDialog.show();
    }

    /**
     * 设置选中时间
     *
     * @param datetime 时间相并不得大于结束时间并且不得小于开始时间，格式为“yyyy-MM-dd”,若规定的日期不在选范围，
     *                 则显示datetime=beginTime或datetime=endTime
     */
    private void setSelectedTime(String datetime) throws FormatException {
        if (!canAccess) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String finalTime;
        try {
            sdf.setLenient(false);
            String startTime = sdf.format(startCalendar.getTime());
            String endTime = sdf.format(endCalendar.getTime());
            // A strict parse followed by re-formatting gives a normalized yyyy-MM-dd string.
            String curTime = sdf.format(sdf.parse(datetime));
            // All three strings are zero-padded yyyy-MM-dd, so string order matches date order.
            // Example: range 2020-05-10..2024-03-01 and input 2019-12-31 → "2020-05-10".
            if (startTime.compareTo(curTime) > 0) {
                finalTime = startTime;
            } else if (endTime.compareTo(curTime) < 0) {
                finalTime = endTime;
            } else {
                finalTime = curTime;
            }

        } catch (Exception e) {
            // Any parse or format failure is passed on as a FormatException, which show() catches.
            throw new FormatException(e.getMessage());
        }

        // finalTime is always a formatted yyyy-MM-dd string, so str holds year, month and day.
        String[] str = finalTime.split("-");

        // 设置年
        year_pv.setSelected(str[0]);
        // The year list from initParameter already covers every year in the range, so only the
        // selection changes.
        selectedCalender.set(Calendar.YEAR, Integer.parseInt(str[0]));
        int tempYear = selectedCalender.get(Calendar.YEAR);
        // These four tests cover every combination of start year and end year, so exactly one of
        // them rebuilds the month list.
        if (tempYear == startYear && tempYear != endYear) {// 开始时间滑动到开始的年份
            // 设置月份
            month.clear();
            for (int i = startMonth; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i));
            }
        }

        if (tempYear != startYear && tempYear == endYear) {// 开始时间滑动到结束年份
            // 设置月份
            month.clear();
            for (int i = 1; i <= endMonth; i++) {
                month.add(formatTimeUnit(i));
            }
        }

        if (tempYear != startYear && tempYear != endYear) {// 开始时间或者开始时间滑动到中间的其他年份
            // 设置月份
            month.clear();
            for (int i = 1; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i));
            }
        }

        // When both dates are in the same year, the months are bounded at both ends.
        if (tempYear == startYear && tempYear == endYear) {// 开始与结束同年
            month.clear();
            for (int i = startMonth; i <= endMonth; i++) {
                month.add(formatTimeUnit(i));
            }
        }

        month_pv.setData(month);
        // 设置月份
        month_pv.setSelected(str[1]);
        // Day 1 is set before the month so the month change cannot roll over, as in the listeners.
        selectedCalender.set(Calendar.DATE, 1);
        selectedCalender.set(Calendar.MONTH, Integer.parseInt(str[1]) - 1);
        // curMonth and curDay are seeded here so the first scroll clamps against the preselected
        // date.
        curMonth = Integer.parseInt(str[1]);

        // 设置天数
        day.clear();
        int tempMonth = selectedCalender.get(Calendar.MONTH) + 1;
        // Builds the same day list that dayChange would build for this year and month.
        if (tempYear == startYear && tempMonth == startMonth) {// 滚动到开始年月
            for (int i = startDay; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }
        } else if (tempYear == endYear && tempMonth == endMonth) {// 滚动到结束年月
            for (int i = 1; i <= endDay; i++) {
                day.add(formatTimeUnit(i));
            }
        } else {
            for (int i = 1; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }

        }
        day_pv.setData(day);
        // 设置天数
        day_pv.setSelected(str[2]);
        // finalTime is already inside the range, so this day is in the list that was just built.
        selectedCalender.set(Calendar.DATE, Integer.parseInt(str[2]));
        curDay = Integer.parseInt(str[2]);

        canScroll();
    }

    /**
     * With leniency off, out-of-range fields such as month 13 fail. Any exception, including one
     * from a null argument, yields false.
     */
    private boolean isValidDate(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        boolean isDatetime = false;
        try {
            sdf.setLenient(false);
            sdf.parse(datetime);
            isDatetime = true;
        } catch (Exception e) {

        }
        return isDatetime;
    }

    /**
     * 将Calendar.DAY_OF_WEEK的值转换为中文星期，其他值返回空串
     */
    private String formatWeek(int week) {
        // Maps Calendar.DAY_OF_WEEK values 1–7, Sunday first, to Chinese weekday names; any other
        // value, such as -1, gives an empty string.
        switch (week) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
        }
        return "";
    }
}
