/*
 * Links the fault-maintenance view to the repository: each query shows a loading message, calls
 * the matching repository method asynchronously, and on callback hides loading before passing the
 * result or an error to the view. The constructor hands itself to the view through setPresenter,
 * which is how a view such as FaultFragment gets its presenter. The two price queries send
 * different field sets to different repository methods and report to separate view methods, so the
 * view can keep their results apart.
 */
package com.mivaro.cus.mvp.ui.faultmaintain;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPriceV4;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;

import java.util.ArrayList;

public class FaultMaintainPresenterV4 implements FaultMaintainContractV4.Presenter {
    private FaultMaintainContractV4.MaintainView mView;
    private AppRepository mRepository;

    public FaultMaintainPresenterV4(FaultMaintainContractV4.MaintainView view, AppRepository appRepository) {
        // Unlike the pay presenter, there are no null checks; a null view fails at the
        // setPresenter call below.
        mView = view;
        mRepository = appRepository;

        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


    @Override
    public void searchFault(String kind, String categoryCode, String currentPage, String pageSize) {
        mView.showLoading("正在查询...");
        // The pageSize argument is forwarded to the repository as given.
        mRepository.searchFaultMeasure(kind, categoryCode, currentPage, pageSize, new IRequestCallback<JsonFaultMaintain>() {
            @Override
            public void onSuccess(JsonFaultMaintain header) {
                mView.hideLoading();
                // The whole response goes to the view, which picks out the list it needs.
                mView.onFaultSearchResult(header);
            }

            @Override
            public void onError(String errorMessage) {
                mView.hideLoading();
                mView.showError(errorMessage);
            }
        });
    }

    @Override
    public void queryServicePriceNoYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String zzcpcc
            , String wxcs, String zzcpzbbs, String cxgzh, String createdDate, String maintainMark, String commodityNature, String interZone, String zzcustomerH0630, String cityCode) {
        // Each price query shows its own loading message, so the user can tell which query is
        // running.
        mView.showLoading("正在查询非延保定价服务费...");
        mRepository.queryServicePriceNoYanBaoV4(objectOrd, itemNo, productId, serviceOrderType, org, zzcpcc, wxcs, zzcpzbbs, cxgzh, createdDate, maintainMark, commodityNature, interZone, zzcustomerH0630, cityCode,
                new IRequestCallback<JsonTaskMaterialFittingsPriceV4>() {
                    @Override
                    public void onSuccess(JsonTaskMaterialFittingsPriceV4 header) {
                        mView.hideLoading();
                        // Only the price list is passed on; the rest of the response is not used
                        // here.
                        final ArrayList<PriceListBean> priceList = header.getPriceList();
                        mView.onServicePriceNoYanBaoResult(priceList);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mView.hideLoading();
                        // The repository's message is appended to a fixed prefix naming the failed
                        // query.
                        mView.showError("查询非延保定价服务费出错，原因：" + errorMessage);
                    }
                });
    }

    /**
     * Takes the same arguments as the query above except zzcpcc, cxgzh and zzcustomerH0630, adds
     * ybComp, and reports through its own result method.
     */
    @Override
    public void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs
            , String zzcpzbbs, String ybComp, String createdDate, String maintainMark, String commodityNature, String interZone, String cityCode) {
        mView.showLoading("正在查询延保定价服务费...");
        mRepository.queryServicePriceYanBaoV4(objectOrd, itemNo, productId, serviceOrderType, org, wxcs, zzcpzbbs, ybComp, createdDate, maintainMark, commodityNature, interZone, cityCode,
                new IRequestCallback<JsonTaskMaterialFittingsPriceV4>() {
                    @Override
                    public void onSuccess(JsonTaskMaterialFittingsPriceV4 header) {
                        // Loading is hidden before the result is delivered, as in the other
                        // callbacks.
                        mView.hideLoading();
                        ArrayList<PriceListBean> priceList = header.getPriceList();
                        mView.onServicePriceYanBaoResult(priceList);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mView.hideLoading();
                        // Same pattern as the query above, with a prefix naming this query.
                        mView.showError("查询延保定价服务费出错，原因：" + errorMessage);
                    }
                });
    }
}
