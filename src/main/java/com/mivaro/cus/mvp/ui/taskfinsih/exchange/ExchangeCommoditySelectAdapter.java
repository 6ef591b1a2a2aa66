/*
 * Holds the commodities found so far in one list, which notifyDataChanged either replaces or
 * extends, and renders each as a two-line platform list row; getData hands out that same list, not
 * a copy.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.mvp.data.model.ExchangeCommodity;
import com.mivaro.cus.mvp.ui.base.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the exchange commodity search: the description above the commodity code.
 */
public class ExchangeCommoditySelectAdapter extends BaseAdapter implements IDataAdapter<List<ExchangeCommodity>> {

    private LayoutInflater mInflater;
    /**
     * Never null: the list is created here and afterwards only cleared or appended to, so getCount
     * works before any data arrives.
     */
    private List<ExchangeCommodity> mCommodities = new ArrayList<>();

    public ExchangeCommoditySelectAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * clear true replaces the rows with data (a new search), false appends data (a further page).
     */
    @Override
    public void notifyDataChanged(List<ExchangeCommodity> data, boolean clear) {
        if (clear) {
            mCommodities.clear();
        }
        // A null page still refreshes the list, so clear with null data empties the rows.
        if (data != null) {
            mCommodities.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<ExchangeCommodity> getData() {
        return mCommodities;
    }

    @Override
    public int getCount() {
        return mCommodities.size();
    }

    @Override
    public ExchangeCommodity getItem(int position) {
        return mCommodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView reuses rows, and a new one is inflated only when none is offered; both
        // texts are always reset, so a reused row shows no stale commodity.
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ExchangeCommodity commodity = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(commodity.getCommodityDesc());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(commodity.getCommodityCode());
        return convertView;
    }
}
