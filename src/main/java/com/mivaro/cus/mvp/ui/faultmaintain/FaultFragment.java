/*
 * Lets the user pick a fault reason, either by tapping down a list that is reloaded from the
 * server on each tap or by filtering the current level with a search box, then posts the chosen
 * code and description on the EventBus. mFaultCode holds the code of the last tapped item and is
 * the category sent with the next request. mClickCount counts reloads, and once it reaches two the
 * next tap posts the selection instead of loading deeper. Server results arrive through
 * onFaultSearchResult and a sticky event with code 1001 resets list and counter; both rebuild the
 * nodes in setFaultData. The fragment builds its own presenter, which registers back through
 * setPresenter.
 */
package com.mivaro.cus.mvp.ui.faultmaintain;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.ClearEditText;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.FaultMaintain;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.json.eventbus.CollectionEvent;
import com.mivaro.cus.mvp.data.model.json.eventbus.CommonEvent;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.ui.taskdetail.v4.collection.treeNode.Node;
import com.mivaro.cus.mvp.ui.taskdetail.v4.collection.treeNode.SimpleTreeAdapter;
import com.mivaro.cus.mvp.ui.taskdetail.v4.collection.treeNode.TreeListViewAdapter;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaultFragment extends Fragment implements FaultMaintainContractV4.MaintainView {

    private FaultMaintainContractV4.Presenter mPresenter;
    private ClearEditText mEditText;
    private ListView mTreeListView;
    private ListView mSearchListView;
    private TextView mPagerTitle;
    /**
     * Reloads triggered by taps since the last reset. Example: first tap 0 to 1 and load, second
     * tap 1 to 2 and load, third tap posts the event.
     */
    private int mClickCount = 0;

    private List<FaultMaintain> mFaultMaintains;
    /**
     * Root nodes of the level now shown; the tree adapter is built over this same list, which is
     * cleared and refilled in place.
     */
    private List<Node> mFaultList = new ArrayList<>();
    /**
     * mSearchList holds matching nodes and mSearchResultList their names, index for index, so
     * search row position maps straight to mSearchList.get(position).
     */
    private List<Node> mSearchList;
    private List<String> mSearchResultList;
    private SimpleTreeAdapter mTreeViewAdapter;
    private ArrayAdapter<String> searchAdapter;
    private String mFaultCode;
    private String mFaultDesc;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.label_pop_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's constructor calls setPresenter, so mPresenter is set before
        // getServerData below uses it.
        new FaultMaintainPresenterV4(this, AppRepository.getInstance());

        mPagerTitle = (TextView) view.findViewById(R.id.tv_page_title);
        mSearchListView = (ListView) view.findViewById(R.id.lv_search_list);
        mEditText = (ClearEditText) view.findViewById(R.id.et_search);
        mTreeListView = (ListView) view.findViewById(R.id.lv_all_datas);

        // Views must be found first, as both setup methods use them.
        setTreeListView();

        initData();
        // mFaultCode is still null here, so the first request goes out with an empty category.
        getServerData();

        // Registered after the first request; because the subscriber is sticky, a 1001 event
        // posted earlier is delivered now and replaces the list.
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        mSearchList = new ArrayList<>();
        mSearchResultList = new ArrayList<>();
        // The adapter is made once over mSearchResultList; later searches change that list's
        // contents and re-set the same adapter.
        if (searchAdapter == null) {
            for (Node node : mSearchList) {
                if (node != null) {
                    mSearchResultList.add(node.getName());
                }
            }
            searchAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mSearchResultList);
        }

        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the box fires afterTextChanged with empty text, which hides the search
                // list.
                mEditText.setText("");
                // The node id was filled from FaultMaintain.getCurrentId() in setFaultData and
                // becomes the category of the next request.
                mFaultCode = (String) mSearchList.get(position).getId();
                if (mClickCount < 2) {
                    getServerData();
                    mClickCount++;
                } else {
                    mFaultDesc = mSearchList.get(position).getName();
                    sendMsgToCollectionAct(mFaultDesc);
                }

            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the results; any other change reruns the filter over the
                // current level.
                if (TextUtils.isEmpty(s)) {
                    mSearchListView.setVisibility(View.GONE);
                } else {
                    mSearchListView.setVisibility(View.VISIBLE);
                    doSearch();
                }
            }
        });
    }

    private void setTreeListView() {
        // A new adapter is built on each call; setFaultData calls this after refilling mFaultList
        // so the tree shows the new level.
        mTreeViewAdapter = new SimpleTreeAdapter(mTreeListView, getActivity(), mFaultList,
                0, R.drawable.ic_arrow_down, R.drawable.ic_arrow_right);
        mTreeListView.setAdapter(mTreeViewAdapter);
        mTreeViewAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // The code is read from mFaultMaintains at the adapter position, not from the
                // node, so the rows must stay in mFaultMaintains order; it is set on every click,
                // leaf or not.
                mFaultCode = mFaultMaintains.get(position).getCurrentId();
                if (node.isLeaf()) {
                    if (mClickCount < 2) {
                        getServerData();
                        mClickCount++;
                        // The search box is cleared only on the reload path.
                        mEditText.setText("");
                    } else {
                        mFaultDesc = node.getName();
                        sendMsgToCollectionAct(mFaultDesc);
                    }
                }
            }
        });
    }

    /**
     * Matches names in the current level with String.contains, so the match is case-sensitive
     * substring; it runs only for non-empty text.
     */
    private void doSearch() {
        String key = mEditText.getText().toString();
        mSearchList.clear();
        mSearchResultList.clear();

        for (Node leaf : mFaultList) {
            if (leaf.getName().contains(key)) {
                mSearchList.add(leaf);
            }
        }

        for (Node node : mSearchList) {
            if (node != null) {
                mSearchResultList.add(node.getName());
            }
        }
        // Re-setting the adapter redraws the list from the refilled mSearchResultList.
        mSearchListView.setAdapter(searchAdapter);
    }

    @Override
    public void setPresenter(FaultMaintainContractV4.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMessage) {
        T.showShort(getActivity(), errorMessage);
    }

    @Override
    public void onFaultSearchResult(JsonFaultMaintain header) {
        // setFaultData accepts a null or empty list and then leaves the tree empty.
        mFaultMaintains = header.getCategoryOneList();
        setFaultData(mFaultMaintains);
    }

    @Override
    public void onServicePriceNoYanBaoResult(ArrayList<PriceListBean> priceList) {

    }

    @Override
    public void onServicePriceYanBaoResult(ArrayList<PriceListBean> priceList) {

    }

    private void getServerData() {
        // A null code becomes "" so the request carries an empty category rather than null.
        if (mFaultCode == null) {
            mFaultCode = "";
        }
        // Only page "1" with size "400" is requested, so one request loads at most one page.
        mPresenter.searchFault("GZYY", mFaultCode, "1", "400");
    }

    private void setFaultData(List<FaultMaintain> faultMaintains) {
        // The old level's nodes and search matches are dropped before the new level is built.
        mSearchList.clear();
        mFaultList.clear();
        if (faultMaintains != null && faultMaintains.size() > 0) {
            for (FaultMaintain maintain : faultMaintains) {
                Node node = new Node<>();
                node.setId(maintain.getCurrentId());
                // Each node gets parent id 0, so every node is a root and the tree shows one flat
                // level.
                node.setpId(0);
                node.setName(maintain.getDesc());
                mFaultList.add(node);
            }
        }
        setTreeListView();
    }

    private void sendMsgToCollectionAct(String faultDesc) {
        CollectionEvent collectionEvent = new CollectionEvent();
        collectionEvent.setFaultCode(mFaultCode);
        collectionEvent.setFaultDesc(faultDesc);
        // Posted with code 1003, carrying the code of the last tapped item and the given
        // description.
        EventBus.getDefault().post(new CommonEvent<>(collectionEvent, 1003));
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super, pairing with the register in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void acceptMsgFromCollec(CommonEvent<CollectionEvent> event) {
        // Events without data are ignored.
        if (event.getData() == null) {
            return;
        }

        CollectionEvent data = event.getData();
        if (event.getMsgCode() == 1001) {
            mPagerTitle.setText("故障");
            // Shows the current list first; setFaultData then clears and refills that same list
            // and builds a new adapter.
            mTreeViewAdapter.replaceData(mFaultList);
            mFaultMaintains = data.getFaultDatas();
            setFaultData(mFaultMaintains);
            // Resetting the counter makes the next two taps load levels again before a selection
            // is posted.
            mClickCount = 0;
        }
    }
}
