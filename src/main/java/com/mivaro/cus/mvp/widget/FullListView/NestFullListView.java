package com.mivaro.cus.mvp.widget.FullListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A list for use inside a ScrollView: every row is a real child of this vertical LinearLayout, so
 * the whole list is always laid out and nothing scrolls on its own. setAdapter builds the rows.
 */
public class NestFullListView extends LinearLayout {

    private LayoutInflater mInflater;
    private NestFullListViewAdapter mAdapter;

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds all rows from the adapter's current data. Rows are always inflated anew, because
     * onBind may attach listeners that belong to one item only.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(NestFullListViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        List datas = mAdapter.getDatas();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            View itemView = mInflater.inflate(mAdapter.getItemLayoutId(), this, false);
            NestFullViewHolder holder = new NestFullViewHolder(itemView);
            addView(itemView);
            mAdapter.onBind(i, datas.get(i), holder);
        }
    }
}
