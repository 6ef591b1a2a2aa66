/*
 * Lists logistics entries, showing each entry's message and time. The status code of the first
 * entry, checked once in the constructor, picks one colour scheme for every row: yellow point and
 * text when it is "1011", otherwise a gray point with black and gray text. Rows reuse their views
 * through a ViewHolder that Butter Knife binds and stores in the view's tag.
 */
package com.mivaro.cus.mvp.ui.taskdetail.logisticsinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;

import java.util.ArrayList;

public class LogisiticsListAdatper extends BaseAdapter {
    private Context mContext;
    private ArrayList<TaskDetail_V3.LogisticsInfo> mDataList;
    private LayoutInflater mInflater;
    /**
     * Fixed at construction, so later changes to the list's first entry do not recolour the rows.
     */
    private boolean mIsFinish = false;

    public LogisiticsListAdatper(Context context, ArrayList<TaskDetail_V3.LogisticsInfo> dataList) {
        mContext = context;
        mDataList = dataList;
        mInflater = LayoutInflater.from(mContext);
        // Reads element 0, so the list must be non-empty. LogisticsActivity checks this before
        // creating the adapter.
        if ("1011".equals(dataList.get(0).getStatusCode())) {
            mIsFinish = true;
        } else {
            mIsFinish = false;
        }
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new view is inflated only when none is offered for reuse. A reused view already
        // carries its holder in the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_logistics_info, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TaskDetail_V3.LogisticsInfo item = mDataList.get(i);
        holder.state.setText(item.getMessage());
        holder.time.setText(item.getTime());
        // Both branches set every colour and image, so a reused row never keeps the previous row's
        // styling.
        if (mIsFinish) {
            //已完成
            holder.point.setImageResource(R.drawable.bg_circle_logistics_yellow);
            holder.state.setTextColor(mContext.getResources().getColor(R.color.cus_yellow));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.cus_yellow));
        } else {
            //未完成
            holder.point.setImageResource(R.drawable.bg_circle_logistics_gray);
            holder.state.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.cl_bg_bt_gray));
        }

        return view;
    }


    static class ViewHolder {
        @BindView(R.id.tv_logistics_state)
        TextView state;
        @BindView(R.id.tv_logistics_time)
        TextView time;
        @BindView(R.id.iv_logistics_point)
        ImageView point;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
