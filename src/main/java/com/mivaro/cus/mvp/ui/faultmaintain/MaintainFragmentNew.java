/*
 * Lets the user pick a maintenance measure for a fault and sends the choice back over EventBus,
 * with prices when there are any. A sticky event with code 1002 supplies the task detail,
 * category, quality-assurance value and measure list. Items whose isTop is "X" go to a grid in the
 * list header, and the rest go to the RecyclerView body. A click on either list stores the
 * description and code in fields and calls requirePrice, which either replies at once with no
 * prices or asks the presenter, whose callbacks then reply. Typing filters both lists by substring
 * into an overlay list, and every reply is a CommonEvent with code 1004.
 */
package com.mivaro.cus.mvp.ui.faultmaintain;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.ClearEditText;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.FaultMaintainV4;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.json.eventbus.CollectionEvent;
import com.mivaro.cus.mvp.data.model.json.eventbus.CommonEvent;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.common.adapter.LabelCommonAdapter;
import com.mivaro.cus.mvp.widget.HeadAndFootRecycleView;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 故障代码Fragment
 */

public class MaintainFragmentNew extends Fragment implements FaultMaintainContractV4.MaintainView {
    private RecyclerView mRecyclerView;
    /**
     * Measures whose isTop is "X". They are shown in the header grid and searched first.
     */
    private List<FaultMaintainV4> mStickList;
    /**
     * All other measures. The body adapter was built over this list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<FaultMaintainV4> mMaintainList;
    // 检索出来的数据
    private List<String> searchList;
    private ListView mSearchListView;
    private FaultMaintainContractV4.Presenter mPresenter;
    //这两个变量用于请求价格接口
    private String mMaintainDesc;
    private String mMaintainCode;
    /**
     * Category code from the 1002 event, copied unchanged into every outgoing event.
     */
    private String mCategoryCode;
    /**
     * Quality-assurance value from the 1002 event. In requirePrice, "0" or "1" selects the
     * no-YanBao branch, and any other value, null included, selects the YanBao query.
     */
    private String mZBBS;

    private LabelCommonAdapter mGridTopAdapter;

    private HeadAndFootRecycleView mHeadAndFootAdapter;
    private ClearEditText mEditText;
    /**
     * Set only by the 1002 event. requirePrice reads it without a null check, so list clicks are
     * expected only after that event has arrived.
     */
    private TaskDetail_V4 mTaskDetail;
    /**
     * Passed only to the no-YanBao price query. It starts empty and is replaced by the event's
     * cxgzh value.
     */
    private String mCXHD = "";
    /**
     * Inflated once, then attached or detached by acceptMsgFromCollect depending on whether any
     * pinned items exist.
     */
    private View headerView;
    private LinearLayout mSecondTitleLayout;
    /**
     * Divider added by the latest 1002 event, kept so the next event can remove it first.
     */
    private DividerItemDecoration mDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintain_fragnebt_layout, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The new presenter is not stored here. mPresenter is assigned only in setPresenter, and
        // every price query goes through it.
        new FaultMaintainPresenterV4(this, AppRepository.getInstance());
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mSearchListView = view.findViewById(R.id.lv_search_list);
        mEditText = view.findViewById(R.id.et_search);

