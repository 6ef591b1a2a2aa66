/*
 * A list adapter showing material rows (description and code) where at most one row is selected.
 * The selected row is highlighted and shows a quantity editor limited to 1 to 99. Selection and
 * quantity are adapter fields shared by all rows. changeItemColor moves the selection and redraws
 * the list. Callers read the result through getSelectedPosition and getSelectedNumber.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.IntegerNumEditText;
import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.ui.base.AbsCommonAdapter;
import com.mivaro.cus.mvp.ui.common.ViewHolder;
import com.mivaro.cus.utils.T;

import java.util.List;

public class FittingsAddAdapter extends AbsCommonAdapter<ManageWDetailData> {

	private Context mContext;
	private List<ManageWDetailData> dataList;
	/**
	 * -1 means no row is selected; positions start at 0, so no row is highlighted at first.
	 */
	private int selectedPosition = -1;
	/**
	 * One quantity is shared by whichever row is selected and is not reset when the selection
	 * moves, so a newly selected row shows the last quantity.
	 */
	private int selectedNumber = 1;

	public FittingsAddAdapter(Context context, List<ManageWDetailData> dataCollection) {
		super(context, dataCollection, R.layout.item_fittings_add_list);
		mContext = context;
		dataList = dataCollection;
	}

	@Override
	public void convertView(ViewHolder viewHolder, final ManageWDetailData dataBean, final int position) {
		final RelativeLayout layoutFitting = (RelativeLayout) viewHolder.getItemView(R.id.layout_fitting);
		final TextView tvGoodsName = (TextView) viewHolder.getItemView(R.id.tv_fitting_goods_name);
		final TextView tvGoodsCode = (TextView) viewHolder.getItemView(R.id.tv_fitting_goods_code);
		final IntegerNumEditText numEditText = (IntegerNumEditText) viewHolder.getItemView(R.id.et_material_num);

		tvGoodsName.setText(dataBean.getMaterialDesc());
		tvGoodsCode.setText(dataBean.getMaterialCode());
		if(position == selectedPosition){
			tvGoodsName.setTextColor(mContext.getResources().getColor(R.color.fitting_text_color_yellow));
			numEditText.setVisibility(View.VISIBLE);
			numEditText.setNum(String.valueOf(selectedNumber));
			numEditText.setOnNumChangedListener(new IntegerNumEditText.NumChangedListener() {
				@Override
				public void onAddClick() {
					// Values above 99 are clamped to 99 with a toast, then read back; for example
					// 100 becomes 99 and selectedNumber is set to 99.
					if(numEditText.getNumDouble() > 99) {
						numEditText.setNum("99");
						T.showWithoutImage(mContext, "只允许输入1到99个！");
					}
					selectedNumber = (int)numEditText.getNumDouble();
				}

				@Override
				public void onMinusClick() {
					// Values below 1 are clamped to 1, so the minus button can never drive the
					// quantity to 0.
					if(numEditText.getNumDouble() < 1) {
						numEditText.setNum("1");
						T.showWithoutImage(mContext, "只允许输入1到99个！");
					}
					selectedNumber = (int)numEditText.getNumDouble();
				}

				@Override
				public void onEditChange() {
					// A typed value out of range resets to 1, not to the nearest bound; typing 150
					// gives 1, not 99.
					if(numEditText.getNumDouble() < 1 || numEditText.getNumDouble() > 99) {
						numEditText.setNum("1");
						T.showWithoutImage(mContext, "只允许输入1到99个！");
					}
					// The (int) cast drops any fraction, so 2.7 would be stored as 2.
					selectedNumber = (int)numEditText.getNumDouble();
				}
			});
		}else{
			tvGoodsName.setTextColor(mContext.getResources().getColor(R.color.fitting_text_color_black));
			numEditText.setVisibility(View.GONE);
		}
	}

	/**
	 * Despite its name, this sets the selection; notifyDataSetChanged redraws every row, clearing
	 * the old highlight. Passing -1 clears the selection.
	 */
	public void changeItemColor(int position){
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public int getSelectedNumber() {
		return selectedNumber;
	}
}
