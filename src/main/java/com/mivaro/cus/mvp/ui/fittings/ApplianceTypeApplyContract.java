/*
 * Defines the view and presenter methods for the appliance search screen: the view shows loading,
 * results or errors, and the presenter runs the search.
 */
package com.mivaro.cus.mvp.ui.fittings;

import com.mivaro.cus.mvp.data.model.json.JsonAppliance;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface ApplianceTypeApplyContract {
    interface View extends BaseView<Presenter> {

        void onSearchResult(JsonAppliance result);

        void showLoading();

        void hideLoading();

        void showError(String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * Callers pass exactly one code and null for the other, depending on which search field
         * was used.
         */
        void applianceTypeApplyFittings(String cmmdtyCode, String supplierCode);
    }
}
