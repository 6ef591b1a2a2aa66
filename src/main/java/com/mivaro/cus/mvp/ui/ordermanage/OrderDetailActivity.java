/*
 * Shows the item lines of one accessory order and their total price. initViewsAndEvents builds the
 * presenter, gives the list an empty adapter, reads the intent extras and starts the query behind
 * a loading dialog. The presenter answers through queryAccessOrerDetailSuccess or
 * queryAccessOrerDetailFail, and both hide that dialog. The material extra is kept in mMaterial
 * because the adapter receives it again with each new list.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.QueryOrderDetail;
import com.mivaro.cus.mvp.data.model.QueryOrderDetailItemList;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件订单详情: the item lines of one accessory order and their total. Opened from a row of the
 * order management lists with the extras vbeln, material, serviceOrder, startDate, endDate,
 * isWdetail and sourceType, which go to the query as they are.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {

    @BindView(R.id.tv_order_total_payment)
    TextView mTotalPriceTextView;
    @BindView(R.id.lv_access_order_details)
    ListView mListView;

    private OrderDetailContract.Presenter mPresenter;
    private OrderDetailAdapter mAdapter;
    private String mMaterial;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void setPresenter(OrderDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        new OrderDetailPresenter(this, AppRepository.getInstance());
        mAdapter = new OrderDetailAdapter(this);
        // The empty list and empty material give the list view a valid adapter before any answer
        // arrives.
        mAdapter.setDataList(new ArrayList<QueryOrderDetailItemList>(), "");
        mListView.setAdapter(mAdapter);

        Intent intent = getIntent();
        mMaterial = intent.getStringExtra("material");
        showLoadingDialog("订单查询,请稍候...");
        // A missing extra comes back null from getStringExtra and goes to the query as null.
        mPresenter.queryAccessOrerDetail(intent.getStringExtra("vbeln"), mMaterial,
                intent.getStringExtra("serviceOrder"), intent.getStringExtra("startDate"),
                intent.getStringExtra("endDate"), intent.getStringExtra("isWdetail"),
                intent.getStringExtra("sourceType"));
    }

    @Override
    public void queryAccessOrerDetailSuccess(QueryOrderDetail orderDetail) {
        hideLoadingDialog();
        // A null detail or a null item list is treated as an empty list, so the total stays "0"
        // and the empty hint appears.
        List<QueryOrderDetailItemList> itemList = orderDetail == null ? null : orderDetail.getItemList();
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // The total is the sum of price times quantity over the item lines.
        String total = "0";
        for (QueryOrderDetailItemList item : itemList) {
            if (item != null) {
                // Null lines are skipped. For example, prices 12.5 and 3 with quantities 2 and 1
                // add 25 and then 3 to "0", giving 28 before totalMoney formats it.
                total = MathUtils.count(total, MathUtils.count(item.getCmmdtyPrice(), item.getTargetQty(), "*"), "+");
            }
        }
        mTotalPriceTextView.setText(MathUtils.totalMoney(total));
        mAdapter.setDataList(itemList, mMaterial);
        mAdapter.notifyDataSetChanged();
        // The hint comes after the adapter update, so an empty answer also clears the list.
        if (itemList.isEmpty()) {
            T.showWithoutImage(this, "没有查询到订单明细");
        }
    }

    @Override
    public void queryAccessOrerDetailFail(String desc) {
        hideLoadingDialog();
        // On failure the list keeps what it showed before, which is the empty list from startup
        // unless an earlier answer filled it.
        T.showLongFailed(this, desc);
    }
}
