/*
 * Forwards brand searches from the view to AppRepository and reports the reply back: showLoading
 * first, then hideLoading before either onSearchResult or showError. The constructor stores its
 * two arguments and registers itself with the view through setPresenter.
 */
package com.mivaro.cus.mvp.ui.material.brand;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialBrand_V3;

/**
 * Function: Search Material Brand Presenter
 */

public class SearchMaterialBrandPresenter implements SearchMaterialBrandContract.Presenter {

    private SearchMaterialBrandContract.View mView;
    private AppRepository mRepository;

    public SearchMaterialBrandPresenter(SearchMaterialBrandContract.View mView, AppRepository mRepository) {

        this.mView = mView;
        this.mRepository = mRepository;

        // This call is how SearchMaterialBrandActivity gets its mPresenter, since the activity
        // only creates the presenter and keeps no reference from new.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void searchMaterialBrand(String materLayerFirst5, String materLayerDesc, String currentPage, String pageSize) {

        mView.showLoading();
        // Both callbacks hide loading first, so the dialog closes whether the search succeeds or
        // fails.
        mRepository.searchMaterialBrand(materLayerFirst5, materLayerDesc, currentPage, pageSize, new IRequestCallback<JsonMaterialBrand_V3>() {
            @Override
            public void onSuccess(JsonMaterialBrand_V3 result) {

                mView.hideLoading();
                mView.onSearchResult(result);
            }

            @Override
            public void onError(String message) {

                mView.hideLoading();
                mView.showError(message);
            }
        });
    }
}
