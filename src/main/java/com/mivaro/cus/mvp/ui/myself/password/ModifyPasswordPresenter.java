/*
 * Connects the change-password view to the app repository. The constructor registers the presenter
 * with the view. Each modifyPassword call shows loading, sends the two passwords and then closes
 * loading before it reports the result to the view.
 */
package com.mivaro.cus.mvp.ui.myself.password;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class ModifyPasswordPresenter implements ModifyPasswordContract.Presenter {
    private AppRepository mRepository;
    private ModifyPasswordContract.View mView;

    // 构造函数注入
    public ModifyPasswordPresenter(ModifyPasswordContract.View view, AppRepository appRepository) {
        // Guava's checkNotNull throws NullPointerException right away, so a presenter is never
        // built with a missing view or repository.
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(appRepository);

        // The presenter registers itself, so the view gets its presenter without setting one
        // separately.
        mView.setPresenter(this);
    }

    @Override
    public void modifyPassword(String oldPassword, String newPassword) {
        mView.showLoading();
        mRepository.modifyPassword(oldPassword, newPassword, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 result) {
                // Both callbacks hide loading before anything else, so the indicator is cleared
                // whichever way the request ends.
                mView.hideLoading();
                mView.onModifySuccess();
            }

            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.showError(errorMsg);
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
