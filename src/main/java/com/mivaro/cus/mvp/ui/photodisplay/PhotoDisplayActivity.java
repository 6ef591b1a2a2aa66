/*
 * Full-screen photo preview that loads an image from either a remote URL or a local file,
 * depending on which intent extra showActivity filled in. A URL takes precedence over a path, and
 * with neither, only an error text is shown. A tap on the photo closes the screen unless the photo
 * is zoomed.
 */
package com.mivaro.cus.mvp.ui.photodisplay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoDisplayActivity extends BaseActivity {

    @BindView(R.id.iv_photo)
    PhotoView mImageView;

    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;

    String mPhotoPath;
    String mPhotoUrl;

    @Override
    protected void initViewsAndEvents() {

        mPhotoPath = getIntent().getStringExtra("photo_path");
        mPhotoUrl = getIntent().getStringExtra("photo_url");

        if (!TextUtils.isEmpty(mPhotoUrl)) {
            Glide.with(this).load(mPhotoUrl).into(mImageView);
        } else if (!TextUtils.isEmpty(mPhotoPath)) {
            // Only the local-file branch sets a placeholder drawable, which is shown while the
            // file loads.
            Glide.with(this)
                    .load(new File(mPhotoPath))
                    .placeholder(R.drawable.mis_default_error)
                    .into(mImageView);
        } else {
            tvErrorMsg.setText("图片加载失败-_-");
        }

        mImageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // This is an exact comparison with 1.0f: at any other zoom level a tap is ignored,
                // so the user can pan without leaving.
                if (mImageView.getScale() == 1.0f)
                    finish();
            }

            public void onOutsidePhotoTap() {

            }
        });

        setTitle("图片预览");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_photo_display;
    }

    public static void showActivity(Activity activity, ImageView imageView, String path, boolean isLocalPath) {
        Intent intent = new Intent(activity, PhotoDisplayActivity.class);
        // Exactly one extra is set, so initViewsAndEvents takes the matching branch; an empty path
        // falls through to the error text.
        if (isLocalPath)
            intent.putExtra("photo_path", path);
        else
            intent.putExtra("photo_url", path);
        activity.startActivity(intent);
    }
}
