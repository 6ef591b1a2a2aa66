/*
 * Forwards the account query to AppRepository and maps the JsonAccountQuery reply onto the view.
 * The loading dialog is shown before the request and hidden on both outcomes. An isSuccess of "S"
 * passes the whole reply on, and anything else shows its errorDesc.
 */
package com.mivaro.cus.mvp.ui.register;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonAccountQuery;

/**
 * 输入帐号Presenter
 */
public class EnterAccountPresenter implements EnterAccountContract.Presenter {
    private EnterAccountContract.View mView;
    private AppRepository mRepository;

    /**
     * Throws NullPointerException on a null argument, then registers itself with the view, which
     * is how EnterAccountActivity gets its presenter.
     */
    public EnterAccountPresenter(EnterAccountContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void accountQuery(String account, String type) {
        mView.showLoading();

        mRepository.accountQuery(account, type, new IRequestCallback<JsonAccountQuery>() {
            @Override
            public void onSuccess(JsonAccountQuery result) {
                mView.hideLoading();
                // A null isSuccess compares false here and is shown as an error.
                if ("S".equals(result.getIsSuccess())) {
                    mView.onAccountQuerySuccess(result);
                } else {
                    mView.showError(result.getErrorDesc());
                }

            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });

    }
}
