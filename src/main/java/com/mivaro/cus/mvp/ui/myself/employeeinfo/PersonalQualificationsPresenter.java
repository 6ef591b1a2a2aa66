/*
 * Fetches the qualification list from AppRepository for the view. It shows the loading dialog
 * during the request and hides it on either callback. It then passes on the response when
 * isSuccess is "S", and otherwise the error description. start and stop are empty.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalQualifications;

public class PersonalQualificationsPresenter implements PersonalQualificationsContract.Presenter {

    private AppRepository mRepository;
    private PersonalQualificationsContract.View mView;

    public PersonalQualificationsPresenter(PersonalQualificationsContract.View view, AppRepository repository) {
        // A null view or repository throws NullPointerException at construction.
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getRyzzInfoList(String employeeId, String imei) {
        mView.showLoading();
        mRepository.getRyzzInfoList(employeeId, imei, new IRequestCallback<JsonPersonalQualifications>() {
            @Override
            public void onSuccess(JsonPersonalQualifications bean) {
                mView.hideLoading();
                // Only the exact string "S" counts as success; a null flag shows errorDesc.
                if ("S".equals(bean.getIsSuccess())) {
                    mView.onGetRyzzInfoList(bean);
                } else {
                    mView.showError(bean.getErrorDesc());
                }
            }

            @Override
            public void onError(String errorDesc) {
                mView.hideLoading();
                mView.showError(errorDesc);
            }
        });
    }
}
