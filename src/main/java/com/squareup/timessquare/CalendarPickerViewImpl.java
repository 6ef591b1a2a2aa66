/*
 * Compound LinearLayout that inflates a calendar, an enter button and a range label, sets the
 * calendar to range selection around a base day, and keeps the chosen first and last dates in
 * dates. Selecting a day refills dates and rewrites the label. Tapping enter passes that same list
 * to the EnterCallback if one has been set. The constructor calls setServerTime with the current
 * time, and a later call with another Calendar sets up the calendar and its listeners again for
 * the new base day.
 */
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarPickerViewImpl extends LinearLayout {

    //日历
    private CalendarPickerView calendar;
    //进入按钮
    private final TextView tvEnter;
    //用来显示选择的日期区段信息
    private final TextView tvNarrow;
    //用来向父控件回传信息
    private EnterCallback callback;


    /**
     * Month and day with spaces around the dash, for example "03 - 11", in the default locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM - dd");

    //存放获取的时间段的两个date
    private List<Date> dates = new ArrayList<>();

    /**
     * 表明是否有过点击
     */
    public boolean hasClick = false;

    public interface EnterCallback {
        void onEnterClick(List<Date> dates);
    }


    public CalendarPickerViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.picker, this, true);

        calendar = (CalendarPickerView) findViewById(R.id.picker_view);
        tvEnter = (TextView) findViewById(R.id.tv_enter);
        tvNarrow = (TextView) findViewById(R.id.narrow);

        // With today as March 10, the valid range becomes March 11 to March 18, and March 11 to
        // March 13 is preselected.
        setServerTime(Calendar.getInstance(), -7, 8);
    }

    /**
     * （服务器与本地的时间差）
     *
     * @param now
     * @param deviationFrom
     */
    public void setServerTime(Calendar now, int deviationFrom, int deviationTo) {

        //设置有效的显示日期的范围
        now.add(Calendar.DAY_OF_YEAR, deviationTo);
        // The passed Calendar is changed in place. It first moves forward deviationTo days to give
        // maxDate, then moves by deviationFrom to give the start: +8 then -7 leaves it one day
        // after the base.
        Date maxDate = now.getTime();
        now.add(Calendar.DAY_OF_YEAR, deviationFrom);

        calendar.setCustomDayView(new DefaultDayViewAdapter());
        calendar.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        calendar.setCustomDayView(new DefaultDayViewAdapter());


        //获得默认的选中日期范围
        Date timeselect1 = now.getTime();
        // The default selection ends two days after the range start.
        now.add(Calendar.DAY_OF_YEAR, 2);
        Date timeselect = now.getTime();

        // In RANGE mode, selecting two dates marks them and every day between them.
        calendar.init(timeselect1, maxDate)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDate(timeselect)
                .withSelectedDate(timeselect1);

        calendar.setTitleTypeface(Typeface.DEFAULT);
        calendar.setTypeface(Typeface.DEFAULT);

        //非法日期的选择
        calendar.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            // Taps on days outside the range are ignored here.
            @Override
            public void onInvalidDateSelected(Date date) {
            }
        });
        //日期的选择
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Date date) {
                //用于判断有没有过点击
                hasClick = true;

                //显示当前选择的时间段
                List<Date> datelist = calendar.getSelectedDates();

                //因为会多次触发
                dates.clear();

                String start = "";
                String end = "";

                //判断选中的是单个日期还是时间段
                if (datelist.size() == 1) {
                    dates.add(datelist.get(0));

                    start = sdf.format(datelist.get(0));
                    end = start;
                } else {
                    dates.add(datelist.get(0));
                    dates.add(datelist.get(datelist.size() - 1));

                    start = sdf.format(datelist.get(0));
                    end = sdf.format(datelist.get(datelist.size() - 1));
                }

                tvNarrow.setText(formatTimeNarrow(start, end));
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });

        //想把选中的时间记录
        dates.clear();
        // Seeded with the default range, so tapping enter before any selection returns the
        // preselected start and end while hasClick stays false.
        dates.add(timeselect1);
        dates.add(timeselect);

        tvEnter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onEnterClick(dates);
                }
            }
        });

        tvNarrow.setText(formatTimeNarrow(sdf.format(timeselect1), sdf.format(timeselect)));
    }

    public Spanned formatTimeNarrow(String start, String end) {
        // The font tags carry no attributes, and big enlarges only the dates; the result reads,
        // for example, "从 03 - 11 至 03 - 13".
        String startText = "<font  ><big>" + start + "</big></font>";

        String endText = "<font ><big>" + end + "</big></font>";

        String to = "<font  >从 </font>" + startText + "<font > 至 </font>" + endText;

        return Html.fromHtml(to);
    }

    public void setCallBack(EnterCallback callback) {
        // The callback is read only when enter is tapped, so it can be set before or after
        // setServerTime.
        this.callback = callback;
    }
}
