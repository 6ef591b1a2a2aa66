/*
 * Shows a paged list of worker-school items, fetching pages through the presenter and opening a
 * tapped item's detail page in a web view. Pull-to-refresh restarts at page 1, and load-more moves
 * curPage forward and appends. The isRefresh and isLoadMore flags record which gesture started the
 * pending request, so searchSuccess and searchFail stop the matching refresh or load-more
 * animation. While the list is dragged, a tip over it shows curPage out of the server's page
 * count.
 */
package com.mivaro.cus.mvp.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.data.model.response.ad.WorkerSchoolInfo;
import com.mivaro.cus.mvp.data.model.response.ad.WorkerSchoolResponse;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.base.BaseWebViewActivity;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class WorkerSchoolActivity extends BaseActivity implements WorkerSchoolContract.View {

    @BindView(R.id.lv_message)
    ListView mLvMessage;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    @BindView(R.id.tv_current_page)
    TextView mCurrentPageTextView;

    @BindView(R.id.tv_total_page)
    TextView mTotalPageTextView;

    @BindView(R.id.ll_page_tip)
    LinearLayout mPageTipView;

    private WorkerSchoolContract.Presenter mPresenter;

    private WorkerSchoolAdapter mWorkerSchoolAdapter;

    private List<WorkerSchoolInfo> mWorkerSchoolInfoList;

    /**
     * curPage is the last page requested. totalPage comes from the server's page count and stays 0
     * until a reply carries one.
     */
    private int curPage = 1;
    private int pageSize = 20;
    private int totalPage = 0;

    /**
     * The gesture handlers set these flags, and both are false during the first load, so that
     * reply only appends.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activty_worker_school;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter's constructor calls setPresenter, so this must run before any use of
        // mPresenter below.
        new WorkerSchoolPresenter(this);

        // list view  初期化
        mWorkerSchoolInfoList = new ArrayList<>();
        mWorkerSchoolAdapter = new WorkerSchoolAdapter(WorkerSchoolActivity.this, mWorkerSchoolInfoList);
        mLvMessage.setAdapter(mWorkerSchoolAdapter);
        mLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 打开详情页面
                Intent intent = new Intent(WorkerSchoolActivity.this, BaseWebViewActivity.class);
                // The detail URL is the configured detail address followed by the query built from
                // the tapped item's uuid.
                intent.putExtra("BUNDLE_KEY_URL", ServerConfig.GET_WORKER_SCHOOL_DETAIL
                        + buildRequest(mWorkerSchoolInfoList.get(position).getUuid()));
                intent.putExtra("BUNDLE_KEY_TITLE", "工程师大学");

                startActivity(intent);
            }
        });

        // 刷新
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // curPage goes back to 1 here, but the old items are cleared only when the reply
                // succeeds, so a failed refresh leaves them visible.
                curPage = 1;
                isRefresh = true;
                isLoadMore = false;
                mPresenter.searchWorkerSchoolList(String.valueOf(curPage), String.valueOf(pageSize));
            }
        });
        // 加载
        mSmartRefresh.setEnableAutoLoadmore(false);
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                isLoadMore = true;
                // With totalPage 3 and curPage 3 no request is sent. Because totalPage starts at
                // 0, a load-more before any page count has arrived also stops here.
                if (curPage >= totalPage) {
                    T.showWithoutImage(WorkerSchoolActivity.this, "没有更多数据了");
                    mSmartRefresh.finishLoadmore(0);
                } else {
                    // curPage is raised before the request is sent, and searchFail lowers it again
                    // if the page does not arrive.
                    curPage = curPage + 1;
                    mPresenter.searchWorkerSchoolList(String.valueOf(curPage), String.valueOf(pageSize));
                }
            }
        });

        mLvMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 触摸事件
                    case MotionEvent.ACTION_MOVE:
                        // 显示当前页
                        mCurrentPageTextView.setText(String.valueOf(curPage));
                        // The tip appears only while curPage is within the known page count.
                        if (curPage <= totalPage) {
                            mPageTipView.setVisibility(View.VISIBLE);
                        }
                        break;
                    // 离开事件
                    case MotionEvent.ACTION_UP:
                        // 隐藏页码提示
                        mPageTipView.setVisibility(View.INVISIBLE);
                        // 显示当前页
                        mCurrentPageTextView.setText(String.valueOf(curPage));
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the list, so scrolling and item clicks still
                // work.
                return false;
            }
        });

        // This first load uses curPage 1 with neither flag set.
        mPresenter.searchWorkerSchoolList(String.valueOf(curPage), String.valueOf(pageSize));
    }

    private String buildRequest(String uuid) {
        StringBuilder requestBuilder = new StringBuilder();
        // For uuid "a1" this gives "?uuid=a1&employeeId=<id>&imei=<imei>", with the stored
        // employee id and IMEI appended as they are.
        requestBuilder.append("?uuid=").append(uuid);
        requestBuilder.append("&employeeId=").append(SpCoookieUtils.getEmployeeId(this));
        requestBuilder.append("&imei=").append(SpCoookieUtils.getImei(this));

        return requestBuilder.toString();
    }

    @Override
    public void searchSuccess(WorkerSchoolResponse response) {
        // Any status other than "S", or a null response, is handled as a failed request.
        if (response == null || !"S".equals(response.getIsSuccess())) {
            searchFail("未获取到信息");
            return;
        }

        // A refresh reply replaces the list, while a load-more reply adds to the end of it.
        if (isRefresh) {
            curPage = 1;
            mWorkerSchoolInfoList.clear();
            mSmartRefresh.finishRefresh(0);
        } else if (isLoadMore) {
            mSmartRefresh.finishLoadmore(0);
        }
        // A null or empty data list adds no items.
        if (response.getData() != null && response.getData().size() > 0) {
            mWorkerSchoolInfoList.addAll(response.getData());
        }
        mWorkerSchoolAdapter.notifyDataSetChanged();

        // Without a page count the tip is hidden and totalPage keeps its previous value.
        if (TextUtils.isEmpty(response.getPageCount())) {
            mPageTipView.setVisibility(View.INVISIBLE);
        } else {
            // totalPage then limits further load-more requests and decides when the tip is shown.
            totalPage = Integer.parseInt(response.getPageCount());
            mTotalPageTextView.setText(response.getPageCount());
        }
    }

    @Override
    public void searchFail(String message) {
        // On the first load neither flag is set, so only the message is shown.
        if (isRefresh) {
            mSmartRefresh.finishRefresh(false);
        } else if (isLoadMore) {
            // The requested page was not loaded, so the next load-more asks for it again.
            curPage = curPage - 1;
            mSmartRefresh.finishLoadmore(false);
        }

        T.showLongFailed(WorkerSchoolActivity.this, message);
    }

    @Override
    public void setPresenter(WorkerSchoolContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
