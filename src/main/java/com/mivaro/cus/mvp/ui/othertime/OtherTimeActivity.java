/*
 * Screen where a worker reschedules a service order. It fills an order summary from the
 * TaskDetail_V4 intent extra, fetches photo upload rules, and collects a date and half-day period,
 * a reason returned by OtherTimeReasonActivity, and a filtered remark. Submitting runs
 * checkAndSubmit, then checkGPS and isNeedUploadPhoto, then startOtherTime. startOtherTime polls
 * the application's location on a worker thread and sends an OrderCancelRequest through
 * OtherTimePresent. On success the photos are saved for UploadPictureIntentService and the screen
 * is replaced by a fresh TaskDetailActivity.
 */
package com.mivaro.cus.mvp.ui.othertime;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.PhotoBizType;
import com.mivaro.cus.extras.InputFilterHelper;
import com.mivaro.cus.extras.filter.ChineseFilter;
import com.mivaro.cus.extras.filter.EnglishFilter;
import com.mivaro.cus.extras.filter.FixPunctuationFilter;
import com.mivaro.cus.extras.filter.NumberFilter;
import com.mivaro.cus.extras.filter.PunctuationFilter;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ReasonBean;
import com.mivaro.cus.mvp.data.model.request.OrderCancelRequest;
import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetailventory.Request_OrderCancel;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.ActivityType;
import com.mivaro.cus.mvp.ui.base.PhotoSelectActivity;
import com.mivaro.cus.mvp.ui.ordercancel.pictureinterface.PictureContract;
import com.mivaro.cus.mvp.ui.ordercancel.pictureinterface.PicturePresenter;
import com.mivaro.cus.mvp.ui.orderlist.OrderListContract;
import com.mivaro.cus.mvp.ui.orderlist.SaveParams;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.voip.CallDataSyncUtil;
import com.mivaro.cus.mvp.ui.taskpictuer.UploadPictureIntentService;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.photo.tool.PhotoUploadTool;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;
import com.mivaro.datetimepicker.DateSelectorDialog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Function Description : 服务类订单的另约页面。设置了系统的物理返回键监听，
 * 用户点击物理返回键，出现一弹框询问用户是否放弃操作。另约的服务日期和时间段由用户在弹框中选择，
 * 另约原因从原因选择页面返回，选择之后显示在对应的textView上面。
 * checkAndSubmit方法校验并提交另约，操作成功后，跳转到工单详情页面
 */
