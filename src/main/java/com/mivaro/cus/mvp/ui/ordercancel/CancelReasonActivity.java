/*
 * Loads the cancel reasons for the order type passed in the intent and shows them in a list. On
 * start it reads the "orderType" extra, builds an OrderCancelPresenter over the shared
 * AppRepository and asks it for reasons under the fixed code "QXYY". The presenter answers through
 * the View callbacks: on success the ListView is filled through a ReasonsAdapter, and on failure a
 * toast is shown.
 */
package com.mivaro.cus.mvp.ui.ordercancel;

import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ReasonBean;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.othertime.ReasonsAdapter;
import com.mivaro.cus.utils.T;

import java.util.List;

public class CancelReasonActivity extends BaseActivity implements OrderCancelCotract.View {
    @BindView(R.id.lv_reason)
    ListView lvReason;
    private String[] reasons = {"商品信息不符", "商品因外力损坏", "用户未提供发票", "用户无需退货", "另约无期", "其他"};
    private BaseAdapter adapter;
    private OrderCancelCotract.Presenter mPresenter;

    @Override
    protected void initViewsAndEvents() {
        String orderType = getIntent().getExtras().getString("orderType");
        mPresenter = new OrderCancelPresenter(CancelReasonActivity.this, AppRepository.getInstance());
        // The reasons are not returned here; they arrive later through onReasonSucess or
        // onReasonFailed.
        mPresenter.queryDestoryBillReason("QXYY", orderType);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reasons;
    }

    @Override
    public void showError(String message) {
        T.showFailed(this, "请求错误：" + message);
    }

    @Override
    public void onSubmitSucess() {

    }

    @Override
    public void onSubmitFailed(String message) {

    }

    @Override
    public void onReasonSucess(List<ReasonBean> bean) {
        // Each reply builds a new adapter, so a second reply replaces the list instead of adding
        // to it.
        adapter = new ReasonsAdapter(this, bean);
        lvReason.setAdapter(adapter);
    }

    @Override
    public void onReasonFailed(String title ,String message) {
        // The toast joins the failure title and message with a full-width colon.
        T.showFailed(this, title + "：" + message);
    }


    @Override
    public void setPresenter(OrderCancelCotract.Presenter presenter) {

    }

}
