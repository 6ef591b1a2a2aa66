/*
 * Declares both sides of the order list screen. The presenter takes a request, and the view
 * receives either a page of orders with its total page count or a failure message.
 */
package com.mivaro.cus.mvp.ui.orderlist;

import com.mivaro.cus.mvp.data.model.OrderListBean;
import com.mivaro.cus.mvp.data.model.request.OrderListRequest;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

/**
 * 维修列表
 */

public interface OrderListContract {

  interface View extends BaseView<Presenter> {

    void getOrderListFailed(String message);

    void showError(String msg);

    void showOrderList(List<OrderListBean> list,String totalPage);
  }

  interface Presenter extends BasePresenter {

    void getOrderList(OrderListRequest request);
  }
}
