/*
 * Shows one service order that carries Tmall sub-orders. From it the engineer can call or text the
 * customer, sign in at the current location, navigate, reschedule, cancel single sub-orders and
 * close the order through a Tmall signing call. Startup wires a GeoCoder, a presenter and a
 * LocationClient; every onStart asks the presenter for the detail, and onTaskDetailUpdate redraws
 * the header and the sub-order list from it. A location fix every 1000 ms keeps latitude,
 * longitude and, after reverse geocoding, currentAddress current, and these shared fields go out
 * with sign-in and every destoryTmallBill request. Results from the time picker, the cancel dialog
 * and the signing call arrive in onActivityResult, and each successful presenter update triggers a
 * fresh detail fetch.
 */
package com.mivaro.cus.mvp.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.msf.plugin.impl.MsfServiceImpl;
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
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.MapData;
import com.mivaro.cus.extras.SwipeDeleteTypeListView;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.TaskDetailAttribute;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.TmallSinglePin;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.ToolbarActivity;
import com.mivaro.cus.mvp.ui.route.RouteActivity;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailContract;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailPresenter;
import com.mivaro.cus.mvp.ui.taskdetail.TaskMDetaiTmallAdapter;
import com.mivaro.cus.mvp.ui.taskdetail.TmallDialog;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.mvp.widget.timeSelector.SelectTimeActivity;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;
import com.mivaro.cus.mvp.util.GpsUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the presenter's view, listens to clipboard changes to confirm copies, and receives
 * reverse-geocode answers for the location fixes.
 */
public class OrderDetaiTmallActivity extends ToolbarActivity implements TaskDetailContract.View, ClipboardManager.OnPrimaryClipChangedListener, OnGetGeoCoderResultListener {
    /**
     * Request codes for startActivityForResult: 1 for the time picker and 2 for the sub-order
     * cancel dialog; the Tmall signing call uses 9999, which onActivityResult checks separately.
     */
    public static final int APPOINTMENT_TIME = 1;
    public static final int TMALL_ORDER = 2;
    @BindView(R.id.tv_order_name)
    TextView order_type;

    @BindView(R.id.tv_important)
    TextView important;

    @BindView(R.id.tv_urgent)
    TextView urgency;

    @BindView(R.id.tv_service_order_state)
    TextView SerOrderState;

    @BindView(R.id.iv_vip)
    ImageView vip;

    @BindView(R.id.tv_client_name)
    TextView clientName;

    @BindView(R.id.order_address)
    TextView clientAddress;

    @BindView(R.id.order_navigation)
    LinearLayout navigation;

    @BindView(R.id.order_sign)
    LinearLayout sign;

    @BindView(R.id.order_sign_info)
    TextView signinfo;

    @BindView(R.id.btn_sms)
    LinearLayout sms;

    @BindView(R.id.tv_appointment_time)
    TextView tv_appointment_time;

    @BindView(R.id.tv_time)
    TextView tv_chinese;

    @BindView(R.id.rl_appointment_time)
    RelativeLayout rl_appointment_time;

    @BindView(R.id.tv_service_number)
    TextView service_number;

    @BindView(R.id.tv_create_time)
    TextView createTime;

    @BindView(R.id.tv_order_minute)
    TextView minute;

    @BindView(R.id.tv_order_single_pin)
    TextView single_pin;

    @BindView(R.id.tv_service_request_time)
    TextView requesTime;

    @BindView(R.id.tv_visit_work_time)
    TextView tv_visit_work_time;

    @BindView(R.id.btn_call_customer)
    LinearLayout callPhone;

    @BindView(R.id.iv_work_time)
    ImageView iv_work_time;

    @BindView(R.id.service_order_copy)
    TextView copy;

    @BindView(R.id.tv_service_finish)
    TextView serviceFinish;

    //天猫
    @BindView(R.id.tv_tmall_order_number)
    TextView tmall_service_number;
    /**
     * Rebuilt on every detail refresh in updateViews and fed with mList.
     */
    private TaskMDetaiTmallAdapter mAdapter;

