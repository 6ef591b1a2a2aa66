/*
 * Lets the user look up a service order by keyword and open it. A search starts from the keyboard
 * action or the search icon and goes through OrderSearchPresent, which calls back showOrderList or
 * showError. Both callbacks dismiss the loading dialog, replace the shown result and toggle the
 * no-data text. Tapping the result opens a detail or finish screen chosen by its status code. The
 * keyword is saved with SPUtils in onStop, and when the opened screen returns it is read back and
 * queried again.
 */
package com.mivaro.cus.mvp.ui.ordersearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.PullStatus;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.OrderListBean;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.orderlist.OrderListAdapter;
import com.mivaro.cus.mvp.ui.orderlist.OrderListContract;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.TaskFinishActivity;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;

/**
 * 订单搜索界面
 */

public class OrderSearchActivity extends BaseActivity implements OrderSearchContract.View {

    private boolean isRefresh;
    /*搜索的工单号*/
    @BindView(R.id.ed_search)
    EditText mEditText;
    @BindView(R.id.lv_task_list)
    RecyclerView mListView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private OrderListAdapter mAdapter;
    private PullStatus mPullState = PullStatus.NONE;
    private OrderSearchContract.Presenter mPresenter;

    /**
     * Current search result. Each callback clears it first, and showOrderList adds only the single
     * returned order, so it never holds more than one item.
     */
    private ArrayList<OrderListBean> datas = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is created here, so startSearch and onActivityResult depend on
        // initViewsAndEvents having run.
        mPresenter = new OrderSearchPresent(this, AppRepository.getInstance());
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the null check guards only the key-event branch,
                // and a matching action id starts a search even when event is null. Returning
                // false leaves the action to the default handling as well.
                if (actionId == 4 || actionId == 6 || event != null && 66 == event.getKeyCode() && event.getAction() == 0) {
                    startSearch();
                }
                return false;
            }
        });

    }

    @OnClick({R.id.iv_search, R.id.tv_search,R.id.iv_back,R.id.iv_error})
    protected void onViewsClick(View view) {
        // tv_search closes the screen just like the back icon. Only iv_search starts a search, and
        // iv_error clears the typed keyword.
        switch (view.getId()) {
            case R.id.iv_search:
                startSearch();
                break;
            case R.id.iv_back:
            case R.id.tv_search:
                finish();
                break;
            case R.id.iv_error:
                mEditText.setText("");
                break;
            default:
                break;
        }
    }

    private void startSearch() {
        // The text is trimmed, so input made only of spaces counts as empty: a toast is shown and
        // no query is sent.
        String searchInfo = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(searchInfo)) {
            T.showLongWithoutImage(this, "您尚未输入内容，请输入内容后进行搜索");
            return;
        }
        // The dialog opened here is dismissed in showOrderList or showError, whichever the
        // presenter calls.
        showLoadingDialog("搜索中...");
        mPresenter.queryServiceOrder(searchInfo);
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            //如果开启
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            //关闭软键盘
        }
    }


    @Override
    public void showOrderList(OrderListBean searchOrders) {
        hideLoadingDialog();
        datas.clear();
        if (searchOrders != null) {
            datas.add(searchOrders);
        }
        // The adapter and its click listener are created with the first result only; later results
        // reuse them and only notify the change.
        if (mAdapter == null) {
            mAdapter = new OrderListAdapter(datas);
            mListView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The item is looked up by its position in datas, and its order id, distance
                    // and read status are passed under these keys.
                    bundle.putString("order", datas.get(position).getOrderId());
                    bundle.putString("distance", datas.get(position).getDistance());
                    bundle.putString("orderReadStatus", datas.get(position).getOrderReadStatus());
                    intent.putExtras(bundle);
                    String statusCode = datas.get(position).getStatusCode();
                    // Only statuses E0004 and E0014 open TaskDetailActivity. Any other code,
                    // including null, opens TaskFinishActivity.
                    if ("E0004".equals(statusCode)) {
                        intent.setClass(OrderSearchActivity.this, TaskDetailActivity.class);
                    } else if ("E0014".equals(statusCode)) {
                        intent.setClass(OrderSearchActivity.this, TaskDetailActivity.class);
                    } else {
                        intent.setClass(OrderSearchActivity.this, TaskFinishActivity.class);
                    }
                    // onActivityResult ignores this request code and the result code, so every
                    // return from either screen reruns the search.
                    startActivityForResult(intent, 99);
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        judgeHasData();
    }

    private void judgeHasData() {
        // A null result was never added, so it ends here with the no-data text shown.
        if (datas == null || datas.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.GONE);
        }
    }


    @Override
    public void startRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void showError(String errorinfo) {
        hideLoadingDialog();
        T.showFailed(this, errorinfo);
        // A failed search also drops the previous result, so the no-data text appears instead of
        // stale data.
        datas.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        judgeHasData();
    }

    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The keyword is saved whenever the screen stops, including when the user leaves for a
        // detail screen, so onActivityResult can restore it.
        SPUtils.put(this,"search_server_id",mEditText.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The saved keyword is put back and queried directly, without the empty check and loading
        // dialog that startSearch uses; the outcome still arrives through showOrderList or
        // showError.
        String keyword = (String) SPUtils.get(this, "search_server_id", "");
        mEditText.setText(keyword);
        mPresenter.queryServiceOrder(keyword);
    }
}
