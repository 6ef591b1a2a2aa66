/*
 * Drives one payment attempt on screen. It reads the order, the amounts and the pay option from
 * the launching intent, and the employee, device and network values from local storage. It then
 * either submits the payment or, when opened from the service detail page, only polls for the
 * result. Server replies come back through PaymentHandlePresenter into checkPaymentResult, which
 * opens the success screen, shows the failure panel, returns to pay option selection or schedules
 * another query two seconds later. For the eppdf pay type, the server returns order info that is
 * handed to the payment SDK on a worker thread, and the SDK's result reaches mHandler on the main
 * thread.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.snpay.sdk.app.PayResultStatus;
import com.snpay.sdk.app.PayTask;
import com.snpay.sdk.model.PayResult;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.PaymentDetail;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.ActivityType;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendOrderDetailActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.TaskFinishActivity;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import org.greenrobot.eventbus.EventBus;

public class PaymentHandleActivity extends BaseActivity implements PaymentHandleContract.View {
    // 支付等待界面
    @BindView(R.id.loading_iv)
    ImageView mLoadingIv;
    @BindView(R.id.tv_pay_text)
    TextView mPayTextTv;
    /**
     * Taken from mLoadingIv in initViewsAndEvents, so the layout's image must be an
     * AnimationDrawable. It is stopped only when the failure view is shown.
     */
    private AnimationDrawable mLoadingIvDrawable;
    // 支付失败界面
    @BindView(R.id.ll_pay_fail)
    View mPayFailLayout;
    @BindView(R.id.tv_pay_fail_text)
    TextView mPayFailTextTv;
    // 按钮
    @BindView(R.id.btn_order)
    Button mBtnOrder;
    @BindView(R.id.btn_re_pay)
    Button mBtnRePay;
    // 上下文
    private Context mContext;
    // Data
    private String mAuthCode;
    private String mServiceId;
    private String mYsamount;
    private String mWbamount;
    private String mGrAmount;
    private String mYbAmount;
    private String mOrderAmount;
    private String mBp;
    private String mImei;
    private String mIp;
    private String mEmployeeId;
    private String mOrderType;
    private String mServiceProduct;
    private PaymentDetail.PayOption mPayOption; // 支付选项
    private String mStartTime;
    /**
     * Chooses the submit route, eppdf or the general one, and is sent with every result query.
     */
    private String mPayType; // 支付方式
    private String mClientName; // 客户姓名
    private String mQaType;
    private boolean mFromDetail; // 在服务详情页面过来

    private String mDistance; // 订单距离
    private String mOrderDetailUrl; // 订单详情链接
    private PaymentHandleContract.Presenter mPresenter;

    /**
     * Created on the main thread along with the activity, so messages posted from the SDK payment
     * thread are handled on the main thread, where views may be touched. It expects msg.obj to be
     * a PayResult; anything else, including null, falls into the catch and shows the generic
     * failure view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                PayResult payResult = (PayResult) msg.obj;
                String payResultMsg = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only the SDK's request success code counts as paid. Every other status,
                // including an unknown one, is reported as failed and shows the SDK's message.
                if (TextUtils.equals(resultStatus, PayResultStatus.REQ_SUCCESS_CODE.getText())) {   // 支付成功
                    //上报状态
                    mPresenter.submitDfStatus(mServiceId, "1000", "S");
                    T.showLongSuccess(mContext, "支付成功!");
                    // Posts the payment options activity type on the default EventBus before this
                    // screen is replaced by the success screen.
                    EventBus.getDefault().post(ActivityType.PAYMENT_OPTIONS_ACTIVITY);
                    Intent intent = new Intent(mContext, PaymentSuccessfulActivity.class);
                    intent.putExtra("serviceId", mServiceId);
                    intent.putExtra("orderAmount", mOrderAmount);
                    intent.putExtra("clientName", mClientName);
                    intent.putExtra("serviceOrderType", mOrderType);
                    intent.putExtra("distance", mDistance);
                    intent.putExtra("orderDetailUrl", mOrderDetailUrl);
                    PaymentHandleActivity.this.startActivity(intent);
                    // Finishing removes this screen, so going back from the success screen does
                    // not return to the waiting state.
                    PaymentHandleActivity.this.finish();
                } else {                                                                        // 否则都失败了
                    // 上报状态
                    mPresenter.submitDfStatus(mServiceId, "E001", "N");
                    showPayFailView(payResultMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showPayFailView("支付信息获取失败！");
            }
        }
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_handle;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(getString(R.string.payment_handle));
        mContext = this;
        // Employee id, BP and IMEI come from saved preferences and the IP comes from the device,
        // so the launching screen need not pass them.
        mEmployeeId = SpCoookieUtils.getEmployeeId(this);
        mBp = SpCoookieUtils.getBpSp(this);
        mImei = SpCoookieUtils.getImei(this);
        mIp = PhoneInfo.getIpAddress(this);
        // 接收Intent参数 如果从订单详情进入就不再提交数据 直接轮循
        Intent intent = getIntent();
        mAuthCode = intent.getStringExtra("auth_Code");
        mServiceId = intent.getStringExtra("serviceId");
        mOrderType = intent.getStringExtra("serviceOrderType");
        mYsamount = intent.getStringExtra("ysAmount");
        mWbamount = intent.getStringExtra("wbAmount");
        mGrAmount = intent.getStringExtra("grAmount");
        mYbAmount = intent.getStringExtra("ybAmount");
        mOrderAmount = intent.getStringExtra("orderAmount");
        mServiceProduct = intent.getStringExtra("serviceProduct");

        // 点击确认支付后 重新开一个Activity需要传递的值
        mClientName = intent.getStringExtra("clientName");
        mStartTime = intent.getStringExtra("startTime");
        mQaType = intent.getStringExtra("qaType");
        mPayOption = intent.getParcelableExtra("payOption");
        // getPayType is called at once, so a missing payOption extra throws here, before the
        // presenter exists.
        mPayType = mPayOption.getPayType();
        mFromDetail = intent.getBooleanExtra("fromDetail", false);

        // 跳转需要传递的值
        mDistance = intent.getStringExtra("distance");
        mOrderDetailUrl = intent.getStringExtra("orderDetailUrl");

        // The presenter's constructor calls setPresenter on this view, so mPresenter is set once
        // this line returns. Every use of mPresenter below depends on that order.
        new PaymentHandlePresenter(this, AppRepository.getInstance());
        mLoadingIvDrawable = (AnimationDrawable) mLoadingIv.getDrawable();
        mLoadingIvDrawable.start();
        // From the detail page the payment counts as already submitted, so only the result is
        // queried and the submission is not repeated.
        if (mFromDetail) {    // 在服务详情页面过来不会提交支付数据
            mPresenter.queryPaymentResult(mServiceId, mEmployeeId, mImei, mOrderType, mPayType);
        } else {    // 从除服务详情外的地方过来的都会提交支付数据
            // A null pay type would throw here, since a switch on a String calls hashCode on it.
            switch (mPayType) {
                case "eppdf":   // 电费支付单独处理
                    // The eppdf route sends an empty auth code and expects order info back for the
                    // payment SDK. The reply is handled in submitOtherPaymentSuccess, not in
                    // checkPaymentResult.
                    mPresenter.submitOtherPaymentInfo(mServiceId, "", mEmployeeId, mIp, mYsamount, mWbamount, mGrAmount, mYbAmount, mOrderAmount, mBp, mServiceProduct, mImei, mOrderType);
                    break;
                default:
                    // Every other pay type passes the scanned auth code and the pay type as the
                    // channel. The reply goes to checkPaymentResult with direct set to true.
                    mPresenter.submitPaymentInfo(mServiceId, mAuthCode, mEmployeeId, mIp, mYsamount, mWbamount, mGrAmount, mYbAmount, mOrderAmount, mBp, mServiceProduct, mImei, mOrderType, mPayType);
                    break;
            }
        }

    }

    @Override
    public void setPresenter(PaymentHandleContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 显示Loading View
     *
     * @param msg 文字
     */
    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    /**
     * 隐藏Loading View
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 显示错误信息
     *
     * @param error 错误信息
     */
    @Override
    public void showError(String error) {
        // Used for submit errors from both routes. It leaves the loading animation running and
        // only reveals the order button, so the user can leave this screen.
        T.showLongFailed(this, error);
        mBtnOrder.setVisibility(View.VISIBLE);
    }

    /**
     * 查询支付结果失败
     *
     * @param error 错误信息
     */
    @Override
    public void queryPaymentFail(String error) {
        T.showLongFailed(this, error);
        // 无论查询支付结果时出现任何错误都显示功能按钮
        mBtnOrder.setVisibility(View.VISIBLE);
        // Query errors are retried every two seconds for as long as they keep failing. The order
        // button is shown meanwhile, so the user can move on to the order.
        mBtnOrder.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.queryPaymentResult(mServiceId, mEmployeeId, mImei, mOrderType, mPayType);
            }
        }, 2000L);
    }

    /**
     * 提交支付信息成功
     *
     * @param data 支付结果
     */
    @Override
    public void submitPaymentSuccess(JsonPayResult data) {
        // direct is true here, so an "I" status sends the user back to choose a pay option.
        checkPaymentResult(data, true);
    }

    /**
     * 查询支付结果成功
     *
     * @param data 支付结果
     */
    @Override
    public void queryPaymentSuccess(JsonPayResult data) {
        // direct is false here, so an "I" status only shows its message, and polling stops.
        checkPaymentResult(data, false);
    }

    /**
     * 提交电费支付信息成功
     *
     * @param data 订单信息
     */
    @Override
    public void submitOtherPaymentSuccess(String data) {
        // PayTask.pay blocks, so it runs on a new thread. Its PayResult reaches mHandler as
        // msg.obj with what set to 0, and the handler does not check what.
        final String orderInfo = data;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayTask task = new PayTask(PaymentHandleActivity.this);
                    PayResult result = task.pay(orderInfo, true);
                    Log.i("msp", result + "");
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showShort(PaymentHandleActivity.this, "支付信息获取失败！");
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 显示支付失败的View
    private void showPayFailView(String error) {
        // Stops the animation and swaps in the failure icon. The view stays this way, since
        // nothing here restores the waiting state.
        mLoadingIvDrawable.stop();
        mPayTextTv.setVisibility(View.GONE);
        mLoadingIv.setImageResource(R.drawable.ic_pay_fail);
        mPayFailTextTv.setText("失败原因：" + error);
        mPayFailLayout.setVisibility(View.VISIBLE);
        mBtnOrder.setVisibility(View.VISIBLE);
    }

    // 检查支付结果
    private void checkPaymentResult(JsonPayResult data, boolean direct) {
        try {
            String resultStatus = data.getIsSuccess();
            if ("S".equals(resultStatus)) {     // IsSuccess == "S"表示请求成功
                // A successful request without an EppStatus counts as a payment failure and is
                // shown both as a toast and on the failure panel.
                if (TextUtils.isEmpty(data.getEppStatus())) {   // 没有EppStatus表示支付失败
                    // 支付失败
                    T.showLongFailed(this, "支付失败：" + data.getErrorDesc());
                    showPayFailView(data.getErrorDesc());
                } else {  // 存在EppStatus时按处理状态分别处理
                    // 有 S C N I 表示处理状态
                    switch (data.getEppStatus()) {
                        case "S":   // 支付成功
                            T.showLongSuccess(this, "支付成功");
                            EventBus.getDefault().post(ActivityType.PAYMENT_OPTIONS_ACTIVITY);
                            Intent intent = new Intent(this, PaymentSuccessfulActivity.class);
                            // Unlike the SDK path in mHandler, this path also passes the whole
                            // reply as PAY_SUCCESS_INFO.
                            intent.putExtra("PAY_SUCCESS_INFO", data);
                            // 传递参数
                            intent.putExtra("serviceId", mServiceId);
                            intent.putExtra("orderAmount", mOrderAmount);
                            intent.putExtra("clientName", mClientName);
                            intent.putExtra("serviceOrderType", mOrderType);
                            intent.putExtra("distance", mDistance);
                            intent.putExtra("orderDetailUrl", mOrderDetailUrl);
                            this.startActivity(intent);
                            this.finish();
                            break;
                        case "N":   // 支付失败
                            showPayFailView(data.getErrorDesc());
                            break;
                        case "C":
                            // 显示订单按钮，2秒后再次查询支付结果
                            mBtnOrder.setVisibility(View.VISIBLE);
                            mBtnOrder.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.queryPaymentResult(mServiceId, mEmployeeId, mImei, mOrderType, mPayType);
                                }
                            }, 2000L);
                            break;
                        case "I":
                            // 提交支付时返回支付方式页面
                            if (direct) {
                                T.showLongFailed(this, data.getErrorDesc());
                                toRePayment();
                            }
                            // 查询支付结果直接显示
                            else {
                                T.showLongFailed(this, data.getErrorDesc());
                            }
                            break;
                        // An unrecognised EppStatus does nothing: there is no failure panel and no
                        // further query, so the loading animation keeps running.
                        default:
                            break;
                    }
                }
            } else {    // 其他状态表示支付失败
                // Any IsSuccess other than "S", including null, is treated as a failure.
                // "S".equals avoids dereferencing a null status.
                showPayFailView(data.getErrorDesc());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showPayFailView("支付失败");
        }
    }

    @OnClick({R.id.btn_order, R.id.btn_re_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 点击订单按钮
            case R.id.btn_order:
                // Only order types "11" and "12" have a target screen; for any other type the
                // button does nothing.
                if ("11".equals(mOrderType)) {
                    Intent intent1 = new Intent(mContext, TaskFinishActivity.class);
                    intent1.putExtra("order", mServiceId);
                    intent1.putExtra("distance", mDistance);
                    startActivity(intent1);
                } else if ("12".equals(mOrderType)) {
                    Intent intent2 = new Intent(mContext, ExtendOrderDetailActivity.class);
                    intent2.putExtra("SERVICEID", mServiceId);
                    startActivity(intent2);
                }
                break;
            // 点击重新支付按钮
            case R.id.btn_re_pay:
                toRePayment();
                break;
        }
    }

    // 跳转到支付Activity
    private void toRePayment() {
        // Posts the same event as the success paths and rebuilds, from the extras this screen
        // received, the extras the payment options screen reads. It then finishes, so this attempt
        // is not left on the back stack.
        EventBus.getDefault().post(ActivityType.PAYMENT_OPTIONS_ACTIVITY);
        Intent intent = new Intent(this, PaymentOptionsActivity.class);
        intent.putExtra("serviceId", mServiceId);
        intent.putExtra("serviceOrderType", mOrderType);
        intent.putExtra("ysAmount", mYsamount);
        intent.putExtra("wbAmount", mWbamount);
        intent.putExtra("grAmount", mGrAmount);
        intent.putExtra("ybAmount", mYbAmount);
        intent.putExtra("orderAmount", mOrderAmount);
        intent.putExtra("serviceProduct", mServiceProduct);
        // 传递支付Activity所需参数
        intent.putExtra("clientName", mClientName);
        intent.putExtra("startTime", mStartTime);
        intent.putExtra("qaType", mQaType  );

        // 传递支付Activity返回后跳转订单所需参数
        intent.putExtra("distance", mDistance);
        intent.putExtra("orderDetailUrl", mOrderDetailUrl);
        this.startActivity(intent);
        this.finish();
    }

}