    /**
     * Read from the launching intent's "serviceId" extra and used as the key for every presenter
     * call.
     */
    private String mServiceId = "";
    /**
     * Only assigned in setPresenter, so the presenter built in initViewsAndEvents has to be handed
     * over there before onStart calls getTaskDetail.
     */
    private TaskDetailContract.Presenter mPresenter;
    /**
     * Null until the first onTaskDetailUpdate; the click handlers read it directly, so those taps
     * depend on a detail having loaded.
     */
    private TaskDetail_V3 mTaskDetail;

    private ClipboardManager mClipboardManager;
    private SwipeDeleteTypeListView mMaterialsListView;
    /**
     * Starts empty in init and is replaced by the detail's sub-order list in updateViews; swipe
     * positions and cancel results index into it.
     */
    private List<TaskDetailAttribute> mList;
    /**
     * Raw client address, kept unformatted for destoryTmallBill while the screen shows the cleaned
     * form.
     */
    private String address;
    /**
     * Set from the detail and sent with the Tmall sign call and with every destoryTmallBill
     * request.
     */
    private String tmallHeaderOrderId;
    /**
     * Booking time as returned by the detail; getTime parses it in yyyy-MM-dd form.
     */
    private String appointmentTime;
    View header;
    View footer;
    /**
     * Created by whichever of initViewsAndEvents or initLoc runs first; the null checks keep it to
     * one instance, released in onDestroy.
     */
    GeoCoder geoCoder = null;
    /**
     * These defaults are sent as they are if sign-in or a bill update happens before a location
     * fix and geocode arrive. The listener skips geocoding while a fix has zero
     * coordinates.
     */
    String currentAddress = "无法解析异常地址！";
    String latitude = "0.000000";
    String longitude = "0.000000";
    LocationClient mLocClient;
    /**
     * Registered with mLocClient in initLoc and unregistered in onDestroy.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Reused as the JSON payload for sub-order cancellation, so it must be cleared before each
     * request.
     */
    private List<TmallSinglePin> itemList = new ArrayList<>();
    private String employeeId = SpCoookieUtils.getEmployeeId(this);

    /**
     * The service id is read here before onStart uses it for the first fetch. init has to run
     * before any detail arrives, because updateViews writes into the bound views and the list view
     * created there.
     */
    @Override
    protected void initViewsAndEvents() {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        geoCoder.setOnGetGeoCodeResultListener(this);
        new TaskDetailPresenter(this, AppRepository.getInstance());
        mServiceId = getIntent().getStringExtra("serviceId");
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        init();
        initLoc();
    }

