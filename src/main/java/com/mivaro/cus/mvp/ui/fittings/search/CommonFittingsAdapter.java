/*
 * Shows fittings as rows of name and code, and tracks one selected row plus a count for it.
 * changeItemColor selects a row and redraws the list. The selected row gets a yellow name and a
 * visible count editor whose listener writes each change into selectedNumber; other rows are drawn
 * black with the editor hidden. The owning activity reads getSelectedPosition and
 * getSelectedNumber when the user confirms.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.IntegerNumEditText;
import com.mivaro.cus.mvp.data.model.response.fitting.CommonFittingData;
import com.mivaro.cus.mvp.ui.base.AbsCommonAdapter;
import com.mivaro.cus.mvp.ui.common.ViewHolder;
import com.mivaro.cus.utils.T;

import java.util.List;

public class CommonFittingsAdapter extends AbsCommonAdapter<CommonFittingData> {

    private Context mContext;
    private List<CommonFittingData> dataList;
    /**
     * -1 means no row is selected; the activities treat any negative value as nothing chosen.
     */
    private int selectedPosition = -1;
    /**
     * Not tied to a position, so choosing a different row keeps the last count.
     */
    private int selectedNumber = 1;

    public CommonFittingsAdapter(Context context, List<CommonFittingData> list) {
        super(context, list, R.layout.item_fittings_add_list);
        this.mContext = context;
        this.dataList = list;
    }

    @Override
    public void convertView(ViewHolder holder, CommonFittingData item, final int position) {
        TextView tv_goodName = (TextView) holder.getItemView(R.id.tv_fitting_goods_name);
        TextView tv_goodCode = (TextView) holder.getItemView(R.id.tv_fitting_goods_code);
        final IntegerNumEditText numEditText = (IntegerNumEditText) holder.getItemView(R.id.et_material_num);

        tv_goodName.setText(item.getCommonPartsName());
        tv_goodCode.setText(item.getCommonPartsCode());
        // Both branches set the colour and the visibility, so a row view's look depends only on
        // whether its position is the selected one.
        if (position == selectedPosition) {
            tv_goodName.setTextColor(mContext.getResources().getColor(R.color.fitting_text_color_yellow));
            numEditText.setVisibility(View.VISIBLE);
            numEditText.setNum(String.valueOf(selectedNumber));
            // A new listener is set each time the selected row is bound, replacing any earlier one
            // on that view.
            numEditText.setOnNumChangedListener(new IntegerNumEditText.NumChangedListener() {

                @Override
                public void onAddClick() {
                    // Above 99 the field is reset to 99. The (int) cast then drops any fraction,
                    // e.g. 2.9 becomes 2.
                    if (numEditText.getNumDouble() > 99) {
                        numEditText.setNum("99");
                        T.showWithoutImage(mContext, "只允许输入1到99个！");
                    }
                    selectedNumber = (int) numEditText.getNumDouble();
                }

                @Override
                public void onMinusClick() {
                    if (numEditText.getNumDouble() < 1) {
                        numEditText.setNum("1");
                        T.showWithoutImage(mContext, "只允许输入1到99个！");
                    }
                    selectedNumber = (int) numEditText.getNumDouble();
                }

                @Override
                public void onEditChange() {
                    // Typed values out of range are reset to 1 rather than clamped, so typing 150
                    // leaves a count of 1.
                    if (numEditText.getNumDouble() < 1 || numEditText.getNumDouble() > 99) {
                        numEditText.setNum("1");
                        T.showWithoutImage(mContext, "只允许输入1到99个！");
                    }
                    selectedNumber = (int) numEditText.getNumDouble();
                }
            });
        } else {
            tv_goodName.setTextColor(mContext.getResources().getColor(R.color.fitting_text_color_black));
            numEditText.setVisibility(View.GONE);
        }
    }

    public void changeItemColor(int position) {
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
