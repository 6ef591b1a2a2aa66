/*
 * Turns the payment screen's requests into AppRepository calls and hands each reply to the
 * matching view callback, without making any loading calls of its own. The constructor registers
 * itself with the view, and the activity relies on that before its first request. Submit errors
 * from both routes go to showError and query errors go to queryPaymentFail, which the activity
 * retries. Status reports are sent without reporting anything back.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonCashier;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;

public class PaymentHandlePresenter implements PaymentHandleContract.Presenter {
    private PaymentHandleContract.View mView;
    private AppRepository mRepository;

    /**
     * Both arguments must be non-null. Guava's checkNotNull throws NullPointerException before
     * setPresenter is reached.
     */
    public PaymentHandlePresenter(PaymentHandleContract.View view, AppRepository repository) {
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
     * 提交电费支付信息
     * @param serviceId 服务单号
     */
    @Override
    public void submitOtherPaymentInfo(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String grAmount, String ybAmount, String orderAmount, String bp,
                                       String serviceProduct, String imei, String type) {
            // Uses the cashier endpoint and passes on only the data string of the reply, which the
            // activity treats as order info for the payment SDK.
            mRepository.scanPaymentCashier(serviceId, authCode, employeeId, ip, ysAmount, wbAmount, grAmount, ybAmount, orderAmount, bp, serviceProduct,
                    imei, type, new IRequestCallback<JsonCashier>() {
                        @Override
                        public void onSuccess(JsonCashier data) {
                            mView.submitOtherPaymentSuccess(data.getData());
                        }

                        @Override
                        public void onError(String error) {
                            // The error text is passed as is, with no fallback for an empty
                            // message.
                            mView.showError(error);
                        }
                    });
    }

    /**
     * 提交支付信息
     * @param serviceId 服务单号
     * @param payChannel 支付方式
     */
    @Override
    public void submitPaymentInfo(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String grAmount, String ybAmount, String orderAmount, String bp,
                                  String serviceProduct, String imei, String type, String payChannel) {
            // Unlike submitOtherPaymentInfo, this also sends the pay channel, and the full
            // JsonPayResult goes to the view, which checks IsSuccess and EppStatus.
            mRepository.scanPayCommonV4(serviceId, authCode, employeeId, ip, ysAmount, wbAmount, grAmount, ybAmount, orderAmount, bp, serviceProduct,
                    imei, type, payChannel, new IRequestCallback<JsonPayResult>() {
                        @Override
                        public void onSuccess(JsonPayResult data) {
                            mView.submitPaymentSuccess(data);
                        }

                        @Override
                        public void onError(String error) {
                            mView.showError(error);
                        }
                    });
    }

    /**
     * 查询支付结果
     * @param serviceId 服务单号
     */
    @Override
    public void queryPaymentResult(String serviceId, String employeeId, String imei, String type, String payChannel) {
        // Each call makes one query. Repeated polling comes from the view calling this again after
        // "C" replies or errors.
        mRepository.scanPayQueryV4(serviceId, employeeId, imei, type, payChannel, new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult data) {
                mView.queryPaymentSuccess(data);
            }

            @Override
            public void onError(String error) {
                mView.queryPaymentFail(error);
            }
        });
    }

    /**
     * 上报状态
     * @param serviceId 服务单号
     * @param status 订单状态码
     * @param eppStatus 状态
     */
    @Override
    public void submitDfStatus(String serviceId, String status, String eppStatus) {
        // Both callbacks are empty, so a failed report is dropped and callers cannot tell whether
        // the status arrived.
        mRepository.submitDfStatus(serviceId, status, eppStatus, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 data) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