    /**
     * Starts periodic positioning with GPS on and Baidu bd09ll coordinates, a new fix every 1000
     * ms, each delivered to myListener.
     */
    private void initLoc() {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        geoCoder.setOnGetGeoCodeResultListener(this);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Turns the string fields back into doubles and asks the geocoder for an address; the answer
     * comes back asynchronously in onGetReverseGeoCodeResult.
     */
    private void getAddress() {
        Log.e("TaskDetailActivity_V3", "latitude: " + latitude + "longitude:" + longitude);
        LatLng ptCenter = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ptCenter));
    }

    //经纬度反向解析
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed lookup keeps the previous currentAddress, which is the default text
        // until the first success.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.d("ReverseGeoCodeResult", "当前逆向解析经纬返回结果为空");
            return;
        }
        currentAddress = result.getAddress();
    }

    //经纬度正向解析
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    protected void onDestroy() {
        // Stops positioning and destroys the geocoder so that myListener receives no more fixes
        // after the activity ends.
        super.onDestroy();
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    protected void onStart() {
        // Reloads the detail each time the screen becomes visible; the clipboard listener added
        // here is removed again in onStop.
        super.onStart();
        mPresenter.getTaskDetail(mServiceId);
        mClipboardManager.addPrimaryClipChangedListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mClipboardManager.removePrimaryClipChangedListener(this);
    }

    private void init() {

        mMaterialsListView = ((SwipeDeleteTypeListView) findViewById(R.id.type_materials));
        // Only sub-orders whose item status is ZY01 can be swiped to cancel. The position travels
        // into TmallDialog and comes back in onActivityResult under TMALL_ORDER, where it indexes
        // mList again.
        mMaterialsListView.setOnSwipeDelListener(new SwipeDeleteTypeListView.SwipeDelListener() {
            @Override
            public void del(int position) {
                if ("ZY01".equals(mList.get(position).getItemStatus())) {
                    Intent intent = new Intent(OrderDetaiTmallActivity.this, TmallDialog.class);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, TMALL_ORDER);
                } else {
                    T.showShort(OrderDetaiTmallActivity.this, "取消失败，该订单已取消");
                }
            }
        });
        // Header and footer are inflated without a parent and added here, before updateViews sets
        // the adapter.
        header = getLayoutInflater().inflate(R.layout.list_task_order_tmall_head, null, false);
        footer = getLayoutInflater().inflate(R.layout.list_task_order_tmall_foot, null, false);
        mMaterialsListView.addHeaderView(header);
        mMaterialsListView.addFooterView(footer);
        // the @OnClick handlers: their views are in the list's header
        ViewUtils.inject(this, header);
        ButterKnife.bind(this);
        mList = new ArrayList<>();
    }

    @OnClick({R.id.btn_call_customer, R.id.btn_sms, R.id.order_navigation, R.id.order_sign})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_call_customer:
                //打电话
                final String clientPhone = mTaskDetail.getClientPhone();
                final String clientTele = mTaskDetail.getClientTele();
                if (TextUtils.isEmpty(clientPhone) && TextUtils.isEmpty(clientTele)) {
                    T.showShort(this, "没有可用的联系方式！");
                    return;
                }

                // Builds the action sheet entries from whichever numbers exist: with both, index 0
                // is the mobile and index 1 the landline.
                String[] phones;
                if (TextUtils.isEmpty(clientPhone) && !TextUtils.isEmpty(clientTele)) {  //只有座机
                    phones = new String[]{clientTele};
                } else if (!TextUtils.isEmpty(clientPhone) && TextUtils.isEmpty(clientTele)) {  //只有手机
                    phones = new String[]{clientPhone};
                } else if (!TextUtils.isEmpty(clientPhone) && !TextUtils.isEmpty(clientTele)) {  //手机和座机
                    phones = new String[]{clientPhone, clientTele};
                } else {
                    phones = new String[0];
                }

                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(phones)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call; the SMS button is shown once a number has
                                // been picked.
                                String phone = new String(phones[index]);
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                OrderDetaiTmallActivity.this.startActivity(intent);
                                sms.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

                            }
                        }).show();

                break;
            case R.id.btn_sms:

                // The message names the engineer and gives the engineer's phone. If no name is
                // cached the employee id stands in, and with no cached phone the SMS is refused.
                String phoneNumber = (String) SPUtils.get(this, Constants.EMPLOYEE_PHONE_NUMBER, "");
                String employeeName = (String) SPUtils.get(this, Constants.EMPLOYEE_NAME, "");
                if (!TextUtils.isEmpty(phoneNumber)) {

                    if (TextUtils.isEmpty(employeeName)) {  //没有缓存员工姓名信息时候，显示员工工号
                        employeeName = CusServiceApplication.EMPLOYEE_ID;
                    }

                    String msg = getString(R.string.sms_message, mTaskDetail.getBookDate(),
                            mTaskDetail.getServiceProduct(), employeeName, phoneNumber);

                    final DialogCommonSn dialog = new DialogCommonSn(this);
                    dialog.setTitle("短信提醒");
                    dialog.setMessage(msg);
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the engineer phone read above together with the order's
                            // service id.
                            mPresenter.sendSMS(mTaskDetail.getServiceId(), phoneNumber);
                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.show();
                } else {
                    T.showShort(this, "工程师手机号码为空，不能发送短信！");
                }

                break;
            case R.id.order_sign:     //定位并上传地址信息，同时签到
                // Uses whatever coordinates and address the location listener last stored, or the
                // field defaults if there are none yet; onLocationUploaded or showError closes the
                // loading dialog.
                showLoadingDialog("正在签到中...");
                mPresenter.uploadLocation(mServiceId, currentAddress, longitude, latitude);
                break;
            case R.id.order_navigation:
                // The customer's wd value goes out as destLat and jd as destLng; the address is
                // cleaned the same way as on screen.
                intent.setClass(this, RouteActivity.class);
                intent.putExtra("destLat", mTaskDetail.getCustomerwd());
                intent.putExtra("destLng", mTaskDetail.getCustomerjd());
                intent.putExtra("destAddr", ClientUtils.getClearAddr(mTaskDetail.getClientAddress()));
                startActivity(intent);
                break;
            case R.id.rl_appointment_time://选择预约时间
                // The picker receives the current booking formatted by getTime, and its answer
                // returns under APPOINTMENT_TIME.
                intent = new Intent(this, SelectTimeActivity.class);
                intent.putExtra("data", getTime(appointmentTime));
                startActivityForResult(intent, APPOINTMENT_TIME);
                break;


            case R.id.service_order_copy:
                //剪切版
                ClipData mClipData = ClipData.newPlainText("serviceId", service_number.getText().toString());
                mClipboardManager.setPrimaryClip(mClipData);
                break;
            case R.id.tv_order_single_pin:
                // Closing requires a sign-in time. After that, every sub-order is checked, and a
                // single one with logistics WL01, item status ZY01 and return status 0 blocks the
                // close. Otherwise the Tmall sign call runs with request code 9999.
                if (TextUtils.isEmpty(mTaskDetail.getSmTime())) {
                    T.showShort(this, "未签到，不允许销单");
                } else {
                    //验证商品是否到货
                    Boolean allArrived = true;
                    for (TaskDetailAttribute attribute : mTaskDetail.getTmallSubOrderList()) {
                        if (attribute.getLogisticsStatus().equals("WL01") && attribute.getItemStatus().equals("ZY01") && attribute.getRetGoodsStatus().equals("0")) {
                            allArrived = false;
                        }
                    }
                    if (allArrived) {
                        new MsfServiceImpl(null).sign(this, mServiceId, tmallHeaderOrderId, "YOUR_TMALL_APP_KEY", 2, 9999);
                        return;
                    } else {
                        T.showShort(this, "服务订单包含未到货订单，不允许销单！");
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Formats a yyyy-MM-dd date as month and day plus a weekday name. DateTimeUtils.getDay is read
     * as 1 for Sunday through 7 for Saturday. If that parse throws, dayForWeek stays 0, no case
     * matches, and the result ends with the space and no weekday. Empty input returns an empty
     * string.
     */
    private String getTime(String time) {
        String weekOfDate = "";
        String dateFormat = "";

        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date date = formatter.parse(time, new ParsePosition(0));
        dateFormat = new SimpleDateFormat("MM月dd日").format(date);
        int dayForWeek = 0;
        try {
            dayForWeek = DateTimeUtils.getDay(DateTimeUtils.parseDate(formatter.format(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (dayForWeek) {
            case 1:
                weekOfDate = "星期日";
                break;
            case 2:
                weekOfDate = "星期一";
                break;
            case 3:
                weekOfDate = "星期二";
                break;
            case 4:
                weekOfDate = "星期三";
                break;
            case 5:
                weekOfDate = "星期四";
                break;
            case 6:
                weekOfDate = "星期五";
                break;
            case 7:
                weekOfDate = "星期六";
                break;
        }
        return dateFormat + " " + weekOfDate;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_details_tmall;
    }

    @Override
    public void setPresenter(TaskDetailContract.Presenter presenter) {
        mPresenter = presenter;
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
    public void showError(String msg) {
        T.showShort(this, msg);
        hideLoadingDialog();
    }

    /**
     * A null detail only shows a load-failure toast and leaves the previous screen content in
     * place.
     */
    @Override
    public void onTaskDetailUpdate(TaskDetail_V3 detail) {
        mTaskDetail = detail;
        if (mTaskDetail != null) {
            updateViews();
        } else {
            T.showShort(this, R.string.toast_error_load_failed);
        }
    }

    /**
     * Applies most fields only when present, so a missing value leaves whatever the view showed
     * before; it must run after init because it fills the list view and header bound there.
     */
    private void updateViews() {
        if (!TextUtils.isEmpty(mTaskDetail.getOrderSource())) {
            // Known source codes are shown through MapData.orderFromMap; a code missing from the
            // map is shown as it is.
            String source = MapData.orderFromMap.get(mTaskDetail.getOrderSource());
            if (!TextUtils.isEmpty(source)) {
                order_type.setText(source);
            } else {
                order_type.setText(mTaskDetail.getOrderSource());
            }
        }
        // 0001 reveals the urgent tag and 0003 the important tag; any other priority shows
        // neither.
        if ("0001".equals(mTaskDetail.getOrderPrior())) {
            urgency.setVisibility(View.VISIBLE);
        } else if ("0003".equals(mTaskDetail.getOrderPrior())) {
            important.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mTaskDetail.getHydj())) {
            vip.setVisibility(View.VISIBLE);
            // V1 to V4 pick a badge image; any other non-empty grade still makes the badge visible
            // with its layout image.
            switch (mTaskDetail.getHydj()) {
                case "V1":
                    vip.setImageResource(R.drawable.task_v1);
                    break;
                case "V2":
                    vip.setImageResource(R.drawable.task_v2);
                    break;
                case "V3":
                    vip.setImageResource(R.drawable.task_v3);
                    break;
                case "V4":
                    vip.setImageResource(R.drawable.task_v4);
                    break;
            }
        }

        if ("X".equals(mTaskDetail.getZzcustomerh())) {
            SerOrderState.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mTaskDetail.getServiceOrderStatus())) {
            serviceFinish.setVisibility(View.VISIBLE);
            // Known status codes get a label; any other non-empty code hides the label.
            switch (mTaskDetail.getServiceOrderStatus()) {
                case "E0004":
                    serviceFinish.setText("网点接收");
                    break;
                case "E0006":
                    serviceFinish.setText(R.string.task_destroy_status_finish);
                    break;
                case "E0007":
                    serviceFinish.setText(R.string.task_destroy_status_unfinish);
                    break;
                case "E0008":
                    serviceFinish.setText(R.string.task_destroy_status_cancel);
                    break;
                case "E0009":
                    serviceFinish.setText("服务确认");
                    break;
                default:
                    serviceFinish.setVisibility(View.GONE);
                    break;
            }
        }
        if (!TextUtils.isEmpty(mTaskDetail.getClientName())) {
            int textLength = mTaskDetail.getClientName().length();
            StringBuilder sb = new StringBuilder();
            sb.append(mTaskDetail.getClientName().charAt(0));
            for (int i = 0; i < textLength - 1; i++) sb.append("*");
            clientName.setText(sb.toString());
        }
        clientName.setText(ClientUtils.getEncryptName(mTaskDetail.getClientName()));
        if (!TextUtils.isEmpty(mTaskDetail.getClientAddress())) {
            address = mTaskDetail.getClientAddress();
            clientAddress.setText(ClientUtils.getClearAddr(mTaskDetail.getClientAddress()));
        }
        if (!TextUtils.isEmpty(mTaskDetail.getSmTime())) {
            sign.setBackgroundResource(R.drawable.registered);
            signinfo.setText("已签到");
            sign.setEnabled(false);
        }
        if (!TextUtils.isEmpty(mTaskDetail.getBookTime())) {
            appointmentTime = mTaskDetail.getBookTime();
            tv_appointment_time.setText(mTaskDetail.getBookTime());
        }
        // Once the count reaches 6, the appointment row is greyed out and disabled, so
        // rescheduling can no longer start from it.
        if (mTaskDetail.getDestoryCnt() >= 6) {
            tv_appointment_time.setTextColor(Color.parseColor("#6B6B6B"));
            tv_chinese.setTextColor(Color.parseColor("#6B6B6B"));
            iv_work_time.setImageResource(R.drawable.order_work_time_grey);
            rl_appointment_time.setEnabled(false);
        }

        mList = mTaskDetail.getTmallSubOrderList();
        // Counts sub-orders, so three entries give 共3商品.
        minute.setText("共" + (mList.size()) + "商品");
        if (!TextUtils.isEmpty(mTaskDetail.getTmallHeaderOrderId())) {
            tmallHeaderOrderId = mTaskDetail.getTmallHeaderOrderId();
            tmall_service_number.setText(mTaskDetail.getTmallHeaderOrderId());
        }
        if (!TextUtils.isEmpty(mTaskDetail.getServiceId())) {
            service_number.setText(mTaskDetail.getServiceId());
        }
        if (!TextUtils.isEmpty(mTaskDetail.getEpayOrderCreateTime())) {
            createTime.setText(mTaskDetail.getEpayOrderCreateTime());
        }
        if (!TextUtils.isEmpty(mTaskDetail.getOrderTime())) {
            requesTime.setText(mTaskDetail.getOrderTime());
        }
        if (!TextUtils.isEmpty(mTaskDetail.getSmTime())) {
            tv_visit_work_time.setText(mTaskDetail.getSmTime());
        }
        // Status 3 hides the close button; otherwise it is shown only once a sign-in time exists.
        if (!TextUtils.isEmpty(mTaskDetail.getStatus())) {
            if ("3".equals(mTaskDetail.getStatus())) {
                single_pin.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(mTaskDetail.getSmTime())) {
                single_pin.setVisibility(View.VISIBLE);
            }
        }
        // This runs after the earlier sign block, so when a sign time exists the label ends as
        // "已签到". Status "3" also disables sign-in even without a sign time.
        if ("3".equals(mTaskDetail.getStatus()) || !TextUtils.isEmpty(mTaskDetail.getSmTime())) {
            sign.setBackgroundResource(R.drawable.registered);
            signinfo.setText(TextUtils.isEmpty(mTaskDetail.getSmTime()) ? "签到" : "已签到");
            sign.setEnabled(false);
        }

        mAdapter = new TaskMDetaiTmallAdapter(this);
        // For E0006, E0009 and E0008, swiping and the appointment row are switched off.
        if ("E0006".equals(mTaskDetail.getServiceOrderStatus()) || "E0009".equals(mTaskDetail.getServiceOrderStatus()) || "E0008".equals(mTaskDetail.getServiceOrderStatus())) {
            mMaterialsListView.setIsSwipeEnable(false);
            rl_appointment_time.setClickable(false);
        }
        // The adapter is recreated on every refresh with the latest list.
        mAdapter.setList(mList);
        mMaterialsListView.setAdapter(mAdapter);
    }

    /**
     * Marks sign-in on screen at once and also refetches, so the detail then carries the stored
     * sign time.
     */
    @Override
    public void onLocationUploaded() {
        T.showShort(this, "签到成功！");
        mPresenter.getTaskDetail(mServiceId);
        sign.setBackgroundResource(R.drawable.registered);
        signinfo.setText("已签到");
        sign.setEnabled(false);
        hideLoadingDialog();
    }

    @Override
    public void onSendSMSResult() {
        T.showShort(this, "短信发送成功！");
    }

    @Override
    public void onDetotyTmallBill() {
        // After a destoryTmallBill call succeeds, the detail is reloaded so the list and labels
        // follow the new state.
        mPresenter.getTaskDetail(mServiceId);
    }

    @Override
    public void onPrimaryClipChanged() {
        T.showShort(this, "复制成功");
    }


    /**
     * These callbacks are required by the view contract and have no work on this screen.
     */
    @Override
    public void onQueryPayResultFromAsesSuccess() {

    }

    @Override
    public void onScanPayQueryResult(JsonPayResult result) {

    }

    @Override
    public void changeOrderAttributeResult() {

    }

    /**
     * The bp value from shared preferences goes out with every destoryTmallBill request below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String bp = getSharedPreferences(Constants.SP_NAME, MODE_PRIVATE).getString(Constants.BP, "");
        if (requestCode == APPOINTMENT_TIME && resultCode == SelectTimeActivity.RESULT_CODE_SELECTED) {
            String date = data.getStringExtra("date");
            String hmma = data.getStringExtra("AMPM");
            String s = null;
            // The chosen period becomes a fixed clock time: 上午 gives 12:00:00, 下午 16:00:00 and 晚上
            // 21:00:00. It is appended to the date after a space and sent with status E0004.
            if (hmma.equals("上午")) {
                s = "12:00:00";
            }
            if (hmma.equals("下午")) {
                s = "16:00:00";
            }
            if (hmma.equals("晚上")) {
                s = "21:00:00";
            }
            String nowTime = date + " " + s;
            mPresenter.destoryTmallBill(bp, mServiceId, tmallHeaderOrderId, employeeId, "E0004", nowTime, latitude, longitude, address, null);
        }
        if (requestCode == TMALL_ORDER && resultCode == 100) {
            String cancelRemark = data.getStringExtra("cancelRemark");
            int cancelCode = data.getIntExtra("cancelReasonCode", 0);
            String cancelDesc = data.getStringExtra("cancelReasonDesc");
            int position = data.getIntExtra("position", 0);
            TmallSinglePin pin = new TmallSinglePin();

            // The dialog's reason index is shifted by one and prefixed with 0: index 0 becomes 01,
            // index 2 becomes 03, and index 9 becomes 010.
            int code = cancelCode + 1;
            pin.setCancelReasonCode("0" + code);
            pin.setCancelReasonDesc(cancelDesc);
            pin.setCancelRemark(cancelRemark);
            // The position is the one the swipe handler passed into the dialog, so it picks the
            // same sub-order in mList.
            pin.setTmallItemOrderId(mList.get(position).getTmallItemOrderId());
            // itemList is a field, so it is cleared first: each cancel request sends only this pin.
            itemList.clear();
            itemList.add(pin);

            Gson gson = new Gson();
            // Sent with status ZY02, an empty time, and the single pin as a JSON array.
            mPresenter.destoryTmallBill(bp, mServiceId, tmallHeaderOrderId, employeeId, "ZY02", "", latitude, longitude, address, gson.toJson(itemList));
        }

        //消单调用三方
        if (requestCode == 9999) {
            // 9999 matches the request code given to the Tmall sign call. Only a verifysuccess of
            // true closes the order with E0002 and the current time. Any other value, or any
            // exception while reading the result, shows the failure toast.
            try {
                String ResultToPartner = data.getStringExtra("ResultToPartner");
                JSONObject jsonObject = new JSONObject(ResultToPartner);
                String verifysuccess = jsonObject.getString("verifysuccess");
                if (verifysuccess != null) {
                    if (verifysuccess.equals("true")) {

                        mPresenter.destoryTmallBill(bp, mServiceId, tmallHeaderOrderId, employeeId, "E0002", DateTimeUtils.currentDatetime(), latitude, longitude, address, null);
                    } else {
                        T.showShort(this, "瞄师傅销单失败！");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                T.showShort(this, "瞄师傅销单失败！");
            }
        }
    }

    //   百度地图定位
    private class MyLocationListenner implements BDLocationListener {
        /**
         * Stores each valid fix in the shared string fields read by sign-in and destoryTmallBill,
         * then starts a reverse lookup for it.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null or failed fix leaves the previous coordinates in place.
            if (location == null || !GpsUtils.isFix(location))
                return;

            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());

            Log.d("TaskFinishActivity", latitude + " " + longitude);
            // Skip geocoding while the coordinates are zero.
            if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                getAddress();
            }
        }


    }
}
