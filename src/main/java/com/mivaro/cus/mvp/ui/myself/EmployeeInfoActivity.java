/*
 * Shows employee details kept in the app's private shared preferences as read-only text. The
 * layout is bound first. initViewsAndEvents then copies four stored strings (name, phone number,
 * ID and BP) into the four bound TextViews.
 */
package com.mivaro.cus.mvp.ui.myself;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

/**
 * 员工信息
 */

public class EmployeeInfoActivity extends BaseActivity {

    @BindView(R.id.tv_employee_name)
    TextView mTvEmployeeName;
    @BindView(R.id.tv_employee_phone)
    TextView mTvEmployeePhone;
    @BindView(R.id.tv_employee_id)
    TextView mTvEmployeeId;
    @BindView(R.id.tv_employee_bp)
    TextView mTvEmployeeBp;

    public EmployeeInfoActivity() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_employee_info;
    }

    @Override
    protected void initViewsAndEvents() {
        setHomeButtonEnabled();

        // The four TextView fields must already be bound here, or setText would throw a
        // NullPointerException. Any key that is absent reads as an empty string, so that field
        // shows blank instead of failing.
        SharedPreferences sp = this.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        mTvEmployeeName.setText(sp.getString(Constants.EMPLOYEE_NAME, ""));
        mTvEmployeePhone.setText(sp.getString(Constants.EMPLOYEE_PHONE_NUMBER, ""));
        mTvEmployeeId.setText(sp.getString(Constants.EMPLOYEE_ID, ""));
        mTvEmployeeBp.setText(sp.getString(Constants.BP, ""));
    }
}
