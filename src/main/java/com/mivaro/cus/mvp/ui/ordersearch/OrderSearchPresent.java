/*
 * Connects the search screen to the repository. queryServiceOrder forwards the keyword to
 * AppRepository, and its callback sends the response data to showOrderList when the success flag
 * is "S". Otherwise the callback sends an error text built from the status code and description.
 * Request errors go straight to showError. Both dependencies are checked for null at construction,
 * and start and stop do nothing.
 */
package com.mivaro.cus.mvp.ui.ordersearch;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonOrderList_Search;

public class OrderSearchPresent implements OrderSearchContract.Presenter {

    private final AppRepository mRepository;
    private final OrderSearchContract.View mView;

    public OrderSearchPresent(OrderSearchContract.View view, AppRepository repository) {
        // checkNotNull throws NullPointerException at once when given null, rather than failing
        // later inside a callback.
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
    }

    /**
     * 方法描述: 查询服务单
     */
    @Override
    public void queryServiceOrder(String keyword) {
        mRepository.queryServiceOrder(keyword, new IRequestCallback<JsonOrderList_Search>() {
            @Override
            public void onSuccess(JsonOrderList_Search jsonOrderList_Search) {
                // The constant goes first, so a null flag falls through to the error branch
                // instead of throwing.
                if("S".equals(jsonOrderList_Search.getIsSuccess())) {
                    mView.showOrderList(jsonOrderList_Search.getData());
                }else {
                    // The code and description are joined with no separator: code "E1" with
                    // description "fail" gives "E1fail", and a null part appears as "null".
                    mView.showError(jsonOrderList_Search.getStatusCode() + jsonOrderList_Search.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.showError(error);
            }
        });
    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
