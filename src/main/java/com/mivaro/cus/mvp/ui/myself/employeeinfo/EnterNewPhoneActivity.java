/*
 * Collects a replacement mobile number for an employee and passes it to the SMS verification
 * screen. The previous number and employee id arrive as intent extras, and the previous number is
 * shown masked. A text watcher toggles the clear icon and the Next button's text color as the
 * input fills or empties. Next validates the entry; only when it passes RegexUtils.isMobileNum
 * does it start ModifyPhoneNumberActivity with the new number and the same employee id, then
 * finish this screen.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.RegexUtils;
import com.mivaro.cus.utils.T;

public class EnterNewPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvPhoneNumber;
    private EditText mEtNewPhoneNumber;
    private ImageView mImgClear;
    private Button mBtnNext;

    /**
     * Forwarded unchanged to ModifyPhoneNumberActivity under the "employeeId" key.
     */
    private String mStrEmployeeId;
    /**
     * Previous number, used only to build the masked label.
     */
    private String mStrPhoneNumber;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_enter_new_phone ;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvPhoneNumber = findViewById(R.id.tv_phone_number);
        mEtNewPhoneNumber = findViewById(R.id.et_new_phone_number);
        mImgClear = findViewById(R.id.img_clear);
        mBtnNext = findViewById(R.id.btn_next);
        mImgClear.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        Intent intent = getIntent();
        mStrEmployeeId = intent.getStringExtra("employeeId");
        mStrPhoneNumber = intent.getStringExtra("phone");

        // Keeps the first three characters and everything from index 9 on, and puts six asterisks
        // in place of indices 3 to 8, so 13812345678 becomes 138******78. The number needs at
        // least nine characters for substring(9) to succeed.
        String mStrPhone = mStrPhoneNumber.substring(0, 3) + "******" +
                mStrPhoneNumber.substring(9, mStrPhoneNumber.length());
        mTvPhoneNumber.setText(mStrPhone);

        mEtNewPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, even spaces, shows the clear icon and turns Next white. This
                // is visual only, because onClick validates the input again.
                if (!editable.toString().isEmpty()) {
                    mImgClear.setVisibility(View.VISIBLE);
                    mBtnNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mImgClear.setVisibility(View.GONE);
                    mBtnNext.setTextColor(getResources().getColor(R.color.next_color));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                //清空电话号码输入框
                mEtNewPhoneNumber.setText("");
                break;
            case R.id.btn_next:
                // An empty or malformed number is rejected with a toast, and no navigation
                // happens.
                if (TextUtils.isEmpty(mEtNewPhoneNumber.getText())) {
                    T.showShort(this, "手机号码不能为空！");
                } else if (!RegexUtils.isMobileNum(mEtNewPhoneNumber.getText().toString())) {
                    T.showShort(this, "请输入正确的手机号！");
                } else {
                    Intent intent = new Intent(this, ModifyPhoneNumberActivity.class);
                    // Uses the same "phone" key that ModifyPhoneNumberActivity reads. No
                    // "fromFlag" is set, so once that screen's check succeeds it simply finishes.
                    intent.putExtra("phone", mEtNewPhoneNumber.getText().toString());
                    intent.putExtra("employeeId", mStrEmployeeId);
                    startActivity(intent);
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

}
