/*
 * Shows an employee's phone number with its middle digits masked, taking the number and employee
 * ID from the launching intent, and hands both unmasked values to ModifyPhoneNumberActivity when
 * the modify button is pressed.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

/**
 * 展示员工手机号码页面
 */
public class ShowPhoneNumberActivity extends BaseActivity {
    private TextView mTvPhoneNumber;
    private Button mBtnModifyPhoneNumber;
    private String mStrPhoneNumber;
    private String mStrEmployeeId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_show_phone_number;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mBtnModifyPhoneNumber = (Button) findViewById(R.id.btn_modify_phone_number);

        Intent intent = getIntent();
        mStrEmployeeId = intent.getStringExtra("employeeId");
        mStrPhoneNumber = intent.getStringExtra("phone");
        // Keeps the first three characters and everything from index 9 on, so an 11-digit value
        // such as 12345678901 shows as 123******01; the "phone" extra needs at least 9 characters
        // for both substrings to succeed.
        String temp = mStrPhoneNumber.substring(0, 3) + "******"
                + mStrPhoneNumber.substring(9, mStrPhoneNumber.length());
        mTvPhoneNumber.setText(temp);

        // 修改手机号码
        mBtnModifyPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        ShowPhoneNumberActivity.this, ModifyPhoneNumberActivity.class);
                // Passes the original unmasked number rather than the masked text, along with a
                // fromFlag of showPhoneNumber.
                intent.putExtra("phone", mStrPhoneNumber);
                intent.putExtra("employeeId", mStrEmployeeId);
                intent.putExtra("fromFlag", "showPhoneNumber");
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so backing out of the
                // modify screen does not return to the old number.
                finish();
            }
        });
    }
}
