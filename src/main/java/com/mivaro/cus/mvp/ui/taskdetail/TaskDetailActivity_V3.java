/*
 * Shows one service task to the field engineer and lets them act on it. The presenter loads a
 * TaskDetail_V3 for the serviceId extra and hands it to onTaskDetailUpdate. updateViews then fills
 * a shared header and either the unfinished or the finished section, chosen by whether status
 * equals "3". Clicks in onClick either open follow-up screens, whose OK results post a sticky
 * RefreshEvent, or call presenter methods whose callbacks request the detail again. A location
 * client started in initLoc keeps the latitude and longitude fields current and reverse-geocodes
 * them into currentAddress, which uploadLocation sends on sign-in; mPresenter is only assigned
 * through setPresenter, so that callback must arrive before onStart asks for the detail.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.MapData;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.AttributeChangedItem;
import com.mivaro.cus.mvp.data.model.MaterialItem;
import com.mivaro.cus.mvp.data.model.ServicePriceItem;
import com.mivaro.cus.mvp.data.model.TaskDetailAttributeItem;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.model.task.BasicInfoBean;
import com.mivaro.cus.mvp.data.model.task.ChargeInfoBean;
import com.mivaro.cus.mvp.data.model.task.JobInfoBean;
import com.mivaro.cus.mvp.data.model.task.PhotosBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.photodisplay.PhotoDisplayActivity;
import com.mivaro.cus.mvp.ui.route.RouteActivity;
import com.mivaro.cus.mvp.ui.taskcancel.TaskCancelActivity_V3;
import com.mivaro.cus.mvp.ui.taskdetail.ProductDetailAdapter.ProductDetailAdapter;
import com.mivaro.cus.mvp.ui.taskdetail.logisticsinfo.LogisticsActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.collection.CollectInfoActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.buyallmask.TaskFinishBuyAllMaskActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.exchange.TaskFinishExchangeActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.newscan.NewScanActivity;
import com.mivaro.cus.mvp.ui.tasklist.RefreshEvent;
import com.mivaro.cus.mvp.ui.taskotherday.TaskFinishOtherDayActivity_V3;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListView;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListViewAdapter;
import com.mivaro.cus.mvp.widget.FullListView.NestFullViewHolder;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.T;
import com.mivaro.logger.Logger;
import com.mivaro.cus.mvp.util.GpsUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Serves three roles: the contract view the presenter reports to, the clipboard listener that
 * confirms a copied service number, and the reverse-geocode listener that fills currentAddress.
 */
