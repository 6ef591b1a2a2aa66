/*
 * Shows one extended-warranty order and offers a single action button whose label depends on the
 * order's status. The open() helper starts the screen for a result with the service id.
 * initViewsAndEvents binds the views, reads the employee id, device id and bp from the "cus"
 * preferences and asks the presenter for the order detail. The presenter answers through the
 * IResponse callbacks. onGetDataSuccess fills the views, keeps the detail in yanbaoTaskListDetail
 * and labels the button. onClick then chooses by the button's current label: collect payment,
 * delete the order, or re-query payment status, which relabels the button in onQuerySuccess.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.base.Preconditions;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.YanbaoTaskListDetail;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.photodisplay.PhotoDisplayActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentOptionsActivity;
import com.mivaro.cus.mvp.widget.CollapseWidget;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.T;

/**
 *延保订单详情页面
 */

public class ExtendOrderDetailActivity extends BaseActivity implements View.OnClickListener, ExtendOrderDetailContact.IResponse {

    protected TextView tvSelectType;
    protected TextView tvUserPhone;
    protected TextView tvAddress;
    protected LinearLayout llUserInfo;
    protected TextView tvSelectPurchaseDate;
    protected TextView tvSelectWholeFactoryGuaranteeDate;
    protected TextView tvSelectPartFactoryGuaranteeDate;
    protected TextView tvTicketPrice;
    protected TextView tvServicePaperNumber;
    protected TextView tvProductBrand;
    protected TextView tvProductModel;
    protected ImageView ivPicture1;
    protected ImageView ivPicture2;
    protected ImageView ivPicture3;
    protected ImageView ivPictureSunny;
    protected TextView tvHint1;
    protected TextView tvHint2;
    protected TextView tvHint3;
    protected TextView tvHintSunny;
    protected TextView tvSelectOriginSunnyDate;
    protected LinearLayout llSunnyPicture;
    protected LinearLayout llProductInfo;
    protected TextView tvExtendCompanyName;
    protected TextView tvExtendName;
    protected TextView tvProductClass;
    protected TextView tvProductSize;
    protected TextView tvExtendDate;
    protected TextView tvExtendRegisterCode;
    protected LinearLayout llExtendInfo;
    private CollapseWidget collapseUser;
    private CollapseWidget collapseProduct;
    private CollapseWidget collapseExtend;
    protected Button btnSubmit;
    /**
     * Built again on each delete-order click; it holds the confirmation dialog.
     */
    private DialogTips dialogTips;

    private ExtendOrderDetailPresenter presenter;

    private String serviceId;
    private String mImei;
    private String employeeId;
    /**
     * Fixed value sent with every detail query from this screen.
     */
    private String queryCode="04";//查询码
    private String bp;
    /**
     * The last detail delivered by onGetDataSuccess, and null until then. The payment and delete
     * branches of onClick read from it, so those labels only appear after a successful load.
     */
    private YanbaoTaskListDetail yanbaoTaskListDetail;

