/*
 * Shows a grid of image file paths with a selection mark per cell and tracks which paths are
 * selected. Tapping a cell's check area does not change the selection itself: it checks the
 * maximum count and then asks the Callback to select or unselect. The selection list changes only
 * through updateStatus, setDefaultSelected or setData. Each of these asks for a redraw, and
 * bindData reads mSelectedImages to draw the mark and the mask.
 */
package com.mivaro.cus.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mivaro.cus.R;
import com.mivaro.cus.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private static final int TYPE_NORMAL = 1;

    /**
     * Paths shown in the grid, in display order; getImageByPath matches against these.
     */
    private List<String> mImages = new ArrayList<>();

    /**
     * The click handler and bindData test entries with contains, so they must be the exact strings
     * held in mImages.
     */
    private List<String> mSelectedImages = new ArrayList<>();

    private boolean showSelectIndicator = true;

    private LayoutInflater mInflater;

    private Callback mCallback;

    private Context mContext;

    private int mMaxCount = 9;

    public interface Callback {
        void onImageSelected(String item);

        void onImageUnselected(String item);
    }

    public ImageGridAdapter(Context context, int maxCount, Callback callback) {
        mContext = context;
        mCallback = callback;

        // A zero or negative maxCount keeps the default of 9.
        if (maxCount > 0) {
            mMaxCount = maxCount;
        }

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ImageGridAdapter(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void showSelectIndicator(boolean b) {
        showSelectIndicator = b;
    }

    /**
     * Toggles one path by exact string equality: with [a] selected, updateStatus(a) leaves [] and
     * updateStatus(b) then gives [b].
     */
    public void updateStatus(String item) {
        if (mSelectedImages.contains(item)) {
            mSelectedImages.remove(item);
        } else {
            mSelectedImages.add(item);
        }

        notifyDataSetChanged();
    }

    /**
     * Each path is looked up case-insensitively, and the grid's own string is added in its place.
     * Paths not in the grid are skipped, so setData must run first. A redraw is requested only
     * when the selection ends up non-empty.
     */
    public void setDefaultSelected(ArrayList<String> newSelect) {
        for (String i : newSelect) {
            String tmp = getImageByPath(i);
            if (tmp != null) {
                mSelectedImages.add(tmp);
            }
        }

        if (mSelectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the stored string rather than the argument, so later equals-based contains checks
     * succeed: given "/A.jpg" with "/a.jpg" stored, "/a.jpg" is returned. Returns null on no match
     * or an empty grid.
     */
    private String getImageByPath(String path) {
        if (mImages != null && mImages.size() > 0) {
            for (String i : mImages) {
                if (i.equalsIgnoreCase(path)) {
                    return i;
                }
            }
        }
        return null;
    }

    public void setData(List<String> images) {
        // The selection is cleared first, because old selected paths may not be in the new list;
        // null or empty input empties the grid.
        mSelectedImages.clear();
        if (images != null && images.size() > 0) {
            mImages = images;
        } else {
            mImages.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public String getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position reports TYPE_NORMAL, so all cells share one recycled layout.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The ViewHolder constructor stores itself as the new view's tag, and recycled views read
        // it back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mis_list_item_image, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder != null) {
            holder.bindData(getItem(position));
            // The listener is replaced on every bind because a recycled view may now show a
            // different position.
            holder.layoutCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedImages.contains(getItem(position))) {
                        mCallback.onImageUnselected(getItem(position));
                    } else {
                        // At the limit a new selection is refused, and T.showShort is called with
                        // the limit message formatted with mMaxCount; the unselect branch has no
                        // such check.
                        if (mSelectedImages.size() >= mMaxCount) {
                            T.showShort(mContext, mContext.getResources().getString(R.string.mis_msg_amount_limit, mMaxCount));
                        } else {
                            mCallback.onImageSelected(getItem(position));
                        }
                    }
                }
            });
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView image;
        LinearLayout layoutCheck;
        ImageView indicator;
        View mask;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            layoutCheck = (LinearLayout) view.findViewById(R.id.layout_check);
            indicator = (ImageView) view.findViewById(R.id.iv_check_mark);
            mask = view.findViewById(R.id.mask);
            view.setTag(this);
        }

        void bindData(final String data) {
            if (data == null) {
                return;
            }
            // 处理单选和多选状态
            if (showSelectIndicator) {
                indicator.setVisibility(View.VISIBLE);
                if (mSelectedImages.contains(data)) {
                    // 设置选中状态
                    indicator.setImageResource(R.drawable.icon_photo_mark_selected);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    // 未选择
                    indicator.setImageResource(R.drawable.icon_photo_mark_normal);
                    mask.setVisibility(View.GONE);
                }
            } else {
                indicator.setVisibility(View.GONE);
            }
            // 显示图片
            File imageFile = new File(data);
            // A path whose file no longer exists gets the error drawable instead of a load.
            if (imageFile.exists()) {
                Glide.with(mContext).load(imageFile).centerCrop().into(image);
            } else {
                image.setImageResource(R.drawable.mis_default_error);
            }
        }
    }

}
