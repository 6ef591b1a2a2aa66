/*
 * Declares the calls between the order-list screen and its presenter: one paged query going one
 * way, and loading, refresh and result callbacks going back.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import com.mivaro.cus.mvp.data.model.json.JsonYanbaoSaleQuery;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class ExtendWarrantyTaskListDetailsContract {
	interface Presenter extends BasePresenter{
		void yanbaoSaleTaskListQuery(String employeeId, String bp, String imei,
				String queryCode, String currentPage, String pageSize, boolean isRefresh);
	}
	
	interface View extends BaseView<Presenter>{
		void showLoading();
		
		void hideLoading();
		
		/**
		 * Called when the server reports zero orders in total.
		 */
		void noTaskData();
		
		/**
		 * isRefresh is true for a pull-down, telling the view to replace rows rather than append
		 * them.
		 */
		void loadTaskList(JsonYanbaoSaleQuery yanbaoSaleQuery, boolean isRefresh);
		
		void noMoreData();
		
		void startRefresh();
		
		void stopRefresh();
		
		void showError(String error);
	}
}
