/*
 * Renders each logistics node of a fitting's tracking history as a list row showing its message
 * and time. AbsCommonAdapter supplies the row layout and holder, and convertView styles the first
 * row differently from the rest.
 */
package com.mivaro.cus.mvp.ui.fittings.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackDetailResponse;
import com.mivaro.cus.mvp.ui.base.AbsCommonAdapter;
import com.mivaro.cus.mvp.ui.common.ViewHolder;

import java.util.List;

/**
 * 功能描述：配件详情adapter
 */

public class FittingsDetailAdapter extends AbsCommonAdapter<FittingTrackDetailResponse.ResultListBean> {

    /**
     * The activity passes its express list here and later refills that same list before calling
     * notifyDataSetChanged.
     */
    public FittingsDetailAdapter(Context context, List<FittingTrackDetailResponse.ResultListBean> dataList) {
        super(context, dataList, R.layout.item_fittings_detail);
    }

    @Override
    public void convertView(ViewHolder viewHolder, FittingTrackDetailResponse.ResultListBean item, int position) {
        View topLine = viewHolder.getItemView(R.id.view_item_top_line);
        TextView expressMessage = (TextView) viewHolder.getItemView(R.id.tv_express_message);
        TextView updateDate = (TextView) viewHolder.getItemView(R.id.tv_update_date);
        ImageView imageView = (ImageView) viewHolder.getItemView(R.id.iv_circle_layout);
        expressMessage.setText(item.getLogisticsNode());
        updateDate.setText(item.getTime());

        // Row 0 gets a transparent top line, the highlighted circle and accent text colours. Every
        // other row resets all four, because ListView reuses row views and a reused row would
        // otherwise keep row 0's styling.
        if (position == 0) {
            topLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            imageView.setImageResource(R.drawable.circle_process);
            expressMessage.setTextColor(mContext.getResources().getColor(R.color.task_num_color2));
            updateDate.setTextColor(mContext.getResources().getColor(R.color.task_num_color2));
        } else {
            topLine.setBackgroundColor(mContext.getResources().getColor(R.color.icon_border_color));
            imageView.setImageResource(R.drawable.circle_process_default);
            expressMessage.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            updateDate.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }
    }
}
