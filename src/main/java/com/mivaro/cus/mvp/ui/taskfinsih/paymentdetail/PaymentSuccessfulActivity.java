/*
 * Shows the outcome of a completed payment, built entirely from Intent extras read once in
 * initViewsAndEvents. The amount and customer name come from string extras. The pay type,
 * transaction number, payment code, discount and time rows appear only when a JsonPayResult was
 * passed and the matching value is non-empty. The service order type decides the toolbar action
 * and where the order button leads; each path opens another screen and finishes this one.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendOrderDetailActivity;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

public class PaymentSuccessfulActivity extends BaseActivity {


    @BindView(R.id.tv_pay_price)
    TextView mPayPriceTv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_pay_type)
    TextView mPayTypeTv;
    @BindView(R.id.btn_order)
    Button mOrderBtn;
    @BindView(R.id.rl_customer_name)
    RelativeLayout mRlCustomerName;
    @BindView(R.id.type_layout)
    View mTypeLayout;
    @BindView(R.id.rl_deal_num)
    RelativeLayout mRlDealNum;
    @BindView(R.id.rl_pay_code)
    RelativeLayout mRlPayCode;
    @BindView(R.id.rl_dis_amount)
    RelativeLayout mRlDisAmount;
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R.id.tv_deal_num)
    TextView mDealNumTv;
    @BindView(R.id.tv_pay_code)
    TextView mPayCodeTv;
    @BindView(R.id.tv_dis_amount)
    TextView mDisAmountTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.nav)
    ImageView mNav;


    /**
     * Null when no PAY_SUCCESS_INFO extra was passed, which hides every result-detail row.
     */
    private JsonPayResult mPaymentResult;

    private String mServiceId;
    private String mOrderAmount;
    private String mClientName;
    private String mOrderType;
    /**
     * Read only for order type "11". For any other type it stays null and is passed on as null by
     * startDetailQrCodeActivity.
     */
    private String mOrderDetailUrl;
    private String mDistance;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_successful;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(getString(R.string.payment_successful));

        // Any exception while reading extras or filling views is caught and reported with a long
        // failure toast. The screen may then be only partly filled.
        try {
            Intent intent = getIntent();

            mPaymentResult = intent.getParcelableExtra("PAY_SUCCESS_INFO");
            mServiceId = intent.getStringExtra("serviceId");
            mOrderAmount = intent.getStringExtra("orderAmount");
            mClientName = intent.getStringExtra("clientName");
            mOrderType = intent.getStringExtra("serviceOrderType");
            mDistance = intent.getStringExtra("distance");

            // Type "11" shows the nav image and sets the toolbar menu text, and type "12" hides
            // the nav image. Any other value leaves both as the layout defines them.
            if("11".equals(mOrderType)){
                mNav.setVisibility(View.VISIBLE);
                mOrderDetailUrl = intent.getStringExtra("orderDetailUrl");
                setToolbarMenuText("完成",false);
            }else if("12".equals(mOrderType)){
                mNav.setVisibility(View.GONE);
            }


            // A missing or empty amount shows a fixed zero price. Otherwise the raw string goes
            // into the price string resource unchanged.
            if(TextUtils.isEmpty(mOrderAmount))
                mPayPriceTv.setText("￥0.00");
            else
                mPayPriceTv.setText(getString(R.string.price,""+mOrderAmount));

            // The name is shown through StringUtils.insensiteName. The whole row is hidden when
            // the extra is missing or empty.
            if(TextUtils.isEmpty(mClientName))
                mRlCustomerName.setVisibility(View.GONE);
            else
                mNameTv.setText(StringUtils.insensiteName(mClientName));
            if(mPaymentResult != null){
                mTypeLayout.setVisibility(View.VISIBLE);
                // A null or empty pay type becomes "", so the switch in getPayTypeStr never gets a
                // null, which would throw.
                mPayTypeTv.setText(getPayTypeStr(TextUtils.isEmpty(mPaymentResult.getPayType())?"":mPaymentResult.getPayType()));

                // Each detail row is hidden rather than blanked when its value is empty, so the
                // layout closes up around missing fields.
                if(TextUtils.isEmpty(mPaymentResult.getOrderid()))
                    mRlDealNum.setVisibility(View.GONE);
                else
                    mDealNumTv.setText(mPaymentResult.getOrderid());

                if(TextUtils.isEmpty(mPaymentResult.getPaymentcode()))
                    mRlPayCode.setVisibility(View.GONE);
                else
                    mPayCodeTv.setText(mPaymentResult.getPaymentcode());
                if(TextUtils.isEmpty(mPaymentResult.getDisamount()))
                    mRlDisAmount.setVisibility(View.GONE);
                else
                    mDisAmountTv.setText(getString(R.string.price,mPaymentResult.getDisamount()));

                if(TextUtils.isEmpty(mPaymentResult.getCedate()))
                    mRlTime.setVisibility(View.GONE);
                else
                    mTimeTv.setText(mPaymentResult.getCedate());

            }else{
                // Without a payment result, the type layout and all four detail rows are hidden.
                mTypeLayout.setVisibility(View.GONE);
                mRlDealNum.setVisibility(View.GONE);
                mRlPayCode.setVisibility(View.GONE);
                mRlDisAmount.setVisibility(View.GONE);
                mRlTime.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            T.showLongFailed(this,"支付信息获取失败！");
        }
    }

    /**
     * Maps codes "1" through "5" to fixed display labels. Any other code, including "", gives an
     * empty string.
     */
    private String getPayTypeStr(String s){
        String payType = "";
        switch (s){
            case "1": payType = "微信"; break;
            case "2": payType = "支付宝"; break;
            case "3": payType = "易付宝"; break;
            case "4": payType = "现金"; break;
            case "5": payType = "工人代付"; break;
            default: break;
        }
        return payType;
    }

    /**
     * One handler serves both the order button and the toolbar menu text, choosing the action by
     * view id.
     */
    @OnClick({R.id.btn_order,R.id.tv_toolbar_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order:
                startDetailActivity();
                break;
            case R.id.tv_toolbar_menu:
                startDetailQrCodeActivity();
                break;
        }
    }
    /**
     * Passes the stored order data on, then finishes this screen so it leaves the back stack.
     */
    private void startDetailQrCodeActivity(){
        Intent intent = new Intent(this, OrderDetailQrCodeActivity.class);
        intent.putExtra("serviceId",mServiceId);
        intent.putExtra("distance",mDistance);
        intent.putExtra("orderDetailUrl",mOrderDetailUrl);
        intent.putExtra("serviceOrderType",mOrderType);
        startActivity(intent);
        finish();
    }
    /**
     * Type "11" opens the same QR-code detail screen as the toolbar menu. Type "12" calls
     * ExtendOrderDetailActivity.open with 100 and the service id. Any other type opens nothing. In
     * every case finish is called.
     */
    private void startDetailActivity(){
        if("11".equals(mOrderType)){
            startDetailQrCodeActivity();
        }else if("12".equals(mOrderType)){
            ExtendOrderDetailActivity.open(this,100,mServiceId);
        }
        finish();
    }
}
