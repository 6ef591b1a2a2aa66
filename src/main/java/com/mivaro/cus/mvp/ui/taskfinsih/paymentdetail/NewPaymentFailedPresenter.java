/*
 * Runs the server requests for the payment-failed screen. Each method shows a loading message and
 * calls the matching AppRepository request. In both the success and the error callback it hides
 * the loading before reporting to the view. Every error callback passes the repository's message
 * to showError. Results reach the view through the reference stored at construction.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonCashier;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;

public class NewPaymentFailedPresenter implements NewPaymentFailedContract.Presenter {
	private NewPaymentFailedContract.View mView;
	private AppRepository mRepository;

	public NewPaymentFailedPresenter(NewPaymentFailedContract.View view, AppRepository repository) {
		// Guava's checkNotNull throws NullPointerException for a null view or repository. After
		// that the presenter registers itself with the view.
		mView = Preconditions.checkNotNull(view);
		mRepository = Preconditions.checkNotNull(repository);
		mView.setPresenter(this);
	}
	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}
	@Override
	public void queryPayResultFromAses(String serviceId, String employeeId, String bp, String imei, String ysAmount, String wbAmount, String orderAmount) {
		mView.showLoading("正在加载...");
		mRepository.queryPayResultFromAses(serviceId, employeeId, bp,imei,ysAmount,wbAmount,orderAmount, new IRequestCallback<JsonPayResult>() {
			@Override
			public void onSuccess(JsonPayResult jsonPayResult) {
				mView.hideLoading();
				// Only status code "Y" is reported as success. Any other value, null included,
				// shows the message that this order may not be collected again.
				if("Y".equals(jsonPayResult.getStatusCode())){
					mView.onQueryPayResultFromAsesSuccess();
				}else{
					mView.showError("该订单当前不允许再次收款！");
				}
			}

			@Override
			public void onError(String errMsg) {
				mView.hideLoading();
				mView.showError(errMsg);
			}
		});
	}

	@Override
	public void scanPayQuery(String serviceId, String employeeId, String imei) {
		mView.showLoading("正在查询...");
		// The view must implement onScanPayQueryResult; it receives the whole result object,
		// whatever its status.
		mRepository.scanPayQuery(serviceId, employeeId, imei,"11", new IRequestCallback<JsonPayResult>() {
			@Override
			public void onSuccess(JsonPayResult result) {
				mView.hideLoading();
				mView.onScanPayQueryResult(result);
			}
			@Override
			public void onError(String errMsg) {
				mView.hideLoading();
				mView.showError(errMsg);
			}
		});
	}

	@Override
	public void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysamount, String wbamount, String orderamount, String bp, String serviceProduct, String imei) {
		mView.showLoading("正在支付...");
		// The two empty strings fill the repository parameters that sit between wbamount and
		// orderamount. authCode is forwarded as given.
		mRepository.scanPayCommon(serviceId, authCode, employeeId, ip, ysamount, wbamount, "", "", orderamount, bp, serviceProduct, imei,"11", new IRequestCallback<JsonPayResult>() {
			@Override
			public void onSuccess(JsonPayResult result) {
				mView.hideLoading();
				mView.onScanPayCommonResult(result);
			}

			@Override
			public void onError(String errMsg) {
				mView.hideLoading();
				mView.showError(errMsg);
			}
		});
	}

	@Override
	public void scanPaymentCashier(String serviceId, String authCode, String employeeId, String ip, String ysamount, String wbamount, String orderamount, String bp, String serviceProduct,String imei) {
		mView.showLoading("加载中");
		mRepository.scanPaymentCashier(serviceId, authCode, employeeId, ip, ysamount, wbamount, "", "", orderamount, bp, serviceProduct,imei,"11", new IRequestCallback<JsonCashier>() {
			@Override
			public void onSuccess(JsonCashier result) {
				mView.hideLoading();
				// Only the data string of the cashier response is passed on; the view uses it to
				// start the payment flow.
				mView.onscanPaymentCashierSuccess(result.getData());
			}

			@Override
			public void onError(String errMsg) {
				mView.hideLoading();
				mView.showError(errMsg);
			}
		});
	}
}
