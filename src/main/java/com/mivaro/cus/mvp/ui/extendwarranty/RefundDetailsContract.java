/*
 * Declares the calls between the refund-detail screen and its presenter: one detail request going
 * one way, and loading plus success or failure callbacks going back.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import com.mivaro.cus.mvp.data.model.json.JsonYanbaoSaleTkDetail;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface RefundDetailsContract {

    interface Presenter extends BasePresenter {
    	/**
    	 * Parameter order is service id, employee id, IMEI, then BP.
    	 */
    	void yanbaoSaleTkDetail(String serviceId, String employeeId, String imei, String bp);
    }
    interface View extends BaseView<Presenter> {
        void showLoading();
        
        void hideLoading();
        
        void showError(String error);
        
        /**
         * Receives the parsed detail response, whose refund status selects the timeline rows
         * shown.
         */
        void onYanbaoSaleTkDetailSuccess(JsonYanbaoSaleTkDetail yanbaoSaleTkDetail);
        
        void onYanbaoSaleTkDetailFailed(String errorMsg);
        
    }
}
