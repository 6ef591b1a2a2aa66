/*
 * Binds each PriceListBean of the payment screen's price list to one row: the category
 * description, the quantity through the multiply string and the worth through the price string.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;

import java.util.List;

/**
 * 收款页面报价
 */
public class PayPriceQuickAdapter extends BaseQuickAdapter<PriceListBean, BaseViewHolder>{
	/**
	 * The data list may be null, as marked. The caller supplies the row layout id.
	 */
	public PayPriceQuickAdapter(int layoutResId, @Nullable List<PriceListBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PriceListBean item) {
		Context context = helper.itemView.getContext();
		String jgCateDesc = item.getJgCateDesc();
		String quantity = item.getQuantity();
		String worth = item.getWorth();
		helper.setText(R.id.tv_option,jgCateDesc)
				.setText(R.id.tv_num,context.getString(R.string.multiply,quantity))
				.setText(R.id.tv_price,context.getString(R.string.price,worth));
	}
}
