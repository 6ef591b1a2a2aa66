/*
 * Maps adapter positions onto an optional header, the measure list and an optional footer.
 * getItemCount adds one position for each of header and footer that is set, getItemViewType picks
 * the type from the position, and onBindViewHolder subtracts the header to reach the data index.
 * Header and footer both go through ContainerHolder, which moves the current view into its
 * FrameLayout; data rows are plain TextViews built in code.
 */
package com.mivaro.cus.mvp.widget;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.cus.mvp.data.model.json.FaultMaintainV4;

import java.util.List;

/**
 * RecyclerView adapter for the repair measures: an optional header view, one text row per
 * measure and an optional footer view. Item clicks report the index into the data list, header
 * not counted. The list is kept by reference, so callers change it and call notifyDataSetChanged.
 */
public class HeadAndFootRecycleView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Opaque dark grey text colour for the measure rows, as ARGB.
     */
    private static final int COLOR_TEXT = 0xFF333333;

    private List<FaultMaintainV4> mDatas;
    private View mHeaderView;
    private View mFooterView;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public HeadAndFootRecycleView(List<FaultMaintainV4> datas) {
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Null removes the header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Number of header rows ahead of the data, 0 or 1; it is used both for the item count and to
     * turn an adapter position back into a list index.
     */
    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    /**
     * A null list counts as empty, so the adapter then shows only the header and footer.
     */
    private int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // The footer is always the last position. With a header, 3 measures and a footer the count
        // is 5, so position 0 is the header, 4 is the footer and 1 to 3 are measures.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // Header and footer sit in a holder of their own, so a newly set view can replace the
            // one a recycled holder still shows.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ContainerHolder(container);
        }
        TextView textView = new TextView(parent.getContext());
        // 14 dp converted to pixels for the current screen; at a density of 2 this gives 28 px on
        // each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(COLOR_TEXT);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            ((ContainerHolder) holder).show(mHeaderView);
            return;
        }
        if (viewType == TYPE_FOOTER) {
            ((ContainerHolder) holder).show(mFooterView);
            return;
        }
        // With a header, position 3 becomes list index 2. The index is fixed at bind time, so a
        // click reports the row that was bound.
        final int dataPosition = position - getHeaderCount();
        final ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.textView.setText(mDatas.get(dataPosition).getMaintenanceMeasureDec());
        // A new listener replaces the one left from the row this recycled holder showed before.
        itemHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, dataPosition);
                }
            }
        });
    }

    private static class ContainerHolder extends RecyclerView.ViewHolder {
        private final FrameLayout container;

        ContainerHolder(FrameLayout container) {
            super(container);
            this.container = container;
        }

        void show(View view) {
            // The holder already shows this exact view, so nothing is moved.
            if (container.getChildCount() == 1 && container.getChildAt(0) == view) {
                return;
            }
            container.removeAllViews();
            // A View can have only one parent and addView throws if it already has one, so the
            // view is first taken out of wherever it sits, which may be another ContainerHolder.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        ItemHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
