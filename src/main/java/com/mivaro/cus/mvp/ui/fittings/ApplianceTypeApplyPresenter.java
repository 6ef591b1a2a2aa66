/*
 * Runs the appliance search for the screen through the repository and reports back to the view.
 * The constructor checks both arguments for null and registers itself with the view, so the view
 * gets its presenter as a side effect of construction.
 */
package com.mivaro.cus.mvp.ui.fittings;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonAppliance;

public class ApplianceTypeApplyPresenter implements ApplianceTypeApplyContract.Presenter {
    private AppRepository mRepository;
    private ApplianceTypeApplyContract.View mView;

    public ApplianceTypeApplyPresenter(ApplianceTypeApplyContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);

        mView.setPresenter(this);
    }

    @Override
    public void applianceTypeApplyFittings(String cmmdtyCode, String supplierCode) {
        mView.showLoading();
        // Always asks for page "1" with size "100", so at most one page of results is requested.
        // Loading is hidden before either outcome is delivered.
        mRepository.applianceTypeApplyFittings(cmmdtyCode, supplierCode, "1", "100", new IRequestCallback<JsonAppliance>() {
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
    public void start() {

    }

    @Override
    public void stop() {

    }
}
