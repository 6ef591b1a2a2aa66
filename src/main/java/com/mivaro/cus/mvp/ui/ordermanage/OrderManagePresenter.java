package com.mivaro.cus.mvp.ui.ordermanage;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.QueryOrderData;
import com.mivaro.cus.mvp.data.model.json.JsonOrderActive;
import com.mivaro.cus.mvp.data.model.json.JsonQueryOrder;
import com.mivaro.cus.mvp.data.model.request.inventory.WIventoryRequest;
import com.mivaro.cus.mvp.data.model.response.inventory.WInventoryTakeupResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Order queries of the outlet order management. Only an isSuccess of "S" counts as success;
 * anything else reaches the view as queryOrderFail with the server's reason.
 */
public class OrderManagePresenter implements OrderManageContract.Presenter {

    private final OrderManageContract.View mView;
    private final AppRepository mRepository;

    public OrderManagePresenter(OrderManageContract.View view, AppRepository repository) {
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * 订单查询 by order number, date range and source type. The answer carries no rows that the
     * pages show (they list take-up records), so success hands over empty lists.
     */
    @Override
    public void queryOrder(String vbeln, String createDate, String endDate, String sourceType) {
        mRepository.queryOrder(vbeln, createDate, endDate, sourceType, new IRequestCallback<JsonQueryOrder>() {
            @Override
            public void onSuccess(JsonQueryOrder result) {
                if ("S".equals(result.getIsSuccess())) {
                    mView.queryOrderSuccess(new ArrayList<QueryOrderData>(), new ArrayList<QueryOrderData>());
                } else {
                    mView.queryOrderFail(result.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.queryOrderFail(error);
            }
        });
    }

    /**
     * 翻新机订单 of one commodity; like queryOrder, its answer has no rows for the pages.
     */
    @Override
    public void queryOrderActive(String cmmdtyCode) {
        mRepository.requestOrderActive(cmmdtyCode, new IRequestCallback<JsonOrderActive>() {
            @Override
            public void onSuccess(JsonOrderActive result) {
                if ("S".equals(result.getIsSuccess())) {
                    mView.queryOrderSuccess(new ArrayList<QueryOrderData>(), new ArrayList<QueryOrderData>());
                } else {
                    mView.queryOrderFail(result.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.queryOrderFail(error);
            }
        });
    }

    /**
     * 订单占用查询: the orders that take up stock of the commodity. They are orders still to be
     * processed, so they fill the unprocessed page; the my-order page stays empty.
     */
    @Override
    public void queryOrderActiveNew(String cmmdtyCode) {
        WIventoryRequest request = new WIventoryRequest();
        request.setCmmdtyCode(cmmdtyCode);
        mRepository.queryWInventoryTakeup(request, new IRequestCallback<WInventoryTakeupResponse>() {
            @Override
            public void onSuccess(WInventoryTakeupResponse result) {
                if ("S".equals(result.getIsSuccess())) {
                    List<WInventoryTakeupResponse.Data> unproList = new ArrayList<>();
                    if (result.getData() != null) {
                        unproList.addAll(result.getData());
                    }
                    List<WInventoryTakeupResponse.Data> myList = new ArrayList<>();
                    mView.setUnprocessTotalNum(unproList.size());
                    mView.setMyOrderTotalNum(myList.size());
                    mView.queryOrderNewSuccess(unproList, myList);
                } else {
                    mView.queryOrderFail(result.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.queryOrderFail(error);
            }
        });
    }
}
