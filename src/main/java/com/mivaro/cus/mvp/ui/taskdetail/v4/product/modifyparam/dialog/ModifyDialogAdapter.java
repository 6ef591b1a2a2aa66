/*
 * Feeds the selectable attribute values to the modify dialog's ListView. It asks the attribute
 * item for its value list on every call instead of storing the list, so selection flags the dialog
 * changes show up after notifyDataSetChanged. Each row shows a value's description, drawn in a
 * highlight colour when its select flag is set and in the dark text colour otherwise.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.AttributeListBean;
import com.mivaro.cus.mvp.data.model.task.PropFieldValuesBean;

public class ModifyDialogAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ViewHolder holder;
    private PropFieldValuesBean propFieldValuesBean;
    private AttributeListBean taskDetailAttributeItem;

    public ModifyDialogAdapter(Context context, AttributeListBean taskDetailAttributeItem) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.taskDetailAttributeItem = taskDetailAttributeItem;
    }

    @Override
    public int getCount() {
        return taskDetailAttributeItem.getPropFieldValues().size();
    }

    @Override
    public Object getItem(int i) {
        return taskDetailAttributeItem.getPropFieldValues().get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Recycled rows reuse the TextView stored in their tag, and only new rows are inflated.
        // The colour is therefore set in both branches below; otherwise a recycled row that was
        // highlighted would keep its colour.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_modify_dialog, null);
            holder.dialogSelectItem = (TextView) convertView.findViewById(R.id.dialog_select_item);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        propFieldValuesBean = (PropFieldValuesBean) getItem(position);
        if (propFieldValuesBean.isSelect()){
            holder.dialogSelectItem.setTextColor(mContext.getResources().getColor(R.color.account_list_selected_delete_bg));
        }else{
            holder.dialogSelectItem.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }
        holder.dialogSelectItem.setText(propFieldValuesBean.getPropFieldValDesc());
        return convertView;
    }

    class ViewHolder {
        private TextView dialogSelectItem;
    }
}
