/*
 * Wraps one inflated row so onBind code can reach its child views by id; lookups are cached in a
 * SparseArray, and the setters return the holder so calls can be chained.
 */
package com.mivaro.cus.mvp.widget.FullListView;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row of a NestFullListView and finds its views by id, remembering each one found.
 */
public class NestFullViewHolder {

    private View mConvertView;
    private SparseArray<View> mViews = new SparseArray<>();

    public NestFullViewHolder(View convertView) {
        mConvertView = convertView;
    }

    /**
     * Only the first request for an id searches the row; later calls for an id that was found
     * return the cached view.
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    public NestFullViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public NestFullViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }
}
