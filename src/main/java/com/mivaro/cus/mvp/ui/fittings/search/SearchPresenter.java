/*
 * A presenter for the fitting search screen with three remote operations: material search, ATP
 * check and common-fitting query. Each operation checks connectivity, shows loading and issues an
 * asynchronous request. Both callbacks hide loading before reporting exactly one success or
 * failure method on the view. Material search goes through the AppRepository singleton, while the
 * other two use a RemoteDataSource owned by this presenter. The constructor registers the
 * presenter with its view.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.data.model.json.JsonWDetail;
import com.mivaro.cus.mvp.data.model.request.fitting.AtpCheckRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.CommonFittingRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.AtpCheckResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.CommonFittingResponse;
import com.mivaro.cus.mvp.data.source.remote.xutils.RemoteDataSource;
import com.mivaro.cus.utils.NetUtils;

import java.util.List;

public class SearchPresenter implements SearchContract.Presenter {
    /**
     * The view must also be a Context, because every operation casts it for the connectivity
     * check; any other view fails with ClassCastException.
     */
    private SearchContract.View mView;
    private RemoteDataSource mRemoteDataSource;

    public SearchPresenter(SearchContract.View view) {
        // A null view is rejected here with NullPointerException before setPresenter is called.
        mView = Preconditions.checkNotNull(view);
        mView.setPresenter(this);

        mRemoteDataSource = new RemoteDataSource();
    }

    /**
     * These lifecycle hooks do nothing; requests are neither started nor cancelled here.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * 查询物料
     */
    @Override
    public void queryFitByWords(String cmmdtyCode, String productLayer) {
        // When offline, an error is reported before showLoading, so no hideLoading is needed on
        // this path.
        if(!NetUtils.isConnected((Context)mView)){
            mView.showError("网络未连接，请检查网络！");
            return;
        }

        mView.showLoading("正在查询，请稍后...");
        AppRepository.getInstance().requestGetWDetail(cmmdtyCode, productLayer, new IRequestCallback<JsonWDetail>(){

            @Override
            public void onSuccess(JsonWDetail response) {
                mView.hideLoading();
                // Only an isSuccess flag equal to "S" counts as success; a null response or any
                // other flag calls showError with an empty message.
                if(response == null || !"S".equals(response.getIsSuccess())) {
                    mView.showError("");
                } else {
                    List<ManageWDetailData> responseList = response.getData();
                    // An empty or null data list is treated like a failed flag, so onSearchSuccess
                    // only ever receives a non-empty list.
                    if(responseList == null || responseList.size() <= 0){
                        mView.showError("");
                    }else{
                        mView.onSearchSuccess(responseList);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.showError(errorMsg);
            }
        });
    }

    @Override
    public void atpCheck(AtpCheckRequest atpCheckRequest) {
        // ATP failures, including being offline, go through atpCheckFailed rather than showError.
        if(!NetUtils.isConnected((Context)mView)){
            mView.atpCheckFailed("网络未连接，请检查网络！");
            return;
        }
        mView.showLoading("正在进行配件ATP检查");
        mRemoteDataSource.fittingAtpCheck(atpCheckRequest, new IRequestCallback<AtpCheckResponse>(){

            @Override
            public void onSuccess(AtpCheckResponse response) {
                mView.hideLoading();
                // Success requires a non-empty ATP result list; a null response or an empty list
                // gets a fixed failure message.
                if(response == null || response.getAtpCheckResponseList() == null
                        || response.getAtpCheckResponseList().size() <= 0) {
                    mView.atpCheckFailed("配件ATP检查失败！");
                } else {
                    mView.atpCheckSuccess(response);
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.atpCheckFailed(errorMsg);
            }
        });
    }

    @Override
    public void getCommonFittings(CommonFittingRequest commonFittingRequest) {
        // The offline message reuses the same text as the other two operations but goes through
        // commonFittingFailed.
        if(!NetUtils.isConnected((Context)mView)){
            mView.commonFittingFailed("网络未连接，请检查网络！");
            return;
        }
        mView.showLoading("正在查询通用配件，请稍后...");

        mRemoteDataSource.queryCommonFitting(commonFittingRequest, new IRequestCallback<CommonFittingResponse>(){

            @Override
            public void onSuccess(CommonFittingResponse response) {
                mView.hideLoading();
                // No returned data means the fitting may not be requested, reported as a failure
                // rather than an empty success.
                if(response == null || response.getData() == null
                        || response.getData().size() <= 0) {
                    mView.commonFittingFailed("该配件不允许申配！");
                } else {
                    mView.commonFittingBack(response);
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                // Transport error messages are passed through unchanged.
                mView.commonFittingFailed(errorMsg);
            }
        });
    }
}
