/*
 * Runs one EPP payment from a scanned payment code and shows its outcome with an animated image, a
 * status line and a row of buttons. Start-up reads the order bean and code from the intent, builds
 * the presenter, which registers itself through setPresenter, and submits the payment. The
 * presenter answers through four View callbacks, and the two success callbacks share one status
 * mapping. Results end in a running, retryable (cash or rescan) or frozen (refresh or confirm)
 * screen. Leaving through the buttons or the success screen always sets RESULT_OK.
 */
package com.mivaro.cus.mvp.ui.payment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.EppStatusConstants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ServiceConfirmProBean_V3;
import com.mivaro.cus.mvp.data.model.json.JsonOnlinePayment;
import com.mivaro.cus.mvp.data.model.json.JsonQueryEppStatus;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.MathUtils;
import com.zxing.activity.CaptureActivity;

/**
 * Epp 处理中/支付失败页面
 */
public class PaymentEppActivity extends BaseActivity implements PaymentEppContract.View {
    /**
     * Intent extra keys; the launcher must supply both, since start-up and later requests
     * dereference the bean without a check.
     */
    public static final String BUNDLE_KEY_PAYMENT_CODE = "paymentCode";

    public static final String BUNDLE_KEY_SERVICE_CONFIRM_PRO_BEAN = "serviceConfirmProBean";

    /**
     * Request codes are local to this activity and only need to differ from each other: 1 marks a
     * rescan, 2 the success screen.
     */
    private static final int REQUEST_CODE_SCAN_CODE = 1;
    private static final int REQUEST_CODE_PAY = 2;

    @BindView(R.id.iv_sn_lion)
    ImageView mSnLionImageView;

    @BindView(R.id.tv_status)
    TextView mStatusTextView;

    @BindView(R.id.btn_pay_via_cash)
    Button mPayViaCashBtn;

    @BindView(R.id.btn_pay_refresh)
    Button mPayRefreshBtn;

    @BindView(R.id.btn_pay_try_again)
    Button mPayTryAgainBtn;

    @BindView(R.id.btn_pay_confirm)
    Button mPayConfirmBtn;

    @BindView(R.id.ll_ops)
    LinearLayout mOpsView;

    /**
     * Order data fixed at start-up; it supplies the request fields, the customer name on success
     * and the service id for status refreshes.
     */
    private ServiceConfirmProBean_V3 mServiceConfirmProBean;

    private String mPaymentCode;

    private PaymentEppContract.Presenter mPresenter;

