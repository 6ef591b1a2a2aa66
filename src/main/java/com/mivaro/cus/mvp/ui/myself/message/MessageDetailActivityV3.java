/*
 * Shows the full content of one message, identified by an ID passed in the launching Intent. On
 * setup it cancels all of the app's notifications and passes 0 with the key "newNotice" to
 * SPUtils.put. It then creates a MessageDetailPresenter, which registers itself through
 * setPresenter, and requests the detail. The result or the error arrives through the two View
 * callbacks, and both of them close the loading dialog.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import android.app.NotificationManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.T;

/**
 * 消息详情
 */

public class MessageDetailActivityV3 extends BaseActivity implements MessageDetailContract.View {
    @BindView(R.id.tv_content)
    TextView mContentTextView;

    /**
     * Intent extra key under which callers such as MessageActivityV3 put the message ID.
     */
    public static final String BUNDLE_KEY_MSG_ID = "messageId";

    private String mMessageId;
    private NotificationManager mNotifymanager;

    private MessageDetailContract.Presenter mPresenter;


    public MessageDetailActivityV3() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message_detail_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        setHomeButtonEnabled();
        // This is null if the extra is absent, and it is passed on to the presenter unchanged.
        mMessageId = getIntent().getStringExtra(BUNDLE_KEY_MSG_ID);
        mNotifymanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //清除所有通知
        mNotifymanager.cancelAll();
        //将新消息数设置为0
        SPUtils.put(this, "newNotice", 0);
        new MessageDetailPresenter(this, AppRepository.getInstance());
        requestMessageDetail(mMessageId);
    }


    private void requestMessageDetail(String messageId) {
        // The presenter is set by the constructor call just above, so this branch normally runs;
        // the dialog is shown only when a request is actually sent.
        if (mPresenter != null) {
            showLoadingDialog("获取通知详情,请稍候...");
            mPresenter.requestMessageDetail(messageId);
        }
    }

    @Override
    public void requestMessageDetailSuccess(String content) {
        hideLoadingDialog();
        mContentTextView.setText(content);
    }

    @Override
    public void requestMessageDetailFail(String errMsg) {
        hideLoadingDialog();
        T.show(this, errMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(MessageDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
