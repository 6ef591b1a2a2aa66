/*
 * The account goes through two server steps driven by BindEppIdPresenter: requesting a code
 * returns a check token to onSendSmsSuccess, and submitting sends that token back with the typed
 * code once the user confirms the account in a dialog. mStrSentEppId ties the two steps together,
 * since submit refuses an account other than the one the code was requested for. Every server call
 * shows the loading dialog and reports failures through showError as a long toast. The countdown
 * on the code button lives until the screen is destroyed.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.register.TimeCount;
import com.mivaro.cus.mvp.widget.BindEppIdConfirmDialog;
import com.mivaro.cus.utils.T;

/**
 * 绑定易付宝帐号: the account to bind, an SMS code sent to the employee's phone, and a confirmation
 * of the account before it is bound. Extras: employeeId, phone, and eppId when an account is
 * bound already (rebinding). The bound account is stored as Constants.EPP_ACCOUNT and the screen
 * closes with RESULT_OK.
 */
public class BindEppIdActivity extends BaseActivity implements BindEppIdContract.View, View.OnClickListener {

    /**
     * Masks the middle six digits of an 11-digit number, e.g. 12345678901 becomes 123******01; a
     * string with fewer than 11 digits in a row is shown unchanged.
     */
    private static final String PHONE_PATTERN = "(\\d{3})\\d{6}(\\d{2})";

    private EditText mEtEppId;
    private EditText mEtVerificationCode;
    private TextView mTvGetCode;
    private TimeCount mTimeCount;

    private BindEppIdContract.Presenter mPresenter;
    private String mStrEmployeeId;
    private String mStrPhoneNumber;
    /**
     * The check token of the last code sent, and the account it was sent for.
     */
    private String mStrJym;
    private String mStrSentEppId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bind_epp_id;
    }

    @Override
    public void setPresenter(BindEppIdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is not kept here: its constructor calls setPresenter on this screen, which
        // is how mPresenter gets set.
        new BindEppIdPresenter(this, AppRepository.getInstance());
        mStrEmployeeId = getIntent().getStringExtra("employeeId");
        mStrPhoneNumber = getIntent().getStringExtra("phone");
        String eppId = getIntent().getStringExtra("eppId");

        TextView tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mEtEppId = (EditText) findViewById(R.id.et_epp_id);
        mEtVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_verification_code);
        mTvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        if (mStrPhoneNumber != null) {
            tvPhoneNumber.setText(mStrPhoneNumber.replaceAll(PHONE_PATTERN, "$1******$2"));
        }
        // A missing or empty extra leaves the field blank for a first binding.
        if (!TextUtils.isEmpty(eppId)) {
            mEtEppId.setText(eppId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verification_code:
                // Without the phone extra no code can be sent, so the request is refused before
                // the account is read.
                if (TextUtils.isEmpty(mStrPhoneNumber)) {
                    T.showFailed(this, "请先绑定手机号码");
                    break;
                }
                String eppId = mEtEppId.getText().toString().trim();
                if (TextUtils.isEmpty(eppId)) {
                    T.showFailed(this, "请输入易付宝帐号");
                    break;
                }
                // Recorded as the code is requested, so submit can compare it with whatever the
                // field holds later.
                mStrSentEppId = eppId;
                mPresenter.sendSms(mStrEmployeeId, mStrPhoneNumber, eppId);
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        final String eppId = mEtEppId.getText().toString().trim();
        final String code = mEtVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(eppId)) {
            T.showFailed(this, "请输入易付宝帐号");
            return;
        }
        // Example: a code is requested for account A, then the field is changed to B; submit stops
        // here until a code is requested for B.
        if (TextUtils.isEmpty(mStrJym) || !eppId.equals(mStrSentEppId)) {
            T.showFailed(this, "请先获取验证码");
            return;
        }
        // Only a minimum length of six is checked; longer input passes.
        if (code.length() < 6) {
            T.showFailed(this, "请输入正确的验证码！");
            return;
        }
        // Binding waits for the dialog's confirm button; eppId and code are the values read at
        // this submit, not when the button is pressed.
        BindEppIdConfirmDialog dialog = new BindEppIdConfirmDialog(this, eppId);
        dialog.setComfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.bindEppId(mStrEmployeeId, mStrPhoneNumber, eppId, mStrJym, code);
            }
        });
        dialog.show();
    }

    @Override
    public void onSendSmsSuccess(String jym) {
        // Each successful send replaces the token, so only the latest code's token is sent with
        // the binding.
        mStrJym = jym;
        T.showSuccess(this, "验证码已发送");
        // The countdown runs on the code button with the label 重新发送, for 120000 ms in steps of
        // 1000 ms, i.e. two minutes.
        mTimeCount = new TimeCount(this, mTvGetCode, "重新发送", 120000L, 1000L);
        mTimeCount.start();
    }

    @Override
    public void onBindSuccess() {
        // mStrSentEppId is stored because submit already required it to equal the account that was
        // bound.
        getSharedPreferences(Constants.SP_NAME, MODE_PRIVATE).edit()
                .putString(Constants.EPP_ACCOUNT, mStrSentEppId)
                .apply();
        T.showSuccess(this, "绑定成功！");
        setResult(RESULT_OK);
        finish();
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
    public void showError(String message) {
        T.showLongFailed(this, message);
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped along with the screen, and the field is cleared so it is not
        // cancelled twice.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        super.onDestroy();
    }
}
