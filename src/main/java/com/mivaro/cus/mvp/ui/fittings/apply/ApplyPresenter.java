/*
 * Carries out the fitting application screen's network work through the AppRepository singleton
 * and reports results to the view. When offline, each request method shows an error instead of
 * making a call. Otherwise it shows a loading dialog and issues the call, and the callback hides
 * the dialog and forwards either the response or an error text. The view is also the Context used
 * for the connectivity checks, and the constructor registers the presenter with it.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingApplyRequest;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingApplyResponse;
import com.mivaro.cus.mvp.data.model.response.taskdetailventory.TaskDetailVentoryResponse;
import com.mivaro.cus.utils.NetUtils;

public class ApplyPresenter implements ApplyContract.Presenter {

    private Context mContext;

    private ApplyContract.View mView;


    /**
     * The view must also be a Context, because it is cast to one for the connectivity checks;
     * setPresenter is called last so the view receives a fully set up presenter.
     */
    public ApplyPresenter(ApplyContract.View mView) {
        mContext = (Context) mView;
        this.mView = Preconditions.checkNotNull(mView);
        mView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void photoUploadRules(PhotoRulesRequest photoRulesRequest) {
        if (!NetUtils.isConnected(mContext)) {
            mView.showError("网络未连接，请检查网络！");
        } else {
            mView.showLoading("正在获取图片上传规则，请稍后...");
            AppRepository.getInstance().photoUploadRules(photoRulesRequest, new IRequestCallback<PhotoRulesResponse>() {
                @Override
                public void onSuccess(PhotoRulesResponse response) {
                    mView.hideLoading();
                    // Only a non-null response with data and an "S" success flag counts as
                    // success; anything else shows a fixed failure text rather than anything from
                    // the server.
                    if (response != null && response.getData() != null && "S".equals(response.getIsSuccess())) {
                        mView.photoRulesSuccess(response);
                    } else {
                        mView.showError("图片上传规则获取失败");
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    mView.hideLoading();
                    mView.showError(errorMsg);
                }
            });
        }
    }

    @Override
    public void queryStockAmount() {
        if (!NetUtils.isConnected(mContext)) {
            mView.showError("网络未连接，请检查网络！");
        } else {
            mView.showLoading("正在查询库存额度，请稍后...");
            AppRepository.getInstance().getWinVentory(new IRequestCallback<TaskDetailVentoryResponse>() {
                @Override
                public void onSuccess(TaskDetailVentoryResponse response) {
                    mView.hideLoading();
                    if (response != null && "S".equals(response.getIsSuccess()) && response.getData() != null) {
                        mView.amountQuerySuccess(response);
                    } else {
                        mView.showError("库存信息获取失败");
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    mView.hideLoading();
                    mView.showError(errorMsg);
                }
            });
        }
    }

    @Override
    public void fittingApply(FittingApplyRequest fittingApplyRequest) {
        if(!NetUtils.isConnected(mContext)){
            mView.showError("网络未连接，请检查网络！");
        }else{
            mView.showLoading("正在申请配件，请稍后...");
            AppRepository.getInstance().fittingApply(fittingApplyRequest, new IRequestCallback<FittingApplyResponse>() {
                // The loading dialog stays open here; the view's onApplySuccess hides it on both
                // of its paths, and the response is passed on without a success check.
                @Override
                public void onSuccess(FittingApplyResponse response) {
                    mView.onApplySuccess(response);
                }

                @Override
                public void onError(String errorMsg) {
                    mView.hideLoading();
                    mView.showError(errorMsg);
                }
            });
        }
    }

    @Override
    public void stop() {

    }
}
