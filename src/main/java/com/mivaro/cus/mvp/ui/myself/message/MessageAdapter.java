/*
 * Backs the message ListView with a list of MessageList items, inflating item_message_list rows
 * and reusing them through a ViewHolder stored as each row's tag. The activity replaces the list
 * on reload, appends later pages, removes deleted rows and sets an item's status to "Y" when it is
 * opened. getView shows the title and time and colors the title gray for "Y" and black otherwise.
 * The list passed to setDataList is kept by reference, so later appends and removals change that
 * same list object.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.MessageList;

import java.util.List;

/**
 * 消息adapter
 */

public class MessageAdapter extends BaseAdapter {

    private List<MessageList> mDataList;

    private Context mContext;
    private LayoutInflater mInflater;

    public MessageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDataList(List<MessageList> dataList) {
        this.mDataList = dataList;
    }

    /**
     * Appends only once setDataList has supplied a list; before that, the page is dropped.
     */
    public void appendDataList(List<MessageList> dataList) {
        if (mDataList != null) {
            this.mDataList.addAll(dataList);
        }
    }

    /**
     * Returns null when no list is set, which callers treat as a missing ID; an out-of-range
     * position still throws from List.get.
     */
    public String getMessageId(int pos) {
        return mDataList != null ? mDataList.get(pos).getId() : null;
    }

    public void removeItem(int pos) {
        if (mDataList != null) {
            mDataList.remove(pos);
        }
    }

    /**
     * Redraws at once, unlike removeItem and appendDataList, whose callers call
     * notifyDataSetChanged themselves.
     */
    public void setReadStatus(int pos) {
        if (mDataList != null) {
            mDataList.get(pos).setStatus("Y");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its ID, so IDs shift when an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A recycled row already carries its ViewHolder as its tag, so the view lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message_list, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        MessageList data = mDataList.get(position);
        if (data != null) {
            viewholder.messageTitleTextView.setText(data.getTitle());
            viewholder.messageDateTextView.setText(data.getTime());
            //根据状态设置不同字体颜色
            if ("Y".equals(data.getStatus())) {
                viewholder.messageTitleTextView.setTextColor(mContext.getResources().getColor(R.color.cus_gray));
            } else {
                viewholder.messageTitleTextView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.tv_message_title)
        TextView messageTitleTextView;
        @BindView(R.id.tv_message_date)
        TextView messageDateTextView;

        ViewHolder(View view) {
            // Fills the two annotated fields from this row view through ButterKnife.
            ButterKnife.bind(this, view);
        }

    }
}
