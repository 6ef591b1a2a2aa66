/*
 * Shows two order lists, an unprocessed tab and a my-orders tab, in a ViewPager driven by a
 * RadioGroup, and lets the user search them. The int type extra from the launch intent chooses the
 * mode: occupy mode reads a commodity code and asks the presenter for its occupation data at once,
 * while normal mode prepares the date format, calendar and source-type lookup that the search
 * popup needs. Both query methods open a loading dialog, and queryOrderNewSuccess or
 * queryOrderFail close it. queryOrderNewSuccess also fills the two fragments and attaches or
 * refreshes the pager adapter. Tab selection is kept in step both ways between the radio buttons
 * and the pager.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.QueryOrderData;
import com.mivaro.cus.mvp.data.model.response.inventory.WInventoryTakeupResponse;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.tasklist.MyFragmentPagerAdapter;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.T;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderManageActivity extends BaseActivity implements OrderManageContract.View{

    /**
     * Intent extra keys read in initViewsAndEvents: the int manage type always, and the commodity
     * code string only in occupy mode.
     */
    public static final String BUNDLE_KEY_ORDER_MANAGE_TYPE = "orderManageType";
    public static final String BUNDLE_KEY_CMMDTY_CODE = "cmmdtyCode";

    /**
     * Accepted manage type values: occupy hides the search menu and queries at once, while normal
     * enables the search popup.
     */
    public static final int ORDER_MANGE_TYPE_OCCUPY = 1;
    public static final int ORDER_MANGE_TYPE_NORMAL = 2;

    @BindView(R.id.rb_unprocess_order)
    RadioButton mUnprocessOrderRadioButton;
    @BindView(R.id.rb_my_order)
    RadioButton mMyOrderRadioButton;
    @BindView(R.id.vp_occupy)
    ViewPager mViewPager;
    @BindView(R.id.rg_task_state)
    RadioGroup mRadioGroup;

    /**
     * Commodity code from the intent, set only in occupy mode.
     */
    private String mCmmdtyCode;
    private FragmentManager mFragmentManager;
    private int mOrderManageType;

    /**
     * Page 0 is the unprocessed fragment, created with orderType 2, and page 1 is the my-order
     * fragment, created with orderType 1.
     */
    private OrderManageFragment mUnproOrderFragment;
    private OrderManageFragment mMyOrderFragment;

    /**
     * Created on the first successful occupy result and reused for every later one.
     */
    private MyFragmentPagerAdapter mAdapter;

    private OrderManageContract.Presenter mPresenter;
    /**
     * Inflated on the first opening and reused afterwards; its listeners and defaults are set
     * again each time it opens.
     */
    private PopupWindow mSearchPopup;

    /**
     * Set only in normal mode, when the screen starts; it supplies both the date pickers' starting
     * day and the popup's default dates.
     */
    private Calendar mCalendar;
    private SimpleDateFormat mDateFormat;
    /**
     * Source type code sent with the search; it changes whenever a type radio button is checked.
     */
    private String sourceTypeStr;
    /**
     * Labels from R.array.spinner_type_strings, where index i belongs to the (i+1)th type button;
     * each label is looked up in sourceTypeMap, so a label missing from the map gives a null type.
     */
    private String[] typeSpinnerStings;
    /**
     * Maps each type label to the numeric source type code sent to the presenter; the keys have to
     * match the labels in typeSpinnerStings.
     */
    private Map<String, String> sourceTypeMap = new HashMap<>();

    @Override
    protected void initViewsAndEvents() {
        setTitle("");
        // The default of -1 means the extra is missing, and the screen then closes before any view
        // is wired.
        mOrderManageType = getIntent().getIntExtra(BUNDLE_KEY_ORDER_MANAGE_TYPE, -1);
        if(mOrderManageType == -1){
            T.showShort(this, "订单管理类型错误");
            finish();
            return;
        }
        // mPresenter has to be set through setPresenter by this point, because queryOrderActive
        // below silently skips the query while it is null.
        new OrderManagePresenter(this, AppRepository.getInstance());
        // The button is checked before the group listener is attached, so no page change is
        // attempted while the pager still has no adapter.
        mUnprocessOrderRadioButton.setChecked(true);
        //ViewPager listener
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the radio button to a page: unprocessed goes to 0 and my orders goes to 1.
                switch (checkedId) {
                    case R.id.rb_unprocess_order:
                        mViewPager.setCurrentItem(0, true);
                        break;
                    case R.id.rb_my_order:
                        mViewPager.setCurrentItem(1, true);
                        break;
                }
            }
        });
        //Adapter setup
        mFragmentManager = getSupportFragmentManager();
        mUnproOrderFragment = new OrderManageFragment();
        Bundle b1 = new Bundle();
        b1.putInt("orderType", 2);
        mUnproOrderFragment.setArguments(b1);
        mMyOrderFragment = new OrderManageFragment();
        Bundle b2 = new Bundle();
        b2.putInt("orderType", 1);
        mMyOrderFragment.setArguments(b2);
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching radio button. The group listener then asks for the
                // page that is already showing.
                setCheckedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Occupy mode queries straight away. Normal mode only prepares the search state and waits
        // for the popup.
        if (mOrderManageType == ORDER_MANGE_TYPE_OCCUPY) {
            mCmmdtyCode = getIntent().getStringExtra(BUNDLE_KEY_CMMDTY_CODE);
            queryOrderActive(mCmmdtyCode);
        } else if (mOrderManageType == ORDER_MANGE_TYPE_NORMAL) {
            mCalendar = Calendar.getInstance();
            // The same pattern formats the picked dates for display and parses them back on
            // confirm.
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            typeSpinnerStings = getResources().getStringArray(R.array.spinner_type_strings);
            sourceTypeMap.put("配件申请", "1");
            sourceTypeMap.put("新件归还", "2");
            sourceTypeMap.put("超期购买", "6");
            sourceTypeMap.put("旧件归还", "3");
            sourceTypeMap.put("新件消耗", "4");
        }
    }

    /**
     * Turns a page index back into its radio button; any index other than 0 or 1 is ignored.
     */
    private void setCheckedPosition(int position) {
        switch (position) {
            case 0:
                mRadioGroup.check(R.id.rb_unprocess_order);
                break;
            case 1:
                mRadioGroup.check(R.id.rb_my_order);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu;
        if(mOrderManageType != ORDER_MANGE_TYPE_OCCUPY) {
            getMenuInflater().inflate(R.menu.menu_order_manage, menu);
            setPopwindow();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the search popup again, reusing the one already built.
        if (item.getItemId() == R.id.action_search_order) {
            setPopwindow();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_manage_v3;
    }

    @Override
    public void setPresenter(OrderManageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setMyOrderTotalNum(int total) {
    }

    @Override
    public void setUnprocessTotalNum(int total) {
    }

    /**
     * Runs the occupy lookup by commodity code only, with no dates or type; without a presenter it
     * shows no dialog and does nothing.
     */
    private void queryOrderActive(String cmmdtyCode) {
        if(mPresenter != null) {
            showLoadingDialog("订单占用查询\n请稍候...");
            // 订单占用查询-不用传时间！
            mPresenter.queryOrderActiveNew(cmmdtyCode);
        }
    }

    /**
     * 正常订单查询
     */
    private void requestQueryOrder(String vbeln, String startDate, String endDate, String sourceType){
        // Shows the dialog and starts the search only when a presenter is present.
        if(mPresenter != null) {
            showLoadingDialog("订单查询,请稍候...");
            mPresenter.queryOrder(vbeln, startDate, endDate, sourceType);
        }
    }

    @Override
    public void queryOrderSuccess(List<QueryOrderData> unproList, List<QueryOrderData> myList) {
        hideLoadingDialog();
    }

    @Override
    public void queryOrderNewSuccess(List<WInventoryTakeupResponse.Data> unproList, List<WInventoryTakeupResponse.Data> myList) {
        hideLoadingDialog();
        // The lists go into the fragments before the adapter is created or notified, so the pages
        // show the new data.
        mUnproOrderFragment.setDataList(unproList);
        mMyOrderFragment.setDataList(myList);
        Fragment[] fragments = {mUnproOrderFragment, mMyOrderFragment};
        // The first result creates the adapter and attaches it to the pager; later results only
        // notify it.
        if (mAdapter == null) {
            mAdapter = new MyFragmentPagerAdapter(mFragmentManager, fragments);
            mViewPager.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Returns to the tab the user had checked and falls back to the unprocessed page.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_my_order) {
            mViewPager.setCurrentItem(1, true);
        } else {
            mViewPager.setCurrentItem(0, true);
        }
    }

    @Override
    public void queryOrderFail(String msg) {
        hideLoadingDialog();
        T.show(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Builds the search popup or reuses it, wires every listener again, resets the type to the
     * first option and both dates to mCalendar's day, and then shows it below the toolbar. It
     * depends on mDateFormat, mCalendar, typeSpinnerStings and sourceTypeMap, which are set only
     * in normal mode.
     */
    private PopupWindow setPopwindow() {
        final View view = mSearchPopup != null ? mSearchPopup.getContentView()
                : LayoutInflater.from(this).inflate(R.layout.popup_search_order_new, null);
        if (mSearchPopup == null) {
            mSearchPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        //设置动画
        mSearchPopup.setAnimationStyle(R.style.PopwindowAnimStyle);
        // Gives the popup a background drawable so that touches outside it can dismiss it.
        mSearchPopup.setBackgroundDrawable(new BitmapDrawable());
        mSearchPopup.setOutsideTouchable(true); // 设置允许在外点击消失
        mSearchPopup.setFocusable(true);

        // Tapping the dimmed area outside the form closes the popup.
        view.findViewById(R.id.popup_semi_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchPopup.dismiss();
            }
        });
        final RadioGroup oneRadioGroup = (RadioGroup) view.findViewById(R.id.rg_one);
        final RadioGroup twoRadioGroup = (RadioGroup) view.findViewById(R.id.rg_two);
        // The two groups act as one: checking in one clears the other
        final RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The other group's listener is removed during clearCheck so that clearing it does
                // not call back here and clear this group as well; the listener is attached again
                // right afterwards.
                if(group.getId() == R.id.rg_one){
                    twoRadioGroup.setOnCheckedChangeListener(null);
                    twoRadioGroup.clearCheck();
                    twoRadioGroup.setOnCheckedChangeListener(this);
                }else if(group.getId() == R.id.rg_two){
                    oneRadioGroup.setOnCheckedChangeListener(null);
                    oneRadioGroup.clearCheck();
                    oneRadioGroup.setOnCheckedChangeListener(this);
                }

                // Buttons one to five choose labels 0 to 4. A checkedId of -1 matches no case and
                // leaves the current type unchanged.
                switch (checkedId) {
                    case R.id.rb_one:
                        sourceTypeStr = sourceTypeMap.get(typeSpinnerStings[0]);
                        break;
                    case R.id.rb_two:
                        sourceTypeStr = sourceTypeMap.get(typeSpinnerStings[1]);
                        break;
                    case R.id.rb_three:
                        sourceTypeStr = sourceTypeMap.get(typeSpinnerStings[2]);
                        break;
                    case R.id.rb_four:
                        sourceTypeStr = sourceTypeMap.get(typeSpinnerStings[3]);
                        break;
                    case R.id.rb_five:
                        sourceTypeStr = sourceTypeMap.get(typeSpinnerStings[4]);
                        break;
                }
            }
        };

        oneRadioGroup.setOnCheckedChangeListener(listener);
        twoRadioGroup.setOnCheckedChangeListener(listener);

        final View viewStart = view.findViewById(R.id.view_date_start);
        final View viewEnd = view.findViewById(R.id.view_date_end);
        final TextView startDateTextView = (TextView) view.findViewById(R.id.tv_date_start);
        final TextView endDateTextView = (TextView) view.findViewById(R.id.tv_date_end);
        final EditText vbelnEditText = (EditText) view.findViewById(R.id.et_vbeln);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);

        viewStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //时间选择器
                DatePickerDialog datePickerDialog = new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        //更新日期
                        Calendar c = Calendar.getInstance();
                        // Only year, month and day come from the picker, and the month is
                        // zero-based, as in Calendar.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        startDateTextView.setText(mDateFormat.format(c.getTime()));
                    }
                }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        viewEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //时间选择器
                DatePickerDialog datePickerDialog = new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        //更新日期
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endDateTextView.setText(mDateFormat.format(c.getTime()));
                    }
                }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchPopup.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order number may be empty. The dates are read back from the text views, so
                // they must be in mDateFormat's pattern.
                String entityId = vbelnEditText.getText().toString();
                String startDate = startDateTextView.getText().toString();
                String endDate = endDateTextView.getText().toString();
                String sourceType = sourceTypeStr;
                try {
                    Date sd = mDateFormat.parse(startDate);
                    Date ed = mDateFormat.parse(endDate);
                    // Rejects a start date later than the end date; equal dates pass, and the
                    // search then covers one day.
                    if (sd.getTime() - ed.getTime() > 0) {
                        T.showShort(view.getContext(), getString(R.string.date_order_error));
                    } else if (DateTimeUtils.getDateMargin(endDate, startDate) > 7) {
                        T.showShort(view.getContext(), R.string.toast_beyond_date);
                    } else {
                        // Only a valid range sends the query and closes the popup; after any error
                        // the popup stays open so the input can be corrected.
                        requestQueryOrder(entityId, startDate, endDate, sourceType);
                        mSearchPopup.dismiss();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // Date text that cannot be parsed shows the range error instead of querying.
                    T.showShort(view.getContext(), getString(R.string.date_range_error));
                }
            }
        });

        // check() does not fire the listener if rb_one is already checked, so the type code is
        // also set directly to make each opening start with the first type.
        oneRadioGroup.check(R.id.rb_one);
        sourceTypeStr = sourceTypeMap.get(typeSpinnerStings[0]);
        // Both dates start at mCalendar's day, so an unchanged search covers that single day.
        startDateTextView.setText(mDateFormat.format(mCalendar.getTime()));
        endDateTextView.setText(mDateFormat.format(mCalendar.getTime()));
        mSearchPopup.showAsDropDown(findViewById(R.id.toolbar));
        return mSearchPopup;
    }

}
