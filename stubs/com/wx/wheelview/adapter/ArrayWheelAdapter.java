// Stand-in for WheelView (com.wx.wheelview)'s ArrayWheelAdapter: shows each item of the wheel's
// data as one line of centred text (String.valueOf of the item). Rows are built in code.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.wx.wheelview.util.WheelUtils;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    private static final int ITEM_HEIGHT_DP = 45;

    private final Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, WheelUtils.dip2px(mContext, ITEM_HEIGHT_DP)));
        }
        textView.setText(position < 0 ? "" : String.valueOf(mList.get(position)));
        return textView;
    }
}
