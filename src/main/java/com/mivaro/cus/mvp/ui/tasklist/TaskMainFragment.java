/*
 * Hosts the work-order list screen as two TaskListFragment_V3 pages in a ViewPager, one for
 * pending orders and one for processed orders, switched by a radio group. Two listeners keep the
 * checked radio button and the pager's current page in step. Each page keeps its own date label
 * and loaded-count string in fields, so the shared date and count views can be refilled whenever
 * the page changes. Count events update the tab titles, and a date picked in CalendarActivity
 * reloads only the page that is showing.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.EventBaseFragment;
import com.mivaro.cus.utils.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 工单列表
 */

public class TaskMainFragment extends EventBaseFragment {

    @BindView(R.id.tv_toolbar_back) TextView mTvToolbarBack;
    @BindView(R.id.rg_task_state) RadioGroup mTaskStateRadioGroup;
    @BindView(R.id.rb_task_todo) RadioButton mTaskTodoRadioBtn;
    @BindView(R.id.rb_task_done) RadioButton mTaskDoneRadioBtn;
    @BindView(R.id.vp_task) ViewPager mViewPager;
    @BindView(R.id.search) View mSearch;
    @BindView(R.id.tv_search) TextView mSearchTextView;
    @BindView(R.id.view_show_calendar) View mShowCalView;
    @BindView(R.id.tv_date) TextView dateTextView;
    @BindView(R.id.tv_task_num) TextView taskNumTv;

    TaskListFragment_V3 mTaskTodoFragment;
    TaskListFragment_V3 mTaskDoneFragment;

    /**
     * Sent to the search screen as "historyType": "N" while the pending tab is checked and "Y" for
     * the processed tab. It starts at "N" to match the pending tab, which is checked first.
     */
    private String mHistoryType = "N";

    private String mTotalTaskNumDone = "0";//当前页面已加载的已处理任务总数
    private String mTotalTaskNumTodo = "0";//当前页面已加载的待处理任务总数
    /**
     * Per-page date labels, both set to today's date in the constructor. onPageSelected shows the
     * one for the new page, and onActivityResult changes only the current page's label.
     */
    private String mTodoDate;
    private String mDoneDate;

    public TaskMainFragment() {
        mTodoDate = convertData(new Date());
        mDoneDate = convertData(new Date());
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mSearchTextView.setText("搜索未处理服务订单");
        mTaskTodoRadioBtn.setChecked(true);
        mTaskTodoRadioBtn.setText("待处理");
        mTaskDoneRadioBtn.setText("已处理");
        // Choosing a tab moves the pager with a smooth scroll and switches the search hint and
        // history type. The resulting page change then re-checks the same button through
        // setCheckedPosition.
        mTaskStateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_task_todo:
                        mHistoryType = "N";
                        mSearchTextView.setText("搜索待处理服务订单");
                        mViewPager.setCurrentItem(0, true);
                        break;
                    case R.id.rb_task_done:
                        mHistoryType = "Y";
                        mSearchTextView.setText("搜索已处理服务订单");
                        mViewPager.setCurrentItem(1, true);
                        break;
                    default:
                        break;
                }
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("historyType", mHistoryType);
                readyGo(TaskListSearchActivity.class,bundle);
            }
        });

        // The pending page queries with status "2" and the processed page with "1". Both pages are
        // kept in fields so onActivityResult can reload the one that is showing.
        mTaskTodoFragment = new TaskListFragment_V3();
        mTaskTodoFragment.setQueryStatus("2");

        mTaskDoneFragment = new TaskListFragment_V3();
        mTaskDoneFragment.setQueryStatus("1");

        Fragment[] fragments = new Fragment[]{mTaskTodoFragment, mTaskDoneFragment};
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // With only two pages, a limit of one keeps both fragments alive, so switching back
        // neither rebuilds a page nor loses its loaded list.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes also update the radio group, and the shared date and count views are
                // refilled from the fields of the page just selected.
                setCheckedPosition(position);
                switch (position) {
                    case 0:
                        dateTextView.setText(mTodoDate);
                        taskNumTv.setText(String.format(getString(R.string.task_num), mTotalTaskNumTodo));
                        break;
                    case 1:
                        dateTextView.setText(mDoneDate);
                        taskNumTv.setText(String.format(getString(R.string.task_num), mTotalTaskNumDone));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Until a count event arrives, the labels show today's date and a count of "0".
        dateTextView.setText(convertData(new Date()));
        taskNumTv.setText(String.format(getString(R.string.task_num), "0"));
        mShowCalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult checks for this request code, 1, before reading the picked
                // date.
                readyGoForResult(CalendarActivity.class, 1);
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_task_main;
    }

    /**
     * Maps a page index to its radio button; any position other than 0 or 1 leaves the check
     * unchanged.
     */
    private void setCheckedPosition(int position) {
        switch (position) {
            case 0:
                mTaskStateRadioGroup.check(R.id.rb_task_todo);
                break;
            case 1:
                mTaskStateRadioGroup.check(R.id.rb_task_done);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the pending count and puts it in the pending tab title. The shared count label
     * changes only while page 0 shows; otherwise onPageSelected shows the stored value later. For
     * example, an event with "5" while page 1 shows updates the tab, but the label keeps the
     * processed count until the user returns to page 0.
     */
    public void onEvent(TotalTaskNumTodoEvent event) {
        mTaskTodoRadioBtn.setText(String.format(getString(R.string.task_list_tab_unprocessed), event.mTotalTaskNumTodo));
        mTotalTaskNumTodo = event.mTotalTaskNumTodo;
        if (mViewPager.getCurrentItem() == 0) {
            taskNumTv.setText(String.format(getString(R.string.task_num), event.mTotalTaskNumTodo));
        }
    }

    /**
     * Works the same way as the pending handler, but for page 1 and the processed tab.
     */
    public void onEvent(TotalTaskNumDoneEvent event) {
        mTaskDoneRadioBtn.setText(String.format(getString(R.string.task_list_tab_processed), event.mTotalTaskNumDone));
        mTotalTaskNumDone = event.mTotalTaskNumDone;
        if (mViewPager.getCurrentItem() == 1) {
            taskNumTv.setText(String.format(getString(R.string.task_num), event.mTotalTaskNumDone));
        }
    }

    /**
     * peekDecorView returns null when the window has no decor view yet, and in that case no
     * keyboard call is made.
     */
    protected void hideSoftInput() {
        View view =getActivity().getWindow().peekDecorView();
        if(view!=null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Formats the date as a two-digit month with the month character, then a two-digit day with
     * the day character; for example, 7 March gives "03月07日". SimpleDateFormat.format accepts the
     * millisecond Long as a Number.
     */
    private String convertData(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Long(date.getTime()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 1 with RESULT_OK; a cancelled picker leaves the dates and
        // lists as they were.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked date becomes this page's label and is passed, formatted by
                // DateTimeUtils, to that page's fragment to reload its list. The other page keeps
                // its own date.
                Date date = (Date) data.getSerializableExtra("date");
                if (mViewPager.getCurrentItem() == 0) {
                    mTodoDate = convertData(date);
                    dateTextView.setText(mTodoDate);
                    mTaskTodoFragment.getTaskList(DateTimeUtils.formatDate(date));
                }else if (mViewPager.getCurrentItem() == 1) {
                    mDoneDate = convertData(date);
                    dateTextView.setText(mDoneDate);
                    mTaskDoneFragment.getTaskList(DateTimeUtils.formatDate(date));
                }
            }
        }
    }
}
