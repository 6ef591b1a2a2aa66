/*
 * Shows a list of reasons for the other-time request and returns the one the user taps. It reads
 * orderType from the starting intent and asks an OrderCancelPresenter for reasons of kind "LYYY"
 * for that order type. A loading dialog stays up until onReasonSucess fills the list or showError
 * reports a failure.
 */
package com.mivaro.cus.mvp.ui.othertime;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ReasonBean;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.ordercancel.OrderCancelCotract;
import com.mivaro.cus.mvp.ui.ordercancel.OrderCancelPresenter;
import com.mivaro.cus.utils.T;

import java.util.List;

public class OtherTimeReasonActivity extends BaseActivity implements OrderCancelCotract.View {
    private OrderCancelCotract.Presenter mPresenter;
    private BaseAdapter adapter;

    @BindView(R.id.lv_reason)
    ListView lvReason;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reasons;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getIntent().getExtras();
        // getExtras is used with no null check, so callers must start this activity with an extras
        // bundle holding orderType.
        String orderType = bundle.getString("orderType");
        mPresenter = new OrderCancelPresenter(this, AppRepository.getInstance());
        mPresenter.queryDestoryBillReason("LYYY", orderType);
        showLoadingDialog("加载中...");
    }

    @Override
    public void showError(String errorMsg) {
        hideLoadingDialog();
        T.showFailed(this, "请求错误：" + errorMsg);
    }

    @Override
    public void onSubmitFailed(String errorMsg) {

    }

    @Override
    public void onSubmitSucess() {

    }

    @Override
    public void onReasonSucess(List<ReasonBean> list) {
        hideLoadingDialog();
        // ReasonsAdapter handles the taps itself, setting this activity's result and finishing it,
        // so no item listener is set on the list here.
        adapter = new ReasonsAdapter(this, list);
        lvReason.setAdapter(adapter);
    }

    @Override
    public void onReasonFailed(String title, String errorMsg) {
        T.showFailed(this, title + "：" + errorMsg);
    }

    @Override
    public void setPresenter(OrderCancelCotract.Presenter presenter) {

    }
}