public class TaskDetailActivity_V3 extends BaseActivity implements TaskDetailContract.View,
        ClipboardManager.OnPrimaryClipChangedListener, OnGetGeoCoderResultListener {

    private static final String Tag = "TaskDetailActivity_V3";
    /**
     * Request codes passed to startActivityForResult. onActivityResult matches each one, only for
     * RESULT_OK, to post a sticky RefreshEvent; REQUEST_CODE_TASK_OTHER_DAY also finishes this
     * screen.
     */
    public static final int REQUEST_CODE_PROCESS_TASK = 1;      //正常处理任务
    public static final int REQUEST_CODE_TASK_OTHER_DAY = 2;    //隔天处理任务
    /**
     * Chosen instead of REQUEST_CODE_TASK_OTHER_DAY when fromSys is null, empty or equals "SAP"
     * ignoring case.
     */
    public static final int REQUEST_CODE_TASK_OTHER_DAY_SAP = 3;    //隔天处理任务,SAP 系统
    /**
     * Used by onQueryPayResultFromAsesSuccess when it opens the scan screen after the presenter's
     * payment query succeeds.
     */
    public static final int REQUEST_CODE_NEW_SCAN = 4;    //扫一扫

    @BindView(R.id.task_detail_other)
    TextView task_detail_other;
    @BindView(R.id.task_detail_done)
    TextView task_detail_done;
    @BindView(R.id.task_detail_cancel)
    TextView task_detail_cancel;
    @BindView(R.id.task_detail_finished)
    LinearLayout task_detail_finished;
    @BindView(R.id.task_detail_unfinished)
    LinearLayout task_detail_unfinished;
    /**
     * Pull-to-refresh asks the presenter for the detail again; hideLoading stops its spinner once
     * the presenter finishes.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.iv_vip)
    ImageView mLevelIv;
    @BindView(R.id.tv_important)
    TextView mImportantIv;
    @BindView(R.id.tv_urgent)
    TextView mUrgencyIv;
    @BindView(R.id.tv_promotions)
    TextView mPromotionsTv;
    @BindView(R.id.ll_photos)
    LinearLayout mPhotosLayout;
    @BindView(R.id.btn_call_customer)
    LinearLayout btn_call_customer;
    /**
     * Made visible only after the engineer picks a number to dial in the call action sheet.
     */
    @BindView(R.id.btn_sms)
    LinearLayout mSmsBtn;

    /**
     * Obtained in initViewsAndEvents. The change listener is added in onStart and removed in
     * onStop, so the copy confirmation fires only while the screen is started.
     */
    private ClipboardManager mClipboardManager;

    /**
     * Shown once the task is signed in, either by onLocationUploaded or by an unfinished detail
     * with a non-empty smTime; initFinished hides it.
     */
    @BindView(R.id.functions_bar)
    LinearLayout functions_bar;
    @BindView(R.id.order_navigation)
    LinearLayout order_navigation;
    @BindView(R.id.order_sign)
    LinearLayout order_sign;
    @BindView(R.id.order_sign_info)
    TextView order_sign_info;
    @BindView(R.id.service_order_copy)
    TextView service_order_copy;
    @BindView(R.id.order_address)
    TextView order_address;
    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_service_order_state)
    TextView tv_service_order_state;
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;
    @BindView(R.id.tv_service_finish)
    TextView tv_service_finish;
    @BindView(R.id.ll_logistics_state)
    LinearLayout ll_logistics_state;
    @BindView(R.id.tv_logistics_state)
    TextView tv_logistics_state;
    @BindView(R.id.tv_logistics_time)
    TextView tv_logistics_time;
    //详细订单信息
    @BindView(R.id.tl_detail_fyqd)
    TableLayout tl_detail_fyqd;
    @BindView(R.id.tv_appointment_time)
    TextView tv_appointment_time;
    @BindView(R.id.service_order_num)
    TextView service_order_num;
    @BindView(R.id.task_detail_service_pd)
    TextView task_detail_service_pd;
    @BindView(R.id.task_detail_pd_name)
    TextView task_detail_pd_name;
    @BindView(R.id.task_detail_quality_sign)
    TextView task_detail_quality_sign;
    @BindView(R.id.task_detail_remark)
    TextView task_detail_remark;
    /**
     * The single adapter for the product attribute rows, set on both the unfinished and the
     * finished list views. Its submit flag switches rows between display and editing, and
     * getAttributeChangedItem returns the edits sent on submit.
     */
    ProductDetailAdapter productDetailAdapter;

    //产品属性
    @BindView(R.id.lv_task_unfinished_materials)
    NestFullListView lv_task_unfinished_materials;
    @BindView(R.id.task_detail_unfinished_modify)
    TextView task_detail_unfinished_modify;
    @BindView(R.id.task_detail_unfinished_submit)
    TextView task_detail_unfinished_submit;
    @BindView(R.id.ll_click_down)
    LinearLayout ll_click_down;
    @BindView(R.id.img_click_down)
    ImageView img_click_down;
    @BindView(R.id.tv_click_down)
    TextView tv_click_down;

    @BindView(R.id.task_detail_yyzzsj)
    TextView task_detail_yyzzsj;
    @BindView(R.id.task_detail_shrq)
    TextView task_detail_shrq;
    @BindView(R.id.task_detail_gjrq)
    TextView task_detail_gjrq;
    @BindView(R.id.rl_appointment_time)
    RelativeLayout rl_appointment_time;
    @BindView(R.id.rl_appointment_time_line)
    LinearLayout rl_appointment_time_line;

    /**
     * Edit-mode flag. The modify button and showError set it true, and initUnfinished resets it to
     * false. The adapter only sees a new value where setSubmit is called after the change.
     */
    private boolean isSbmit = false;

    /**
     * 完成项目
     */
    @BindView(R.id.task_detail_finished_xdqd)
    TextView task_detail_finished_xdqd;
    @BindView(R.id.task_detail_finished_spmc)
    TextView task_detail_finished_spmc;
    @BindView(R.id.task_detail_finished_fwsp)
    TextView task_detail_finished_fwsp;
    @BindView(R.id.task_detail_finished_gjrq)
    TextView task_detail_finished_gjrq;
    @BindView(R.id.task_detail_finished_shrq)
    TextView task_detail_finished_shrq;
    @BindView(R.id.task_detail_finished_fwlx)
    TextView task_detail_finished_fwlx;
    @BindView(R.id.task_detail_finished_sfxlm)
    TextView task_detail_finished_sfxlm;
    @BindView(R.id.task_detail_finished_njh)
    TextView task_detail_finished_njh;
    @BindView(R.id.task_detail_finished_wjh)
    TextView task_detail_finished_wjh;
    @BindView(R.id.task_detail_finished_fwkqh)
    TextView task_detail_finished_fwkqh;
    @BindView(R.id.task_detail_finished_spgg)
    TextView task_detail_finished_spgg;
    @BindView(R.id.task_detail_finished_scpgxx)
    TextView task_detail_finished_scpgxx;
    @BindView(R.id.task_detail_finished_gzms)
    TextView task_detail_finished_gzms;
    @BindView(R.id.task_detail_finished_wxcs)
    TextView task_detail_finished_wxcs;
    @BindView(R.id.task_detail_finished_nzbs)
    TextView task_detail_finished_nzbs;
    @BindView(R.id.task_detail_finished_remark)
    TextView task_detail_finished_remark;
    @BindView(R.id.task_detail_finished_jyh_type)
    TextView task_detail_finished_jyh_type;

    /**
     * 现场照片
     */
    @BindView(R.id.iv_photo_1)
    ImageView iv_photo_1;
    @BindView(R.id.iv_photo_2)
    ImageView iv_photo_2;
    @BindView(R.id.iv_photo_3)
    ImageView iv_photo_3;
    @BindView(R.id.iv_photo_4)
    ImageView iv_photo_4;
    @BindView(R.id.iv_signature)
    ImageView iv_signature;

    /**
     * 产品属性变化
     */
    @BindView(R.id.lv_task_finished_materials)
    NestFullListView lv_task_finished_materials;


    /**
     * 材料
     */
    @BindView(R.id.ll_task_finished_good_materials)
    LinearLayout ll_task_finished_good_materials;

    @BindView(R.id.task_detail_finished_ddpgsj)
    TextView task_detail_finished_ddpgsj;
    @BindView(R.id.task_detail_finished_ddcjsj)
    TextView task_detail_finished_ddcjsj;
    @BindView(R.id.task_detail_finished_yysmsj)
    TextView task_detail_finished_yysmsj;
    @BindView(R.id.task_detail_finished_yfbjyh)
    TextView task_detail_finished_yfbjyh;
    @BindView(R.id.task_detail_finished_cpfyh)
    TextView task_detail_finished_cpfyh;
    @BindView(R.id.task_detail_finished_fwdd)
    TextView task_detail_finished_fwdd;
    @BindView(R.id.task_detail_finished_smzysj)
    TextView task_detail_finished_smzysj;
    @BindView(R.id.task_detail_finished_time)
    TextView task_detail_finished_time;
    @BindView(R.id.task_detail_finished_zhs)
    TextView task_detail_finished_zhs;
    @BindView(R.id.task_detail_finished_yh)
    TextView task_detail_finished_yh;
    @BindView(R.id.task_detail_finished_cpf)
    TextView task_detail_finished_cpf;
    @BindView(R.id.task_detail_finished_fwsys)
    TextView task_detail_finished_fwsys;
    @BindView(R.id.task_detail_finished_price)
    TextView task_detail_finished_price;
    @BindView(R.id.task_detail_finished_price_ygj)
    TextView task_detail_finished_price_ygj;
    @BindView(R.id.task_detail_finished_price_sjje)
    TextView task_detail_finished_price_sjje;
    @BindView(R.id.task_detail_finished_price_ysje)
    TextView task_detail_finished_price_ysje;

    //应该缴费信息
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    /**
     * 实收
     */
    @BindView(R.id.pay_finish_type)
    TextView pay_finish_type;
    @BindView(R.id.lv_finished_pay_type)
    TextView lv_finished_pay_type;

    //收款状态查询
    @BindView(R.id.tv_query_collection_status)
    TextView tv_query_collection_status;
    //扫码收款
    @BindView(R.id.tv_collect_money)
    TextView tv_collect_money;

    //费用清单
    @BindView(R.id.ll_pull_up_fyqd)
    LinearLayout ll_pull_up_fyqd;
    @BindView(R.id.img_pull_up_fyqd)
    ImageView img_pull_up_fyqd;
    @BindView(R.id.tv_pull_up_fyqd)
    TextView tv_pull_up_fyqd;

    @BindView(R.id.ll_pull_up_zytp)
    LinearLayout ll_pull_up_zytp;
    @BindView(R.id.img_pull_up_zytp)
    ImageView img_pull_up_zytp;
    @BindView(R.id.tv_pull_up_zytp)
    TextView tv_pull_up_zytp;
    @BindView(R.id.hs_detail_zytp)
    HorizontalScrollView hs_detail_zytp;


    @BindView(R.id.ll_pull_up_spxq)
    LinearLayout ll_pull_up_spxq;
    @BindView(R.id.ll_detail_spxq)
    LinearLayout ll_detail_spxq;
    @BindView(R.id.img_pull_up_spxq)
    ImageView img_pull_up_spxq;
    @BindView(R.id.tv_pull_up_spxq)
    TextView tv_pull_up_spxq;
    @BindView(R.id.ll_details)
    LinearLayout ll_details;
    /**
     * These collapse flags start false, meaning the section is expanded. Each click on the
     * section's header flips its flag and hides or restores the section.
     */
    private boolean isPullUpSPXQ = false;
    private boolean isPullUpZYTP = false;
    private boolean isPullUpFYQD = false;
    private boolean isClickDown = false;

    /**
     * Starts empty and is given to the adapter at creation. It is replaced by the detail's list
     * only when that list is non-empty, so an empty list in a later load leaves the previous rows
     * bound.
     */
    private ArrayList<TaskDetailAttributeItem> attributeList = new ArrayList<>();

    @BindView(R.id.ll_finished_materials)
    LinearLayout ll_finished_materials;

    @BindView(R.id.fyqd_line)
    View fyqd_line;

    /**
     * Created lazily in initLoc, with this activity as its result listener. It is destroyed in
     * onDestroy.
     */
    GeoCoder geoCoder = null;
    /**
     * Default text sent by uploadLocation until a reverse geocode succeeds and
     * onGetReverseGeoCodeResult overwrites it.
     */
    String currentAddress = "无法解析异常地址！";
    /**
     * Coordinates are kept as strings because they go to the presenter as text. They keep these
     * defaults until the first usable fix, so a sign-in before any fix sends them unchanged.
     * getAddress parses them back into doubles.
     */
    String latitude = "0.000000";
    String longitude = "0.000000";

    /**
     * Read once from the "serviceId" intent extra. It keys every detail reload, scan query,
     * payment query and location upload.
     */
    private String mServiceId;
    /**
     * Both read from SPUtils with an empty-string default, then passed to the scan-status and
     * payment queries.
     */
    private String mEmployeeId;
    private String mImei;

    private TaskDetailContract.Presenter mPresenter;
    /**
     * The last detail the presenter delivered; it is null before the first load or after a failed
     * one. onClick branches dereference it inside the catch-all try, so a null here ends in the
     * generic retry message.
     */
    private TaskDetail_V3 mTaskDetail;

    /**
     * Presenter callback for every detail load: the first load, refreshes, and reloads after
     * attribute changes or payment queries. A null detail reports the load failure and hides the
     * unfinished section.
     */
    @Override
    public void onTaskDetailUpdate(TaskDetail_V3 detail) {
        mTaskDetail = detail;
        // Resetting the modify button on every load matters because showError and initUnfinished
        // can hide it; initUnfinished hides it again when there is nothing to edit.
        task_detail_unfinished_modify.setVisibility(View.VISIBLE);
        if (mTaskDetail != null) {
            updateViews();
        } else {
            T.showShort(this, R.string.toast_error_load_failed);
            task_detail_unfinished.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same signed-in look that inithead uses when smTime is present, and also closes
     * the loading dialog that uploadLocation opened.
     */
    @Override
    public void onLocationUploaded() {
        T.showShort(this, "签到成功！");
        order_sign.setBackgroundResource(R.drawable.registered);
        order_sign_info.setText("已签到");
        order_sign_info.setEnabled(false);
        order_sign.setEnabled(false);
        functions_bar.setVisibility(View.VISIBLE);
        hideLoadingDialog();
    }

    @Override
    public void onSendSMSResult() {
        T.showShort(this, "短信发送成功！");
    }

    /**
     * Reloads the detail after a successful attribute change, so the rows reflect what the server
     * now holds rather than the local edits.
     */
    @Override
    public void changeOrderAttributeResult() {
        mPresenter.getTaskDetail(mServiceId);
    }

    /**
     * Runs after the presenter's payment query started from the collect-money button succeeds. It
     * builds the scan screen's extras from mTaskDetail: the receivable, wb and order amounts go
     * through MathUtils.totalMoney. employeeId and imei are read again from SPUtils, not from the
     * fields, and the ip comes from PhoneInfo.
     */
    @Override
    public void onQueryPayResultFromAsesSuccess() {
        Intent intent = new Intent(this, NewScanActivity.class);       //扫一扫
        String employeeId = (String) SPUtils.get(TaskDetailActivity_V3.this, Constants.EMPLOYEE_ID, "");
        String imei = (String) SPUtils.get(TaskDetailActivity_V3.this, Constants.IMEI, "");
        String ip = PhoneInfo.getIpAddress(TaskDetailActivity_V3.this);
        intent.putExtra("serviceId", mTaskDetail.getServiceId());
        intent.putExtra("employeeId", employeeId);
        intent.putExtra("ip", ip);
        intent.putExtra("ysamount", MathUtils.totalMoney(mTaskDetail.getYsamount()));
        intent.putExtra("wbamount", MathUtils.totalMoney(mTaskDetail.getWbamount()));
        intent.putExtra("orderamount", MathUtils.totalMoney(mTaskDetail.getOrderamount()));
        intent.putExtra("bp", mTaskDetail.getBp());
        intent.putExtra("serviceProduct", mTaskDetail.getServiceProduct());
        intent.putExtra("imei", imei);
        intent.putExtra("jkxz", mTaskDetail.getJkxz());
        intent.putExtra("wechatPaySwitch", mTaskDetail.getWechatPaySwitch());
        intent.putExtra("aliPaySwitch", mTaskDetail.getAliPaySwitch());
        intent.putExtra("clientName", mTaskDetail.getClientName());
        startActivityForResult(intent, REQUEST_CODE_NEW_SCAN);
    }

    /**
     * Any eppStatus other than "S" hands the error description to T.showShort. In every case the
     * detail is reloaded, so the payment buttons and status text are redrawn from the server's
     * current state.
     */
    @Override
    public void onScanPayQueryResult(JsonPayResult result) {
        if (!"S".equals(result.getEppStatus())) {
            T.showShort(this, result.getErrorDesc());
        }
        mPresenter.getTaskDetail(mServiceId);
    }

    /**
     * Set by displayMaterialList, displayCustomerChargeList and displaySnServerList during
     * initFinished. Expanding the cost section reads them to restore only the lists that have
     * rows, plus the divider.
     */
    private boolean materialsIsNotNull;
    private boolean customerChargeListIsNotNull;
    private boolean snPriceListIsNotNull;

    @Override
    public void setPresenter(TaskDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    /**
     * Also ends a pull-to-refresh, because every presenter request, whether started by swipe or
     * not, finishes through here.
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * After any presenter error, the modify button is hidden and submit shown with isSbmit set
     * true. The adapter's own mode is left as it was, since setSubmit is not called here.
     */
    @Override
    public void showError(String msg) {
        Log.e(Tag, "msg: " + msg);
        T.showShort(this, msg);
        isSbmit = true;
        task_detail_unfinished_modify.setVisibility(View.GONE);
        task_detail_unfinished_submit.setVisibility(View.VISIBLE);
        hideLoadingDialog();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_task_detail_v3;
    }

    /**
     * Runs once when the screen is set up. The presenter is constructed first, then the service id
     * is read, then listeners, the adapter and location start; the detail itself is requested in
     * onStart.
     */
    @Override
    protected void initViewsAndEvents() {

        // The instance is not stored here; mPresenter receives it only through setPresenter.
        new TaskDetailPresenter(this, AppRepository.getInstance());
        mServiceId = getIntent().getStringExtra("serviceId");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getTaskDetail(mServiceId);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The adapter starts with the still-empty attributeList and in display mode, because
        // isSbmit is false at this point.
        productDetailAdapter = new ProductDetailAdapter(R.layout.item_product_attribute, attributeList, this);
        productDetailAdapter.setSubmit(isSbmit);
        // Location updates start as soon as the screen is created, so coordinates may already be
        // known when the engineer signs in.
        initLoc();
        // An empty string is the fallback when nothing is stored under either key.
        mEmployeeId = (String) SPUtils.get(this, Constants.EMPLOYEE_ID, "");
        mImei = (String) SPUtils.get(this, Constants.IMEI, "");
    }

    /**
     * Reuses an existing geocoder and registers this activity for its results. It then starts a
     * location client with GPS on, bd09ll coordinates and a 1000 ms scan span, so fixes keep
     * arriving about once per second. Failures in setLocOption or start are printed and swallowed,
     * and the coordinate fields keep their defaults.
     */
    private void initLoc() {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        geoCoder.setOnGetGeoCodeResultListener(this);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 是否打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        try {
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloads the detail every time the screen becomes visible, including on return from a child
     * screen, so changes made there show here. The clipboard listener is attached for the same
     * started period.
     */
    @Override
    public void onStart() {
        super.onStart();
        mClipboardManager.addPrimaryClipChangedListener(this);
        mPresenter.getTaskDetail(mServiceId);
    }

    /**
     * Detaching the clipboard listener here pairs with the add in onStart, so the listener is
     * never registered twice.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mClipboardManager.removePrimaryClipChangedListener(this);
    }

    /**
     * 点击事件
     *
     * @param view 控件
     */
    public void onClick(View view) {
        // Filled only by the copy-service-number branch.
        ClipData clipData;
        // One Intent shared by the branches that open another screen; each branch sets its own
        // class and extras before starting it.
        Intent intent = new Intent();
        // Every branch runs inside this try. Any exception, such as a null mTaskDetail before the
        // first load, is printed and replaced by a message asking the engineer to pull to refresh.
        try {
            switch (view.getId()) {
                case R.id.btn_call_customer:
                    String clientPhone = mTaskDetail.getClientPhone();
                    String clientTele = mTaskDetail.getClientTele();
                    // If both numbers are empty, the engineer is told there is no contact method
                    // and no action sheet is built.
                    if (TextUtils.isEmpty(clientPhone) && TextUtils.isEmpty(clientTele)) {
                        T.showShort(this, "没有可用的联系方式！");
                        return;
                    }
                    // Lists only the non-empty numbers, mobile first. For example, phone "A" with
                    // tele empty gives {"A"}, and both present gives {"A", "B"}. The empty-array
                    // fallback is never reached, because the both-empty case has already returned.
                    final String[] phones = TextUtils.isEmpty(clientPhone) && !TextUtils.isEmpty(clientTele) ? new String[]{clientTele} :
                            !TextUtils.isEmpty(clientPhone) && TextUtils.isEmpty(clientTele) ? new String[]{clientPhone} :
                                    !TextUtils.isEmpty(clientPhone) && !TextUtils.isEmpty(clientTele) ? new String[]{clientPhone, clientTele} : new String[]{};
                    ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles(phones)
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int i) {
                                    // The index matches phones because the same array was given to
                                    // setOtherButtonTitles. Dialing only opens the dialer with the
                                    // number filled in; it does not place the call.
                                    String phone = phones[i];
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + phone));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    mSmsBtn.setVisibility(View.VISIBLE);
                                }
                            })
                            .show();
                    break;
                case R.id.btn_sms:
                    // The SMS needs the engineer's own phone number. If the stored employee name
                    // is empty, CusServiceApplication.EMPLOYEE_ID is used as the name.
                    String phoneNumber = (String) SPUtils.get(TaskDetailActivity_V3.this, Constants.EMPLOYEE_PHONE_NUMBER, "");
                    String employeeName = (String) SPUtils.get(TaskDetailActivity_V3.this, Constants.EMPLOYEE_NAME, "");
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        String name = TextUtils.isEmpty(employeeName) ?
                                CusServiceApplication.EMPLOYEE_ID : employeeName;
                        // The formatted message is only shown in the confirmation dialog. On
                        // confirm, sendSMS receives the service id and the engineer's phone, not
                        // this text, and onSendSMSResult confirms success.
                        String message = getString(R.string.sms_message, mTaskDetail.getBookDate(),
                                mTaskDetail.getServiceProduct(), name, phoneNumber);
                        DialogCommonSn dialog = new DialogCommonSn(this);
                        dialog.setTitle("短信提醒");
                        dialog.setMessage(message);
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPresenter.sendSMS(mTaskDetail.getServiceId(), phoneNumber);
                            }
                        });
                        dialog.setNegativeButton("取消", null);
                        dialog.show();
                    } else {
                        T.showShort(this, "工程师手机号码为空，不能发送短信！");
                    }
                    break;
                case R.id.ll_click_down:
                    // isClickDown true means the unfinished attribute list is collapsed. Each
                    // click flips it and swaps the arrow drawable and label.
                    if (!isClickDown) {
                        isClickDown = true;
                        lv_task_unfinished_materials.setVisibility(View.GONE);
                        img_click_down.setBackgroundResource(R.drawable.ic_click_down);
                        tv_click_down.setText("点击展开");
                    } else {
                        isClickDown = false;
                        lv_task_unfinished_materials.setVisibility(View.VISIBLE);
                        img_click_down.setBackgroundResource(R.drawable.ic_click_up);
                        tv_click_down.setText("点击收起");
                    }
                    break;
                // The full current detail is passed to the other-day screen. The request code
                // depends on fromSys and decides whether an OK result also closes this screen.
                case R.id.task_detail_other:
                    intent.putExtra("detail", mTaskDetail);
                    intent.setClass(this, TaskFinishOtherDayActivity_V3.class);
                    // A null fromSys is routed like "SAP" and like an empty value. Any other
                    // source uses REQUEST_CODE_TASK_OTHER_DAY, whose OK result finishes this
                    // activity.
                    if (mTaskDetail.getFromSys() == null) {
                        startActivityForResult(intent, REQUEST_CODE_TASK_OTHER_DAY_SAP);
                    } else if ("SAP".equalsIgnoreCase(mTaskDetail.getFromSys()) || TextUtils.isEmpty(mTaskDetail.getFromSys())) {
                        startActivityForResult(intent, REQUEST_CODE_TASK_OTHER_DAY_SAP);
                    } else {
                        startActivityForResult(intent, REQUEST_CODE_TASK_OTHER_DAY);
                    }

                    break;
                // Completion does not pass mTaskDetail. It builds a new TaskDetail_V4 with zzjsdbs
                // "2", cmmdtyQaType "2" and empty photo and charge beans, and sends that as the
                // "detail" extra.
                case R.id.task_detail_done:
                    TaskDetail_V4 taskDetail_v4 = new TaskDetail_V4();
                    BasicInfoBean basicInfoBean = new BasicInfoBean();
                    basicInfoBean.setZzjsdbs("2");
                    taskDetail_v4.setBasicInfo(basicInfoBean);
                    JobInfoBean jobInfoBean = new JobInfoBean();
                    jobInfoBean.setCmmdtyQaType("2");
                    taskDetail_v4.setJobInfo(jobInfoBean);
                    taskDetail_v4.setPhoto(new PhotosBean());
                    taskDetail_v4.setChargeInfo(new ChargeInfoBean());

                    intent.putExtra("detail", taskDetail_v4);
                    Boolean status = false;
                    // The attribute check is skipped when informationFlag or zzcustomerh is "X".
                    // Otherwise a single attribute with an empty value blocks completion and asks
                    // the engineer to edit the attributes first.
                    if (!"X".equals(mTaskDetail.getInformationFlag()) && !"X".equals(mTaskDetail.getZzcustomerh())) {
                        for (TaskDetailAttributeItem mTaskDetailAttributeItem : mTaskDetail.getAttributeList()) {
                            if (TextUtils.isEmpty(mTaskDetailAttributeItem.getValue())) {
                                status = true;
                            }
                        }
                        if (status) {
                            T.showShort(this, "请修改商品属性后再进行服务完成操作！");
                            return;
                        }
                    }
                    // Type "ZS24" goes to the buy-all-mask screen when buyAllMark is "X" and to
                    // the exchange screen otherwise. Every other type goes to CollectInfoActivity,
                    // and all three use REQUEST_CODE_PROCESS_TASK.
                    if ("ZS24".equals(mTaskDetail.getServiceOrderType())) {
                        if ("X".equals(mTaskDetail.getBuyAllMark())) {
                            intent.setClass(this, TaskFinishBuyAllMaskActivity.class);
                        } else {
                            intent.setClass(this, TaskFinishExchangeActivity.class);
                        }
                        startActivityForResult(intent, REQUEST_CODE_PROCESS_TASK);
                    } else {
                        intent.setClass(this, CollectInfoActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_PROCESS_TASK);
                    }
                    break;
                case R.id.task_detail_cancel:
                    intent.putExtra("detail", mTaskDetail);
                    // Tasks with zzcustomerh "X" cannot be cancelled from here. Other tasks open
                    // the cancel screen with the current detail.
                    if ("X".equals(mTaskDetail.getZzcustomerh())) {
                        T.showShort(this, "服务商品销售无法取消任务!");
                    } else {
                        intent.setClass(this, TaskCancelActivity_V3.class);
                        startActivityForResult(intent, REQUEST_CODE_PROCESS_TASK);
                    }
                    break;
                case R.id.order_navigation:
                    intent.setClass(this, RouteActivity.class);
                    // customerwd is passed as the destination latitude and customerjd as the
                    // longitude, together with the cleaned client address.
                    intent.putExtra("destLat", mTaskDetail.getCustomerwd());// 目的地纬度
                    intent.putExtra("destLng", mTaskDetail.getCustomerjd());// 目的地经度
                    intent.putExtra("destAddr", ClientUtils.getClearAddr(mTaskDetail.getClientAddress()));
                    startActivity(intent);
                    break;
                case R.id.service_order_copy:
                    // Copies the text currently shown in service_order_num, which only the
                    // unfinished layout fills. The resulting clip change triggers
                    // onPrimaryClipChanged.
                    clipData = ClipData.newPlainText("serviceId", service_order_num.getText().toString());
                    mClipboardManager.setPrimaryClip(clipData);
                    break;
                case R.id.order_sign_info:
                    // Sign-in sends whatever coordinates and address the location listener has
                    // stored so far.
                    uploadLocation();
                    break;
                case R.id.ll_logistics_state:
                    // The whole logistics list is passed to LogisticsActivity, while the header
                    // shows only its first entry.
                    intent.putExtra("logisticsInfo", mTaskDetail.getLogisticsInfoList());
                    intent.setClass(this, LogisticsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_pull_up_zytp:
                    // isPullUpZYTP true means the photo strip is collapsed; the arrow and label
                    // follow the flag.
                    if (!isPullUpZYTP) {
                        isPullUpZYTP = true;
                        hs_detail_zytp.setVisibility(View.GONE);
                        img_pull_up_zytp.setBackgroundResource(R.drawable.ic_drill_down);
                        tv_pull_up_zytp.setText("展开");
                    } else {
                        isPullUpZYTP = false;
                        hs_detail_zytp.setVisibility(View.VISIBLE);
                        img_pull_up_zytp.setBackgroundResource(R.drawable.ic_pull_up);
                        tv_pull_up_zytp.setText("收起");
                    }
                    break;
                case R.id.ll_pull_up_spxq:
                    // Same toggle pattern as the photo strip, applied to the product detail block.
                    if (!isPullUpSPXQ) {
                        isPullUpSPXQ = true;
                        ll_detail_spxq.setVisibility(View.GONE);
                        img_pull_up_spxq.setBackgroundResource(R.drawable.ic_drill_down);
                        tv_pull_up_spxq.setText("展开");
                    } else {
                        isPullUpSPXQ = false;
                        ll_detail_spxq.setVisibility(View.VISIBLE);
                        img_pull_up_spxq.setBackgroundResource(R.drawable.ic_pull_up);
                        tv_pull_up_spxq.setText("收起");
                    }
                    break;
                case R.id.ll_pull_up_fyqd:
                    // Collapsing hides the table, the three-price row, the material and
                    // customer-charge lists and the divider. Expanding rebuilds visibility from
                    // the order type and the three list flags rather than restoring the previous
                    // state.
                    if (!isPullUpFYQD) {
                        isPullUpFYQD = true;
                        tl_detail_fyqd.setVisibility(View.GONE);
                        ll_ygj_sjje_ysje_price.setVisibility(View.GONE);
                        ll_finished_materials.setVisibility(View.GONE);
                        ll_customer_charge_details.setVisibility(View.GONE);
                        fyqd_line.setVisibility(View.GONE);
                        img_pull_up_fyqd.setBackgroundResource(R.drawable.ic_drill_down);
                        tv_pull_up_fyqd.setText("展开");
                    } else {
                        isPullUpFYQD = false;
                        // Expanding shows the three-price row instead of the table for "ZS24",
                        // matching what initFinished chose for that type.
                        if ("ZS24".equals(mTaskDetail.getServiceOrderType())) {
                            tl_detail_fyqd.setVisibility(View.GONE);
                            ll_ygj_sjje_ysje_price.setVisibility(View.VISIBLE);
                        } else {
                            tl_detail_fyqd.setVisibility(View.VISIBLE);
                            ll_ygj_sjje_ysje_price.setVisibility(View.GONE);
                        }
                        if (materialsIsNotNull) {
                            ll_finished_materials.setVisibility(View.VISIBLE);
                        } else {
                            ll_finished_materials.setVisibility(View.GONE);
                        }

                        if (customerChargeListIsNotNull) {
                            ll_customer_charge_details.setVisibility(View.VISIBLE);
                        } else {
                            ll_customer_charge_details.setVisibility(View.GONE);
                        }

                        if (snPriceListIsNotNull) {
                            ll_sn_server_details.setVisibility(View.VISIBLE);
                        } else {
                            ll_sn_server_details.setVisibility(View.GONE);
                        }
                        // The divider appears only when at least one of the three cost lists had
                        // rows, the same rule initFinished applies.
                        if (materialsIsNotNull || customerChargeListIsNotNull || snPriceListIsNotNull) {
                            fyqd_line.setVisibility(View.VISIBLE);
                        } else {
                            fyqd_line.setVisibility(View.GONE);
                        }
                        img_pull_up_fyqd.setBackgroundResource(R.drawable.ic_pull_up);
                        tv_pull_up_fyqd.setText("收起");
                    }
                    break;
                //收款状态查询
                case R.id.tv_query_collection_status:
                    // The result comes back through onScanPayQueryResult, which reloads the
                    // detail.
                    mPresenter.scanPayQuery(mServiceId, mEmployeeId, mImei);
                    break;
                case R.id.tv_collect_money:
                    // bp comes from SPUtils, not from the detail. A successful query leads to
                    // onQueryPayResultFromAsesSuccess, which opens the scan screen.
                    String bp = (String) SPUtils.get(TaskDetailActivity_V3.this, Constants.BP, "");
                    mPresenter.queryPayResultFromAses(mServiceId, mEmployeeId, bp, mImei, mTaskDetail.getYsamount(), mTaskDetail.getWbamount(), mTaskDetail.getOrderamount());
                    break;
                case R.id.task_detail_unfinished_modify:
                    // Enters edit mode: the buttons swap and the same adapter is rebound with
                    // submit true, so the rows are redrawn for editing.
                    isSbmit = true;
                    task_detail_unfinished_modify.setVisibility(View.GONE);
                    task_detail_unfinished_submit.setVisibility(View.VISIBLE);
                    productDetailAdapter.setDatas(attributeList);
                    productDetailAdapter.setSubmit(isSbmit);
                    lv_task_unfinished_materials.setAdapter(productDetailAdapter);
                    break;

                case R.id.task_detail_unfinished_submit:
                    // Nothing happens when no attribute was changed, and the submit button stays
                    // visible. Otherwise the edits are serialized to JSON with Gson and sent with
                    // the task's product and warranty fields, and changeOrderAttributeResult
                    // reloads the detail.
                    List<AttributeChangedItem> attributeChangedItems = productDetailAdapter.getAttributeChangedItem();
                    if (attributeChangedItems.size() > 0) {
                        task_detail_unfinished_modify.setVisibility(View.VISIBLE);
                        task_detail_unfinished_submit.setVisibility(View.GONE);

                        Gson gson = new Gson();
                        mPresenter.changeOrderAttribute(mTaskDetail.getServiceId(),
                                CusServiceApplication.EMPLOYEE_ID,
                                mTaskDetail.getProductgroup(),
                                mTaskDetail.getProductLayer(),
                                mTaskDetail.getMaintainMark(),
                                mTaskDetail.getQualityAssurance(),
                                gson.toJson(attributeChangedItems));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            T.showShort(this, "系统异常，请下拉刷新页面后重试!");
        }
    }

    /**
     * The header is always filled first. Status "3" selects the finished layout, and any other
     * value, including null, selects the unfinished one.
     */
    public void updateViews() {
        inithead();

        if (!"3".equals(mTaskDetail.getStatus())) {
            initUnfinished();
        } else {
            initFinished();
        }
    }

    /**
     * Badges for urgency, importance, service sale and promotion are only switched on here;
     * nothing in this class hides them again on a later reload.
     */
    private void inithead() {
        // 订单来源
        if (!TextUtils.isEmpty(mTaskDetail.getOrderSource())) {
            // A source found in MapData.orderFromMap shows its mapped label in blue. An unknown
            // source shows the raw code in the default color.
            String str = MapData.orderFromMap.get(mTaskDetail.getOrderSource());
            if (!TextUtils.isEmpty(str)) {
                tv_order_name.setText(str);
                tv_order_name.setTextColor(Color.parseColor("#138AFF"));
            } else {
                tv_order_name.setText(mTaskDetail.getOrderSource());
            }
        }

        // 订单优先级
        if ("0001".equals(mTaskDetail.getOrderPrior())) {
            mUrgencyIv.setVisibility(View.VISIBLE);
        } else if ("0002".equals(mTaskDetail.getOrderPrior())) {
            mImportantIv.setVisibility(View.VISIBLE);
        }

        // 会员等级
        if (!TextUtils.isEmpty(mTaskDetail.getHydj())) {
            mLevelIv.setVisibility(View.VISIBLE);
            switch (mTaskDetail.getHydj()) {
                case "V1":
                    mLevelIv.setImageResource(R.drawable.task_v1);
                    break;
                case "V2":
                    mLevelIv.setImageResource(R.drawable.task_v2);
                    break;
                case "V3":
                    mLevelIv.setImageResource(R.drawable.task_v3);
                    break;
                case "V4":
                    mLevelIv.setImageResource(R.drawable.task_v4);
                    break;
                default:
                    mLevelIv.setVisibility(View.GONE);
                    break;
            }
        }

        // 是否服务商品销售
        if ("X".equals(mTaskDetail.getZzcustomerh())) {
            tv_service_order_state.setVisibility(View.VISIBLE);
        }

        // 参与促销活动
        if (!TextUtils.isEmpty(mTaskDetail.getCxhd())) {
            mPromotionsTv.setVisibility(View.VISIBLE);
            mPromotionsTv.setText(mTaskDetail.getCxhd());
        }

        //订单显示完成状态
        if (!TextUtils.isEmpty(mTaskDetail.getServiceOrderStatus())) {
            tv_service_finish.setVisibility(View.VISIBLE);
            // Known status codes get a fixed label. An unknown non-empty code hides the label, and
            // an empty status leaves it as it was.
            switch (mTaskDetail.getServiceOrderStatus()) {
                case "E0009":
                    tv_service_finish.setText("服务确认");
                    break;
                case "E0004":
                    tv_service_finish.setText("网点接收");
                    break;
                case "E0006":
                    tv_service_finish.setText(R.string.task_destroy_status_finish);
                    break;
                case "E0007":
                    tv_service_finish.setText(R.string.task_destroy_status_unfinish);
                    break;
                case "E0008":
                    tv_service_finish.setText(R.string.task_destroy_status_cancel);
                    break;
                default:
                    tv_service_finish.setVisibility(View.GONE);
                    break;
            }
        }

        // 客户姓名
        if (!TextUtils.isEmpty(mTaskDetail.getClientName())) {
            int length = mTaskDetail.getClientName().length();
            StringBuilder builder = new StringBuilder();
            builder.append(mTaskDetail.getClientName().charAt(0));
            for (int i = 0; i < length - 1; i++) {
                builder.append("*");
            }
            tv_client_name.setText(builder.toString());
        }
        // The displayed client name is whatever ClientUtils.getEncryptName returns for the
        // detail's name.
        tv_client_name.setText(ClientUtils.getEncryptName(mTaskDetail.getClientName()));

        // An unfinished task with a non-empty smTime gets the signed-in look and the function bar.
        if (!"3".equals(mTaskDetail.getStatus()) && !TextUtils.isEmpty(mTaskDetail.getSmTime())) {
            order_sign.setBackgroundResource(R.drawable.registered);
            order_sign_info.setText("已签到");
            order_sign_info.setEnabled(false);
            order_sign.setEnabled(false);
            functions_bar.setVisibility(View.VISIBLE);
        }

        // A non-empty smTime gives the signed-in look for any status but does not touch the
        // function bar, which initFinished hides for finished tasks.
        if (!TextUtils.isEmpty(mTaskDetail.getSmTime())) {
            order_sign.setBackgroundResource(R.drawable.registered);
            order_sign_info.setText("已签到");
            order_sign_info.setEnabled(false);
            order_sign.setEnabled(false);
        }

        // 客户地址
        if (!TextUtils.isEmpty(mTaskDetail.getClientAddress())) {
            order_address.setText(ClientUtils.getClearAddr(mTaskDetail.getClientAddress()));
        }


        // Only the first logistics entry is summarized. Status code "1101" gets a fixed delivered
        // text, and any other code shows the entry's own message; both show the entry's time.
        if (!CollectionUtils.isEmpty(mTaskDetail.getLogisticsInfoList())) {
            ll_logistics_state.setVisibility(View.VISIBLE);
            TaskDetail_V3.LogisticsInfo logisticsInfo = mTaskDetail.getLogisticsInfoList().get(0);

            if ("1101".equals(logisticsInfo.getStatusCode())) {
                tv_logistics_state.setText("【示例快运】送货服务已完成，您可以联系顾客上门作业！");
                tv_logistics_time.setText(logisticsInfo.getTime());
            } else {
                tv_logistics_state.setText(logisticsInfo.getMessage());
                tv_logistics_time.setText(logisticsInfo.getTime());
            }
        }
    }

    /**
     * Shows the unfinished section and binds the adapter in display mode first.
     * displayUnfinishedAttribute rebinds it later with the new attribute list when one arrives.
     */
    private void initUnfinished() {
        task_detail_finished.setVisibility(View.GONE);
        task_detail_unfinished.setVisibility(View.VISIBLE);

        // 任务详情
        isSbmit = false;
        productDetailAdapter.setDatas(attributeList);
        productDetailAdapter.setSubmit(isSbmit);
        lv_task_unfinished_materials.setAdapter(productDetailAdapter);

        //预约上门时间
        if (!TextUtils.isEmpty(mTaskDetail.getBookTime())) {
            tv_appointment_time.setText(mTaskDetail.getBookTime());
        }
        // 服务单号
        if (!TextUtils.isEmpty(mTaskDetail.getServiceId())) {
            service_order_num.setText(mTaskDetail.getServiceId());
        }
        //产品名称
        if (!TextUtils.isEmpty(mTaskDetail.getProductDesc())) {
            task_detail_pd_name.setText(mTaskDetail.getProductDesc());
        }
        //服务商品
        if (!TextUtils.isEmpty(mTaskDetail.getServiceProduct())) {
            task_detail_service_pd.setText(mTaskDetail.getServiceProduct());
        }
        //保修类型
        if (!TextUtils.isEmpty(mTaskDetail.getQualityAssurance())) {
            // Warranty codes "0" to "3" map to in-warranty, out-of-warranty, extended and accident
            // cover; any other code leaves the text unchanged.
            if ("0".equals(mTaskDetail.getQualityAssurance())) {
                task_detail_quality_sign.setText("保内");
            } else if ("1".equals(mTaskDetail.getQualityAssurance())) {
                task_detail_quality_sign.setText("保外");
            } else if ("2".equals(mTaskDetail.getQualityAssurance())) {
                task_detail_quality_sign.setText("延保");
            } else if ("3".equals(mTaskDetail.getQualityAssurance())) {
                task_detail_quality_sign.setText("意外保");
            }
        }

        //备注
        if (!TextUtils.isEmpty(mTaskDetail.getRemark())) {
            task_detail_remark.setText(mTaskDetail.getRemark());
        }

        // 服务详情
        isSbmit = false;
        // When there are attributes, they are shown with submit hidden, and modify stays visible
        // from onTaskDetailUpdate. With no attributes, both buttons are hidden.
        if (mTaskDetail.getAttributeList().size() > 0) {
            displayUnfinishedAttribute();
            task_detail_unfinished_submit.setVisibility(View.GONE);
        } else {
            task_detail_unfinished_modify.setVisibility(View.GONE);
            task_detail_unfinished_submit.setVisibility(View.GONE);
        }

        // The same "X" flags that skip the empty-attribute check at completion also remove editing
        // here.
        if ("X".equals(mTaskDetail.getInformationFlag()) || "X".equals(mTaskDetail.getZzcustomerh())) {
            task_detail_unfinished_modify.setVisibility(View.GONE);
            task_detail_unfinished_submit.setVisibility(View.GONE);
        }

        //预约维修时间
        if (!TextUtils.isEmpty(mTaskDetail.getBookTime())) {
            task_detail_yyzzsj.setText(mTaskDetail.getBookTime());
        }
        // 工单日期
        if (!TextUtils.isEmpty(mTaskDetail.getGjrq())) {
            task_detail_gjrq.setText(mTaskDetail.getGjrq());
        }
        // 送货日期
        if (!TextUtils.isEmpty(mTaskDetail.getSendTime())) {
            task_detail_shrq.setText(mTaskDetail.getSendTime());
        }
    }

    /**
     * Builds the finished layout. Order-type branches, payment status, cost lists, order info,
     * elapsed time and the payment buttons are applied in sequence, and the final "ZS24"/"ZS25"
     * check overrides the payment visibility set earlier.
     */
    private void initFinished() {

        task_detail_finished.setVisibility(View.VISIBLE);

        // For "ZS24", materials, photos, the cost table and the real total are hidden, and the
        // three-price row is shown. The estimated price comes from btcEvaPrice, while both actual
        // and receivable show amount.
        if ("ZS24".equals(mTaskDetail.getServiceOrderType())) {
            ll_task_finished_good_materials.setVisibility(View.GONE);
            mPhotosLayout.setVisibility(View.GONE);
            tl_detail_fyqd.setVisibility(View.GONE);
            ll_real_total_price.setVisibility(View.GONE);
            ll_ygj_sjje_ysje_price.setVisibility(View.VISIBLE);

            displayPrice(task_detail_finished_price_ygj, mTaskDetail.getBtcEvaPrice());
            displayPrice(task_detail_finished_price_sjje, mTaskDetail.getAmount());
            displayPrice(task_detail_finished_price_ysje, mTaskDetail.getAmount());
        }
        // Shown here and hidden again at the end for "ZS24" and "ZS25".
        ll_collection_money.setVisibility(View.VISIBLE);
        // Payment text appears only when payMethodDes is non-empty. Payment "0" reads as cash
        // regardless of eppStatus. Otherwise "S" is success, "C" is in progress, and "N" or
        // anything else is failure.
        if (!TextUtils.isEmpty(mTaskDetail.getPayMethodDes())) {
            pay_finish_type.setVisibility(View.VISIBLE);
            String result = mTaskDetail.getPayMethodDes();
            if ("0".equals(mTaskDetail.getPayment())) {
                pay_finish_type.setText("现金收款");
            } else if ("S".equals(mTaskDetail.getEppStatus())) {
                pay_finish_type.setText(result + "收款成功");
            } else if ("C".equals(mTaskDetail.getEppStatus())) {

                pay_finish_type.setText(result + "收款进行中");
            } else if ("N".equals(mTaskDetail.getEppStatus())) {
                pay_finish_type.setText(result + "收款失败");
            } else {
                pay_finish_type.setText(result + "收款失败");
            }
        } else {
            pay_finish_type.setVisibility(View.GONE);
        }

        // A finished task cannot be signed in again, and the function bar and appointment rows are
        // removed.
        task_detail_unfinished.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
        order_sign.setBackgroundResource(R.drawable.registered);
        order_sign.setEnabled(false);
        order_sign_info.setEnabled(false);
        functions_bar.setVisibility(View.GONE);
        rl_appointment_time.setVisibility(View.GONE);
        rl_appointment_time_line.setVisibility(View.GONE);

        // 服务描述完成项
        displayFinishedAttribute();


        //销售渠道
        if (!TextUtils.isEmpty(mTaskDetail.getChannel())) {
            task_detail_finished_xdqd.setText(mTaskDetail.getChannel());
        }

        //产品描述
        if (!TextUtils.isEmpty(mTaskDetail.getProductDesc())) {
            task_detail_finished_spmc.setText(mTaskDetail.getProductDesc());
        }
        //服务商品
        if (!TextUtils.isEmpty(mTaskDetail.getServiceProduct())) {
            task_detail_finished_fwsp.setText(mTaskDetail.getServiceProduct());
        }
        //工单日期
        if (!TextUtils.isEmpty(mTaskDetail.getGjrq())) {
            task_detail_finished_gjrq.setText(mTaskDetail.getGjrq());
        }
        //送货日期
        if (!TextUtils.isEmpty(mTaskDetail.getSendTime())) {
            task_detail_finished_shrq.setText(mTaskDetail.getSendTime());
        }
        //服务类型
        if (!TextUtils.isEmpty(mTaskDetail.getServiceOrderType())) {
            task_detail_finished_fwlx.setText(mTaskDetail.getServiceOrderType());
        }
        if (!TextUtils.isEmpty(mTaskDetail.getIsNCMedium())) {
            task_detail_finished_sfxlm.setText(mTaskDetail.getIsNCMedium());
        }
        //内机号
        if (!TextUtils.isEmpty(mTaskDetail.getInnerNO())) {
            task_detail_finished_njh.setText(mTaskDetail.getInnerNO());
        }
        //外机号
        if (!TextUtils.isEmpty(mTaskDetail.getOuterNO())) {
            task_detail_finished_wjh.setText(mTaskDetail.getOuterNO());
        }
        //服务卡券号
        if (!TextUtils.isEmpty(mTaskDetail.getServiceCard())) {
            task_detail_finished_fwkqh.setText(mTaskDetail.getServiceCard());
        }
        //商品规格机型
        if (!TextUtils.isEmpty(mTaskDetail.getCommodityDesc())) {
            task_detail_finished_spgg.setText(mTaskDetail.getCommodityDesc());
        }
        //上次工单信息
        if (!TextUtils.isEmpty(mTaskDetail.getPreviousDesc())) {
            task_detail_finished_scpgxx.setText(mTaskDetail.getPreviousDesc());
        }
        //故障描述
        if (!TextUtils.isEmpty(mTaskDetail.getDesc())) {
            task_detail_finished_gzms.setText(mTaskDetail.getDesc());
        }
        //维修措施
        if (!TextUtils.isEmpty(mTaskDetail.getMaintenDesc())) {
            task_detail_finished_wxcs.setText(mTaskDetail.getMaintenDesc());
        }
        //保修类型
        if (!TextUtils.isEmpty(mTaskDetail.getQualityAssurance())) {
            // The four checks are independent, but at most one code can match; an unknown code
            // leaves the previous text.
            if ("0".equals(mTaskDetail.getQualityAssurance())) {
                task_detail_finished_nzbs.setText("保内");
            }
            if ("1".equals(mTaskDetail.getQualityAssurance())) {
                task_detail_finished_nzbs.setText("保外");
            }
            if ("2".equals(mTaskDetail.getQualityAssurance())) {
                task_detail_finished_nzbs.setText("延保");
            }
            if ("3".equals(mTaskDetail.getQualityAssurance())) {
                task_detail_finished_nzbs.setText("意外保");
            }

        }
        //备注
        if (!TextUtils.isEmpty(mTaskDetail.getRemark())) {
            task_detail_finished_remark.setText(mTaskDetail.getRemark());
        }

        //产品属性变化
        displayUnfinishedAttribute();

        // Each non-empty URL shows its image and also the photos layout. So a "ZS24" order with
        // photo URLs makes visible again the layout hidden above, while empty URLs leave the views
        // as they were.
        displayPhotos(iv_photo_1, mPhotosLayout, mTaskDetail.getAssbilldestorysOneUrl());
        displayPhotos(iv_photo_2, mPhotosLayout, mTaskDetail.getAssbilldestorysTwoUrl());
        displayPhotos(iv_photo_3, mPhotosLayout, mTaskDetail.getAssbilldestorysThrUrl());
        displayPhotos(iv_photo_4, mPhotosLayout, mTaskDetail.getAssbilldestorysFourUrl());
        displayPhotos(iv_signature, mPhotosLayout, mTaskDetail.getAsssignatureUrl());
        // These three calls set the list flags, so they must run before the divider check that
        // reads them.
        displayMaterialList();      //材料
        displayCustomerChargeList();    //客户收费项目
        displaySnServerList();
        if (materialsIsNotNull || customerChargeListIsNotNull || snPriceListIsNotNull) {
            fyqd_line.setVisibility(View.VISIBLE);
        } else {
            fyqd_line.setVisibility(View.GONE);
        }
        //费用清单
        displayPrice(task_detail_finished_price, MathUtils.totalMoney(mTaskDetail.getServiceAmount()));
        displayDiscountPrice(task_detail_finished_yh, MathUtils.totalMoney(mTaskDetail.getDisServiceAmount()));
        displayPrice(task_detail_finished_cpf, MathUtils.totalMoney(mTaskDetail.getMaterTotalAmount()));
        displayDiscountPrice(task_detail_finished_cpfyh, MathUtils.totalMoney(mTaskDetail.getDisMaterAmount()));
        displayPrice(task_detail_finished_fwsys, MathUtils.totalMoney(mTaskDetail.getWbamount()));
        //应收款
        displayPrice(tv_total_price, MathUtils.totalMoney(mTaskDetail.getAmount()));
        //订单信息
        //服务单号
        if (!TextUtils.isEmpty(mTaskDetail.getServiceId())) {
            task_detail_finished_fwdd.setText(mTaskDetail.getServiceId());
        }
        if (!TextUtils.isEmpty(mTaskDetail.getOrderid())) {
            task_detail_finished_yfbjyh.setText(mTaskDetail.getOrderid());
        }
        //订单创建时间
        if (!TextUtils.isEmpty(mTaskDetail.getGjrq())) {
            task_detail_finished_ddcjsj.setText(mTaskDetail.getGjrq());
        }
        //预约上门时间
        if (!TextUtils.isEmpty(mTaskDetail.getBookTime())) {
            task_detail_finished_yysmsj.setText(mTaskDetail.getBookTime());
        }
        //最新派工时间
        if (!TextUtils.isEmpty(mTaskDetail.getLatestAssignmengtTime())) {
            task_detail_finished_ddpgsj.setText(mTaskDetail.getLatestAssignmengtTime());
        }
        if (!TextUtils.isEmpty(mTaskDetail.getSmTime())) {
            task_detail_finished_smzysj.setText(mTaskDetail.getSmTime());
        }
        //最后后台更新时间
        if (!TextUtils.isEmpty(mTaskDetail.getUpdateDate())) {
            task_detail_finished_time.setText(mTaskDetail.getUpdateDate());
        }
        // 消耗用时
        try {
            // Elapsed time runs from bookTime to updateDate. For example, 09:00:00 to 10:30:15 the
            // next day gives 91815 s, which splits into 1 day, remainder 5415, 1 hour, remainder
            // 1815, 30 minutes and 15 seconds. Parts equal to zero are left out of the string
            // passed to consume_time.
            StringBuilder builder = new StringBuilder();
            long bookTime = DateTimeUtils.parseDatetime(mTaskDetail.getBookTime()).getTime();
            long endTime = DateTimeUtils.parseDatetime(mTaskDetail.getUpdateDate()).getTime();
            // An update time earlier than the booking time is shown as finished early instead of a
            // negative duration.
            if (bookTime > endTime) {
                task_detail_finished_zhs.setText("提前完成");
            } else {
                long difference = (endTime - bookTime) / 1000;  //计算时间差，单位为秒
                int day = (int) difference / (24 * 3600);
                if (day > 0) {
                    builder.append(day);
                    builder.append("天");
                }

                difference = (int) (difference % (24 * 3600));
                int hour = (int) difference / 3600;
                if (hour > 0) {
                    builder.append(hour);
                    builder.append("小时");
                }

                difference = (int) difference % 3600;
                int minute = (int) difference / 60;
                if (minute > 0) {
                    builder.append(minute);
                    builder.append("分");
                }

                difference = (int) difference % 60;     //计算秒
                if (difference % 60 > 0) {
                    builder.append(difference);
                    builder.append("秒");
                }
                task_detail_finished_zhs.setText(getString(R.string.consume_time, builder.toString()));
            }
        } catch (ParseException e) {
            Logger.e("订单时间有问题！", e);
            e.printStackTrace();
            task_detail_finished_zhs.setText("0");
        }

        // The status query button appears for status "E0009" whenever the electronic payment has
        // not reached "S".
        if ("E0009".equals(mTaskDetail.getServiceOrderStatus()) && !"S".equals(mTaskDetail.getEppStatus())) {
            tv_query_collection_status.setVisibility(View.VISIBLE);
            tv_query_collection_status.setEnabled(true);
            tv_query_collection_status.setBackgroundResource(R.color.bt_blue_normal);
        } else {
            tv_query_collection_status.setVisibility(View.GONE);
        }


        //扫码收款
        if ("1".equals(mTaskDetail.getPaySwitch())) {
            if ("E0009".equals(mTaskDetail.getServiceOrderStatus()) && "N".equals(mTaskDetail.getEppStatus())) {
                tv_collect_money.setVisibility(View.VISIBLE);
                tv_collect_money.setEnabled(true);
                tv_collect_money.setBackgroundResource(R.color.order_work_time);
            } else {
                tv_collect_money.setVisibility(View.GONE);
            }
        } else {
            tv_collect_money.setVisibility(View.GONE);
        }


        // For "ZS24" and "ZS25", every payment control is hidden, overriding the visibility chosen
        // above.
        if ("ZS24".equals(mTaskDetail.getServiceOrderType()) || "ZS25".equals(mTaskDetail.getServiceOrderType())) {
            ll_collection_money.setVisibility(View.GONE);
            tv_query_collection_status.setVisibility(View.GONE);
            tv_collect_money.setVisibility(View.GONE);
            pay_finish_type.setVisibility(View.GONE);
        }

    }


    /**
     * Keeps the previous attributeList when the new one is empty, then binds the shared adapter to
     * the unfinished list view. initFinished calls both this and displayFinishedAttribute, so the
     * one adapter ends up set on both list views.
     */
    private void displayUnfinishedAttribute() {
        if (mTaskDetail.getAttributeList().size() > 0) {
            attributeList = mTaskDetail.getAttributeList();
        }
        productDetailAdapter.setDatas(attributeList);
        lv_task_unfinished_materials.setAdapter(productDetailAdapter);
    }

    /**
     * 显示产品属性
     */
    private void displayFinishedAttribute() {
        // Same empty-list rule as displayUnfinishedAttribute, but the adapter is bound to the
        // finished list view.
        if (mTaskDetail.getAttributeList().size() > 0) {
            attributeList = mTaskDetail.getAttributeList();
        }

        productDetailAdapter.setDatas(attributeList);
        lv_task_finished_materials.setAdapter(productDetailAdapter);

    }


    @BindView(R.id.lv_finished_materials)
    NestFullListView lv_finished_materials;

    /**
     * 材料列表
     */
    private void displayMaterialList() {
        // A non-empty material list sets materialsIsNotNull and binds one row per item. Each row
        // shows the name, the unit price, the quantity, and the total from MathUtils.count(price,
        // number, "*"). An empty list clears the flag and hides the block.
        ArrayList<MaterialItem> list = mTaskDetail.getMaterLists();
        if (!CollectionUtils.isEmpty(list)) {
            materialsIsNotNull = true;
            ll_finished_materials.setVisibility(View.VISIBLE);
            lv_finished_materials.setAdapter(new NestFullListViewAdapter<MaterialItem>(R.layout.item_new_payment_material, list) {
                @Override
                public void onBind(int pos, MaterialItem materialItem, NestFullViewHolder holder) {
                    holder.setText(R.id.tv_material_name, materialItem.getMaterdesc());
                    holder.setText(R.id.tv_material_price, getString(R.string.price, materialItem.getMaterPrice()));
                    holder.setText(R.id.tv_material_num, getString(R.string.multiply, materialItem.getMaterNumber()));
                    holder.setText(R.id.tv_total_material_price, getString(R.string.price, MathUtils.count(materialItem.getMaterPrice(), materialItem.getMaterNumber(), "*")));
                }
            });
        } else {
            materialsIsNotNull = false;
            ll_finished_materials.setVisibility(View.GONE);
        }
    }

    /**
     * 客户收费列表
     */
    private void displayCustomerChargeList() {
        ArrayList<ServicePriceItem> list = mTaskDetail.getServicePriceList();
        if (!CollectionUtils.isEmpty(list)) {
            customerChargeListIsNotNull = true;
            ll_customer_charge_details.setVisibility(View.VISIBLE);
            lv_customer_charge_details.setAdapter(new NestFullListViewAdapter<ServicePriceItem>(R.layout.item_new_payment_material, list) {
                @Override
                public void onBind(int pos, ServicePriceItem servicePriceItem, NestFullViewHolder holder) {
                    holder.setText(R.id.tv_material_name, servicePriceItem.getJgCateDesc());
                    holder.setText(R.id.tv_material_price, getString(R.string.price, servicePriceItem.getWorth()));
                    // "YD50" rows show the worth in the work-time color with no quantity, and use
                    // worth itself as the total. Other rows multiply worth by quantity through
                    // MathUtils.count.
                    if ("YD50".equals(servicePriceItem.getJgCategories())) {
                        holder.setTextColor(R.id.tv_material_price, getResources().getColor(R.color.order_work_time));
                        holder.setText(R.id.tv_material_num, "");
                        holder.setText(R.id.tv_total_material_price, getString(R.string.price, servicePriceItem.getWorth()));
                    } else {
                        holder.setText(R.id.tv_material_num, getString(R.string.multiply, servicePriceItem.getQuantity()));
                        holder.setText(R.id.tv_total_material_price, getString(R.string.price, MathUtils.count(servicePriceItem.getWorth(), servicePriceItem.getQuantity(), "*")));
                    }
                }
            });
        } else {
            customerChargeListIsNotNull = false;
            ll_customer_charge_details.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.lv_sn_server_details)
    NestFullListView lv_sn_server_details;

    @BindView(R.id.ll_sn_server_details)
    LinearLayout ll_sn_server_details;
    @BindView(R.id.ll_ygj_sjje_ysje_price)
    LinearLayout ll_ygj_sjje_ysje_price;
    @BindView(R.id.ll_customer_charge_details)
    LinearLayout ll_customer_charge_details;
    @BindView(R.id.lv_customer_charge_details)
    NestFullListView lv_customer_charge_details;
    @BindView(R.id.ll_real_total_price)
    RelativeLayout ll_real_total_price;
    @BindView(R.id.ll_collection_money)
    LinearLayout ll_collection_money;

    /**
     * 服务费用列表
     */
    private void displaySnServerList() {
        // Sets snPriceListIsNotNull the same way the other two lists set their flags. Every row is
        // colored and shows no quantity, yet its total is still worth times quantity through
        // MathUtils.count.
        ArrayList<ServicePriceItem> list = mTaskDetail.getSnPriceList();
        if (!CollectionUtils.isEmpty(list)) {
            snPriceListIsNotNull = true;
            ll_sn_server_details.setVisibility(View.VISIBLE);
            lv_sn_server_details.setAdapter(new NestFullListViewAdapter<ServicePriceItem>(R.layout.item_new_payment_material, list) {
                @Override
                public void onBind(int pos, ServicePriceItem servicePriceItem, NestFullViewHolder holder) {
                    holder.setText(R.id.tv_material_name, servicePriceItem.getJgCateDesc());
                    holder.setText(R.id.tv_material_price, getString(R.string.price, servicePriceItem.getWorth()));
                    holder.setTextColor(R.id.tv_material_price, getResources().getColor(R.color.order_work_time));
                    holder.setText(R.id.tv_material_num, "");
                    holder.setText(R.id.tv_total_material_price, getString(R.string.price, MathUtils.count(servicePriceItem.getWorth(), servicePriceItem.getQuantity(), "*")));
                }
            });
        } else {
            snPriceListIsNotNull = false;
            ll_sn_server_details.setVisibility(View.GONE);
        }
    }

    /**
     * 标准化显示金额
     *
     * @param priceView 显示金额的 View
     * @param text      数值
     */
    private void displayPrice(TextView priceView, String text) {
        // Only an empty string or exactly "0" becomes "0.00". A value such as "0.0" is passed
        // through unchanged into the price format.
        if (TextUtils.isEmpty(text) || "0".equals(text)) {
            priceView.setText(getString(R.string.price, "0.00"));
        } else {
            priceView.setText(getString(R.string.price, text));
        }
    }

    /**
     * 标准化显示扣款项金额
     *
     * @param priceView 显示金额的 View
     * @param text      数值
     */
    private void displayDiscountPrice(TextView priceView, String text) {
        // Same zero rule as displayPrice, but with the subtract_price format used for discounts.
        if (TextUtils.isEmpty(text) || "0".equals(text)) {
            priceView.setText(getString(R.string.subtract_price, "0.00"));
        } else {
            priceView.setText(getString(R.string.subtract_price, text));
        }
    }

    /**
     * 显示图片
     *
     * @param photoUrl  图片URL地址，若photoUrl为空，不加载图片
     * @param imageView 加载到的目的地
     */
    private void displayPhotos(@NonNull ImageView imageView, LinearLayout photosLayout, String photoUrl) {
        // An empty URL changes nothing, so the view keeps its previous visibility and click
        // listener. Otherwise Glide shows a placeholder while loading and an error drawable on
        // failure, center-crops the image, and a tap opens PhotoDisplayActivity with the view and
        // URL.
        if (!TextUtils.isEmpty(photoUrl)) {
            photosLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(photoUrl)
                    .placeholder(R.drawable.bg_photo_display_default)
                    .error(R.drawable.bg_photo_display_failed)
                    .centerCrop()
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoDisplayActivity.showActivity(TaskDetailActivity_V3.this, imageView, photoUrl, false);
                }
            });
        }
    }

    /**
     * 上传位置信息
     */
    private void uploadLocation() {
        // The loading dialog is closed by onLocationUploaded on success, or by showError or
        // hideLoading. The coordinates sent are the last stored strings, which may still be the
        // defaults.
        showLoadingDialog("正在签到中...");
        if (currentAddress == null) {
            currentAddress = "无法解析详细地址";
        }
        mPresenter.uploadLocation(mServiceId, currentAddress, longitude, latitude);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the non-SAP other-day flow closes this screen. The sticky RefreshEvent lets an
        // EventBus subscriber that registers later still receive the latest refresh, while this
        // screen refreshes itself in onStart.
        if (requestCode == REQUEST_CODE_TASK_OTHER_DAY && resultCode == Activity.RESULT_OK) {
            finish();
            EventBus.getDefault().postSticky(new RefreshEvent());
        } else if (requestCode == REQUEST_CODE_TASK_OTHER_DAY_SAP && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().postSticky(new RefreshEvent());
        } else if (requestCode == REQUEST_CODE_PROCESS_TASK && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().postSticky(new RefreshEvent());
        } else if (requestCode == REQUEST_CODE_NEW_SCAN && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().postSticky(new RefreshEvent());
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // Fires for any change of the primary clip while the screen is started, not only for the
        // service number copy.
        T.showShort(this, "复制成功");
    }


    /**
     * 定位SDK监听函数
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Created in initLoc; onDestroy unregisters the listener and stops the client.
     */
    LocationClient mLocClient;

    /**
     * An inner class, so each fix writes straight into the activity's latitude, longitude and,
     * through getAddress, currentAddress.
     */
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null or failed fixes are ignored, and the last stored coordinates stay in use.
            if (location == null || !GpsUtils.isFix(location))
                return;
            // The fields store the full-precision values, even when the address lookup below is
            // skipped.
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            Log.d("TaskFinishActivity", latitude + " " + longitude);
            // Reverse geocoding is skipped when either coordinate rounds to zero at six decimals;
            // for example, a latitude of 0.0000004 formats as "0.000000". Locale.US keeps the
            // decimal point a dot, so the string comparison works under any device locale.
            if (!"0.000000".equals(String.format(Locale.US, "%.6f", location.getLatitude()))
                    && !"0.000000".equals(String.format(Locale.US, "%.6f", location.getLongitude()))) {
                getAddress();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder, detaches the location listener and stops the location client when
        // the screen is destroyed.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // 退出时注销定位监听
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }


    /**
     * Parses the stored strings back into a LatLng and starts an asynchronous reverse geocode; the
     * result arrives in onGetReverseGeoCodeResult. With a 1000 ms scan span this can run on every
     * fix, and exceptions are printed and swallowed.
     */
    private void getAddress() {
        Log.e(Tag, "latitude: " + latitude + "longitude:" + longitude);
        LatLng ptCenter = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        try {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result keeps the previous currentAddress, which is either the default
        // text or the last address resolved.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.d("ReverseGeoCodeResult", "当前逆向解析经纬返回结果为空");
        } else {
            Log.e(Tag, "地址：" + reverseGeoCodeResult.getAddress());
            currentAddress = reverseGeoCodeResult.getAddress();
        }
    }

    @Override
    public void onDetotyTmallBill() {

    }
}
