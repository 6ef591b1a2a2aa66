/*
 * Drives a two-step payment screen: it first asks the presenter to confirm the service, then,
 * three seconds after success, asks for the payment account and opens PaymentInfoActivity with it.
 * Each request and each failure callback redraws the same lion image, status text and status icon,
 * and failures also reveal the cash and retry buttons. FLOW_STEP records which request is current,
 * so retry repeats only that one. The screen ends with RESULT_OK either when the cash button is
 * pressed or when PaymentInfoActivity returns RESULT_OK, and the back key does nothing.
 */
package com.mivaro.cus.mvp.ui.payment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ServiceConfirmProBean_V3;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.T;

/**
 * 二次封装易付宝，增加“现金收款”和“重试”功能
 */
public class PaymentCreateActivity extends BaseActivity implements PaymentCreateContract.View, View.OnClickListener {
    /**
     * 当前流程所处的步骤
     */
    private static final int STEP_SERVICE_CONFIRM = 1;
    private static final int STEP_GET_EPP_ACCOUNT = 2;
    /**
     * Only ever moves from STEP_SERVICE_CONFIRM to STEP_GET_EPP_ACCOUNT, on the UI thread after a
     * confirmed service, and never goes back, so once the account step starts retry never repeats
     * the confirm request.
     */
    private int FLOW_STEP = STEP_SERVICE_CONFIRM;


    /**
     * PaymentCreateActivity_ViewBinding in the same package assigns these view fields directly, so
     * they must stay non-private.
     */
    @BindView(R.id.iv_sn_lion)
    ImageView mSnLionImageView;
    @BindView(R.id.tv_status)
    TextView mStatusTextView;
    @BindView(R.id.iv_status)
    ImageView mStatusImageView;
    @BindView(R.id.btn_pay_via_cash)
    Button mPayViaCashButton;
    @BindView(R.id.btn_pay_try_again)
    Button mTryAgainButton;

    /**
     * Shared by both loading states; every failure handler stops it with clearAnimation on the
     * status icon.
     */
    private Animation mRotateAnim;
    /**
     * Filled only through setPresenter, and every request method dereferences it.
     */
    private PaymentCreateContract.Presenter mPresenter;

    /**
     * The same key reads the bean from the starting intent and passes it on to
     * PaymentInfoActivity.
     */
    public static final String BUNDLE_KEY_SERVICE_CONFIRM_PRO_BEAN = "serviceConfirmProBean";//用来传递ServiceConfirmProBean的Serializable格式key
    private ServiceConfirmProBean_V3 mServiceConfirmProBean;
    /**
     * Matched in onActivityResult to pick out the payment screen's result.
     */
    private static final int REQUEST_CODE_PAY = 0x1;
    /**
     * Milliseconds waited after a successful confirmation before the account request is sent.
     */
    private static final int GET_EPP_ACCOUNT_CALL_DELAY_TIME = 3000;

    @Override
    protected void initViewsAndEvents() {
        // Without this extra the screen shows a message and closes before any view setup or
        // request, so the later methods can assume the bean is non-null.
        mServiceConfirmProBean = (ServiceConfirmProBean_V3) getIntent().getSerializableExtra(BUNDLE_KEY_SERVICE_CONFIRM_PRO_BEAN);
        if (mServiceConfirmProBean == null) {
            T.show(this, "收款数据有误", 1);
            finish();
            return;
        }
        // The new presenter is not kept here; mPresenter must already have been set through
        // setPresenter by the time requestServiceConfirm runs at the end of this method, or that
        // call throws NullPointerException.
        new PaymentCreatePresenter(this, AppRepository.getInstance());
        mRotateAnim = AnimationUtils.loadAnimation(this, R.anim.round_loading);
        mPayViaCashButton.setOnClickListener(this);
        mTryAgainButton.setOnClickListener(this);

        requestServiceConfirm();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_create_v3;
    }

