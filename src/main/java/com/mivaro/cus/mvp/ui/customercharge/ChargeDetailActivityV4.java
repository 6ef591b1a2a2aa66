/*
 * Lets the user pick charge items across three FragmentCharge pages (material, part and service)
 * and returns them to the caller. initViewsAndEvents reads the order fields and the earlier
 * selection from the intent, and reads the IMEI and employee id from the "cus" preferences.
 * vpAndRadioGroupChange then builds the pages and links the ViewPager and radio group in both
 * directions. Searching makes every page refresh, and the confirm button gathers each page's
 * selection into selectDatas before finishing. finish always returns the selection and order
 * fields with RESULT_OK, so the give-up dialog's confirm also returns data.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.tasklist.MyFragmentPagerAdapter;
import com.mivaro.cus.utils.DialogTips;

import java.util.ArrayList;

/**
 * 添加收费项目
 */
public class ChargeDetailActivityV4 extends BaseActivity {
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.rb_cl)
    RadioButton mRbCl;
    @BindView(R.id.rb_pj)
    RadioButton mRbPj;
    @BindView(R.id.rb_fwf)
    RadioButton mRbFwf;
    @BindView(R.id.vp_add)
    ViewPager mVpAdd;
    @BindView(R.id.rg_page)
    RadioGroup mRgPage;
    @BindView(R.id.tv_toolbar_back)
    TextView tv_toolbar_back;

    /**
     * Given to every page at construction and returned by finish; confirm clears it and refills it
     * from the pages.
     */
    ArrayList<CommonPackBean> selectDatas = new ArrayList<>();
    private String categoryCode;//查询列表的条件，category+orderNo+zzdqspz+zzcpcc一起查询
    private PagerAdapter mAdapter;
    public static final String STYLE_MATERIAL = "2";
    public static final String STYLE_PART = "1";
    /**
     * Not final: it becomes "4" when awbs is "2", and only before the service page is built.
     */
    private String STYLE_SERVICE = "3";
    private String mImei;
    private String employeeId;
    /**
     * Still empty when the pages are built; the typed search text is exposed later through
     * getSearchKey.
     */
    private String keyword = "";
    /**
     * Indexed by page position 0 to 2, matching the radio buttons' order.
     */
    private FragmentCharge[] fragments;
    private String cityCode;
    private String orderNo;
    private String zzdqspz;
    private String zzcpcc;
    private String awbs;

    /**
     * The pages are built with their order's data by vpAndRadioGroupChange, and a rebuilt page
     * would have none, so the manager is not to bring back the old pages after a recreation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected void initViewsAndEvents() {
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        categoryCode = intent.getStringExtra("CATEGORY_CODE");
        //选择的项目集合（主要用于退出界面后回显数据）
        selectDatas = intent.getParcelableArrayListExtra("SELECTED_DATA");
        // A missing extra yields null; an empty list replaces it so the pages and finish always
        // get a list.
        if (selectDatas == null) {
            selectDatas = new ArrayList<CommonPackBean>();
        }
        cityCode = intent.getStringExtra("CITYCODE");
        orderNo = intent.getStringExtra("ORDERNO");
        zzdqspz = intent.getStringExtra("ZZDQSPZ");
        zzcpcc = intent.getStringExtra("ZZCPCC");
        awbs = intent.getStringExtra("AWBS");

        SharedPreferences sp = this.getSharedPreferences("cus", MODE_PRIVATE);
        mImei = sp.getString(Constants.IMEI, "");
        employeeId = sp.getString(Constants.EMPLOYEE_ID, "");

        // Must run after the fields above are read, because the pages are built from them.
        vpAndRadioGroupChange();
    }

    /**
     * 初始化ViewPager与RadioGroup的联动
     */
    private void vpAndRadioGroupChange() {
        //fragment列表
        fragments = new FragmentCharge[3];
        fragments[0] = new FragmentCharge(selectDatas, "材料", STYLE_MATERIAL, employeeId, mImei, keyword, categoryCode, orderNo, cityCode, zzcpcc, zzdqspz);
        fragments[1] = new FragmentCharge(selectDatas, "配件", STYLE_PART, employeeId, mImei, keyword, categoryCode, orderNo, cityCode, zzcpcc, zzdqspz);
        //如果awbs为2，服务费类型改为4
        if ("2".equals(awbs)) {
            STYLE_SERVICE = "4";
        }
        fragments[2] = new FragmentCharge(selectDatas, "服务费", STYLE_SERVICE, employeeId, mImei, keyword, categoryCode, orderNo, cityCode, zzcpcc, zzdqspz);

        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mVpAdd.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page attached once created.
        mVpAdd.setOffscreenPageLimit(3);

        // Maps each radio button to a page; onPageSelected below maps pages back, and the radio
        // listener then asks for the page already shown.
        mRgPage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_cl:
                        mVpAdd.setCurrentItem(0);
                        break;
                    case R.id.rb_pj:
                        mVpAdd.setCurrentItem(1);
                        break;
                    case R.id.rb_fwf:
                        mVpAdd.setCurrentItem(2);
                        break;
                }
            }
        });
        //如果默认不手动触发切换，那么默认加载的是材料
        mVpAdd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mRbCl.setChecked(true);
                        break;
                    case 1:
                        mRbPj.setChecked(true);
                        break;
                    case 2:
                        mRbFwf.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Send, Done or Enter key down runs the same search as the search button; returning false
        // leaves the event unconsumed.
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchCharge();
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_toolbar_back, R.id.tv_search, R.id.btn_enter})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_back:
                // Asks for confirmation only when some page holds a selection; otherwise it leaves
                // at once.
                if (checkSelcect()) {
                    showTip();
                } else {
                    finish();
                }
                break;
            case R.id.tv_search:
                searchCharge();
                break;
            case R.id.btn_enter:
                // If every page's selection is null or empty, the list returned is empty, which
                // replaces the items passed in.
                selectDatas.clear();
                for (FragmentCharge fragment : fragments) {
                    ArrayList<CommonPackBean> selectDatas2 = fragment.getSelectDatas();
                    if (selectDatas2 != null && selectDatas2.size() > 0) {
                        selectDatas.addAll(selectDatas2);
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    private void searchCharge() {
        // Hides the keyboard, then asks each page to reload through setShowData.
        hideInputMethod();
        for (FragmentCharge fragment : fragments) {
            fragment.setShowData();
        }
    }

    public String getSearchKey() {
        // Current search box text, read through the base class's getText.
        return getText(mEdSearch);
    }

    private void hideInputMethod() {
        InputMethodManager readhandy = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The argument-free isActive reports whether any input method is active; the hide uses the
        // search field's token.
        boolean isOpen = readhandy.isActive();
        if (isOpen) {
            readhandy.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0); // 同时隐藏输入法
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Items left with no quantity are returned with "1".
        for (CommonPackBean commonPackBean : selectDatas) {
            if (TextUtils.isEmpty(commonPackBean.getQuantity())) {
                commonPackBean.setQuantity("1");
            }
        }
        intent.putParcelableArrayListExtra("SELECTED_DATA", selectDatas);
        Log.e("comdz", "CDAsize " + selectDatas.size());
        intent.putExtra("CATEGORY_CODE", categoryCode);
        intent.putExtra("CITYCODE", cityCode);
        intent.putExtra("ORDERNO", orderNo);
        intent.putExtra("ZZDQSPZ", zzdqspz);
        intent.putExtra("ZZCPCC", zzcpcc);
        intent.putExtra("AWBS", awbs);
        // RESULT_OK is set on every exit, with selectDatas as it stands: the list passed in unless
        // confirm rebuilt it.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * 实体键返回键事件
     */
    @Override
    public void onBackPressed() {
        if (checkSelcect()) {
            showTip();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirm ends through finish and so still returns the current list; cancel keeps the user on
     * this screen.
     */
    private void showTip() {
        DialogTips tipDialog = new DialogTips(ChargeDetailActivityV4.this, "提示", "是否放弃添加？", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
            @Override
            public void onEnterClick(String amount) {
                finish();
            }

            @Override
            public void onCancelClick() {

            }
        });
        tipDialog.show();
    }

    /**
     * Returns true as soon as any page reports a non-empty selection; a null selection counts as
     * none.
     */
    private boolean checkSelcect() {
        boolean isCheckedSelect = false;
        for (FragmentCharge fragment : fragments) {
            ArrayList<CommonPackBean> selectDatas = fragment.getSelectDatas();
            if (selectDatas != null && selectDatas.size() > 0) {
                isCheckedSelect = true;
                break;
            }
        }
        return isCheckedSelect;
    }


    public void onEvent(CommonPackBean commonPackBean) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResource() {
        // Layout resource this screen supplies to BaseActivity.
        return R.layout.activity_charge_detail;
    }
}
