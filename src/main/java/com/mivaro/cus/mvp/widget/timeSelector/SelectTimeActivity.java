/*
 * Fills two non-looping pickers and keeps what is picked in fields, which the confirm button turns
 * into the result. The first picker shows seven day labels starting today; the second shows three
 * parts of the day. One loop builds mDates and mDateLabels together, so the same index gives both
 * the value returned and the label shown.
 */
package com.mivaro.cus.mvp.widget.timeSelector;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.datetimepicker.widget.DatePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks a new appointment day and part of the day. The extra "data" is the current appointment
 * as shown to the engineer ("MM月dd日 星期X"); the choice goes back with result code 100 in the
 * extras "date" ("yyyy-MM-dd") and "AMPM" (上午, 下午 or 晚上).
 */
public class SelectTimeActivity extends BaseActivity {

    public static final int RESULT_CODE_SELECTED = 100;

    /**
     * The days offered, from today on.
     */
    private static final int DAY_COUNT = 7;

    /**
     * These two lists stay aligned by index: entry i of each is today plus i days, formatted once
     * for the result and once for display.
     */
    private final List<String> mDates = new ArrayList<>();
    private final List<String> mDateLabels = new ArrayList<>();
    private final List<String> mTimeSpaces = new ArrayList<>();
    /**
     * Index into both mDates and mDateLabels; confirm returns mDates at this index.
     */
    private int mSelectedDate;
    private String mSelectedTimeSpace;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("选择预约时间");
        String current = getIntent().getStringExtra("data");
        ((TextView) findViewById(R.id.tv_current_time)).setText("当前预约时间：" + (current == null ? "" : current));

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // EEEE with Locale.CHINA gives the full weekday, such as 星期一. A label therefore has the
        // same month, day and weekday form as the "data" extra, which lets indexOf match it.
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAY_COUNT; i++) {
            mDates.add(dateFormat.format(day.getTime()));
            mDateLabels.add(labelFormat.format(day.getTime()));
            // Calendar.add rolls over month and year ends, so the seven days are always
            // consecutive.
            day.add(Calendar.DATE, 1);
        }
        mTimeSpaces.add("上午");
        mTimeSpaces.add("下午");
        mTimeSpaces.add("晚上");

        DatePickerView datePicker = (DatePickerView) findViewById(R.id.date_pv);
        datePicker.setIsLoop(false);
        datePicker.setData(mDateLabels);
        // The current appointment stays selected when it is one of the days offered.
        mSelectedDate = Math.max(0, mDateLabels.indexOf(current));
        // indexOf returns -1 when current is null or not one of the offered days. Math.max turns
        // that into 0, so today is preselected in that case.
        datePicker.setSelected(mSelectedDate);
        datePicker.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The picker reports the label text, so it is mapped back to an index. Labels are
                // unique because each one contains its own date.
                mSelectedDate = mDateLabels.indexOf(text);
            }
        });

        DatePickerView timeSpacePicker = (DatePickerView) findViewById(R.id.time_space_pv);
        timeSpacePicker.setIsLoop(false);
        timeSpacePicker.setData(mTimeSpaces);
        // Set to the first entry to match setSelected(0), so confirming without touching this
        // picker returns 上午.
        mSelectedTimeSpace = mTimeSpaces.get(0);
        timeSpacePicker.setSelected(0);
        timeSpacePicker.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                mSelectedTimeSpace = text;
            }
        });

        ((Button) findViewById(R.id.bt_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the yyyy-MM-dd form, not the label, for the same index.
                intent.putExtra("date", mDates.get(mSelectedDate));
                intent.putExtra("AMPM", mSelectedTimeSpace);
                setResult(RESULT_CODE_SELECTED, intent);
                finish();
            }
        });
    }
}
