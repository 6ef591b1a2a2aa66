/*
 * Shows the chosen photos in a grid along with one marker entry: MARK_CAMERA alone when there are
 * no photos, or MARK_ADD after the photos while there are fewer than maxCount. setData builds this
 * list. getView draws markers as take-photo or add tiles and draws real paths as thumbnails with a
 * delete button, and a delete calls updateData to restore the marker rule. getDataList strips the
 * markers back out for callers. mImages is never left empty, and getDataList relies on this when
 * it reads the first element.
 */
package com.mivaro.cus.photo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mivaro.cus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 展示选择图片列表
 */
public class SelectedImageGridAdapter extends BaseAdapter {

    public static final String MARK_CAMERA = "mark_camera"; // 拍照标记
    public static final String MARK_ADD = "mark_add";
    public static final int DEFAULT_IMAGE_COUNT = 9;
    private static final int TYPE_NORMAL = 1;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Width of one grid column in pixels, the screen width divided by gridCount: 1080 / 4 = 270.
     * It is 0 if no WindowManager is available.
     */
    private final int mGridWidth;
    private final int mGridviewPadding;
    private List<String> mImages = new ArrayList<>();
    /**
     * Photo count at which the add tile is no longer appended.
     */
    private int maxCount;

    public SelectedImageGridAdapter(Context context, int gridCount, int gridviewPadding, int maxCount) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取屏幕宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        int screenWidth = 0;
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
        }
        // gridCount must be non-zero, or this division throws ArithmeticException.
        mGridWidth = screenWidth / gridCount;
        mGridviewPadding = gridviewPadding;
        // 设置默认数据
        setData(null);
        this.maxCount = maxCount;
    }

    public SelectedImageGridAdapter(Context context, int gridCount, int gridviewPadding) {
        this(context, gridCount, gridviewPadding, DEFAULT_IMAGE_COUNT);
    }

    /**
     * With maxCount 9, three paths give [a, b, c, MARK_ADD], and nine paths give the nine with no
     * add tile; a longer list is kept whole. The paths are copied into mImages, so later changes
     * to the caller's list do not reach the grid.
     */
    public void setData(List<String> images) {
        mImages.clear();
        if (images == null || images.size() == 0) {
            mImages.add(MARK_CAMERA);
        } else {
            if (images.size() < maxCount) {
                mImages.addAll(images);
                mImages.add(MARK_ADD);
            } else {
                mImages.addAll(images);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when only the camera marker remains. Otherwise it returns a new list of the
     * photo paths without the trailing MARK_ADD.
     */
    public ArrayList<String> getDataList() {
        if (MARK_CAMERA.equals(mImages.get(0)) && mImages.size() == 1) {
            return null;
        }
        if (MARK_ADD.equals(mImages.get(mImages.size() - 1))) {
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < mImages.size() - 1; i++) {
                strings.add(mImages.get(i));
            }
            return strings;
        } else {
            ArrayList<String> strings = new ArrayList<>();
            strings.addAll(mImages);
            return strings;
        }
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

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_list_item_image, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder != null) {
            String imagePath = mImages.get(position);
            if (MARK_CAMERA.equals(imagePath)) {
                // 拍照item
                holder.ivDelete.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.layoutTakePhoto.setVisibility(View.VISIBLE);
                // Minimum height is the column width less padding on both sides and 2 more pixels:
                // 270 - 2 × 10 - 2 = 248.
                holder.layoutTakePhoto.setMinimumHeight(mGridWidth - mGridviewPadding * 2 - 2);
                holder.layoutTakePhoto.setMinimumWidth(mGridWidth);
                // Marker tiles return before the delete listener is attached, and their delete
                // button stays hidden.
                return convertView;
            } else if (MARK_ADD.equals(imagePath)) {
                // 添加图片
                Glide.with(mContext).load(R.drawable.icon_add_photo).centerCrop().into(holder.image);
                holder.ivDelete.setVisibility(View.GONE);
                holder.image.setBackgroundColor(Color.WHITE);
                holder.image.setVisibility(View.VISIBLE);
                holder.layoutTakePhoto.setVisibility(View.GONE);
                return convertView;
            }
            // 显示图片
            File imageFile = new File(mImages.get(position));
            if (imageFile.exists()) {
                Glide.with(mContext).load(imageFile).centerCrop().error(R.drawable.mis_default_error).into(holder.image);
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.ivDelete.setImageResource(R.drawable.icon_middle_delete_mark);
                holder.image.setVisibility(View.VISIBLE);
                holder.layoutTakePhoto.setVisibility(View.GONE);
            } else {
                holder.image.setImageResource(R.drawable.mis_default_error);
                holder.image.setVisibility(View.VISIBLE);
                holder.ivDelete.setVisibility(View.GONE);
                holder.layoutTakePhoto.setVisibility(View.GONE);
            }
            // Removes by the position bound at this moment, then lets updateData rebuild the
            // marker.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImages.remove(position);
                    updateData();
                }
            });
        }

        return convertView;
    }

    private void updateData() {
        int size = mImages.size();
        // 只剩添加标记或已无图片时显示拍照
        if (size == 0 || (size == 1 && MARK_ADD.equals(mImages.get(0)))) {
            mImages.clear();
            mImages.add(MARK_CAMERA);
        } else if (size > 0 && size < maxCount) {
            if (!MARK_ADD.equals(mImages.get(mImages.size() - 1))) {
                mImages.add(MARK_ADD);
            }
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView image;
        ImageView ivDelete;
        LinearLayout layoutTakePhoto;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            ivDelete = (ImageView) view.findViewById(R.id.iv_check_mark);
            layoutTakePhoto = (LinearLayout) view.findViewById(R.id.layout_take_photo);
            view.setTag(this);
        }

    }


}
