/*
 * Shows one task's service id and sends a finish request for it when the finish button is pressed.
 * The request carries a fixed status code, the stored coordinates and the task's source system,
 * and it goes through the payment-detail presenter. The presenter reports progress, errors, a
 * timeout or success back through the view methods. On success the screen returns RESULT_OK and
 * closes.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.buyallmask;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.util.Params;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentDetailContract;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentDetailPresenter;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.T;

public class TaskFinishBuyAllMaskActivity extends BaseActivity implements PaymentDetailContract.View {
    private PaymentDetailContract.Presenter mPresenter;
    private TaskDetail_V3 mTaskDetail;

    @BindView(R.id.tv_service_id)
    TextView mServiceIdTv;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task_finish_buy_all_mask;
    }

    @Override
    protected void initViewsAndEvents() {
        // Precondition: the caller must put a TaskDetail_V3 under "detail", because the next line
        // dereferences it straight away.
        mTaskDetail = getIntent().getParcelableExtra("detail");

        mServiceIdTv.setText(mTaskDetail.getServiceId());

        // The presenter is not kept here; mPresenter is assigned only through setPresenter, and
        // onClick relies on that having happened.
        new PaymentDetailPresenter(this, AppRepository.getInstance());
    }

    @OnClick(R.id.bt_finish_destroy_order)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_finish_destroy_order:
                Params params = new Params();
                params.addBodyParameter("serviceId", mTaskDetail.getServiceId());
                // The status value is sent as a fixed code, under the key spelled exactly as the
                // server side expects it here.
                params.addBodyParameter("destoryStatus", "E0002");
                // Coordinates are read from shared preferences as strings with "0" as the default,
                // so a device with no stored fix sends zeros rather than failing.
                String longitude = (String) SPUtils.get(this, "longitude", "0");
                String latitude = (String) SPUtils.get(this, "latitude", "0");
                params.addBodyParameter("latitude",latitude);
                params.addBodyParameter("longitude", longitude);
                params.addBodyParameter("fromSys",mTaskDetail.getFromSys());
                mPresenter.finishTask(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("正在销单...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String errorMsg) {
        T.showShort(this, errorMsg);
    }

    @Override
    public void onTaskFinished(TaskFinishResult_V3 result) {
        // Only the success signal matters here; the result object's contents are not read.
        T.showShort(this, R.string.toast_task_finish_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onScanPayCommonResult(JsonPayResult jsonPayResult) {

    }

    /**
     * The presenter's message is appended to a fixed timeout notice and shown as a short toast.
     */
    @Override
    public void onTimeout(String errorMsg) {
        T.showShort(this, "销单超时！" + errorMsg);
    }

    @Override
    public void setPresenter(PaymentDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
