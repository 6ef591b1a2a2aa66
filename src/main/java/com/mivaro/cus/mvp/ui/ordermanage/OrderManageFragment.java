/*
 * Shows a list of inventory take-up records for one order type, with an empty-state text in place
 * of the list when there are none. The type comes from the fragment arguments and is handed to
 * OrderManageAdapter. Records may be pushed through setDataList before or after initViewsAndEvents
 * runs, and whichever runs second gives them to the adapter and chooses whether the list or the
 * empty text is visible.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.response.inventory.WInventoryTakeupResponse;
import com.mivaro.cus.mvp.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderManageFragment extends BaseFragment {

    public static final String ORDER_TYPE = "orderType";
    public static final int ORDER_CHECKED_STATUS_MY_ORDER = 1;
    public static final int ORDER_CHECKED_STATUS_UNFINISH_ORDER = 2;


    @BindView(R.id.tv_order_empty)
    TextView mOrderEmpty;
    @BindView(R.id.lv_occupy)
    ListView mListView;

    private OrderManageAdapter mAdapter;
    private int mType;

    private List<WInventoryTakeupResponse.Data> mDataList = new ArrayList<>();


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_order_manage;
    }

    @Override
    protected void initViewsAndEvents() {
        // The fragment must be created with an arguments bundle, or this call fails; if ORDER_TYPE
        // is absent, getInt returns 0.
        mType = getArguments().getInt(ORDER_TYPE);
        mAdapter = new OrderManageAdapter(getActivity(), mType);
        mAdapter.setDataList(mDataList);
        mListView.setAdapter(mAdapter);
        //如果数据条数为0，则显示为空
        if(mDataList.size() == 0) {
            mListView.setVisibility(View.GONE);
            mOrderEmpty.setVisibility(View.VISIBLE);
        }else {
            mListView.setVisibility(View.VISIBLE);
            mOrderEmpty.setVisibility(View.GONE);
        }

    }

    public void setDataList(List<WInventoryTakeupResponse.Data> list){
        mDataList = list;
        // Before the views are set up the list is only stored, and initViewsAndEvents applies it
        // later; the list must be non-null because its size is read.
        if(mAdapter != null) {
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
            if(mDataList.size() == 0) {
                mListView.setVisibility(View.GONE);
                mOrderEmpty.setVisibility(View.VISIBLE);
            }else {
                mListView.setVisibility(View.VISIBLE);
                mOrderEmpty.setVisibility(View.GONE);
            }
        }
    }
}
