/*
 * Renders each logistics record as a timeline row with a connector line, a circle marker, a time
 * and a message, and styles the first row differently from the rest. Rows are inflated once and
 * then reused through a ViewHolder kept in each view's tag. The holder and singleInfo fields are
 * overwritten on every getView call, so they only ever refer to the row being bound at that
 * moment.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.Info.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.LogisticsInfoListBean;

import java.util.List;

public class DialogProcessAdapter extends BaseAdapter {
    private List<LogisticsInfoListBean> showRecords;
    private Context mContext;
    private LayoutInflater mInflater;
    private ViewHolder holder;
    private LogisticsInfoListBean singleInfo;

    public DialogProcessAdapter(List<LogisticsInfoListBean> showRecords, Context mContext) {
        this.showRecords = showRecords;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // The row count is the list size, and each position maps straight to the same list index.
        return showRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return showRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow list order rather than record
        // identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A recycled row already carries its holder in the tag, so its child views need no new
            // lookups.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
                    } else {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_dialog_process, null);
                holder.topLine = convertView.findViewById(R.id.top_line);
                holder.sendInfo = convertView.findViewById(R.id.send_info);
                holder.sendTime = convertView.findViewById(R.id.send_time);
                holder.circle1 = convertView.findViewById(R.id.circle1);
                convertView.setTag(holder);
                    }
            singleInfo = (LogisticsInfoListBean) getItem(position);

            // Row 0 gets a transparent top line, so no connector shows above it, plus the
            // highlighted circle and colour; every later row gets a visible line and the default
            // circle. With three records, only the first row has no line above it and is
            // highlighted.
            if (position == 0) {
                holder.topLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                holder.circle1.setImageResource(R.drawable.circle_process);
                holder.sendTime.setTextColor(mContext.getResources().getColor(R.color.task_num_color2));
                holder.sendInfo.setTextColor(mContext.getResources().getColor(R.color.task_num_color2));
            } else {
                holder.topLine.setBackgroundColor(mContext.getResources().getColor(R.color.icon_border_color));
                holder.circle1.setImageResource(R.drawable.circle_process_default);
                holder.sendTime.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
                holder.sendInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            }

            holder.sendTime.setText(singleInfo.getTime());
            holder.sendInfo.setText(singleInfo.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView topLine;
        ImageView circle1;
        TextView sendTime;
        TextView sendInfo;
    }

}
