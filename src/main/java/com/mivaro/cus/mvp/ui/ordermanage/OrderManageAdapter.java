/*
 * Renders occupation records for one order tab as list rows and opens OrderDetailActivity for the
 * row that is tapped. The owner supplies the list through setDataList; getCount treats a null list
 * as empty, while getItem and getView read the list directly. Rows reuse recycled views through a
 * ViewHolder stored in the view tag.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.response.inventory.WInventoryTakeupResponse;

import java.util.List;

public class OrderManageAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<WInventoryTakeupResponse.Data> mDataList;
    private int mType;

    public OrderManageAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mType = type;
    }

    /**
     * Stores the list as given and triggers no refresh here.
     */
    public void setDataList(List<WInventoryTakeupResponse.Data> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A new row is inflated without a parent, and its holder is tagged onto it for reuse.
            convertView = mInflater.inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WInventoryTakeupResponse.Data data = mDataList.get(position);
        // A null record still gets a row, but its old click listener is removed so a recycled row
        // cannot open the previous record's detail; its texts keep whatever the recycled view last
        // showed.
        if (data == null) {
            convertView.setOnClickListener(null);
            return convertView;
        }
        if(mType == 2) {
            holder.serviceIdTextView.setText(data.getServiceOrder());
        }else{
            holder.serviceIdTextView.setText(data.getServiceOrder());
        }
        holder.materCodeTextView.setText(data.getProductCode());
        // The quantity is shown with an X prefix, so 3 appears as X3.
        holder.orderMaterNumTextView.setText("X" + data.getNum());
        holder.orderDateTextView.setText(data.getDate());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the service order as both vbeln and serviceOrder, empty
                // dates and source type, and isWdetail as the string "true".
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("vbeln", data.getServiceOrder());
                intent.putExtra("material", data.getProductCode());
                intent.putExtra("serviceOrder", data.getServiceOrder());
                intent.putExtra("startDate", "");
                intent.putExtra("endDate", "");
                intent.putExtra("sourceType", "");
                intent.putExtra("isWdetail", "true");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so a recycled row does not look them up again.
     */
    static class ViewHolder {

        @BindView(R.id.ll_content) View contentView;
        @BindView(R.id.tv_service_id) TextView serviceIdTextView;
        @BindView(R.id.tv_order_status) TextView orderStatusTextView;
        @BindView(R.id.tv_mater_code) TextView materCodeTextView;
        @BindView(R.id.tv_order_date) TextView orderDateTextView;
        @BindView(R.id.tv_order_mater_num) TextView orderMaterNumTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
