/*
 * Collects the result of a service task before payment: machine numbers, install card or install
 * mode, fault and fix codes, warranty flag, materials, a service provider price and up to four
 * photos. onStart builds the form once through init from the task passed in the intent; on the
 * E0002 path it first waits for the presenter to deliver an earlier submission through
 * onErrorTaskDetailUpdate. Child screens for scanning, material search, fault codes and the camera
 * report back through onActivityResult, which writes into the fields that the submit path reads.
 * Submitting runs verifySubmit, may wait for a service card or price lookup through the presenter,
 * and then startPaymentDetailActivity packs everything into TaskFinishParams and opens the payment
 * screen. The payment result either finishes this screen or locks it after a timeout.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.daimajia.swipe.SwipeLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteTypeListView;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.MaterialItem;
import com.mivaro.cus.mvp.data.model.ServiceCard;
import com.mivaro.cus.mvp.data.model.ServiceProviderPrice;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.TaskFinishFormControl_V4;
import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.data.model.dao.PhotoPath;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintainV4;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.ToolbarActivity;
import com.mivaro.cus.mvp.ui.faultmaintain.FaultMaintainActivity;
import com.mivaro.cus.mvp.ui.material.SearchMaterialActivity_V3;
import com.mivaro.cus.mvp.ui.photodisplay.PhotoDisplayActivity;
import com.mivaro.cus.mvp.ui.productspec.SearchProductSpecActivity_V3;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentDetailActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PriceListConverter;
import com.mivaro.cus.mvp.ui.wmanager.WManagerActivity;
import com.mivaro.cus.utils.BitmapUtils;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.MyUtils;
import com.mivaro.cus.utils.SDCardUtils;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;
import com.zbar.lib.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;

public class TaskFinishActivity_V3 extends ToolbarActivity implements TaskFinishContract.View {

    /**
     * Request code for adding a service provider price. onClick passes the literal 40 to
     * readyGoForResult, so the two values must stay equal for onActivityResult to show the
     * returned price.
     */
    public static final int REQUEST_CODE_ADD_SERVICE_PROVIDER_PRICE = 40;
    private static final int REQUEST_CODE_CAMERA_PERMISSIONS = 100;
    /**
     * Result code, not a request code, sent back by the payment screen. It shares the value 4 with
     * REQUEST_CODE_HOOK_SEQUENCE_NUMBER without a clash, because onActivityResult tests it only
     * together with REQUEST_CODE_PAYMENT_DETAIL.
     */
    public static final int RESULT_CODE_TIME_OUT = 4;

    /**
     * Codes for the barcode scans. Each result is written into its own text field from the
     * "scan_result" extra.
     */
    public static final int REQUEST_CODE_SCAN_INNER_NUM = 1;
    public static final int REQUEST_CODE_SCAN_OUTER_NUM = 2;
    public static final int REQUEST_CODE_SERVICE_CARD = 3;
    public static final int REQUEST_CODE_HOOK_SEQUENCE_NUMBER = 4;
    public static final int REQUEST_CODE_MATERIAL = 10;
    public static final int REQUEST_CODE_PAYMENT_DETAIL = 31;

    public static final int REQUEST_CODE_MATERIAL_W = 11;
    public static final int REQUEST_CODE_MAINTAIN_FAULT = 12;
    public static final int REQUEST_CODE_MAINTAIN_FIX = 13;
    public static final int REQUEST_CODE_GOODS_SPECIFICATION = 14;
    /**
     * Photo slots use codes 20 to 23, computed in onImageClick as 20 plus the slot index. For
     * example, the third slot (index 2) opens the camera with code 22, and takePhoto and
     * onActivityResult map that code back to mImages[2].
     */
    public static final int REQUEST_PHOTO_CODE_0 = 20;
    public static final int REQUEST_PHOTO_CODE_1 = 21;
    public static final int REQUEST_PHOTO_CODE_2 = 22;
    public static final int REQUEST_PHOTO_CODE_3 = 23;
    private SwipeDeleteTypeListView mMaterialsListView;
    private TaskMaterialAdapter_V3 mMaterialListAdapter;
    private TaskDetail_V3 mTaskDetail;
    private TaskDetail_V3 mErrorTaskDetail;
    private TaskFinishContract.Presenter mPresenter;

    @BindView(R.id.et_inner_machine_num)
    EditText mInnerMachineNum;
    @BindView(R.id.et_outer_machine_num)
    EditText mOuterMachineNum;
    @BindView(R.id.et_service_card)
    EditText mServiceCardEt;
    @BindView(R.id.tv_service_id)
    TextView mServiceId;
    @BindView(R.id.tv_buy_time)
    TextView mBuyTimeView;
    @BindView(R.id.tv_goods_specification_content)
    TextView mSpecificationTv;
    @BindView(R.id.tr_install_card)
    LinearLayout mInstallCardRow;
    @BindView(R.id.et_install_card)
    EditText mInstallCardText;
    @BindView(R.id.sp_install_card)
    Spinner mInstallCardSpinner;

    @BindView(R.id.et_hook_sequence_number)
    EditText mHookSequenceNumberEt;

    @BindView(R.id.swipe_service_provider)
    SwipeLayout mServiceProviderLayout;
    @BindView(R.id.tv_service_provider_detail)
    TextView mServiceProviderDetailTv;
    @BindView(R.id.tv_service_provider_price)
    TextView mServiceProviderPriceTv;
    @BindView(R.id.tv_service_provider_number)
    TextView mServiceProviderNumberTv;
    @BindView(R.id.btn_add_service_provider_price)
    Button mAddServiceProviderPriceBtn;

    @BindView(R.id.rb_install_mode_1)
    RadioButton mInstallModeBtn1;
    @BindView(R.id.rb_install_mode_2)
    RadioButton mInstallModeBtn2;

    @BindView(R.id.ll_hook_sequence_number)
    LinearLayout mHookSequenceNumberRow;
    @BindView(R.id.ll_install_mode)
    LinearLayout mInstallModeRow;

    @BindView(R.id.tv_fault_prompt_content)
    TextView mFaultPrompt;
    @BindView(R.id.tr_fault_prompt)
    LinearLayout mFaultPromptRow;

    @BindView(R.id.tv_fix_measure_content)
    TextView mFixMeasure;
    @BindView(R.id.tr_fix_measure)
    LinearLayout mFixMeasureRow;

    @BindView(R.id.et_remark)
    EditText mRemarkText;
    @BindView(R.id.ll_add_material)
    LinearLayout mAddMaterialLayout;
    @BindView(R.id.tv_add_material)
    TextView mAddMaterialtv;
    @BindView(R.id.ll_quality_assurance)
    LinearLayout mQualityAssuranceRow;
    @BindView(R.id.rb_quality_assurance_inner)
    RadioButton mQualityAssuranceInnerBtn;
    @BindView(R.id.rb_quality_assurance_out)
    RadioButton mQualityAssuranceOuterBtn;
    @BindView(R.id.rb_quality_assurance_extend)
    RadioButton mQualityAssuranceExtendBtn;
    @BindView(R.id.tv_no_service_charge)
    TextView mNoServiceChargeTv;
    @BindView(R.id.tv_take_photo_warn)
    TextView mTakePhotoWarnTv;

    /**
     * Prices from a scanned service card. onServiceCardSuccess sets them, and they are cleared
     * when no card is entered. They reach the payment screen only when the list is not empty.
     */
    private ArrayList<TaskMaterialFittingsPrice> mDiscountPrices;
    /**
     * Service prices from the fix-measure screen or from the price query. Every warranty radio
     * change resets them to null, so prices chosen under one warranty flag are not sent under
     * another.
     */
    private ArrayList<TaskMaterialFittingsPrice> mSnServicePrices;
    /**
     * One entry per photo slot, built in init after the views exist. Index i matches request code
     * REQUEST_PHOTO_CODE_0 + i.
     */
    private Image[] mImages;
    /**
     * 照片显示
     */
    @BindView(R.id.tv_photo_desc_1)
    TextView mPhotoDesc1Tv;
    @BindView(R.id.tv_photo_desc_2)
    TextView mPhotoDesc2Tv;
    @BindView(R.id.tv_photo_desc_3)
    TextView mPhotoDesc3Tv;
    @BindView(R.id.tv_photo_desc_4)
    TextView mPhotoDesc4Tv;
    @BindView(R.id.ll_photo_4)
    LinearLayout mPhotoLayout4;

    private List<Material> mMaterials;
    /**
     * mPhotoPath and mRequestCameraCode hold the pending shot across the permission request.
     * startCameraActivity takes no arguments and may run later, from onRequestPermissionsResult.
     */
    private int mRequestCameraCode;
    private String mInformationFlag;
    /**
     * Next item number for a new material, starting at "2000". init raises it past the numbers of
     * materials already on the task. Each material added in onActivityResult takes the current
     * value, and the value then advances through MathUtils.count.
     */
    private String mMaterialItemNo = "2000";

    private String mFaultCode;
    private String mFaultDesc;
    private String mFixCode;
    private String mFixDesc;
    private String mPhotoPath;
    private String mInstallCard;
    private String mInstallModeParam;
    private String mAttributeId;
    private String mAttributeDesc;
    private String mQualityAssuranceParam;
    private String mMaintainMark; //服务类型
    /**
     * Decides whether mServiceProviderPrice goes into the params. It becomes true only after a
     * price comes back from AddServiceProviderPriceActivity. It becomes false when the row is
     * deleted or when the employee id starts with "W".
     */
    private boolean isServiceProviderPriceEnabled = false;
    /**
     * Passed to the payment screen through setSnMaterialPriceEnabled. init turns it off for
     * warranty flag "0" or information flag "X". The warranty radios change it only when the
     * information flag is not "X".
     */
    private boolean isSnMaterialPriceEnabled = true;
    private String mCXHD = "";
    private String mPaymentMode;
    private String mLastDestoryStatus;
    private String mAmountPrice;
    private boolean isSignatureAdded = false;
    private ServiceProviderPrice mServiceProviderPrice;
    /**
     * Keeps onStart from loading twice. onStart runs again whenever a child activity or the camera
     * returns, and a second init would rebuild mMaterials, drop the materials added since, and add
     * another header and footer to the list.
     */
    private boolean isLoaded = false;
    private Boolean mHasWxcs = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task_finish_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        // The task detail arrives as a Parcelable under the key "detail". Most methods read it
        // without a null check, so the caller must supply it.
        mTaskDetail = getIntent().getParcelableExtra("detail");
        mLastDestoryStatus = "";
        // The presenter instance is not kept here; mPresenter is assigned only in setPresenter.
        // The calls in onStart, onClick and requestPrice depend on that assignment having
        // happened.
        new TaskFinishPresenter(this, AppRepository.getInstance());
    }

    @Override
    public void onStart() {
        super.onStart();
        // With status E0002 the form waits for getErrorTaskDetail to answer through
        // onErrorTaskDetailUpdate, which then calls init; otherwise init runs at once. isLoaded is
        // set in both cases, so the request is not repeated when onStart runs again.
        if (!isLoaded) {
            if ("E0002".equals(mLastDestoryStatus))
                mPresenter.getErrorTaskDetail(mTaskDetail.getServiceId());
            else
                init();
            isLoaded = true;
        }
    }


    /**
     * Builds the whole form once per screen. It sets up the list with its header and footer, the
     * photo slots, the existing materials and the rows for the maintain mark. On the E0002 path it
     * also loads values from mErrorTaskDetail and photo paths saved in the local database.
     */
    private void init() {
        mMaterialsListView = (SwipeDeleteTypeListView) findViewById(R.id.lv_materials);
        // Swiping a material row asks for confirmation. Only the positive button removes the entry
        // of mMaterials at the given position and refreshes the adapter; cancel leaves the list
        // unchanged.
        mMaterialsListView.setOnSwipeDelListener(new SwipeDeleteTypeListView.SwipeDelListener() {
            @Override
            public void del(final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TaskFinishActivity_V3.this);
                builder.setMessage(R.string.dialog_delete_alert);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mMaterials.remove(position);
                        mMaterialListAdapter.notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        });
        // Header and footer are added to the list before ButterKnife.bind because most bound
        // fields live inside them. ListView includes its header and footer views when the activity
        // searches for ids, so the bind can find those fields.
        View header = getLayoutInflater().inflate(R.layout.list_header_task_finish_v3, null, false);
        View footer = getLayoutInflater().inflate(R.layout.list_footer_task_finish_v3, null, false);
        mMaterialsListView.addHeaderView(header);
        mMaterialsListView.addFooterView(footer);
        ButterKnife.bind(this);

        // Image looks up its views with findViewById in its constructor, so the slots can only be
        // created once the header and footer are in place.
        mImages = new Image[]{
                new Image(R.id.iv_photo_1, R.id.iv_photo_delete_1),
                new Image(R.id.iv_photo_2, R.id.iv_photo_delete_2),
                new Image(R.id.iv_photo_3, R.id.iv_photo_delete_3),
                new Image(R.id.iv_photo_4, R.id.iv_photo_delete_4)
        };

        // On the E0002 path the warranty flag comes from the earlier submission; otherwise it
        // comes from the task. The flag then decides whether materials can be added, sets the
        // material price switch and picks which warranty radio is checked.
        if (!("E0002".equals(mLastDestoryStatus)))
            mQualityAssuranceParam = mTaskDetail.getQualityAssurance();
        else
            mQualityAssuranceParam = mErrorTaskDetail.getQualityAssurance();

        // The information flag always comes from mTaskDetail, even on the E0002 path. In the test
        // below && binds first, so "X" hides the add row whatever the warranty flag is, while an
        // empty warranty flag alone does not hide it.
        mInformationFlag = mTaskDetail.getInformationFlag();
        // 保修标识为2、3或信息标识为X时不能添加配件
        if (!TextUtils.isEmpty(mQualityAssuranceParam) && (mQualityAssuranceParam.equals("2") ||
                mQualityAssuranceParam.equals("3")) || "X".equals(mInformationFlag)) {
            mAddMaterialLayout.setVisibility(View.GONE);
        }

        if ("0".equals(mQualityAssuranceParam) || "X".equals(mInformationFlag)) {
            isSnMaterialPriceEnabled = false;
        }

        // Materials already on the task are copied into Material objects. Each one gets a
        // one-entry assurance list holding its own assurance value, and the next item number is
        // pushed past its item number.
        mMaterials = new ArrayList<>();
        //回显已有配件
        if ("E0002".equals(mLastDestoryStatus)) {
            List<MaterialItem> items = mErrorTaskDetail.getMaterLists();
            for (MaterialItem item : items) {
                Material material = new Material();
                material.setMaterType(item.getMaterType());
                material.setMaterCode(item.getMaterProduct());
                material.setMaterDesc(item.getMaterdesc());
                material.setBatch(item.getBatch());
                material.setMaterPrice(item.getMaterPrice());
                material.setDiscountMaterPrice(item.getDisPrice());
                material.setMaterNumber(item.getMaterNumber());
                material.setMaterAssurance(item.getMaterAssurance());
                material.setMaterItemNo(item.getItemNo());
                material.setUuid(item.getUuid());
                material.setPlant(item.getPlant());
                ArrayList<String> material_assurance = new ArrayList<>();
                material_assurance.add(item.getMaterAssurance());
                material.setAssuranceList(material_assurance);
                //维修结果录入页面回显配件不能编辑
                material.setEnable(false);
                //维修结果录入页面回显配件已经存在于服务端
                material.setExistInServer(true);
                material.setNeedToSubmit(true);
                mMaterials.add(material);

                // Both sides are parsed with Integer.valueOf, so item numbers must be decimal
                // integers. When an item's number is at least the current next number, the next
                // number is recomputed from that item's number and "10" through MathUtils.count,
                // so the running value follows the highest item seen so far.
                if (Integer.valueOf(mMaterialItemNo) <= Integer.valueOf(item.getItemNo())) {
                    mMaterialItemNo = MathUtils.count(material.getMaterItemNo(), "10", "+");
                }
            }
        } else {
            List<MaterialItem> items = mTaskDetail.getMaterLists();
            for (MaterialItem item : items) {
                Material material = new Material();
                material.setMaterType(item.getMaterType());
                material.setMaterCode(item.getMaterProduct());
                material.setMaterDesc(item.getMaterdesc());
                material.setBatch(item.getBatch());
                material.setMaterPrice(item.getMaterPrice());
                material.setDiscountMaterPrice(item.getDisPrice());
                material.setMaterNumber(item.getMaterNumber());
                material.setMaterAssurance(item.getMaterAssurance());
                material.setMaterItemNo(item.getItemNo());
                material.setUuid(item.getUuid());
                material.setPlant(item.getPlant());
                ArrayList<String> material_assurance = new ArrayList<>();
                material_assurance.add(item.getMaterAssurance());
                material.setAssuranceList(material_assurance);
                //维修结果录入页面回显配件不能编辑
                material.setEnable(false);
                //维修结果录入页面回显配件已经存在于服务端
                material.setExistInServer(true);
                material.setNeedToSubmit(true);
                mMaterials.add(material);

                if (Integer.valueOf(mMaterialItemNo) <= Integer.valueOf(item.getItemNo())) {
                    mMaterialItemNo = MathUtils.count(material.getMaterItemNo(), "10", "+");
                }
            }
        }

        // The adapter gets fromSys from the task and shares the mMaterials list. Later adds to and
        // removals from mMaterials appear after notifyDataSetChanged.
        mMaterialListAdapter = new TaskMaterialAdapter_V3(this, mTaskDetail.getFromSys());
        mMaterialListAdapter.setMaterials(mMaterials);
        mMaterialsListView.setAdapter(mMaterialListAdapter);
        mServiceId.setText(mTaskDetail.getServiceId());
        // With no purchase date the whole parent row is hidden rather than showing an empty value.
        if (!TextUtils.isEmpty(mTaskDetail.getGjrq())) {
            mBuyTimeView.setText(mTaskDetail.getGjrq());
        } else {
            ((View) mBuyTimeView.getParent()).setVisibility(View.GONE);
        }
        if (!"E0002".equals(mLastDestoryStatus)) {
            if (!TextUtils.isEmpty(mTaskDetail.getCommodityDesc())) {
                mSpecificationTv.setText(mTaskDetail.getCommodityDesc());
            }
        } else {
            if (!TextUtils.isEmpty(mErrorTaskDetail.getServiceOrderType())) {
                mSpecificationTv.setText(mErrorTaskDetail.getServiceOrderType());
            }
        }
        // mMaintainMark picks the form variant: "1" for install card, "2" for install mode, and
        // "4" for fault and fix with a warranty choice. Any other value shows none of these rows.
        // verifySubmit and startPaymentDetailActivity switch on the same values.
        mMaintainMark = mTaskDetail.getMaintainMark();
        switch (mMaintainMark) {
            case "1":
                mInstallCardRow.setVisibility(View.VISIBLE);
                // For this product layer the install card is chosen from a spinner instead of
                // being typed. The listener maps positions 1 and 2 to "1" and "2". Position 0, any
                // other position and no selection all give an empty string, which verifySubmit
                // rejects.
                if ("000130743".equals(mTaskDetail.getProductLayer())) {
                    mInstallCardText.setVisibility(View.GONE);
                    mInstallCardSpinner.setVisibility(View.VISIBLE);
                    mInstallCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0:
                                    mInstallCard = "";
                                    break;
                                case 1:
                                    mInstallCard = "1";
                                    break;
                                case 2:
                                    mInstallCard = "2";
                                    break;
                                default:
                                    mInstallCard = "";
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            mInstallCard = "";
                        }
                    });
                }
                break;
            case "2":
                mInstallModeRow.setVisibility(View.VISIBLE);
                // ButterKnife is bound by this point, so checking mode 1 fires onCheckedChanged.
                // That handler sets mInstallModeParam to "1" and, for product layer 000031659,
                // shows the hook sequence row.
                mInstallModeBtn1.setChecked(true);
                break;
            case "4":
                mFaultPromptRow.setVisibility(View.VISIBLE);
                mFixMeasureRow.setVisibility(View.VISIBLE);
                // Checking a warranty radio here fires onRadioButtonClicked. For flag "0" the
                // inner button sets mQualityAssuranceParam to "0", clears mSnServicePrices and
                // shows the three-photo labels. Flag "1" also locks the inner and outer buttons
                // against clicks. Flag "2" shows the extend button and the photo warning.
                if ("0".equals(mQualityAssuranceParam)) {
                    mQualityAssuranceRow.setVisibility(View.VISIBLE);
                    mQualityAssuranceInnerBtn.setChecked(true);
                }
                if ("1".equals(mQualityAssuranceParam)) {
                    mQualityAssuranceRow.setVisibility(View.VISIBLE);
                    mQualityAssuranceOuterBtn.setChecked(true);
                    mQualityAssuranceInnerBtn.setClickable(false);
                    mQualityAssuranceOuterBtn.setClickable(false);
                }
                if ("2".equals(mQualityAssuranceParam)) {
                    mQualityAssuranceRow.setVisibility(View.VISIBLE);
                    mQualityAssuranceExtendBtn.setVisibility(View.VISIBLE);
                    mQualityAssuranceExtendBtn.setChecked(true);
                    mTakePhotoWarnTv.setVisibility(View.VISIBLE);
                }
                break;
        }


        // The no-service-charge notice depends on the task's customer flag being "X". The same
        // flag lets startPaymentDetailActivity skip the machine number requirement for warranty
        // flag "0".
        if ("X".equals(mTaskDetail.getZzcustomerh()))
            mNoServiceChargeTv.setVisibility(View.VISIBLE);

        // Employees whose id starts with "W" cannot add a service provider price: the add button
        // is hidden and the flag stays false.
        String employeeId = SpCoookieUtils.getEmployeeId(this);
        if (!TextUtils.isEmpty(employeeId) && employeeId.startsWith("W")) {
            mAddServiceProviderPriceBtn.setVisibility(View.GONE);
            isServiceProviderPriceEnabled = false;
        }

        // Refills the form from the earlier submission and then locks material adds, swipes and
        // the warranty radios. This way the resubmitted data keeps the materials and warranty
        // already sent.
        if ("E0002".equals(mLastDestoryStatus)) {
            mInnerMachineNum.setText(mErrorTaskDetail.getInnerNO());
            mOuterMachineNum.setText(mErrorTaskDetail.getOuterNO());
            mServiceCardEt.setText(mErrorTaskDetail.getServiceCard());

            // The earlier install card number is read from the service order type of the error
            // detail. For the spinner layer, "1" selects position 0 and any other value selects
            // position 1.
            mInstallCard = mErrorTaskDetail.getServiceOrderType();
            if ("000130743".equals(mTaskDetail.getProductLayer())) {
                if ("1".equals(mInstallCard)) {
                    mInstallCardSpinner.setSelection(0);
                } else {
                    mInstallCardSpinner.setSelection(1);
                }
            } else {
                mInstallCardText.setText(mInstallCard);
            }
            mRemarkText.setText(mErrorTaskDetail.getReasonRemark());
            mFaultCode = mErrorTaskDetail.getFaultCode();
            mFaultDesc = mErrorTaskDetail.getFaultDesc();
            mFixCode = mErrorTaskDetail.getMaintenCode();
            mFixDesc = mErrorTaskDetail.getMaintenDesc();
            mFaultPrompt.setText(mFaultDesc);
            mFixMeasure.setText(mFixDesc);
            //不能再添加配件或修改保修标识
            mAddMaterialtv.setEnabled(false);
            mMaterialsListView.setIsSwipeEnable(false);
            mQualityAssuranceInnerBtn.setEnabled(false);
            mQualityAssuranceOuterBtn.setEnabled(false);
            mQualityAssuranceExtendBtn.setEnabled(false);

            mPaymentMode = mErrorTaskDetail.getPayment();
            mAmountPrice = mErrorTaskDetail.getAmount();
            mInstallModeParam = mErrorTaskDetail.getInstallType();
            // equals is called on mMaintainMark, so it must not be null here. For mode "1" and
            // product layer 000031659, a saved hook sequence number is also restored.
            if (mMaintainMark.equals("2") && !TextUtils.isEmpty(mInstallModeParam)) {
                if (mInstallModeParam.equals("1")) {
                    mInstallModeBtn1.setChecked(true);
                    if ("000031659".equals(mTaskDetail.getProductLayer()) && !TextUtils.isEmpty(mErrorTaskDetail.getHookSequenceNumber()))
                        mHookSequenceNumberEt.setText(mErrorTaskDetail.getHookSequenceNumber());
                } else if (mInstallModeParam.equals("2")) {
                    mInstallModeBtn2.setChecked(true);
                }
            }

            // Photos taken for this service id are looked up in the local database. The first
            // matching PhotoPath fills the four slot paths, and restoreImages shows the ones whose
            // files still exist. A DbException is only printed, which leaves the slots empty.
            DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
            PhotoPath photoPath = null;
            try {
                photoPath = dbUtils.findFirst(Selector.from(PhotoPath.class).where("serviceId", "=", mTaskDetail.getServiceId()));
                if (photoPath != null) {
                    mImages[0].url = photoPath.getPhotoPath1();
                    mImages[1].url = photoPath.getPhotoPath2();
                    mImages[2].url = photoPath.getPhotoPath3();
                    mImages[3].url = photoPath.getPhotoPath4();
                    restoreImages();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only slots whose file exists on disk are shown and marked added. A path to a deleted file
     * stays in url but is not sent, because startPaymentDetailActivity uses a path only when
     * isAdded is set.
     */
    private void restoreImages() {
        for (Image image : mImages) {
            File out = new File(image.url);
            if (out.exists()) {
                Uri uri = Uri.fromFile(out);
                image.photoIv.setImageURI(uri);
                image.isAdded = true;
                image.deleteIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }

    /**
     * Receives the earlier submission from the presenter and only then builds the form, since init
     * reads mErrorTaskDetail on the E0002 path.
     */
    public void onErrorTaskDetailUpdate(TaskDetail_V3 taskDetail) {
        mErrorTaskDetail = taskDetail;
        init();
    }

    /**
     * The presenter answers getErrorTaskDetail with the V4 detail. This screen never asks for it:
     * mLastDestoryStatus starts empty, so onStart always runs init at once.
     */
    @Override
    public void onErrorTaskDetailUpdate(TaskDetail_V4 taskDetail) {
    }

    /**
     * cardType is not read. The card's price list is converted to task prices and its CXHD value
     * is kept, then submission continues with requestPrice.
     */
    @Override
    public void onServiceCardSuccess(ServiceCard serviceCard, int cardType) {
        mDiscountPrices = PriceListConverter.toTaskPrices(serviceCard.getPriceList());
        mCXHD = serviceCard.getCxhd();
        requestPrice();
    }

    /**
     * A failed card lookup stops the submission with a toast and the payment screen is not opened,
     * so the user can correct the card and submit again.
     */
    @Override
    public void onServiceCardFail(String message, int cardType) {
        showError(message);
    }

    /**
     * Answer to queryServicePriceNoYanBao from requestPrice. It stores the converted prices and
     * goes straight on to the payment screen.
     */
    @Override
    public void onServicePriceNoYanBaoResult(ArrayList<PriceListBean> prices) {
        mSnServicePrices = PriceListConverter.toTaskPrices(prices);
        startPaymentDetailActivity();
    }

    /**
     * Stores the prices but does not open the payment screen. The submit path of this screen sends
     * only the no-YanBao query.
     */
    @Override
    public void onServicePriceYanBaoResult(ArrayList<PriceListBean> prices) {
        mSnServicePrices = PriceListConverter.toTaskPrices(prices);
    }

    // This screen asks for no form rules, task detail, photo rules, code searches or machine
    // number checks, so these answers of the contract never come.
    @Override
    public void onFormControlSuccess(TaskFinishFormControl_V4 formControl) {
    }

    @Override
    public void onFormControlFail(String message) {
    }

    @Override
    public void getTaskDetailBack(int index, TaskDetail_V4 taskDetail) {
    }

    @Override
    public void photoRulesSuccess(PhotoRulesResponse rulesResponse) {
    }

    @Override
    public void onFaultSearchResult(JsonFaultMaintain result) {
    }

    @Override
    public void onMaintainSearchResult(JsonFaultMaintainV4 result) {
    }

    @Override
    public void onCheckInnerSuccess(int type, boolean isSubmitBtn) {
    }

    @Override
    public void setPresenter(TaskFinishContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Tracks the install mode. For product layer 000031659 only, the hook sequence row is shown
     * for mode "1" and hidden for mode "2", which matches the checks in verifySubmit and
     * startPaymentDetailActivity. Unchecked events are ignored, so the value always follows the
     * newly checked button.
     */
    @OnCheckedChanged({R.id.rb_install_mode_1, R.id.rb_install_mode_2})
    public void onCheckedChanged(RadioButton radioButton, boolean checked) {
        if (checked) {
            switch (radioButton.getId()) {
                case R.id.rb_install_mode_1:
                    mInstallModeParam = "1";
                    if ("000031659".equals(mTaskDetail.getProductLayer())) {
                        mHookSequenceNumberRow.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_install_mode_2:
                    mInstallModeParam = "2";
                    if ("000031659".equals(mTaskDetail.getProductLayer())) {
                        mHookSequenceNumberRow.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Each checked warranty button sets mQualityAssuranceParam to "0", "1" or "2", switches the
     * material price flag unless the information flag is "X", swaps the photo labels and clears
     * mSnServicePrices. Example: with an empty information flag, choosing extend gives "2", sets
     * the price flag to false, and shows four photo labels and the warning.
     */
    @OnCheckedChanged({R.id.rb_quality_assurance_inner, R.id.rb_quality_assurance_out, R.id.rb_quality_assurance_extend})
    public void onRadioButtonClicked(RadioButton radioButton, boolean checked) {
        switch (radioButton.getId()) {
            case R.id.rb_quality_assurance_inner:
                if (checked) {
                    mQualityAssuranceParam = "0";
                    if (!"X".equals(mInformationFlag))
                        isSnMaterialPriceEnabled = false;
                    mTakePhotoWarnTv.setVisibility(View.GONE);
                    showImageOptions(false);
                    mSnServicePrices = null;
                }
                break;
            case R.id.rb_quality_assurance_out:
                if (checked) {
                    mQualityAssuranceParam = "1";
                    if (!"X".equals(mInformationFlag))
                        isSnMaterialPriceEnabled = true;
                    mTakePhotoWarnTv.setVisibility(View.GONE);
                    showImageOptions(false);
                    mSnServicePrices = null;
                }
                break;
            case R.id.rb_quality_assurance_extend:
                if (checked) {
                    mQualityAssuranceParam = "2";
                    if (!"X".equals(mInformationFlag))
                        isSnMaterialPriceEnabled = false;
                    showImageOptions(true);
                    mTakePhotoWarnTv.setVisibility(View.VISIBLE);
                    mSnServicePrices = null;
                }
                break;
        }
    }

    /**
     * Only relabels the photo slots; photos already taken keep their paths. Hiding the fourth slot
     * does not clear mImages[3], so a fourth photo taken under extend warranty is still sent while
     * its isAdded is true.
     */
    private void showImageOptions(boolean isExtend) {
        if (!isExtend) {
            mPhotoDesc1Tv.setText("保卡照片");
            mPhotoDesc2Tv.setText("条码或铭牌");
            mPhotoDesc3Tv.setText("机器调试图片");
            mPhotoLayout4.setVisibility(View.GONE);
        } else {
            mPhotoDesc1Tv.setText("延保凭证");
            mPhotoDesc2Tv.setText("机器条码");
            mPhotoDesc3Tv.setText("新件照片");
            mPhotoLayout4.setVisibility(View.VISIBLE);
            mPhotoDesc4Tv.setText("旧件照片");
        }
    }

    /**
     * Click handler for views wired to it from the layout. Photo slots, deletes, scans, searches
     * and submit each map to one action, chosen by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo_1:
                onImageClick(mImages[0], 0);
                break;
            case R.id.iv_photo_2:
                onImageClick(mImages[1], 1);
                break;
            case R.id.iv_photo_3:
                onImageClick(mImages[2], 2);
                break;
            case R.id.iv_photo_4:
                onImageClick(mImages[3], 3);
                break;
            case R.id.bt_finish_destroy_order:
                // With a service card entered, submission continues asynchronously.
                // queryServiceCard answers in onServiceCardSuccess, which stores discount prices
                // and mCXHD and then calls requestPrice, the same step the no-card path takes at
                // once.
                if (verifySubmit()) {
                    String card = mServiceCardEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(card))
                        mPresenter.queryServiceCard(card, mTaskDetail.getBookDate(), mTaskDetail.getServiceId(), 0);
                    else {
                        mDiscountPrices = null;
                        mCXHD = "";
                        requestPrice();
                    }
                }
                break;
            // Removing the provider price hides the row and clears the flag. mServiceProviderPrice
            // is kept but not sent, because startPaymentDetailActivity adds it only when the flag
            // is true.
            case R.id.iv_delete_service_provider:
                mServiceProviderLayout.setVisibility(View.GONE);
                mAddServiceProviderPriceBtn.setVisibility(View.VISIBLE);
                isServiceProviderPriceEnabled = false;
                break;
            case R.id.btn_add_service_provider_price:
                readyGoForResult(AddServiceProviderPriceActivity.class, 40);
                break;
            case R.id.iv_photo_delete_1:
                onDeleteClick(mImages[0]);
                break;
            case R.id.iv_photo_delete_2:
                onDeleteClick(mImages[1]);
                break;
            case R.id.iv_photo_delete_3:
                onDeleteClick(mImages[2]);
                break;
            case R.id.iv_photo_delete_4:
                onDeleteClick(mImages[3]);
                break;
            // Every scan opens CaptureActivity with a rotation extra of 1. The scans differ only
            // in request code, which onActivityResult uses to pick the target field.
            case R.id.iv_inner_machine_get:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("rotation", 1);
                startActivityForResult(intent, REQUEST_CODE_SCAN_INNER_NUM);
                break;
            case R.id.iv_outer_machine_get:
                intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("rotation", 1);
                startActivityForResult(intent, REQUEST_CODE_SCAN_OUTER_NUM);
                break;
            case R.id.iv_service_card_get:
                intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("rotation", 1);
                startActivityForResult(intent, REQUEST_CODE_SERVICE_CARD);
                break;
            case R.id.iv_hook_sequence_number:
                intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("rotation", 1);
                startActivityForResult(intent, REQUEST_CODE_HOOK_SEQUENCE_NUMBER);
                break;
            case R.id.tv_goods_specification_content:
                intent = new Intent(this, SearchProductSpecActivity_V3.class);
                intent.putExtra("productgroup", mTaskDetail.getProductgroup());
                startActivityForResult(intent, REQUEST_CODE_GOODS_SPECIFICATION);
                break;
            case R.id.tv_fault_prompt_content:
                intent = new Intent(this, FaultMaintainActivity.class);
                intent.putExtra("kind", "GZYY");
                startActivityForResult(intent, REQUEST_CODE_MAINTAIN_FAULT);
                break;
            case R.id.tv_fix_measure_content:
                intent = new Intent(this, FaultMaintainActivity.class);
                // The fix-measure search also receives the task and the current warranty flag. Its
                // answer can carry snServicePriceList, which onActivityResult stores in
                // mSnServicePrices.
                intent.putExtra("kind","WXCS");
                intent.putExtra("taskDetail", mTaskDetail);
                intent.putExtra("zbbs", mQualityAssuranceParam);
                startActivityForResult(intent, REQUEST_CODE_MAINTAIN_FIX);
                break;
            case R.id.tv_add_material:
                showAddMaterialDialog();
                break;
        }
    }

    /**
     * An empty slot opens the camera with request code 20 plus the slot order; a slot that already
     * holds a photo opens the viewer instead.
     */
    public void onImageClick(Image image, int order) {
        if (!image.isAdded)
            takePhoto(image.url, order + REQUEST_PHOTO_CODE_0);
        else
            displayPhoto(image.url);
    }

    /**
     * A slot keeps its path once assigned, so retaking after a delete overwrites the same file.
     * Only an empty path gets a new name, built from the album folder, "Photo_" and the current
     * milliseconds. A code outside 20 to 23 leaves the slots unchanged but still starts the camera
     * with mPhotoPath.
     */
    protected void takePhoto(String path, int requestCode) {
        if (TextUtils.isEmpty(path)) {
            path = SDCardUtils.getAlbumStorageDir("Photo") + String.format(Locale.CHINA, "/Photo_%d.jpg", System.currentTimeMillis());
            switch (requestCode) {
                case REQUEST_PHOTO_CODE_0:
                    mImages[0].url = path;
                    break;
                case REQUEST_PHOTO_CODE_1:
                    mImages[1].url = path;
                    break;
                case REQUEST_PHOTO_CODE_2:
                    mImages[2].url = path;
                    break;
                case REQUEST_PHOTO_CODE_3:
                    mImages[3].url = path;
                    break;
            }
        }
        mPhotoPath = path;
        mRequestCameraCode = requestCode;

        // Without camera permission the shot is deferred. The permission request goes out, and
        // onRequestPermissionsResult starts the camera once it is granted, using the saved path
        // and code.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            getPermissionToCamera();
        } else {
            startCameraActivity();
        }

    }

    /**
     * Passes a file Uri as EXTRA_OUTPUT so the camera writes the full image to mPhotoPath. The
     * result intent is not read; onTakePhotoResult works from the slot's url instead.
     */
    private void startCameraActivity() {
        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File out = new File(mPhotoPath);
        Uri uri = Uri.fromFile(out);
        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intentPhoto.putExtra("orientation", 180);
        startActivityForResult(intentPhoto, mRequestCameraCode);
    }

    /**
     * Shows a hint first when the system says a rationale should be shown. In either case it then
     * requests the permission with code 100.
     */
    public void getPermissionToCamera() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //如果没有授予该权限，就去提示用户请求
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                T.showShort(this, "请允许使用相机！");
            }
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSIONS);
        }
    }

    /**
     * Only a single granted result starts the camera. A denial shows a settings hint when a
     * rationale may still be shown, and a refusal notice otherwise. Other request codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSIONS) {
            //1 请求成功
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //2 获取到了权限，作相应处理
                startCameraActivity();
            } else {
                //3 没有获取到权限，做出相应提示
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if (showRationale) {
                    Toast.makeText(this, "请在设置中打开相机访问权限！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "访问相机被拒绝！", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void displayPhoto(String path) {
        Intent intent = new Intent(this, PhotoDisplayActivity.class);
        intent.putExtra("photo_path", path);
        startActivity(intent);
    }

    /**
     * Resets the slot to the camera placeholder and hides the delete icon. url is kept, so the
     * next tap on this slot retakes into the same file.
     */
    public void onDeleteClick(Image image) {
        image.photoIv.setImageResource(R.drawable.work_bg_camera);
        image.isAdded = false;
        image.deleteIv.setVisibility(View.GONE);
    }

    /**
     * The list of sources depends on the task's service order type. The first group lets the user
     * pick and passes the chosen index on. The second group always passes 1, so it always opens
     * the material search. Any other type shows the dialog without a list.
     */
    private void showAddMaterialDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String serviceOrderType = mTaskDetail.getServiceOrderType();
        if (serviceOrderType.equals("ZS06") || serviceOrderType.equals("ZS07") || serviceOrderType.equals("ZS08") ||
                serviceOrderType.equals("ZS11") || serviceOrderType.equals("ZS12") || serviceOrderType.equals("ZGS6") || serviceOrderType.equals("ZGS8")) {
            builder.setItems(R.array.material_apply_types, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startSearchMaterialActivity(which);
                }
            });
        } else if (serviceOrderType.equals("ZS01") || serviceOrderType.equals("ZS02") || serviceOrderType.equals("ZS03") ||
                serviceOrderType.equals("ZS04") || serviceOrderType.equals("ZGS5")) {
            builder.setItems(R.array.material_apply_types_2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startSearchMaterialActivity(1);
                }
            });
        }
        builder.show();
    }

    /**
     * Source 0 opens WManagerActivity with request 11, which answers with
     * WManagerActivity.RESULT_CODE_MATERIAL. Any other value opens SearchMaterialActivity_V3 with
     * request 10, which answers with RESULT_OK. Both screens get the current item number and
     * warranty flag, so the new line matches this form.
     */
    protected void startSearchMaterialActivity(int which) {
        Intent intent = new Intent();
        intent.putExtra("serviceId", mTaskDetail.getServiceId());
        intent.putExtra("serviceOrderType", mTaskDetail.getServiceOrderType());
        intent.putExtra("qualityAssurance", mQualityAssuranceParam);
        intent.putExtra("serviceOrg", mTaskDetail.getServiceOrg());
        intent.putExtra("saleOrg", mTaskDetail.getSaleOrg());
        intent.putExtra("channel", mTaskDetail.getChannel());
        intent.putExtra("productLayer", mTaskDetail.getProductLayer());
        intent.putExtra("bookDate", mTaskDetail.getBookDate());
        if (which == 0) {
            intent.setClass(this, WManagerActivity.class);
            intent.putExtra("itemNumber", mMaterialItemNo);
            intent.putExtra("WManageActivityType", "Jump");
            intent.putExtra("zbbs", mQualityAssuranceParam);
            intent.putExtra("fromSys",mTaskDetail.getFromSys());
            startActivityForResult(intent, REQUEST_CODE_MATERIAL_W);
        } else {
            intent.setClass(this, SearchMaterialActivity_V3.class);
            intent.putExtra("isFromTaskFinish", true);
            intent.putExtra("taskDetail", mTaskDetail);
            intent.putExtra("itemNumber", mMaterialItemNo);
            intent.putExtra("zbbs", mQualityAssuranceParam);
            startActivityForResult(intent, REQUEST_CODE_MATERIAL);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the required field for the
     * maintain mark, the hook sequence number, emoji in the remark, then the in-warranty material
     * limit. Machine numbers are checked later, in startPaymentDetailActivity.
     */
    private boolean verifySubmit() {
        switch (mMaintainMark) {
            case "1":
                if ("000130743".equals(mTaskDetail.getProductLayer())) {
                    if (TextUtils.isEmpty(mInstallCard)) {
                        T.showShort(this, "请选择安装卡号！");
                        return false;
                    }
                } else {
                    // For typed cards the text is read into mInstallCard here, so the value that
                    // startPaymentDetailActivity sends is the same one that was checked.
                    mInstallCard = mInstallCardText.getText().toString();
                    if (TextUtils.isEmpty(mInstallCard)) {
                        T.showShort(this, R.string.error_required_install_number);
                        return false;
                    }
                }
                break;
            case "2":
                if (TextUtils.isEmpty(mInstallModeParam)) {
                    T.showShort(this, "请先选择安装方式！");
                    return false;
                }
                break;
            case "4":
                if (TextUtils.isEmpty(mFaultCode) || TextUtils.isEmpty(mFixCode)) {
                    T.showShort(this, getString(R.string.error_required_fault));
                    return false;
                }
                break;
        }
        // This check runs for every maintain mark. mInstallModeParam can only be "1" after the
        // install mode radios or the E0002 refill have set it.
        if ("000031659".equals(mTaskDetail.getProductLayer())) {
            if ("1".equals(mInstallModeParam) && TextUtils.isEmpty(mHookSequenceNumberEt.getText().toString())) {
                T.showShort(this, "请输入挂架序列号！");
                return false;
            }
        }

        String reasonRemark = mRemarkText.getText().toString();
        if (!TextUtils.isEmpty(reasonRemark) && MyUtils.containsEmoji(reasonRemark)) {
            T.showShort(this, "备注中不能含有特殊符号！");
            return false;
        }

        // Counts materials of type Z011 with assurance "01" against the task quantity. Example:
        // with quantity "2" and three such materials, the third raises the count to 3, which is
        // above 2, so submission stops. An empty quantity, or one of zero or less, skips the
        // limit; otherwise the trimmed quantity must parse with Double.valueOf.
        if (mMaterials.size() > 0 && !TextUtils.isEmpty(mTaskDetail.getQuantity())) {
            //限制最多添加多少个保内配件
            double innerMaterialSize = 0;
            double quantity = Double.valueOf(mTaskDetail.getQuantity().trim());
            if (quantity > 0) {
                for (Material material : mMaterials) {
                    if ("Z011".equals(material.getMaterType()) && "01".equals(material.getMaterAssurance())) {
                        innerMaterialSize++;
                        if (innerMaterialSize > quantity) {
                            T.showShort(this, "服务订单最多添加" + quantity + "种保内配件!");
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * The payment screen opens directly when fromSys is empty or SAP. It also opens directly for
     * mark "4" or a task warranty flag other than "1". Only a task that is neither empty nor SAP,
     * with a mark other than "4" and task warranty "1", first queries service prices and continues
     * in onServicePriceNoYanBaoResult. The branch reads the task's own warranty flag, while the
     * query sends mQualityAssuranceParam and the first three characters of the city code.
     */
    private void requestPrice() {
        if ("".equals(mTaskDetail.getFromSys()) || "SAP".equalsIgnoreCase(mTaskDetail.getFromSys())) {
            startPaymentDetailActivity();
        } else {
            if ("4".equals(mTaskDetail.getMaintainMark()) || !"1".equals(mTaskDetail.getQualityAssurance())) {
                startPaymentDetailActivity();
            } else {
                //保外任务查询服务价格
                mPresenter.queryServicePriceNoYanBao(
                        mTaskDetail.getServiceId(),
                        "1000",
                        mTaskDetail.getServiceProductCode(),
                        mTaskDetail.getServiceOrderType(),
                        mTaskDetail.getServiceOrg(),
                        mTaskDetail.getProductLayer(),
                        mFixCode,
                        mQualityAssuranceParam,
                        "",
                        mTaskDetail.getBookDate(),
                        mTaskDetail.getMaintainMark(),
                        mTaskDetail.getCommodityNature(),
                        mTaskDetail.getInterZone(),
                        "",
                        TextUtils.substring(mTaskDetail.getCityCode(), 0, 3)
                );
            }
        }
    }

    /**
     * Last gate before payment. When the customer flag is not "X" and warranty is "0", at least
     * one machine number is required, and any number entered must be letters and digits only. The
     * method then copies the form state into TaskFinishParams and opens PaymentDetailActivity with
     * request 31.
     */
    protected void startPaymentDetailActivity() {
        TaskFinishParams params;
        String innerMachineNum = mInnerMachineNum.getText().toString();
        String outerMachineNum = mOuterMachineNum.getText().toString();
        if (!"X".equals(mTaskDetail.getZzcustomerh())) {
            switch (mQualityAssuranceParam) {
                case "0":
                    if (TextUtils.isEmpty(innerMachineNum) && TextUtils.isEmpty(outerMachineNum)) {
                        T.showShort(this, "保内单必须输入内机号或者外机号");
                        return;
                    }
                    break;
                case "1":
                    break;
            }
        }
        // The pattern ^[A-Za-z0-9]+$ rejects spaces and punctuation. For example, "AB12" passes,
        // while "AB-12" shows the inner number toast and nothing is sent.
        if (!TextUtils.isEmpty(innerMachineNum) && !innerMachineNum.matches("^[A-Za-z0-9]+$")) {
            T.showShort(this, "内机号只能有字母和数字");
        } else if (!TextUtils.isEmpty(outerMachineNum) && !outerMachineNum.matches("^[A-Za-z0-9]+$")) {
            T.showShort(this, "外机号只能有字母和数字");
        } else {

            params = new TaskFinishParams();
            params.setJkxz(mTaskDetail.getJkxz());
            params.setServiceId(mTaskDetail.getServiceId());
            params.setFromSys(mTaskDetail.getFromSys());
            // The destroy status sent is always "E0002". mLastDestoryStatus is added only when it
            // is also "E0002".
            params.setDestoryStatus("E0002");
            params.setMaintainMark(mMaintainMark);
            params.setInnerNO(innerMachineNum);
            params.setOuterNO(outerMachineNum);

            if (!TextUtils.isEmpty(mAttributeId))
                params.setCommodityNature(mAttributeId);
            if (!TextUtils.isEmpty(mAttributeDesc))
                params.setCommodityDesc(mAttributeDesc);

            params.setServiceCard(mServiceCardEt.getText().toString());
            String remark = mRemarkText.getText().toString();
            if (!TextUtils.isEmpty(remark))
                params.setReasonRemark(remark);
            params.setQualityAssurance(mQualityAssuranceParam);

            switch (mMaintainMark) {
                case "1":
                    params.setInstallNO(mInstallCard);
                    break;
                case "2":
                    params.setInstallType(mInstallModeParam);
                    if ("1".equals(mInstallModeParam) && "000031659".equals(mTaskDetail.getProductLayer()))
                        params.setHookSequenceNumber(mHookSequenceNumberEt.getText().toString());
                    break;
                case "4":
                    params.setFaultCode(mFaultCode);
                    params.setFaultDesc(mFaultDesc);
                    params.setMaintenCode(mFixCode);
                    params.setMaintenDesc(mFixDesc);
                    break;
            }

            // Optional values are set only when present. Materials, service prices and card prices
            // go in when their lists are not empty. The provider price goes in only while its flag
            // is true, and each photo only when its slot is marked added.
            params.setSnMaterialPriceEnabled(isSnMaterialPriceEnabled);
            if (!CollectionUtils.isEmpty(mMaterials))
                params.setMaterials(mMaterials);
            if (!CollectionUtils.isEmpty(mSnServicePrices))
                params.setSnServicePrices(PriceListConverter.toPriceBeans(mSnServicePrices));
            if (!CollectionUtils.isEmpty(mDiscountPrices))
                params.setDiscountPrices(PriceListConverter.toPriceBeans(mDiscountPrices));
            params.setCxhd(mCXHD);

            params.setServiceProviderPriceEnabled(isServiceProviderPriceEnabled);
            if (isServiceProviderPriceEnabled)
                params.setServiceProviderPrice(mServiceProviderPrice);

            if (mImages[0].isAdded)
                params.setAssBillDestorys1(mImages[0].url);
            if (mImages[1].isAdded)
                params.setAssBillDestorys2(mImages[1].url);
            if (mImages[2].isAdded)
                params.setAssBillDestorys3(mImages[2].url);
            if (mImages[3].isAdded)
                params.setAssBillDestorys4(mImages[3].url);
            if ("E0002".equals(mLastDestoryStatus)) {
                params.setLastDestoryStatus(mLastDestoryStatus);
            }

            String longitude;
            String latitude;
            // On the E0002 path the location comes from the earlier submission; otherwise it comes
            // from the stored preferences, with "0" as the fallback for each coordinate.
            if ("E0002".equals(mLastDestoryStatus) && mErrorTaskDetail != null) {
                longitude = mErrorTaskDetail.getLongitude();
                latitude = mErrorTaskDetail.getLatitude();

            } else {
                longitude = (String) SPUtils.get(this, "longitude", "0");
                latitude = (String) SPUtils.get(this, "latitude", "0");
            }
            params.setLatitude(latitude);
            params.setLongitude(longitude);
            params.setServiceProduct(mTaskDetail.getServiceProduct());
            params.setServiceProductCode(mTaskDetail.getServiceProductCode());
            params.setProductDesc(mTaskDetail.getProductDesc());
            params.setProductLayer(mTaskDetail.getProductLayer());
            params.setBp(mTaskDetail.getBp());
            params.setSaleOrg(mTaskDetail.getSaleOrg());
            if (!TextUtils.isEmpty(mPaymentMode)) {
                params.setPaymentMode(mPaymentMode);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("taskDetail", params);
            readyGoForResult(PaymentDetailActivity.class, REQUEST_CODE_PAYMENT_DETAIL, bundle);

        }
    }

    /**
     * Handles each request code with its own check, and a result that matches none is ignored.
     * Scan results overwrite the field text without validation; the machine numbers are validated
     * later, at submit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SCAN_INNER_NUM && resultCode == Activity.RESULT_OK) {
            mInnerMachineNum.setText(data.getStringExtra("scan_result"));
        } else if (requestCode == REQUEST_CODE_SCAN_OUTER_NUM && resultCode == Activity.RESULT_OK) {
            mOuterMachineNum.setText(data.getStringExtra("scan_result"));
        } else if (requestCode == REQUEST_CODE_SERVICE_CARD && resultCode == Activity.RESULT_OK) {
            mServiceCardEt.setText(data.getStringExtra("scan_result"));
        }else if (requestCode == REQUEST_CODE_HOOK_SEQUENCE_NUMBER && resultCode == Activity.RESULT_OK) {
            mHookSequenceNumberEt.setText(data.getStringExtra("scan_result"));
        }


        if (requestCode == REQUEST_CODE_GOODS_SPECIFICATION && resultCode == Activity.RESULT_OK) {
            mAttributeId = data.getStringExtra("attributeId");
            mAttributeDesc = data.getStringExtra("attributeDesc");
            mSpecificationTv.setText(mAttributeDesc);
        }

        // Handles material results from both search screens, with branches that differ by fromSys.
        // When fromSys is neither empty nor SAP, no price is copied and the server flags are not
        // set here. For empty or SAP fromSys, the price is copied and the material is marked as
        // not yet on the server and as to be submitted.
        if ((requestCode == REQUEST_CODE_MATERIAL_W && resultCode == WManagerActivity.RESULT_CODE_MATERIAL) || (requestCode == REQUEST_CODE_MATERIAL && resultCode == Activity.RESULT_OK)) {
            if (!"".equals(mTaskDetail.getFromSys()) && !"SAP".equalsIgnoreCase(mTaskDetail.getFromSys())) {
                String material_code = data.getStringExtra("material_code");
                String material_name = data.getStringExtra("material_name");
                String material_batch = data.getStringExtra("material_batch");
                String material_quantity = data.getStringExtra("material_quantity");
                String material_allow_count = data.getStringExtra("material_allow_count");//可领用数量
                String material_plant = data.getStringExtra("material_plant");
                ArrayList<String> material_assurance = data.getStringArrayListExtra("material_assurance");
                //保内价
                ArrayList<TaskMaterialFittingsPrice> innerPrices = data.getParcelableArrayListExtra("material_inner_price_list");
                //保外价
                ArrayList<TaskMaterialFittingsPrice> outerPrice = data.getParcelableArrayListExtra("material_outer_price_list");

                // A material code already in the list is rejected with a toast and nothing is
                // added.
                if (isMaterialExist(material_code)) {
                    T.showShort(this, R.string.error_material_exists);
                    return;
                }

                Material material = new Material();
                material.setMaterNumber("1");
                if (requestCode == REQUEST_CODE_MATERIAL) {
                    String material_type = data.getStringExtra("material_type");
                    material.setMaterType(material_type);
                } else {
                    material.setMaterType("Z011");
                    material.setStore(material_allow_count);
                    material.setQuantity(material_quantity);
                    // From WManagerActivity the type is fixed to Z011 and the stock is kept. When
                    // the allowed count is below 1, for example "0.5", that count replaces the
                    // default quantity of "1". material_allow_count must parse as a number.
                    Double store = Double.valueOf(material_allow_count);
                    if (store < 1)
                        material.setMaterNumber(material_allow_count);
                }
                material.setMaterCode(material_code);
                material.setMaterDesc(material_name);
                material.setBatch(material_batch);
                material.setMaterItemNo(mMaterialItemNo);
                material.setPlant(material_plant);
                if (!CollectionUtils.isEmpty(material_assurance)) {
                    material.setAssuranceList(material_assurance);
                }
                if (!CollectionUtils.isEmpty(innerPrices)) {
                    material.setInnerTaskPrices(innerPrices);
                }
                if (!CollectionUtils.isEmpty(outerPrice)) {
                    material.setOuterTaskPrices(outerPrice);
                }
                mMaterials.add(material);
                mMaterialListAdapter.notifyDataSetChanged();
                // The item number advances only after a material is actually added, so a rejected
                // duplicate does not use up a number.
                mMaterialItemNo = MathUtils.count(mMaterialItemNo, "10", "+");
            } else {
                String material_code = data.getStringExtra("material_code");
                String material_name = data.getStringExtra("material_name");
                String material_batch = data.getStringExtra("material_batch");
                String material_price = data.getStringExtra("material_price");
                String material_quantity = data.getStringExtra("material_quantity");
                String material_allow_count = data.getStringExtra("material_allow_count");//可领用数量
                String material_plant = data.getStringExtra("material_plant");
                ArrayList<String> material_assurance = data.getStringArrayListExtra("material_assurance");
                //保内价
                ArrayList<TaskMaterialFittingsPrice> innerPrices = data.getParcelableArrayListExtra("material_inner_price_list");
                //保外价
                ArrayList<TaskMaterialFittingsPrice> outerPrice = data.getParcelableArrayListExtra("material_outer_price_list");

                if (isMaterialExist(material_code)) {
                    T.showShort(this, R.string.error_material_exists);
                    return;
                }

                Material material = new Material();
                material.setMaterNumber("1");
                if (requestCode == REQUEST_CODE_MATERIAL) {
                    String material_type = data.getStringExtra("material_type");
                    material.setMaterType(material_type);
                } else {
                    material.setMaterType("Z011");
                    material.setStore(material_allow_count);
                    material.setQuantity(material_quantity);
                    Double store = Double.valueOf(material_allow_count);
                    if (store < 1)
                        material.setMaterNumber(material_allow_count);
                }
                material.setMaterCode(material_code);
                material.setMaterDesc(material_name);
                material.setBatch(material_batch);
                material.setMaterPrice(material_price);
                material.setMaterItemNo(mMaterialItemNo);
                material.setPlant(material_plant);
                if (!CollectionUtils.isEmpty(material_assurance)) {
                    material.setAssuranceList(material_assurance);
                }
                if (!CollectionUtils.isEmpty(innerPrices)) {
                    material.setInnerTaskPrices(innerPrices);
                }
                if (!CollectionUtils.isEmpty(outerPrice)) {
                    material.setOuterTaskPrices(outerPrice);
                }
                material.setExistInServer(false);
                material.setNeedToSubmit(true);
                mMaterials.add(material);
                mMaterialListAdapter.notifyDataSetChanged();
                mMaterialItemNo = MathUtils.count(mMaterialItemNo, "10", "+");
            }
        }

        if (requestCode == REQUEST_CODE_MAINTAIN_FAULT && resultCode == Activity.RESULT_OK) {
            mFaultCode = data.getStringExtra("currentId");
            mFaultDesc = data.getStringExtra("desc");
            mFaultPrompt.setText(mFaultDesc);
        }

        // Besides the fix code and text, this replaces mSnServicePrices with the list from the
        // fault screen, which may be null.
        if (requestCode == REQUEST_CODE_MAINTAIN_FIX && resultCode == Activity.RESULT_OK) {
            mFixCode = data.getStringExtra("currentId");
            mFixDesc = data.getStringExtra("desc");
            mSnServicePrices = data.getParcelableArrayListExtra("snServicePriceList");
            mFixMeasure.setText(mFixDesc);
            mHasWxcs = true;
        }

        // Shows the returned provider price in its row and enables it, replacing any earlier
        // price.
        if (requestCode == REQUEST_CODE_ADD_SERVICE_PROVIDER_PRICE && resultCode == Activity.RESULT_OK) {
            mServiceProviderLayout.setVisibility(View.VISIBLE);
            mAddServiceProviderPriceBtn.setVisibility(View.GONE);
            mServiceProviderPrice = data.getParcelableExtra("serviceProviderPrice");
            mServiceProviderDetailTv.setText(mServiceProviderPrice.getName());
            mServiceProviderPriceTv.setText(mServiceProviderPrice.getPrice());
            mServiceProviderNumberTv.setText(mServiceProviderPrice.getNumber());
            isServiceProviderPriceEnabled = true;
        }

        // A successful photo in one slot makes the next slot clickable; a failed result leaves the
        // next slot as it was.
        if (requestCode == REQUEST_PHOTO_CODE_0 && resultCode == Activity.RESULT_OK) {
            if (onTakePhotoResult(mImages[0]))
                mImages[1].photoIv.setClickable(true);
        }

        if (requestCode == REQUEST_PHOTO_CODE_1 && resultCode == Activity.RESULT_OK) {
            if (onTakePhotoResult(mImages[1]))
                mImages[2].photoIv.setClickable(true);
        }

        if (requestCode == REQUEST_PHOTO_CODE_2 && resultCode == Activity.RESULT_OK) {
            if (onTakePhotoResult(mImages[2]))
                mImages[3].photoIv.setClickable(true);
        }

        if (requestCode == REQUEST_PHOTO_CODE_3 && resultCode == Activity.RESULT_OK) {
            onTakePhotoResult(mImages[3]);
        }
        // A completed payment passes RESULT_OK on to this screen's caller and closes this screen.
        if (requestCode == REQUEST_CODE_PAYMENT_DETAIL && resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }
        // On timeout the screen stays open, with materials and warranty locked by onTimeout.
        if (requestCode == REQUEST_CODE_PAYMENT_DETAIL && resultCode == RESULT_CODE_TIME_OUT) {
            onTimeout();
        }

    }

    /**
     * 支付超时后锁定配件和保修标识
     */
    public void onTimeout() {
        // Locks the same controls as the E0002 refill and also disables every material row. It
        // then clears mLastDestoryStatus, so the next submission is sent without a last status.
        mAddMaterialtv.setEnabled(false);
        mMaterialsListView.setIsSwipeEnable(false);
        mQualityAssuranceInnerBtn.setEnabled(false);
        mQualityAssuranceOuterBtn.setEnabled(false);
        mQualityAssuranceExtendBtn.setEnabled(false);
        if (!CollectionUtils.isEmpty(mMaterials)) {
            for (Material material : mMaterials) {
                material.setEnable(false);
            }
            mMaterialListAdapter.notifyDataSetChanged();
        }

        mLastDestoryStatus = "";
    }

    /**
     * Returns false only when the slot has no path. Otherwise it compresses the file in place with
     * 480 as the size argument, shows it, marks the slot added and asks the media scanner to index
     * it.
     */
    private boolean onTakePhotoResult(Image image) {
        boolean result;
        if (!TextUtils.isEmpty(image.url)) {
            BitmapUtils.compressBitmap(image.url, image.url, 480.0F);
            File out = new File(image.url);
            Uri uri = Uri.fromFile(out);
            image.photoIv.setImageURI(uri);
            image.isAdded = true;
            image.deleteIv.setVisibility(View.VISIBLE);
            sendMediaScanBroadcast(uri);
            result = true;
        } else {
            T.showShort(TaskFinishActivity_V3.this, "照片压缩出现问题！");
            result = false;
        }
        return result;
    }

    private void sendMediaScanBroadcast(Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Null or empty codes never count as duplicates. Any other code is compared with equals
     * against each listed material code.
     */
    private boolean isMaterialExist(String code) {
        if (mMaterials == null || TextUtils.isEmpty(code)) {
            return false;
        }
        for (Material material : mMaterials) {
            if (code.equals(material.getMaterCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One photo slot, holding its image view, its delete view, whether a photo is in use, and the
     * file path. isAdded, not url, decides whether the photo is sent.
     */
    private class Image {

        /**
         * findViewById here runs on the enclosing activity, so a slot must be built after the view
         * tree contains both of its ids.
         */
        Image(int imageResourceId, int deleteResourceId) {
            this.deleteResourceId = deleteResourceId;
            this.imageResourceId = imageResourceId;
            this.photoIv = ((ImageView) findViewById(imageResourceId));
            this.deleteIv = ((ImageView) findViewById(deleteResourceId));
            isAdded = false;
        }

        final int imageResourceId;
        final int deleteResourceId;
        final ImageView photoIv;
        final ImageView deleteIv;
        boolean isAdded;
        public String url;
    }

}
