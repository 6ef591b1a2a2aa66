/*
 * Supplies one row per product attribute to the materials list, with the attribute description as
 * the title and its value followed by its unit as the content.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4.footer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.AttributeListBean;

import java.util.ArrayList;

public class FooterProductAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The row currently being bound; reassigned on every getView call.
     */
    private AttributeListBean attributeListBean;
    private ViewHolder holder;
    private ArrayList<AttributeListBean> showDatas;

    public FooterProductAdapter(Context context, ArrayList<AttributeListBean> showDatas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The list is held by reference, not copied, so changes to it show after
        // notifyDataSetChanged.
        this.showDatas = showDatas;
    }

    @Override
    public int getCount() {
        return showDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return showDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // A row is inflated only when no recycled view is passed in; otherwise the holder
            // stored in its tag is reused.
            convertView = mInflater.inflate(R.layout.item_content_product, null);
            holder.itemTitle = convertView.findViewById(R.id.item_title);
            holder.itemContent = convertView.findViewById(R.id.item_content);
            holder.itemArrow = convertView.findViewById(R.id.item_arrow);
            // The arrow in this row layout is hidden once, at creation, and recycled rows keep it
            // hidden.
            holder.itemArrow.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        attributeListBean = (AttributeListBean) getItem(position);
        holder.itemTitle.setText(attributeListBean.getPropFieldDesc());
        // An empty value clears the text so that a recycled row does not keep the previous row's
        // content.
        if (!TextUtils.isEmpty(attributeListBean.getValue())) {
            holder.itemContent.setText(attributeListBean.getValue() + attributeListBean.getPropFieldUnit());
        } else {
            holder.itemContent.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        private TextView itemTitle;
        private TextView itemContent;
        private ImageView itemArrow;
    }

}
