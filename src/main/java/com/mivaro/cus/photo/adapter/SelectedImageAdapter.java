/*
 * Lists the currently selected image paths in a RecyclerView, each with a thumbnail and a delete
 * button. The owning Fragment also serves as the ImageGridAdapter.Callback, so a delete is
 * reported through onImageUnselected. The adapter's own list is replaced only by updateData.
 * Tapping a thumbnail opens PhotoDisplayActivity from that fragment.
 */
package com.mivaro.cus.photo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivaro.cus.R;
import com.mivaro.cus.photo.PhotoDisplayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 显示选择的照片
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ViewHolder> {

    private List<String> mSelectedImages = new ArrayList<>();
    private LayoutInflater mInflater;
    private ImageGridAdapter.Callback mCallback;
    private Fragment mFragment;

    /**
     * The fragment must implement ImageGridAdapter.Callback, or this cast throws
     * ClassCastException. The inflater is set only if the fragment already has an activity, and
     * onCreateViewHolder relies on it.
     */
    public SelectedImageAdapter(Fragment fragment) {
        super();
        mFragment = fragment;
        mCallback = (ImageGridAdapter.Callback) mFragment;
        FragmentActivity activity = mFragment.getActivity();
        if (activity != null) {
            mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.mis_list_selected_item_image, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A missing file gets the error drawable directly; Glide's error drawable covers files
        // that exist but fail to load.
        File imageFile = new File(mSelectedImages.get(position));
        if (imageFile.exists()) {
            Glide.with(mFragment.getActivity()).load(imageFile).centerCrop().error(R.drawable.mis_default_error).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.mis_default_error);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoDisplayActivity.showActivity(mFragment, mSelectedImages.get(position), true, false, 9, mSelectedImages.size(), 101);
            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is not changed here, so it redraws unchanged until updateData supplies
                // the new selection.
                mCallback.onImageUnselected(mSelectedImages.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSelectedImages.size();
    }

    /**
     * Copies the given paths into this adapter's own list; null keeps the current list but still
     * redraws.
     */
    public void updateData(ArrayList<String> image) {
        if (image != null) {
            mSelectedImages.clear();
            mSelectedImages.addAll(image);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteImage;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            deleteImage = (ImageView) view.findViewById(R.id.iv_check_mark);
        }
    }
}
