/*
 * Draws each product attribute as one row with a title, the current value, an arrow and a divider.
 * It reads the same list object the activity edits, so after the activity changes a value,
 * notifyDataSetChanged redraws the rows from that list. Rows are recycled through a ViewHolder
 * kept in each view's tag.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam;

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
import com.mivaro.cus.mvp.data.model.task.PropFieldValuesBean;

import java.util.ArrayList;
import java.util.List;

public class ModifyAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, so the activity's writes to these beans are what the rows show.
     */
    private ArrayList<AttributeListBean> showDatas;
    private AttributeListBean attributeListBean;
    private ViewHolder holder;

    public ModifyAdapter(Context mContext, ArrayList<AttributeListBean> showDatas) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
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
        // The position doubles as the id, because rows have no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout's root layout parameters are not applied from the
            // ListView.
            convertView = mInflater.inflate(R.layout.item_content_product, null);

            holder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
            holder.itemContent = (TextView) convertView.findViewById(R.id.item_content);
            holder.itemArrow = (ImageView) convertView.findViewById(R.id.item_arrow);
            holder.itemLineModify = convertView.findViewById(R.id.view_line_modify);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        attributeListBean = (AttributeListBean) getItem(position);
        holder.itemTitle.setText(attributeListBean.getPropFieldDesc());

        // A null or empty value shows "-".
        if (!TextUtils.isEmpty(attributeListBean.getValue())) {
            // Type "1" values are codes, and the row shows the description of the option whose
            // code matches. For example, a stored code "A" shows the description of the option
            // with code "A". If no option matches, desc stays empty and the row is blank.
            if (TextUtils.equals(attributeListBean.getPropFieldType(), "1")) {
                List<PropFieldValuesBean> propFieldValues = attributeListBean.getPropFieldValues();
                String desc = "";
                String value = attributeListBean.getValue();
                for (PropFieldValuesBean propFieldValuesBean : propFieldValues) {
                    if (TextUtils.equals(value, propFieldValuesBean.getPropFieldValCode())) {
                        desc = propFieldValuesBean.getPropFieldValDesc();
                        break;
                    }

                }
                holder.itemContent.setText("" + desc);
            } else {
                // Other types show the raw value with the unit appended directly, so value "50"
                // and unit "kg" show "50kg"; a null unit appears as the text "null".
                holder.itemContent.setText(attributeListBean.getValue() + attributeListBean.getPropFieldUnit());
            }
        } else {
            holder.itemContent.setText("-");
        }
        // The arrow is shown only for type "1".
        if ("1".equals(attributeListBean.getPropFieldType()))
            holder.itemArrow.setVisibility(View.VISIBLE);
        else {
            holder.itemArrow.setVisibility(View.GONE);
        }
        // The last row hides its divider, and every other row sets it visible again because a
        // recycled view may carry a hidden one.
        if (position == getCount() - 1) {
            holder.itemLineModify.setVisibility(View.GONE);
        } else {
            holder.itemLineModify.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView itemTitle;
        private TextView itemContent;
        private ImageView itemArrow;
        private View itemLineModify;

    }
}
