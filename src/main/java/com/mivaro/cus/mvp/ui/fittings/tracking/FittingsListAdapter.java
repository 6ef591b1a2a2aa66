/*
 * Fills one item_fittings_list row per fittings record: name, service id, latest tracking message,
 * and update time. AbsCommonAdapter calls convertView for each row with a ViewHolder, from which
 * the four text views are taken.
 */
package com.mivaro.cus.mvp.ui.fittings.tracking;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackResponse;
import com.mivaro.cus.mvp.ui.base.AbsCommonAdapter;
import com.mivaro.cus.mvp.ui.common.ViewHolder;

import java.util.List;

public class FittingsListAdapter extends AbsCommonAdapter<FittingTrackResponse.ResultListBean> {


    public FittingsListAdapter(Context context, List<FittingTrackResponse.ResultListBean> list) {
        super(context, list, R.layout.item_fittings_list);
    }

    @Override
    public void convertView(ViewHolder holder, FittingTrackResponse.ResultListBean itemData,
                            int position) {
        TextView tvFitName = (TextView) holder.getItemView(R.id.tv_fit_name);
        TextView tvServiceCode = (TextView) holder.getItemView(R.id.tv_service_code);
        TextView tvTrackMessage = (TextView) holder.getItemView(R.id.tv_tracking_message);
        TextView tvUpdateDate = (TextView) holder.getItemView(R.id.tv_update_date);

        tvFitName.setText(itemData.getMaterName());
        tvServiceCode.setText(itemData.getServiceId());
        // A null or empty latest node shows the placeholder "暂无物流信息" instead of a blank line.
        tvTrackMessage.setText(TextUtils.isEmpty(itemData.getNewestNode()) ? "暂无物流信息"
            : itemData.getNewestNode());
        // The time view is set back to VISIBLE here because row views can be reused, and a view
        // hidden for a row without a time would otherwise stay hidden.
        if (TextUtils.isEmpty(itemData.getNewestTime())) {
            tvUpdateDate.setVisibility(View.GONE);
        } else {
            tvUpdateDate.setText("更新于：" + itemData.getNewestTime());
            tvUpdateDate.setVisibility(View.VISIBLE);
        }

    }
}