    /**
     * Starts the screen for a result so the caller can react when the toolbar back button returns
     * RESULT_OK. The "SERVICEID" key must match the one read in initViewsAndEvents.
     */
    public static void open(Activity activity, int requestCode, String serviceId){
        Intent intent = new Intent(activity, ExtendOrderDetailActivity.class);
        intent.putExtra("SERVICEID", serviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViewsAndEvents() {
        // initView must run first because the collapse widgets and later callbacks use the bound
        // views.
        initView();
        collapseUser = new CollapseWidget(this, (FrameLayout) findViewById(R.id.fl_user_collapse), R.id.ll_user_info);
        collapseProduct = new CollapseWidget(this, (FrameLayout) findViewById(R.id.fl_product_collapse), R.id.ll_product_info);
        collapseExtend = new CollapseWidget(this, (FrameLayout) findViewById(R.id.fl_extend_collapse), R.id.ll_extend_info);
        presenter = new ExtendOrderDetailPresenter(this, AppRepository.getInstance());
        serviceId = getIntent().getStringExtra("SERVICEID");
        // Each value defaults to an empty string, so a missing preference sends "" to the server
        // instead of null.
        SharedPreferences sharedPreferences = getSharedPreferences("cus", MODE_PRIVATE);
        mImei = sharedPreferences.getString(Constants.IMEI, "");
        employeeId = sharedPreferences.getString(Constants.EMPLOYEE_ID, "");
        bp = sharedPreferences.getString(Constants.BP, "");

        // The request is asynchronous. The loading dialog shown here is hidden by whichever of
        // onGetDataSuccess or onGetDataFailed runs.
        presenter.yanbaoSaleDetail(serviceId, employeeId, mImei, queryCode, bp);
        showLoadingDialog("正在查询订单详情");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_extend_order_detail;
    }


    @Override
    public void onClick(View v) {
        // Only the toolbar back path sets RESULT_OK. Leaving after a payment hand-off or a delete
        // calls finish() without setting a result.
        if(v.getId() == R.id.tv_toolbar_back){
            setResult(RESULT_OK);
            finish();
        }else if(v.getId() == R.id.btn_submit){
            // The action is chosen by comparing the button's visible label rather than the stored
            // status. The label comes from onGetDataSuccess or onQuerySuccess: status P or N gives
            // take_money, Q gives the delete label, and C gives payment_is_going, which falls
            // through to the final else.
            if(getResources().getString(R.string.take_money).equals(getText(btnSubmit))) {
                Intent intent = new Intent(this, PaymentOptionsActivity.class);
                // The payment screen receives the order number under the "serviceId" key. This is
                // not the serviceId field that the status queries use.
                intent.putExtra("serviceId", yanbaoTaskListDetail.getOrderNumber());
                // The same order type value that the presenter sends in payScanQuery.
                intent.putExtra("serviceOrderType", "12");
                // The four amounts go through MathUtils.totalMoney, while orderAmount is passed as
                // received.
                intent.putExtra("ysAmount", MathUtils.totalMoney(yanbaoTaskListDetail.getYsAmount()));
                intent.putExtra("wbAmount", MathUtils.totalMoney(yanbaoTaskListDetail.getWbAmount()));
                intent.putExtra("grAmount", MathUtils.totalMoney(yanbaoTaskListDetail.getGrAmount()));
                intent.putExtra("ybAmount", MathUtils.totalMoney(yanbaoTaskListDetail.getYbAmount()));
                intent.putExtra("orderAmount", yanbaoTaskListDetail.getOrderAmount());
                // Built from the two labels as displayed, so a null or "null" part adds an empty
                // string.
                intent.putExtra("serviceProduct", getText(tvExtendCompanyName) + getText(tvExtendName));
                intent.putExtra("clientName", yanbaoTaskListDetail.getUserPhoneNumber());
                intent.putExtra("startTime", yanbaoTaskListDetail.getOrderCreationTime());
                startActivity(intent);
                // The screen closes after the hand-off, so returning from the payment screen does
                // not come back here.
                finish();
            }else if("删除订单".equals(getText(btnSubmit))){
            dialogTips =new DialogTips(ExtendOrderDetailActivity.this,
                    "删除？",
                    "确认删除吗？",
                    DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
                @Override
                public void onEnterClick(String text) {
                    // Deletion goes straight to AppRepository, not through the presenter. Only an
                    // isSuccess of exactly "S" counts as deleted and closes the screen; any other
                    // value shows a failure toast and leaves the screen open.
                    Preconditions.checkNotNull(AppRepository.getInstance()).deleteYanBaoItem(yanbaoTaskListDetail.getOrderNumber(), new IRequestCallback<JsonBase_V3>() {
                        @Override
                        public void onSuccess(JsonBase_V3 result) {
                            if ("S".equals(result.getIsSuccess())) {
                                T.showShort(ExtendOrderDetailActivity.this,"删除成功");
                                finish();
                            }else {
                                T.showShort(ExtendOrderDetailActivity.this,"删除失败");
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // The repository's error message is shown as it is.
                            T.showShort(ExtendOrderDetailActivity.this,msg);
                        }
                    });
                }

                @Override
                public void onCancelClick() {

                }
            });
            // The dialog can be dismissed by a touch outside it or by the back key; cancelling
            // does nothing further.
            dialogTips.setCanceledOnTouchOutside(true);
            dialogTips.setCancelable(true);
            if (dialogTips != null && !dialogTips.isShowing()) {
                dialogTips.show();
            };
            } else {
                // Any other label, such as the payment-in-progress one, refreshes the payment
                // status using the service id from the intent. onQuerySuccess or onQueryFailed
                // hides the dialog shown next.
                presenter.payScanQuery(serviceId, employeeId, mImei);
                showLoadingDialog("正在刷新订单详情");
            }
        }
    }


    /**
     * Binds each view by id. Only the toolbar back view and the submit button get this activity as
     * their click listener.
     */
    private void initView() {
        mToolbarBack.setOnClickListener(this);
        tvSelectType = (TextView) findViewById(R.id.tv_select_type);
        tvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llUserInfo = (LinearLayout) findViewById(R.id.ll_user_info);
        tvSelectPurchaseDate = (TextView) findViewById(R.id.tv_select_purchase_date);
        tvSelectWholeFactoryGuaranteeDate = (TextView) findViewById(R.id.tv_select_whole_factory_guarantee_date);
        tvSelectPartFactoryGuaranteeDate = (TextView) findViewById(R.id.tv_select_part_factory_guarantee_date);
        tvTicketPrice = (TextView) findViewById(R.id.tv_ticktv_price);
        tvServicePaperNumber = (TextView) findViewById(R.id.tv_service_paper_number);

        tvProductBrand = (TextView) findViewById(R.id.tv_product_brand);
        tvProductModel = (TextView) findViewById(R.id.tv_product_model);
        ivPicture1 = (ImageView) findViewById(R.id.iv_picture1);
        ivPicture2 = (ImageView) findViewById(R.id.iv_picture2);
        ivPicture3 = (ImageView) findViewById(R.id.iv_picture3);
        ivPictureSunny = (ImageView) findViewById(R.id.iv_picture_sunny);

        tvHint1 = (TextView) findViewById(R.id.tv_load_hint1);
        tvHint2 = (TextView) findViewById(R.id.tv_load_hint2);
        tvHint3 = (TextView) findViewById(R.id.tv_load_hint3);
        tvHintSunny = (TextView) findViewById(R.id.tv_load_hint_sunny);

        tvSelectOriginSunnyDate = (TextView) findViewById(R.id.tv_select_origin_sunny_date);
        llSunnyPicture = (LinearLayout) findViewById(R.id.ll_sunny_picture);
        llProductInfo = (LinearLayout) findViewById(R.id.ll_product_info);
        tvExtendCompanyName = (TextView) findViewById(R.id.tv_extend_company_name);
        tvExtendName = (TextView) findViewById(R.id.tv_extend_name);
        tvProductClass = (TextView) findViewById(R.id.tv_product_class);
        tvProductSize = (TextView) findViewById(R.id.tv_product_size);
        tvExtendDate = (TextView) findViewById(R.id.tv_extend_date);
        tvExtendRegisterCode = (TextView) findViewById(R.id.tv_extend_register_code);
        llExtendInfo = (LinearLayout) findViewById(R.id.ll_extend_info);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Shows the view, loads the URL through Glide with a placeholder, and makes a tap open
     * PhotoDisplayActivity for that URL. The three fixed photos are always passed here, while the
     * sunshine photo is only passed when a value is present.
     */
    private void displayPhotos(ImageView imageView, String photoUrl) {
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(photoUrl)
                .placeholder(R.drawable.bg_photo_display_default)
                .centerCrop()
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoDisplayActivity.showActivity(ExtendOrderDetailActivity.this, imageView, photoUrl, false);
            }
        });
    }