public class OtherTimeActivity
        extends PhotoSelectActivity
        implements OtherTimeContract.View, PictureContract.Response {

    /**
     * Request code for OtherTimeReasonActivity; onActivityResult accepts a reason only when this
     * code comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_OTHERTIME_REASON = 1;
    private static final int MAX_LENGTH = 250;

    @BindView(R.id.tv_order_name)
    TextView mTvName;
    @BindView(R.id.tv_select_time)
    TextView mTvSelectTime;
    @BindView(R.id.tv_select_reason)
    TextView mTvSelectReason;
    @BindView(R.id.tv_take_picture)
    TextView mTvTakePicture;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.tv_time_range)
    TextView tvTimeNarrow;//另约服务日期
    @BindView(R.id.tv_time_space)
    TextView tvTimeSpace;//另约时间段
    @BindView(R.id.ll_biao_shi)//标识LinearLayout
            LinearLayout ll_biao_shi;

    @BindView(R.id.tv_cus_name)//客户姓名
            TextView tv_cus_name;
    @BindView(R.id.tv_navigative_distance)//导航距离
            TextView tv_navigative_distance;
    @BindView(R.id.tv_order_state)// 订单状态
            TextView tv_order_state;
    @BindView(R.id.v_vertical)//竖线
            View v_vertical;

    @BindView(R.id.tv_server_id)//工单id号
            TextView tv_server_id;
    @BindView(R.id.tv_type0)//标识  订单来源
            TextView tv_type0;
    @BindView(R.id.tv_type1)//标识  收旧   买断 两种类型之一
            TextView tv_type1;
    @BindView(R.id.tv_type2)//标识  信息费
            TextView tv_type2;

    @BindView(R.id.tv_type3)//标识  送装一体
            TextView tv_type3;

    @BindView(R.id.tv_fwspsf)//标识  服务商品收费
            TextView tv_fwspsf;
    @BindView(R.id.tv_is_free)//标识  免收费
            TextView tv_is_free;
    @BindView(R.id.v_head)//头部view
            View v_head;
    @BindView(R.id.tv_old_change_new)
            TextView tv_old_change_new;
    @BindView(R.id.tv_is_free_charge)
            TextView tv_is_free_charge;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_color)
    View v_is_read;
    /**
     * Parcelable read from the "taskDetail" extra; showIntentData, initToolbar, onSubmitSucess and
     * the photo rules request all dereference it.
     */
    private TaskDetail_V4 mTaskDetail;
    /**
     * Order id from the basic info; it is sent as the order id of the request and passed as
     * "order" to TaskDetailActivity.
     */
    private String serviceId;
    //  另约的服务日期和时间段
    private String anotherDate;
    // 页面上显示的另约服务日期
    private String showDate;
    // 原因选择页面返回的另约原因，先判断用户是否已经选择，没选择的话进行提示
    private ReasonBean reason;
    // 输入框输入的备注内容
    private String cancelCodeRemark;

    /**
     * Activity context kept for the toast in the remark watcher and in onPhotoUploadRulesFailed.
     */
    private Context mContext;

    /**
     * Built in initViewsAndEvents with this view and the repository; in this class it is only
     * called from the worker thread in getLongitudeAndLatitude.
     */
    private OtherTimeContract.Presenter mPresenter;
    // 另约日期的开始时间
    private String startTime;
    // 另约日期的结束时间，开始时间45天后的
    private String endTime;
    // 导航距离
    private String distanc;
    // 订单类型
    private String orderType;
    // 收费类型
    private String chargeType = "00";
    // 特殊客户标识
    private String zzjsdbs = "00";
    /**
     * Must exist before showIntentData runs, because that method immediately requests the photo
     * upload rules through it.
     */
    private PicturePresenter mPicturePresenter;

    /**
     * Re-enables submit before asking, so a page left open after the dialog can be submitted
     * again.
     */
    @Override
    public void onBackPressed() {
        mBtSubmit.setEnabled(true);
        showEnterBack();
    }

    /**
     * Shared by the back key and the toolbar cancel. Any chosen date, non-empty remark, chosen
     * reason or non-null image list triggers the confirmation. Because initToolbar prefills the
     * remark from the order memo, an order with a memo is asked about even when nothing was
     * edited.
     */
    private void showEnterBack() {
        //有已填写的数据，点击弹出对话框
        if (showDate != null
                || !TextUtils.isEmpty(edReason.getText().toString())
                || reason != null
                || mImageAdapter.getDataList() != null) {
            // Confirm finishes the page; cancel does nothing and leaves the page open.
            new DialogTips(this, "提示", "是否放弃此次操作？", DialogTips.DialogType.ENTER_AND_CANCEL,
                           new DialogTips.DialogTipCallback() {
                               @Override
                               public void onEnterClick(String enter) {
                                   finish();
                               }

                               @Override
                               public void onCancelClick() {
                               }
                           }).show();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_other_time;
    }

    @Override
    protected void initViewsAndEvents() {
        v_head.setVisibility(View.GONE);
        mContext = this;
        initSelectDate();
        mPresenter = new OtherTimePresent(OtherTimeActivity.this, AppRepository.getInstance());
        mPicturePresenter = new PicturePresenter(OtherTimeActivity.this, AppRepository.getInstance());
        //默认隐藏输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        showIntentData();
        initToolbar();
        initGridView(null);
    }


    /**
     * 首先获取上个界面传过来的Intent和数据
     */
    private void showIntentData() {
        // When no task detail arrives, the method returns early, so the summary views keep their
        // layout defaults and no photo rules are requested.
        mTaskDetail = getIntent().getExtras().getParcelable("taskDetail");
        if (mTaskDetail == null) {
            return;
        }
        serviceId = mTaskDetail.getBasicInfo().getOrderId();
        String serviceName = mTaskDetail.getSrvCmmdtyName();
        // Falls back to the order id as the title when the service product name is empty.
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = serviceId;
        }
        // anotherDate starts as the order's current service time, which is shown in tvTimeNarrow
        // and tvTimeSpace; selectTime overwrites it with the user's choice.
        anotherDate = mTaskDetail.getSrvTime();
        distanc = mTaskDetail.getDistance();
        orderType = mTaskDetail.getSapOrderType();
        chargeType = mTaskDetail.getChageType();
        // 特殊客户标识
        zzjsdbs = mTaskDetail.getBasicInfo().getZzjsdbs();

        mTvName.setText(serviceName);
        tvTimeNarrow.setText(FormatUtil.getShowDate(anotherDate));
        tvTimeSpace.setText(FormatUtil.getShowTime(anotherDate));

        tv_cus_name.setText(StringUtils.insensiteName(mTaskDetail.getBasicInfo().getConsignee()));
        tv_navigative_distance.setText(distanc + "km");
        tv_order_state.setVisibility(View.VISIBLE);
        tv_order_state.setText(FormatUtil.orderStateFormat(mTaskDetail.getOrderStatusCode()));
        v_vertical.setVisibility(View.VISIBLE);
        tv_server_id.setText(serviceId);
        //订单来源
        String orderSource = FormatUtil.orderSource2String(mTaskDetail.getOrderSource());
        if (!TextUtils.isEmpty(orderSource)) {
            ll_biao_shi.setVisibility(View.VISIBLE);
            tv_type0.setVisibility(View.VISIBLE);
            tv_type0.setText(orderSource);
        }
        //订单类型
        String shgzblx = mTaskDetail.getSapOrderType();
        // Only ZS24 and ZS25 get a type tag. A ZS24 order with chargeType "5" shows the two charge
        // views instead. Any other ZS24 order gets "收旧" in tv_type1, and ZS25 gets "买断".
        if ("ZS24".equals(shgzblx) || "ZS25".equals(shgzblx)) {
            if ("ZS24".equals(shgzblx) && "5".equals(chargeType)) {
                tv_is_free_charge.setVisibility(View.VISIBLE);
                tv_old_change_new.setVisibility(View.VISIBLE);
            } else {
                String job_type = "ZS24".equals(shgzblx) ? "收旧" : "买断";
                ll_biao_shi.setVisibility(View.VISIBLE);
                tv_type1.setVisibility(View.VISIBLE);
                tv_type1.setText(job_type);
            }
        }

        // Only the value "1" selects the first colour; any other value, including null, selects
        // the second.
        if ("1".equals(zzjsdbs)) {
            v_is_read.setBackgroundColor(Color.parseColor("#ff6029"));
        } else {
            v_is_read.setBackgroundColor(Color.parseColor("#017dda"));
        }
        //是否免收费
        if ("X".equals(mTaskDetail.getServiceSale())) {
            tv_is_free.setText("免收费");
            tv_fwspsf.setText("服务商品收费");
            tv_is_free.setVisibility(View.VISIBLE);
            tv_fwspsf.setVisibility(View.VISIBLE);
        }
        //信息费
        if (!TextUtils.isEmpty(mTaskDetail.getWdPayType()) && "X".equals(mTaskDetail.getWdPayType())) {
            ll_biao_shi.setVisibility(View.VISIBLE);
            tv_type2.setVisibility(View.VISIBLE);
            tv_type2.setText("信息费");
        }
        //送装一体
        if (!TextUtils.isEmpty(mTaskDetail.getIntegratedDeliFlag()) && "1".equals(mTaskDetail.getIntegratedDeliFlag())) {
            ll_biao_shi.setVisibility(View.VISIBLE);
            tv_type3.setVisibility(View.VISIBLE);
            tv_type3.setText("送装一体");
        }
        //获取上传照片规则
        showLoadingDialog("获取照片上传规则中...");

        // The rules request carries the customer flag, a constant "1", and the commodity and its
        // brand from the job info.
        PhotoRulesRequest photoRulesRequest = new PhotoRulesRequest(mTaskDetail.getBasicInfo().getZzjsdbs(), "1",
                                                                    mTaskDetail.getJobInfo().getCmmdty(),
                                                                    mTaskDetail.getJobInfo().getCmmdtyBand());
        mPicturePresenter.photoUploadRules(photoRulesRequest);
    }

    /**
     * 标题栏的取消，点击事件
     */
    private void initToolbar() {
        // Removes the back arrow icon and routes the toolbar text "取消" through the same
        // confirmation as the back key.
        mToolbarBack.setCompoundDrawables(null, null, null, null);
        mToolbarBack.setText("取消");
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnterBack();
            }
        });

        InputFilterHelper.Builder builder = new InputFilterHelper.Builder();
        builder.addFilter(new ChineseFilter());
        builder.addFilter(new EnglishFilter());
        builder.addFilter(new NumberFilter());
        builder.addFilter(new PunctuationFilter());
        builder.addFilter(new FixPunctuationFilter());

        // The order memo is trimmed, prefilled, and the cursor is put at its end. This happens
        // before setFilters, so the filters only act on later edits, not on this prefilled text.
        String str = mTaskDetail.getJobInfo().getSrvMemo();
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            edReason.setText(str);
            edReason.setSelection(str.length());
        }

        edReason.setFilters(InputFilterHelper.build(builder).genFilters());

        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Pattern p = Pattern.compile("[`$%￥|=']");
                Matcher m = p.matcher(s.toString());
                // On a forbidden character the toast is shown and every forbidden character is
                // removed from the text. The setText call re-enters this watcher, which checks the
                // cleaned text again.
                if (m.find()) {
                    T.showWithoutImage(mContext, mContext.getString(R.string.toast_cant_special_character));
                    edReason.setText(m.replaceAll(""));
                    // setText resets the cursor, so it is moved back to the end of the cleaned
                    // text.
                    edReason.setSelection(edReason.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 记录另约服务的开始时间和结束时间
     */
    private void initSelectDate() {
        // The default selectable range runs from today to 45 days later. For example, opened on
        // day N, startTime is day N and endTime is day N+45, both formatted by
        // DateTimeUtils.formatDate.
        Calendar calender = Calendar.getInstance();
        Date date = calender.getTime();
        startTime = DateTimeUtils.formatDate(date);
        calender.add(Calendar.DAY_OF_YEAR, 45);
        date = calender.getTime();
        endTime = DateTimeUtils.formatDate(date);
    }

    /**
     * 设置点击事件的监听
     */
    @OnClick({R.id.tv_select_time, R.id.tv_select_reason, R.id.bt_submit, R.id.tv_take_picture})
    public void OnViewsClick(View view) {
        // Opening the picker first re-bases the range on SaveParams.calendar, giving that day to
        // 45 days after it. If parsing fails, the stack trace is printed and the picker is not
        // shown. The take-picture id is bound here but does nothing.
        switch (view.getId()) {
            case R.id.tv_select_time:
                try {
                    Date calenderReSet = DateTimeUtils.parseDatetime(SaveParams.calendar);
                    startTime = DateTimeUtils.formatDate(calenderReSet);
                    Calendar calender = Calendar.getInstance();
                    calender.setTime(calenderReSet);
                    calender.add(Calendar.DAY_OF_YEAR, 45);
                    Date date = calender.getTime();
                    endTime = DateTimeUtils.formatDate(date);
                    selectTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_select_reason:
                Bundle bundle = new Bundle();
                bundle.putString("orderType", orderType);
                // orderType is passed on to the reason screen; its answer arrives in
                // onActivityResult under REQUEST_CODE_OTHERTIME_REASON.
                readyGoForResult(OtherTimeReasonActivity.class, REQUEST_CODE_OTHERTIME_REASON, bundle);
                break;
            case R.id.bt_submit:
                checkAndSubmit();
                break;
            case R.id.tv_take_picture:
                break;
        }
    }


    /**
     * 查看是否选择了另约日期和另约原因，是否有输入备注信息，
     *      然后再判断Gps是否已经开启，是否需要上传照片，都满足后进行服务另约 startOtherTime，
     *      Gps未开启时弹出框提示，点击确定跳转到系统设置界面，Gps打开后返回到该界面，再次点击提交按钮
     */
    private void checkAndSubmit() {
        // The checks rely on the views still holding the placeholder "请选择". They run in a fixed
        // order: time, reason, remark, GPS, photos. The first one that fails shows its own message
        // and stops the submit.
        if ("请选择".equals(mTvSelectTime.getText().toString())) {

            T.showLongWithoutImage(this, "请选择服务订单的另约时间！");
            return;
        }
        if ("请选择".equals(mTvSelectReason.getText().toString())) {

            T.showLongWithoutImage(this, "请选择服务订单的另约原因！");
            return;
        }
        if (TextUtils.isEmpty(edReason.getText().toString())) {

            T.showLongWithoutImage(this, "请填写服务订单的备注！");
            return;
        }
        // Captured here because the worker thread in getLongitudeAndLatitude reads it later.
        cancelCodeRemark = edReason.getText().toString();
        if (!checkGPS()) {
            return;
        }
        // A true result from the base class photo check stops the submit here.
        if (isNeedUploadPhoto()) {
            return;
        }

        // Disabled to block a second submit. It is re-enabled by showError, onSubmitFailed,
        // finishOtherTime, onPhotoUploadRulesFailed and onBackPressed.
        mBtSubmit.setEnabled(false);
        startOtherTime();
    }

    private boolean checkGPS() {
        // On Android 6.0 and later both coarse and fine location must be granted. A missing grant
        // only shows a toast; no permission request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否有定位权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                T.showLongWithoutImage(this, "请开启应用GPS定位权限！");
                return false;
            }
        }
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the dialog can open the system location settings. Because
        // false is returned, the user must press submit again after coming back.
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOpen) {
            new DialogTips(this, "提示", "请先打开GPS定位功能！", DialogTips.DialogType.ENTER_AND_CANCEL,
                           new DialogTips.DialogTipCallback() {
                               @Override
                               public void onEnterClick(String enter) {
                                   startActivity(new Intent(
                                           Settings.ACTION_LOCATION_SOURCE_SETTINGS));//安全--位置信息
                               }

                               @Override
                               public void onCancelClick() {
                               }
                           }).show();
        }
        return isOpen;
    }


    /**
     * 显示选择另约日期和时间段的弹出框，可选范围为startTime到endTime
     * <p>
     * 选择完毕，把另约服务的日期和时间点赋值给anotherDate，用于给服务器传数据，
     * 把选择的日期和时间段显示给用户看，用showDate保存
     */
    private void selectTime() {
        // The picker is limited to startTime through endTime and opens on startTime.
        new DateSelectorDialog(this, startTime, endTime, true, true,
                               new DateSelectorDialog.ResultCallback() {
                                   @Override
                                   public void onResult(String date, String dayPeriod) {
                                       String day;
                                       String showday;
                                       // The period is mapped to a sent time and a shown range.
                                       // For example, date d with "下午" gives anotherDate d + "
                                       // 15:00:00" and shows d + " 14:00-18:00". "上午" sends
                                       // 09:00:00 and shows 09:00-14:00. Any other period sends
                                       // 00:00:00 and shows 09:00-18:00.
                                       if ("上午".equals(dayPeriod)) {
                                           day = " 09:00:00";
                                           showday = " 09:00-14:00";
                                       } else if ("下午".equals(dayPeriod)) {
                                           day = " 15:00:00";
                                           showday = " 14:00-18:00";
                                       } else {
                                           day = " 00:00:00";
                                           showday = " 09:00-18:00";
                                       }
                                       anotherDate = date + day;
                                       // Once showDate is set, leaving the page asks for
                                       // confirmation.
                                       showDate = date + showday;
                                       mTvSelectTime.setText(showDate);
                                   }
                               }).show(startTime);
    }


    /**
     * 点击选择另约原因的返回方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reason is kept only when it has a non-empty description. Otherwise the placeholder
        // stays and checkAndSubmit blocks the submit. The base class still receives every result
        // afterwards.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_OTHERTIME_REASON) {
                ReasonBean result = data.getParcelableExtra("reason");

                if (result != null && !TextUtils.isEmpty(result.getDesc())) {
                    mTvSelectReason.setText(result.getDesc());
                    reason = result;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty; the presenter is built directly in initViewsAndEvents instead.
     */
    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {

    }

    @Override
    public void showError(String errorMsg) {
        mBtSubmit.setEnabled(true);
        hideLoadingDialog();
        T.showFailed(this, errorMsg);
    }

    @Override
    public void setMaxOtherTime(String count) {

    }

    @Override
    public void onReasonSucess(List<ReasonBean> reasonList) {
    }

    @Override
    public void onReasonFailed(String message, String orderType) {

    }

    @Override
    public void onSubmitSucess() {
        T.showSuccess(this, "另约成功");
        String waterMarkText = PhotoUploadTool.getWatermarkText(this, "另约", longitude, latitude, address);
        PhotoUploadTool.savePhotoToDb(this, mTaskDetail.getBasicInfo().getOrderId(), mTaskDetail.getOrderStatusCode(),
                                      mImageAdapter.getDataList(), PhotoBizType.SERVICE_OTHER.getType(), null,
                                      waterMarkText);
        Intent intent = new Intent(this, UploadPictureIntentService.class);
        intent.setAction("com.mivaro.cus.mvp.ui.taskpictuer.immediately.UploadPictureIntentService");
        startService(intent);
        CallDataSyncUtil.reviewsVOIP();
        finishOtherTime();
    }

    @Override
    public void onSubmitFailed(String errorMsg) {
        hideLoadingDialog();
        mBtSubmit.setEnabled(true);
        DialogTips dialogTips =
                new DialogTips(this, errorMsg, "", DialogTips.DialogType.JUST_ENTER, new DialogTips.DialogTipCallback() {
                    @Override
                    public void onEnterClick(String enter) {
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
        dialogTips.show();

    }

    int num = 0;

    /**
     * The loading dialog stays up until a failure callback hides it or the page is replaced on
     * success.
     */
    private void startOtherTime() {
        showLoadingDialog("另约中...");
        getLongitudeAndLatitude();
    }

    /**
     * Each pass copies the application's longitude, latitude and address into the base class
     * fields. Only when both coordinates still hold the default value does the thread sleep one
     * second and retry. On the eleventh pass the request is sent anyway. For example, a location
     * that arrives on the third pass is sent after about two seconds of waiting. Exactly one
     * request is sent per call.
     */
    private void getLongitudeAndLatitude() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int times = 0;
                boolean hasNoValue = true;
                while (hasNoValue) {
                    longitude = CusServiceApplication.longitude;
                    latitude = CusServiceApplication.latitude;
                    address = CusServiceApplication.address;
                    times++;
                    // 经纬度仍为默认值4.9E-324时表示尚未定位成功
                    if (TextUtils.equals("4.9E-324", longitude) &&
                            TextUtils.equals("4.9E-324", latitude)) {
                        hasNoValue = true;
                    } else {
                        hasNoValue = false;
                    }
                    if (times > 10) {
                        hasNoValue = false;
                    }
                    if (!hasNoValue) {
                        // The reason code, description and remark go both into the constructor and
                        // into the anotherDate reason fields, together with the chosen
                        // anotherDate.
                        Request_OrderCancel requestOrderCancel =
                                new Request_OrderCancel(serviceId, reason.getCode(), reason.getDesc(),
                                                        cancelCodeRemark, address, longitude, latitude, anotherDate);
                        requestOrderCancel.setAnotherDateReasonDesc(reason.getDesc());
                        requestOrderCancel.setAnotherDateReasonId(reason.getCode());
                        requestOrderCancel.setAnotherDateReasonRemark(cancelCodeRemark);
                        OrderCancelRequest request = new OrderCancelRequest(requestOrderCancel);
                        mPresenter.serviceOrderOther(request);
                    } else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("comdz", "times==" + times + "\nhasNoValue==" + hasNoValue);
                }
            }
        }).start();
    }


    /**
     * Posting TASK_DETAIL_ACTIVITY closes the open detail page. A new TaskDetailActivity then
     * opens for the same order, with its distance and read status "1", and this page finishes.
     */
    private void finishOtherTime() {
        // 关闭工单详情页面
        EventBus.getDefault().post(ActivityType.TASK_DETAIL_ACTIVITY);
        Bundle bundle = new Bundle();
        bundle.putString("order", serviceId);
        bundle.putString("distance", distanc);
        bundle.putString("orderReadStatus", "1");
        mBtSubmit.setEnabled(true);
        readyGoThenFinish(TaskDetailActivity.class, bundle);
    }

    @Override
    public void onPhotoUploadRulesSuccess(PhotoRulesResponse photoRulesResponse) {
        hideLoadingDialog();
        super.photoRulesSuccess(photoRulesResponse);
    }

    @Override
    public void onPhotoUploadRulesFailed(String msg) {
        mBtSubmit.setEnabled(true);
        hideLoadingDialog();
        T.showFailed(mContext, msg);
    }
}