    private String mServiceId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_epp;
    }

    @Override
    protected void initViewsAndEvents() {
        //初始化serviceConfirmProBean
        mServiceConfirmProBean = (ServiceConfirmProBean_V3) getIntent().getSerializableExtra
                (BUNDLE_KEY_SERVICE_CONFIRM_PRO_BEAN);
        mPaymentCode = getIntent().getStringExtra(BUNDLE_KEY_PAYMENT_CODE);

        //创建presenter
        new PaymentEppPresenter(this, AppRepository.getInstance());

        //发起支付
        requestOnlinePayment(mPaymentCode);
    }

    /**
     * Shows the running state first, then builds the request; if the presenter has not been set
     * yet the request is skipped and the running screen stays, which is why start-up constructs
     * the presenter before calling this.
     */
    private void requestOnlinePayment(String paymentCode) {
        lionRun("支付中,请稍候...");

        if (mPresenter != null) {
            String serviceId = mServiceConfirmProBean.getServiceId();
            // The MathUtils.count result for snYs and snCpf with "+" goes in the ysamount slot and
            // fwsYs in the wbamount slot; all seven arguments are plain strings, so their order
            // must match the presenter signature.
            String snTotal = MathUtils.count(mServiceConfirmProBean.getSnYs(),
                    mServiceConfirmProBean.getSnCpf(), "+");
            String bp = mServiceConfirmProBean.getBp();
            String fwsYs = mServiceConfirmProBean.getFwsYs();
            String orderAmount = mServiceConfirmProBean.getOrderAmount();
            String serviceProduct = mServiceConfirmProBean.getServiceProduct();

            mPresenter.requestOnlinePayment(serviceId, paymentCode, snTotal, bp, fwsYs, orderAmount, serviceProduct);
        }
    }

    /**
     * Shows the running state and asks the presenter for the current EPP status of the order;
     * reached from the refresh button on the frozen screen.
     */
    private void requestQueryEppStatus(String serviceId) {
        lionRun("查询订单状态,请稍候...");

        if (mPresenter != null) {
            mPresenter.requestQueryEppStatus(serviceId);
        }
    }

    /**
     * 返回支付状态
     *
     * @param jsonOnlinePayment
     */
    @Override
    public void onlinePaymentSuccess(JsonOnlinePayment jsonOnlinePayment) {

        //orderid
        mServiceId = jsonOnlinePayment.getOrderid();

        //epp 状态
        String eppStatus = jsonOnlinePayment.getEppStatus();
        // C falls through to F and both give the retryable screen; N falls through into default,
        // so pending and unrecognised statuses both get the frozen screen. The message shown is
        // looked up from the response code in EppStatusConstants.EppResponseCode.
        switch (eppStatus) {
            case "S":
                //已支付,跳转到支付成功界面
                PaymentInfo mPaymentInfo = new PaymentInfo();
                // Amount, order id, payment code, discount amount and date come from the response;
                // only the client name comes from the local bean.
                mPaymentInfo.setOrderAmount(jsonOnlinePayment.getOrderamount());
                mPaymentInfo.setClientName(mServiceConfirmProBean.getCustomerName());//客户名称
                mPaymentInfo.setOrderId(jsonOnlinePayment.getOrderid());//交易单号
                mPaymentInfo.setPaymentCode(jsonOnlinePayment.getPaymentcode());
                mPaymentInfo.setDisamount(jsonOnlinePayment.getDisamount());
                mPaymentInfo.setCedate(jsonOnlinePayment.getCedate());

                Bundle bundle = new Bundle();
                bundle.putSerializable("paymentInfo", mPaymentInfo);
                // When the success screen returns RESULT_OK, onActivityResult passes it on and
                // closes this screen as well.
                readyGoForResult(PaymentSuccessActivity.class, REQUEST_CODE_PAY, bundle);
                break;
            case "C":
                //交易失败,输入付款码
            case "F":
                //交易失败,输入付款码
                lionSad((String) EppStatusConstants.EppResponseCode.get(jsonOnlinePayment.getResponseCode()));
                break;
            case "N":
                //交易未完成,刷新订单
            default:
                //交易状态未知,要求用户重试
                lionFreeze((String) EppStatusConstants.EppResponseCode.get(jsonOnlinePayment
                        .getResponseCode()));
                break;
        }
    }

    /**
     * 返回失败原因
     *
     * @param errorMessage
     */
    @Override
    public void onlinePaymentFail(String errorMessage) {
        // A failed call, or a reply whose isSuccess is not S, lands on the frozen screen, so the
        // user is offered refresh and confirm rather than a rescan.
        lionFreeze(errorMessage);
    }

    /**
     * 返回支付状态
     *
     * @param jsonQueryEppStatus
     */
    @Override
    public void requestEppStatusSuccess(JsonQueryEppStatus jsonQueryEppStatus) {
        //orderid
        mServiceId = jsonQueryEppStatus.getOrderid();

        //epp 状态
        String eppStatus = jsonQueryEppStatus.getEppStatus();
        // Same mapping as onlinePaymentSuccess; a refreshed status of S still opens the success
        // screen, and C or F now offer a rescan.
        switch (eppStatus) {
            case "S":
                //已支付,跳转到支付成功界面
                PaymentInfo mPaymentInfo = new PaymentInfo();
                mPaymentInfo.setOrderAmount(jsonQueryEppStatus.getOrderamount());
                mPaymentInfo.setClientName(mServiceConfirmProBean.getCustomerName());//客户名称
                mPaymentInfo.setOrderId(jsonQueryEppStatus.getOrderid());//交易单号
                mPaymentInfo.setPaymentCode(jsonQueryEppStatus.getPaymentcode());
                mPaymentInfo.setDisamount(jsonQueryEppStatus.getDisamount());
                mPaymentInfo.setCedate(jsonQueryEppStatus.getCedate());

                Bundle bundle = new Bundle();
                bundle.putSerializable("paymentInfo", mPaymentInfo);
                readyGoForResult(PaymentSuccessActivity.class, REQUEST_CODE_PAY, bundle);
                break;
            case "C":
                //交易失败,输入付款码
            case "F":
                //交易失败,输入付款码
                lionSad((String) EppStatusConstants.EppResponseCode.get(jsonQueryEppStatus.getResponseCode()));
                break;
            case "N":
                //交易未完成,刷新订单
            default:
                //交易状态未知,要求用户重试
                lionFreeze((String) EppStatusConstants.EppResponseCode.get(jsonQueryEppStatus
                        .getResponseCode()));
                break;
        }
    }

    /**
     * 返回失败原因
     *
     * @param errorMessage
     */
    @Override
    public void requestEppStatusFail(String errorMessage) {
        // Status query failures keep the frozen screen, so the user can refresh again.
        lionFreeze(errorMessage);
    }

    @Override
    public void setPresenter(PaymentEppContract.Presenter presenter) {
        // Called from the presenter constructor; mPresenter stays null until then.
        mPresenter = presenter;
    }

    /**
     * 苏宁狮跑动
     *
     * @param status
     */
    private void lionRun(String status) {
        // Each of the three state methods swaps the image and casts it to AnimationDrawable, so
        // the sn_lion drawables must be animation lists or the cast throws.
        mStatusTextView.setText(status);
        mSnLionImageView.setImageResource(R.drawable.sn_lion_run);
        AnimationDrawable lionRun = (AnimationDrawable) mSnLionImageView
                .getDrawable();
        lionRun.start();
        //隐藏所有操作按钮
        mOpsView.setVisibility(View.GONE);
    }

    /**
     * 可以重试状态
     */
    private void lionSad(String status) {
        mStatusTextView.setText(status);
        mSnLionImageView.setImageResource(R.drawable.sn_lion_sad);
        AnimationDrawable lionRun = (AnimationDrawable) mSnLionImageView
                .getDrawable();
        lionRun.start();
        //现金支付 / 重新扫码
        mOpsView.setVisibility(View.VISIBLE);
        // Retryable state: cash and rescan are visible, refresh and confirm are hidden.
        mPayViaCashBtn.setVisibility(View.VISIBLE);
        mPayTryAgainBtn.setVisibility(View.VISIBLE);
        mPayRefreshBtn.setVisibility(View.GONE);
        mPayConfirmBtn.setVisibility(View.GONE);
    }

    /**
     * 系统异常
     *
     * @param status
     */
    private void lionFreeze(String status) {
        mStatusTextView.setText(status);
        mSnLionImageView.setImageResource(R.drawable.sn_lion_freeze);
        AnimationDrawable lionRun = (AnimationDrawable) mSnLionImageView
                .getDrawable();
        lionRun.start();
        //刷新 / 确认操作
        mOpsView.setVisibility(View.VISIBLE);
        mPayViaCashBtn.setVisibility(View.GONE);
        mPayTryAgainBtn.setVisibility(View.GONE);
        mPayRefreshBtn.setVisibility(View.VISIBLE);
        mPayConfirmBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Back is swallowed, so the screen is left only through its buttons or the success screen.
     */
    @Override
    public void onBackPressed() {
        //do nothing ....
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm and cash share one exit: both return RESULT_OK, so the caller cannot tell a
            // paid order from a cash choice by the result code.
            case R.id.btn_pay_confirm:
            case R.id.btn_pay_via_cash:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_pay_refresh:
                //更新状态
                requestQueryEppStatus(mServiceConfirmProBean.getServiceId());
                break;
            case R.id.btn_pay_try_again:
                //重新扫码
                Intent it = new Intent(PaymentEppActivity.this, CaptureActivity.class);
                it.putExtra("need_verify", true);
                startActivityForResult(it, REQUEST_CODE_SCAN_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rescan starts a fresh payment with the new code, and a RESULT_OK from the success
        // screen is passed up before this screen closes. A cancelled result of either kind leaves
        // the current state on screen.
        if (requestCode == REQUEST_CODE_SCAN_CODE && resultCode == RESULT_OK) {
            mPaymentCode = data.getStringExtra("scan_result");
            requestOnlinePayment(mPaymentCode);
        } else if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