    @Override
    public void onGetDataSuccess(YanbaoTaskListDetail yanbaoTaskListDetail) {
        hideLoadingDialog();
        // Stored before the button is labelled, so any later click finds the detail that matches
        // the label.
        this.yanbaoTaskListDetail = yanbaoTaskListDetail;

        // Each text goes through setText, so null, "null" or "NULL" from the server shows as an
        // empty field.
        setText(tvSelectType,yanbaoTaskListDetail.getExtendedWarrantyType());
        setText(tvUserPhone,yanbaoTaskListDetail.getUserPhoneNumber());
        setText(tvAddress,yanbaoTaskListDetail.getUserAddress());
        setText(tvSelectPurchaseDate,yanbaoTaskListDetail.getPurchaseDate());
        setText(tvSelectWholeFactoryGuaranteeDate,yanbaoTaskListDetail.getMachineRepairYears());
        setText(tvSelectPartFactoryGuaranteeDate,yanbaoTaskListDetail.getAssemblyRepairYears());

        setText(tvTicketPrice,yanbaoTaskListDetail.getPurchasePrice());
        setText(tvServicePaperNumber,yanbaoTaskListDetail.getServiceOrderNumber());
        setText(tvProductBrand,yanbaoTaskListDetail.getBrand());
        setText(tvProductModel,yanbaoTaskListDetail.getProductModel());
        setText(tvExtendCompanyName,yanbaoTaskListDetail.getCompanyName());
        setText(tvExtendName,yanbaoTaskListDetail.getExtendedWarrantyName());
        setText(tvProductClass,yanbaoTaskListDetail.getProductType());
        setText(tvProductSize,yanbaoTaskListDetail.getProductSize());
        setText(tvExtendDate,yanbaoTaskListDetail.getExtendedWarrantyYears());
        setText(tvExtendRegisterCode,yanbaoTaskListDetail.getExtendedWarrantyCode());
        displayPhotos(ivPicture1, yanbaoTaskListDetail.getMachinePhoto());
        displayPhotos(ivPicture2, yanbaoTaskListDetail.getInvoiceNameplatePhoto());
        displayPhotos(ivPicture3, yanbaoTaskListDetail.getBarcodeModelPhoto());
        // The sunshine section is only made visible when the photo value is non-empty and not the
        // literal "null" or "NULL". Otherwise the section and its years field keep their layout
        // state.
        if(TextUtils.isEmpty(yanbaoTaskListDetail.getSunshinePackagePhoto()) || "null".equals(yanbaoTaskListDetail.getSunshinePackagePhoto()) || "NULL".equals(yanbaoTaskListDetail.getSunshinePackagePhoto())){
        }else {
            llSunnyPicture.setVisibility(View.VISIBLE);
            displayPhotos(ivPictureSunny, yanbaoTaskListDetail.getSunshinePackagePhoto());
            setText(tvSelectOriginSunnyDate,yanbaoTaskListDetail.getSunshinePackageYears());
        }
        String orderStatus = yanbaoTaskListDetail.getOrderStatus();
        // A null status hides the button and returns before the regex checks, which would
        // otherwise throw on null.
        if(orderStatus == null) {
            btnSubmit.setVisibility(View.GONE);
            return;
        }
        // String.matches needs the whole string to match. "P" or "N" give the collect-payment
        // label, while "PN" or "p" match no branch and the button is hidden.
        if(orderStatus.matches("(P|N)")){
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setText(R.string.take_money);
        }else if(orderStatus.matches("C")){
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setText(R.string.payment_is_going);
        }else if(orderStatus.matches("Q")){
            btnSubmit.setText("删除订单");
            btnSubmit.setVisibility(View.VISIBLE);
        }else {
            btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the button and the stored detail unchanged; only the message and the dialog are
     * handled.
     */
    @Override
    public void onGetDataFailed(String errorDesc) {
        showToast(errorDesc);
        hideLoadingDialog();
    }

    /**
     * Relabels the button from the payment status, not the order status. "S" hides the button
     * after a success toast. "P" and "N" restore the collect-payment label, and "C" keeps the
     * in-progress label. Any other status leaves the button as it was.
     */
    @Override
    public void onQuerySuccess(JsonPayResult result) {
        hideLoadingDialog();
        if ("S".equals(result.getEppStatus())) {
            showToast("订单支付成功！");
            btnSubmit.setVisibility(View.GONE);
        } else if ("P".equals(result.getEppStatus())) {
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setText(R.string.take_money);
        }else if("N".equals(result.getEppStatus())){
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setText(R.string.take_money);
        } else if ("C".equals(result.getEppStatus())) {
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setText(R.string.payment_is_going);
        }
    }

    @Override
    public void onQueryFailed(String errorDesc) {
        showToast(errorDesc);
        hideLoadingDialog();
    }

    /**
     * Hides the loading dialog in case a request is still pending when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
    }

    /**
     * Treats null and the literal strings "null" and "NULL" as empty. For example, "null" shows as
     * "" and "2" shows as "2".
     */
    private void setText(TextView textView , String content){
        if(content!=null && !"null".equals(content) && !"NULL".equals(content)){
            textView.setText(content);
        }else {
            textView.setText("");
        }
    }

}
