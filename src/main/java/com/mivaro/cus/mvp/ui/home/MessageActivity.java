package com.mivaro.cus.mvp.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.extras.MoreMenuPopupWindow;
import com.mivaro.cus.mvp.data.model.json.JsonMessage;
import com.mivaro.cus.mvp.data.model.task.MessageInfo;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged message list with pull-to-refresh and manual load-more. curPage is 1-based and totalPage
 * comes from the server's pageCount.
 */
public class MessageActivity extends BaseActivity implements MessageCotract.View{

    private static final int MESSAGE_DETAIL_REQUEST_CODE = 101;
    @BindView(R.id.lv_msg)
    RecyclerView mLvMsg;
    @BindView(R.id.iv_no_data)
    ImageView mIvNoData;
    @BindView(R.id.ll_no_msg)
    LinearLayout mLlNoMsg;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.tv_current_page)
    TextView mCurrentPageTextView;
    @BindView(R.id.tv_total_page)
    TextView mTotalPageTextView;
    @BindView(R.id.ll_page_tip)
    LinearLayout mPageTipView;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    private MessageAdapter_v4 mAdapterV4;
    private MessageCotract.Presenter mPresenter;
    private List<MessageInfo> messageList;

    /**
     * totalPage stays 0 until a reply carries pageCount, so load-more is refused before then
     * (curPage 1 >= 0).
     */
    private int curPage = 1;
    private int pageSize = 20;
    private int totalPage = 0;
    /**
     * These flags record which gesture started the pending request. The reply uses them to finish
     * the matching animation and to either replace or append rows.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    @Override
    public void setPresenter(MessageCotract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViewsAndEvents() {
        // searchMessage at the end of this method uses mPresenter, which only setPresenter
        // assigns.
        new MessagePresent(this);
        messageList = new ArrayList<>();
        // The adapter shares messageList, so changes made to the list appear after
        // notifyDataSetChanged.
        mAdapterV4 = new MessageAdapter_v4(messageList, this);

        mLvMsg.setLayoutManager(new LinearLayoutManager(this));
        mLvMsg.setAdapter(mAdapterV4);
        mAdapterV4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent msgIntent = new Intent(MessageActivity.this, MessageDetail.class);
                // The detail URL carries the message id plus employee id and imei as query
                // parameters.
                msgIntent.putExtra("BUNDLE_KEY_URL", ServerConfig.GET_MESSAGE_DETAIL + buildRequest(messageList.get(position).getId()));
                startActivityForResult(msgIntent, MESSAGE_DETAIL_REQUEST_CODE);
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reply clears the list only when it holds data, so an empty first page keeps
                // the old rows.
                curPage = 1;
                isRefresh = true;
                isLoadMore = false;
                searchMessage();
            }
        });
        mSmartRefresh.setEnableAutoLoadmore(false);
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                isLoadMore = true;
                // Example: with totalPage 3 and curPage 3 no request is sent and the footer closes
                // at once. Otherwise curPage is advanced before the request.
                if (curPage >= totalPage) {
                    T.showWithoutImage(MessageActivity.this, "没有更多数据了");
                    mSmartRefresh.finishLoadmore(0);
                    return;
                }
                curPage++;
                searchMessage();
            }
        });
        mLvMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mCurrentPageTextView.setText(String.valueOf(curPage));
                        // The page tip shows only while dragging or settling and is hidden again
                        // when scrolling goes idle.
                        if (curPage > totalPage) {
                            return;
                        }
                        mPageTipView.setVisibility(View.VISIBLE);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mPageTipView.setVisibility(View.INVISIBLE);
                        mCurrentPageTextView.setText(String.valueOf(curPage));
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        searchMessage();
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MoreMenuPopupWindow(MessageActivity.this, mToolbar, 0);
            }
        });
    }

    private void searchMessage() {
        mPresenter.searchMessageList("1", String.valueOf(pageSize), pageSize, curPage);
    }

    private String buildRequest(String id) {
        return "?id=" + id + "&employeeId=" + SpCoookieUtils.getEmployeeId(this) + "&imei=" + SpCoookieUtils.getImei(this);
    }

    @OnClick(R.id.btn_back_home)
    public void onViewsClick() {
        finish();
    }

    @Override
    public void taskListSearchSuccess(JsonMessage jsonMessage) {
        if (jsonMessage != null && "S".equals(jsonMessage.getIsSuccess())) {
            // Rows change only when the page has data. A refresh reply replaces the list and a
            // load-more reply appends to it.
            if(jsonMessage.getData() != null && jsonMessage.getData().size() > 0) {
                if(isRefresh) {
                    curPage = 1;
                    messageList.clear();
                    mSmartRefresh.finishRefresh(0);
                } else if(isLoadMore) {
                    mSmartRefresh.finishLoadmore(0);
                }
                messageList.addAll(jsonMessage.getData());
                mAdapterV4.notifyDataSetChanged();
            }
            // A missing pageCount hides the tip. Otherwise pageCount must be a decimal integer,
            // e.g. "5" sets totalPage to 5, or parseInt throws NumberFormatException.
            if (TextUtils.isEmpty(jsonMessage.getPageCount())) {
                mPageTipView.setVisibility(View.INVISIBLE);
            } else {
                totalPage = Integer.parseInt(jsonMessage.getPageCount());
                mTotalPageTextView.setText(String.valueOf(totalPage));
            }
            return;
        } else {
            // The empty-state view is shown only for a null or non-"S" reply and is never hidden
            // again here.
            mLlNoMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void taskListSearchFail(String message) {
        // finish(false) shows the gesture as failed. curPage keeps its value.
        if(isRefresh) {
            mSmartRefresh.finishRefresh(false);
        } else if(isLoadMore) {
            mSmartRefresh.finishLoadmore(false);
        }
        T.showLongFailed(MessageActivity.this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the detail screen reloads page 1 as a refresh, so the reply replaces
        // the list. isRefresh is checked before isLoadMore, so a leftover isLoadMore does no harm.
        if(requestCode == MESSAGE_DETAIL_REQUEST_CODE) {
            //刷新列表以更新状态
            curPage = 1;
            isRefresh = true;
            searchMessage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so the unread badge
        // reflects what was read there.
        UnReadMessageTool.queryNumAndShowPoint(tvRedPoint);
    }
}