    @Override
    public void setPresenter(PaymentCreateContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Resets the screen to its loading state (buttons hidden, running lion, rotating icon) and
     * sends the confirmation with the amounts taken separately from the bean; retry also calls it
     * while FLOW_STEP is still the confirm step.
     */
    public void requestServiceConfirm() {
        mPayViaCashButton.setVisibility(View.GONE);
        mTryAgainButton.setVisibility(View.GONE);
        mSnLionImageView.setImageResource(R.drawable.sn_lion_run);
        // The cast requires the lion drawables to be frame animations; any other drawable type
        // throws ClassCastException here and in each handler below.
        AnimationDrawable anim1 = (AnimationDrawable) mSnLionImageView.getDrawable();
        anim1.start();
        mStatusTextView.setText("服务确认状态获取中...");
        mStatusImageView.setImageResource(R.drawable.ic_progress_small);
        mStatusImageView.startAnimation(mRotateAnim);

        String serviceId = mServiceConfirmProBean.getServiceId();
        String snMatertotalamout = mServiceConfirmProBean.getSnCpf();
        String ysamount = mServiceConfirmProBean.getSnYs();
        String wbamount = mServiceConfirmProBean.getFwsYs();
        String orderAmount = mServiceConfirmProBean.getOrderAmount();
        // The result comes back through onServiceConfirmSuccess or onServiceConfirmFail.
        mPresenter.requestServiceConfirm(serviceId, snMatertotalamout, ysamount, wbamount, orderAmount);

    }

    public void requestGetEppAccount() {
        mPayViaCashButton.setVisibility(View.GONE);
        mTryAgainButton.setVisibility(View.GONE);
        mSnLionImageView.setImageResource(R.drawable.sn_lion_love);
        AnimationDrawable anim1 = (AnimationDrawable) mSnLionImageView.getDrawable();
        anim1.start();
        mStatusTextView.setText("易付宝订单处理中...");
        mStatusImageView.setImageResource(R.drawable.ic_progress_small);
        mStatusImageView.startAnimation(mRotateAnim);

        String serviceId = mServiceConfirmProBean.getServiceId();
        String bp = mServiceConfirmProBean.getBp();
        String saleorg = mServiceConfirmProBean.getSaleorg();
        String wbamount = mServiceConfirmProBean.getFwsYs();
        // Unlike the confirm request, getSnYs and getSnCpf are passed to MathUtils.count with the
        // "+" argument and sent as the single value ysamount, while getFwsYs still goes alone.
        String ysamount = MathUtils.count(mServiceConfirmProBean.getSnYs(), mServiceConfirmProBean.getSnCpf(), "+");

        // The presenter answers through onGetEppAccount_Y, onGetEppAccount_F, onGetEppAccount_N or
        // onGetEppAccountFail.
        mPresenter.requestGetEppAccount(serviceId, bp, saleorg, wbamount, ysamount);
    }

    @Override
    public void onServiceConfirmSuccess() {
        // The wait runs on a plain background thread so the UI thread is not blocked; the step
        // change and the next request are posted back with runOnUiThread because they touch views.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(GET_EPP_ACCOUNT_CALL_DELAY_TIME);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FLOW_STEP = STEP_GET_EPP_ACCOUNT;
                            requestGetEppAccount();
                        }
                    });
                } catch (InterruptedException e) {
                    // If interrupted, the account request is never made and FLOW_STEP stays at the
                    // confirm step.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    public void onServiceConfirmFail(String msg) {
        // Retry shown here repeats the confirm request, because FLOW_STEP has not changed yet.
        mPayViaCashButton.setVisibility(View.VISIBLE);
        mTryAgainButton.setVisibility(View.VISIBLE);
        mSnLionImageView.setImageResource(R.drawable.sn_lion_crazy);
        AnimationDrawable anim1 = (AnimationDrawable) mSnLionImageView.getDrawable();
        anim1.start();
        mStatusTextView.setText(msg + "\n" + "若有疑问，请联系服务商所属的售后公司！");
        mStatusImageView.setImageResource(R.drawable.ic_error);
        mStatusImageView.clearAnimation();
    }

    @Override
    public void onGetEppAccount_Y(String salerno, String payeeno, String salerName, String payeeName) {
        Intent intent = new Intent(PaymentCreateActivity.this,
                PaymentInfoActivity.class);
        intent.putExtra("salerno", salerno);
        intent.putExtra("payeeno", payeeno);
        intent.putExtra("salerName", salerName);
        intent.putExtra("payeeName", payeeName);
        intent.putExtra(BUNDLE_KEY_SERVICE_CONFIRM_PRO_BEAN, mServiceConfirmProBean);
        startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    @Override
    public void onGetEppAccount_F() {
        // This handler, onGetEppAccount_N and onGetEppAccountFail differ only in the lion image
        // and the text; in each, retry repeats the account request because FLOW_STEP is already
        // STEP_GET_EPP_ACCOUNT.
        mPayViaCashButton.setVisibility(View.VISIBLE);
        mTryAgainButton.setVisibility(View.VISIBLE);
        mSnLionImageView.setImageResource(R.drawable.sn_lion_angry);
        AnimationDrawable anim1 = (AnimationDrawable) mSnLionImageView.getDrawable();
        anim1.start();
        mStatusTextView.setText("易付宝账户信息未维护，请现金收款!");
        mStatusImageView.setImageResource(R.drawable.ic_error);
        mStatusImageView.clearAnimation();
    }

    @Override
    public void onGetEppAccount_N() {
        mPayViaCashButton.setVisibility(View.VISIBLE);
        mTryAgainButton.setVisibility(View.VISIBLE);
        mSnLionImageView.setImageResource(R.drawable.sn_lion_embarrass);
        AnimationDrawable anim1 = (AnimationDrawable) mSnLionImageView.getDrawable();
        anim1.start();
        mStatusTextView.setText("销售订单未完成同步，请稍等再试！");
        mStatusImageView.setImageResource(R.drawable.ic_error);
        mStatusImageView.clearAnimation();
    }

    @Override
    public void onGetEppAccountFail(String msg) {
        mPayViaCashButton.setVisibility(View.VISIBLE);
        mTryAgainButton.setVisibility(View.VISIBLE);
        mSnLionImageView.setImageResource(R.drawable.sn_lion_embarrass);
        AnimationDrawable anim1 = (AnimationDrawable) mSnLionImageView.getDrawable();
        anim1.start();
        mStatusTextView.setText(msg);
        mStatusImageView.setImageResource(R.drawable.ic_error);
        mStatusImageView.clearAnimation();
    }

    /**
     * With this empty, the screen closes only through finish in initViewsAndEvents or through
     * paymentFinish.
     */
    @Override
    public void onBackPressed() {
        //现在窗口不能取消
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_via_cash:
                paymentFinish();
                break;
            case R.id.btn_pay_try_again:
                // Example: confirmation fails, FLOW_STEP is 1, so retry calls
                // requestServiceConfirm; after a success and the 3000 ms wait it is 2, so retrying
                // a later account failure calls requestGetEppAccount.
                if (FLOW_STEP == STEP_SERVICE_CONFIRM) {
                    requestServiceConfirm();
                } else if (FLOW_STEP == STEP_GET_EPP_ACCOUNT) {
                    requestGetEppAccount();
                }
                break;
        }
    }

    private void paymentFinish() {
        // The cash button and a successful payment screen both end here with RESULT_OK and no data
        // intent, so the caller gets the same result either way.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results are ignored and this screen stays open.
        if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            paymentFinish();
        }
    }
}
