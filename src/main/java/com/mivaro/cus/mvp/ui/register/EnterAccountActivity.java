/*
 * First step of password recovery: the user enters an account, which is uppercased and queried
 * with the device IMEI through EnterAccountPresenter. If the answer carries neither a bound phone
 * nor an ID number, recovery is refused with a message. Otherwise the employee id, phone and ID
 * number are passed to ForgetPasswordActivity and this screen closes. The presenter reaches this
 * activity only through setPresenter, which its constructor calls.
 */
package com.mivaro.cus.mvp.ui.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonAccountQuery;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

/**
 *  输入帐号
 */
public class EnterAccountActivity extends BaseActivity implements EnterAccountContract.View, View.OnClickListener {

    /**
     * Filled by EnterAccountActivity_ViewBinding, which assigns these fields directly, so the
     * three bound fields cannot be private.
     */
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    private EnterAccountContract.Presenter mPresenter;         //需要使用的前端控制器
    private String mImei;                 //IMEI

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_enter_account;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is not stored here; its constructor calls setPresenter, which is the only
        // place mPresenter is assigned.
        new EnterAccountPresenter(this, AppRepository.getInstance());
        mImei = PhoneInfo.getIMEI(this);


        mImgClear.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);


        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    mImgClear.setVisibility(View.VISIBLE);
                    // Only the text colour signals readiness; the button stays clickable, and an
                    // empty account is caught in onClick.
                    mBtnNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mImgClear.setVisibility(View.GONE);
                    mBtnNext.setTextColor(getResources().getColor(R.color.next_color));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear:
                mEtAccount.setText("");
                break;
            case R.id.btn_next:
                if (TextUtils.isEmpty(mEtAccount.getText())) {
                    T.showFailed(this, "帐号不能为空！");
                    break;
                }

                // Uppercasing makes "ab12" and "AB12" query the same account; the IMEI is passed
                // as the presenter's type argument.
                mPresenter.accountQuery(mEtAccount.getText().toString().toUpperCase(), mImei);
                break;
        }
    }

    @Override
    public void onAccountQuerySuccess(JsonAccountQuery result) {
        // Recovery needs at least one channel: a phone for the SMS code or an ID number for
        // identity checks.
        if (TextUtils.isEmpty(result.getPhone()) && TextUtils.isEmpty(result.getIdNo())) {   //绑定的手机号、身份证号为空
            T.showLongFailed(this, "该帐号不能找回密码");
        } else {
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            intent.putExtra("employeeId", result.getEmployeeId());
            intent.putExtra("phone", result.getPhone());
            intent.putExtra("idCard", result.getIdNo());
            startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing back on the next page
            // does not return here.
            finish();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        T.showLongWithoutImage(this, msg);
    }

    @Override
    public void setPresenter(EnterAccountContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

}
