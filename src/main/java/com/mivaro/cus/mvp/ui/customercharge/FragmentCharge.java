/*
 * Fragment that shows one kind of chargeable item, chosen by style (part, material or service), in
 * a paged pull-to-refresh RecyclerView and tracks which rows the user picks. The constructor
 * stores the query filters and keeps the earlier picks whose kschl matches the style.
 * initViewsAndEvents wires the refresh listeners, builds the presenter and starts an automatic
 * refresh. Refresh, search (setShowData) and load-more each call queryCustomerMain with currentPg.
 * The presenter's callbacks merge each page into showDatas, reapply the picked state from
 * selectDatas and toggle the no-data views. isLoadMore is set before each request and decides
 * whether the reply replaces or extends the list.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonCustomerMainData;
import com.mivaro.cus.mvp.data.model.json.JsonCustomerPriceDetail;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;
import com.mivaro.cus.mvp.ui.base.EventBaseFragment;
import com.mivaro.cus.mvp.widget.DialogProgressSn;
import com.mivaro.cus.utils.NetUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 标准计价明细页面的fragment
 */
@SuppressLint("ValidFragment")
public class FragmentCharge extends EventBaseFragment implements CustomerChargeContactV4.IResponseV4 {


    @BindView(R.id.iv_no_data)
    ImageView mIvNoData;
    @BindView(R.id.lv_parts)
    RecyclerView mLvParts;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * Rows currently listed. The adapter is built over this list, so it is cleared and refilled in
     * place and then notified.
     */
    ArrayList<CommonPackBean> showDatas = new ArrayList<>();
    /**
     * Picked items, matched to rows by materialCode. They survive refresh and paging, and the host
     * reads them through getSelectDatas.
     */
    ArrayList<CommonPackBean> selectDatas = new ArrayList<>();
    private ChargeDetailAdapter mAdapter;
    private boolean hasData = true;
    private CustomerChargePresenterV4 mPresenterV4;
    private String employeeId;
    private String imei;
    private String keyword;
    private String categoryCode;
    private String name;
    private String style;
    private DialogProgressSn mProgressDialog;
    /**
     * True makes a reply extend showDatas and false makes it replace it. The automatic first
     * refresh sets it to false before the first query.
     */
    private boolean isLoadMore = true;
    /**
     * Page numbers are kept as strings and parsed with Integer.parseInt, so they must hold plain
     * integers.
     */
    private String currentPg = "1";
    private String totalPg = "1";
    private String pageSize = "15";
    private String orderId = "";
    private String cityCode = "";
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    private String zzcpcc;
    private String zzdqspz;

    /**
     * The constructor maps "1" to kschl "YK52", "2" to "YK51" and "3" to "YK50".
     */
    public static final String STYLE_PART = "1";//配件
    public static final String STYLE_MATERIAL = "2";//物料
    public static final String STYLE_SERVICE = "3";//工时

