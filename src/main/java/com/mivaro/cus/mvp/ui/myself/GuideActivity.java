package com.mivaro.cus.mvp.ui.myself;

import com.mivaro.cus.mvp.ui.base.BaseWebViewActivity;

/**
 * 操作指引
 */

public class GuideActivity extends BaseWebViewActivity {

}
