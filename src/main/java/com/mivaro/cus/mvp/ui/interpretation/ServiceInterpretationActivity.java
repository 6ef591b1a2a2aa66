/*
 * Shows a screen with a fixed title, set in initViewsAndEvents, over the layout that
 * getLayoutResource hands to BaseActivity.
 */
package com.mivaro.cus.mvp.ui.interpretation;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

public class ServiceInterpretationActivity extends BaseActivity{

    @Override
    protected void initViewsAndEvents() {
        setTitle("说明");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_handle;
    }
}
