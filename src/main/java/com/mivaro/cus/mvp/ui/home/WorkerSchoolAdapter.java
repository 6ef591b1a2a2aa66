/*
 * Adapts WorkerSchoolInfo items to rows of the message-item layout, putting each item's title and
 * time into the row's two text views. The activity passes in its own list, later changes that list
 * and calls notifyDataSetChanged.
 */
package com.mivaro.cus.mvp.ui.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.response.ad.WorkerSchoolInfo;
import com.mivaro.cus.mvp.ui.base.AbsCommonAdapter;
import com.mivaro.cus.mvp.ui.common.ViewHolder;

import java.util.List;

public class WorkerSchoolAdapter extends AbsCommonAdapter<WorkerSchoolInfo> {

    public WorkerSchoolAdapter(Context context, @Nullable List<WorkerSchoolInfo> mList) {
        super(context, mList, R.layout.list_item_message);
    }

    @Override
    public void convertView(ViewHolder holder, WorkerSchoolInfo workerSchoolInfo, int position) {
        TextView contentView = holder.getItemView(R.id.tv_msg_content);
        TextView timeTextView = holder.getItemView(R.id.tv_msg_time);

        contentView.setText(workerSchoolInfo.getTitle());
        timeTextView.setText(workerSchoolInfo.getTime());
    }
}
