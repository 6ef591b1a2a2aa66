// Stand-in for WheelView (com.wx.wheelview)'s BaseWheelAdapter: the list adapter behind a WheelView.
// It turns the data list into wheel rows: blank rows before and after the data so that the first
// and last item can reach the middle, or, for a looping wheel, the data repeated endlessly.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList;

    private int mWheelSize = 1;

    private boolean mLoop;

    /**
     * Makes the row for data index position, or a blank row when position is -1.
     */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);

    public final void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public final void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
    }

    public final void setLoop(boolean loop) {
        mLoop = loop;
        notifyDataSetChanged();
    }

    private int blankRows() {
        return mWheelSize / 2;
    }

    /**
     * The data index shown by row position, or -1 for a blank row.
     */
    public final int getDataIndex(int position) {
        if (mList == null || mList.isEmpty()) {
            return -1;
        }
        if (mLoop) {
            return position % mList.size();
        }
        int index = position - blankRows();
        return index >= 0 && index < mList.size() ? index : -1;
    }

    /**
     * The row to show first (at the top) so that data index sits in the middle of the wheel.
     */
    public final int getFirstRowFor(int index) {
        if (mLoop) {
            int size = mList.size();
            return (Integer.MAX_VALUE / 2) / size * size + index - blankRows();
        }
        return index;
    }

    @Override
    public final int getCount() {
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        return mLoop ? Integer.MAX_VALUE : mList.size() + blankRows() * 2;
    }

    @Override
    public final T getItem(int position) {
        int index = getDataIndex(position);
        return index < 0 ? null : mList.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(getDataIndex(position), convertView, parent);
    }
}
