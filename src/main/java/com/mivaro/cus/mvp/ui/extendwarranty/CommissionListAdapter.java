/*
 * Binds commission detail records to rows of item_commission_list. Each row shows the company and
 * warranty names joined by a dash, the commission time, and the amount with a sign chosen by type.
 * The activity changes the contents through setDataList, appendDataList and clearDataList and
 * calls notifyDataSetChanged itself after replacing or appending.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.CommissionDetail;

import java.util.List;

/**
 * 描述：提成明细列表Adapter
 */

public class CommissionListAdapter extends BaseAdapter {

    private List<CommissionDetail> mDataList;

    private Context mContext;

    /**
     * "1" puts + before amounts and "2" puts -. Any other value writes no amount, so a recycled
     * row keeps its earlier text.
     */
    private String type = "1";

    /**
     * Leaves mDataList null; getCount, getItem and the list mutators need setDataList to be called
     * first.
     */
    public CommissionListAdapter(Context context){
        this.mContext = context;
    }

    public CommissionListAdapter(Context context, List<CommissionDetail> dataList){
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void setDataList(List<CommissionDetail> mDataList) {
        // Stores the caller's list by reference, so appendDataList and clearDataList later change
        // that same list.
        this.mDataList = mDataList;
    }

    public void appendDataList(List<CommissionDetail> mDataList) {
        this.mDataList.addAll(mDataList);
    }

    public void clearDataList() {
        this.mDataList.clear();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
        // The row position serves as the ID, so IDs are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and caches its three text views once; recycled rows get their holder back
        // from the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commission_list, null);
            holder.tvCompanyExtendedWarrantyName = (TextView) convertView.findViewById(R.id.tv_company_extendedwarranty_name);
            holder.tvCommissionTime = (TextView) convertView.findViewById(R.id.tv_commission_time);
            holder.tvCommission = (TextView) convertView.findViewById(R.id.tv_commission);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCompanyExtendedWarrantyName.setText(mDataList.get(position).getCompanyName()+"——"+mDataList.get(position).getExtendedWarrantyName());
        holder.tvCommissionTime.setText(mDataList.get(position).getCommissionTime());
        if ("1".equals(type)){
            holder.tvCommission.setText("+"+mDataList.get(position).getCommission());
        }else if ("2".equals(type)){
            holder.tvCommission.setText("-"+mDataList.get(position).getCommission());
        }
        return convertView;
    }

    class ViewHolder {
        /**公司名字—延保名字*/
        private TextView tvCompanyExtendedWarrantyName;
        /**返佣时间*/
        private TextView tvCommissionTime;
        /**返佣金额*/
        private TextView tvCommission;
    }
}
