/*
 * Shows the about screen from layout activity_about and fills the bound version TextView with the
 * app's version name, formatted through the version_label string.
 */
package com.mivaro.cus.mvp.ui.myself;

import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.AppUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mVersionTv;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViewsAndEvents() {
        mVersionTv.setText(getString(R.string.version_label, AppUtils.getVersionName(this)));
    }
}
