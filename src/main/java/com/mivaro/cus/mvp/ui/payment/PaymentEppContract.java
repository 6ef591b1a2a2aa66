package com.mivaro.cus.mvp.ui.payment;

import com.mivaro.cus.mvp.data.model.json.JsonOnlinePayment;
import com.mivaro.cus.mvp.data.model.json.JsonQueryEppStatus;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * <b>功能描述：</b>现场支付Contract<br>
 * 定义业务数据、Contract、Presenter<br>
 */
public class PaymentEppContract {
    /**
     * Success callbacks receive the whole response, because the screen still reads eppStatus from
     * it. Fail callbacks receive only a message, which may come from the server or the request
     * layer.
     */
    interface View extends BaseView<Presenter> {
        /***
         * 空中账户支付success
         *
         * @param jsonOnlinePayment
         */
        void onlinePaymentSuccess(JsonOnlinePayment jsonOnlinePayment);

        /***
         * 空中账户支付fail
         *
         * @param errorMessage
         */
        void onlinePaymentFail(String errorMessage);

        /***
         * 查询EPP状态success
         *
         * @param jsonQueryEppStatus
         */
        void requestEppStatusSuccess(JsonQueryEppStatus jsonQueryEppStatus);

        /***
         * 查询EPP状态fail
         *
         * @param errorMessage
         */
        void requestEppStatusFail(String errorMessage);
    }

    /**
     * Neither method returns a result. Each reports through the matching pair of View callbacks.
     */
    interface Presenter extends BasePresenter {
        /***
         * 空中账户手机支付
         *
         * @param serviceId
         * @param paymentCode
         * @param ysamount
         * @param bp
         * @param wbamount
         * @param orderAmount
         * @param serviceProduct
         */
        void requestOnlinePayment(String serviceId, String paymentCode, String ysamount, String bp, String wbamount, String orderAmount, String serviceProduct);

        /***
         * 查询EPP状态
         *
         * @param serviceId
         */
        void requestQueryEppStatus(String serviceId);
    }
}
