/*
 * Supplies the base banner with an adapter of full-size ImageViews. Each adapter position is
 * reduced to a url index with toRealPosition, Glide loads that url into the view, and a tap
 * reports the same index. As an inner class, the adapter reads its count from the banner's
 * getPageCount.
 */
package com.mivaro.cus.mvp.widget.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivaro.cus.R;

import java.util.List;

/**
 * Banner of pictures loaded from their urls, each filling the banner.
 */
public class RecyclerViewBanner extends RecyclerViewBannerBase {

    public RecyclerViewBanner(Context context) {
        super(context);
    }

    public RecyclerViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(Context context, List<String> urls,
                                                 OnBannerItemClickListener listener) {
        // The url list passed in is the banner's own copy, kept by reference.
        return new ImageAdapter(urls, listener);
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

        private final List<String> mUrls;
        private final OnBannerItemClickListener mListener;

        ImageAdapter(List<String> urls, OnBannerItemClickListener listener) {
            mUrls = urls;
            mListener = listener;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ImageHolder(imageView);
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            // With 3 urls, adapter position 7 gives url index 1, and position 1073741823 gives 0.
            final int realPosition = toRealPosition(position);
            // The ad_bg drawable shows while the picture loads and stays if loading fails;
            // centerCrop fills the view without distorting the picture.
            Glide.with(holder.imageView.getContext())
                    .load(mUrls.get(realPosition))
                    .placeholder(R.drawable.ad_bg)
                    .error(R.drawable.ad_bg)
                    .centerCrop()
                    .into(holder.imageView);
            // Set on every bind, so a recycled view reports the index of the url it now shows.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(realPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // 0, 1, or Integer.MAX_VALUE for more than one url, which makes the pages endless.
            return getPageCount();
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            final ImageView imageView;

            ImageHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }
}
