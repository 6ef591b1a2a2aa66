package com.mivaro.cus.mvp.widget.FullListView;

import java.util.List;

/**
 * Data and row binding for a NestFullListView: every item gets a row inflated from one layout,
 * filled in by onBind. Changed data shows once the adapter is set on the view again.
 */
public abstract class NestFullListViewAdapter<T> {

    private int mItemLayoutId;
    private List<T> mDatas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        mItemLayoutId = itemLayoutId;
        mDatas = datas;
    }

    public abstract void onBind(int pos, T itemData, NestFullViewHolder holder);

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
    }
}
