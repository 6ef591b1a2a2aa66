/*
 * Shows the items the user can return, loads their prices, lets the user change quantities or
 * swipe rows away, and then submits the return. initViewsAndEvents restores the item list from the
 * intent extra, joins the material codes, creates the presenter and asks for prices.
 * queryPriceSuccess fills mMaterPriceMap and posts a message, and the handler then builds the
 * adapter over that shared map and the same item list. goAccessoryReturn sends the adapter's count
 * list, the items and the price map to the presenter. Until prices arrive there is no adapter, so
 * tapping submit earlier only shows the "no access" toast.
 */
package com.mivaro.cus.mvp.ui.fittingback;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.FittingsPrice;
import com.mivaro.cus.mvp.data.model.ManageWDetailItem;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配件退还
 */
public class FittingBackActivityV3 extends BaseActivity implements FittingBackContract.View, FittingBackAdapter.TotalPriceChangeListener {

    /**
     * These three view fields are assigned by FittingBackActivityV3_ViewBinding from the layout
     * ids and set back to null by its unbind.
     */
    @BindView(R.id.lv_fitting_back)
    SwipeDeleteListView mListView;

    @BindView(R.id.tv_total_price)
    TextView mTotalPriceTextView;

    @BindView(R.id.btn_fitting_back)
    Button mFittingBackBtn;

    // 传入的数据
    public static final String W_DETAIL_ITEMS = "wDetailItems";
    /**
     * This same list instance is handed to the adapter, so swipe deletions remove entries from it
     * too and it stays index-aligned with the adapter's count list for the return request.
     */
    private ArrayList<ManageWDetailItem> manageWDetailItems = null;

    // 存放配件对应的价格
    private Map<String, String> mMaterPriceMap = new HashMap<>();

    // 适配器
    private FittingBackAdapter mAdapter = null;

    // handler code
    public static final int HANDLER_CODE_QUERY_PRICE = 1;

    // 消息
    private static Handler mHandler;


    /**
     * Assigned only in setPresenter; while it is null, the price query and the return submission
     * are both skipped without any message.
     */
    private FittingBackContract.Presenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fitting_back_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        //解析数据
        byte[] byteArrayExtra = getIntent().getByteArrayExtra(W_DETAIL_ITEMS);
        // A null result leads to the error toast and closes the activity before any other setup
        // runs.
        manageWDetailItems = (ArrayList<ManageWDetailItem>) StringUtils.toObject(byteArrayExtra);

        if (manageWDetailItems == null) {
            T.showShort(this, getString(R.string.data_error));
            finish();
            return;
        }

        // Builds the comma-joined code string for the price query, e.g. codes A1, B2, C3 give
        // "A1,B2,C3"; the separator is skipped after the last item, and an empty list gives an
        // empty string.
        StringBuffer materialCodeBuffer = new StringBuffer();
        for (int i = 0; i < manageWDetailItems.size(); i++) {
            // 获取所有材料代码
            materialCodeBuffer.append(manageWDetailItems.get(i).getMaterialCode());
            if (i < manageWDetailItems.size() - 1) {
                materialCodeBuffer.append(",");
            }
        }

        // The handler must exist before the price request starts, because queryPriceSuccess posts
        // to it and skips posting when it is null.
        initHandler();

        // The presenter object is not stored here; mPresenter only gets a value through
        // setPresenter.
        new FittingBackPresenter(this, AppRepository.getInstance());

