/*
 * 订单详情适配器: turns a list of order detail items into rows of a list view, one row per item.
 * setDataList stores the items and one material name; the list then calls getCount, getItem and
 * getView against that stored list. Each row reuses an inflated view through a tag-held
 * ViewHolder, whose text fields the binding library fills. The info text joins every non-empty
 * item field behind a label, and shipment and status codes are translated through shared maps when
 * those maps exist.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.MapData;
import com.mivaro.cus.mvp.data.model.QueryOrderDetailItemList;

import java.util.List;

/**
 * 订单详情适配器
 */

public class OrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<QueryOrderDetailItemList> mDataList;
    /**
     * One name shared by every row, not read from the items.
     */
    private String mMaterName;

    public OrderDetailAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before the list view first asks for a count, since getCount reads mDataList
     * directly.
     */
    public void setDataList(List<QueryOrderDetailItemList> dataList, String materName) {
        mDataList = dataList;
        mMaterName = materName;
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
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is stored in the tag; otherwise the stored holder is reused and only the texts
        // change.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QueryOrderDetailItemList queryOrderDetailItemList = mDataList.get(position);

        // A null item skips all setText calls, leaving the texts the reused view already had.
        if (queryOrderDetailItemList != null) {
            holder.materNameTextView.setText(mMaterName);
            holder.materNumTextView.setText(queryOrderDetailItemList.getTargetQty());
            holder.materPriceTextView.setText(queryOrderDetailItemList.getCmmdtyPrice());
            // Each non-empty field adds a label, its value and a trailing space, in a fixed order;
            // for example, buzei "10" and batch "B1" with all else empty give "凭证行项目:10 批次:B1 ".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(queryOrderDetailItemList.getBuzei())) {
                sb.append("凭证行项目:" + queryOrderDetailItemList.getBuzei() + " ");
            }
            if (!TextUtils.isEmpty(queryOrderDetailItemList.getTaskHead())) {
                sb.append("交货单:" + queryOrderDetailItemList.getTaskHead() + " ");
            }
            if (!TextUtils.isEmpty(queryOrderDetailItemList.getTargetQu())) {
                sb.append("单位:" + queryOrderDetailItemList.getTargetQu() + " ");
            }
            if (!TextUtils.isEmpty(queryOrderDetailItemList.getBrandCode())) {
                sb.append("产品层次:" + queryOrderDetailItemList.getBrandCode() + " ");
            }
            if (!TextUtils.isEmpty(queryOrderDetailItemList.getBatch())) {
                sb.append("批次:" + queryOrderDetailItemList.getBatch() + " ");
            }
            if (!TextUtils.isEmpty(queryOrderDetailItemList.getShipment())) {
                // When the shipment map is loaded, the code is replaced by its mapped text;
                // otherwise the raw code is shown.
                if (MapData.shipmentMap != null) {
                    sb.append("装运条件:" + MapData.shipmentMap.get(queryOrderDetailItemList.getShipment()) + " ");
                } else {
                    sb.append("装运条件:" + queryOrderDetailItemList.getShipment() + " ");
                }
            }
            if (!TextUtils.isEmpty(queryOrderDetailItemList.getOrderStatus())) {
                if (MapData.orderStatusMap != null) {
                    String orderStatus = queryOrderDetailItemList.getOrderStatus();
                    // A status code that is missing from a loaded map is shown as the fixed text
                    // 配件操作申请 rather than the code itself.
                    if (MapData.orderStatusMap.containsKey(orderStatus)) {
                        sb.append("状态:" + MapData.orderStatusMap.get(queryOrderDetailItemList.getOrderStatus()) + " ");
                    } else {
                        sb.append("状态:配件操作申请 ");
                    }
                } else {
                    sb.append("状态:" + queryOrderDetailItemList.getOrderStatus() + " ");
                }
            }
            if (!TextUtils.isEmpty(queryOrderDetailItemList.getUpdateDa())) {
                sb.append("更新日期:" + queryOrderDetailItemList.getUpdateDa() + " ");
            }
            if (!TextUtils.isEmpty(queryOrderDetailItemList.getDescription())) {
                sb.append("备注:" + queryOrderDetailItemList.getDescription() + " ");
            }

            holder.materInfoTextView.setText(sb.toString());
        }

        return convertView;
    }


    /**
     * Holds the four text views of one row so getView need not look them up again on each reuse.
     */
    static class ViewHolder {
        @BindView(R.id.tv_mater_name)
        TextView materNameTextView;
        @BindView(R.id.tv_mater_info)
        TextView materInfoTextView;
        @BindView(R.id.tv_mater_price)
        TextView materPriceTextView;
        @BindView(R.id.tv_mater_num)
        TextView materNumTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
