/*
 * Fills each row of the fittings list from a FittingData item, using the item_apply_fittings
 * layout passed to the base adapter.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import android.content.Context;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.FittingData;
import com.mivaro.cus.mvp.ui.base.AbsCommonAdapter;
import com.mivaro.cus.mvp.ui.common.ViewHolder;
import com.mivaro.cus.utils.MathUtils;

import java.util.List;

public class FittingsAdapter extends AbsCommonAdapter<FittingData> {

    public FittingsAdapter(Context context, List<FittingData> list) {
        super(context, list, R.layout.item_apply_fittings);
    }

    @Override
    public void convertView(ViewHolder holder, FittingData item, int position) {
        // The four views are looked up through the holder by id each time a row is converted.
        TextView tvFittingGoodsName = (TextView) holder.getItemView(R.id.tv_fitting_goods_name);
        TextView tvFittingGoodsCode = (TextView) holder.getItemView(R.id.tv_fitting_goods_code);
        TextView tvFittingNum = (TextView) holder.getItemView(R.id.tv_fitting_num);
        TextView tvFittingPrice = (TextView) holder.getItemView(R.id.tv_fitting_price);

        tvFittingGoodsName.setText(item.getFittingName());
        tvFittingGoodsCode.setText(item.getFittingCode());
        // Quantity is shown with an x prefix, so a count of 3 reads x3.
        tvFittingNum.setText("x" + item.getFittingNum());
        // The price goes through MathUtils.totalMoney and gets the ￥ sign as a prefix before
        // display.
        tvFittingPrice.setText("￥" + MathUtils.totalMoney(item.getFittingPrice()));
    }
}
