/*
 * Sends one order list request through AppRepository and reports the outcome to the view. A
 * response marked S goes to showOrderList; any other response, and any request error, goes to both
 * failure methods.
 */
package com.mivaro.cus.mvp.ui.orderlist;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonOrderList;
import com.mivaro.cus.mvp.data.model.request.OrderListRequest;

/**
 * 维修列表presenter
 */

public class OrderListPresenter implements OrderListContract.Presenter {

  private final AppRepository mRepository;

  private final OrderListContract.View mView;

  public OrderListPresenter(OrderListContract.View view, AppRepository repository) {
    // A null view or repository fails here with NullPointerException, at construction rather than
    // inside a later callback.
    this.mView = Preconditions.checkNotNull(view);
    this.mRepository = Preconditions.checkNotNull(repository);
  }

  @Override public void getOrderList(OrderListRequest request) {
    mRepository.getOrderList(request, new IRequestCallback<JsonOrderList>() {
      @Override public void onSuccess(JsonOrderList jsonOrderList) {
        // Only the exact string S counts as success; a null flag is treated as failure.
        if ("S".equals(jsonOrderList.getIsSuccess())) {
          mView.showOrderList(jsonOrderList.getData(),jsonOrderList.getTotalPageNum());
        } else {
          // The message joins status code and description with no separator, so code 500 and
          // description busy give 500busy. These two calls run in the reverse order from onError.
          mView.getOrderListFailed(jsonOrderList.getStatusCode()+jsonOrderList.getErrorDesc());
          mView.showError(jsonOrderList.getStatusCode()+jsonOrderList.getErrorDesc());
        }
      }

      @Override public void onError(String error) {
        mView.showError(error);
        mView.getOrderListFailed(error);
      }
    });
  }

  @Override public void start() {

  }

  @Override public void stop() {

  }
}
