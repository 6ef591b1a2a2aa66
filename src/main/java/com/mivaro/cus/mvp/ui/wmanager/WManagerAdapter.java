/*
 * Shows warehouse material rows in a ListView, and formats the allowed and occupied counts in
 * place on the model before showing them. The type string given at construction chooses the row
 * mode. In "Jump" mode a row shows an arrow. In any other mode it shows the occupy button and the
 * material age. The occupy button opens OrderManageActivity. A tap on the row copies the material
 * description into its sub-items and posts them, with the mode, to WManagerActivity's static
 * handler.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.data.model.ManageWDetailItem;
import com.mivaro.cus.mvp.ui.ordermanage.OrderManageActivity;
import com.mivaro.cus.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class WManagerAdapter extends BaseAdapter {
    private List<ManageWDetailData> mDataList;
    private LayoutInflater mInflater;
    private String WManageActivityType;
    private Context mContext;

    public WManagerAdapter(Context context, String WMActivityType) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        WManageActivityType = WMActivityType;
        mDataList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy. Neither this method nor clearData
     * refreshes the list view, so the caller must do that.
     */
    public void setDataList(List<ManageWDetailData> dataList) {
        mDataList = dataList;
    }

    /**
     * Empties the same list object that was passed to setDataList, so the caller's list is emptied
     * too.
     */
    public void clearData() {
        mDataList.clear();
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
        // The row position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated with no parent, and the holder is stored in the tag so that
            // recycled rows skip the lookups.
            convertView = mInflater.inflate(R.layout.item_wmanager_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ManageWDetailData data = mDataList.get(position);
        if (data != null) {
            // Visibility is set in both branches on every call, so a recycled row never keeps the
            // state of its earlier item.
            if (WManageActivityType.equals("Jump")) {
                holder.occupyBtn.setVisibility(View.GONE);
                holder.arrowImageView.setVisibility(View.VISIBLE);
                holder.materialAgeView.setVisibility(View.GONE);
            } else {
                holder.occupyBtn.setVisibility(View.VISIBLE);
                holder.arrowImageView.setVisibility(View.GONE);
                holder.materialAgeView.setVisibility(View.VISIBLE);
            }

            holder.materialDescTextView.setText(data.getMaterialDesc());
            holder.materialCodeTextView.setText(data.getMaterialCode());

            // A non-numeric or null count string makes parseDouble throw. "5.0" passes the integer
            // check and gets the "" pattern. "2.5" fails it, since 2 is not 2.5, and gets "0.000".
            // The result is written back into the model, so later calls format the value that was
            // already formatted.
            double allowCount = Double.parseDouble(data.getAllowCount());
            if ((int) allowCount == allowCount) {
                data.setAllowCount(MathUtils.count(data.getAllowCount(), "", "+"));
            } else {
                data.setAllowCount(MathUtils.count(data.getAllowCount(), "0.000", "+"));
            }

            double occupyCount = Double.parseDouble(data.getOccupyCount());
            // A zero occupied count hides the occupy button even outside "Jump" mode. The
            // visibility set above on each call undoes this for recycled rows.
            if(occupyCount==0){
                holder.occupyBtn.setVisibility(View.GONE);
            }
            if ((int) occupyCount == occupyCount) {
                data.setOccupyCount(MathUtils.count(data.getOccupyCount(), "", "+"));
            } else {
                data.setOccupyCount(MathUtils.count(data.getOccupyCount(), "0.000", "+"));
            }
            holder.allowCountTextView.setText(data.getAllowCount());
            holder.occupyCountTextview.setText(data.getOccupyCount());

            holder.materialAgeTextView.setText(data.getMaterialAge() + "天");
            // Highlight "Y" shows the age in red, and any other value shows it in black.
            if (data.getHighlight().equals("Y")) {
                holder.materialAgeTextView.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.materialAgeTextView.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            // A new listener is attached on each bind, and it holds the final data of this
            // position, so recycled rows act on their current item.
            holder.occupyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderManageActivity.class);
                    intent.putExtra("cmmdtyCode", data.getMaterialCode());
                    intent.putExtra("orderManageType", 1);
                    mContext.startActivity(intent);
                }
            });
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String materialDesc = data.getMaterialDesc();

                    // The parent's description is stamped onto each sub-item before they are sent,
                    // so the receiver can show it without the parent.
                    for (int i = 0; i < data.getItem().size(); i++) {
                        ManageWDetailItem item = data.getItem().get(i);
                        item.setMaterDesc(materialDesc);
                    }

                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wDetailItem", data.getItem());
                    bundle.putString("WManageActivityType", WManageActivityType);
                    msg.setData(bundle);
                    msg.what = 1;
                    // what = 1 tells the activity's handler that the message carries the
                    // "wDetailItem" list and the mode string.
                    WManagerActivity.mHandler.sendMessage(msg);
                }
            });
        }
        return convertView;
    }

    /**
     * ButterKnife fills the fields once for each inflated row through the generated ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_material_desc)
        TextView materialDescTextView;
        @BindView(R.id.tv_material_code)
        TextView materialCodeTextView;
        @BindView(R.id.tv_allow_count)
        TextView allowCountTextView;
        @BindView(R.id.tv_occupy_count)
        TextView occupyCountTextview;
        @BindView(R.id.tv_material_age)
        TextView materialAgeTextView;
        @BindView(R.id.btn_occupy)
        Button occupyBtn;
        @BindView(R.id.iv_arrow)
        ImageView arrowImageView;
        @BindView(R.id.tr_material_age)
        View materialAgeView;

        @BindView(R.id.wmanger_detail)
        View item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
