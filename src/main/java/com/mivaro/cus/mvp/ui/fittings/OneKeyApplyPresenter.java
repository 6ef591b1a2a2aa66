/*
 * Runs the apply screen's four repository requests: fittings for a model, a fitting's price, and
 * adding or removing a favorite. Each method shows a loading message, starts one request, and in
 * either callback hides loading before handing the result or error message to the view. The
 * constructor checks both arguments for null and registers itself with the view, so it must be
 * built before any of these calls are made.
 */
package com.mivaro.cus.mvp.ui.fittings;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.json.JsonAppliance;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;

public class OneKeyApplyPresenter implements OneKeyApplyContract.Presenter {
    private AppRepository mRepository;
    private OneKeyApplyContract.View mView;

    public OneKeyApplyPresenter(OneKeyApplyContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);

        mView.setPresenter(this);
    }

    @Override
    public void oneKeyApplyFittings(String matnr) {
        mView.showLoading("正在查询配件...");
        // Always requests page "1" with size "100", so only the first 100 fittings can reach the
        // view.
        mRepository.oneKeyApplyFittings(matnr, "1", "100", new IRequestCallback<JsonAppliance>() {
            @Override
            public void onSuccess(JsonAppliance result) {
                mView.hideLoading();
                mView.onSearchResult(result);
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

    @Override
    public void requestFittingsPrice(String materCode) {
        mView.showLoading("正在查询配件价格...");
        mRepository.queryFittingsPrice(materCode, new IRequestCallback<JsonFittingsPrice>() {
            @Override
            public void onSuccess(JsonFittingsPrice result) {
                mView.hideLoading();
                mView.onFittingsPriceResult(result);
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

    @Override
    public void addFavorite(final Material material) {
        mView.showLoading("正在提交...");
        // The favorite is sent as code, description and type, while the delete call below sends
        // only the code.
        mRepository.addFavorite(material.getMaterCode(), material.getMaterDesc(), material.getMaterType(),
                new IRequestCallback<JsonBase_V3>() {
                    @Override
                    public void onSuccess(JsonBase_V3 result) {
                        mView.hideLoading();
                        // The response body is not read; a success callback alone marks the
                        // material as a favorite.
                        mView.onFavoriteResult(material, true);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.hideLoading();
                        mView.showError(msg);
                    }
                });
    }

    @Override
    public void deleteFavorite(final Material material) {
        mView.showLoading("正在提交...");
        mRepository.deleteFavorite(material.getMaterCode(),
                new IRequestCallback<JsonBase_V3>() {
                    @Override
                    public void onSuccess(JsonBase_V3 result) {
                        mView.hideLoading();
                        // The response body is not read; a success callback alone marks the
                        // material as not a favorite.
                        mView.onFavoriteResult(material, false);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.hideLoading();
                        mView.showError(msg);
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
