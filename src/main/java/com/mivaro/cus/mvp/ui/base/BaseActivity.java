package com.mivaro.cus.mvp.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.common.NetStateReceiver;
import com.mivaro.cus.mvp.ui.login.LoginActivity;
import com.mivaro.cus.mvp.widget.DialogProgressSn;
import com.mivaro.cus.utils.T;

/**
 * Base of the app's screens. onCreate sets the layout of getLayoutResource(), takes the title bar
 * of the layout (toolbar, back, title and menu views) as the action bar, starts the network state
 * banner, binds the @BindView fields (bindViews) and then calls initViewsAndEvents(). Every
 * screen is kept in the application's list of open activities while it exists.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Views of the title bar; each is null when the layout has no such view.
     */
    protected Toolbar mToolbar;
    protected TextView mToolbarBack;
    protected TextView mToolbarTitle;
    protected TextView mToolbarMenu;

    /**
     * Shows the network error banner (tv_net_error_msg, if the layout has one) while the
     * connection is lost. Registered from onCreate to onDestroy.
     */
    protected NetStateReceiver mNetStateReceiver;

    /**
     * Takes the user to the login screen when the server answers that the login is lost
     * ("login_invalid_action", sent by XUtilsRequestCallback). Only the screen in front listens,
     * from onResume to onPause, so the login screen opens once.
     */
    private final BroadcastReceiver mLoginInvalidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            T.showLongFailed(BaseActivity.this, "登录已失效，请重新登录");
            CusServiceApplication.COOKIE_STORE = null;
            Intent login = new Intent(BaseActivity.this, LoginActivity.class);
            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(login);
            CusServiceApplication.getInstance().cleanActivity();
        }
    };

    /**
     * The loading dialog of showLoadingDialog, created on first use.
     */
    protected DialogProgressSn mProgressDialog;

    /**
     * The layout of the screen.
     */
    protected abstract int getLayoutResource();

    /**
     * Runs once at the end of onCreate, when the layout is set and the fields are bound.
     */
    protected abstract void initViewsAndEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CusServiceApplication.getInstance().addActivity(this);
        setContentView(getLayoutResource());
        initToolbar();

        mNetStateReceiver = new NetStateReceiver(this, (TextView) findViewById(R.id.tv_net_error_msg));
        registerReceiver(mNetStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Binds after the title bar is set up, so a binding of the back or menu view replaces the
        // default click handling.
        bindViews();
        initViewsAndEvents();
    }

    /**
     * Binds the @BindView fields and @OnClick methods of the screen to its layout.
     */
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarBack = (TextView) findViewById(R.id.tv_toolbar_back);
        mToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mToolbarMenu = (TextView) findViewById(R.id.tv_toolbar_menu);
        if (mToolbar != null) {
            // The toolbar carries the menus of onCreateOptionsMenu; its own title stays empty, the
            // title view shows it instead.
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (mToolbarTitle != null) {
            // The label of the screen; a screen may set another one later.
            mToolbarTitle.setText(getTitle());
        }
        if (mToolbarBack != null) {
            mToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * The title set by a screen shows in the title view.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    /**
     * Shows the up arrow of the action bar; tapping it acts as the back key.
     */
    protected void setHomeButtonEnabled() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows text in the menu view of the title bar. With showIcon false the view's icon is
     * removed, so only the text is left.
     */
    protected void setToolbarMenuText(String text, boolean showIcon) {
        if (mToolbarMenu == null) {
            return;
        }
        mToolbarMenu.setText(text);
        if (!showIcon) {
            mToolbarMenu.setCompoundDrawables(null, null, null, null);
        }
        mToolbarMenu.setVisibility(View.VISIBLE);
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenFinish(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the loading dialog with the message; a dialog already shown just takes the new
     * message.
     */
    public void showLoadingDialog(@NonNull String message) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new DialogProgressSn(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void showLoadingDialog(@StringRes int messageId) {
        showLoadingDialog(getString(messageId));
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showToast(String message) {
        T.showShort(this, message);
    }

    /**
     * The text of a text or edit view without leading and trailing blanks.
     */
    protected String getText(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mLoginInvalidReceiver, new IntentFilter("login_invalid_action"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mLoginInvalidReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        if (mNetStateReceiver != null) {
            unregisterReceiver(mNetStateReceiver);
            mNetStateReceiver = null;
        }
        CusServiceApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
