/*
 * Runs a login through AppRepository and reports the outcome to the login view. The constructor
 * registers this presenter with the view, so the view can call login. Each login first shows
 * loading and then hides it in either callback before reporting. On a successful answer it also
 * keeps an HTTP cookie store in CusServiceApplication's shared static field.
 */
package com.mivaro.cus.mvp.ui.login;

import com.google.common.base.Preconditions;
import com.lidroid.xutils.HttpUtils;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonUser;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;

public class LoginPresenter implements LoginContract.Presenter {

    private final LoginContract.View mView;

    private final AppRepository mRepository;

    public LoginPresenter(LoginContract.View view, AppRepository repository) {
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
    public void login(String account,String password,String imei,String ip,String mac) {

        mView.showLoading();
        mRepository.login(account,password,imei, ip,mac,new IRequestCallback<JsonUser>() {
            @Override
            public void onSuccess(JsonUser jsonUser) {
                mView.hideLoading();
                // Only an isSuccess of "S" counts as success. Any other value, including null,
                // sends the same JsonUser to onLoginFailed.
                if ("S".equals(jsonUser.getIsSuccess())) {
                    // The cookie store is read from the client of a newly made HttpUtils, cast to
                    // DefaultHttpClient, and stored in COOKIE_STORE.
                    CookieStore cookieStore = ((DefaultHttpClient) new HttpUtils()
                            .getHttpClient()).getCookieStore();
                    CusServiceApplication.COOKIE_STORE = cookieStore;
                    mView.onLoginSuccess(jsonUser);
                }else{
                    mView.onLoginFailed(jsonUser);
                }
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                mView.showError(error);
            }
        });
    }
}
