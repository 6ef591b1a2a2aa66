/*
 * Defines the view and presenter methods for the one-key fitting apply screen, covering fitting
 * search, price lookup and favorite toggling. Each presenter call brackets its request with
 * showLoading and hideLoading and ends in one result method or showError.
 */
package com.mivaro.cus.mvp.ui.fittings;

import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.json.JsonAppliance;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface OneKeyApplyContract {
    interface View extends BaseView<Presenter> {

        void onSearchResult(JsonAppliance result);

        void onFittingsPriceResult(JsonFittingsPrice result);

        /**
         * isFavorite is true after an add and false after a delete, for the same Material that was
         * passed in.
         */
        void onFavoriteResult(Material material, boolean isFavorite);

        void showLoading(String msg);

        void hideLoading();

        void showError(String msg);
    }

    interface Presenter extends BasePresenter {
        void oneKeyApplyFittings(String matnr);

        void requestFittingsPrice(String materCode);

        void addFavorite(Material material);

        void deleteFavorite(Material material);
    }
}