    /**
     * For example, style "2" keeps only the earlier picks whose kschl is "YK51". A style outside
     * the three constants falls back to "YK50".
     */
    public FragmentCharge(ArrayList<CommonPackBean> selectDatas, String name, String style,
                          String employeeId, String imei, String keyword, String categoryCode, String orderId,
                          String cityCode, String zzcpcc, String zzdqspz) {
        this.name = name;
        this.style = style;
        this.employeeId = employeeId;
        this.imei = imei;
        this.keyword = keyword;
        this.categoryCode = categoryCode;
        this.orderId = orderId;
        this.cityCode = cityCode;
        this.zzcpcc = zzcpcc;
        this.zzdqspz = zzdqspz;

        //初始化恢复原有的选中数据
        for (CommonPackBean commonPackBean : selectDatas) {
            String needKschl = "YK50";
            switch (style) {
                case STYLE_PART:
                    needKschl = "YK52";
                    break;
                case STYLE_MATERIAL:
                    needKschl = "YK51";
                    break;
                case STYLE_SERVICE:
                    needKschl = "YK50";
                    break;
            }
            if (needKschl.equals(commonPackBean.getKschl())) {
                this.selectDatas.add(commonPackBean);
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initPullToRefresh();
        mPresenterV4 = new CustomerChargePresenterV4(this, AppRepository.getInstance());
        // Calls the refresh listener after a 50 ms delay, which sends the first page-1 query. The
        // presenter has to exist by then, which is why it is created first.
        smart_refresh.autoRefresh(50);
    }

    public void setShowData() {
        // With isLoadMore false, the response replaces showDatas instead of appending. Paging
        // restarts from page 1.
        isLoadMore = false;
        currentPg = "1";
        // The dialog is hidden again in onQueryMainSuccess and onQueryMainFailed.
        showLoadingDialog("搜索中...");
        mPresenterV4.queryCustomerMain(employeeId, imei, pageSize, currentPg, style, getSearchKey(),
                categoryCode, "", cityCode, orderId, zzcpcc, zzdqspz);

    }

    /**
     * Reads the keyword from the host only when the host is ChargeDetailActivityV4. Any other
     * host, or no host, gives an empty search string.
     */
    private String getSearchKey() {
        if (getActivity() instanceof ChargeDetailActivityV4) {
            return ((ChargeDetailActivityV4) getActivity()).getSearchKey();
        }
        return "";
    }

    /**
     * The adapter is built the first time there are rows and only notified after that. When the
     * list is empty, the no-data image and text are shown over the current list.
     */
    private void judgeHasData() {
        if (showDatas != null && showDatas.size() > 0) {
            hasData = true;
        } else {
            hasData = false;
        }
        if (hasData) {
            mIvNoData.setVisibility(View.GONE);
            mTvName.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new ChargeDetailAdapter(showDatas);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        CommonPackBean commonPackBean = showDatas.get(position);

                        if (commonPackBean.isSelect()) {
                            commonPackBean.setSelect(false);
                            updataSelectData(commonPackBean);
                        } else {
                            commonPackBean.setSelect(true);
                            if ("YK52".equals(commonPackBean.getKschl())) {
                                commonPackBean.setMaterialPrice("");
                            }
                            selectDatas.add(commonPackBean);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                mLvParts.setLayoutManager(manager);
                mLvParts.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mIvNoData.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the picked entry with the first matching materialCode. getMaterialCode is called on
     * each picked entry, so those codes must be non-null.
     */
    private void updataSelectData(CommonPackBean commonPackBean) {
        int position = 0;
        for (CommonPackBean bean : selectDatas) {
            if (bean.getMaterialCode().equals(commonPackBean.getMaterialCode())) {
                position = selectDatas.indexOf(bean);
                break;
            }
        }
        selectDatas.remove(position);
    }

    public void onEvent(CommonPackBean commonPackBean) {

    }

    @Override
    public void onQueryMainSuccess(String type, JsonCustomerMainData data) {
        hideLoadingDialog();
        // Both indicators are finished because the reply does not say which gesture started the
        // request.
        smart_refresh.finishRefresh(0, true);
        smart_refresh.finishLoadmore(0, true);
        if (data.getMessageList() != null && !data.getMessageList().isEmpty()) {
            if (!isLoadMore) {
                showDatas.clear();
            }
            showDatas.addAll(data.getMessageList());

            //修改最大值: only for the rows of this page, as a picked part's price was cleared
            for (int i = showDatas.size() - data.getMessageList().size(); i < showDatas.size(); i++) {
                // maxPrice is copied from materialPrice before the picked values are applied
                // below, so it keeps the server's price. With 15 rows already shown and a new page
                // of 15, i runs from 15 to 29.
                showDatas.get(i).setMaxPrice(showDatas.get(i).getMaterialPrice());
            }
            //处理被选中的项
            if (selectDatas != null && selectDatas.size() > 0) {
                // Every row with the same materialCode as a picked item is marked picked and takes
                // that item's quantity and price.
                for (CommonPackBean bean : selectDatas) {
                    if (showDatas != null) {
                        for (int i = 0; i < showDatas.size(); i++) {
                            if (showDatas.get(i).getMaterialCode().equals(bean.getMaterialCode())) {
                                showDatas.get(i).setSelect(true);
                                showDatas.get(i).setQuantity(bean.getQuantity());
                                showDatas.get(i).setMaterialPrice(bean.getMaterialPrice());
                            }
                        }
                    }
                }
            }
            judgeHasData();
            // Stored for the load-more listener, which stops asking once currentPg reaches this
            // value.
            totalPg = data.getTotalPageNum();
        } else {
            // An empty load-more page steps currentPg back, for example from 4 to 3, so the next
            // pull asks for page 4 again. An empty refresh clears the list and shows the no-data
            // views.
            int pageNo = Integer.parseInt(currentPg);
            if (pageNo > 1 && isLoadMore) {
                currentPg = (pageNo - 1) + "";
            }
            if (!isLoadMore) {
                showDatas.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                judgeHasData();
            }
        }

    }

    @Override
    public void onQueryMainFailed(String type, String msg) {
        smart_refresh.finishRefresh(0, true);
        smart_refresh.finishLoadmore(0, true);
        hideLoadingDialog();
        // The page is stepped back as for an empty page. The list is cleared only when a refresh
        // or search failed; a failed load-more keeps the loaded rows.
        int pageNo = Integer.parseInt(currentPg);
        if (pageNo > 1 && isLoadMore) {
            currentPg = (pageNo - 1) + "";
        }
        if (!isLoadMore) {
            showDatas.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        judgeHasData();
    }

    @Override
    public void onQueryPriceSuccess(JsonCustomerPriceDetail data) {

    }

    @Override
    public void onQueryPriceFailed(String msg) {

    }

    /**
     * One dialog is created and then reused with a new message each time. A touch outside it does
     * not close it.
     */
    public void showLoadingDialog(@NonNull String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new DialogProgressSn(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initPullToRefresh() {
        // Turning off auto load-more means the next page loads only when the user pulls up.
        smart_refresh.setEnableAutoLoadmore(false);
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                currentPg = "1";
                isLoadMore = false;

                // When offline, netUnConnect has already finished both indicators as failed, so no
                // query is sent.
                if (netUnConnect())
                    return;
                mPresenterV4.queryCustomerMain(employeeId, imei, pageSize, currentPg, style,
                        getSearchKey(), categoryCode, "", cityCode, orderId, zzcpcc, zzdqspz);
            }
        });

        smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (netUnConnect())
                    return;

                int pageNo = Integer.parseInt(currentPg);
                // Only equality is checked. If currentPg and totalPg are both "3", no request is
                // sent, a toast reports no more data and the indicator finishes.
                if (pageNo == Integer.parseInt(totalPg)) {
                    smart_refresh.setEnableLoadmore(true);
                    T.showWithoutImage(getActivity(), "没有更多数据了");
                    smart_refresh.finishLoadmore(0, true);
                    return;
                }

                isLoadMore = true;
                // The page is increased before the query. An empty or failed reply steps it back
                // so the same page is asked for again.
                currentPg = (pageNo + 1) + "";
                mPresenterV4.queryCustomerMain(employeeId, imei, pageSize, currentPg, style,
                        getSearchKey(), categoryCode, "", cityCode, orderId, zzcpcc, zzdqspz);
            }
        });
    }

    /**
     * Returns true only when an activity is attached and NetUtils reports no connection, after a
     * toast, failing both indicators and refreshing the no-data views. With no activity it returns
     * false, so the query still goes ahead.
     */
    private boolean netUnConnect() {
        if (getActivity() == null)
            return false;
        if (NetUtils.isConnected(getActivity())) {
            return false;
        } else {
            T.showLongFailed(getActivity(), "网络未连接，请检查网络");
            smart_refresh.finishRefresh(0, false);
            smart_refresh.finishLoadmore(0, false);
            judgeHasData();
            return true;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_charge;
    }

    /**
     * Returns the fragment's own list, so any change the caller makes also changes the fragment's
     * picks.
     */
    public ArrayList<CommonPackBean> getSelectDatas() {
        return selectDatas;
    }
}
