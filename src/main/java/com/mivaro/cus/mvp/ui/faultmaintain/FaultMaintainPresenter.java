/*
 * Connects a FaultMaintainContract view to the AppRepository. Each query shows a loading indicator
 * on the view, then passes its arguments to the matching repository method. The repository
 * callback hides the indicator before it gives the view either the result or an error message. The
 * two service-price queries pass on only the price list taken from the response, while search
 * passes on the whole response. start and stop do nothing.
 */
package com.mivaro.cus.mvp.ui.faultmaintain;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPrice;

import java.util.ArrayList;

public class FaultMaintainPresenter implements FaultMaintainContract.Presenter{
    private FaultMaintainContract.View mView;
    private AppRepository mRepository;

    /**
     * The view must be constructed first, since the constructor calls setPresenter on it and so
     * registers this presenter as the view's handler.
     */
    public FaultMaintainPresenter(FaultMaintainContract.View view,
                              AppRepository repository){
        mView = view;
        mRepository = repository;
        mView.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void search(String kind, String categoryCode) {
        mView.showLoading("正在查询...");
        // The fixed strings "1" and "100" always go to the repository ahead of the callback, so
        // callers only choose kind and categoryCode.
        mRepository.searchFaultMaintain(kind, categoryCode, "1", "100",
                new IRequestCallback<JsonFaultMaintain>() {
                    @Override
                    public void onSuccess(JsonFaultMaintain data) {
                        // The indicator is hidden first on both success and error, so it never
                        // stays on screen after a reply.
                        mView.hideLoading();
                        mView.onSearchResult(data);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.hideLoading();
                        mView.showError(msg);
                    }
                });
    }

    /**
     * This query differs from queryServicePriceYanBao in its parameters: it also sends zzcpcc,
     * cxgzh, zzcustomerH0630 and cityCode, and it does not send ybComp.
     */
    @Override
    public void queryServicePriceNoYanBao(String objectOrd, String itemNo, String productId, final String serviceOrderType, String org, String zzcpcc, String wxcs, String zzcpzbbs, String cxgzh, String createdDate, String maintainMark, String commodityNature, String interZone, String zzcustomerH0630, String cityCode) {
        mView.showLoading("正在查询非延保定价服务费...");
        mRepository.queryServicePriceNoYanBao(objectOrd, itemNo, productId, serviceOrderType, org, zzcpcc, wxcs, zzcpzbbs, cxgzh, createdDate, maintainMark, commodityNature, interZone, zzcustomerH0630, cityCode, new IRequestCallback<JsonTaskMaterialFittingsPrice>() {
            @Override
            public void onSuccess(JsonTaskMaterialFittingsPrice data) {
                mView.hideLoading();
                // Only the price list reaches the view. Any other content in the response is
                // dropped here.
                ArrayList<TaskMaterialFittingsPrice> prices = data.getPriceList();


                mView.onServicePriceNoYanBaoResult(prices);
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                // The repository's message is appended to a fixed prefix, so the view can tell
                // which price query failed.
                mView.showError("查询非延保定价服务费出错，原因：" + msg);
            }
        });
    }

    @Override
    public void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType, String org, String wxcs, String zzcpzbbs, String ybComp, String createdDate, String maintainMark, String commodityNature, String interZone) {
        mView.showLoading("正在查询延保定价服务费...");
        mRepository.queryServicePriceYanBao(objectOrd, itemNo, productId, serviceOrderType, org, wxcs, zzcpzbbs, ybComp, createdDate, maintainMark, commodityNature, interZone, new IRequestCallback<JsonTaskMaterialFittingsPrice>() {
            @Override
            public void onSuccess(JsonTaskMaterialFittingsPrice data) {
                mView.hideLoading();
                ArrayList<TaskMaterialFittingsPrice> prices = data.getPriceList();

                mView.onServicePriceYanBaoResult(prices);
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                // The prefix differs from the one used by the other price query, so the two errors
                // can be told apart.
                mView.showError("查询延保定价服务费出错，原因：" + msg);
            }
        });
    }
}
