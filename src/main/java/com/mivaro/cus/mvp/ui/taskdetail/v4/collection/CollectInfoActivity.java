/*
 * Collects the completion details for a service order (machine numbers, service card, install
 * card, hook sequence number, fault cause, repair measure, parts usage, added fees, remark and
 * photos) and hands them to PaymentSignatureActivity. Start-up reads the order from the intent and
 * asks the presenter for the task detail. getTaskDetailBack then builds the form via init and
 * requests form control, whose callbacks use setViewDisplay and mFormControlMap to decide whether
 * each row is shown and required. Submitting runs verifySubmit, then a chain of network checks
 * (inner number, outer number, service card) in which each presenter callback starts the next
 * step, then finishVerify and an optional price query, ending in startPaymentDetailActivity. Fault
 * and repair choices come back from drawer fragments over EventBus, and scanner and fee screens
 * answer through onActivityResult.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.collection;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.FaultMaintain;
import com.mivaro.cus.mvp.data.model.ServiceCard;
import com.mivaro.cus.mvp.data.model.TaskFinishFormControl_V4;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintainV4;
import com.mivaro.cus.mvp.data.model.json.eventbus.CollectionEvent;
import com.mivaro.cus.mvp.data.model.json.eventbus.CommonEvent;
import com.mivaro.cus.mvp.data.model.request.InnerOuterRequest;
import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.mvp.data.model.task.AttributeListBean;
import com.mivaro.cus.mvp.data.model.task.BudgetPrice;
import com.mivaro.cus.mvp.data.model.task.PriceControlDataListBean;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.PropFieldValuesBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.PhotoSelectActivity;
import com.mivaro.cus.mvp.ui.customercharge.CustomerChargeActivityV4;
import com.mivaro.cus.mvp.ui.faultmaintain.FaultFragment;
import com.mivaro.cus.mvp.ui.faultmaintain.MaintainFragmentNew;
import com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam.dialog.ModifyDialog;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishContract;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishParams;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishPresenter;
import com.mivaro.cus.mvp.ui.taskfinsih.addprice.AddSnServicePriceActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentSignatureActivity;
import com.mivaro.cus.mvp.util.FragmentUtil;
import com.mivaro.cus.mvp.widget.CollectionInfoItemLayout;
import com.mivaro.cus.mvp.widget.CustomFrameLayout;
import com.mivaro.cus.mvp.widget.HeadAndFootRecycleView;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务完工-收集信息
 */
