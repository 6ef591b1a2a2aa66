/*
 * Lets the user cancel a service order. The screen shows the order summary from the "taskDetail"
 * extra, takes a reason picked in CancelReasonActivity and a typed remark, checks the photo rules
 * and sends the cancel request. Setup runs initViewsAndEvents, which calls showIntentData to fill
 * the header and ask the picture presenter for photo rules; the chosen reason arrives in
 * onActivityResult. Submit runs checkAndSubmit and then startCancel, whose background thread reads
 * the location and calls the cancel presenter. On success, onSubmitSucess stores the photos,
 * starts the upload service and moves on to the finish screen.
 */
package com.mivaro.cus.mvp.ui.ordercancel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.mivaro.cus.mvp.ui.taskdetail.v4.voip.CallDataSyncUtil;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.TaskFinishActivity;
import com.mivaro.cus.mvp.ui.taskpictuer.UploadPictureIntentService;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.photo.tool.PhotoUploadTool;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class OrderCancelActivity extends PhotoSelectActivity implements OrderCancelCotract.View, PictureContract.Response {

    /**
     * Request code for CancelReasonActivity; onActivityResult reads a reason only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_CANCEL_REASON = 0x001;
    private static final int REQUEST_CODE_TAKE_PICTURE = 0x002;
    @BindView(R.id.tv_old_change_new)
    TextView tv_old_change_new;
    @BindView(R.id.tv_is_free_charge)
    TextView tv_is_free_charge;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_fwspsf)
    TextView tv_fwspsf;
    @BindView(R.id.tv_is_free)
    TextView tv_is_free;
    /**
     * Bound to the tv_color view; showIntentData only sets its background colour from zzjsdbs.
     */
    @BindView(R.id.tv_color)
    View v_is_read;
    @BindView(R.id.tv_order_name)
    TextView mTvName;
    @BindView(R.id.tv_navigative_distance)
    TextView tv_navigative_distance;
    @BindView(R.id.tv_time_range)
    TextView tvTimeNarrow;
    @BindView(R.id.tv_time_space)
    TextView tvTimeSpace;
    @BindView(R.id.tv_cus_name)
    TextView tv_cus_name;
    @BindView(R.id.v_vertical)
    View v_vertical;
    @BindView(R.id.tv_type0)
    TextView tv_type0;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.tv_type3)
    TextView tv_type3;
    @BindView(R.id.ll_biao_shi)
    LinearLayout ll_biao_shi;
    @BindView(R.id.tv_server_id)
    TextView tv_server_id;
    @BindView(R.id.tv_select_reason)
    TextView mTvSelectReason;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.v_head)
    View v_head;
    private PictureContract.Request mPicturePresenter;
    /**
     * Set from the "taskDetail" extra in showIntentData; the remark prefill, the photo rules
     * request and onSubmitSucess all read it.
     */
    private TaskDetail_V4 mTaskDetail;
    /**
     * Order id from the basic info; it is shown in tv_server_id, sent in the cancel request and
     * passed to the finish screen as "order".
     */
    private String serviceId;
    private String showDate;
    private OrderCancelPresenter mPresenter;
    private Context mContext;
    private String distanc;
    private String orderType;
    /**
     * Stays null until CancelReasonActivity returns a reason with a non-empty description.
     * checkAndSubmit refuses to submit while it is null, and the location thread reads its code
     * and description.
     */
    private ReasonBean reason;
    /**
     * Copied from the remark field only after validation in checkAndSubmit, so text typed while
     * the request runs is not sent.
     */
    private String cancelCodeRemark;
    private String zzjsdbs;
    private String chargeType;
    private static final int MAX_LENGTH = 250;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_other_cancel;
    }

    @Override
    protected void initViewsAndEvents() {
        v_head.setVisibility(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mContext = this;
        // Two presenters share the AppRepository instance: this one handles the reason and cancel
        // calls, the next one the photo rule lookup.
        mPresenter = new OrderCancelPresenter(OrderCancelActivity.this, AppRepository.getInstance());
        mPicturePresenter = new PicturePresenter(OrderCancelActivity.this, AppRepository.getInstance());

        // Must run before the prefill below, because it is what sets mTaskDetail.
        showIntentData();

        edReason.setHint("备注：请填写顾客取消原因");
        // The remark starts with the order's trimmed service memo, with the cursor placed after
        // it, so the user edits the memo instead of retyping it.
        String charSequence = mTaskDetail.getJobInfo().getSrvMemo();
        if (!TextUtils.isEmpty(charSequence)) {
            charSequence = charSequence.trim();
            edReason.setText(charSequence);
            edReason.setSelection(charSequence.length());
        }
        InputFilterHelper.Builder builder = new InputFilterHelper.Builder();
        builder.addFilter(new ChineseFilter());
        builder.addFilter(new EnglishFilter());
        builder.addFilter(new NumberFilter());
        builder.addFilter(new PunctuationFilter());
        builder.addFilter(new FixPunctuationFilter());
        // The five filters are combined into one set on the remark field; the special-character
        // removal below works on top of them.
        edReason.setFilters(InputFilterHelper.build(builder).genFilters());
        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = s.toString();
                // The tip under the field is shown only while the remark is empty.
                if (!TextUtils.isEmpty(s)) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                }
                // If any listed character is present, every occurrence of the listed characters is
                // removed and the remaining text is kept.
                final String str = "[`$%￥|=']";
                Pattern p = Pattern.compile(str);
                Matcher m = p.matcher(s.toString());
                if (m.find()) {
                    T.showWithoutImage(mContext, mContext.getString(R.string.toast_cant_special_character));
                    // Setting the cleaned text calls onTextChanged again, but the new text holds
                    // no listed character, so the second pass stops at find(). For example,
                    // "ab$c%" becomes "abc" and the cursor moves to its end.
                    edReason.setText(m.replaceAll(""));
                    edReason.setSelection(edReason.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The toolbar back arrow goes through the same discard check as the system back key.
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnterBack();
            }
        });
        initGridView(null);
    }

    /**
     * Fills the order summary from the "taskDetail" extra and then starts the photo rules request;
     * if the extra is missing it returns before touching any view.
     */
    private void showIntentData() {
        mTaskDetail = getIntent().getExtras().getParcelable("taskDetail");
        if (mTaskDetail == null) {
            return;
        }
        serviceId = mTaskDetail.getBasicInfo().getOrderId();

        String srvCmmdtyName = mTaskDetail.getSrvCmmdtyName();
        // Orders without a commodity name show their order id as the title instead.
        if (TextUtils.isEmpty(srvCmmdtyName)) {
            srvCmmdtyName = serviceId;
        }

        // One service time string feeds both the date view and the time-range view through
        // FormatUtil.
        showDate = mTaskDetail.getSrvTime();
        // 距离
        distanc = mTaskDetail.getDistance();

        // 订单类型
        orderType = mTaskDetail.getSapOrderType();
        // 收费类型
        chargeType = mTaskDetail.getChageType();
        zzjsdbs = mTaskDetail.getBasicInfo().getZzjsdbs();

        // 显示订单名
        mTvName.setText(srvCmmdtyName);
        tvTimeNarrow.setText(FormatUtil.getShowDate(showDate));
        tvTimeSpace.setText(FormatUtil.getShowTime(showDate));

        // 客户名
        String endStr = StringUtils.insensiteName(mTaskDetail.getBasicInfo().getConsignee());
        // The consignee name passes through StringUtils.insensiteName before it is shown.
        tv_cus_name.setText(endStr);

        // The distance string is shown as received with "km" appended, so "3.5" shows as "3.5km".
        tv_navigative_distance.setText(distanc + "km");
        // order_status
        tv_order_state.setVisibility(View.VISIBLE);
        tv_order_state.setText(FormatUtil.orderStateFormat(mTaskDetail.getOrderStatusCode()));
        v_vertical.setVisibility(View.VISIBLE);

        String text0 = FormatUtil.orderSource2String(mTaskDetail.getOrderSource());
        // Any tag that applies makes the ll_biao_shi row visible; each tag then shows only its own
        // view.
        if (!TextUtils.isEmpty(text0)) {
            ll_biao_shi.setVisibility(View.VISIBLE);
            tv_type0.setVisibility(View.VISIBLE);
            tv_type0.setText(text0);
        }
        tv_server_id.setText(serviceId);

        String sapOrderType = mTaskDetail.getSapOrderType();
        // Only ZS24 and ZS25 orders get a tag here. ZS24 with charge type "5" shows the
        // free-charge and old-for-new views. ZS24 with any other charge type shows the "收旧" tag,
        // and ZS25 always shows "买断".
        if ("ZS24".equals(sapOrderType) || "ZS25".equals(sapOrderType)) {
            if ("ZS24".equals(sapOrderType) && "5".equals(chargeType)) {
                tv_is_free_charge.setVisibility(View.VISIBLE);
                tv_old_change_new.setVisibility(View.VISIBLE);
            } else {
                String text = "ZS24".equals(sapOrderType) ? "收旧" : "买断";
                ll_biao_shi.setVisibility(View.VISIBLE);

                tv_type1.setVisibility(View.VISIBLE);
                tv_type1.setText(text);
            }
        }


        // A zzjsdbs of "1" colours the marker #ff6029; any other value, including null, gives
        // #017dda.
        if ("1".equals(zzjsdbs)) {
            v_is_read.setBackgroundColor(Color.parseColor("#ff6029"));
        } else {
            v_is_read.setBackgroundColor(Color.parseColor("#017dda"));
        }

        // 服务费
        if ("X".equals(mTaskDetail.getServiceSale())) {
            // Only a service sale flag of exactly "X" shows the service fee labels.
            tv_fwspsf.setText("服务商品收费");
            tv_is_free.setVisibility(View.VISIBLE);
            tv_fwspsf.setVisibility(View.VISIBLE);
        }

        // 是否需要信息费
        if (TextUtils.isEmpty(mTaskDetail.getWdPayType())) {
        } else {
            // The information fee tag needs a non-empty pay type equal to "X"; the empty check on
            // its own changes nothing.
            if ("X".equals(mTaskDetail.getWdPayType())) {
                ll_biao_shi.setVisibility(View.VISIBLE);

                tv_type2.setVisibility(View.VISIBLE);
                tv_type2.setText("信息费");
            }
        }

        // 是否送装一体
        if (TextUtils.isEmpty(mTaskDetail.getIntegratedDeliFlag())) {
        } else {
            // The delivery-with-install tag shows only for flag "1".
            if ("1".equals(mTaskDetail.getIntegratedDeliFlag())) {
                ll_biao_shi.setVisibility(View.VISIBLE);
                tv_type3.setVisibility(View.VISIBLE);
                tv_type3.setText("送装一体");
            }
        }

        //获取照片上传规则
        showLoadingDialog("获取照片上传规则中...");
        // The rule query uses the order's zzjsdbs, the fixed value "2" and the job's commodity and
        // brand. The loading dialog stays up until onPhotoUploadRulesSuccess or
        // onPhotoUploadRulesFailed hides it.
        PhotoRulesRequest request = new PhotoRulesRequest(
                mTaskDetail.getBasicInfo().getZzjsdbs(),
                "2",
                mTaskDetail.getJobInfo().getCmmdty(),
                mTaskDetail.getJobInfo().getCmmdtyBand());

        mPicturePresenter.photoUploadRules(request);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; showEnterBack
        // decides. The submit button is re-enabled first.
        mBtSubmit.setEnabled(true);
        showEnterBack();
    }

    /**
     * 显示是否返回提示框
     */
    private void showEnterBack() {
        // The screen closes at once only when the remark is empty, no reason is chosen and the
        // image adapter's list is null. An empty but non-null list still counts as content and
        // brings up the dialog.
        boolean isEmptyExist = TextUtils.isEmpty(edReason.getText().toString())
                && reason == null
                && mImageAdapter.getDataList() == null;
        if (isEmptyExist) { //当三个内容都没有的时候，不显示，直接返回
            finish();
        } else {
            // Confirming finishes the activity; cancelling leaves everything as it was.
            new DialogTips(this, "提示", "是否放弃此次操作？", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
                @Override
                public void onEnterClick(String etContent) {
                    OrderCancelActivity.this.finish();
                }

                @Override
                public void onCancelClick() {

                }
            }).show();
        }
    }

    @OnClick({R.id.ed_reason, R.id.tv_select_reason, R.id.tv_take_picture, R.id.bt_submit})
    public void OnViewsClick(View v) {
        // Clicks on ed_reason and tv_take_picture are bound but match no case, so they do nothing
        // here.
        switch (v.getId()) {
            case R.id.bt_submit:
                checkAndSubmit();
                break;
            case R.id.tv_select_reason:
                Bundle bundle = new Bundle();
                bundle.putString("orderType", orderType);
                // The order type goes along so the reason query can use it; the choice comes back
                // through onActivityResult.
                readyGoForResult(CancelReasonActivity.class, REQUEST_CODE_CANCEL_REASON, bundle);
                break;
        }
    }

    /**
     * Checks run in order: a reason is chosen, the remark is non-empty, then the photo
     * requirement. The first check that fails shows a message and stops the submit.
     */
    private void checkAndSubmit() {
        if (reason == null) {
            T.showLongWithoutImage(this, "请选择服务订单的取消原因！");
            return;
        }
        if (TextUtils.isEmpty(edReason.getText().toString())) {
            T.showLongWithoutImage(this, "请填写服务订单的备注！");
            return;
        }

        // isNeedUploadPhoto comes from the base class; a true result ends the submit here.
        if (isNeedUploadPhoto()) return;

        cancelCodeRemark = edReason.getText().toString();

        // The button is disabled before the request to block double submits; callbacks such as
        // showError, onSubmitFailed and cancelFinish turn it back on.
        mBtSubmit.setEnabled(false);
        startCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is read. For the reason request, a null bean or one with an
        // empty description leaves the earlier choice and label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CANCEL_REASON:
                    ReasonBean bean = data.getParcelableExtra("reason");
                    if (bean != null && !TextUtils.isEmpty(bean.getDesc())) {

                        mTvSelectReason.setText(bean.getDesc());
                        reason = bean;
                    }
                    break;
                default:
                    break;
            }
        }
        // super runs for every result, so the base class still receives its own requests.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String message) {
        // Shared error path: it re-enables submit, shows the message and hides whichever loading
        // dialog is open.
        mBtSubmit.setEnabled(true);
        T.showFailed(this, message);
        hideLoadingDialog();
    }

    @Override
    public void onSubmitSucess() {
        T.showSuccess(this, "取消成功！");
        // longitude, latitude and address were filled by the location thread before the request
        // was sent, so the watermark carries the same position as the cancel request.
        String photoWatermark = PhotoUploadTool.getWatermarkText(this, "取消", longitude, latitude, address);
        // Photos are stored against the order id and status under the service-cancel type; the
        // service started next with its explicit action then sends them.
        PhotoUploadTool.savePhotoToDb(this, mTaskDetail.getBasicInfo().getOrderId(),
                mTaskDetail.getOrderStatusCode(),
                mImageAdapter.getDataList(),
                PhotoBizType.SERVICE_CANCEL.getType(),
                null,
                photoWatermark);

        Intent intent2 = new Intent(this, UploadPictureIntentService.class);
        intent2.setAction("com.mivaro.cus.mvp.ui.taskpictuer.immediately.UploadPictureIntentService");
        startService(intent2);

        CallDataSyncUtil.reviewsVOIP();

        // cancelFinish opens the finish screen and closes this one.
        cancelFinish();
    }

    @Override
    public void onSubmitFailed(String message) {
        hideLoadingDialog();
        mBtSubmit.setEnabled(true);
        // The failure message becomes the dialog title with an empty body. Both buttons only close
        // the dialog, and tapping outside does not close it.
        DialogTips dialog = new DialogTips(this, message, "", DialogTips.DialogType.JUST_ENTER, new DialogTips.DialogTipCallback() {

            @Override
            public void onEnterClick(String etContent) {
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onReasonSucess(List<ReasonBean> bean) {
    }

    @Override
    public void onReasonFailed(String title, String message) {
        // Only the loading dialog is hidden, since this screen does not list reasons itself.
        hideLoadingDialog();
    }

    @Override
    public void setPresenter(OrderCancelCotract.Presenter presenter) {
    }

    /**
     * The request is not sent here: the loading dialog opens and the location thread sends the
     * request once the coordinates are read.
     */
    private void startCancel() {
        showLoadingDialog("取消中...");
        getLongitudeAndLatitude();
    }

    private void getLongitudeAndLatitude() {
        // Runs off the main thread because it may sleep about ten seconds in total while waiting
        // for a location.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                boolean isExist = true;
                // 等待定位结果，最多重试约10次后提交
                while (isExist) {
                    longitude = CusServiceApplication.longitude;
                    latitude = CusServiceApplication.latitude;
                    address = CusServiceApplication.address;
                    i++;
                    // Both coordinates equal to "4.9E-324" count as not ready. Each pass
                    // increments i first, so if they never change, passes 1 to 10 sleep one second
                    // each and pass 11, with i at 11, submits anyway with whatever values were
                    // read.
                    if (TextUtils.equals("4.9E-324", longitude) && TextUtils.equals("4.9E-324", latitude)) {
                        isExist = true;
                    } else {
                        isExist = false;
                    }
                    if (i > 10) {
                        isExist = false;
                    }

                    if (!isExist) {
                        // The request carries serviceId, the reason's code and description, the
                        // remark, and the last address and coordinates that were read.
                        OrderCancelRequest request = new OrderCancelRequest(new Request_OrderCancel(
                                serviceId, reason.getCode(), reason.getDesc(), cancelCodeRemark, address, longitude, latitude));
                        mPresenter.serviceOrderCanCel(request);
                    } else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt only prints the trace; the loop keeps counting and
                            // still submits by the eleventh pass.
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();
    }

    @Override
    public void onPhotoUploadRulesSuccess(PhotoRulesResponse response) {
        // Hides the dialog opened in showIntentData and hands the rules to the base class.
        hideLoadingDialog();
        super.photoRulesSuccess(response);
    }

    @Override
    public void onPhotoUploadRulesFailed(String message) {
        // On failure, submit is re-enabled and the message is shown; no rules are passed on.
        mBtSubmit.setEnabled(true);
        hideLoadingDialog();
        T.showFailed(this, message);
    }


    private void cancelFinish() {
        // The TASK_DETAIL_ACTIVITY event is posted before leaving, so its subscribers can react to
        // the cancel.
        EventBus.getDefault().post(ActivityType.TASK_DETAIL_ACTIVITY);
        Bundle b = new Bundle();
        // The finish screen gets the distance, the order id and a read status of "1".
        b.putString("distance", distanc);
        b.putString("order", serviceId);
        b.putString("orderReadStatus", "1");
        mBtSubmit.setEnabled(true);
        readyGo(TaskFinishActivity.class, b);
        finish();
    }

}
