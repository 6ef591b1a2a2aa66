/*
 * Lists ReasonBean entries as tappable text rows and, on a tap, returns the chosen entry as the
 * hosting activity's result.
 */
package com.mivaro.cus.mvp.ui.othertime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ReasonBean;
import com.mivaro.cus.mvp.ui.base.AbsCommonAdapter;
import com.mivaro.cus.mvp.ui.common.ViewHolder;

import java.util.List;

public class ReasonsAdapter extends AbsCommonAdapter<ReasonBean> {
    private List<ReasonBean> datas;
    public ReasonsAdapter(Context context, List<ReasonBean> mDatas) {
        super(context, mDatas, R.layout.item_list_reason);
    }

    @Override
    public void convertView(ViewHolder holder, final ReasonBean data, int position) {
        TextView reason = (TextView) holder.getItemView(R.id.tv_reasons);
        reason.setText(data.getDesc());
        // A tap sets RESULT_OK with the bean under the "reason" extra and finishes the activity,
        // so the starting screen receives it in onActivityResult. mContext must be an Activity or
        // the cast fails, and ReasonBean must be Serializable or Parcelable for putExtra to accept
        // it.
        reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherTimeActivity.class);
                intent.putExtra("reason", data);
                ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity)mContext).finish();
            }
        });
    }
}
