/*
 * Feeds a list of BudgetPrice rows into a ListView, one row per entry, showing the object name,
 * the quantity after an "x" and the worth after a "￥" sign. getView inflates list_item_budget only
 * when no recycled row is offered, and caches the row's three TextViews in a holder stored as its
 * tag, so later rebinds skip the view lookups. The adapter keeps the list it is given, so
 * getCount, getItem and getView all read that same list.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.BudgetPrice;

import java.util.List;

public class WorkBudgetAdapter extends BaseAdapter {

    /**
     * Stored as passed in and never null-checked, so it must be non-null because getCount calls
     * size on it.
     */
    private List<BudgetPrice> mDatas;
    private Context mContext;

    public WorkBudgetAdapter(Context context,List<BudgetPrice> mDatas) {
        this.mDatas = mDatas;
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WorkBudgetViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_budget, parent, false);
            holder = new WorkBudgetViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_quality = (TextView) convertView.findViewById(R.id.tv_quality);
            convertView.setTag(holder);
        } else {
            holder = (WorkBudgetViewHolder) convertView.getTag();
        }

        BudgetPrice budgetPrice = mDatas.get(position);
        holder.tv_name.setText(budgetPrice.getObjectName());
        holder.tv_quality.setText("x"+budgetPrice.getQuantity());
        holder.tv_price.setText("￥"+budgetPrice.getWorth());

        return convertView;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public BudgetPrice getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids change whenever entries move in the list.
        return position;
    }

    /**
     * 列表项控件的ViewHolder
     */
    class WorkBudgetViewHolder {
        TextView tv_name;
        TextView tv_price;
        TextView tv_quality;
    }


}
