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

/**
 * Forwards requests to AppRepository and reports the results to the view. start and stop do
 * nothing.
 */
public class WDetailItemPresenter implements WDetailItemContract.Presenter{
	
	private AppRepository mRepository;
	private WDetailItemContract.View mView;
	
	public WDetailItemPresenter(WDetailItemContract.View view,
			AppRepository data) {
		// A null view or repository throws here. After that the presenter registers itself with
		// the view.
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
	public void requestQueryPrice(String plant, String materialCode,
			String belong) {
		mRepository.queryFittingsPriceLayer(plant, materialCode, belong, new IRequestCallback<JsonFittingsPrice>() {

			@Override
			public void onSuccess(JsonFittingsPrice result) {
				
				String isSuccess = result.getIsSuccess();
				// Only "S" counts as success; any other value reports the error description.
				if(!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")){
					
					List<FittingsPrice> priceList = result.getData();	
					if(priceList != null && !priceList.isEmpty()){
						String materPrice = priceList.get(0).getMaterPrice();
						String quantity = priceList.get(0).getQuantity();
						mView.queryPriceSuccess(materPrice,quantity);
					}else{
						// With no price list this reports price "0.0" and quantity "1". Otherwise
						// only the first entry is used.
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
	public void requestQualityAssurance(String materialCode, String belong,
			String productName) {
		// "Z011" is sent as the first argument on every call.
		mRepository.requestQualityAssurance("Z011", materialCode, belong, productName, new IRequestCallback<QualityAssurance>() {

			@Override
			public void onSuccess(QualityAssurance result) {
				String isSuccess = result.getIsSuccess();
				if("S".equals(isSuccess)){
					// Insurance comes before prolong, and each is added only if non-empty, so an
					// index alone does not say which value it is.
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
	public void queryTaskMaterialFittingsPrice(String orderNum, String plant,
			String materialCode, String materialQuantity, String warranty,
			String warrantyParts, String prcGroup1, final String prcGroup2,
			String prcGroup3, String prcGroup4, String prcGroup5,
			String acctAssignmentGrp) {
		mRepository.queryTaskMaterialFittingsPrice(orderNum, plant, materialCode, materialQuantity,
				warranty, warrantyParts, prcGroup1, prcGroup2, prcGroup3, 
				prcGroup4, prcGroup5, acctAssignmentGrp, new IRequestCallback<JsonTaskMaterialFittingsPrice>() {

			@Override
			public void onSuccess(JsonTaskMaterialFittingsPrice result) {
				// The result is passed on without a status check. prcGroup2 is handed back as the
				// flag, and it is final so the callback can capture it.
				mView.onQueryTaskMaterialFittingsPriceResult(result, prcGroup2);
			}

			@Override
			public void onError(String error) {
				mView.requestFail(error);
			}
		});
	}

}
