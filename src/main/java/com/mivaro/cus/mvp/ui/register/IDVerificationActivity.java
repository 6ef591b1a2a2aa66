/*
 * Asks for the user's ID card number, checks its format locally, and then has
 * IDVerificationPresenter verify it with the server for the employee. The phone, employeeId and
 * idCard extras from the launching Intent are kept and passed on. A successful check opens
 * ResetNewPasswordActivity with the returned jym and from_where "2". The action-sheet option
 * instead opens ForgetPasswordActivity to recover by SMS. Either path finishes this screen. A text
 * watcher toggles the clear icon and the submit text color as the field becomes non-empty or
 * empty.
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
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.RegexUtils;
import com.mivaro.cus.utils.T;

/**
 * 身份证号码验证
 */

public class IDVerificationActivity extends BaseActivity implements View.OnClickListener, IDVerificationContract.View {

    /**
     * Shows the stored ID number in masked form, not the typed input.
     */
    private TextView mTvIDVerificationCode;
    private EditText mEtIDVerification;
    private ImageView mImgClear;
    private TextView mTvForgetIDVerification;
    private Button mBtnSubmit;
    /**
     * Taken from the Intent. The typed number is not compared with it here; the server check
     * decides.
     */
    private String mStrIdCard;
    private String mStrPhoneNumber;
    private String mStrEmployeeId;
    private IDVerificationPresenter mPresenter;


    @Override
    protected void initViewsAndEvents() {
        // The presenter constructor calls setPresenter(this), which this activity ignores, so
        // mPresenter is the reference that is actually used.
        mPresenter = new IDVerificationPresenter(this, AppRepository.getInstance());
        mTvIDVerificationCode = (TextView) findViewById(R.id.tv_id_verification);
        mEtIDVerification = (EditText) findViewById(R.id.et_id_verification);
        mImgClear = (ImageView) findViewById(R.id.img_clear);
        mTvForgetIDVerification = (TextView) findViewById(R.id.tv_forget_id_verification);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mImgClear.setOnClickListener(this);
        mTvForgetIDVerification.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        //从Intent得到身份证号码
        Intent intent = getIntent();
        mStrPhoneNumber = intent.getStringExtra("phone");
        mStrEmployeeId = intent.getStringExtra("employeeId");
        mStrIdCard = intent.getStringExtra("idCard");
        // Masking needs at least 18 characters. The first two characters and everything from index
        // 17 on stay visible, so ABCDEFGHIJKLMNOPQR becomes AB***************R. A missing or
        // shorter value leaves the text view as laid out.
        if (!TextUtils.isEmpty(mStrIdCard) && mStrIdCard.length() > 17) {
            String str = mStrIdCard.substring(0, 2) + "***************" + mStrIdCard.substring(17, mStrIdCard.length());
            mTvIDVerificationCode.setText(str);
        }

        mEtIDVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The white versus next_color text only hints whether submitting makes sense. The
                // button stays clickable and onClick does the real validation.
                if (!editable.toString().isEmpty()) {
                    mImgClear.setVisibility(View.VISIBLE);
                    mBtnSubmit.setTextColor(IDVerificationActivity.this.getResources().getColor(R.color.white));
                } else {
                    mImgClear.setVisibility(View.GONE);
                    mBtnSubmit.setTextColor(IDVerificationActivity.this.getResources().getColor(R.color.next_color));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear://删除身份证验证码
                mEtIDVerification.setText("");
                break;
            case R.id.tv_forget_id_verification://忘记身份证验证码
                // The menu has one entry, so any index reaching onOtherButtonClick means SMS
                // recovery.
                String[] strListMenu = {"手机验证码找回"};
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(strListMenu)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            // Forwards the same three extras so the SMS screen has the employee
                            // and phone. finish keeps this screen out of the back stack.
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                //弹出菜单对应的页面
                                Intent intent = new Intent(IDVerificationActivity.this, ForgetPasswordActivity.class);
                                intent.putExtra("idCard", mStrIdCard);
                                intent.putExtra("employeeId", mStrEmployeeId);
                                intent.putExtra("phone", mStrPhoneNumber);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
                break;
            case R.id.btn_submit://下一步
                // Checks run in order: empty input, then the RegexUtils format check. Only input
                // that passes both reaches the server request with business type "YW01".
                if (TextUtils.isEmpty(mEtIDVerification.getText())) {
                    T.showShort(this, "身份证号码不能为空！");
                } else if (!RegexUtils.checkIdCard(mEtIDVerification.getText().toString())) {
                    T.showShort(this, "请输入正确的身份证号码！");
                } else {
                    mPresenter.checkIdCard(mStrEmployeeId, mEtIDVerification.getText().toString(), "YW01");
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_id_verification;
    }

    /**
     * Left empty because the presenter is created and held directly in initViewsAndEvents.
     */
    @Override
    public void setPresenter(Object presenter) {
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
        T.showShort(this, message);
    }

    /**
     * Called only for an "S" reply. It forwards the jym for the password reset, with from_where
     * "2" identifying this route.
     */
    @Override
    public void onCheckIdCardSucess(String jym) {
        Intent intent = new Intent(this, ResetNewPasswordActivity.class);
        intent.putExtra("idCard", mStrIdCard);
        intent.putExtra("employeeId", mStrEmployeeId);
        intent.putExtra("jym", jym);
        intent.putExtra("from_where", "2");
        startActivity(intent);
        finish();
    }
}
