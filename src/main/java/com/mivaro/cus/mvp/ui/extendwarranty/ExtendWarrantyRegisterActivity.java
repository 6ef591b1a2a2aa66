/*
 * Runs a form for registering an extended warranty: it prefills customer and product fields from a
 * first lookup, collects photos, dates and year picks, and submits everything through
 * ExtendWarrantyRegisterPresenter. The warranty details form a five-level cascade (warranty name,
 * category, secondary category, size, years). Each level is filled from a presenter query keyed by
 * the codes picked so far, and the picks are kept in the shared mAsEWData record. Photo slots are
 * tracked in mImages: camera and gallery results come back through onActivityResult, get
 * compressed, and mark the slot as added. After validation, a confirmation dialog submits the
 * data, and a successful submit opens the payment screen and deletes the compressed photos.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ExtendWarrantySubmit;
import com.mivaro.cus.mvp.data.model.ExtendedWarrantyData;
import com.mivaro.cus.mvp.data.model.json.JsonCodeVerify;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentOptionsActivity;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.mvp.widget.MyWheelDialog;
import com.mivaro.cus.photo.compress.CompressHelper;
import com.mivaro.cus.utils.CommonUtils;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.NumberUtil;
import com.mivaro.cus.utils.RegexUtils;
import com.mivaro.cus.utils.T;
import com.mivaro.logger.FileUtils;
import com.wx.wheelview.widget.WheelViewDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is both the click listener for every tappable view and the callback target for the
 * presenter, so each onX callback below ends a request begun in this class.
 */
public class ExtendWarrantyRegisterActivity extends BaseActivity implements View.OnClickListener, ExtendWarrantyRegisterContact.IResponse {


    /**
     * Index 1 is the renewal type: validatePage and the submit handler compare the selector text
     * with it to decide whether the sunny-package photo and years are needed.
     */
    public final static String[] EXTEND_TYPE = {"首保", "续保"};

    /**
     * The submit handler sends the picked position plus one, so these labels must stay in
     * ascending one-year order; picking "3年" at position 2 sends "3".
     */
    public final static String[] GUARANTEE_YEAR_FOR_TOTAL = {"1年", "2年", "3年", "4年", "5年", "6年", "7年", "8年", "9年", "10年"};

    public final static String[] GUARANTEE_YEAR_FOR_PART = {"1年", "2年", "3年", "4年", "5年", "6年", "7年", "8年", "9年", "10年"};

    /**
     * Submit sends the position plus one, as for the guarantee lists: position 3 sends "4".
     */
    public final static String[] SUNNY_YEAR = {"1年", "2年", "3年", "4年"};

    /**
     * Holds the cascade picks: each level's display name and code, and at level 5 the company name
     * and BP. Both the cascade queries and the final submit read from here.
     */
    private ExtendedWarrantyData.AsExtendedWarrantyData mAsEWData;

    private DatePickerDialog datePickerDialog;

    private DialogCommonSn alertDialog;

    private Calendar purchaseDate;

    private ExtendWarrantyRegisterPresenter presenter;

    /**
     * Result of the level-0 lookup. Level 1 of the cascade reuses it rather than querying again.
     */
    private ExtendedWarrantyData mExtendWarrantyData;

    protected TextView tvSelectType;

    protected EditText etUserPhone;

    protected EditText etAddress;

    protected TextView tvSelectPurchaseDate;

    protected TextView tvSelectWholeFactoryGuaranteeDate;

    protected TextView tvSelectPartFactoryGuaranteeDate;

    protected EditText etTicketPrice;

    protected EditText etServicePaperNumber;

    protected EditText etProductBrand;

    protected EditText etProductModel;


    /**
     * Four photo slots in a fixed order: whole unit, invoice or nameplate, barcode or model, and
     * sunny package. Request codes are mapped to these slots by subtracting the base code.
     */
    private Image[] mImages;

    protected RelativeLayout rlPicture1;

    protected ImageView ivPicture1;

    protected RelativeLayout rlPicture2;

    protected ImageView ivPicture2;

    protected RelativeLayout rlPicture3;

    protected ImageView ivPicture3;

    protected RelativeLayout rlPictureSunny;

    protected ImageView ivPictureSunny;

    protected TextView tvSelectOriginSunnyDate;

    protected LinearLayout llSunnyPicture;


    protected TextView tvExtendName;

    protected TextView tvProductClass;

    protected TextView tvProductSecClass;

    protected TextView tvProductSize;

    protected TextView tvExtendDate;

    protected EditText etExtendRegisterCode;

    protected Button btnSubmit;

    /**
     * -1 means nothing picked yet; validatePage checks the label text, not these indices.
     */
    private int guaranteeYearTotalIndex = -1;

    private int guaranteeYearPartIndex = -1;

    private int sunnyYearIndex = -1;


    private String employeeId;
    private String engineerAccountNumber;
    private String direction;
    private String action;
    private String mImei;
    private String serviceNumber;
    private String userPhone;
    private String userAddress;
    private String brand;
    private String productModel;

    //region 存储图片
    public static final int REQUEST_PHOTO_CODE_0 = 20;
    /**
     * The four camera codes must stay consecutive: onActivityResult turns code minus
     * REQUEST_PHOTO_CODE_0 into a slot index, so 23 maps to slot 3.
     */
    public static final int REQUEST_PHOTO_CODE_1 = 21;
    public static final int REQUEST_PHOTO_CODE_2 = 22;
    public static final int REQUEST_PHOTO_CODE_SUNNY = 23;
    /**
     * Gallery codes are the base 200 plus the slot index, as computed in onImageClick.
     */
    public static final int REQUEST_GALLERY_CODE_0 = 200;
    public static final int REQUEST_GALLERY_CODE_1 = 201;
    public static final int REQUEST_GALLERY_CODE_2 = 202;
    public static final int REQUEST_GALLERY_CODE_SUNNY = 203;

    /**
     * Content or file URI handed to the camera as its output target; sendMediaScanBroadcast later
     * reuses it.
     */
    private Uri mTempUri;
    private String mPhotoPath;
    /**
     * Slot URL saved before a capture, so onActivityResult can put it back if the camera is
     * cancelled.
     */
    private String mPrevPhotoUrl;
    /**
     * Request code of the pending camera or gallery action. It is stored before any permission
     * prompt so that onRequestPermissionsResult can start the same capture afterwards.
     */
    private int mRequestCameraCode;
    private static final int REQUEST_CODE_CAMERA_PERMISSIONS = 100;
    /**
     * FileProvider needs this authority to match a provider declared in the manifest, otherwise
     * getUriForFile throws.
     */
    private static final String FILE_PROVIDER_AUTHORITIES = "com.mivaro.cus.fileprovider";

