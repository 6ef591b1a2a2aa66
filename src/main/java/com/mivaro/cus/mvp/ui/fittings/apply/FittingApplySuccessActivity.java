/*
 * Shows the outcome of a fitting application: the order id taken from the TaskDetail_V4 parcel in
 * the launching intent, and two buttons leading to a tracking-detail screen or a reschedule
 * screen. Each successful way out of the screen, including the back key, posts
 * ActivityType.FITTING_APPLY_ACTIVITY on the default EventBus and then finishes this activity.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.ActivityType;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.fittings.detail.FittingTrackingDetailActivity;
import com.mivaro.cus.mvp.ui.othertime.OtherTimeActivity;
import com.mivaro.cus.utils.T;

import org.greenrobot.eventbus.EventBus;

public class FittingApplySuccessActivity extends BaseActivity {

    @BindView(R.id.iv_success)
    ImageView mIvSuccess;
    @BindView(R.id.tv_service_code)
    TextView mTvServiceCode;
    @BindView(R.id.tv_estimate_day)
    TextView mTvEstimateDay;
    @BindView(R.id.tv_estimate_time)
    TextView mTvEstimateTime;
    @BindView(R.id.btn_fitting_detail)
    Button mBtnFittingDetail;
    @BindView(R.id.btn_service_change_date)
    Button mBtnServiceChangeDate;
    /**
     * Read once in initViewsAndEvents and reused by both click branches. It is null when the
     * intent carries no parcel.
     */
    private TaskDetail_V4 taskDetail;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fitting_apply_success;
    }

    @Override
    protected void initViewsAndEvents() {
        taskDetail = getIntent().getParcelableExtra("taskDetail");
        // Every link of the chain is checked because the parcel, its basic info or the order id
        // can each be missing. In that case the text view keeps its layout default.
        if (taskDetail != null && taskDetail.getBasicInfo() != null && taskDetail.getBasicInfo().getOrderId() != null) {
            mTvServiceCode.setText(taskDetail.getBasicInfo().getOrderId());
        }
    }

    @OnClick({R.id.btn_fitting_detail, R.id.btn_service_change_date})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_fitting_detail:
                // Repeats the full null chain because the detail screen receives only the order id
                // string, under the key service_id.
                if (taskDetail != null && taskDetail.getBasicInfo() != null && taskDetail.getBasicInfo().getOrderId() != null) {
                    bundle.putString("service_id", taskDetail.getBasicInfo().getOrderId());
                    readyGo(FittingTrackingDetailActivity.class, bundle);
                    EventBus.getDefault().post(ActivityType.FITTING_APPLY_ACTIVITY);
                    finish();
                } else {
                    T.showWithoutImage(this, "订单号为空！");
                }
                break;
            case R.id.btn_service_change_date:
                // This branch needs only the parcel itself, which is forwarded whole, so a missing
                // order id does not block it.
                if (taskDetail == null) {
                    T.showWithoutImage(FittingApplySuccessActivity.this, "未查询到订单详情！");
                } else {
                    bundle.putParcelable("taskDetail", taskDetail);
                    readyGo(OtherTimeActivity.class, bundle);
                    EventBus.getDefault().post(ActivityType.FITTING_APPLY_ACTIVITY);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(ActivityType.FITTING_APPLY_ACTIVITY);
        finish();
    }
}
