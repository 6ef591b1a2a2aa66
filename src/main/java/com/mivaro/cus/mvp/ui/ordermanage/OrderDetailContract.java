package com.mivaro.cus.mvp.ui.ordermanage;

import com.mivaro.cus.mvp.data.model.QueryOrderDetail;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * 订单详情契约类
 */
public class OrderDetailContract {

    /**
     * Each query ends in at most one of these calls: the parsed detail or a failure description.
     */
    interface View extends BaseView<Presenter> {
        void queryAccessOrerDetailSuccess(QueryOrderDetail orderDetail);

        void queryAccessOrerDetailFail(String desc);
    }

    interface Presenter extends BasePresenter {
        /**
         * All arguments, including endDate and isWDetail, are strings and are passed through to the
         * repository as given.
         */
        void queryAccessOrerDetail(String vbeln, String material, String serviceOrder, String createDate,
                                   String endDate, String isWDetail, String sourceType);
    }
}
