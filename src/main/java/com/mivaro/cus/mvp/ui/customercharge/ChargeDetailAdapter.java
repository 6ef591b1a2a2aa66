/*
 * Fills each list_item_detail row from a CommonPackBean. The material name goes in tv_part_name,
 * and the check image shows ic_checked or ic_uncheck from the bean's isSelect flag. Clicks on the
 * name and on the image are registered as child clicks, so the adapter's item-child listener
 * receives them.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;

import java.util.List;

public class ChargeDetailAdapter extends BaseQuickAdapter<CommonPackBean, BaseViewHolder> {
    public ChargeDetailAdapter(@Nullable List<CommonPackBean> data) {
        super(R.layout.list_item_detail, data);
    }


    /**
     * 该方法是核心部分，其中参数helper是适配器中内置的ViewHolder,
     * 泛型中的实体类按实际情况做替换(如果为多类型的话就用MultiItemEntity)
     */
    @Override
    protected void convert(BaseViewHolder helper, CommonPackBean item) {
        helper.setText(R.id.tv_part_name, item.getMaterialName())
                .addOnClickListener(R.id.tv_part_name)
                .addOnClickListener(R.id.cb_is_checked)
                .setImageResource(R.id.cb_is_checked, R.drawable.ic_uncheck);
                ImageView imgcheck = helper.getView(R.id.cb_is_checked);
                imgcheck.setImageResource(R.drawable.ic_uncheck);
                 //判断是否选中
                if (item.isSelect()) {
                    helper.setImageResource(R.id.cb_is_checked, R.drawable.ic_checked);
                } else {
                    helper.setImageResource(R.id.cb_is_checked, R.drawable.ic_uncheck);
                }
    }
}
