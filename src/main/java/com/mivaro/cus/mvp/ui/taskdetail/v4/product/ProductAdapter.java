/*
 * Turns each AttributeListBean into a list row with a title and a value. Rows are reused through a
 * ViewHolder kept in the view's tag. When the value is non-empty and its type is "1", the value is
 * treated as a code and looked up in the bean's propFieldValues to find its description. Any other
 * type shows the raw value followed by the unit. An empty value shows "-".
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product;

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

/**
 * @ClassName: ProductAdapter
 * @Description: 属性值Adapter
 */
public class ProductAdapter extends BaseAdapter {

    private Context                   mContext;
    private LayoutInflater            mInflater;
    // 内部工具
    private ViewHolder                holder;
    /**
     * Held by reference, not copied. getCount reads it directly, so it must be non-null, and later
     * changes to the caller's list show up once the list redraws.
     */
    private ArrayList<AttributeListBean> showDatas;
    private AttributeListBean         attributeListBean;

    public ProductAdapter(Context mContext, ArrayList<AttributeListBean> showDatas) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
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
            // Inflated with a null parent, so layout_* attributes on the item layout's root are
            // not applied by the parent.
            convertView = mInflater.inflate(R.layout.item_content_product, null);

            holder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
            holder.itemContent = (TextView) convertView.findViewById(R.id.item_content);
            holder.itemArrow = (ImageView) convertView.findViewById(R.id.item_arrow);

            convertView.setTag(holder);
        } else {
            // A recycled row gets back the holder it was given when first inflated, so no second
            // findViewById lookup is needed.
            holder = (ViewHolder) convertView.getTag();
        }

        // 取出当前的bean
        attributeListBean = (AttributeListBean) getItem(position);
        // 属性值标题赋值
        holder.itemTitle.setText(attributeListBean.getPropFieldDesc());
        // 属性值赋值
        if (!TextUtils.isEmpty(attributeListBean.getValue())) {

            // 值类型：1为枚举，其他为数值
            if (TextUtils.equals(attributeListBean.getPropFieldType(), "1")) {
                // 从属性对象中拿到列表,再根据列表中每一项的Code与json字段对比，得到显示值
                List<PropFieldValuesBean> prop = attributeListBean.getPropFieldValues();
                // The match is a string comparison with TextUtils.equals, so "01" and "1" are
                // different codes.
                String PropFieldValCode = attributeListBean.getValue();

                // If no entry matches, valueDesc stays "" and the row shows blank text, not "-".
                // For example, value "2" against codes "1" and "3" gives an empty cell.
                String valueDesc = "";
                // When the type is "1" and the value is non-empty, this list is iterated without a
                // null check.
                for (PropFieldValuesBean item : prop) {
                    if (TextUtils.equals(PropFieldValCode, item.getPropFieldValCode())) {
                        valueDesc = item.getPropFieldValDesc();
                        break;
                    }
                }

                holder.itemContent.setText(valueDesc + "");
            } else {
                // String concatenation: value "50" and unit "L" give "50L". A null unit would be
                // rendered as the text "null".
                holder.itemContent.setText(attributeListBean.getValue() + attributeListBean.getPropFieldUnit());
            }

        } else {
            holder.itemContent.setText("-");
        }

        // 箭头显示逻辑,false,隐藏
        if ("1".equals(attributeListBean.getPropFieldType())) {
            // Both branches set GONE, so the arrow is hidden on every row whatever the type.
            holder.itemArrow.setVisibility(View.GONE);
        } else {
            holder.itemArrow.setVisibility(View.GONE);
        }

        return convertView;
    }

    /***
     * 内部工具类
     */
    class ViewHolder {
        private TextView  itemTitle;
        private TextView  itemContent;
        private ImageView itemArrow;
    }
}
