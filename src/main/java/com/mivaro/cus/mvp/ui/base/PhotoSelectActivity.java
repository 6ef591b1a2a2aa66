/*
 * Lets a subclass screen collect photo paths in a grid and check a minimum count. initGridView
 * attaches the adapter and must run before any tap. Tapping a marker cell requests storage read
 * permission if needed and then opens MultiImageSelector; tapping a photo opens
 * PhotoDisplayActivity. Both results return through onActivityResult, which either replaces the
 * adapter's list or adds or removes one path. photoRulesSuccess sets the rules from a server
 * response, and isNeedUploadPhoto checks the current selection against them.
 */
package com.mivaro.cus.mvp.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.photo.MultiImageSelector;
import com.mivaro.cus.photo.PhotoDisplayActivity;
import com.mivaro.cus.photo.adapter.SelectedImageGridAdapter;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public abstract class PhotoSelectActivity extends EventBaseActivity {
    /**
     * These request codes tell the permission callback, the selector result and the photo-viewer
     * result apart in the two callbacks below.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 21;
    private static final int REQUEST_CODE_IMAGE = 22;
    private static final int REQUEST_SHOW_PHOTO = 23;
    protected GridView mGridView;
    protected String longitude;
    protected String latitude;
    protected String address;
    protected boolean needUploadPhoto;
    protected int minPhotoNum;
    protected String hintMessage;
    protected String cameraHintMessage;
    protected SelectedImageGridAdapter mImageAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With a partView the grid is searched inside that view; with null it is searched in the
     * activity layout. A missing grid throws at once instead of failing later on a null adapter.
     */
    protected void initGridView(View partView) {
        if(partView != null){
            mGridView = (GridView)partView.findViewById(R.id.gridview_picture);
        }else{
            mGridView = (GridView)findViewById(R.id.gridview_picture);
        }
        if(mGridView == null){
            throw new NullPointerException("未找到图片选择GridView");
        }
        mImageAdapter = new SelectedImageGridAdapter(this, 3, mGridView.getPaddingLeft());
        mGridView.setAdapter(mImageAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getAdapter().getItem(position);
                // Marker strings identify the camera and add cells. Any other item is a path,
                // opened in the viewer together with the limit 9 and the current count.
                if ("mark_camera".equals(item) || "mark_add".equals(item)) {
                    pickImage();
                } else {
                    PhotoDisplayActivity.showActivity(mActivity, item,
                            true, false, 9, mImageAdapter.getDataList().size(), REQUEST_SHOW_PHOTO);

                }
            }
        });
    }

    private void pickImage() {
        // Below Jelly Bean the selector opens at once. Without the permission, a request is made
        // here and the selector is opened later from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                return;
            }
        }
        MultiImageSelector selector = MultiImageSelector.create();
        selector.count(9);
        selector.minSelectNumber(minPhotoNum);
        selector.cameraHintMessage(cameraHintMessage);
        // The current paths are passed in as the starting selection, and the result later replaces
        // the whole adapter list.
        selector.origin(mImageAdapter.getDataList());
        selector.start(this, REQUEST_CODE_IMAGE, hintMessage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One permission was requested, so only the first result is checked. A denial, or empty
        // results from a cancelled dialog, shows the failure message instead.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MultiImageSelector selector = MultiImageSelector.create();
            selector.count(9);
            selector.minSelectNumber(minPhotoNum);
            selector.cameraHintMessage(cameraHintMessage);
            selector.origin(mImageAdapter.getDataList());
            selector.start(this, REQUEST_CODE_IMAGE, hintMessage);
        } else if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            T.showLongFailed(this, "您需要同意访问媒体文件权限，才能拍照！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the current selection stays.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_IMAGE) {
            ArrayList<String> selectedImages = data.getStringArrayListExtra("select_result");
            mImageAdapter.setData(selectedImages);
        } else if (requestCode == REQUEST_SHOW_PHOTO){
            boolean isSelected = data.getBooleanExtra("is_selected", false);
            String path = data.getStringExtra("photo_path");
            // The list changes only when the viewer's is_selected flag disagrees with whether the
            // path is already present. For example, a present path with false is removed and an
            // absent path with true is added; matching cases do nothing.
            if(mImageAdapter.getDataList().contains(path)){
                if(!isSelected){ //需要移除当前图片
                    // The returned list is edited and passed back through setData so the grid
                    // refreshes.
                    List<String> dataList = mImageAdapter.getDataList();
                    dataList.remove(path);
                    mImageAdapter.setData(dataList);
                }
            }else{
                if(isSelected){ //需要添加当前图片
                    List<String> dataList = mImageAdapter.getDataList();
                    dataList.add(path);
                    mImageAdapter.setData(dataList);
                }
            }
        }
    }



    /**
     * 获取拍照规则类数据
     */
    protected void photoRulesSuccess(PhotoRulesResponse response){
        if(response != null && response.getData() != null){
            // Photos become required when either the code field is "1" or the text field holds 是.
            needUploadPhoto = "1".equals(response.getData().getIsNeed())
                    || "是".equals(response.getData().getIsNeedStr());
            try {
                // A missing or non-numeric minimum throws NumberFormatException here and keeps the
                // previous minPhotoNum, which is 0 if never set. In that case only the non-empty
                // check in isNeedUploadPhoto applies.
                minPhotoNum = Integer.parseInt(response.getData().getMinNumber());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            hintMessage = response.getData().getImageRequire();
            cameraHintMessage = response.getData().getInfo();
        }
    }

    /**
     * 当前是否需要上传图片
     * @return true时表示不满足要求
     */
    protected boolean isNeedUploadPhoto(){
        // With needUploadPhoto false this returns false whatever the count. With minPhotoNum 3 and
        // two photos, the first check passes and the second shows a message asking for 3 photos.
        if(!needUploadPhoto)return false;
        if(mImageAdapter == null || mImageAdapter.getDataList() == null || mImageAdapter.getDataList().size() <= 0){
            T.showLongFailed(PhotoSelectActivity.this, "请拍摄照片");
            return true;
        }
        if(mImageAdapter.getDataList().size() < minPhotoNum){
            T.showLongFailed(PhotoSelectActivity.this, "请拍摄" + minPhotoNum + "张照片");
            return true;
        }
        return false;
    }
}
