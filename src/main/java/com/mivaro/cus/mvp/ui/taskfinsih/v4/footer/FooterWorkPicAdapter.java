/*
 * Feeds the work-photo grid with up to nine photo URLs, taken in slot order from a PhotosBean.
 * Each URL is loaded with Glide into a cell one third of the screen width less a margin, and
 * tapping a cell opens PhotoDisplayActivity. The list only grows through setPhtotsList, so callers
 * clear it through getPhtotsList, refill it, and then call notifyDataSetChanged.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4.footer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.PhotosBean;
import com.mivaro.cus.mvp.ui.photodisplay.PhotoDisplayActivity;
import com.mivaro.cus.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FooterWorkPicAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Photo URLs in display order; this list object is only assigned in the constructor, so the
     * reference from getPhtotsList stays live.
     */
    private List<String> phtotsList;
    private String singleAddress;
    private ViewHolder holder;
    /**
     * Read once in the constructor and reused for every cell width.
     */
    private int screenWidth = 0;

    public FooterWorkPicAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        phtotsList = new ArrayList<>();
        screenWidth = ScreenUtils.getWidth(mContext);
    }

    /**
     * Appends and never clears: slots one to nine are checked in order and each non-empty URL is
     * added, so a bean with only photos one and three gives a two-item list with photo three at
     * position 1.
     */
    public void setPhtotsList(PhotosBean photosBean) {
        if (!TextUtils.isEmpty(photosBean.getPhotoOne())) {
            phtotsList.add(photosBean.getPhotoOne());
        }
        if (!TextUtils.isEmpty(photosBean.getPhotoTwo())) {
            phtotsList.add(photosBean.getPhotoTwo());
        }

        if (!TextUtils.isEmpty(photosBean.getPhotoThree())) {
            phtotsList.add(photosBean.getPhotoThree());
        }
        if (!TextUtils.isEmpty(photosBean.getPhotoFour())) {
            phtotsList.add(photosBean.getPhotoFour());
        }

        if (!TextUtils.isEmpty(photosBean.getPhotoFive())) {
            phtotsList.add(photosBean.getPhotoFive());
        }

        if (!TextUtils.isEmpty(photosBean.getPhotoSix())) {
            phtotsList.add(photosBean.getPhotoSix());
        }

        if (!TextUtils.isEmpty(photosBean.getPhotoSeven())) {
            phtotsList.add(photosBean.getPhotoSeven());
        }

        if (!TextUtils.isEmpty(photosBean.getPhotoEight())) {
            phtotsList.add(photosBean.getPhotoEight());
        }

        if (!TextUtils.isEmpty(photosBean.getPhotoNine())) {
            phtotsList.add(photosBean.getPhotoNine());
        }
    }

    /**
     * Returns the live list, not a copy, so clearing it empties the adapter.
     */
    public List<String> getPhtotsList() {
        return phtotsList;
    }

    @Override
    public int getCount() {
        return phtotsList.size();
    }

    @Override
    public Object getItem(int position) {
        return phtotsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_footer_work_pic, null);
            holder.workPic = convertView.findViewById(R.id.work_pic);
            ViewGroup.LayoutParams params = holder.workPic.getLayoutParams();
            // Cell width is the screen width minus 50, divided by three with integer division:
            // 1080 gives (1080 - 50) / 3 = 343. It is set only when the cell is inflated.
            params.width = (screenWidth - 50) / 3;
            holder.workPic.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind reloads the URL and resets the click listener, so a recycled cell shows and
        // opens the photo for its new position.
        singleAddress = phtotsList.get(position);
        displayPhotos(holder.workPic, singleAddress);
        return convertView;
    }

    /**
     * 显示图片
     */
    private void displayPhotos(final ImageView imageView, final String photoUrl) {
        // The placeholder shows while the image loads, and the error drawable shows if loading
        // fails.
        Glide.with(mContext)
                .load(photoUrl)
                .centerCrop()
                .placeholder(R.drawable.bg_photo_display_default)
                .error(R.drawable.bg_photo_display_failed)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's context is cast to Activity, so the adapter must be built with an
                // Activity context or a tap throws ClassCastException.
                PhotoDisplayActivity.showActivity((Activity) mContext, imageView, photoUrl, false);
            }
        });
    }

    class ViewHolder {
        private ImageView workPic;
    }

}
