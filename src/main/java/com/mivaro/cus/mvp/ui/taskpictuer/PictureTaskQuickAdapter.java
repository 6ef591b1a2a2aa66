/*
 * Renders each locally stored photo-upload record as one list row. The header shows "type
 * label:service id", followed by the save time. Up to nine compressed photo paths map one-to-one
 * onto nine image slots. A slot shows its file through Glide only when the path names an existing
 * regular file; otherwise the slot is hidden and cleared. The label comes from matching the
 * record's service type string against PhotoBizType values.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.PhotoBizType;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;

import java.io.File;
import java.util.List;

public class PictureTaskQuickAdapter extends BaseQuickAdapter<UploadPhotosDao, BaseViewHolder> {

    public PictureTaskQuickAdapter(int layoutResId, @Nullable List<UploadPhotosDao> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadPhotosDao item) {
        // When the type has no match, the label is empty, so the header starts with ":" followed
        // by the id.
        helper.setText(R.id.tv_task_name, getTypeStr(item.getServiceType()) + ":" + item.getServiceId()).setText(R
                .id.tv_task_time, item.getSaveTime() + "");
        // Each of the nine paths is handled independently, so a row can show any subset of slots,
        // for example only slots 2 and 7.
        loadLocalZipPhotos(helper, item.getPhotoZipPath1(), (ImageView) helper.getView(R.id.image_view_1));
        loadLocalZipPhotos(helper, item.getPhotoZipPath2(), (ImageView) helper.getView(R.id.image_view_2));
        loadLocalZipPhotos(helper, item.getPhotoZipPath3(), (ImageView) helper.getView(R.id.image_view_3));
        loadLocalZipPhotos(helper, item.getPhotoZipPath4(), (ImageView) helper.getView(R.id.image_view_4));
        loadLocalZipPhotos(helper, item.getPhotoZipPath5(), (ImageView) helper.getView(R.id.image_view_5));
        loadLocalZipPhotos(helper, item.getPhotoZipPath6(), (ImageView) helper.getView(R.id.image_view_6));
        loadLocalZipPhotos(helper, item.getPhotoZipPath7(), (ImageView) helper.getView(R.id.image_view_7));
        loadLocalZipPhotos(helper, item.getPhotoZipPath8(), (ImageView) helper.getView(R.id.image_view_8));
        loadLocalZipPhotos(helper, item.getPhotoZipPath9(), (ImageView) helper.getView(R.id.image_view_9));
    }

    /**
     * 加载本地压缩的图片列表
     *
     * @param helper
     * @param photoZipPath
     * @param imageView
     */
    private void loadLocalZipPhotos(BaseViewHolder helper, String photoZipPath, ImageView imageView) {
        // Rows are recycled, so hidden slots also get their bitmap cleared; otherwise a previous
        // record's photo could reappear when the slot is shown again.
        if (!TextUtils.isEmpty(photoZipPath)) {
            File photoZipFile = new File(photoZipPath);
            if (photoZipFile.exists() && photoZipFile.isFile()) {
                imageView.setVisibility(View.VISIBLE);
                // Loads from the local file with center-crop, scaled to fill the slot.
                Glide.with(helper.itemView.getContext()).load(photoZipFile).centerCrop().into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
                imageView.setImageBitmap(null);
            }
        } else {
            imageView.setVisibility(View.GONE);
            imageView.setImageBitmap(null);
        }
    }

    /**
     * Maps the service type to a display label. For example, a type equal to FITTING_APPLY's
     * getType() gives "配件申请". No match, or any enum constant outside the four cases, gives "".
     */
    private String getTypeStr(String serviceType) {
        String typeStr = "";
        PhotoBizType bizType = fromTypeName(serviceType);
        if (bizType == null) {
            return typeStr;
        }
        switch (bizType) {
            case SERVICE_CANCEL:
                typeStr = "服务取消";
                break;
            case SERVICE_OTHER:
                typeStr = "服务另约";
                break;
            case SERVICE_COLLECTION:
                typeStr = "服务完成";
                break;
            case FITTING_APPLY:
                typeStr = "配件申请";
                break;
            default:
                break;
        }

        return typeStr;
    }

    /**
     * Linear scan that returns the first constant whose getType() equals typeName. A null typeName
     * never matches and yields null.
     */
    public PhotoBizType fromTypeName(String typeName) {
        for (PhotoBizType type : PhotoBizType.values()) {
            if (type.getType().equals(typeName)) {
                return type;
            }
        }

        return null;
    }
}
