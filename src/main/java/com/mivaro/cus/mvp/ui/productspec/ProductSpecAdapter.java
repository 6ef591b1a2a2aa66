/*
 * List adapter that shows each product specification as a single line holding its attribute
 * description. Data arrives through notifyDataChanged, which either replaces or appends to the
 * backing list. getData exposes that same list, so click handlers can map a position back to its
 * item.
 */
package com.mivaro.cus.mvp.ui.productspec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ProductSpecification_V3;
import com.mivaro.cus.mvp.ui.base.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecAdapter extends BaseAdapter implements IDataAdapter<List<ProductSpecification_V3>> {
	List<ProductSpecification_V3> mSpecifications = new ArrayList<>();
	private LayoutInflater mInflater;
	private Context mContext;

	public ProductSpecAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mSpecifications.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mSpecifications.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when there is none to recycle; recycled rows reuse the holder
		// stored in their tag and skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_one_line_one_row,
					parent, false);
			holder = new ViewHolder();
			holder.searchNameText = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ProductSpecification_V3 productSpecification = mSpecifications.get(position);
		holder.searchNameText.setText(productSpecification.getAttributeDesc());
		return convertView;
	}

	private static class ViewHolder {
		private TextView searchNameText;
	}

	@Override
	public void notifyDataChanged(List<ProductSpecification_V3> data, boolean isUpdate) {
		// When isUpdate is true the list is replaced (a new search); when false the data is
		// appended (a next page). For example, 20 items plus a page of 20 gives 40 rows.
		if (isUpdate){
			mSpecifications.clear();
		}
		mSpecifications.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public List<ProductSpecification_V3> getData() {
		return mSpecifications;
	}
}
