package com.mivaro.cus.mvp.ui.home;

import com.mivaro.cus.mvp.ui.base.BaseWebViewActivity;

/**
 * 消息详情: the message page at BUNDLE_KEY_URL (GET_MESSAGE_DETAIL with the message id). Opening
 * it marks the message read, so MessageActivity reloads its list when this screen closes.
 */
public class MessageDetail extends BaseWebViewActivity {

}
