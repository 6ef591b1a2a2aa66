/*
 * Supplies list rows for Material items, each row showing the item's description, code, number and
 * price in a recycled item_other_day_material view. The list is set from outside through
 * setDataList and read directly by the BaseAdapter callbacks.
 */
package com.mivaro.cus.mvp.ui.taskotherday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.Material;

import java.util.List;

public class OtherDayMaterialListAdapter extends BaseAdapter {
	private List<Material> dataList = null;
	private LayoutInflater mInflater;

    private Context mContext;

    public OtherDayMaterialListAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list reference itself. getCount, getItem and getView all read it, so it
	 * must be set before the adapter is asked for rows.
	 */
	public void setDataList(List<Material> availableSalesOrgList) {
		this.dataList = availableSalesOrgList;
	}

	public List<Material> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id stays tied to an item only while the list
		// order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is given. Its four TextViews are looked up
		// once and kept in a ViewHolder tag, so recycled rows skip findViewById.
		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_other_day_material, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_material_name);
			holder.codeView = (TextView) convertView.findViewById(R.id.tv_material_code);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_material_num);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_material_price);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Material item = dataList.get(position);

		holder.nameView.setText(item.getMaterDesc());
		holder.codeView.setText(item.getMaterCode());
		// Number and price each fill the single placeholder of a string resource, so the
		// surrounding text comes from resources.
		holder.numberView.setText(mContext.getString(R.string.material_number, item.getMaterNumber()));
		holder.priceView.setText(mContext.getString(R.string.price, item.getMaterPrice()));
		return convertView;
	}
	
	private static class ViewHolder {
		TextView nameView;
        TextView codeView;
		TextView numberView;
        TextView priceView;
	}
}
