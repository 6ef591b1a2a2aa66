/*
 * Shows a popup of fault labels with a full list, a search list and a grid. The constructor
 * inflates the layout, dims the host activity window and then fills the fixed label list. As a
 * result, the activity stays dimmed from construction until the popup is dismissed, when the
 * dismiss listener restores full opacity. Typing in the search box rebuilds the search list from
 * the same labels. Tapping an entry of the full list reports the label and its index to the
 * registered PopupItemClickListener.
 */
package com.mivaro.cus.mvp.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.ClearEditText;
import com.mivaro.cus.mvp.ui.common.adapter.LabelCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class LabelPopupWindow extends PopupWindow {

    private Activity mContext;

    /**
     * Fixed label set filled once in initData; the full list adapter and doSearch both read from
     * it.
     */
    private List<String> labelList;

    /**
     * Reused buffer for search hits, cleared and refilled on each search.
     */
    private List<String> searchList;

    private GridView mLabelGridView;

    private ListView mAllDataListView;

    private ListView mSearchListView;

    private ClearEditText mEditText;

    /**
     * Optional; clicks on the full list are dropped while it is null.
     */
    private PopupItemClickListener mItemClickListener;


    public LabelPopupWindow(Activity context) {
        super(context);
        mContext = context;
        // initView must run first, because initData binds adapters and listeners to the views that
        // initView looks up.
        initView();
        initData();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindowView = inflater.inflate(R.layout.label_pop_layout, null);
        //内容，高度，宽度
        setContentView(popupWindowView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the search box inside the popup can take keyboard input.
        setFocusable(true);
        //设置动画
        setAnimationStyle(R.style.AnimationRightFade);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置透明度
        backgroundAlpha(0.5f);
        mLabelGridView = (GridView) popupWindowView.findViewById(R.id.grid_view);
        mAllDataListView = (ListView) popupWindowView.findViewById(R.id.lv_all_datas);
        mSearchListView = (ListView) popupWindowView.findViewById(R.id.lv_search_list);
        mEditText = (ClearEditText) popupWindowView.findViewById(R.id.et_search);
        // The dismiss listener sets the activity window alpha back to 1, undoing the 0.5 applied
        // above.
        setOnDismissListener(new popupDismissListener());
    }

    private void backgroundAlpha(float bgAlpha) {
        // Alters the host activity's window attributes, so the dimming covers everything behind
        // the popup until it is reset.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    private void initData() {
        labelList = new ArrayList<>();
        searchList = new ArrayList<>();
        labelList.add("外表面损坏剥落生锈擦痕点");
        labelList.add("有烧过的痕迹");
        labelList.add("颜色错");
        labelList.add("机器着火(冒烟)");
        labelList.add("蒸发器翅片倒伏");
        labelList.add("掉色");
        labelList.add("报警灯闪烁");
        labelList.add("内风扇断裂");
        labelList.add("内风扇");
        // The grid starts with an empty list, so this class puts no items in it.
        LabelCommonAdapter mGridAdapter = new LabelCommonAdapter(mContext, new ArrayList<>());
        mLabelGridView.setAdapter(mGridAdapter);
        ArrayAdapter mAdapter = new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, labelList);
        mAllDataListView.setAdapter(mAdapter);
        mAllDataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mItemClickListener != null) {
                    // position indexes labelList directly because this adapter is backed by that
                    // same list.
                    mItemClickListener.onItemClick(labelList.get(position), position);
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
                // An empty query hides the search list rather than listing every label; any
                // non-empty text shows the list and filters again.
                if (TextUtils.isEmpty(s)) {
                    mSearchListView.setVisibility(View.GONE);
                } else {
                    mSearchListView.setVisibility(View.VISIBLE);
                    doSearch();
                }
            }
        });
    }

    private void doSearch() {
        String strInput = mEditText.getText().toString();
        searchList.clear();
        for (String strLabel : labelList) {
            // Plain substring match, case-sensitive for Latin text; for example the input 内风扇
            // matches both 内风扇断裂 and 内风扇.
            if (strLabel.contains(strInput)) {
                searchList.add(strLabel);
            }
        }
        // A fresh adapter is set on every text change, so the search list mirrors the current
        // searchList contents.
        mSearchListView.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, searchList));
    }

    public void setPopupItemClickListener(PopupItemClickListener listener) {
        mItemClickListener = listener;
    }

    private class popupDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public interface PopupItemClickListener {
        void onItemClick(String label, int position);
    }

}
