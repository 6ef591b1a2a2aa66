/*
 * Shows a paged, pull-to-refresh list of messages that can be swiped to delete or tapped to open
 * their detail. initViewsAndEvents creates a MessagePresenter, which registers itself back through
 * setPresenter. It then wires four listeners: pull-down reloads page 0, pull-up loads mCurrentPage
 * + 1, swipe starts a delete, and tap opens the detail. The presenter answers through the View
 * callbacks, which update the MessageAdapter. mPullState, set by whichever pull listener fired
 * last, decides whether a result replaces or extends the list and which indicator stopRefresh
 * closes.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.PullStatus;
import com.mivaro.cus.extras.PullToRefreshSwipeListView;
import com.mivaro.cus.extras.SwipeDeleteListView;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshBase;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.MessageList;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

import java.util.List;

/**
 * 消息
 */

public class MessageActivityV3 extends BaseActivity implements MessageContract.View {

    @BindView(R.id.lv_notice)
    PullToRefreshSwipeListView mPullToRefresh;

    /**
     * Pages start at zero; a pull-down always asks for this page and resets mCurrentPage to it on
     * success.
     */
    private static final int DEFAULT_START_PAGE = 0;

    private MessageAdapter mAdapter;
    /**
     * Records which gesture started the pending request. While it is still NONE,
     * requestMessageSuccess only creates the adapter and stopRefresh does nothing.
     */
    private PullStatus mPullState = PullStatus.NONE;
    //当前请求的页码
    private int mCurrentPage = DEFAULT_START_PAGE;


    /**
     * Set by setPresenter during the presenter's constructor; each request path checks it for null
     * first.
     */
    private MessageContract.Presenter mPresenter;

    public MessageActivityV3() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        setHomeButtonEnabled();
        // The constructor calls setPresenter back, so mPresenter is non-null after this line; the
        // presenter is kept alive only through that field.
        new MessagePresenter(this, AppRepository.getInstance());
        mPullToRefresh.setPullRefreshEnabled(true);
        // 设置滚动到底部自动加载
        mPullToRefresh.setScrollLoadEnabled(true);
        // 设置下拉刷新
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeDeleteListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeDeleteListView> refreshView) {
                mPullState = PullStatus.PULL_DOWN;
                // Re-enabling more data undoes an earlier noMoreData, so scroll loading works
                // again after a fresh reload.
                mPullToRefresh.setHasMoreData(true);
                if (mPresenter != null) {
                    requestMessageGeneral(DEFAULT_START_PAGE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeDeleteListView> refreshView) {
                mPullState = PullStatus.PULL_UP;
                if (mPresenter != null) {
                    // Asks for the page after the last one loaded, while mCurrentPage only
                    // advances once that page arrives, so a failed load asks for the same page
                    // again. Example: after pages 0 and 1 have loaded, mCurrentPage is 1 and this
                    // requests page 2.
                    requestMessageGeneral(mCurrentPage + 1);
                }
            }
        });

        mPullToRefresh.getRefreshableView().setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(int position) {
                if (mPresenter == null || mAdapter == null) {
                    return;
                }
                // The dialog is closed by delMessageSuccess or delMessageFail, or directly below
                // when the row has no ID.
                showLoadingDialog("删除消息,请稍候...");
                String messageId = mAdapter.getMessageId(position);
                if (messageId != null) {
                    // The position travels with the request so that the same row can be removed
                    // once the server confirms.
                    mPresenter.requestDeleteMessage(mAdapter.getMessageId(position), position);
                } else {
                    hideLoadingDialog();
                    T.show(MessageActivityV3.this, "消息Id不存在", Toast.LENGTH_SHORT);
                }
            }
        });
        mPullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String messageId = mAdapter.getMessageId(position);
                if (messageId != null) {
                    // 标记为已读
                    if (mAdapter != null) {
                        // Sets the row's status to "Y" locally, so its title turns gray without
                        // waiting for a reload.
                        mAdapter.setReadStatus(position);
                    }
                    Bundle args = new Bundle();
                    args.putString(MessageDetailActivityV3.BUNDLE_KEY_MSG_ID, messageId);
                    // Only the message ID is passed on; the detail screen fetches the content
                    // itself.
                    readyGo(MessageDetailActivityV3.class, args);
                } else {
                    T.show(MessageActivityV3.this, "消息ID错误", Toast.LENGTH_SHORT);
                }
            }
        });
        mPullToRefresh.doPullRefreshing(true, 500);
    }

    /**
     * Forwards the page number to the presenter; the outcome comes back through
     * requestMessageSuccess or the other View callbacks.
     */
    private void requestMessageGeneral(int currentPage) {
        if (mPresenter != null) {
            mPresenter.requestMessageGeneral(currentPage);
        }
    }

    /**
     * 请求消息列表成功.
     *
     * @param messageList
     */
    @Override
    public void requestMessageSuccess(List<MessageList> messageList) {
        // The adapter is created on the first successful response and reused afterwards.
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(this);
        }
        // On pull-up the new page is appended and the counter advances; on pull-down the list is
        // replaced and the counter is reset. Example: three pull-ups after a fresh load leave
        // mCurrentPage at 3.
        if (mPullState == PullStatus.PULL_UP) {
            mAdapter.appendDataList(messageList);
            mAdapter.notifyDataSetChanged();
            mCurrentPage++;
        } else if (mPullState == PullStatus.PULL_DOWN) {
            mAdapter.setDataList(messageList);
            // Setting the adapter here is what first attaches it to the list after the initial
            // load.
            mPullToRefresh.getRefreshableView().setAdapter(mAdapter);
            mCurrentPage = DEFAULT_START_PAGE;
        }
    }

    @Override
    public void requestMessageFail(String errMsg) {
        T.show(this, errMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void noData() {
        T.show(this, "暂无消息", Toast.LENGTH_SHORT);
    }

    @Override
    public void noMoreData() {
        // Turns off scroll loading until the next pull-down turns it back on.
        mPullToRefresh.setHasMoreData(false);
        T.show(this, "我是有底线的~", Toast.LENGTH_SHORT);
    }

    @Override
    public void stopRefresh() {
        // Closes only the indicator of the gesture that started the request.
        if (mPullState == PullStatus.PULL_UP) {
            mPullToRefresh.onPullUpRefreshComplete();
        } else if (mPullState == PullStatus.PULL_DOWN) {
            mPullToRefresh.onPullDownRefreshComplete();
        }
    }

    @Override
    public void delMessageSuccess(int position) {
        hideLoadingDialog();
        if (mAdapter != null) {
            // Removes the row at the position captured when the swipe happened, then redraws the
            // list.
            mAdapter.removeItem(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delMessageFail(String errMsg) {
        hideLoadingDialog();
        T.show(this, errMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }


}
