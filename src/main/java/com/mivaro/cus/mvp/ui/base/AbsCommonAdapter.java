/*
 * Backs an AdapterView with a mutable list and leaves the filling of each row to subclasses. Each
 * mutator edits mDatas and then calls notifyDataSetChanged so the widget redraws. getView passes
 * convertView and mLayoutId to ViewHolder.getHolder, hands the holder with the item and position
 * to the abstract convertView, and returns the holder's root view. The mutators are synchronized
 * on the adapter; the read methods are not.
 */
package com.mivaro.cus.mvp.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivaro.cus.mvp.ui.common.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbsCommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public AbsCommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        // A null list becomes an empty ArrayList so getCount returns 0 instead of throwing. A
        // non-null list is stored as given, so later outside changes to it show up in this
        // adapter.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mLayoutId = layoutId;
    }

    public synchronized void addAll(Collection<T> datas) {
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public synchronized void setDatas(Collection<T> datas) {
        // A null or empty collection leaves the current items in place instead of clearing them,
        // so this method cannot empty the adapter.
        if (datas != null && datas.size() > 0) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public synchronized void add(T presences) {
        if (presences != null) {
            mDatas.add(presences);
            notifyDataSetChanged();
        }
    }

    public synchronized void remove(int position) {
        // Checks the range 0..size-1 first and throws with its own message, before List.remove is
        // reached.
        if (position <  0 || position >= mDatas.size())
            throw new IndexOutOfBoundsException("remove index out of bounds");
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public synchronized void remove(T presenses) {
        if (presenses != null) {
            // Matching uses equals and removes only the first match. The widget is notified only
            // when something was actually removed.
            if (mDatas.remove(presenses)) {
                notifyDataSetChanged();
            }
        }
    }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever an earlier item is removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(mContext, convertView, parent, mLayoutId);
        convertView(holder, getItem(position), position);
        return holder.getView();
    }


    public abstract void convertView(ViewHolder holder, T presences, int position);
}
