/*
 * Declares both sides of the order search screen: the presenter runs a keyword query, and the view
 * receives one result object or an error text. The View side is typed with
 * OrderListContract.Presenter, not with this contract's Presenter.
 */
package com.mivaro.cus.mvp.ui.ordersearch;

import com.mivaro.cus.mvp.data.model.OrderListBean;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;
import com.mivaro.cus.mvp.ui.orderlist.OrderListContract;

public interface OrderSearchContract {
    interface View extends BaseView<OrderListContract.Presenter> {

        void showOrderList(OrderListBean searchOrders);

        void startRefresh();

        void stopRefresh();

        void showError(String errorinfo);
    }

    interface Presenter extends BasePresenter {

        void queryServiceOrder(String keyword);
    }
}
