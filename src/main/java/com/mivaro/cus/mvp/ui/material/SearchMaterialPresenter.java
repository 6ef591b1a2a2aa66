/*
 * Drives the material search screen by forwarding each View request to AppRepository and routing
 * the asynchronous reply back to the View. Every request method follows the same order:
 * showLoading with its own message, the repository call with an anonymous IRequestCallback, then
 * in either outcome hideLoading before showError or the matching result callback. The presenter
 * keeps no state beyond the view and repository it was built with, so overlapping requests share
 * one loading indicator that the first reply to finish takes down.
 */
package com.mivaro.cus.mvp.ui.material;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.QualityAssurance;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialCategoryList;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialList;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPrice;

/**
 * Function: Material List Presenter
 *
 */
public class SearchMaterialPresenter implements SearchMaterialContract.Presenter {

    /**
     * Both fields are set once in the constructor and never replaced.
     */
    private SearchMaterialContract.View mView;
    private AppRepository mRepository;

    /**
     * Guava's checkNotNull throws NullPointerException for a null view or repository, so no
     * presenter exists half-wired; setPresenter runs last so the view only receives a presenter
     * whose fields are already set.
     */
    public SearchMaterialPresenter(SearchMaterialContract.View view, AppRepository repository) {

        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);

        mView.setPresenter(this);
    }

    /**
     * Nothing to start or stop: requests run only when the view calls one of the methods below.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void searchMaterialList(String materType, String materLayerCode, String materCategoryCode, String materDesc,
                                   String currentPage) {

        // The loading indicator goes up before the call so both callbacks can take it down;
        // without hideLoading in onError a failed search would leave it showing.
        mView.showLoading("正在查询材配...");
        mRepository.searchMaterialList(materType, materLayerCode, materCategoryCode, materDesc, currentPage, 
            new IRequestCallback<JsonMaterialList>() {
                @Override
                public void onSuccess(JsonMaterialList result) {

                    mView.hideLoading();
                    mView.onSearchMaterialResult(result);

                }

                @Override
                public void onError(String message) {

                    mView.hideLoading();
                    mView.showError(message);
                }
            });

    }

    @Override
    public void searchCategoryList(String materCategoryDesc, String currentPage) {

        mView.showLoading("正在查询商品类目...");
        // Searches categories by description text, one page per call, with the same show-then-hide
        // pattern.
        mRepository.searchCategoryList(materCategoryDesc, currentPage, new IRequestCallback<JsonMaterialCategoryList>() {
            @Override
            public void onSuccess(JsonMaterialCategoryList result) {
                mView.hideLoading();
                mView.onSearchCategoryResult(result);
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }

    @Override
    public void requestQualityAssurance(String materType, String materCode, String qualityAssurance,
                                        String serviceOrg) {
        mView.showLoading("查询质保标识...");
        // All four arguments reach the repository as given, and the reply is a single
        // QualityAssurance rather than a list.
        mRepository.requestQualityAssurance(materType, materCode, qualityAssurance, serviceOrg, new IRequestCallback<QualityAssurance>() {
            @Override
            public void onSuccess(QualityAssurance result) {
                mView.hideLoading();
                mView.onQualityAssuranceResult(result);
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }

    @Override
    public void requestMaterialPrice(String materCode, String saleOrg, String channel,
                                     String materType, String materLayerCode, String materCategoryCode, String materAssurance) {
        // Shares onFittingsPriceResult with requestFittingsPrice, but sends seven filters where
        // requestFittingsPrice sends only the material code.
        mView.showLoading("正在查询材料价格...");
        mRepository.requestMaterialPrice(materCode, saleOrg, channel,
            materType, materLayerCode, materCategoryCode, materAssurance, new IRequestCallback<JsonFittingsPrice>() {
                @Override
                public void onSuccess(JsonFittingsPrice result) {

                    mView.hideLoading();
                    mView.onFittingsPriceResult(result);
                }

                @Override
                public void onError(String message) {

                    mView.hideLoading();
                    mView.showError(message);
                }
            });
    }

    @Override
    public void requestFittingsPrice(String materCode) {

        mView.showLoading("正在查询配件价格...");
        // The repository method here is queryFittingsPrice, and the material code alone selects
        // the price.
        mRepository.queryFittingsPrice(materCode, new IRequestCallback<JsonFittingsPrice>() {
            @Override
            public void onSuccess(JsonFittingsPrice result) {

                mView.hideLoading();
                mView.onFittingsPriceResult(result);

            }

            @Override
            public void onError(String message) {

                mView.hideLoading();
                mView.showError(message);

            }
        });
    }

    @Override
    public void queryTaskMaterialFittingsPrice(String objectOrd, String itemNo,
                                               String productId, String serviceOrderType, String r3SalesOrg, String batch, String zzcpcc,
                                               final String prcGroup2, String createdDate, String materlayercode, String materCategoryCode, String cityCode) {

        mView.showLoading("正在查询材料价格...");

        mRepository.queryTaskMaterialFittingsPrice(objectOrd, itemNo, productId,
            serviceOrderType, r3SalesOrg, batch, zzcpcc, prcGroup2, createdDate, materlayercode, materCategoryCode, cityCode,
            new IRequestCallback<JsonTaskMaterialFittingsPrice>() {
                @Override
                public void onSuccess(JsonTaskMaterialFittingsPrice result) {

                    mView.hideLoading();
                    // prcGroup2 from the request, not a value from the result, fills the view's
                    // materType parameter.
                    mView.onQueryTaskMaterialFittingsPriceResult(result, prcGroup2);

                }

                @Override
                public void onError(String message) {

                    mView.hideLoading();
                    mView.showError(message);

                }
            });
    }

    @Override
    public void addFavorite(final Material material) {

        mView.showLoading("正在提交...");

        mRepository.addFavorite(material.getMaterCode(), material.getMaterDesc(),
            material.getMaterType(), new IRequestCallback<JsonBase_V3>() {
                @Override
                public void onSuccess(JsonBase_V3 result) {

                    mView.hideLoading();
                    // true tells onFavoriteResult this was an addition; deleteFavorite passes
                    // false to the same callback.
                    mView.onFavoriteResult(material, true);
                }

                @Override
                public void onError(String message) {

                    mView.hideLoading();
                    mView.showError(message);
                }
            });
    }

    @Override
    public void deleteFavorite(final Material material) {

        mView.showLoading("正在提交...");

        // Removal is keyed by material code alone, unlike addFavorite, which also sends
        // description and type.
        mRepository.deleteFavorite(material.getMaterCode(), new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 result) {

                mView.hideLoading();
                mView.onFavoriteResult(material, false);
            }

            @Override
            public void onError(String message) {

                mView.hideLoading();
                mView.showError(message);
            }
        });
    }
}
