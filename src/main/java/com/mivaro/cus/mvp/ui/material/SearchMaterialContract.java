/*
 * Declares the two sides of the material search screen: the Presenter takes search, price, quality
 * assurance and favorite requests as strings, and the View receives loading, error and typed
 * result callbacks. In SearchMaterialPresenter each request shows loading, calls the repository,
 * then hides loading before calling either showError or the matching result callback.
 */
package com.mivaro.cus.mvp.ui.material;

import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.QualityAssurance;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialCategoryList;
import com.mivaro.cus.mvp.data.model.json.JsonMaterialList;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Function: Search Material Contract
 *
 */
public interface SearchMaterialContract {

    interface View extends BaseView<Presenter> {
        
        void showLoading(String message);

        void hideLoading();

        void showError(String message);

        void onSearchMaterialResult(JsonMaterialList result);

        void onSearchCategoryResult(JsonMaterialCategoryList result);

        void onQualityAssuranceResult(QualityAssurance qa);

        /**
         * Both requestMaterialPrice and requestFittingsPrice report through this one callback, so
         * the view cannot tell from the call alone which request produced the price.
         */
        void onFittingsPriceResult(JsonFittingsPrice price);

        /**
         * SearchMaterialPresenter fills materType with the prcGroup2 argument of its request, not
         * with anything taken from the response.
         */
        void onQueryTaskMaterialFittingsPriceResult(JsonTaskMaterialFittingsPrice result,
            String materType);

        /**
         * isAdd is true after addFavorite succeeds and false after deleteFavorite succeeds;
         * material is the same object the request was made with.
         */
        void onFavoriteResult(Material material, boolean isAdd);

    }

    interface Presenter extends BasePresenter {

        /**
         * currentPage is passed on to the repository as a string, not parsed here.
         */
        void searchMaterialList(String materType, String materLayerCode, String materCategoryCode, String materDesc,
            String currentPage);

        void searchCategoryList(String materCategoryDesc, String currentPage);

        void requestQualityAssurance(String materType, String materCode, String qualityAssurance,
            String serviceOrg);

        @Deprecated
        void requestMaterialPrice(String materCode, String saleOrg, String channel,
                                  String materType, String materLayerCode, String materCategoryCode, String materAssurance);

        void requestFittingsPrice(String materCode);

        void queryTaskMaterialFittingsPrice(String objectOrd, String itemNo, String productId,
                                            String serviceOrderType, String r3SalesOrg, String batch, String zzcpcc,
                                            String prcGroup2, String createdDate, String materlayercode, String materCategoryCode, String cityCode);

        void addFavorite(Material material);

        void deleteFavorite(Material material);
    }
}