public class CollectInfoActivity extends PhotoSelectActivity implements TaskFinishContract.View,
        ClipboardManager.OnPrimaryClipChangedListener, CollectionInfoItemLayout.OnWidgetClickListener,
        CollectionInfoItemLayout.OnEditTextFocusChangeListener {

    /**
     * When true, exceptions caught in getServicesOrder, getServiceSign and finishVerify print
     * their stack traces.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "CollectInfoActivity";
    /**
     * Request codes for the screens started with startActivityForResult; onActivityResult
     * dispatches on them.
     */
    private static final int REQUEST_CODE_SCAN_INNER_NUM = 1;
    private static final int REQUEST_CODE_SCAN_OUTER_NUM = 2;
    private static final int REQUEST_CODE_SERVICE_CARD = 3;
    private static final int REQUEST_CODE_HOOK_SEQUENCE_NUMBER = 4;
    private static final int REQUEST_CODE_GOODS_SPECIFICATION = 14;
    private static final int REQUEST_CODE_ADD_SN_FEE = 43;
    private static final int REQUEST_CODE_ADD_CUSTOMER_FEE = 44;
    /**
     * Result code the payment screen can return on a timeout. It differs from RESULT_OK (-1), so
     * onActivityResult handles it before its RESULT_OK check returns early.
     */
    private static final int RESULT_CODE_TIME_OUT = 4;
    private static final int REQUEST_CODE_PAYMENT_DETAIL = 31;
    /**
     * Broadcast action FinishReceiver listens for; sending it closes this screen while the
     * receiver is registered.
     */
    public static final String FINISH_ACTIVITY_ACTION = "finish_activity_action";
    /**
     * Order id taken from the intent's task detail. It stays null when the extra or its basic info
     * is missing, and getServicesOrder then reports a failure instead of loading.
     */
    private String orderId;
    /**
     * Display labels indexed by the numeric quality assurance type, "0" to "3", in getServiceSign.
     */
    private static final String[] ASSURANCE_FLAGS = new String[]{"保内", "保外", "延保", "意外保"};
    /**
     * Parts row labels. The first two are the choices in showAddMaterialDialog and map to pjbs "1"
     * and "0" in startPaymentDetailActivity; the third is passed to the dialog.
     */
    private static final String[] MATERIAL_CONTENT = new String[]{"已消耗", "未消耗", "配件消耗"};
    /**
     * Row keys, in the order onFormControlSuccess uses them. Each is stored as its row's view tag
     * and as the key in mFormControlMap, and the widget callbacks compare incoming tags against
     * these values. Index 3 (install card) and index 10 (remark) are checked separately in
     * verifySubmit.
     */
    private static final String[] FORM_KEY = new String[]{"inner", "outer", "serviceCard", "installCard", "hookSequenceNumberRow", "faultPromptRow", "fixMeasureRow", "addMaterialLayout", "addSnServiceLayout", "addCustomerServiceLayout", "remarkFinal"};

    private RelativeLayout mLlRemark;
    private TextView mServiceId;
    /**
     * Rows of the header form. The number and card rows accept typed input; the fault, repair,
     * parts and fee rows act only on click.
     */
    private CollectionInfoItemLayout mInnerMachineNumLayout, mOuterMachineNumLayout, mLlServiceCard, mHookSequenceNumberLayout, mFaultLayout,
            mMaintainLayout, mAddMaterialLayout, mAddSNServiceLayout, mAddCustomerServiceLayout;
    private Button mSubmitBtn;
    /**
     * Selected fault and repair codes and descriptions, install card value from the spinner,
     * install mode, goods attribute from the specification screen, distance passed through from
     * the intent, last completion status and quality assurance type. All of them feed
     * TaskFinishParams in startPaymentDetailActivity.
     */
    private String mFaultCode, mFaultDesc, mMaintainCode, mMaintainDesc, mInstallCard, mInstallModeParam, mAttributeId, mAttributeDesc,
            mDistance, mLastDestroyStatus, mQualityAssuranceParam;
    private Fragment mCurrentFragment;
    /**
     * Used both to copy the order id and to be told of clipboard changes between onStart and
     * onStop.
     */
    private ClipboardManager mClipboardManager;
    private CustomFrameLayout mFrameDrawer;
    private EditText mInstallCardText, mRemarkText;
    private Spinner mInstallCardSpinner;
    private LinearLayout mLlInstallCard;
    private HeadAndFootRecycleView mHeadAndFootAdapter;
    private RecyclerView mMaterialsListView;
    /**
     * Service prices from the latest price query or repair-measure choice; sent as snServicePrices
     * only when not empty.
     */
    private ArrayList<PriceListBean> mSnServicePrices = new ArrayList<>();
    /**
     * Created and registered once in onStart, unregistered in onDestroy.
     */
    private FinishReceiver mFinishReceiver;
    /**
     * Maps each FORM_KEY to its required flag from form control, where "1" means required. Cleared
     * on each form control reply and filled only for rows that received a control string.
     */
    private Map<String, String> mFormControlMap;
    private TextView tvAddAssurance;
    private TaskFinishContract.Presenter mPresenter;
    /**
     * Promotion code from the last service card lookup. finishVerify resets it to empty when the
     * card field is empty, and it is sent with repair-measure searches and the payment params.
     */
    private String mCXHD = "";
    /**
     * Guards init so that a repeated task detail reply does not rebuild the form.
     */
    private boolean isLoaded = false;
    /**
     * Fees added on the service fee screen (deduplicated by addedServicePrice) and the customer
     * fee list returned by the customer charge screen.
     */
    private ArrayList<PriceListBean> mAddSnServiceList, mAddCustomerServiceList;
    private ArrayList<PriceListBean> mDiscountPrices;//优惠卷可用列表
    /**
     * The loaded task detail, and the detail of an earlier failed completion that init reads when
     * the last status is "E0002".
     */
    private TaskDetail_V4 mTaskDetailV4, mErrorTaskDetail;
    /**
     * Customer charge items already chosen. Seeded from the intent's budget list and replaced by
     * each customer charge screen result; their material codes form the exclusion list.
     */
    private ArrayList<CommonPackBean> mSelectedCustomerData;

    /**
     * Reads the task detail, distance and budget list from the intent extras, then starts loading
     * and sets up the drawer. The presenter is created before getServicesOrder because that call
     * goes through mPresenter, which setPresenter stores. Each budget price becomes a preselected
     * customer charge item: max price is djWorth when present, else worth; product id and material
     * code both take the object code; an empty quantity defaults to "1". For example, worth "50",
     * djWorth "" and quantity "" give max price "50" and quantity "1".
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void initViewsAndEvents() {
        List<BudgetPrice> priceSn = null;
        Intent intent = getIntent();
        TaskDetail_V4 taskDetail = null;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                taskDetail = bundle.getParcelable("detail");
                mDistance = bundle.getString("distance");
                priceSn = bundle.getParcelableArrayList("budget");
            }
        }
        if (null != taskDetail) {
            if (taskDetail.getBasicInfo() != null) {
                orderId = taskDetail.getBasicInfo().getOrderId();
            }
        }
        // An empty status selects the normal path in getTaskDetailBack, where init runs directly
        // instead of first fetching a failed completion's detail.
        mLastDestroyStatus = "";
        new TaskFinishPresenter(this, AppRepository.getInstance());
        getServicesOrder();

        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mFrameDrawer = (CustomFrameLayout) findViewById(R.id.frame_drawer);
        // The drawer starts with the fault list fragment; the fault and repair searches swap it as
        // needed.
        replaceFragment(FaultFragment.class);

        mSelectedCustomerData = new ArrayList<>();
        if (priceSn != null && priceSn.size() > 0) {
            for (BudgetPrice budgetPrice : priceSn) {
                CommonPackBean bean = new CommonPackBean();
                if (TextUtils.isEmpty(budgetPrice.getDjWorth())) {
                    bean.setMaxPrice(budgetPrice.getWorth());
                } else {
                    bean.setMaxPrice(budgetPrice.getDjWorth());
                }
                bean.setMaterialPrice(budgetPrice.getWorth());
                bean.setJgCateDesc(budgetPrice.getJgCateDesc());
                bean.setKschl(budgetPrice.getJgCategories());
                bean.setMaterialCode(budgetPrice.getObject());
                bean.setProductId(budgetPrice.getObject());
                bean.setKrech(budgetPrice.getKrech());
                bean.setProductId(budgetPrice.getObject());
                bean.setMaterialName(budgetPrice.getObjectName());
                if (TextUtils.isEmpty(budgetPrice.getQuantity())) {
                    bean.setQuantity(String.valueOf(1));
                } else {
                    bean.setQuantity(budgetPrice.getQuantity());
                }
                mSelectedCustomerData.add(bean);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener lives only between onStart and onStop, so copies made while the screen is
        // hidden raise no toast.
        mClipboardManager.addPrimaryClipChangedListener(this);
        IntentFilter finishFilter = new IntentFilter();
        finishFilter.addAction(FINISH_ACTIVITY_ACTION);
        // The receiver is created and registered on the first onStart only; it is unregistered in
        // onDestroy.
        if (mFinishReceiver == null) {
            mFinishReceiver = new FinishReceiver();
            registerReceiver(mFinishReceiver, finishFilter);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Drops the task detail reference, then releases the receiver registered in onStart.
        mTaskDetailV4 = null;
        super.onDestroy();
        if (null != mFinishReceiver) {
            unregisterReceiver(mFinishReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the drawer listener and layout on every resume.
        setDrawerLayout();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mClipboardManager.removePrimaryClipChangedListener(this);
    }

    /**
     * Builds the form once the task detail is in. The quality assurance type comes from the failed
     * completion's detail when the last status is "E0002", else from the current detail. The
     * adapter must exist before initHeaderView and initFooterView attach their views to it. The
     * header must be inflated before tvAddAssurance, mServiceId and the row fields below are used.
     * In the "E0002" case the earlier entries (numbers, card, install card, remark, fault and
     * repair) are written back into the rows.
     */
    private void init() {
        if (!TextUtils.equals("E0002", mLastDestroyStatus)) {
            mQualityAssuranceParam = mTaskDetailV4.getJobInfo().getCmmdtyQaType();
        } else {
            mQualityAssuranceParam = mErrorTaskDetail.getJobInfo().getCmmdtyQaType();
        }
        mMaterialsListView = (RecyclerView) findViewById(R.id.lv_materials);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMaterialsListView.setLayoutManager(layoutManager);
        mHeadAndFootAdapter = new HeadAndFootRecycleView(new ArrayList<>());
        mMaterialsListView.setAdapter(mHeadAndFootAdapter);
        initHeaderView();
        initFooterView();

        // 设置标签 保内 保外
        tvAddAssurance.setText(getServiceSign(mTaskDetailV4.getJobInfo().getCmmdtyQaType()));
        // The fee lists and the flag map are created here, so form control replies and fee results
        // are expected after init has run.
        mAddSnServiceList = new ArrayList<>();
        mAddCustomerServiceList = new ArrayList<>();
        mFormControlMap = new HashMap<>();
        mServiceId.setText(mTaskDetailV4.getBasicInfo().getOrderId());
        //安装卡号特殊处理
        if (TextUtils.equals("AZKHQH", mTaskDetailV4.getJobInfo().getCmmdtyBand())) {
            mInstallCardText.setVisibility(View.GONE);
            mInstallCardSpinner.setVisibility(View.VISIBLE);
            // Spinner positions map to install card values: position 0 is the placeholder and
            // clears the value, 1 gives "1", 2 gives "2". Any other position, or no selection,
            // also clears it.
            mInstallCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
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
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    mInstallCard = "";
                }
            });
        }
        // Restores the failed completion's entries. For the spinner band, position 0 is selected
        // when the stored value is "1" and position 1 otherwise; other bands put the value into
        // the text field.
        if (TextUtils.equals("E0002", mLastDestroyStatus)) {
            mInnerMachineNumLayout.setContent(mErrorTaskDetail.getInnerMachineNumber());
            mOuterMachineNumLayout.setContent(mErrorTaskDetail.getOuterMachineNumber());
            mLlServiceCard.setContent(mErrorTaskDetail.getServiceCardNumber());
            mInstallCard = mErrorTaskDetail.getJobInfo().getSapOrderTypeDesc();
            if ("AZKHQH".equals(mTaskDetailV4.getJobInfo().getCmmdtyBand())) {
                if (TextUtils.equals("1", mInstallCard)) {
                    mInstallCardSpinner.setSelection(0);
                } else {
                    mInstallCardSpinner.setSelection(1);
                }
            } else {
                mInstallCardText.setText(mInstallCard);
            }
            mRemarkText.setText(mErrorTaskDetail.getSrvMemo());
            mFaultCode = mErrorTaskDetail.getFaultTypeCode();
            mFaultDesc = mErrorTaskDetail.getFaultTypeCodeDec();
            mMaintainCode = mErrorTaskDetail.getMaintenanceMeasureCode();
            mMaintainDesc = mErrorTaskDetail.getMaintenanceMeasureDec();
            mFaultLayout.setContent(mFaultDesc);
            mMaintainLayout.setContent(mMaintainDesc);
        }
    }

    private void getServicesOrder() {
        // Loads the task detail for the order id read from the intent. With no id, or if the call
        // throws, the loading dialog is hidden and a failure toast is shown instead.
        try {
            if (orderId != null) {
                getServicesOrderBack(true, orderId);
            } else {
                getServicesOrderBack(false, "获取订单号失败");
            }
        } catch (Exception e) {
            getServicesOrderBack(false, "获取订单号失败");
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取保内、保外标识的值
     *
     * @param value
     * @return
     */
    private String getServiceSign(String value) {
        // Parses the type as an integer to index ASSURANCE_FLAGS, so "2" gives the third label. A
        // null or non-numeric value makes parseInt throw NumberFormatException, which is caught
        // here. A number outside 0 to 3 falls to default. Both cases return an empty string.
        String assuranceValue = "";
        try {
            switch (Integer.parseInt(value)) {
                case 0:// 保内
                    assuranceValue = ASSURANCE_FLAGS[0];
                    break;
                case 1:// 保外
                    assuranceValue = ASSURANCE_FLAGS[1];
                    break;
                case 2:// 延保
                    assuranceValue = ASSURANCE_FLAGS[2];
                    break;
                case 3:// 意外保
                    assuranceValue = ASSURANCE_FLAGS[3];
                    break;
                default:
                    // 空字符串
                    break;
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return assuranceValue;
    }

    private void getServicesOrderBack(boolean b, String result) {
        // With b true, result is the order id and the presenter fetches its detail with get type
        // 1; with b false, result is the message to show.
        if (b) {
            mPresenter.getTaskDetail(1, result);
        } else {
            hideLoadingDialog();
            T.showFailed(CollectInfoActivity.this, result);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_collection_info;
    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderView() {
        // Inflates the form header into the list and wires each row. The service id, submit button
        // and assurance label are looked up in the activity layout, the rest in the header. The
        // four number and card rows are typed and report focus loss to onEditTextFocusChange. The
        // fault, repair, parts and fee rows are not editable and act only through onContentClick.
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_header_task_finish_v4, mMaterialsListView, false);
        mServiceId = (TextView) findViewById(R.id.tv_service_id);
        mSubmitBtn = (Button) findViewById(R.id.bt_finish_destroy_order);
        mLlInstallCard = (LinearLayout) headerView.findViewById(R.id.ll_install_card);
        mInstallCardText = (EditText) headerView.findViewById(R.id.et_install_card);
        mInstallCardSpinner = (Spinner) headerView.findViewById(R.id.sp_install_card);
        mLlRemark = (RelativeLayout) headerView.findViewById(R.id.ll_remark);
        mRemarkText = (EditText) headerView.findViewById(R.id.et_remark);
        tvAddAssurance = (TextView) findViewById(R.id.tv_add_quality_assurance);
        mInnerMachineNumLayout = (CollectionInfoItemLayout) headerView.findViewById(R.id.ll_inner_machine_num);
        mInnerMachineNumLayout.setOnWidgetClickListener(this);
        mInnerMachineNumLayout.setContentEditable(true);
        mInnerMachineNumLayout.setOnEditTextFocusChangeListener(this);
        mInnerMachineNumLayout.setHint(getResources().getString(R.string.collection_hint_1));

        mOuterMachineNumLayout = (CollectionInfoItemLayout) headerView.findViewById(R.id.ll_outer_machine_num);
        mOuterMachineNumLayout.setOnWidgetClickListener(this);
        mOuterMachineNumLayout.setContentEditable(true);
        mOuterMachineNumLayout.setOnEditTextFocusChangeListener(this);
        mOuterMachineNumLayout.setHint(getResources().getString(R.string.collection_hint_1));

        mLlServiceCard = (CollectionInfoItemLayout) headerView.findViewById(R.id.ll_service_card);
        mLlServiceCard.setOnWidgetClickListener(this);
        mLlServiceCard.setContentEditable(true);
        mLlServiceCard.setOnEditTextFocusChangeListener(this);
        mLlServiceCard.setHint(getResources().getString(R.string.collection_hint_1));

        mHookSequenceNumberLayout = (CollectionInfoItemLayout) headerView.findViewById(R.id.ll_hook_sequence_number);
        mHookSequenceNumberLayout.setOnWidgetClickListener(this);
        mHookSequenceNumberLayout.setContentEditable(true);
        mHookSequenceNumberLayout.setOnEditTextFocusChangeListener(this);
        mHookSequenceNumberLayout.setHint(getResources().getString(R.string.collection_hint_2));

        mFaultLayout = (CollectionInfoItemLayout) headerView.findViewById(R.id.tr_fault_prompt);
        mFaultLayout.setOnWidgetClickListener(this);
        mFaultLayout.setContentEditable(false);
        mFaultLayout.setHint(getResources().getString(R.string.collection_hint_3));

        mMaintainLayout = (CollectionInfoItemLayout) headerView.findViewById(R.id.tr_fix_measure);

        mMaintainLayout.setOnWidgetClickListener(this);
        mMaintainLayout.setContentEditable(false);
        mMaintainLayout.setHint(getResources().getString(R.string.collection_hint_3));

        mAddMaterialLayout = (CollectionInfoItemLayout) headerView.findViewById(R.id.ll_add_material);
        mAddMaterialLayout.setOnWidgetClickListener(this);
        mAddMaterialLayout.setContentEditable(false);
        mAddMaterialLayout.setHint(getResources().getString(R.string.collection_hint_3));

        mAddSNServiceLayout = (CollectionInfoItemLayout) headerView.findViewById(R.id.ll_add_sn_service_price);
        mAddSNServiceLayout.setOnWidgetClickListener(this);
        mAddSNServiceLayout.setContentEditable(false);
        mAddSNServiceLayout.setHint(getResources().getString(R.string.collection_hint_4));

        mAddCustomerServiceLayout = (CollectionInfoItemLayout) headerView.findViewById(R.id.ll_add_customer_price);
        mAddCustomerServiceLayout.setOnWidgetClickListener(this);
        mAddCustomerServiceLayout.setContentEditable(false);
        mAddCustomerServiceLayout.setHint(getResources().getString(R.string.collection_hint_5));

        mHeadAndFootAdapter.setHeaderView(headerView);
    }

    /**
     * 初始化FooterView
     */
    private void initFooterView() {
        // The footer is inflated into the list, attached as the adapter's footer and handed to
        // initGridView.
        View footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_task_finish_v4, mMaterialsListView, false);
        mHeadAndFootAdapter.setFooterView(footerView);
        initGridView(footerView);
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
        T.showShort(this, message);
    }

    @Override
    public void onErrorTaskDetailUpdate(TaskDetail_V4 taskDetailV4) {
        // This reply arrives only after getTaskDetailBack asked for the failed completion's
        // detail, so init runs from here in that case.
        mErrorTaskDetail = taskDetailV4;
        init();
    }

    @Override
    public void onServiceCardSuccess(ServiceCard card, int requestCode) {
        // Stores the card's discount list and promotion code for the price query and payment
        // params. Request code 0 marks a lookup started by the submit chain, which continues to
        // finishVerify. Code 1 comes from a scan or focus loss and only stores the values.
        mDiscountPrices = card.getPriceList();
        this.mCXHD = card.getCxhd();
        if (requestCode == 0) {//由提交校验发起时，继续下一步
            finishVerify();
        }
    }

    /**
     * 验证 完工
     */
    private void finishVerify() {
        // Discount prices and promotion code of an earlier card lookup apply only while a card is
        // still entered.
        if (TextUtils.isEmpty(mLlServiceCard.getContent().trim())) {
            mDiscountPrices = null;
            mCXHD = "";
        }
        // Pricing is skipped, and the payment screen opened directly, for in-warranty type "0" or
        // when the pay type or service sale flag is "X"; otherwise requestPrice decides. A
        // NullPointerException from missing order data is caught and shown as an order data error
        // toast.
        try {
            if (TextUtils.equals("0", mQualityAssuranceParam)//保内
                    || TextUtils.equals("X", mTaskDetailV4.getWdPayType())//支付方式
                    || TextUtils.equals("X", mTaskDetailV4.getServiceSale())//售卖码
                    ) {//不查询价格，直接跳转
                startPaymentDetailActivity();
            } else {
                requestPrice();
            }
        } catch (NullPointerException e) {
            T.showLongFailed(this, "订单数据错误");
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceCardFail(String message, int requestCode) {
        // A failed card lookup only shows the message, so a lookup from the submit chain stops
        // here and the user has to submit again.
        T.showShort(this, message);
    }

    @Override
    public void onServicePriceNoYanBaoResult(ArrayList<PriceListBean> resultList) {
        // Both price replies replace the stored service prices and continue to the payment screen.
        mSnServicePrices = resultList;
        startPaymentDetailActivity();
    }

    @Override
    public void onServicePriceYanBaoResult(ArrayList<PriceListBean> resultList) {
        mSnServicePrices = resultList;
        startPaymentDetailActivity();
    }

    @Override
    public void onFormControlSuccess(TaskFinishFormControl_V4 formControl) {
        // Clears the previous flags, then sets each row's visibility and required flag from a
        // "visible,required" control string. Null data leaves every row as it was, with no
        // required flags, and still re-enables submit. The service fee row is then hidden when the
        // task has no price control data, even if its control string made it visible.
        mFormControlMap.clear();
        TaskFinishFormControl_V4.JsonData jsonData = formControl.getData();
        if (jsonData == null) {
            T.showShort(this, "未获取到数据");
            hideLoading();
            mSubmitBtn.setEnabled(true);
        } else {
            setViewDisplay(splitStr(jsonData.getInnerNoControl(), ","),
                    mInnerMachineNumLayout, FORM_KEY[0]);//内机号
            setViewDisplay(splitStr(jsonData.getOuterNoControl(), ","),
                    mOuterMachineNumLayout, FORM_KEY[1]);//外机号 outerNoControl
            setViewDisplay(splitStr(jsonData.getServiceCardControl(), ","),
                    mLlServiceCard, FORM_KEY[2]);//服务卡
            setViewDisplay(splitStr(jsonData.getInstallNoControl(), ","),
                    mLlInstallCard, FORM_KEY[3]);//安装卡号 installNoControl
            setViewDisplay(splitStr(jsonData.getHookSequenceNumberControl(), ","),
                    mHookSequenceNumberLayout, FORM_KEY[4]);//挂架序列号 hookSequenceNumberControl
            setViewDisplay(splitStr(jsonData.getDescControl(), ","),
                    mFaultLayout, FORM_KEY[5]);//故障提示
            setViewDisplay(splitStr(jsonData.getMaintenanceControl(), ","),
                    mMaintainLayout, FORM_KEY[6]);//维修措施 maintenanceControl
            setViewDisplay(splitStr(jsonData.getAccessoriesAddControl(), ","),
                    mAddMaterialLayout, FORM_KEY[7]);//新增配件
            setViewDisplay(splitStr(jsonData.getSnAmountControl(), ","),
                    mAddSNServiceLayout, FORM_KEY[8]);//服务费 snAmountControl
            setViewDisplay(splitStr(jsonData.getGkAmountControl(), ","),
                    mAddCustomerServiceLayout, FORM_KEY[9]);//顾客收费 gkAmountControl
            setViewDisplay(splitStr(jsonData.getRemarkControl(), ","),
                    mLlRemark, FORM_KEY[10]);//备注 remarkControl
            List<PriceControlDataListBean> priceControlDataListBeen = null;
            if (mTaskDetailV4 != null && mTaskDetailV4.getChargeInfo() != null) {
                priceControlDataListBeen = mTaskDetailV4.getChargeInfo().getPriceControlDataList();
            }
            if(priceControlDataListBeen == null || priceControlDataListBeen.isEmpty()){
                mAddSNServiceLayout.setVisibility(View.GONE);
            }
            hideLoading();
            mSubmitBtn.setEnabled(true);
        }
    }

    @Override
    public void onFormControlFail(String message) {
        // With the map cleared and null passed for every row, all rows are hidden and none is
        // required. Submit stays disabled until a later successful reply.
        mFormControlMap.clear();
        T.showShort(this, message);
        setViewDisplay(null,
                mInnerMachineNumLayout, FORM_KEY[0]);//内机号
        setViewDisplay(null,
                mOuterMachineNumLayout, FORM_KEY[1]);//外机号 outerNoControl
        setViewDisplay(null,
                mLlServiceCard, FORM_KEY[2]);//服务卡
        setViewDisplay(null,
                mLlInstallCard, FORM_KEY[3]);//安装卡号 installNoControl
        setViewDisplay(null,
                mHookSequenceNumberLayout, FORM_KEY[4]);//挂架序列号 hookSequenceNumberControl
        setViewDisplay(null,
                mFaultLayout, FORM_KEY[5]);//故障提示
        setViewDisplay(null,
                mMaintainLayout, FORM_KEY[6]);//维修措施 maintenanceControl
        setViewDisplay(null,
                mAddMaterialLayout, FORM_KEY[7]);//新增配件
        setViewDisplay(null,
                mAddSNServiceLayout, FORM_KEY[8]);//服务费 snAmountControl
        setViewDisplay(null,
                mAddCustomerServiceLayout, FORM_KEY[9]);//顾客收费 gkAmountControl
        setViewDisplay(null,
                mLlRemark, FORM_KEY[10]);//备注 remarkControl
        hideLoading();
        mSubmitBtn.setEnabled(false);
    }

    /**
     * 设置是否显示
     *
     * @param arr
     * @param layout
     */
    private void setViewDisplay(String[] arr, ViewGroup layout, String key) {
        // The tag is set before the null check, so even hidden rows carry their key. For arr
        // {"1","0"} the row is shown and stored as not required; {"0","1"} hides the row yet
        // records it as required; {"",""} hides it with an empty flag; null hides it and adds no
        // map entry.
        layout.setTag(key);
        if (arr == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        mFormControlMap.put(key, arr[1]);
        if (TextUtils.equals("1", arr[0])) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断字段拆分的判断条件
     *
     * @param resultKey
     * @param flagKey
     * @return 0:是否可见, 1:是否必填
     */
    private String[] splitStr(String resultKey, String flagKey) {
        // Returns {visible, required} only when the string splits into exactly two parts,
        // otherwise two empty strings, which setViewDisplay reads as hidden and not required. For
        // example, "1,1" gives {"1","1"}. "1", "1,0,1" and "1," all give {"",""}, the last because
        // split drops trailing empty strings.
        String[] retArr = new String[]{"", ""};
        if (!TextUtils.isEmpty(resultKey)) {
            String[] arr = resultKey.split(flagKey);
            if (null != arr && arr.length == 2) {
                retArr[0] = arr[0];
                retArr[1] = arr[1];
            }
        }
        return retArr;
    }

    @Override
    public void setPresenter(TaskFinishContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void onClick(View v) {
        // The copy button puts the order id on the clipboard under the label onPrimaryClipChanged
        // checks for its success toast. The submit button first checks the required rows locally,
        // then starts the network chain at the first filled item: inner number, else outer number,
        // else service card. With none filled it goes straight to finishVerify; otherwise each
        // step's callback starts the next.
        switch (v.getId()) {
            case R.id.service_order_copy:
                ClipData newPlainText = ClipData.newPlainText(
                        "serviceId_CollectInfoActivity", mServiceId.getText().toString());
                mClipboardManager.setPrimaryClip(newPlainText);
                break;
            case R.id.bt_finish_destroy_order:
                if (verifySubmit()) {
                    String innerNum = mInnerMachineNumLayout.getContent();
                    String outerNum = mOuterMachineNumLayout.getContent();
                    String serviceCard = mLlServiceCard.getContent().trim();
                    if (!TextUtils.isEmpty(innerNum)) {//内机号不为空，则验证
                        verifyInputFromNetwork(innerNum, "", 0, true);
                    } else if (!TextUtils.isEmpty(outerNum)) {
                        verifyInputFromNetwork("", outerNum, 1, true);
                    } else if (!TextUtils.isEmpty(serviceCard)) {
                        mPresenter.queryServiceCard(serviceCard, mTaskDetailV4.getSrvTime(),
                                mTaskDetailV4.getBasicInfo().getOrderId(), 0);
                    } else {
                        finishVerify();
                    }
                }
                break;

        }
    }

    /**
     * 获取需要排除的UUID集合
     */
    private String getExcludeUUIDs() {
        // Joins the selected items' material codes with commas: a comma is written before each
        // code and the first one removed, so codes "A" and "B" give "A,B". The empty check keeps
        // deleteCharAt off an empty builder.
        if (mSelectedCustomerData == null || mSelectedCustomerData.isEmpty()) {
            return "";
        }
        StringBuilder UUIDs = new StringBuilder();
        for (CommonPackBean bean : mSelectedCustomerData) {
            UUIDs.append(",").append(bean.getMaterialCode());
        }
        UUIDs.deleteCharAt(0);
        return UUIDs.toString();
    }


    /**
     * 配件的弹窗
     */
    private void showAddMaterialDialog() {

        mTaskDetailV4.getSapOrderType();
        //已消耗  未消耗

        AttributeListBean listBean = new AttributeListBean();
        // Offers the consumed and not-consumed labels, preselecting the one already shown in the
        // row, and writes the chosen label back into the row.
        List<PropFieldValuesBean> list = new ArrayList<>();
        PropFieldValuesBean bean1 = new PropFieldValuesBean();
        PropFieldValuesBean bean2 = new PropFieldValuesBean();
        bean1.setPropFieldValDesc(MATERIAL_CONTENT[0]);
        bean2.setPropFieldValDesc(MATERIAL_CONTENT[1]);
        if (TextUtils.equals(MATERIAL_CONTENT[0], mAddMaterialLayout.getContent())) {
            bean1.setSelect(true);
        } else if (TextUtils.equals(MATERIAL_CONTENT[1], mAddMaterialLayout.getContent())) {
            bean2.setSelect(true);
        }
        list.add(bean1);
        list.add(bean2);
        listBean.setPropFieldValues(list);
        //消耗 未消耗的选择弹窗
        new ModifyDialog(this, 1, listBean, new ModifyDialog.OKCallBack() {
            @Override
            public void executeSubmit(PropFieldValuesBean result, int type) {
                mAddMaterialLayout.setContent(result.getPropFieldValDesc());
            }
        },0,MATERIAL_CONTENT[2]).show();
    }

    /**
     * 校验输入的信息
     *
     * @return
     */
    private boolean verifySubmit() {
        // Checks the rows by their required flags, then the install card, then the remark. The
        // install card and remark keys are removed so the loop covers only the flags of the nine
        // row layouts, which names labels in parallel. The loop runs once per remaining flag and
        // looks up layout i's flag by its tag. A row whose flag is "1" and whose content is empty
        // stops submission with its name and "不能为空". Visibility is not consulted; only the flag
        // counts.
        CollectionInfoItemLayout[] layouts = new CollectionInfoItemLayout[]{
                mInnerMachineNumLayout, mOuterMachineNumLayout, mLlServiceCard, mHookSequenceNumberLayout,
                mFaultLayout, mMaintainLayout, mAddMaterialLayout, mAddSNServiceLayout, mAddCustomerServiceLayout};
        String[] names = new String[]{"内机号", "外机号", "服务卡/券号",
                "挂架序列号", "故障原因", "维修措施", "配件", "Acme服务费", "顾客收费"};
        Map<String, String> requireMap = new HashMap<String, String>();
        requireMap.putAll(mFormControlMap);
        requireMap.remove(FORM_KEY[3]);
        requireMap.remove(FORM_KEY[10]);
        for (int i = 0; i < requireMap.size(); i++) {
            if (TextUtils.equals("1", requireMap.get(layouts[i].getTag().toString())) && TextUtils.isEmpty(layouts[i].getContent())) {
                T.showShort(this, names[i] + "不能为空");
                return false;
            }
        }

        // The install card is checked on whichever input is visible when its flag is "1": the text
        // field must not be empty, and the spinner must not show the "请选择" placeholder item.
        String installCardRequired = mFormControlMap.get(FORM_KEY[3]);
        if (mInstallCardText.getVisibility() == View.VISIBLE) {
            if (TextUtils.equals("1", installCardRequired) && TextUtils.isEmpty(mInstallCardText.getText().toString())) {
                T.showShort(this, getString(R.string.error_required_install_number));
                return false;
            }
        } else if (mInstallCardSpinner.getVisibility() == View.VISIBLE) {
            if (TextUtils.equals("1", installCardRequired) && TextUtils.equals("请选择", mInstallCardSpinner.getSelectedItem().toString())) {
                T.showShort(this, getString(R.string.error_required_install_number));
                return false;
            }
        }

        //备注特殊处理
        String remark = mRemarkText.getText().toString();
        // A required remark must be non-empty, and any remark containing emoji is rejected.
        if (TextUtils.equals("1", mFormControlMap.get(FORM_KEY[10])) && TextUtils.isEmpty(remark)) {
            T.showShort(this, "备注不能为空");
            return false;
        } else if (!TextUtils.isEmpty(remark) && StringUtils.containsEmoji(remark)) {
            T.showShort(this, "备注中不能含有特殊符号！");
            return false;
        }
        return true;
    }

    private void requestPrice() {
        // Orders whose source is empty, or matches the source compared here ignoring case, skip
        // pricing. Type "1" uses the NoYanBao query; "2" and "3" use the YanBao query; any other
        // type goes straight to the payment screen. Both queries send the first three characters
        // of the city code and answer through the matching onServicePrice callback.
        if ("".equals(mTaskDetailV4.getOrderSource()) || "SAP".equalsIgnoreCase(mTaskDetailV4.getOrderSource())) {//SAP系统不查询
            startPaymentDetailActivity();
            return;
        }
        if ("1".equals(mTaskDetailV4.getJobInfo().getCmmdtyQaType())) {
            mPresenter.queryServicePriceNoYanBao(mTaskDetailV4.getBasicInfo().getOrderId(), "1000", mTaskDetailV4.getSrvCmmdtyCode(),
                    mTaskDetailV4.getSapOrderType(), mTaskDetailV4.getJobInfo().getServiceOrg(),
                    mTaskDetailV4.getJobInfo().getCmmdtyBand(),
                    mMaintainCode, mQualityAssuranceParam, mCXHD, mTaskDetailV4.getSrvTime(),
                    mTaskDetailV4.getBasicInfo().getZzjsdbs(), mTaskDetailV4.getJobInfo().getPropertyCode(),
                    mTaskDetailV4.getJobInfo().getSnsxqj(), "",
                    TextUtils.substring(mTaskDetailV4.getJobInfo().getCityCode(), 0, 3));
        } else if (!"2".equals(mTaskDetailV4.getJobInfo().getCmmdtyQaType()) &&
                !"3".equals((mTaskDetailV4.getJobInfo().getCmmdtyQaType()))) {
            startPaymentDetailActivity();
        } else {
            mPresenter.queryServicePriceYanBao(mTaskDetailV4.getBasicInfo().getOrderId(), "1000", mTaskDetailV4.getSrvCmmdtyCode(),
                    mTaskDetailV4.getSapOrderType(), mTaskDetailV4.getJobInfo().getServiceOrg(),
                    mMaintainCode, mQualityAssuranceParam,
                    mTaskDetailV4.getJobInfo().getYbSupply(), mTaskDetailV4.getSrvTime(),
                    mTaskDetailV4.getBasicInfo().getZzjsdbs(), mTaskDetailV4.getJobInfo().getPropertyCode(),
                    mTaskDetailV4.getJobInfo().getSnsxqj(), TextUtils.substring(mTaskDetailV4.getJobInfo().getCityCode(), 0, 3));
        }
    }

    protected void startPaymentDetailActivity() {
        // 仍需上传照片时不继续
        if (isNeedUploadPhoto()) {
            return;
        }
        // Builds TaskFinishParams from the rows and stored selections and opens the payment
        // signature screen, whose result decides whether this screen closes. The completion status
        // sent is always "E0002". Optional values (attribute, remark, fee lists, discounts) are
        // set only when present.
        String innerNum = mInnerMachineNumLayout.getContent();
        String outerNum = mOuterMachineNumLayout.getContent();
        TaskFinishParams params = new TaskFinishParams();
        params.setServiceId(mTaskDetailV4.getBasicInfo().getOrderId());
        params.setFromSys(mTaskDetailV4.getOrderSource());
        params.setDestoryStatus("E0002");
        params.setMaintainMark(mTaskDetailV4.getBasicInfo().getZzjsdbs());

        params.setInnerNO(innerNum);
        params.setOuterNO(outerNum);
        if (!TextUtils.isEmpty(mAttributeId)) {
            params.setCommodityNature(mAttributeId);
        }
        if (!TextUtils.isEmpty(mAttributeDesc)) {
            params.setCommodityDesc(mAttributeDesc);
        }

        // Parts usage: the consumed label sends pjbs "1" and not consumed sends "0"; an untouched
        // row sets no pjbs.
        if (TextUtils.equals(MATERIAL_CONTENT[0], mAddMaterialLayout.getContent())) {
            params.setPjbs("1");
        } else if (TextUtils.equals(MATERIAL_CONTENT[1], mAddMaterialLayout.getContent())){
            params.setPjbs("0");
        }

        params.setServiceCard(mLlServiceCard.getContent());
        String remark = mRemarkText.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            params.setRemark(remark);
        }
        params.setQualityAssurance(mQualityAssuranceParam);//保内保外类型
        //安装卡号
        params.setInstallNO(TextUtils.isEmpty(getText(mInstallCardText)) ? mInstallCard : getText(mInstallCardText));
        // This screen offers no install mode choice. A hook sequence number belongs to install
        // mode "1" (the completion screen asks for it only there), so an entered one sets that mode.
        if (!TextUtils.isEmpty(mHookSequenceNumberLayout.getContent())) {
            mInstallModeParam = "1";
        }
        // Install type is mInstallModeParam, which the line above sets to "1" once a hook sequence
        // number is entered.
        params.setInstallType(mInstallModeParam);
        // The hook sequence number is sent only with install mode "1" and for the one band code
        // compared here.
        if (TextUtils.equals("1", mInstallModeParam) && TextUtils.equals("000031659", mTaskDetailV4.getJobInfo().getCmmdtyBand())) {
            params.setHookSequenceNumber(mHookSequenceNumberLayout.getContent());//挂架序列号
        }
        params.setFaultCode(mFaultCode);//故障原因代码
        params.setFaultDesc(mFaultDesc);
        params.setMaintenCode(mMaintainCode);//维修措施代码
        params.setMaintenDesc(mMaintainDesc);//维修措施名称

        if (!CollectionUtils.isEmpty(mSnServicePrices)) {
            params.setSnServicePrices(mSnServicePrices);
        }
        if (!CollectionUtils.isEmpty(mAddSnServiceList)) {
            params.setSnPriceList(mAddSnServiceList);
        }
        if (!CollectionUtils.isEmpty(mAddCustomerServiceList)) {
            params.setServicePriceList(mAddCustomerServiceList);
        }
        if (!CollectionUtils.isEmpty(mDiscountPrices)) {
            params.setDiscountPrices(mDiscountPrices);
        }
        params.setCxhd(mCXHD);
        if ("E0002".equals(mLastDestroyStatus)) {
            params.setLastDestoryStatus(mLastDestroyStatus);
        }
        String longitude;
        String latitude;
        // When resubmitting after "E0002", the location comes from the failed completion's detail.
        // Otherwise it comes from the last stored coordinates, each defaulting to "0".
        if (TextUtils.equals("E0002", mLastDestroyStatus) && mErrorTaskDetail != null) {
            longitude = mErrorTaskDetail.getBasicInfo().getLng();
            latitude = mErrorTaskDetail.getBasicInfo().getLat();
        } else {
            longitude = (String) SPUtils.get(this, "longitude", "0");
            latitude = (String) SPUtils.get(this, "latitude", "0");
        }
        params.setLatitude(latitude);
        params.setLongitude(longitude);

        params.setServiceProduct(mTaskDetailV4.getSrvCmmdtyName());
        params.setServiceProductCode(mTaskDetailV4.getSrvCmmdtyCode());
        params.setProductDesc(mTaskDetailV4.getSrvCmmdtyName());
        params.setProductLayer(mTaskDetailV4.getJobInfo().getCmmdtyBand());//产品层级为 商品大类

        // Photo paths are taken from the image adapter's current list.
        params.setImagePathList(mImageAdapter.getDataList());
        params.setBp(mTaskDetailV4.getWd());

        params.setSaleOrg(mTaskDetailV4.getSaleOrg());
        // Under the key "taskDetail" the bundle holds the params, not the task detail, which
        // travels as "TASK_DETAIL_DATA".
        Bundle bundle = new Bundle();
        bundle.putParcelable("taskDetail", params);
        bundle.putParcelable("TASK_DETAIL_DATA", mTaskDetailV4);
        bundle.putString("distance", mDistance);
        readyGoForResult(PaymentSignatureActivity.class, REQUEST_CODE_PAYMENT_DETAIL, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The timeout result is handled before the RESULT_OK gate, which then returns because the
        // codes differ; every other result needs RESULT_OK.
        if (requestCode == REQUEST_CODE_PAYMENT_DETAIL && resultCode == RESULT_CODE_TIME_OUT) {
            onTimeout();
        }
        if (RESULT_OK != resultCode) {
            return;
        }
        // Scanned machine numbers may contain only letters, digits and punctuation. "AB-12/3" is
        // accepted and checked in the background without continuing submission, while "AB 12"
        // clears the row and shows an error.
        if (requestCode == REQUEST_CODE_SCAN_INNER_NUM) {//扫描内机
            String result = data.getStringExtra("scan_result");
            if (!TextUtils.isEmpty(result)) {
                if (!result.matches("^[a-zA-Z0-9\\p{P}]+$")) {
                    mInnerMachineNumLayout.setContent("");
                    T.showShort(this, "内机号不正确");
                } else {
                    mInnerMachineNumLayout.setContent(result);
                    verifyInputFromNetwork(result, "", 0, false);
                }
            }
        } else if (requestCode == REQUEST_CODE_SCAN_OUTER_NUM) {
            String result = data.getStringExtra("scan_result");
            if (!TextUtils.isEmpty(result)) {
                if (!result.matches("^[a-zA-Z0-9\\p{P}]+$")) {
                    mOuterMachineNumLayout.setContent("");
                    T.showShort(this, "外机号不正确");
                } else {
                    mOuterMachineNumLayout.setContent(result);
                    verifyInputFromNetwork("", result, 1, false);
                }
            }

        } else if (requestCode == REQUEST_CODE_SERVICE_CARD) {//扫描服务卡
            // The scanned card is looked up with request code 1, so only its discounts and
            // promotion code are stored.
            String scanResult = data.getStringExtra("scan_result");
            mLlServiceCard.setContent(scanResult);
            String serviceCard = mLlServiceCard.getContent().trim();
            if (!TextUtils.isEmpty(serviceCard)) {
                mPresenter.queryServiceCard(serviceCard,
                        mTaskDetailV4.getSrvTime(),
                        mTaskDetailV4.getBasicInfo().getOrderId(),
                        1);
            }
        } else if (requestCode == REQUEST_CODE_HOOK_SEQUENCE_NUMBER) {
            String scanResult = data.getStringExtra("scan_result");
            mHookSequenceNumberLayout.setContent(scanResult);
        }

        // Independent checks follow; each request code matches at most one branch.
        if (requestCode == REQUEST_CODE_GOODS_SPECIFICATION) {
            mAttributeId = data.getStringExtra("attributeId");
            mAttributeDesc = data.getStringExtra("attributeDesc");
        }
        // A successful payment screen passes RESULT_OK up and closes this screen.
        if (requestCode == REQUEST_CODE_PAYMENT_DETAIL) {
            setResult(resultCode);
            finish();
        }

        if (requestCode == REQUEST_CODE_ADD_SN_FEE) {
            //添加此次结果
            mAddSNServiceLayout.setContent("继续添加");//没有实际意义，避免被check
            PriceListBean item = data.getParcelableExtra("priceItem");
            addedServicePrice(item);
        }
        if (requestCode == REQUEST_CODE_ADD_CUSTOMER_FEE) {
            //添加此次结果
            mAddCustomerServiceList = data.getParcelableArrayListExtra("PRICEITEMS");
            //记录已添加项目
            mSelectedCustomerData = data.getParcelableArrayListExtra("SELECTED_DATA");
            // The row shows the number of selected items, such as "3项", or "添加" when the screen
            // returned none.
            if (mSelectedCustomerData != null && mSelectedCustomerData.size() > 0) {
                mAddCustomerServiceLayout.setContent((mSelectedCustomerData.size()) + "项");
            } else {
                mAddCustomerServiceLayout.setContent("添加");
            }
        }

    }

    public void onTimeout() {
        // After a payment timeout the parts row is disabled and the last status is cleared.
        mAddMaterialLayout.setEnabled(false);
        mLastDestroyStatus = "";
    }

    /**
     * 去重
     *
     * @param item
     */
    private void addedServicePrice(PriceListBean item) {
        // Replaces an earlier fee of the same kind instead of adding a duplicate. The key
        // concatenates category code and description; a match is removed and the new item
        // appended, so a replaced fee moves to the end. An empty key skips the search and appends.
        // A null list (before init) or a null item is ignored.
        if (mAddSnServiceList == null || item == null) {
            return;
        }
        String key = item.getJgCategories() + item.getJgCateDesc();
        PriceListBean deleteltem = null;
        if (!mAddSnServiceList.isEmpty() && !TextUtils.isEmpty(key)) {
            for (PriceListBean s : mAddSnServiceList) {
                if (key.equals(s.getJgCategories() + s.getJgCateDesc())) {
                    deleteltem = s;
                    break;
                }
            }
        }
        if (deleteltem != null) {
            mAddSnServiceList.remove(deleteltem);
        }
        mAddSnServiceList.add(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. If photos have been picked it asks for confirmation
        // before finishing; otherwise the default behaviour applies.
        if (mFrameDrawer != null && mFrameDrawer.isDrawerOpen()) {
            mFrameDrawer.closeDrawer();
        } else if (mImageAdapter != null && mImageAdapter.getDataList() != null && mImageAdapter.getDataList().size() > 0) {
            new DialogTips(this, "提示", "修改了信息还未提交，确认现在返回吗？", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
                @Override
                public void onEnterClick(String jsapiTicket) {
                    finish();
                }

                @Override
                public void onCancelClick() {
                    // do nothing
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // Copies made by onClick carry this label, so only they raise the success toast; other
        // clipboard changes are ignored.
        String CLIPBOARD_LABEL = "serviceId_CollectInfoActivity";
        String pasteDataLabel = "";
        ClipDescription clipboardDesc = mClipboardManager.getPrimaryClipDescription();
        if (null != clipboardDesc && clipboardDesc.getLabel() != null) {
            pasteDataLabel = clipboardDesc.getLabel().toString();
        }
        boolean isCopySuccess = TextUtils.equals(CLIPBOARD_LABEL, pasteDataLabel);
        if (isCopySuccess) {
            T.showSuccess(this, "服务订单号复制成功");
        }
    }

    @SuppressWarnings("unchecked")
    private void setDrawerLayout() {
        // Registers drawer state callbacks that do nothing, then binds the drawer frame to the
        // activity's DrawerLayout.
        mFrameDrawer.setOnDrawerStateChangedListener(new CustomFrameLayout.OnDrawerStateChangedListener() {
            @Override
            public void onDrawerSettle() {

            }

            @Override
            public void onDrawerIdle() {

            }

            @Override
            public void onDrawerDragging() {

            }
        });
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mFrameDrawer.initDrawerLayout(drawerLayout);
    }

    private void replaceFragment(Class<? extends Fragment> targetClsFragment) {
        // switchFragment receives the fragment now shown and returns its replacement, which is
        // kept for the next switch.
        mCurrentFragment = FragmentUtil.switchFragment(getFragmentManager(),
                R.id.frame_drawer, mCurrentFragment, targetClsFragment, null, false);
    }

    @Override
    public void getTaskDetailBack(int getType, TaskDetail_V4 DATA) {
        // Runs on each task detail reply. Photo rules for scene "3" are requested when job info
        // exists, the form is built only on the first reply, a stored service memo prefills the
        // remark, and form control is requested; its reply enables submit.
        mTaskDetailV4 = DATA;
        if(mTaskDetailV4.getJobInfo() != null){
            PhotoRulesRequest parameter = new PhotoRulesRequest();
            parameter.setLogo(mTaskDetailV4.getBasicInfo().getZzjsdbs());
            parameter.setScenes("3");
            parameter.setCategory(mTaskDetailV4.getJobInfo().getCmmdty());
            parameter.setBrand(mTaskDetailV4.getJobInfo().getCmmdtyBand());
            mPresenter.photoUploadRules(parameter);
        }

        if (!isLoaded) {
            // On "E0002" the failed completion's detail is fetched first, and init runs from
            // onErrorTaskDetailUpdate.
            if (TextUtils.equals("E0002", mLastDestroyStatus)) {
                mPresenter.getErrorTaskDetail(orderId);
            } else {
                init();
            }
            isLoaded = true;
        }
        // Form control type is "1" when the service sale flag is "X", else "2" when the pay type
        // is "X", else empty.
        String type = "";
        if(TextUtils.equals("X",mTaskDetailV4.getServiceSale())){
            type = "1";
        }else if(TextUtils.equals("X",mTaskDetailV4.getWdPayType())){
            type = "2";
        }
        if (mTaskDetailV4 != null && mTaskDetailV4.getJobInfo() != null&& !TextUtils.isEmpty(mTaskDetailV4.getJobInfo().getSrvMemo())) {
            mRemarkText.setText(mTaskDetailV4.getJobInfo().getSrvMemo());
        }
        mPresenter.getFormControl(mTaskDetailV4.getBasicInfo().getOrderId(),
                mTaskDetailV4.getSapOrderType(),
                mTaskDetailV4.getJobInfo().getOperateItem(),
                mTaskDetailV4.getJobInfo().getCmmdtyQaType(),
                type,
                mTaskDetailV4.getJobInfo().getCmmdty(),
                mTaskDetailV4.getJobInfo().getCmmdtyBand());
    }

    @Override
    public void photoRulesSuccess(PhotoRulesResponse rulesResponse) {
        // Only delegates to the base class.
        super.photoRulesSuccess(rulesResponse);
    }

    @Override
    public void onFaultSearchResult(JsonFaultMaintain jsonFaultMaintain) {//查询故障原因
        // Shows the fault fragment. When the drawer is closed, it posts the order data and fault
        // list as a sticky event with code 1001 and opens the drawer; because the event is sticky,
        // the fragment receives it even if it subscribes after the post. The choice returns
        // through acceptMsgFromFaultOrMaintain with code 1003. A reply while the drawer is open
        // only swaps the fragment.
        replaceFragment(FaultFragment.class);
        List<FaultMaintain> result = jsonFaultMaintain.getCategoryOneList();
        if (!mFrameDrawer.isDrawerOpen()) {
            CollectionEvent collectionEvent = new CollectionEvent();
            //收集故障信息
            collectionEvent.setOrderId(mTaskDetailV4.getBasicInfo().getOrderId());
            collectionEvent.setOrderType(mTaskDetailV4.getSapOrderType());
            collectionEvent.setCategoryCode(mTaskDetailV4.getJobInfo().getCmmdty());
            collectionEvent.setQualityAssurance(mQualityAssuranceParam);
            collectionEvent.setFaultDatas(result);
            EventBus.getDefault().postSticky(new CommonEvent<>(collectionEvent, 1001));
            mFrameDrawer.openDrawer();
        }
    }

    @Override
    public void onMaintainSearchResult(JsonFaultMaintainV4 jsonFaultMaintainV4) {//查询维修措施
        // Same pattern with the repair-measure fragment and code 1002. The event also carries the
        // task detail and promotion code, and the answer returns with code 1004; a null reply is
        // ignored.
        if (jsonFaultMaintainV4 == null) return;
        replaceFragment(MaintainFragmentNew.class);
        if (!mFrameDrawer.isDrawerOpen()) {
            CollectionEvent collectionEvent = new CollectionEvent();
            collectionEvent.setCategoryCode(mTaskDetailV4.getJobInfo().getCmmdty());
            collectionEvent.setQualityAssurance(mQualityAssuranceParam);
            collectionEvent.setTaskDetail_v4(mTaskDetailV4);
            collectionEvent.setMaintainDatas(jsonFaultMaintainV4.getCategoryOneList());
            collectionEvent.setCxgzh(mCXHD);
            EventBus.getDefault().postSticky(new CommonEvent<>(collectionEvent, 1002));
            mFrameDrawer.openDrawer();
        }

    }

    @Override
    public void onCheckInnerSuccess(int type, boolean isNext) {//当验证成功后，继续服务卡的查询
        // Continues the submit chain only when isNext is true. Submission calls
        // verifyInputFromNetwork with inNextStep true; focus loss and scans pass false. After the
        // inner number passes, a filled outer number is checked next. After either passes, a
        // filled card is looked up with request code 0, whose reply calls finishVerify; an empty
        // card calls finishVerify directly.
        if (isNext) {
            String outerNum = mOuterMachineNumLayout.getContent();
            String serviceCard = mLlServiceCard.getContent().trim();
            if (type == 0) {//内机号验证通过
                if (!TextUtils.isEmpty(outerNum)) {//外机号不为空时，继续验证外机号
                    verifyInputFromNetwork("", outerNum, 1, true);
                } else if (TextUtils.isEmpty(serviceCard)) {//服务卡为空时，直接进入下一步
                    finishVerify();
                } else {
                    mPresenter.queryServiceCard(serviceCard,//服务卡不为空时，发起 服务卡的查询
                            mTaskDetailV4.getSrvTime(),
                            mTaskDetailV4.getBasicInfo().getOrderId(),
                            0);
                }
            } else if (type == 1) {//外机号验证通过
                if (TextUtils.isEmpty(serviceCard)) {//判断服务卡的内容，若为空，则进行下一步
                    finishVerify();
                } else {//查询服务卡
                    mPresenter.queryServiceCard(serviceCard,
                            mTaskDetailV4.getSrvTime(),
                            mTaskDetailV4.getBasicInfo().getOrderId(),
                            0);
                }
            }

        }
    }

    /**
     * 验证输入的内机号、外机号
     *
     * @param innerNum
     * @param outerNum
     * @param type
     * @param inNextStep
     */
    private void verifyInputFromNetwork(String innerNum, String outerNum, int type, boolean inNextStep) {
        // Sends no request when both numbers are empty. Type 0 marks an inner number check and 1
        // an outer one; the band is added only when job info is loaded.
        if (!TextUtils.isEmpty(innerNum) || !TextUtils.isEmpty(outerNum)) {
            InnerOuterRequest innerOuterRequest = new InnerOuterRequest();
            innerOuterRequest.setInnerNo(innerNum);
            innerOuterRequest.setOuterNo(outerNum);
            innerOuterRequest.setServiceId(orderId);
            if (null != mTaskDetailV4 && null != mTaskDetailV4.getJobInfo()) {
                innerOuterRequest.setLayer(mTaskDetailV4.getJobInfo().getCmmdtyBand());
            }
            mPresenter.checkInnerAndOuterNo(innerOuterRequest, type, inNextStep);
        }
    }

    /**
     * 去扫码
     *
     * @param toastTitle
     * @param requestCode
     */
    private void startScan(String toastTitle, int requestCode) {
        // Opens the scanner with a title and a rotation extra; its "scan_result" comes back to
        // onActivityResult under the given request code.
        Intent intent = new Intent(this, CaptureActivity_V4.class);
        intent.putExtra("title", toastTitle);
        intent.putExtra("rotation", 1);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 接收 故障信息 或者 维修措施信息   事件总线
     *
     * @param collectionEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptMsgFromFaultOrMaintain(CommonEvent<CollectionEvent> collectionEvent) {
        // Runs on the main thread for both drawer answers and closes an open drawer first. Code
        // 1003 fills the fault code and description. Code 1004 fills the repair code and
        // description from the event's fault fields and replaces the service prices with those
        // chosen with the measure. Other codes are ignored.
        if (collectionEvent.getData() == null) return;
        CollectionEvent event = collectionEvent.getData();
        if (collectionEvent.getMsgCode() == 1003) {//接收故障信息
            if (mFrameDrawer.isDrawerOpen()) {
                mFrameDrawer.closeDrawer();
            }
            mFaultDesc = event.getFaultDesc();
            mFaultCode = event.getFaultCode();
            mFaultLayout.setContent(mFaultDesc);
        } else if (collectionEvent.getMsgCode() == 1004) {//接收维修措施信息
            if (mFrameDrawer.isDrawerOpen()) {
                mFrameDrawer.closeDrawer();
            }
            mMaintainDesc = event.getFaultDesc();
            mMaintainCode = event.getFaultCode();
            mSnServicePrices = event.getSnPrice();
            mMaintainLayout.setContent(mMaintainDesc);
        }
    }

    /**
     * 监听内机号、外机号、服务卡结束编辑状态
     *
     * @param tag
     */
    @Override
    public void onEditTextFocusChange(String tag) {
        // When a typed row loses focus, its content is checked in the background without
        // continuing submission: machine numbers through verifyInputFromNetwork, and a non-blank
        // card through a lookup with request code 1.
        if (TextUtils.isEmpty(tag)) return;
        if (TextUtils.equals(FORM_KEY[0], tag)) {//内机号
            //获取内机号的内容，发起验证
            verifyInputFromNetwork(mInnerMachineNumLayout.getContent(), "", 0, false);
        } else if (TextUtils.equals(FORM_KEY[1], tag)) {
            //发起 外机号 验证
            verifyInputFromNetwork("", mOuterMachineNumLayout.getContent(), 1, false);
        } else if (TextUtils.equals(FORM_KEY[2], tag)) {
            if (!TextUtils.isEmpty(mLlServiceCard.getContent())) {
                String serviceCard = mLlServiceCard.getContent().trim();
                if (!TextUtils.isEmpty(serviceCard)) {
                    //查询服务卡
                    mPresenter.queryServiceCard(serviceCard,
                            mTaskDetailV4.getSrvTime(),
                            mTaskDetailV4.getBasicInfo().getOrderId(),
                            1);
                }
            }
        } else if (TextUtils.equals(FORM_KEY[3], tag)) {//安装卡号
            TextUtils.isEmpty(mInstallCardText.getText());
        }
    }

    @Override
    public void onContentClick(String tag, boolean isFromScan) {
        // The scan icon starts the scanner for the inner, outer, hook sequence or card row. A
        // plain click opens the parts dialog, the fault or repair search (whose replies open the
        // drawer), or one of the fee screens. The customer charge screen receives the current
        // selection together with its material codes as the exclusion list.
        if (isFromScan) {
            if (TextUtils.equals(tag, FORM_KEY[0])) {//扫描内机
                startScan("扫描内机号", REQUEST_CODE_SCAN_INNER_NUM);
            } else if (TextUtils.equals(tag, FORM_KEY[1])) {//外机号，呼出
                startScan("扫描外机号", REQUEST_CODE_SCAN_OUTER_NUM);
            } else if (TextUtils.equals(tag, FORM_KEY[4])) {
                startScan("扫描挂架序列号", REQUEST_CODE_HOOK_SEQUENCE_NUMBER);
            } else if (TextUtils.equals(tag, FORM_KEY[2])) {
                startScan("扫描服务卡/券号", REQUEST_CODE_SERVICE_CARD);
            }
        } else {
            if (TextUtils.equals(tag, FORM_KEY[7])) {//新增配件
                showAddMaterialDialog();
            } else if (TextUtils.equals(tag, FORM_KEY[5])) {//故障原因
                mPresenter.searchFault(
                        "GZYY",
                        "",
                        "1",
                        "400");
            } else if (TextUtils.equals(tag, FORM_KEY[6])) {//维修措施
                mPresenter.searchMaintain(
                        mTaskDetailV4.getBasicInfo().getOrderId(),
                        mTaskDetailV4.getSapOrderType(),
                        mTaskDetailV4.getJobInfo().getCmmdty(),//商品大类 mCmmdty
                        mTaskDetailV4.getJobInfo().getCmmdtyCtgry());//商品品类 mCmmdty
            } else if (TextUtils.equals(tag, FORM_KEY[8])) {// 服务费
                Intent intent = new Intent(this, AddSnServicePriceActivity.class);
                intent.putExtra("taskDetail", mTaskDetailV4);
                startActivityForResult(intent, REQUEST_CODE_ADD_SN_FEE);
            } else if (TextUtils.equals(tag, FORM_KEY[9])) {// 顾客收费
                Intent intent = new Intent(this, CustomerChargeActivityV4.class);
                intent.putExtra("CATEGORY_CODE", mTaskDetailV4.getJobInfo().getCmmdty());
                intent.putExtra("EXCLUDE_UUIDS", getExcludeUUIDs());
                intent.putParcelableArrayListExtra("SELECTED_DATA", mSelectedCustomerData);
                intent.putExtra("CITYCODE", mTaskDetailV4.getJobInfo().getCityCode());
                intent.putExtra("ORDERNO", mTaskDetailV4.getBasicInfo().getOrderId());
                intent.putExtra("ZZDQSPZ", mTaskDetailV4.getJobInfo().getCmmdtyCtgry());
                intent.putExtra("ZZCPCC", mTaskDetailV4.getJobInfo().getCmmdtyBand());
                intent.putExtra("AWBS", mTaskDetailV4.getBasicInfo().getZzjsdbs());
                startActivityForResult(intent, REQUEST_CODE_ADD_CUSTOMER_FEE);
            }
        }
    }


    /**
     * Closes the screen when FINISH_ACTIVITY_ACTION is broadcast, skipping finish if it is already
     * finishing.
     */
    class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (FINISH_ACTIVITY_ACTION.equals(action)) {
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }
}
