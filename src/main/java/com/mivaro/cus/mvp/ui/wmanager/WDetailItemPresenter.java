/*
 * Connects the view to AppRepository. Each request method forwards its arguments to the repository
 * and turns the asynchronous callback into a call on the view. The constructor rejects a null view
 * or repository and registers itself through setPresenter, so the view holds its presenter from
 * construction on. Every repository error reaches the view through requestFail, and start and stop
 * do nothing.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.FittingsPrice;
import com.mivaro.cus.mvp.data.model.QualityAssurance;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPrice;

import java.util.ArrayList;
import java.util.List;

public class WDetailItemPresenter implements WDetailItemContract.Presenter{
	
	private AppRepository mRepository;
	private WDetailItemContract.View mView;
	
	public WDetailItemPresenter(WDetailItemContract.View view,
			AppRepository data) {
		mView = Preconditions.checkNotNull(view);
		mRepository  = Preconditions.checkNotNull(data);
		mView.setPresenter(this);
	}

	@Override
	public void start() {
	
	}

	@Override
	public void stop() {
			
	}

	@Override
	public void requestQueryPrice(String materCodes, String materlayercode,
			String materCategoryCode) {
		mRepository.queryFittingsPriceLayer(materCodes, materlayercode, materCategoryCode, new IRequestCallback<JsonFittingsPrice>() {

			@Override
			public void onSuccess(JsonFittingsPrice result) {
				
				String isSuccess = result.getIsSuccess();
				// Only an isSuccess of "S" counts as success; any other value, including null or
				// empty, sends the result's error description to requestFail.
				if(!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")){
					
					List<FittingsPrice> priceList = result.getData();	
					if(priceList != null && !priceList.isEmpty()){
						// Only the first price entry is used. A missing or empty list is reported
						// as price "0.0" with quantity "1".
						String materPrice = priceList.get(0).getMaterPrice();
						String quantity = priceList.get(0).getQuantity();
						mView.queryPriceSuccess(materPrice,quantity);
					}else{
						mView.queryPriceSuccess("0.0", "1");
					}
				}else{
					mView.requestFail(result.getErrorDesc());
				}
			}

			@Override
			public void onError(String error) {
				mView.requestFail(error);
			}
		});
	}

	@Override
	public void requestQualityAssurance(String materCode, String qualityAssurance,
			String serviceOrg) {
		// The first argument is a fixed code. On "S" the view gets a list of zero to two strings,
		// insurance first and then prolong, with empty ones skipped.
		mRepository.requestQualityAssurance("Z011", materCode, qualityAssurance, serviceOrg, new IRequestCallback<QualityAssurance>() {

			@Override
			public void onSuccess(QualityAssurance result) {
				String isSuccess = result.getIsSuccess();
				if("S".equals(isSuccess)){
					ArrayList<String> data = new ArrayList<String>();
					
					if(!TextUtils.isEmpty(result.getInsurance())){
						data.add(result.getInsurance());
					}
					
					if(!TextUtils.isEmpty(result.getProlong())){
						data.add(result.getProlong());
					}
					mView.requestQualityAssuranceSuccess(data);
				}else{
					mView.requestFail(result.getErrorDesc());
				}
				
			}

			@Override
			public void onError(String error) {
				mView.requestFail(error);
			}
		});
	}

	@Override
	public void queryTaskMaterialFittingsPrice(String objectOrd, String itemNo,
			String productId, String serviceOrderType, String r3SalesOrg,
			String batch, String zzcpcc, final String prcGroup2,
			String createdDate, String materlayercode, String materCategoryCode,
			String cityCode) {
		mRepository.queryTaskMaterialFittingsPrice(objectOrd, itemNo, productId, serviceOrderType,
				r3SalesOrg, batch, zzcpcc, prcGroup2, createdDate, 
				materlayercode, materCategoryCode, cityCode, new IRequestCallback<JsonTaskMaterialFittingsPrice>() {

			@Override
			public void onSuccess(JsonTaskMaterialFittingsPrice result) {
				// prcGroup2 goes back to the view as the flag, which is why that parameter is
				// final for use in this callback. The result is passed on without checking
				// isSuccess here.
				mView.onQueryTaskMaterialFittingsPriceResult(result, prcGroup2);
			}

			@Override
			public void onError(String error) {
				mView.requestFail(error);
			}
		});
	}

}
