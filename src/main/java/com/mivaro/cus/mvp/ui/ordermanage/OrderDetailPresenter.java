/*
 * Runs the order detail query for the view: it hands all seven string arguments unchanged to the
 * repository and turns the asynchronous reply into a success or failure call on the view. The
 * constructor rejects a null view or repository and registers itself with the view as its
 * presenter. The start and stop hooks do nothing.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonQueryAccessoryOrderDetails;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {

    private OrderDetailContract.View mView;
    private AppRepository mRepository;

    public OrderDetailPresenter(OrderDetailContract.View view, AppRepository repository) {
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
        // The view gets its presenter here, so the view can call queryAccessOrerDetail once this
        // constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void queryAccessOrerDetail(String vbeln, String material, String serviceOrder, String createDate, String endDate, String isWDetail, String sourceType) {
        mRepository.queryAccessOrerDetail(vbeln, material, serviceOrder, createDate, endDate, isWDetail, sourceType,
                new IRequestCallback<JsonQueryAccessoryOrderDetails>() {
                    @Override
                    public void onSuccess(JsonQueryAccessoryOrderDetails result) {
                        // A null result reaches neither view callback, so the view gets no answer
                        // for that query.
                        if (result != null) {
                            String isSuccess = result.getIsSuccess();
                            // Only the exact flag "S" counts as success; an empty flag or any
                            // other value sends the result's error description to the view.
                            if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                                mView.queryAccessOrerDetailSuccess(result.getOrderDetail());
                            } else {
                                mView.queryAccessOrerDetailFail(result.getErrorDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Request-level errors reach the view through the same failure callback as
                        // a non-"S" reply.
                        mView.queryAccessOrerDetailFail(errorMsg);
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
