package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BaseWebViewActivity;

/**
 * 用户协议页面
 */

public class UersAgreementActivity extends BaseWebViewActivity {
}
