/*
 * Shows the payment choices for one order and counts down the time left to collect payment.
 * initViewsAndEvents reads the order data from the launching intent, builds the presenter and asks
 * it for pay options. showPayDetail, the view callback for those details, keeps each open option
 * and works out the time left from server time, the order start time and the allowed minutes. It
 * then fills the screen and starts a one-second countdown. Tapping a row stores a code from 1 to 4
 * in mCurrentPay, and the pay button forwards all order data plus the chosen option to a scanner
 * or handling screen.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.PaymentDetail;
import com.mivaro.cus.mvp.ui.base.ActivityType;
import com.mivaro.cus.mvp.ui.base.EventBaseActivity;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.T;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as its own clipboard listener; the listener is added in
 * showPayDetail and removed in onDestroy.
 */
public class PaymentOptionsActivity extends EventBaseActivity implements PaymentOptionsContract.View, ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Assigned only through setPresenter; initViewsAndEvents calls queryPayDetailOptions right
     * after building PaymentOptionsPresenter, so it must be set by then.
     */
    private PaymentOptionsContract.Presenter mPresenter;

    @BindView(R.id.nav)
    ImageView mNav;
    //订单编号 copy
    @BindView(R.id.tv_order_copy)
    TextView mOrderCopyTv;
    //订单编号
    @BindView(R.id.tv_order_num)
    TextView mOrderNumTv;
    //订单状态
    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTv;
    //失效时间
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    //订单价格
    @BindView(R.id.tv_price)
    TextView mPriceTv;

    //1--epp支付
    @BindView(R.id.rl_yfb)
    RelativeLayout mSnPayLayout;
    /**
     * Name and slogan lines of the epp row, filled by setOptionText from the server's option.
     */
    @BindView(R.id.yfb_name_tv)
    TextView mYfbNameTv;
    @BindView(R.id.yfb_sub_name_tv)
    TextView mYfbSubNameTv;
    @BindView(R.id.iv_check_yfb)
    ImageView mSnPayImg;

    //2--支付宝
    @BindView(R.id.rl_zfb)
    RelativeLayout mAliPayLayout;
    /**
     * Name and slogan lines of the alipay row, filled by setOptionText.
     */
    @BindView(R.id.zfb_name_tv)
    TextView mZfbNameTv;
    @BindView(R.id.zfb_sub_name_tv)
    TextView mZfbSubNameTv;
    @BindView(R.id.iv_check_zfb)
    ImageView mAliPayImg;

    //3--微信
    @BindView(R.id.rl_wx)
    RelativeLayout mWeChatLayout;
    /**
     * Name and slogan lines of the wechat row, filled by setOptionText.
     */
    @BindView(R.id.wx_name_tv)
    TextView mWxNameTv;
    @BindView(R.id.wx_sub_name_tv)
    TextView mWxSubNameTv;
    @BindView(R.id.iv_check_wx)
    ImageView mWeChatImg;

    //4--eppdf代付
    @BindView(R.id.rl_df_yfb)
    RelativeLayout mDfSnPayLayout;
    /**
     * Name and slogan lines of the eppdf row, filled by setOptionText.
     */
    @BindView(R.id.df_yfb_name_tv)
    TextView mDfYfbNameTv;
    @BindView(R.id.df_yfb_sub_name_tv)
    TextView mDfYfbSubNameTv;
    @BindView(R.id.iv_check_df_yfb)
    ImageView mDfSnPayImg;
    /**
     * showPayOption shows or hides this container for eppdf, while selection highlights
     * mDfSnPayLayout inside the click and select logic.
     */
    @BindView(R.id.layout_df)
    LinearLayout mDfLayout;

    //支付按钮
    @BindView(R.id.btn_pay)
    Button mPayBtn;
    /**
     * Made visible only when showPayDetail finds time left, so failed, incomplete or expired loads
     * keep the details hidden.
     */
    @BindView(R.id.layout_content)
    View mContentLayout;

    //支付宝支付
    private PaymentDetail.PayOption mAlipayPayOption;
    //微信支付
    private PaymentDetail.PayOption mWechatPayOption;
    //epp支付
    private PaymentDetail.PayOption mEppPayOption;
    //eppdf代付
    private PaymentDetail.PayOption mEppdfPayOption;

    //订单价格
    private String mOrderAmount;
    //订单id
    private String mServiceId;
    //当前时间
    private String mSysTime;
    //支付时间
    private String mPayTime;
    //订单开始时间
    private String mStartTime;
    //当前支付的位置
    private int mCurrentPay;

    //订单类型
    private String mOrderType;
    /**
     * These order values come from the launching intent and are forwarded unchanged by
     * putIntentData; type 11 blanks mGrAmount and mYbAmount, type 12 blanks mQaType.
     */
    private String mYsamount;
    private String mWbamount;
    private String mGrAmount;
    private String mYbAmount;
    private String mServiceProduct;
    private String mClientName;
    private String mQaType;
    private String mDistance;
    private String mOrderDetailUrl;

    /**
     * Obtained only in showPayDetail's time-remaining branch; the copy click writes through it and
     * onDestroy unregisters from it when set.
     */
    private ClipboardManager mClipboardManager;
    /**
     * Raised just before this screen writes the clipboard, so onPrimaryClipChanged toasts only for
     * this screen's own copy, then lowered.
     */
    private boolean mCopyPending;

    /**
     * Null when no countdown runs; cancelTimer cancels and clears it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Milliseconds left when the details loaded; the countdown does not change it, so
     * onBackPressed tests that first value.
     */
    private long mRemainTime;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_options;
    }

    /**
     * Both serviceId and serviceOrderType are required, or the screen closes before any request.
     * Type 11 also reads qaType and orderDetailUrl, shows the nav icon and posts
     * TASK_DETAIL_ACTIVITY on the default EventBus; type 12 reads grAmount and ybAmount and hides
     * the icon; other types read no amounts.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitle(getString(R.string.order_payment));

        Intent intent = getIntent();
        mServiceId = intent.getStringExtra("serviceId");
        mOrderType = intent.getStringExtra("serviceOrderType");
        mDistance = intent.getStringExtra("distance");

        if (TextUtils.isEmpty(mServiceId) || TextUtils.isEmpty(mOrderType)) {
            showError("缺少支付所需订单数据，请检查！");
            finish();
            return;
        }

        switch (mOrderType) {
            case "11":
                mYsamount = intent.getStringExtra("ysAmount");
                mWbamount = intent.getStringExtra("wbAmount");
                mGrAmount = "";
                mYbAmount = "";
                mOrderAmount = intent.getStringExtra("orderAmount");
                mServiceProduct = intent.getStringExtra("serviceProduct");
                mClientName = intent.getStringExtra("clientName");
                mStartTime = intent.getStringExtra("startTime");
                mQaType = intent.getStringExtra("qaType");
                mOrderDetailUrl = intent.getStringExtra("orderDetailUrl");

                EventBus.getDefault().post(ActivityType.TASK_DETAIL_ACTIVITY);
                mNav.setVisibility(View.VISIBLE);

                break;
            case "12":
                mYsamount = intent.getStringExtra("ysAmount");
                mWbamount = intent.getStringExtra("wbAmount");
                mGrAmount = intent.getStringExtra("grAmount");
                mYbAmount = intent.getStringExtra("ybAmount");
                mOrderAmount = intent.getStringExtra("orderAmount");
                mServiceProduct = intent.getStringExtra("serviceProduct");
                mClientName = intent.getStringExtra("clientName");
                mStartTime = intent.getStringExtra("startTime");
                mQaType = "";

                mNav.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Fetching options depends on mOrderType, which the check above guarantees is non-empty.
        new PaymentOptionsPresenter(this, AppRepository.getInstance());
        mPresenter.queryPayDetailOptions(mOrderType);
    }

    @Override
    public void onBackPressed() {
        // With time left, leaving needs confirmation in a dialog; cancel keeps the screen open.
        if (mRemainTime > 0) {
            new DialogTips(this, "提示", "订单还未收款，您确认现在返回吗？", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
                @Override
                public void onEnterClick(String content) {
                    PaymentOptionsActivity.this.finish();
                }

                @Override
                public void onCancelClick() {

                }
            }).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling exitPayment after the screen is gone.
        cancelTimer();
        if (mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(this);
        }
    }

    @Override
    public void setPresenter(PaymentOptionsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        T.showLongFailed(this, message);
    }

    /**
     * Proceeds only when isSuccess is "S"; any other status leaves the content hidden. On success
     * it stores options, checks the start time, computes the remaining window and either fills the
     * screen or marks payment as timed out.
     */
    @Override
    public void showPayDetail(PaymentDetail data) {
        try {
            if ("S".equals(data.getIsSuccess())) {
                List<PaymentDetail.PayOption> payOptions = data.getData();
                if (payOptions != null && data.getData().size() > 0) {
                    // getPayOptionData turns closed options into null; unknown payType values are
                    // ignored, and a later entry of the same type replaces an earlier one.
                    for (PaymentDetail.PayOption payOption : data.getData()) {
                        switch (payOption.getPayType()) {
                            //支付宝支付
                            case "alipay":
                                mAlipayPayOption = getPayOptionData(payOption);
                                break;
                            //微信支付
                            case "wechat":
                                mWechatPayOption = getPayOptionData(payOption);
                                break;
                            //epp支付
                            case "epp":
                                mEppPayOption = getPayOptionData(payOption);
                                break;
                            //eppdf代付
                            case "eppdf":
                                mEppdfPayOption = getPayOptionData(payOption);
                                break;
                        }
                    }
                } else {
                    showError("缺少支付数据，请稍后重试！");
                    finish();
                }

                mSysTime = data.getTime();
                mPayTime = data.getPaymentEffectTime();

                Date sysDate = DateTimeUtils.parseDatetime(mSysTime);
                // A missing start time shows a message chosen by order type and stops here with
                // the content hidden.
                if(checkStartTime()) {
                    return;
                }
                Date startDate = DateTimeUtils.parseDatetime(mStartTime);

                // Elapsed milliseconds since the order start; e.g. server time 10:30 and start
                // 10:20 give 600000.
                long payRemainTime = sysDate.getTime() - startDate.getTime();
                // mPayTime is the allowed window in minutes; with "30" and the 600000 above,
                // 1800000 - 600000 leaves 1200000 ms. A non-numeric value throws into the catch
                // below.
                mRemainTime = Integer.parseInt(mPayTime) * 60 * 1000 - payRemainTime;
                // Whole seconds must remain; 800 ms gives 0 seconds and goes to exitPayment.
                if (mRemainTime / 1000 > 0) {
                    setTimeText(mRemainTime / 1000);
                    initCountDownTimer(mRemainTime);

                    mPriceTv.setText(getString(R.string.price, "" + mOrderAmount));
                    mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    mClipboardManager.addPrimaryClipChangedListener(this);
                    mOrderNumTv.setText("" + mServiceId);
                    switch (mOrderType) {
                        case "11":
                            mOrderStatusTv.setVisibility(View.VISIBLE);
                            mOrderStatusTv.setText(getStatusText(mQaType));
                            break;
                        case "12":
                            mOrderStatusTv.setVisibility(View.GONE);
                            break;
                    }

                    // A row appears only when its stored option is non-null, which
                    // getPayOptionData allows only for isOpen "1".
                    showPayOption(mEppPayOption, mSnPayLayout);
                    showPayOption(mAlipayPayOption, mAliPayLayout);
                    showPayOption(mWechatPayOption, mWeChatLayout);
                    showPayOption(mEppdfPayOption, mDfLayout);

                    // Must follow the option storing and row display, since it picks the first
                    // open option.
                    selectDefaultPayOption();
                } else {
                    exitPayment();
                    return;
                }
                mContentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Date or number parsing failures and missing data end here with a generic failure
            // message and the content left hidden.
            e.printStackTrace();
            showError("加载失败，请稍后重试");
        }
    }

    /**
     * Returns true, after showing a message for type 12, type 11 or any other type, when
     * mStartTime is empty, telling the caller to stop.
     */
    private boolean checkStartTime() {
        if (TextUtils.isEmpty(mStartTime)) {
            if("12".equals(mOrderType)) {
                showError("缺少延保注册时间，请稍后重试！");
            } else if("11".equals(mOrderType)) {
                showError("缺少销单时间，请稍后重试！");
            } else {
                showError("加载失败，请稍后重试");
            }
            return true;
        }

        return false;
    }

    /**
     * Runs both when the window is already spent on load and when the countdown finishes: pins the
     * timer text to 00:00 and disables the pay button.
     */
    private void exitPayment() {
        showError("收款已超时！");
        mTimeTv.setText("00:00");
        setPayBtn(false);
    }

    private void setPayBtn(boolean config) {
        mPayBtn.setEnabled(config);
        if (config) {
            mPayBtn.setBackgroundResource(R.drawable.bg_gradient_orange);
            mPayBtn.setText("确认支付");
        } else {
            mPayBtn.setBackgroundResource(R.color.gray);
            mPayBtn.setText("收款超时");
        }
    }

    /**
     * Whole seconds left from the latest onTick; set only by the timer, and the pay button
     * requires it above zero.
     */
    private long currentTime;

    private void initCountDownTimer(long remainTime) {
        // Ticks every 1000 ms; onTick floors to whole seconds, so 65432 ms becomes 65, shown as
        // 01:05.
        mCountDownTimer = new CountDownTimer(remainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentTime = millisUntilFinished / 1000;
                setTimeText(currentTime);
            }

            @Override
            public void onFinish() {
                cancelTimer();
                exitPayment();
            }
        };
        mCountDownTimer.start();
    }

    private void setTimeText(long remainTime) {
        // Up to 59 seconds shows a zero minute field, e.g. 7 gives 00:07.
        if (remainTime <= 59) {
            mTimeTv.setText(String.format("00:%02d", remainTime));
        } else {
            // e.g. 125 seconds gives 02:05; from 100 minutes up the minute field grows beyond two
            // digits.
            mTimeTv.setText(String.format("%02d:%02d", remainTime / 60, remainTime % 60));
        }
    }

    @Nullable
    private PaymentDetail.PayOption getPayOptionData(PaymentDetail.PayOption payOption) {
        if (!payOption.getIsOpen().equals("1")) {
            return null;
        }
        return payOption;
    }

    /**
     * Since stored options are either null or open, the value is "0" or "1"; the default branch
     * leaves visibility unchanged.
     */
    private void showPayOption(PaymentDetail.PayOption payOption, View payLayout) {
        switch (getOptionShowString(payOption)) {
            case "1":
                payLayout.setVisibility(View.VISIBLE);
                initOptionViewText(payOption);
                break;
            case "0":
                payLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A missing option counts as closed ("0"); otherwise its own isOpen value is returned.
     */
    private String getOptionShowString(PaymentDetail.PayOption payOption) {
        String optionShowString = payOption == null ? "0" : payOption.getIsOpen();
        return optionShowString;
    }

    /**
     * Picks the text views by payType and reads the stored field, which for a shown row holds this
     * same option.
     */
    private void initOptionViewText(PaymentDetail.PayOption payOption) {
        switch (payOption.getPayType()) {
            case "alipay":
                setOptionText(mAlipayPayOption, mZfbNameTv, mZfbSubNameTv);
                break;
            case "wechat":
                setOptionText(mWechatPayOption, mWxNameTv, mWxSubNameTv);
                break;
            case "epp":
                setOptionText(mEppPayOption, mYfbNameTv, mYfbSubNameTv);
                break;
            case "eppdf":
                setOptionText(mEppdfPayOption, mDfYfbNameTv, mDfYfbSubNameTv);
                break;
        }
    }

    /**
     * Writes the passed option's display name and slogan into the given pair of views; used for
     * all four rows.
     */
    private void setOptionText(PaymentDetail.PayOption alipayPayOption, TextView zfbNameTv, TextView zfbSubNameTv) {
        zfbNameTv.setText(alipayPayOption.getPayTypeName());
        zfbSubNameTv.setText(alipayPayOption.getSlogan());
    }

    /**
     * Checks options in the fixed order epp, alipay, wechat, eppdf and selects the first open one
     * as code i + 1; with only wechat and eppdf open, index 2 wins and code 3 is chosen. If none
     * is open, nothing is selected and mCurrentPay stays 0.
     */
    private void selectDefaultPayOption() {
        String eppIsOpen = getOptionShowString(mEppPayOption);
        String alipayIsOpen = getOptionShowString(mAlipayPayOption);
        String wechatIsOpen = getOptionShowString(mWechatPayOption);
        String eppdfPayOption = getOptionShowString(mEppdfPayOption);

        String[] arratys = new String[]{eppIsOpen, alipayIsOpen, wechatIsOpen, eppdfPayOption};

        for (int i = 0; i < arratys.length; i++) {
            if (arratys[i].equals("1")) {
                selectPayOption(i + 1);
                break;
            }
        }
    }

    /**
     * Codes 1 to 4 match the click handler, putIntentData and the pay button routing. Every row is
     * cleared first, so at most one highlight shows; any other code clears all rows and is still
     * stored.
     */
    private void selectPayOption(int payOption) {
        clearSelectView(mSnPayLayout, mSnPayImg);
        clearSelectView(mAliPayLayout, mAliPayImg);
        clearSelectView(mWeChatLayout, mWeChatImg);
        clearSelectView(mDfSnPayLayout, mDfSnPayImg);

        switch (payOption) {
            // epp支付
            case 1:
                selectView(mSnPayLayout, mSnPayImg);
                break;
            case 2:
                //支付宝
                selectView(mAliPayLayout, mAliPayImg);
                break;
            case 3:
                //微信
                selectView(mWeChatLayout, mWeChatImg);
                break;
            case 4:
                //eppdf代付
                selectView(mDfSnPayLayout, mDfSnPayImg);
                break;
        }
        mCurrentPay = payOption;
    }

    /**
     * Highlight is a gray background plus the visible check image; clearSelectView restores white
     * and hides the image.
     */
    private void selectView(View layout, View img) {
        layout.setBackgroundColor(getResources().getColor(R.color.cl_normal_gray));
        img.setVisibility(View.VISIBLE);
    }

    private void clearSelectView(View layout, View img) {
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        img.setVisibility(View.GONE);
    }

    /**
     * Clears the field, so a second call, as from onFinish followed by onDestroy, does nothing.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    /**
     * Row clicks select codes 1 to 4, the copy label copies the order number, and the pay button
     * opens the next screen.
     */
    @OnClick({R.id.rl_df_yfb, R.id.rl_wx, R.id.rl_zfb, R.id.rl_yfb, R.id.tv_order_copy, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_yfb:
                selectPayOption(1);
                break;
            case R.id.rl_zfb:
                selectPayOption(2);
                break;
            case R.id.rl_wx:
                selectPayOption(3);
                break;
            case R.id.rl_df_yfb:
                selectPayOption(4);
                break;
            case R.id.tv_order_copy:
                // mClipboardManager is set only in showPayDetail's time-remaining branch; the flag
                // is raised before writing because the listener may fire during the write.
                ClipData clipData = ClipData.newPlainText("serviceId", mServiceId);
                mCopyPending = true;
                mClipboardManager.setPrimaryClip(clipData);
                break;
            case R.id.btn_pay:
                // currentTime comes from the countdown, so paying is refused once it reaches zero
                // or before any tick.
                if(currentTime > 0) {
                    Intent scanIntent;
                    // Option 4 (eppdf) opens the handling screen. Options 1 to 3 open the scanner.
                    if(mCurrentPay >= 1 && mCurrentPay <= 3) {
                        scanIntent = new Intent(this, PaymentScannerActivity.class);
                        putIntentData(scanIntent);
                        startActivity(scanIntent);
                    } else if(mCurrentPay == 4) {
                        scanIntent = new Intent(this, PaymentHandleActivity.class);
                        putIntentData(scanIntent);
                        startActivity(scanIntent);
                    } else {
                        showError("请选择支付方式！");
                    }
                } else {
                    showError("收款已超时！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the order extras under the same keys initViewsAndEvents reads, then adds the chosen
     * option as "payOption"; with mCurrentPay outside 1 to 4 no option is added.
     */
    private void putIntentData(Intent intent) {
        intent.putExtra("serviceId", mServiceId);
        intent.putExtra("serviceOrderType", mOrderType);
        intent.putExtra("ysAmount", mYsamount);
        intent.putExtra("wbAmount", mWbamount);
        intent.putExtra("grAmount", mGrAmount);
        intent.putExtra("ybAmount", mYbAmount);
        intent.putExtra("orderAmount", mOrderAmount);
        intent.putExtra("serviceProduct", mServiceProduct);
        intent.putExtra("clientName", mClientName);
        intent.putExtra("startTime", mStartTime);
        intent.putExtra("qaType", mQaType);
        intent.putExtra("distance", mDistance);
        intent.putExtra("orderDetailUrl", mOrderDetailUrl);
        switch (mCurrentPay) {
            case 1:
                intent.putExtra("payOption", mEppPayOption);
                break;
            case 2:
                intent.putExtra("payOption", mAlipayPayOption);
                break;
            case 3:
                intent.putExtra("payOption", mWechatPayOption);
                break;
            case 4:
                intent.putExtra("payOption", mEppdfPayOption);
                break;
        }
    }


    @Override
    public void onPrimaryClipChanged() {
       // Clipboard changes not started by the copy click leave the flag false and are ignored.
       if (!mCopyPending) {
           return;
       }
       mCopyPending = false;
       T.showSuccess(this, "订单号复制成功");
    }

    /**
     * Maps qaType codes "0" to "3" to in-warranty, out-of-warranty, extended-warranty and
     * accident-cover labels; any other code gives an empty string.
     */
    private String getStatusText(String qaType){
        String result = "";
        switch (qaType){
            case "0":
                result = "保内";
                break;
            case "1":
                result = "保外";
                break;
            case "2":
                result = "延保";
                break;
            case "3":
                result = "意外保";
                break;
        }
        return result;
    }

}
