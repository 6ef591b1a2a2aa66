/*
 * Shows each FaultMaintainV4 as a label using its maintenance measure text, with a background that
 * follows its selected flag. AbsCommonAdapter supplies the ViewHolder for each row and calls
 * convertView.
 */
package com.mivaro.cus.mvp.ui.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.json.FaultMaintainV4;
import com.mivaro.cus.mvp.ui.base.AbsCommonAdapter;
import com.mivaro.cus.mvp.ui.common.ViewHolder;

import java.util.List;

public class LabelCommonAdapter extends AbsCommonAdapter<FaultMaintainV4> {
    public LabelCommonAdapter(Context context, List<FaultMaintainV4> data) {
        super(context, data, R.layout.item_label_key_words_layout);
    }

    @Override
    public void convertView(ViewHolder holder, FaultMaintainV4 faultMaintainV4, int position) {
        TextView tv_label_content = holder.getItemView(R.id.tv_label_content);
        tv_label_content.setText(faultMaintainV4.getMaintenanceMeasureDec());
        // Both branches set a background, so a recycled label never keeps the previous item's
        // selected look.
        if (faultMaintainV4.isSelect()) {
            tv_label_content.setBackgroundResource(R.drawable.icon_label_bg_selected);
        } else {
            tv_label_content.setBackgroundResource(R.drawable.icon_label_bg_normal);
        }
    }
}
