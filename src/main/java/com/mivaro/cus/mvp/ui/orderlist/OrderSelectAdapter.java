/*
 * Shows filter options as tappable labels and tracks the chosen ones in mSelectedList, in either
 * multi-choice or single-choice mode. The shown label is the part of each item string after its
 * first comma. The whole string is what gets stored and passed to the callback. A tap changes
 * membership through isSelected, restyles the label and reports the change to MyCallback if one is
 * set. selectData presets the choice from outside, and the click logic reads isSingle anew on
 * every tap.
 */
package com.mivaro.cus.mvp.ui.orderlist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.AbsCommonAdapter;
import com.mivaro.cus.mvp.ui.common.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件
 */

public class OrderSelectAdapter extends AbsCommonAdapter<String> {
    /**
     * Holds full item strings, not the shown labels; getSelectedList returns this same list
     * object, so changes made by callers alter the selection.
     */
    private List<String> mSelectedList = new ArrayList<>();
    private boolean isSingle = false;

    public OrderSelectAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_order_select_layout);
    }

    @Override
    public void convertView(ViewHolder holder, final String data, final int position) {
        final TextView tvLabelContent = (TextView) holder.getItemView(R.id.tv_label_content);
        // With no comma, indexOf returns -1 and the whole string is shown; for example, "3,Today"
        // shows Today.
        tvLabelContent.setText(data.substring(data.indexOf(",") + 1, data.length()));
        if (mSelectedList.contains(data)) {
            tvLabelContent.setBackgroundResource(R.drawable.icon_label_bg_selected);
            tvLabelContent.setTextColor(Color.parseColor("#ff6029"));
        } else {
            tvLabelContent.setBackgroundResource(R.drawable.icon_label_bg_normal);
            tvLabelContent.setTextColor(Color.parseColor("#666666"));
        }
        tvLabelContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSelected changes the list before either branch runs: it removes an item that
                // was chosen and adds one that was not.
                if (isSelected(getItem(position))) {
                    // In single mode, tapping the chosen label puts it straight back, so the item
                    // stays chosen, keeps its style and no callback fires.
                    if (isSingle) {
                        mSelectedList.add(getItem(position));
                        return;
                    }
                    tvLabelContent.setBackgroundResource(R.drawable.icon_label_bg_normal);
                    tvLabelContent.setTextColor(Color.parseColor("#666666"));
                    if (OrderSelectAdapter.this.callback != null) {
                        callback.unSelectData(data);
                    }
                } else {
                    tvLabelContent.setBackgroundResource(R.drawable.icon_label_bg_selected);
                    tvLabelContent.setTextColor(Color.parseColor("#ff6029"));
                    if (OrderSelectAdapter.this.callback != null) {
                        callback.selectData(data);
                    }
                    // Single mode refreshes every row so the previously chosen label loses its
                    // highlight; multi mode restyles only the tapped view.
                    if (isSingle) {
                        mSelectedList.clear();
                        mSelectedList.add(getItem(position));
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 切换选中状态
     *
     * @return true:取消选中， false:选中
     */
    private boolean isSelected(final String string) {
        // Returns true when the string was chosen and has now been removed, and false when it has
        // just been added.
        if (mSelectedList.contains(string)) {
            mSelectedList.remove(string);
            return true;
        } else {
            if (isSingle) {
                mSelectedList.clear();
                mSelectedList.add(string);
            } else {
                mSelectedList.add(string);
            }
            return false;
        }
    }

    /**
     * 默认选中
     */
    public void selectData(List<String> live) {
        mSelectedList.clear();
        mSelectedList.addAll(live);
        // In single mode only the first given item is kept; for example, [a, b] becomes [a].
        if (isSingle && mSelectedList.size() > 1) {
            String sData = mSelectedList.get(0);
            mSelectedList.clear();
            mSelectedList.add(sData);
        }
        notifyDataSetChanged();
    }

    public void setIsSelectSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public List<String> getSelectedList() {
        return mSelectedList;
    }

    private MyCallback callback;

    public void setCallBack(MyCallback callback) {
        this.callback = callback;
    }

    public interface MyCallback {
        void selectData(String data);

        void unSelectData(String data);
    }
}
