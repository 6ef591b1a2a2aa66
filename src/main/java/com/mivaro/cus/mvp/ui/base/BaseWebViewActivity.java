package com.mivaro.cus.mvp.ui.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.login.LoginActivity;
import com.mivaro.cus.mvp.widget.WebViewLayout;

/**
 * Shows the web page of BUNDLE_KEY_URL under the title BUNDLE_KEY_TITLE (the screen's label when
 * absent). Back goes back in the page history first; the close view leaves at once. Opened from
 * the splash screen (BUNDLE_KEY_IS_GO_LOGIN true), leaving goes on to the login screen, which gets
 * BUNDLE_KEY_IS_PERSIST_LOGIN as its "isPersistLogin" extra.
 */
public class BaseWebViewActivity extends BaseActivity {

    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_IS_GO_LOGIN = "BUNDLE_KEY_IS_GO_LOGIN";
    public static final String BUNDLE_KEY_IS_PERSIST_LOGIN = "BUNDLE_KEY_IS_PERSIST_LOGIN";

    WebViewLayout mWebViewLayout;
    ImageView ivClose;

    private boolean mIsGoLogin;
    private boolean mIsPersistLogin;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initViewsAndEvents() {
        Intent intent = getIntent();
        mIsGoLogin = intent.getBooleanExtra(BUNDLE_KEY_IS_GO_LOGIN, false);
        mIsPersistLogin = intent.getBooleanExtra(BUNDLE_KEY_IS_PERSIST_LOGIN, false);
        String title = intent.getStringExtra(BUNDLE_KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = intent.getStringExtra(BUNDLE_KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebViewLayout.loadUrl(url);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                leave();
                break;
            case R.id.tv_toolbar_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebViewLayout.canGoBack()) {
            mWebViewLayout.goBack();
        } else {
            leave();
        }
    }

    private void leave() {
        if (mIsGoLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            if (mIsPersistLogin) {
                intent.putExtra("isPersistLogin", true);
            }
            startActivity(intent);
        }
        finish();
    }
}