    //endregion

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog still open from a request that had not come back when the
        // screen closed.
        super.onDestroy();
        hideLoadingDialog();
    }

    /**
     * Entry without a service order: the "FUWU" action leaves serviceNumber null, so the
     * service-number field stays editable and the initial lookup is sent a null number.
     */
    public static void open(Activity context, int requestCode, String direction, String engineerAccountNumber) {
        Intent intent = new Intent(context, ExtendWarrantyRegisterActivity.class);
        intent.setAction("FUWU");
        intent.putExtra("DIRECTION", direction);
        intent.putExtra("EPPACOUNT", engineerAccountNumber);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Entry from a service order: the "ZUOYE" action makes handleIntent fill the service-number
     * field with serviceNum and lock it.
     */
    public static void open(Activity context, int requestCode, String direction, String serviceNum,String engineerAccountNumber) {
        Intent intent = new Intent(context, ExtendWarrantyRegisterActivity.class);
        intent.setAction("ZUOYE");
        intent.putExtra("DIRECTION", direction);
        intent.putExtra("SERVICENUMBER", serviceNum);
        intent.putExtra("EPPACOUNT", engineerAccountNumber);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViewsAndEvents() {
        // initView must run first, because handleIntent and the listener setup write to the views
        // it looks up.
        initView();
        initEventsAndData();
    }

    /**
     * Binds every form view. The Image slots look up their own ImageViews later, so this has to
     * run after the layout is set.
     */
    private void initView() {
        tvSelectType = (TextView) findViewById(R.id.tv_select_type);
        etUserPhone = (EditText) findViewById(R.id.et_user_phone);
        etAddress = (EditText) findViewById(R.id.et_address);
        tvSelectPurchaseDate = (TextView) findViewById(R.id.tv_select_purchase_date);
        tvSelectWholeFactoryGuaranteeDate = (TextView) findViewById(R.id.tv_select_whole_factory_guarantee_date);
        tvSelectPartFactoryGuaranteeDate = (TextView) findViewById(R.id.tv_select_part_factory_guarantee_date);
        etTicketPrice = (EditText) findViewById(R.id.et_ticket_price);
        etServicePaperNumber = (EditText) findViewById(R.id.et_service_paper_number);
        etProductBrand = (EditText) findViewById(R.id.et_product_brand);
        etProductModel = (EditText) findViewById(R.id.et_product_model);
        rlPicture1 = (RelativeLayout) findViewById(R.id.rl_picture1);
        ivPicture1 = (ImageView) findViewById(R.id.iv_picture1);
        rlPicture2 = (RelativeLayout) findViewById(R.id.rl_picture2);
        ivPicture2 = (ImageView) findViewById(R.id.iv_picture2);
        rlPicture3 = (RelativeLayout) findViewById(R.id.rl_picture3);
        ivPicture3 = (ImageView) findViewById(R.id.iv_picture3);
        rlPictureSunny = (RelativeLayout) findViewById(R.id.rl_picture_sunny);
        ivPictureSunny = (ImageView) findViewById(R.id.iv_picture_sunny);
        tvSelectOriginSunnyDate = (TextView) findViewById(R.id.tv_select_origin_sunny_date);
        llSunnyPicture = (LinearLayout) findViewById(R.id.ll_sunny_picture);
        tvExtendName = (TextView) findViewById(R.id.tv_extend_name);
        tvProductClass = (TextView) findViewById(R.id.tv_product_class);
        tvProductSecClass = (TextView) findViewById(R.id.tv_product_sec_class);
        tvProductSize = (TextView) findViewById(R.id.tv_product_size);
        tvExtendDate = (TextView) findViewById(R.id.tv_extend_date);
        etExtendRegisterCode = (EditText) findViewById(R.id.et_extend_register_code);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
    }

    /**
     * Reads intent extras and stored device and employee ids, wires listeners, builds the photo
     * slots and presenter, then starts the level-0 lookup whose answer prefills the form.
     */
    private void initEventsAndData() {
        //获取上个页面的传递过来的intent
        handleIntent();

        //存储imei和employeeId
        SharedPreferences sharedPreferences = getSharedPreferences("cus", MODE_PRIVATE);
        // Missing entries fall back to empty strings; they are only passed along at submit time.
        mImei = sharedPreferences.getString(Constants.IMEI, "");
        employeeId = sharedPreferences.getString(Constants.EMPLOYEE_ID, "");

        // The form starts as a first-time registration, so the sunny-package checks in
        // validatePage are skipped until the type is changed.
        tvSelectType.setText(EXTEND_TYPE[0]);
        tvSelectType.setOnClickListener(this);
        tvSelectPurchaseDate.setOnClickListener(this);
        tvSelectWholeFactoryGuaranteeDate.setOnClickListener(this);
        tvSelectPartFactoryGuaranteeDate.setOnClickListener(this);
        //设置4张能点击的地方
        rlPicture1.setOnClickListener(this);
        ivPicture1.setOnClickListener(this);
        rlPicture2.setOnClickListener(this);
        ivPicture2.setOnClickListener(this);
        rlPicture3.setOnClickListener(this);
        ivPicture3.setOnClickListener(this);
        rlPictureSunny.setOnClickListener(this);
        ivPictureSunny.setOnClickListener(this);
        tvSelectOriginSunnyDate.setOnClickListener(this);

        tvExtendName.setOnClickListener(this);
        tvProductClass.setOnClickListener(this);
        tvProductSecClass.setOnClickListener(this);
        tvProductSize.setOnClickListener(this);
        tvExtendDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        NumberUtil.applyNumberDecimalFilter(etTicketPrice, 5, 2);

        //初始化4张照片
        mImages = new Image[]{new Image(R.id.iv_picture1), new Image(R.id.iv_picture2), new Image(R.id.iv_picture3), new Image(R.id.iv_picture_sunny)};
        presenter = new ExtendWarrantyRegisterPresenter(this, AppRepository.getInstance());

        //请求"待提交信息"接口
        showLoadingDialog("数据加载中");
        // The cascade record starts empty, so checkPreSelection rejects levels 2 to 5 until a
        // warranty name has been picked.
        mAsEWData = new ExtendedWarrantyData.AsExtendedWarrantyData();
        // Level 0 with empty codes asks for the prefill data; onGetExtendInfoSuccess stores it in
        // mExtendWarrantyData and fills phone, address, brand and model.
        presenter.getExtendedWarrantyDataByParam(serviceNumber, direction, "", "", "", "", 0);
    }


    /**
     * 获取intent的内容
     */
    private void handleIntent() {
        //获取初始的intent
        Intent intent = getIntent();
        //获取action
        action = intent.getAction();

        //获取direction
        direction = intent.getStringExtra("DIRECTION");

        //获取工程师账号
        engineerAccountNumber = intent.getStringExtra("EPPACOUNT");

        //获取serviceNum
        if ("ZUOYE".equals(action)) {
            // Only the service-order entry carries a number; the field is then made unfocusable so
            // the submitted number matches the order.
            serviceNumber = intent.getStringExtra("SERVICENUMBER");
            etServicePaperNumber.setText(serviceNumber);
            //使 "服务单号" 的EditText框不可被编辑
            etServicePaperNumber.setFocusable(false);
            etServicePaperNumber.setFocusableInTouchMode(false);
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing one toast and
     * returning false. The sunny photo and sunny years are required only when the type label
     * equals EXTEND_TYPE[1]. The cascade labels are checked last, after all photo checks.
     */
    private boolean validatePage() {
        //手机号不能为空
        if (TextUtils.isEmpty(etUserPhone.getText())) {
            showToast("用户手机号不能为空！");
            return false;
        }
        //电话号码正确性
        else if (!RegexUtils.isMobileNum(etUserPhone.getText().toString())) {
            showToast("电话号码不正确！");
            return false;
        }
        //用户地址不能为空
        else if (TextUtils.isEmpty(etAddress.getText())) {
            showToast("用户地址不能为空！");
            return false;
        }
        //购机日期不能为空
        else if (TextUtils.isEmpty(tvSelectPurchaseDate.getText())) {
            showToast("购机日期不能为空！");
            return false;
        }
        //整机年限不能为空
        else if (TextUtils.isEmpty(tvSelectWholeFactoryGuaranteeDate.getText())) {
            showToast("整机厂保年限不能为空！");
            return false;
        }
        //部件年限不能为空
        else if (TextUtils.isEmpty(tvSelectPartFactoryGuaranteeDate.getText())) {
            showToast("部件厂保年限不能为空！");
            return false;
        }
        //购机发票价格不能为空
        else if (TextUtils.isEmpty(etTicketPrice.getText())) {
            showToast("购机发票价格不能为空！");
            return false;
        }
        //品牌不能为空
        else if (TextUtils.isEmpty(etProductBrand.getText())) {
            showToast("品牌不能为空！");
            return false;
        }
        //型号不能为空
        else if (TextUtils.isEmpty(etProductModel.getText())) {
            showToast("商品型号不能为空！");
            return false;
        }
        //整机照片
        else if (!mImages[0].isAdded) {
            // isAdded turns true only after a photo has been compressed, so a capture that was
            // cancelled or failed still blocks submission.
            showToast("整机照片必须上传！");
            return false;
        }
        //购机发票/铭牌照片
        else if (!mImages[1].isAdded) {
            showToast("购机发票/铭牌照片必须上传！");
            return false;
        }
        //型号/条码照片
        else if (!mImages[2].isAdded) {
            showToast("条码/型号照片必须上传！");
            return false;
        }
        //是续保，阳光包需要填
        if (EXTEND_TYPE[1].equals(tvSelectType.getText().toString())) {
            //阳光包照片
            if (!mImages[3].isAdded) {
                showToast("阳光包照片必须上传！");
                return false;
            }
            //原阳光包年限
            else if (TextUtils.isEmpty(tvSelectOriginSunnyDate.getText())) {
                showToast("原阳光包年限不能为空！");
                return false;
            }
        }
        //延保名称不能为空
        if (TextUtils.isEmpty(tvExtendName.getText())) {
            showToast("延保名称不能为空！");
            return false;
        }
        //商品品类不能为空
        else if (TextUtils.isEmpty(tvProductClass.getText())) {
            showToast("商品品类不能为空！");
            return false;
        }
        //二级品类不能为空
        else if (TextUtils.isEmpty(tvProductSecClass.getText())) {
            showToast("二级品类不能为空！");
            return false;
        }
        //商品尺寸规格不能为空
        else if (TextUtils.isEmpty(tvProductSize.getText())) {
            showToast("商品尺寸规格不能为空！");
            return false;
        }
        //延保年限不能为空
        else if (TextUtils.isEmpty(tvExtendDate.getText())) {
            showToast("延保年限不能为空！");
            return false;
        }
        //延保注册码不能为空
        else if (TextUtils.isEmpty(etExtendRegisterCode.getText())) {
            showToast("延保注册码不能为空！");
            return false;
        }

        // Returns true only when all the required fields for the current type are filled.
        return true;
    }

    @Override
    public void onClick(View v) {
        // A slot's placeholder layout and its ImageView route to the same handler, so a picture
        // can be retaken after it has been shown.
        switch (v.getId()) {

            case R.id.iv_picture1:
            case R.id.rl_picture1:
                onImageClick(mImages[0], 0);
                break;

            case R.id.iv_picture2:
            case R.id.rl_picture2:
                onImageClick(mImages[1], 1);
                break;

            case R.id.iv_picture3:
            case R.id.rl_picture3:
                onImageClick(mImages[2], 2);
                break;

            case R.id.iv_picture_sunny:
            case R.id.rl_picture_sunny:
                onImageClick(mImages[3], 3);
                break;

            case R.id.btn_submit:

                // Validation passes lead to a confirmation dialog; the data is sent only when the
                // user confirms there.
                if (validatePage()) {
                    //直接提交保存数据
                    submitRegisterInfo();
                }
                break;

            case R.id.tv_select_type:
                // Choosing the type only toggles the sunny-photo section; a sunny photo or years
                // picked earlier stay stored but are sent only for renewal.
                CommonUtils.showWheelDialog(ExtendWarrantyRegisterActivity.this, EXTEND_TYPE, new WheelViewDialog.OnDialogItemClickListener<String>() {
                    @Override
                    public void onItemClick(int position, String item) {
                        tvSelectType.setText(EXTEND_TYPE[position]);
                        if (position == 0) {
                            llSunnyPicture.setVisibility(View.GONE);
                        } else {
                            llSunnyPicture.setVisibility(View.VISIBLE);
                        }
                    }
                });

                break;

            case R.id.tv_select_purchase_date:
                // Created lazily as today, so the picker first opens on the current date and later
                // on the last accepted date.
                if (purchaseDate == null) {
                    purchaseDate = Calendar.getInstance();
                }

                // Hides the soft keyboard left open by an EditText, so it does not cover the date
                // picker.
                InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (systemService.isActive()) {
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        systemService.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
                showDatePickerDialog(purchaseDate, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        //先检查输入日期是否大于系统日期
                        Calendar currentDate = Calendar.getInstance();
                        // completionDate keeps the current time of day and only swaps the date.
                        // Picking today therefore gives exactly currentCompletionDate, which is
                        // not greater, and is accepted.
                        long currentCompletionDate = currentDate.getTimeInMillis();
                        Calendar completionDate = Calendar.getInstance();
                        completionDate.setTimeInMillis(currentCompletionDate);
                        completionDate.set(Calendar.YEAR, year);
                        completionDate.set(Calendar.MONTH, monthOfYear);
                        completionDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        if (completionDate.getTimeInMillis() > currentCompletionDate) {
                            showToast("购机日期不能超过今天！");
                        }

                        else {
                            //继续比较输入日期和今天过去10年
                            Calendar currentDateAgo = Calendar.getInstance();
                            // The lower bound is the same moment ten years back. Picking that very
                            // day gives equal millis and is accepted, while one day earlier is
                            // rejected.
                            currentDateAgo.setTimeInMillis(currentCompletionDate);
                            currentDateAgo.add(Calendar.YEAR, -10);
                            if (currentDateAgo.getTimeInMillis() > completionDate.getTimeInMillis()) {
                                showToast("购机日期只能选择10年以内！");
                            }
                            //日期在合理范围内
                            else {
                                // purchaseDate is updated only for an accepted date, so a rejected
                                // pick leaves both the label and the next picker start unchanged.
                                purchaseDate.set(Calendar.YEAR, year);
                                purchaseDate.set(Calendar.MONTH, monthOfYear);
                                purchaseDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                tvSelectPurchaseDate.setText(DateTimeUtils.formatDate(purchaseDate.getTime()));
                            }
                        }


                    }
                });
                break;


            case R.id.tv_select_whole_factory_guarantee_date:

                // The label gets the chosen text, and the index is kept for submit, which adds one
                // to turn it into a year count.
                CommonUtils.showWheelDialog(ExtendWarrantyRegisterActivity.this, GUARANTEE_YEAR_FOR_TOTAL, new WheelViewDialog.OnDialogItemClickListener<String>() {
                    @Override
                    public void onItemClick(int position, String item) {
                        tvSelectWholeFactoryGuaranteeDate.setText(GUARANTEE_YEAR_FOR_TOTAL[position]);
                        guaranteeYearTotalIndex = position;
                    }
                });
                break;


            case R.id.tv_select_part_factory_guarantee_date:

                CommonUtils.showWheelDialog(ExtendWarrantyRegisterActivity.this, GUARANTEE_YEAR_FOR_PART, new WheelViewDialog.OnDialogItemClickListener<String>() {
                    @Override
                    public void onItemClick(int position, String item) {
                        tvSelectPartFactoryGuaranteeDate.setText(GUARANTEE_YEAR_FOR_PART[position]);
                        guaranteeYearPartIndex = position;
                    }
                });

                break;

            case R.id.tv_select_origin_sunny_date:

                // Sunny years use a separate four-entry list; the index is used only when the type
                // is renewal.
                CommonUtils.showWheelDialog(ExtendWarrantyRegisterActivity.this, SUNNY_YEAR, new WheelViewDialog.OnDialogItemClickListener<String>() {
                    @Override
                    public void onItemClick(int position, String item) {
                        tvSelectOriginSunnyDate.setText(SUNNY_YEAR[position]);
                        sunnyYearIndex = position;
                    }
                });

                break;

            case R.id.tv_extend_name:
                // Levels 1 to 5 follow the order of the cascade; each tap clears that level and
                // every level after it before asking for new options.
                queryExtendInfo(1);
                break;

            case R.id.tv_product_class:
                queryExtendInfo(2);
                break;

            case R.id.tv_product_sec_class:
                queryExtendInfo(3);
                break;

            case R.id.tv_product_size:
                queryExtendInfo(4);
                break;

            case R.id.tv_extend_date:
                queryExtendInfo(5);
                break;


            default:
                break;
        }

    }


    //验证延保注册码
    private void verifyCodeToSubmit(String code) {
        // Sends the entered code together with the company BP stored at level 5. A "Y" result in
        // onCodeVerifySuccess goes on to the confirmation dialog.
        showLoadingDialog("延保注册码验证中···");
        presenter.verifyCode(code, mAsEWData.getCompanyBP());
    }

    //显示"是否确定要提交"弹出框 ,如果选择确认，则提交延保注册信息
    private void submitRegisterInfo() {

        // A price above 50000 replaces the warning text; exactly 50000 keeps the default message.
        String alertMsg = "内容一经提交，不可修改";

        //价格大于50000时
        if (NumberUtil.getDouble(etTicketPrice) > 50000) {
            alertMsg = "此机型为超高端机，请与延保公司确认具体延保价格，内容一经提交，不可修改";
        }

        //显示提示框
        showAlertDialog("提示", alertMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both stay null for a first-time registration, so no sunny years or sunny photo
                // are sent.
                String sunnyYearString = null;
                File sunnyFIle = null;
                //如果是续保
                if (EXTEND_TYPE[1].equals(getText(tvSelectType))) {
                    // Position plus one becomes the year count: index 2 ("3年") is sent as "3".
                    sunnyYearString = String.valueOf((sunnyYearIndex + 1));
                    sunnyFIle = new File(mImages[3].url);
                }

                // Photo files are built from slot URLs, which by now point to the compressed
                // copies written by onTakePhotoResult. Company, names, codes and years come from
                // the cascade picks in mAsEWData.
                showLoadingDialog("正在提交");
                //提交延保注册信息
                presenter.submitExtendData(getText(tvSelectType),
                        getText(etUserPhone),
                        getText(tvSelectPurchaseDate),
                        String.valueOf((guaranteeYearTotalIndex + 1)),
                        String.valueOf((guaranteeYearPartIndex + 1)),
                        getText(etTicketPrice),
                        getText(etAddress),
                        CusServiceApplication.longitude,
                        CusServiceApplication.latitude,
                        sunnyYearString,
                        getText(etServicePaperNumber),
                        getText(etProductBrand),
                        getText(etProductModel),
                        new File(mImages[0].url),
                        new File(mImages[1].url),
                        new File(mImages[2].url),
                        mAsEWData.getCompanyName(),//公司名称
                        mAsEWData.getExtendedWarrantyName(),//延保服务名称
                        mAsEWData.getVarietyName(),//产品分类名称(大品类)
                        mAsEWData.getSecondaryCategoryCode(),//二级品类code
                        mAsEWData.getSecondaryCategoryName(),//二级品类名称
                        mAsEWData.getSpecificationName(),//商品尺寸规格名称
                        mAsEWData.getYears(),//延保年限
                        getText(etExtendRegisterCode),
                        sunnyFIle,
                        employeeId,
                        engineerAccountNumber,
                        mImei

                );

            }
        });


    }


    /**
     * 查询"延保名称"，"商品品类"，"二级品类"，"商品尺寸规格"，"延保年限"信息
     * @param level 1:"延保名称" 2:"商品品类" 3:"二级品类"  4:"商品尺寸规格"  5:"延保年限"
     */
    private void queryExtendInfo(int level) {

        // Clearing first makes every later level empty, so a stale child pick cannot outlive a
        // changed parent.
        clearAsEWData(level);

        // Level 1 has no prerequisite; levels 2 to 5 go on only if every earlier code is set.
        if (level == 1 || checkPreSelection(level)) {
            if (level == 1) {
                // Warranty names come from the level-0 lookup already held, so no request is made.
                // If that lookup has not arrived yet, showExtendInfoDialog shows its no-data
                // toast.
                onGetExtendInfoSuccess(mExtendWarrantyData, level);
            } else {
                //查询数据
                showLoadingDialog("数据加载中");
                // Passes the codes picked so far; codes for levels at or above this one were just
                // cleared to empty strings. The answer comes back to onGetExtendInfoSuccess with
                // the same level.
                presenter.getExtendedWarrantyDataByParam(serviceNumber,
                        direction,
                        mAsEWData.getExtendedWarrantyType(),
                        mAsEWData.getVarietyNumber(),
                        mAsEWData.getSecondaryCategoryCode(),
                        mAsEWData.getSpecificationNumber(),
                        level);

            }
        }
    }


    /**
     * Checks parents from the top down and reports only the first missing one. For level 4 with no
     * category picked, the toast asks for the category, not the secondary category.
     */
    private boolean checkPreSelection(int level) {

        if (level >= 2 && TextUtils.isEmpty(mAsEWData.getExtendedWarrantyType())) {
            T.showFailed(ExtendWarrantyRegisterActivity.this, "请先选择延保名称");
            return false;
        }

        if (level >= 3 && TextUtils.isEmpty(mAsEWData.getVarietyNumber())) {
            T.showFailed(ExtendWarrantyRegisterActivity.this, "请先选择商品品类");
            return false;
        }

        if (level >= 4 && TextUtils.isEmpty(mAsEWData.getSecondaryCategoryCode())) {
            T.showFailed(ExtendWarrantyRegisterActivity.this, "请先选择二级品类");
            return false;
        }

        if (level >= 5 && TextUtils.isEmpty(mAsEWData.getSpecificationNumber())) {
            T.showFailed(ExtendWarrantyRegisterActivity.this, "请先选择商品尺寸规格");
            return false;
        }

        return true;
    }


    /**
     * Builds a wheel of labels for the given level from the returned records and, on a pick,
     * copies that record's name and code for this level into mAsEWData and the label.
     */
    private void showExtendInfoDialog(ExtendedWarrantyData extendWarrantyData, final int level) {

        //无数据处理
        if (extendWarrantyData == null || extendWarrantyData.getData() == null || extendWarrantyData.getData().size() == 0){
            T.showShort(ExtendWarrantyRegisterActivity.this, "无延保公司数据!");
            return;
        }

        // Both lists are final because the click listener reads them after this method has
        // returned.
        final List<ExtendedWarrantyData.AsExtendedWarrantyData> asEWDataList = extendWarrantyData.getData();
        // Exactly one label is added per record, even a null one, so a wheel position is also an
        // index into asEWDataList.
        final List<String> list = new ArrayList<>();
        for (ExtendedWarrantyData.AsExtendedWarrantyData asEWData : asEWDataList) {
            switch (level) {
                case 1:
                    addDialogListData(list, asEWData.getExtendedWarrantyName());
                    break;
                case 2:
                    addDialogListData(list, asEWData.getVarietyName());
                    break;
                case 3:
                    addDialogListData(list, asEWData.getSecondaryCategoryName());
                    break;
                case 4:
                    addDialogListData(list, asEWData.getSpecificationName());
                    break;
                case 5:
                    addDialogListData(list, asEWData.getYears());
                    break;
            }

        }

        // With records present, this stays empty only when the level is outside 1 to 5.
        if (list.size() == 0){
            T.showShort(ExtendWarrantyRegisterActivity.this, "无延保公司数据!");
            return;
        }

        new MyWheelDialog<String>(ExtendWarrantyRegisterActivity.this)
                .setItems(list)
                .setOnDialogItemClickListener(new WheelViewDialog.OnDialogItemClickListener<String>() {

                    @Override
                    public void onItemClick(int position, String item) {
                        // Works because the labels line up one to one with the records.
                        ExtendedWarrantyData.AsExtendedWarrantyData asEWData = asEWDataList.get(position);
                        switch (level) {
                            case 1:
                                tvExtendName.setText(asEWData.getExtendedWarrantyName());
                                mAsEWData.setExtendedWarrantyName(asEWData.getExtendedWarrantyName());
                                mAsEWData.setExtendedWarrantyType(asEWData.getExtendedWarrantyType());
                                break;
                            case 2:
                                tvProductClass.setText(asEWData.getVarietyName());
                                mAsEWData.setVarietyName(asEWData.getVarietyName());
                                mAsEWData.setVarietyNumber(asEWData.getVarietyNumber());
                                break;
                            case 3:
                                tvProductSecClass.setText(asEWData.getSecondaryCategoryName());
                                mAsEWData.setSecondaryCategoryName(asEWData.getSecondaryCategoryName());
                                mAsEWData.setSecondaryCategoryCode(asEWData.getSecondaryCategoryCode());
                                break;
                            case 4:
                                tvProductSize.setText(asEWData.getSpecificationName());
                                mAsEWData.setSpecificationName(asEWData.getSpecificationName());
                                mAsEWData.setSpecificationNumber(asEWData.getSpecificationNumber());
                                break;
                            case 5:
                                // Level 5 also stores the company name and BP; submit sends the
                                // name, and code verification and the payment screen need them.
                                tvExtendDate.setText(asEWData.getYears());
                                mAsEWData.setYears(asEWData.getYears());
                                mAsEWData.setCompanyName(asEWData.getCompanyName());
                                mAsEWData.setCompanyBP(asEWData.getCompanyBP());
                                break;

                            default:
                                break;
                        }

                    }
                })
                .show();
    }

    // 清空当前级别及其之后所有级别的选择（依次贯穿）
    private void clearAsEWData(int level) {
        // No case breaks until the last, so starting at level 3 also clears size, years, company
        // name and BP, but leaves the warranty name and category.
        switch (level) {
            case 1:
                tvExtendName.setText("");
                mAsEWData.setExtendedWarrantyName("");
                mAsEWData.setExtendedWarrantyType("");

            case 2:
                tvProductClass.setText("");
                mAsEWData.setVarietyName("");
                mAsEWData.setVarietyNumber("");

            case 3:
                tvProductSecClass.setText("");
                mAsEWData.setSecondaryCategoryName("");
                mAsEWData.setSecondaryCategoryCode("");

            case 4:
                tvProductSize.setText("");
                mAsEWData.setSpecificationName("");
                mAsEWData.setSpecificationNumber("");

            case 5:
                tvExtendDate.setText("");
                mAsEWData.setYears("");
                mAsEWData.setCompanyName("");
                mAsEWData.setCompanyBP("");

                break;
        }
    }

    /**
     * Adds the value as it is, null included, to keep labels aligned with records.
     */
    private void addDialogListData(List<String> list, String data) {
        list.add(data);
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_extend_warranty_register;
    }


    private void showDatePickerDialog(Calendar date, DatePickerDialog.OnDateSetListener onDateSetListener) {
        // Opens on the year, month and day of the given calendar; the listener decides whether a
        // picked date is kept.
        datePickerDialog = new DatePickerDialog(ExtendWarrantyRegisterActivity.this, onDateSetListener, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showAlertDialog(String title, String message, View.OnClickListener btnPositive) {
        // A new dialog is built each time; the cancel button has no listener, and only the confirm
        // button runs the callback.
        alertDialog = new DialogCommonSn(ExtendWarrantyRegisterActivity.this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("确认", btnPositive);
        alertDialog.show();
    }

    /**
     * 图片初次添加到界面后的处理
     *
     * @param image
     */
    public void onImageClick(final Image image, final int order) {
        // Sheet index 0 is the camera and 1 the gallery. The slot's order is added to the base
        // request codes, so order 2 gives camera code 22 or gallery code 202.
        String[] chosePhotoStrArray = new String[]{"拍照", "从相册选取"};
        CommonUtils.showBottomSelect(ExtendWarrantyRegisterActivity.this, chosePhotoStrArray, new DefaultActionListener() {
            @Override
            public void onOtherButtonClick(final ActionSheet actionSheet, final int index) {
                // The current slot URL is passed so that a cancelled capture can restore it.
                if (index == 0) {
                    takePhoto(image.url, REQUEST_PHOTO_CODE_0 + order);
                } else {
                    choseHeadImageFromGallery(REQUEST_GALLERY_CODE_0 + order);
                }
            }
        });
    }

    /**
     * 获取相册图片
     *
     * @param requestCode 请求码
     */
    private void choseHeadImageFromGallery(int requestCode) {
        // Stored for symmetry with the camera path; the gallery result is told apart only by
        // requestCode.
        mRequestCameraCode = requestCode;
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentFromGallery.setType("vnd.android.cursor.dir/image");// 开启Pictures画面Type设定为image
        intentFromGallery.setType("image/*");
        startActivityForResult(intentFromGallery, mRequestCameraCode);
    }

    /**
     * 调用手机相机拍照
     *
     * @param requestCode 请求码
     */
    protected void takePhoto(String path, int requestCode) {
        // Both values are recorded before the permission check, because a granted permission later
        // calls startCameraActivity with no arguments.
        mRequestCameraCode = requestCode;
        mPrevPhotoUrl = path;

        // Without camera permission the capture is postponed until onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ExtendWarrantyRegisterActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            getPermissionToCamera();
        } else {
            startCameraActivity();
        }
    }

    /**
     * 启动到相机应用界面
     */
    private void startCameraActivity() {

        // Creates a temp file, points the matching slot at it and asks the camera app to write its
        // picture there.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = FileUtils.createTmpFile(ExtendWarrantyRegisterActivity.this);
            // The temporary path is stored on the target Image before the camera runs, and a
            // cancelled capture restores the previous url in onActivityResult. isAdded only
            // becomes true after onTakePhotoResult has compressed the file.
            mPhotoPath = file.getAbsolutePath();
            //根据不同的拍照请求赋不同的URL
            switch (mRequestCameraCode) {
                case REQUEST_PHOTO_CODE_0:
                    mImages[0].url = mPhotoPath;
                    break;
                case REQUEST_PHOTO_CODE_1:
                    mImages[1].url = mPhotoPath;
                    break;
                case REQUEST_PHOTO_CODE_2:
                    mImages[2].url = mPhotoPath;
                    break;
                case REQUEST_PHOTO_CODE_SUNNY:
                    mImages[3].url = mPhotoPath;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Above KITKAT the file is shared through FileProvider as a content URI; on KITKAT and
        // older a plain file URI is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //android api大于19方法(android 4.4)
            mTempUri = FileProvider.getUriForFile(ExtendWarrantyRegisterActivity.this, FILE_PROVIDER_AUTHORITIES, file);

        } else {
            mTempUri = Uri.fromFile(file);
        }

        // The camera writes to mTempUri, so the result intent carries no image and
        // onActivityResult reads the slot URL set above.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempUri);
        intent.putExtra("orientation", 180);
        startActivityForResult(intent, mRequestCameraCode);
    }


    private void getPermissionToCamera() {
        // Asks for camera permission, adding a short toast first when the system reports that a
        // rationale should be shown.
        if (ContextCompat.checkSelfPermission(ExtendWarrantyRegisterActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                T.showShort(ExtendWarrantyRegisterActivity.this, "请允许使用相机！");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_CODE_CAMERA_PERMISSIONS) {
            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes the capture chosen earlier, using the request code and previous URL
                // stored by takePhoto.
                startCameraActivity();
            } else {
                // Permission request was denied.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "请在设置中打开相机访问权限！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "访问相机被拒绝！", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 相机以及相册回调
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results return here; the request code both picks the slot and tells
        // camera from gallery.
        super.onActivityResult(requestCode, resultCode, data);
        //取消拍照或者拍照失败是没有返回值的
        if (resultCode != Activity.RESULT_OK) {
            // Only camera codes 20 to 23 roll back the slot URL, for example code 21 restores slot
            // 1. A cancelled gallery pick changes nothing.
            if (requestCode >= REQUEST_PHOTO_CODE_0 && requestCode <= REQUEST_PHOTO_CODE_SUNNY) {
                mImages[requestCode - REQUEST_PHOTO_CODE_0].url = mPrevPhotoUrl;
            }
            return;
        }
        //拍照
        if (requestCode == REQUEST_PHOTO_CODE_0) {
            // Each camera branch tells the media scanner about the new file, then compresses it;
            // the placeholder is swapped for the ImageView only if compression worked.
            sendMediaScanBroadcast();
            if (onTakePhotoResult(mImages[0])) {
                rlPicture1.setVisibility(View.GONE);
                ivPicture1.setVisibility(View.VISIBLE);
            }
        }

        if (requestCode == REQUEST_PHOTO_CODE_1) {
            sendMediaScanBroadcast();
            if (onTakePhotoResult(mImages[1])) {
                rlPicture2.setVisibility(View.GONE);
                ivPicture2.setVisibility(View.VISIBLE);
            }
        }

        if (requestCode == REQUEST_PHOTO_CODE_2) {
            sendMediaScanBroadcast();
            if (onTakePhotoResult(mImages[2])) {
                rlPicture3.setVisibility(View.GONE);
                ivPicture3.setVisibility(View.VISIBLE);
            }
        }

        if (requestCode == REQUEST_PHOTO_CODE_SUNNY) {
            sendMediaScanBroadcast();
            if (onTakePhotoResult(mImages[3])) {
                rlPictureSunny.setVisibility(View.GONE);
                ivPictureSunny.setVisibility(View.VISIBLE);
            }
        }

        //相册
        if (requestCode == REQUEST_GALLERY_CODE_0) {
            // Gallery picks resolve the chosen image to a file path before compressing it the same
            // way.
            setImageView(0, data);
        }
        if (requestCode == REQUEST_GALLERY_CODE_1) {
            setImageView(1, data);
        }
        if (requestCode == REQUEST_GALLERY_CODE_2) {
            setImageView(2, data);
        }
        if (requestCode == REQUEST_GALLERY_CODE_SUNNY) {
            setImageView(3, data);
        }
    }


    /**
     * Finds the file path of a gallery pick, stores it in the slot, then compresses it and shows
     * it like a camera photo.
     */
    private void setImageView(int order, Intent data) {
        Uri selectedImage = getImgUri(data);
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Reads the DATA column to get a file path; when the resolver returns no cursor, the URI's
        // own path is used.
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String picturePath = null;
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            mImages[order].url = picturePath;
            mPhotoPath = picturePath;
            cursor.close();
        } else {
            picturePath = selectedImage.getPath();
            mImages[order].url = picturePath;
            mPhotoPath = picturePath;
        }
        // The slot order picks which placeholder is hidden and which ImageView shown: order 3
        // switches the sunny-package pair.
        if (onTakePhotoResult(mImages[order])) {
            switch (order) {
                case 0:
                    rlPicture1.setVisibility(View.GONE);
                    ivPicture1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    rlPicture2.setVisibility(View.GONE);
                    ivPicture2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rlPicture3.setVisibility(View.GONE);
                    ivPicture3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    rlPictureSunny.setVisibility(View.GONE);
                    ivPictureSunny.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 获取选择照片的Uri
     *
     * @param data
     * @return
     */

    public Uri getImgUri(Intent data) {
        // Turns a file URI into a media-store content URI when one exists; any other URI is
        // returned as it is.
        Uri uri = data.getData();
        String scheme = data.getType();
        // The conversion runs only for a non-null file-scheme URI whose intent type is exactly
        // "image/".
        if ((uri != null) && ("file".equals(uri.getScheme())) && ("image/".equals(scheme))) {
            String filePath = uri.getEncodedPath();
            if (filePath != null) {
                filePath = Uri.decode(filePath);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = null;
                try {
                    // Looks up the _ID of the image whose DATA path equals the decoded file path;
                    // when several rows match, the last one wins.
                    cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.ImageColumns._ID},
                            buff.toString(), new String[]{filePath}, null);

                    int index = 0;
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        // set _id value
                        index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    }

                    // Builds the content URI from the found id; an exception during the lookup
                    // keeps the original URI.
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cur != null) {
                        cur.close();
                        cur = null;
                    }
                }
            }
            return uri;
        } else {
            return uri;
        }
    }

    /**
     * Compresses the slot's file into a fixed folder, points the slot at the result, shows it and
     * marks the slot added. It returns true only on that path; an empty URL or failed compression
     * returns false.
     */
    private boolean onTakePhotoResult(Image image) {

        File comFile = null;
        try {
            // Guards against a camera that failed to create its temp file, or a gallery pick with
            // no resolvable path.
            if (TextUtils.isEmpty(image.url)) {
                return false;
            }

            // The same folder is deleted in onSubmitSuccess, so both path expressions must stay
            // identical.
            String compressPath = FileUtils.getPhotoZipDir(ExtendWarrantyRegisterActivity.this) + ".CusZipPhoto"
                    + File.separator + "ExtendWarranty" + File.separator;


            // The compressed file keeps the source's base name and is written as JPEG within 1080
            // by 1560.
            comFile = new CompressHelper.Builder(this)
                    .setMaxWidth(1080)  // 最大宽度为1080
                    .setMaxHeight(1560) // 最大高度为1560
                    .setFileName(FileUtils.getFileNameNoExtension(image.url)) // 设置你需要修改的文件名
                    .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                    .setDestinationDirectoryPath(compressPath)
                    .build()
                    .compressToFile(new File(image.url));
            // A missing output file counts as a failure, so the slot is not marked added.
            if (!comFile.isFile()) {
                T.showShort(ExtendWarrantyRegisterActivity.this, "照片压缩出现问题！");
                return false;
            }
            // From here on the slot refers to the compressed copy, which submit uploads.
            image.url = comFile.getAbsolutePath();

            Uri uri = Uri.fromFile(comFile);
            image.photoIv.setImageURI(uri);
            image.isAdded = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            T.showShort(ExtendWarrantyRegisterActivity.this, "照片压缩出现问题！");
        }
        return false;
    }


    /**
     * Scans mTempUri, the last camera output target, so a gallery result would not call this.
     */
    private void sendMediaScanBroadcast() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(mTempUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Level 0 is the initial prefill answer; levels 1 to 5 are answers to cascade queries and go
     * to the picker dialog.
     */
    @Override
    public void onGetExtendInfoSuccess(ExtendedWarrantyData extendWarrantyData, int level) {
        hideLoadingDialog();

        switch (level) {
            case 0:
                // Kept for level 1, which shows warranty names from this same answer without
                // another request.
                mExtendWarrantyData = extendWarrantyData;

                //初始化页面信息
                userPhone = extendWarrantyData.getClientPhone();
                userAddress = extendWarrantyData.getClientAddress();
                brand = extendWarrantyData.getProductLayer();
                productModel = extendWarrantyData.getProductCode();


                if (!TextUtils.isEmpty(userPhone)) {
                    etUserPhone.setText(userPhone);
                }
                // The address is shown through ClientUtils.getClearAddr; an empty address clears
                // the field.
                if (TextUtils.isEmpty(userAddress)) {
                    etAddress.setText("");
                } else {
                    //去掉省市县后地址信息
                    etAddress.setText(ClientUtils.getClearAddr(userAddress));
                }
                if (!TextUtils.isEmpty(brand)) {
                    etProductBrand.setText(brand);
                }
                if (!TextUtils.isEmpty(productModel)) {
                    // A model longer than 40 characters is cut to its first 40: a 45-character
                    // code keeps characters 0 to 39.
                    if (productModel.length() > 40) {
                        etProductModel.setText(productModel.substring(0, 40));
                    } else {
                        etProductModel.setText(productModel);
                    }
                }
                break;
            case 1:
                showExtendInfoDialog(extendWarrantyData, level);
                break;
            case 2:
                showExtendInfoDialog(extendWarrantyData, level);
                break;
            case 3:
                showExtendInfoDialog(extendWarrantyData, level);
                break;
            case 4:
                showExtendInfoDialog(extendWarrantyData, level);
                break;
            case 5:
                showExtendInfoDialog(extendWarrantyData, level);
                break;
        }
    }


    @Override
    public void showError(String errorMsg) {
        // Used for failed lookups, so the loading dialog opened before the query is closed.
        hideLoadingDialog();
        T.showFailed(ExtendWarrantyRegisterActivity.this, errorMsg);
    }

    @Override
    public void onSubmitSuccess(ExtendWarrantySubmit extendWarrantySubmit) {

        // Opens the payment screen with the order number, the amounts and the chosen service,
        // removes the compressed photos and closes the form.
        hideLoadingDialog();
        //页面跳转到支付页面
        showToast("延保注册成功！");
        try {
            Intent intent = new Intent(ExtendWarrantyRegisterActivity.this, PaymentOptionsActivity.class);
            intent.putExtra("serviceId", extendWarrantySubmit.getOrderNumber());
            intent.putExtra("serviceOrderType", "12");
            // Each amount goes through MathUtils.totalMoney. Any exception while building the
            // intent shows a failure toast, but the cleanup and finish below still run.
            intent.putExtra("ysAmount", MathUtils.totalMoney(extendWarrantySubmit.getYsAmount()));
            intent.putExtra("wbAmount", MathUtils.totalMoney(extendWarrantySubmit.getWbAmount()));
            intent.putExtra("grAmount", MathUtils.totalMoney(extendWarrantySubmit.getGrAmount()));
            intent.putExtra("ybAmount", MathUtils.totalMoney(extendWarrantySubmit.getYbAmount()));
            intent.putExtra("orderAmount", extendWarrantySubmit.getOrderAmount());
            intent.putExtra("serviceProduct", mAsEWData.getCompanyName() + getText(tvExtendName));

            intent.putExtra("clientName", getText(etUserPhone));
            intent.putExtra("startTime", extendWarrantySubmit.getRegisterTime());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            T.showLongFailed(ExtendWarrantyRegisterActivity.this, "支付数据获取失败！");
        }

        //压缩文件夹删除
        String compressPath = FileUtils.getPhotoZipDir(ExtendWarrantyRegisterActivity.this) + ".CusZipPhoto"
                + File.separator + "ExtendWarranty" + File.separator;

        // The compressed photos are no longer needed once the order exists; this is the same
        // folder onTakePhotoResult writes to.
        FileUtils.deletePath(compressPath);


        // The form closes whether or not the payment screen could be started.
        finish();


    }

    @Override
    public void onSubmitFailed(String errorMsg) {
        showToast(errorMsg);
        hideLoadingDialog();
    }

    @Override
    public void onCodeVerifySuccess(JsonCodeVerify jsonCodeVerify) {
        // Three outcomes: "Y" goes to the confirmation dialog, "N" shows the server's error text,
        // and anything else, a null response included, shows a generic retry message.
        hideLoadingDialog();
        if (jsonCodeVerify != null && !TextUtils.isEmpty(jsonCodeVerify.getResult()) && jsonCodeVerify.getResult().equals("Y")) {
            submitRegisterInfo();
        } else if (jsonCodeVerify != null && !TextUtils.isEmpty(jsonCodeVerify.getResult()) && jsonCodeVerify.getResult().equals("N")) {
            T.showLongFailed(ExtendWarrantyRegisterActivity.this, jsonCodeVerify.getErrorDesc());
        } else
            T.showLongFailed(ExtendWarrantyRegisterActivity.this, "延保注册码验证失败，请稍候再试！");
    }

    @Override
    public void onCodeVerifyFailed(String errorMsg) {
        // Falls back to a generic message when the error text is empty.
        hideLoadingDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(errorMsg);
        } else
            showToast("延保注册码验证失败，请稍候再试！");

    }


    /**
     * Supplies an empty onDismiss so anonymous listeners need to override only onOtherButtonClick.
     */
    abstract static class DefaultActionListener implements ActionSheet.ActionSheetListener {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }
    }

    /**
     * One photo slot: url is the current file path (temp, picked or compressed), and photoIv is
     * the ImageView found by the id given.
     */
    private class Image {
        /**
         * Written by the camera setup, by a gallery pick, by compression and by the cancel
         * rollback; submit reads it as the upload file.
         */
        public String url;
        final int imageResourceId;
        final ImageView photoIv;
        /**
         * Set to true only by onTakePhotoResult after a successful compression; validatePage reads
         * it.
         */
        boolean isAdded;

        Image(int imageResourceId) {
            this.imageResourceId = imageResourceId;
            // Uses the activity's findViewById, so a slot can only be built once the layout has
            // been set.
            photoIv = (ImageView) ExtendWarrantyRegisterActivity.this.findViewById(imageResourceId);
            isAdded = false;
        }
    }
}
