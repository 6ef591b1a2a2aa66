/*
 * Shows the tracking detail of one fitting service order. On setup it creates the presenter, which
 * registers itself through setPresenter, builds a request from the service id passed in the
 * launching intent, and asks the presenter to run it. The presenter then calls back into
 * showLoading, hideLoading, showError or onDetailSuccess. The last of these fills the text fields
 * and refills the express list that this class shares with the adapter.
 */
package com.mivaro.cus.mvp.ui.fittings.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.ArrayData;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackDetailRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackDetailResponse;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class FittingTrackingDetailActivity extends BaseActivity implements DetailContract.View {

    @BindView(R.id.tv_fit_sale_order)
    TextView mTvFitSaleOrder;
    @BindView(R.id.tv_apply_status)
    TextView mTvApplyStatus;
    @BindView(R.id.tv_fit_type)
    TextView mTvFitType;
    @BindView(R.id.tv_fit_service_order)
    TextView mTvFitServiceOrder;
    @BindView(R.id.tv_fit_express_code)
    TextView mTvFitExpressCode;
    @BindView(R.id.tv_fit_create_time)
    TextView mTvFitCreateTime;
    @BindView(R.id.tv_fit_update_time)
    TextView mTvFitUpdateTime;
    @BindView(R.id.tv_fit_remark)
    TextView mTvFitRemark;
    @BindView(R.id.tv_fit_line_product)
    TextView mTvFitLineProduct;
    @BindView(R.id.tv_fitting_name)
    TextView mTvFittingName;
    @BindView(R.id.tv_goods_code)
    TextView mTvGoodsCode;
    @BindView(R.id.tv_product_level)
    TextView mTvProductLevel;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_fit_condition)
    TextView mTvFitCondition;
    @BindView(R.id.tv_fit_bill_code)
    TextView mTvFitBillCode;
    @BindView(R.id.tv_fitting_number)
    TextView mTvFittingNumber;
    @BindView(R.id.tv_fitting_price)
    TextView mTvFittingPrice;
    @BindView(R.id.tv_fitting_total_price)
    TextView mTvFittingTotalPrice;
    @BindView(R.id.ll_no_express_view)
    LinearLayout mLlNoExpressView;
    @BindView(R.id.lv_express_message)
    ListView mLvExpressMessage;

    /**
     * Assigned by the presenter's constructor through setPresenter, so it stays null until
     * TrackingDetailPresenter is created in initViewsAndEvents.
     */
    private DetailContract.Presenter mPresenter;

    private FittingsDetailAdapter mAdapter;
    public static final String SERVICE_ID_EXTRA_KEY = "service_id";

    /**
     * The same list instance the adapter was given; it is cleared and refilled in place so that
     * notifyDataSetChanged picks up new data.
     */
    private List<FittingTrackDetailResponse.ResultListBean> expressList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fitting_tracking_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // The new object is not kept here: its constructor calls setPresenter, which stores it in
        // mPresenter, so this must run before searchTrackDeatail below.
        new TrackingDetailPresenter(this);

        // Null if the launcher did not put this extra; the value goes into the request as is.
        String serviceId = getIntent().getStringExtra(SERVICE_ID_EXTRA_KEY);

        expressList = new ArrayList<>();
        mAdapter = new FittingsDetailAdapter(FittingTrackingDetailActivity.this, expressList);
        mLvExpressMessage.setAdapter(mAdapter);

        FittingTrackDetailRequest request = new FittingTrackDetailRequest();
        request.setServiceId(serviceId);
        mPresenter.searchTrackDeatail(request);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("正在查询跟踪详情，请稍后...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        T.showLongWithoutImage(this, message);
    }

    @Override
    public void onDetailSuccess(FittingTrackDetailResponse responseData) {
        mTvFitSaleOrder.setText(checkNull(responseData.getServiceId()));
        // Only an apply status of "1" gets a label; any other value, including empty, leaves the
        // field blank.
        mTvApplyStatus.setText("1".equals(checkNull(responseData.getApplyStatus())) ? "申请成功" : "");
        mTvFitType.setText(checkNull(responseData.getApplyType()));
        mTvFitServiceOrder.setText(checkNull(responseData.getServiceId()));
        // The waybill number and the invoice show "/" when empty, while most other fields show an
        // empty string through checkNull.
        mTvFitExpressCode.setText(TextUtils.isEmpty(responseData.getWayBillNum())
                ? "/" : responseData.getWayBillNum());
        mTvFitCreateTime.setText(checkNull(responseData.getCreateTime()));
        mTvFitUpdateTime.setText(checkNull(responseData.getUpdateTime()));
        mTvFitRemark.setText(checkNull(responseData.getExtension()));

        mTvFitLineProduct.setText("/");
        mTvFittingName.setText(checkNull(responseData.getMaterName()));
        mTvGoodsCode.setText(checkNull(responseData.getMaterCode()));
        mTvProductLevel.setText("/");
        mTvFitCondition.setText("/");
        mTvOrder.setText(checkNull(responseData.getBatch()));
        // The raw receive status is mapped to display text by ArrayData.fittingReceiveStatus
        // rather than shown directly.
        mTvStatus.setText(ArrayData.fittingReceiveStatus(responseData.getReceiveStatus()));
        mTvFitBillCode.setText(TextUtils.isEmpty(responseData.getInvoice())
                ? "/" : responseData.getInvoice());
        String number = "x" + checkNull(responseData.getNum());
        mTvFittingNumber.setText(number);

        // The unit price is formatted by MathUtils.totalMoney and not here.
        String price = "￥" + MathUtils.totalMoney(responseData.getPrice());
        mTvFittingPrice.setText(price);
        // The total is set only when both quantity and price are non-empty; for example, num "2"
        // and price "12.5" give 25.0, which MathUtils.totalMoney then formats. Otherwise the field
        // keeps whatever text it already had.
        if (!TextUtils.isEmpty(responseData.getNum()) && !TextUtils.isEmpty(responseData.getPrice())) {
            float totalMoney = Float.parseFloat(responseData.getNum())
                    * Float.parseFloat(responseData.getPrice());
            String moneyString = "￥" + MathUtils.totalMoney(String.valueOf(totalMoney));
            mTvFittingTotalPrice.setText(moneyString);
        }

        // Only a non-empty result list shows the list view; a null or empty list shows the
        // placeholder and leaves expressList as it was.
        if (responseData.getResultList() != null && responseData.getResultList().size() > 0) {
            mLlNoExpressView.setVisibility(View.GONE);
            mLvExpressMessage.setVisibility(View.VISIBLE);
            expressList.clear();
            expressList.addAll(responseData.getResultList());
        } else {
            mLlNoExpressView.setVisibility(View.VISIBLE);
            mLvExpressMessage.setVisibility(View.GONE);
        }
        // Called in both branches so the adapter redraws after any change to expressList.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps both null and "" to "", so setText never receives null from the fields routed through
     * here.
     */
    private String checkNull(String paramsString) {
        return TextUtils.isEmpty(paramsString) ? "" : paramsString;
    }

    @Override
    public void setPresenter(DetailContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
