package com.mivaro.cus.mvp.ui.tasklist;

import android.content.Intent;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks the day whose tasks are listed. The days of the year before and after today can be
 * picked; today is selected at the start. A tap on a day returns it as the Serializable extra
 * "date" with RESULT_OK.
 */
public class CalendarActivity extends BaseActivity {

    @BindView(R.id.calendar_view)
    CalendarPickerView calendar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initViewsAndEvents() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -1);
        Calendar end = Calendar.getInstance();
        // The end of the range is not selectable itself, so it lies a day past the last one.
        end.add(Calendar.YEAR, 1);
        end.add(Calendar.DAY_OF_MONTH, 1);
        calendar.init(start.getTime(), end.getTime()).withSelectedDate(new Date());
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Intent intent = new Intent();
                intent.putExtra("date", date);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
    }
}
