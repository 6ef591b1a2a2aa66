/*
 * Shows the fee summary for a finished service order, takes the customer's signature and submits
 * the completed order. initViewsAndEvents reads the order data from the intent and computes the
 * shared price strings. The technician may adjust the order amount only within a range, and only
 * when there are extra customer charges. A successful slide runs GPS and price checks, then saves
 * the signature as a JPG on a worker thread. mHandler hands the upload to the presenter, whose
 * callbacks build and submit a TaskSaveRequest and then open the payment-options or
 * payment-success screen.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.PhotoBizType;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.ActivityType;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.voip.CallDataSyncUtil;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishParams;
import com.mivaro.cus.mvp.ui.taskfinsih.declare.DeclareActivity;
import com.mivaro.cus.mvp.ui.taskpictuer.UploadPictureIntentService;
import com.mivaro.cus.mvp.util.CalculatePaymentPriceUtils;
import com.mivaro.cus.mvp.widget.SlideView;
import com.mivaro.cus.photo.tool.PhotoUploadTool;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.NumberUtil;
import com.mivaro.cus.utils.SDCardUtils;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 签名确认界面。
 */
public class PaymentSignatureActivity extends BaseActivity implements PaymentSignatureContract.View,
        ClipboardManager.OnPrimaryClipChangedListener {

    @BindView(R.id.tv_order_copy)
    TextView mOrderCopyTv;
    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTv;
    @BindView(R.id.tv_order_num)
    TextView mOrderNumTv;
    @BindView(R.id.tv_service_price)
    TextView mServicePriceTv;
    @BindView(R.id.tv_preferential_price)
    TextView mPreferentialPriceTv;
    @BindView(R.id.tv_actually_price)
    TextView mActuallyPriceTv;
    @BindView(R.id.edit_price)
    EditText mOrderPriceEditText;

    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(R.id.tv_clear_signaturePad)
    TextView mClearSignaturePadTv;

    @BindView(R.id.slide_view)
    SlideView mSlideView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_disclaimer)
    TextView mTvDisclaimer;


    /**
     * Assigned through setPresenter when the presenter is constructed in initViewsAndEvents; every
     * upload and submit goes through it.
     */
    private PaymentSignatureContract.Presenter mPresenter;
    private Context mContext;
    private TaskDetail_V4 mTaskDetail;
    private TaskFinishParams mTaskFinishParams;
    private PayPriceQuickAdapter mPriceAdapter;
    /**
     * Absolute path of the saved signature JPG; set on the worker thread, then read by mHandler
     * and by deleteLocalSignatureImg.
     */
    private String mSignaturePath;
    ClipboardManager mClipboardManager;
    /**
     * Set just before the copy button writes the clipboard, so that onPrimaryClipChanged reacts
     * only to that write and not to other apps' copies.
     */
    private boolean mCopyPending;
    /**
     * Total of the SN fee lines before discounts, taken before any YK20 lines are removed, so it
     * still includes them.
     */
    private String mSnServicePrice = "0";
    /**
     * 服务优惠金额
     */
    private String mFwYH = "0";
    /**
     * 实际优惠金额
     */
    private String mTotalYH = "0";

    /**
     * Passed through unchanged to the payment-options and payment-success screens.
     */
    private String mDistance;
    /**
     * 家电送货安装费用
     */
    private String mSnServiceDiscountPrice = "0";
    /**
     * SN优惠减免
     */
    private String mSnYH = "0";
    /**
     * 实收价格
     */
    private String mActualPrice = "0";
    /**
     * 总金额
     */
    private String mAllPrice = "0";
    /**
     * 服务收费金额
     */
    private String mCustomerChargePrice = "0";

    /**
     * 单据支付链接
     */
    private String mOrderDetailUrl;
    /**
     * sn服务收费
     */
    private List<PriceListBean> mSnServicePriceList;
    /**
     * 服务实收优惠
     */
    private List<PriceListBean> mCustomerChargeList;
    /**
     * Discount lines from the finish params; they feed the discounted SN total and are copied into
     * the submitted price list.
     */
    private List<PriceListBean> mDiscountPriceList;
    /**
     * 免检 不参与金额计算list
     */
    private List<PriceListBean> mNotCalculatePriceList;

    /**
     * 是否添加完用户签名
     */
    private boolean isSignatureAdded = false;
    /**
     * Last order amount read from the edit box; submitSuccess and startPaySuccess rely on
     * submitSignatureData having set it.
     */
    private String mEditOrderPrice;
    private String mLogoSignaturePath = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_signature;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        setTitle(getString(R.string.customer_confirmation));

        // 构造时由 Presenter 回调 setPresenter
        new PaymentSignaturePresenter(this, AppRepository.getInstance());

        Intent intent = getIntent();
        // Both parcelables are read by the same keys the calling screen must use; mTaskDetail is
        // dereferenced below without a null check.
        mTaskDetail = intent.getParcelableExtra("TASK_DETAIL_DATA");
        mTaskFinishParams = intent.getParcelableExtra("taskDetail");
        mDistance = intent.getStringExtra("distance");

        if (mTaskFinishParams == null) {
            // Without finish params there is nothing to price, so the method returns before any
            // listener, adapter or price field is set up.
            T.show(this, "\u6536\u6b3e\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u8fd4\u56de\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT);
            return;
        }

        // 添加复制监听
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // This fires on any clipboard change while registered; only a copy made by the copy button
        // shows the toast. It is removed in onDestroy.
        mClipboardManager.addPrimaryClipChangedListener(this);

        // 设置服务单号
        mOrderNumTv.setText(mTaskFinishParams.getServiceId() + "");
        // 设置完成状态
        mOrderStatusTv.setText(getStatusText(mTaskDetail.getJobInfo().getCmmdtyQaType()));


        // The loops below stamp the service id, and for the SN price list also the product code,
        // onto the beans in place. These beans are the same objects the finish params hold.
        mDiscountPriceList = mTaskFinishParams.getDiscountPrices();
        //家电送货安装费用
        List<PriceListBean> snServicePriceList = new ArrayList<>();
        if (mTaskFinishParams.getSnServicePrices() != null) {
            for (PriceListBean b : mTaskFinishParams.getSnServicePrices()) {
                b.setOrderId(mTaskFinishParams.getServiceId());
            }
            snServicePriceList.addAll(mTaskFinishParams.getSnServicePrices());
        }
        if (mTaskFinishParams.getSnPriceList() != null) {
            for (PriceListBean b : mTaskFinishParams.getSnPriceList()) {
                b.setOrderId(mTaskFinishParams.getServiceId());
                b.setObject(mTaskFinishParams.getServiceProductCode());
            }
            snServicePriceList.addAll(mTaskFinishParams.getSnPriceList());
        }
        mSnServicePriceList = new ArrayList<>();
        if (!snServicePriceList.isEmpty()) {
            mSnServicePriceList.addAll(snServicePriceList);
        }
        //服务收费计算规则
        if (!CollectionUtils.isEmpty(mSnServicePriceList)) {
            mSnServicePrice = CalculatePaymentPriceUtils.calculateOriginalFWJE(mSnServicePriceList);
            mNotCalculatePriceList = new ArrayList<>();
            //服务保障的免检不参与收支计算状态
            if ("0".equals(mTaskFinishParams.getQualityAssurance())) {
                Iterator<PriceListBean> iterator = mSnServicePriceList.iterator();
                while (iterator.hasNext()) {
                    PriceListBean b = iterator.next();
                    if ("YK20".equals(b.getJgCategories())) {
                        mNotCalculatePriceList.add(b);
                        iterator.remove();
                    }
                }
            }
            mSnServiceDiscountPrice = CalculatePaymentPriceUtils.calculateALLFWJE(mSnServicePriceList, mDiscountPriceList);
            //合计实收
            mActualPrice = MathUtils.count(mActualPrice, mSnServiceDiscountPrice, "+");
            mAllPrice = MathUtils.count(mAllPrice, mSnServicePrice, "+");
        }
        //SN优惠=家电送货优惠
        mSnYH = MathUtils.count(mSnServicePrice, mSnServiceDiscountPrice, "-");

        //服务收费
        List<PriceListBean> servicePriceList = new ArrayList<>();
        // 只取第一条 YK01 费用
        if (mTaskFinishParams.getSnServicePrices() != null) {
            for (PriceListBean b : mTaskFinishParams.getSnServicePrices()) {
                if ("YK01".equals(b.getJgCategories())) {
                    String w = b.getWorth();
                    b.setWorth(TextUtils.isEmpty(w) ? "0.00" : MathUtils.totalMoney(w));
                    servicePriceList.add(b);
                    break;
                }
            }
        }
        if (mTaskFinishParams.getSnPriceList() != null) {
            servicePriceList.addAll(mTaskFinishParams.getSnPriceList());
        }
        //服务收费
        mCustomerChargeList = mTaskFinishParams.getServicePriceList();
        if (mCustomerChargeList != null) {
            servicePriceList.addAll(mCustomerChargeList);
            // Each customer charge adds worth times quantity, for example 25 x 2 = 50, to
            // mCustomerChargePrice.
            for (PriceListBean bean : mCustomerChargeList) {
                String price = MathUtils.count(bean.getWorth(), bean.getQuantity(), "*");
                mCustomerChargePrice = MathUtils.count(mCustomerChargePrice, price, "+");
            }
        }
        mPriceAdapter = new PayPriceQuickAdapter(R.layout.item_pay_option, servicePriceList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPriceAdapter);

        // Continuing the example, the actual price becomes 80 + 50 = 130 and the total becomes 100
        // + 50 = 150.
        mActualPrice = MathUtils.count(mActualPrice, mCustomerChargePrice, "+");
        mAllPrice = MathUtils.count(mAllPrice, mCustomerChargePrice, "+");

        //合计服务收费
        mServicePriceTv.setText(MathUtils.totalMoney(mAllPrice));
        // 合计服务优惠 = SN优惠
        mTotalYH = mSnYH;
        mPreferentialPriceTv.setText(getString(R.string.subtract_price, MathUtils.totalMoney(mTotalYH)));
        // 实际收费
        mActuallyPriceTv.setText(getString(R.string.price, MathUtils.totalMoney(mActualPrice)));
        //设置可编辑金额：服务订单实收
        mOrderPriceEditText.setText(MathUtils.totalMoney(mActualPrice));
        // The integer-digit limit is the length of the actual price's integer part, 3 for 130.00,
        // with 2 decimals. An amount can therefore never be typed with more integer digits than
        // the maximum allowed.
        NumberUtil.applyNumberDecimalFilter(mOrderPriceEditText, String.valueOf((int) Float
                .parseFloat(mActualPrice)).length(), 2);
        // 判断增值费用是否为0，0不允许修改
        if ("0.00".equals(MathUtils.totalMoney(mCustomerChargePrice))) {
            mOrderPriceEditText.setEnabled(false);
            mOrderPriceEditText.setFocusableInTouchMode(false);
        } else {
            mOrderPriceEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String orderPrice = editable.toString();
                    //校验服务费
                    checkEditOrderPrice(orderPrice);
                }
            });
        }


        // The checks run in a fixed order: location first, then the amount, then the signature.
        // Every failing check resets the slider so that the user can slide again.
        mSlideView.addSlideListener(new SlideView.OnSlideListener() {
            @Override
            public void onSlideSuccess() {
                //判断GPS是否开启
                if (checkGPS()) {
                    mSlideView.reset();
                    return;
                }

                //服务订单收费有效性验证
                if (!checkEditOrderPrice(mOrderPriceEditText.getText().toString())) {
                    mSlideView.reset();
                    return;
                }

                if (isSignatureAdded) {
                    showLoading("\u6b63\u5728\u4fdd\u5b58\u7b7e\u540d\u00b7\u00b7\u00b7");
                    // The bitmap is taken on the UI thread, and only the file write moves to the
                    // worker thread. The loading dialog stays up until an upload or submit
                    // callback hides it.
                    final Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            addSignatureToGallery(bitmap);
                        }
                    }).start();
                } else {
                    T.showLongWithoutImage(PaymentSignatureActivity.this,
                            "\u8bf7\u5411\u987e\u5ba2\u51fa\u793a\u6536\u8d39\u6e05\u5355\uff0c\u5e76\u8981\u6c42\u987e\u5ba2\u7b7e\u540d\u786e\u8ba4\uff01");
                    if (mSlideView != null) {
                        mSlideView.reset();
                    }
                }
            }
        });

        // 签名状态监听
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                isSignatureAdded = true;
            }

            @Override
            public void onClear() {
                isSignatureAdded = false;
            }
        });

    }

    /**
     * <pre>
     *   回显服务优惠  = 实收金额 - 可编辑金额
     *   回显列表合计优惠 = 服务优惠 + 家电送货优惠
     * </pre>
     */
    private boolean checkEditOrderPrice(String orderPrice) {
        // Returns true only when the amount lies between mSnServiceDiscountPrice and mActualPrice,
        // both inclusive. With the numbers above, 110 passes and gives a service discount of 130 -
        // 110 = 20 and a total discount of 20 + 20 = 40. An amount of 70 or 140 shows a failure
        // toast naming the bound it broke. Empty text is reported as being below the lower bound.
        boolean res = false;
        float price = 0;
        if (!TextUtils.isEmpty(orderPrice)) {
            // A lone "." clears the box and is then checked as 0 instead of being parsed.
            if (".".equals(orderPrice)) {
                mOrderPriceEditText.setText("");
            } else {
                price = Float.parseFloat(orderPrice);
            }
            float actuallPrice = Float.parseFloat(mActualPrice);
            float discountPrice = Float.parseFloat(mSnServiceDiscountPrice);
            //可编辑金额需大于等于SN服务(收费)折后金额, 且小于等于实收金额
            if (price >= discountPrice && price <= actuallPrice) {
                // Uses the typed string rather than the parsed float, so the stored discount keeps
                // the entered precision.
                mFwYH = MathUtils.count(mActualPrice, orderPrice, "-");
                mTotalYH = MathUtils.count(mFwYH, mSnYH, "+");
                mPreferentialPriceTv.setText(getString(R.string.subtract_price, MathUtils.totalMoney(mTotalYH)));
                res = true;
            } else if (price < discountPrice) {
                T.showFailed(mContext, "\u6b64\u670d\u52a1\u8ba2\u5355\u6536\u8d39\u4e0d\u5f97\u4f4e\u4e8e" + mSnServiceDiscountPrice + "\u5143");
            } else if (price > actuallPrice) {
                T.showFailed(mContext, "\u6b64\u670d\u52a1\u8ba2\u5355\u6536\u8d39\u4e0d\u5f97\u9ad8\u4e8e" + mActualPrice + "\u5143");
            }
        } else {
            T.showFailed(mContext, "\u6b64\u670d\u52a1\u8ba2\u5355\u6536\u8d39\u4e0d\u5f97\u4f4e\u4e8e" + mSnServiceDiscountPrice + "\u5143");
        }
        return res;
    }


    /**
     * 检测GPS
     *
     * @return true表示没开启
     */
    private boolean checkGPS() {
        //android 6.0动态监测GPS和地址位置权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                T.showLongWithoutImage(mContext, "\u8bf7\u5f00\u542f\u5e94\u7528GPS\u5b9a\u4f4d\u6743\u9650\uff01");
                return true;
            }
        }

        // 判断GPS是否可用
        LocationManager locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
        if (!(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
            DialogTips dialog = new DialogTips(this, "\u63d0\u793a", "\u8bf7\u5148\u6253\u5f00GPS\u5b9a\u4f4d\u529f\u80fd\uff01",
                    DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
                @Override
                public void onEnterClick(String input) {
                    // 进入GPS设置界面
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void onCancelClick() {

                }
            });
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Maps the QA type codes "0" to "3" to display labels; any other code gives an empty label.
     */
    private String getStatusText(String jgCategories) {
        String status = "";
        switch (jgCategories) {
            case "0":
                status = "\u4fdd\u5185";
                break;
            case "1":
                status = "\u4fdd\u5916";
                break;
            case "2":
                status = "\u5ef6\u4fdd";
                break;
            case "3":
                status = "\u610f\u5916\u4fdd";
                break;
            default:
                break;
        }
        return status;
    }

    // Method to save an image to the device
    public void addSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            File photo = new File(SDCardUtils.getAlbumStorageDir(".SignaturePad"),
                    String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            mSignaturePath = photo.getAbsolutePath();
            // The saved path is also stored in the finish params as the signature.
            mTaskFinishParams.setAssSignature(mSignaturePath);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (signature != null) {
                signature.recycle();
            }
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Built in a field initializer on the UI thread, so handleMessage runs there. On success it
     * starts the presenter upload with the order type and watermark text. On failure it only
     * toasts, so the loading dialog and the slider stay as they were.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean result = (boolean) msg.obj;
            if (result) {
                String sapOrderType = mTaskDetail.getSapOrderType();
                mPresenter.uploadSignaturePhoto(sapOrderType, new File(mSignaturePath), getWatermarkText());
            } else {
                T.showShort(PaymentSignatureActivity.this, "\u7b7e\u540d\u4fdd\u5b58\u5931\u8d25!");
            }
        }
    };

    /**
     * JPEG has no alpha channel, so the signature is first drawn onto an opaque white bitmap. This
     * keeps its transparent background from turning dark. It is saved at quality 80.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {

        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * 获取水印文本
     */
    private String getWatermarkText() {
        // Builds multi-line watermark text from the employee id, the IMEI and the current time.
        // The coordinates and the address are added only when the application has them.
        String watermarkText = "\u5de5\u4eba\u5de5\u53f7\uff1a" + SpCoookieUtils.getEmployeeId(this) + "\n";
        watermarkText += "\u8bbe\u5907\u53f7\uff1a" + SpCoookieUtils.getImei(this) + "\n";
        watermarkText += "\u7b7e\u540d\u65f6\u95f4\uff1a" + DateTimeUtils.currentDatetime() + "\n";
        if (CusServiceApplication.longitude != null && CusServiceApplication.latitude != null) {
            watermarkText += "\u7b7e\u540d\u7ecf\u7eac\u5ea6\uff1a" + CusServiceApplication.longitude + "," + CusServiceApplication.latitude + "\n";
        }
        if (CusServiceApplication.address != null) {
            watermarkText += "\u7b7e\u540d\u5730\u5740\uff1a" + CusServiceApplication.address;
        }
        return watermarkText;
    }

    @Override
    public void uploadSignatureSuccess(String fileId) {
        hideLoadingDialog();
        // An empty file id submits nothing, and the dialog is hidden without resetting the slider.
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        submitSignatureData(fileId);
    }

    @Override
    public void uploadSignatureFailed(String errorMsg) {
        // Upload and submit failures both reset the slider and delete the local JPG, so a retry
        // saves a new file.
        hideLoadingDialog();
        mSlideView.reset();
        showError(errorMsg);
        // 删除签名file
        deleteLocalSignatureImg();
    }

    @Override
    public void submitFailed(String errorMsg) {
        hideLoadingDialog();
        mSlideView.reset();
        showError(errorMsg);
        // 删除签名文件
        deleteLocalSignatureImg();
    }

    private void deleteLocalSignatureImg() {
        if (!TextUtils.isEmpty(mSignaturePath)) {
            File file = new File(mSignaturePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 提交签名信息
     *
     * @param fileId 签名图片上传后的文件标识
     */
    private void submitSignatureData(String fileId) {
        // Combines the edited amount, the discounts, the price lines, the device location and the
        // uploaded file id into one save request for the presenter.
        TaskSaveRequest request = new TaskSaveRequest();
        //服务订单号
        request.setServiceId(mTaskFinishParams.getServiceId());
        //服务订单收费
        mEditOrderPrice = mOrderPriceEditText.getText().toString();
        request.setOrderAmount(MathUtils.totalMoney(mEditOrderPrice));
        //SN服务(收费)折后金额
        request.setYsAmount(mSnServiceDiscountPrice);
        //优惠
        request.setDisCountAmount(MathUtils.totalMoney(getFwYH()));
        List<PriceListBean> price = new ArrayList<>();
        //服务收费
        if (mCustomerChargeList != null) {
            //服务费 = 服务保内保外收费 - 服务优惠
            String fwsysje = MathUtils.count(mCustomerChargePrice, mFwYH, "-");
            request.setFwsYsje(MathUtils.totalMoney(fwsysje));
            price.addAll(mCustomerChargeList);
            // Customer charge lines get item numbers 3000, 3010, 3020 and so on in list order. SN
            // lines and discount copies all use 1000.
            for (int i = 0; i < mCustomerChargeList.size(); i++) {
                PriceListBean b = mCustomerChargeList.get(i);
                b.setOrderId(mTaskFinishParams.getServiceId());
                b.setItemsNo((3000 + i * 10) + "");
            }
        }

        //折扣收费
        if (mDiscountPriceList != null) {
            // Discounts are sent as new beans with the fields copied, so the source discount list
            // itself is not changed.
            for (int i = 0; i < mDiscountPriceList.size(); i++) {
                PriceListBean b = new PriceListBean();
                b.setOrderId(mTaskFinishParams.getServiceId());
                b.setItemsNo(1000 + "");
                b.setObject(mDiscountPriceList.get(i).getObject());
                b.setJgCategories(mDiscountPriceList.get(i).getJgCategories());
                b.setJgCateDesc(mDiscountPriceList.get(i).getJgCateDesc());
                b.setWorth(mDiscountPriceList.get(i).getWorth());
                b.setZworth(mDiscountPriceList.get(i).getZworth());
                b.setQuantity(mDiscountPriceList.get(i).getQuantity());
                b.setKrech(mDiscountPriceList.get(i).getKrech());
                price.add(b);
            }
        }

        // Puts the excluded YK20 lines back, then clears the holding list. A second submit after a
        // failure therefore does not add them twice.
        if (mSnServicePriceList != null && mNotCalculatePriceList != null && !mNotCalculatePriceList.isEmpty()) {
            mSnServicePriceList.addAll(mNotCalculatePriceList);
            mNotCalculatePriceList.clear();
        }

        //服务收费
        if (!CollectionUtils.isEmpty(mSnServicePriceList)) {
            for (int i = 0; i < mSnServicePriceList.size(); i++) {
                mSnServicePriceList.get(i).setItemsNo(1000 + "");
            }
            price.addAll(mSnServicePriceList);
        }

        request.setInstallCardNumber(mTaskFinishParams.getInstallNO());//安装卡
        request.setSerialNumber(mTaskFinishParams.getHookSequenceNumber());//挂接流水
        request.setFaultTypeCode(mTaskFinishParams.getFaultCode());//故障类型代码
        request.setFaultTypeCodeDec(mTaskFinishParams.getFaultDesc());//故障类型描述
        request.setMaintenanceMeasureCode(mTaskFinishParams.getMaintenCode());//维修措施代码(修理信息)
        request.setMaintenanceMeasureDec(mTaskFinishParams.getMaintenDesc());//维修措施代码描述
        request.setInnerMachineNumber(mTaskFinishParams.getInnerNO());//内机条码
        request.setOuterMachineNumber(mTaskFinishParams.getOuterNO());//外机条码
        request.setServiceCardNumber(mTaskFinishParams.getServiceCard());//服务卡号
        request.setServiceInsideRuleNumber(mTaskFinishParams.getCxhd());

        request.setLongitude(CusServiceApplication.longitude);
        request.setLatitude(CusServiceApplication.latitude);
        request.setAddress(CusServiceApplication.address);

        request.setFjFive(fileId);
        request.setPjbs(mTaskFinishParams.getPjbs());//配件标识

        request.setStatusCode(mTaskDetail.getOrderStatusCode());

        request.setSrvMemo(mTaskFinishParams.getRemark());//备注
        request.setCmmdtyName(mTaskDetail.getJobInfo().getCmmdtyName());
        request.setCmmdtyCode(mTaskDetail.getJobInfo().getCmmdtyCode());
        request.setPriceList(price);

        mPresenter.submitOrder(request);
    }

    /**
     * 合计优惠 = 服务优惠 + SN优惠
     */
    private String getTotalYH() {
        mEditOrderPrice = mOrderPriceEditText.getText().toString();
        mFwYH = MathUtils.count(mActualPrice, mEditOrderPrice, "-");
        mTotalYH = MathUtils.count(mFwYH, mSnYH, "+");
        return mTotalYH;
    }

    /**
     * Recomputes the service discount from the box's current text, as the actual price minus the
     * typed amount.
     */
    private String getFwYH() {
        mEditOrderPrice = mOrderPriceEditText.getText().toString();
        mFwYH = MathUtils.count(mActualPrice, mEditOrderPrice, "-");
        return mFwYH;
    }

    @Override
    public void onPrimaryClipChanged() {
        // Only the copy button arms the flag, and the flag is cleared on first use, so one toast
        // appears for each press.
        if (!mCopyPending) {
            return;
        }
        mCopyPending = false;
        T.showSuccess(this, "\u670d\u52a1\u8ba2\u5355\u53f7\u590d\u5236\u6210\u529f");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mClipboardManager != null) {
            // The listener is registered with the system clipboard service, so it is removed here
            // when the activity is destroyed.
            mClipboardManager.removePrimaryClipChangedListener(this);
        }
    }

    //--------------------------------接口回调---------------------------

    @Override
    public void showLoading(String msg) {
        this.showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        this.hideLoadingDialog();
    }

    @Override
    public void submitPaymentSuccess(JsonPayResult result) {
        hideLoading();
        startPaySuccess();
    }

    @Override
    public void submitPaymentFailed(String errorMsg) {
        hideLoading();
        showError(errorMsg);
        // A failed payment submission still leads to the success screen, after the error toast.
        startPaySuccess();
    }

    @Override
    public void showError(String errorMsg) {
        T.showLongFailed(this, errorMsg);
    }

    @Override
    public void submitSuccess(TaskFinishResult_V4 result) {
        T.showShort(this, R.string.toast_task_finish_success);

        // 保存照片到本地数据库，然后上传
        String watermarkText = PhotoUploadTool.getWatermarkText(this, "\u9500\u5355", CusServiceApplication.longitude,
                CusServiceApplication.latitude, CusServiceApplication.address);
        // 保存照片到数据库
        PhotoUploadTool.savePhotoToDb(this, mTaskDetail.getBasicInfo().getOrderId(), mTaskDetail.getOrderStatusCode(),
                mTaskFinishParams.getImagePathList(), PhotoBizType.SERVICE_COLLECTION.getType(), null, watermarkText);
        // 上传图片
        Intent intent = new Intent(this, UploadPictureIntentService.class);
        intent.setAction("com.mivaro.cus.mvp.ui.taskpictuer.immediately." +
                "UploadPictureIntentService");
        startService(intent);
        // 上传voip录音
        CallDataSyncUtil.reviewsVOIP();
        // 发送结束Activity的Action
        sendBroadcast(new Intent("finish_activity_action"));
        //发送结束详情页面的EventBus
        EventBus.getDefault().post(ActivityType.TASK_DETAIL_ACTIVITY);

        mOrderDetailUrl = result.getOrderDetailUrl();
        // An order amount of "0" or "0.00" needs no payment and goes straight to the success
        // screen. Any other amount opens the payment options with the amounts returned by the
        // server.
        if (!("0".equals(mEditOrderPrice) || "0.00".equals(mEditOrderPrice))) {
            Intent payIntent = new Intent(this, PaymentOptionsActivity.class);
            payIntent.putExtra("serviceId", mTaskFinishParams.getServiceId());
            payIntent.putExtra("serviceOrderType", "11");
            payIntent.putExtra("ysAmount",
                    result.getYsAmount());
            payIntent.putExtra("wbAmount",
                    result.getFwsYsje());
            payIntent.putExtra("orderAmount", result.getOrderAmount());
            payIntent.putExtra("serviceProduct", "(" + mTaskDetail.getBasicInfo()
                    .getOrderId() + ")" + mTaskDetail.getSrvCmmdtyName());
            payIntent.putExtra("clientName", mTaskDetail.getBasicInfo().getConsignee());
            payIntent.putExtra("startTime", result.getCurrentDateTime());
            payIntent.putExtra("qaType", mTaskDetail.getJobInfo().getCmmdtyQaType());
            payIntent.putExtra("distance", mDistance);
            payIntent.putExtra("orderDetailUrl", mOrderDetailUrl);
            startActivity(payIntent);
            finish();
        } else {
            startPaySuccess();
        }
    }

    /**
     * Passes the typed order amount rather than a server value, then finishes this screen.
     */
    private void startPaySuccess() {
        Intent successIntent = new Intent(this, PaymentSuccessfulActivity.class);
        successIntent.putExtra("serviceId", mTaskFinishParams.getServiceId());
        successIntent.putExtra("serviceOrderType", "11");
        successIntent.putExtra("orderAmount", mEditOrderPrice);
        successIntent.putExtra("distance", mDistance);
        successIntent.putExtra("clientName", mTaskDetail.getBasicInfo().getConsignee());
        successIntent.putExtra("orderDetailUrl", mOrderDetailUrl);
        startActivity(successIntent);
        finish();
    }


    @Override
    public void setPresenter(PaymentSignatureContract.Presenter presenter) {
        mPresenter = presenter;
    }

    //-----------------------------------------以下是点击逻辑-----------------------------------

    @OnClick({R.id.tv_order_copy, R.id.tv_clear_signaturePad, R.id.tv_disclaimer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_copy:
                // Copies the order id from the task detail, not the service id shown in
                // mOrderNumTv.
                ClipData clipData = ClipData.newPlainText("serviceId", mTaskDetail.getBasicInfo().getOrderId());
                mCopyPending = true;
                mClipboardManager.setPrimaryClip(clipData);
                break;
            case R.id.tv_clear_signaturePad:
                mSignaturePad.clear();
                break;
            case R.id.tv_disclaimer:
                readyGo(DeclareActivity.class);
                break;
            default:
                break;
        }
    }
}