        // initData must run first, because initRecyclerView attaches mHeadAndFootAdapter and reads
        // mMaintainList, and both are created there.
        initData();
        initRecyclerView();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the overlay instead of searching. This includes the setText("")
                // done on each 1002 event.
                if (TextUtils.isEmpty(s)) {
                    mSearchListView.setVisibility(View.GONE);
                } else {
                    mSearchListView.setVisibility(View.VISIBLE);
                    doSearch();
                }
            }
        });
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A search pick skips requirePrice, so it always replies with an empty price list.
                mMaintainDesc = searchList.get(position);
                mMaintainCode = findCodeByDesc(mMaintainDesc);
                sendMsgToCollectionAct(mMaintainDesc, Collections.<PriceListBean>emptyList());
            }
        });
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // registration. Because the subscriber is sticky, a 1002 event posted before this point is
        // delivered right away.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns the code of the first item whose description equals desc, checking pinned items
     * before the rest, or null when nothing matches. With duplicate descriptions the earlier item
     * wins.
     */
    private String findCodeByDesc(String desc) {
        for (FaultMaintainV4 item : mStickList) {
            if (TextUtils.equals(desc, item.getMaintenanceMeasureDec())) {
                return item.getMaintenanceMeasureCode();
            }
        }
        for (FaultMaintainV4 item : mMaintainList) {
            if (TextUtils.equals(desc, item.getMaintenanceMeasureDec())) {
                return item.getMaintenanceMeasureCode();
            }
        }
        return null;
    }

    protected void initData() {
        mMaintainList = new ArrayList<>();
        mHeadAndFootAdapter = new HeadAndFootRecycleView(mMaintainList);
        searchList = new ArrayList<>();
        mHeadAndFootAdapter.setOnItemClickListener(new HeadAndFootRecycleView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mMaintainDesc = mMaintainList.get(position).getMaintenanceMeasureDec();
                mMaintainCode = mMaintainList.get(position).getMaintenanceMeasureCode();
                requirePrice(mMaintainDesc);
            }
        });
    }

    /**
     * Attaches the body adapter and builds the header grid over mStickList, which stays empty
     * until a 1002 event fills it.
     */
    private void initRecyclerView() {
        mStickList = new ArrayList<>();
        searchList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mHeadAndFootAdapter);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.maintain_head_view, mRecyclerView, false);
        GridView view = headerView.findViewById(R.id.grid);
        mSecondTitleLayout = headerView.findViewById(R.id.layout_label_2);
        // mMaintainList was just created empty in initData, so the second title starts hidden.
        // acceptMsgFromCollect updates it once data arrives.
        if (mMaintainList.size() <= 0) {
            mSecondTitleLayout.setVisibility(View.GONE);
        } else {
            mSecondTitleLayout.setVisibility(View.VISIBLE);
            DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider_line));
            mRecyclerView.addItemDecoration(decoration);
        }
        mGridTopAdapter = new LabelCommonAdapter(getActivity(), mStickList);
        view.setAdapter(mGridTopAdapter);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the clicked item, then clears every other item only if the clicked one
                // is now selected, so at most one item is selected. Example: with item 0 selected,
                // clicking item 2 leaves only item 2 selected, and clicking item 2 again leaves
                // none selected.
                mStickList.get(position).setSelect(!mStickList.get(position).isSelect());

                for (int j = 0; j < mStickList.size(); j++) {
                    if (mStickList.get(position).isSelect() && j != position) {
                        mStickList.get(j).setSelect(false);
                    }
                }
                // The grid adapter gets a fresh copy of the pinned list.
                List<FaultMaintainV4> list = new ArrayList<>();
                list.addAll(mStickList);
                mGridTopAdapter.setDatas(list);

                mMaintainDesc = mStickList.get(position).getMaintenanceMeasureDec();
                mMaintainCode = mStickList.get(position).getMaintenanceMeasureCode();
                // The price request runs even when the click deselected the item.
                requirePrice(mMaintainDesc);

            }
        });
        mHeadAndFootAdapter.setHeaderView(headerView);
    }

    /**
     * The parameter shadows the field of the same name, while the queries read the field
     * mMaintainCode.
     */
    private void requirePrice(String mMaintainDesc) {
        // An empty or "SAP" order source replies with no prices and sends no query; case is
        // ignored, so "sap" also matches. A null order source equals neither and falls through to
        // the ZBBS checks.
        if (TextUtils.equals("", mTaskDetail.getOrderSource()) ||
                "SAP".equalsIgnoreCase(mTaskDetail.getOrderSource())) {
            sendMsgToCollectionAct(mMaintainDesc, Collections.<PriceListBean>emptyList());
        } else {
            if (TextUtils.equals("0", mZBBS) || TextUtils.equals("1", mZBBS)) {
                // Within "0" or "1": "0" always replies without prices. "1" replies without prices
                // when the pay type or service sale is "X", and queries otherwise. Example: ZBBS
                // "1", pay type "" and service sale "X" give no query.
                if (TextUtils.equals("0", mZBBS) || TextUtils.equals("X", mTaskDetail.getWdPayType()) || TextUtils.equals("X", mTaskDetail.getServiceSale())) {
                    sendMsgToCollectionAct(mMaintainDesc, Collections.<PriceListBean>emptyList());
                } else {
                    // The city code is cut to its first three characters, and the result arrives
                    // in onServicePriceNoYanBaoResult.
                    mPresenter.queryServicePriceNoYanBao(mTaskDetail.getBasicInfo().getOrderId(), "1000",
                            mTaskDetail.getSrvCmmdtyCode(), mTaskDetail.getSapOrderType(), mTaskDetail.getJobInfo().getServiceOrg(),
                            mTaskDetail.getJobInfo().getCmmdtyBand(), mMaintainCode, mZBBS, mCXHD,
                            mTaskDetail.getSrvTime(), mTaskDetail.getBasicInfo().getZzjsdbs(), mTaskDetail.getJobInfo().getPropertyCode(),
                            mTaskDetail.getJobInfo().getSnsxqj(), "", TextUtils.substring(mTaskDetail.getJobInfo().getCityCode(), 0, 3));
                }
            } else {
                // Any ZBBS other than "0" or "1" takes this query, and the result arrives in
                // onServicePriceYanBaoResult.
                mPresenter.queryServicePriceYanBao(mTaskDetail.getBasicInfo().getOrderId(), "1000",
                        mTaskDetail.getSrvCmmdtyCode(), mTaskDetail.getSapOrderType(), mTaskDetail.getJobInfo().getServiceOrg(),
                        mMaintainCode, mZBBS, mTaskDetail.getJobInfo().getYbSupply(), mTaskDetail.getSrvTime(), mTaskDetail.getBasicInfo().getZzjsdbs(),
                        mTaskDetail.getJobInfo().getPropertyCode(), mTaskDetail.getJobInfo().getSnsxqj(), TextUtils.substring(mTaskDetail.getJobInfo().getCityCode(), 0, 3));
            }
        }
    }

    private void sendMsgToCollectionAct(String faultDesc, List<PriceListBean> pricelist) {
        CollectionEvent event = new CollectionEvent();
        // The code is taken from mMaintainCode, not from a parameter. The search path sets it from
        // the first item whose description matches the pick.
        event.setFaultCode(mMaintainCode);
        event.setFaultDesc(faultDesc);
        event.setCategoryCode(mCategoryCode);
        // Null and empty lists both become a new ArrayList, so the Collections.emptyList passed by
        // several callers never reaches the cast below. Non-empty lists come only from the price
        // callbacks, which pass ArrayLists.
        if (pricelist == null || pricelist.size() == 0) {
            event.setSnPrice(new ArrayList<PriceListBean>());
        } else {
            event.setSnPrice((ArrayList<PriceListBean>) pricelist);
        }
        // EventBus routes by event class, so this fragment's own subscriber also receives this
        // event and ignores it because the code is 1004, not 1002.
        EventBus.getDefault().post(new CommonEvent<CollectionEvent>(event, 1004));
    }

    private void doSearch() {
        // Matching is a case-sensitive substring test on each description, so every description
        // must be non-null. Pinned matches come first, and a description present in both lists
        // appears twice.
        String input_value = mEditText.getText().toString();
        searchList.clear();
        for (FaultMaintainV4 item : mStickList) {
            if (item.getMaintenanceMeasureDec().contains(input_value)) {
                searchList.add(item.getMaintenanceMeasureDec());
            }
        }
        for (FaultMaintainV4 item : mMaintainList) {
            if (item.getMaintenanceMeasureDec().contains(input_value)) {
                searchList.add(item.getMaintenanceMeasureDec());
            }
        }
        // A new adapter over the refilled searchList is set on every text change.
        mSearchListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, searchList));

    }

    @Override
    public void setPresenter(FaultMaintainContractV4.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        //not in use
    }

    @Override
    public void hideLoading() {
        //not in use
    }

    @Override
    public void showError(String error) {
        T.showShort(getActivity(), error);
    }

    @Override
    public void onFaultSearchResult(JsonFaultMaintain maintain) {

    }

    @Override
    public void onServicePriceNoYanBaoResult(ArrayList<PriceListBean> result) {
        if (result == null) {
            sendMsgToCollectionAct(mMaintainDesc, Collections.<PriceListBean>emptyList());
        } else {
            for (PriceListBean priceListBean : result) {
                // Each price's JgCateDesc becomes its categories text followed by the current
                // description, so "A" and "B" give "AB". A null categories value gives text
                // starting with "null".
                priceListBean.setJgCateDesc(priceListBean.getJgCategories() + mMaintainDesc);
            }
            sendMsgToCollectionAct(mMaintainDesc, result);
        }
    }

    @Override
    public void onServicePriceYanBaoResult(ArrayList<PriceListBean> result) {
        if (result == null) {
            sendMsgToCollectionAct(mMaintainDesc, Collections.<PriceListBean>emptyList());
        } else {
            // YanBao prices are forwarded unchanged.
            sendMsgToCollectionAct(mMaintainDesc, result);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void acceptMsgFromCollect(CommonEvent<CollectionEvent> event) {
        // Events without data are dropped before their code is checked.
        if (event.getData() == null) {
            return;
        }
        CollectionEvent collectionEvent = event.getData();

        //只接受下面种类的事件
        if (event.getMsgCode() == 1002) {
            // Clearing the text fires afterTextChanged, which hides any open search overlay.
            mEditText.setText("");
            mCategoryCode = collectionEvent.getCategoryCode();
            mZBBS = collectionEvent.getQualityAssurance();
            mTaskDetail = collectionEvent.getTaskDetail_v4();
            List<FaultMaintainV4> maintainDatas = collectionEvent.getMaintainDatas();
            mCXHD = collectionEvent.getCxgzh();

            // Both lists are cleared in place because the grid and body adapters were created over
            // these list objects.
            mStickList.clear();
            mMaintainList.clear();
            if (maintainDatas != null && maintainDatas.size() > 0) {
                for (FaultMaintainV4 maintainV4 : maintainDatas) {
                    if ("X".equals(maintainV4.getIsTop())) {//顶置规则为X
                        mStickList.add(maintainV4);
                    } else {
                        mMaintainList.add(maintainV4);
                    }
                }
            }

            // A new divider is built on every event with body items, and removing the tracked one
            // first keeps only one on the RecyclerView.
            if (mMaintainList.size() <= 0) {
                mSecondTitleLayout.setVisibility(View.GONE);
            } else {
                mSecondTitleLayout.setVisibility(View.VISIBLE);
                DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider_line));
                if (mDivider != null) {
                    mRecyclerView.removeItemDecoration(mDivider);
                }
                mDivider = decoration;
                mRecyclerView.addItemDecoration(decoration);
            }
            // With no pinned items, the whole header is removed, including the grid and the second
            // title.
            if (mStickList.size() <= 0) {
                mHeadAndFootAdapter.setHeaderView(null);
            } else {
                mHeadAndFootAdapter.setHeaderView(headerView);
            }


            // Both adapters are refreshed only after both lists are refilled.
            mGridTopAdapter.notifyDataSetChanged();
            mHeadAndFootAdapter.notifyDataSetChanged();
        }
    }

}