        requestQueryPrice(materialCodeBuffer.toString());
    }

    private void initHandler() {
        // A Handler built with no arguments handles messages on the thread that created it. After
        // prices load, it builds the adapter and adds a swipe-delete listener that asks for
        // confirmation before removing the row.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_CODE_QUERY_PRICE:
                        // 配件查询价格

                        mAdapter = new FittingBackAdapter(FittingBackActivityV3.this, FittingBackActivityV3.this, mMaterPriceMap);

                        mAdapter.setDataList(manageWDetailItems);

                        mListView.setAdapter(mAdapter);

                        // SwipeDeleteListView 删除监听
                        mListView.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
                            @Override
                            public void del(final int position) {
                                DialogCommonSn dialogCommonSn = new DialogCommonSn(FittingBackActivityV3.this);
                                dialogCommonSn.setMessage("确认删除?");
                                dialogCommonSn.setNegativeButton("取消", null);
                                dialogCommonSn.setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAdapter.removeData(position); // 同时删除数据源 和 计数表两个中的《值》

                                        if (mAdapter.getCount() == 0) {
                                            mFittingBackBtn.setEnabled(false);      // 直到被完全删除后 才无法操作
                                        }
                                    }
                                });
                                dialogCommonSn.show();
                            }
                        });
                        break;

                }
            }
        };
    }

    /**
     * 配件退还
     */
    public void goAccessoryReturn(View v) {

        // mAdapter is null until the price query succeeds and the handler runs, so an early tap
        // shows the same toast as an empty list.
        if (mAdapter != null) {
            // 存在 退货
            List<String> countList = mAdapter.getCountList();

            // The check counts rows, not quantities, so rows whose quantities are all "0" are
            // still sent.
            if (countList.size() > 0) {
                if (mPresenter != null) {
                    showLoadingDialog("订单处理中\n请稍候...");
                    // countList[i] is the quantity for manageWDetailItems[i]; each deletion
                    // removed the same index from both lists.
                    mPresenter.requestAccessoryReturn(countList, manageWDetailItems, mMaterPriceMap);
                }
            } else {
                T.showShort(this, getString(R.string.have_no_access));
            }

        } else {
            T.showShort(this, getString(R.string.have_no_access));
        }

    }

    /**
     * 请求查询
     */
    private void requestQueryPrice(String materialCodeList) {
        if (mPresenter != null) {
            showLoadingDialog("获取配件价格\n请稍候...");
            mPresenter.requestQueryPrice(materialCodeList);
        }
    }


    @Override
    public void queryPriceSuccess(List<FittingsPrice> fittingsPriceList) {
        hideLoadingDialog();
        // With a null list, every item gets "0.00" so each code has a price for the adapter. With
        // a non-null list, only the codes the server returned get entries, and a repeated code
        // keeps its last price.
        if (fittingsPriceList != null) {
            for (int i = 0; i < fittingsPriceList.size(); i++) {
                FittingsPrice fittingsPrice = fittingsPriceList.get(i);
                mMaterPriceMap.put(fittingsPrice.getMaterCode(), fittingsPrice.getMaterPrice());
            }
        } else {
            // 找不到价格 为0
            for (ManageWDetailItem manageWDetailItem : this.manageWDetailItems) {
                mMaterPriceMap.put(manageWDetailItem.getMaterialCode(), "0.00");
            }
        }


        // The list is built later on the handler's thread rather than inside this callback.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(HANDLER_CODE_QUERY_PRICE);
        }
    }

    @Override
    public void accessoryReturnSuccess() {
        hideLoadingDialog();

        // Only the confirm button closes the screen and returns RESULT_OK to the caller.
        DialogCommonSn dialogCommonSn = new DialogCommonSn(this);
        dialogCommonSn.setTitle("提示");
        dialogCommonSn.setMessage("新件归还成功!");
        dialogCommonSn.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        dialogCommonSn.show();
    }

    @Override
    public void requestFail(String msg) {
        // Handles failures of both requests; after a failed price query no adapter is ever built,
        // so submit only shows the "no access" toast.
        hideLoadingDialog();
        T.show(this, msg, Toast.LENGTH_SHORT);
    }


    @Override
    public void setPresenter(FittingBackContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 总退货价格发生变化
     */
    @Override
    public void onTotalPriceChangeListener(String totalPrice) {
        mTotalPriceTextView.setText("￥" + totalPrice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handler stops a late price response from building the list after the
        // activity is gone.
        mHandler = null;
    }
}
