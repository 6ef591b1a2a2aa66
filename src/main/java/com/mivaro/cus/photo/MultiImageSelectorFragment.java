/*
 * Keeps the choice in mResultList, restored from saved state or from the arguments. Every change
 * to it goes through refreshSelection, which refreshes the grid and the strip and then tells the
 * host. Device pictures are queried on a background thread and merged on the main thread. A camera
 * photo is put at the front of the grid and chosen if there is room. Answers from the preview come
 * back with REQUEST_SHOW_PHOTO and are applied through onImageSelected and onImageUnselected, so
 * the same duplicate and maximum checks hold for ticks and previews alike.
 */
package com.mivaro.cus.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.cus.photo.adapter.ImageGridAdapter;
import com.mivaro.cus.photo.adapter.SelectedImageAdapter;
import com.mivaro.cus.utils.T;
import com.mivaro.logger.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker itself: the requirements on top, the pictures of the device in a grid (tick to
 * choose, tap to preview), the chosen ones in a strip below (tap to preview, cross to drop), and
 * a button that takes a new photo, which is chosen at once. Every change of the choice is told to
 * the host activity through Callback.
 */
public class MultiImageSelectorFragment extends Fragment implements ImageGridAdapter.Callback {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_HINT_MESSAGE = "hint_message";
    public static final String EXTRA_CAMERA_HINT_MESSAGE = "camera_hint_message";

    /**
     * Saved-state keys for the pending camera file and the choice, which onCreate reads back.
     */
    private static final String KEY_TEMP_FILE = "key_temp_file";
    private static final String KEY_RESULT = "key_result";
    private static final String FILE_PROVIDER_AUTHORITIES = "com.mivaro.cus.fileprovider";
    /**
     * Request codes are told apart in onActivityResult and onRequestPermissionsResult, so each
     * must stay distinct.
     */
    private static final int REQUEST_CAMERA = 100;
    /**
     * SelectedImageAdapter opens the preview with this request code.
     */
    private static final int REQUEST_SHOW_PHOTO = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 110;
    private static final int COLOR_HINT = 0xFF666666;
    private static final int COLOR_BUTTON = 0xFFFF8A00;

    /**
     * Implemented by the host activity. onAttach takes it only when the context implements it;
     * otherwise changes are shown but not reported.
     */
    public interface Callback {
        void onSelectionChanged(ArrayList<String> resultList);
    }

    /**
     * Chosen paths in the order chosen; the strip and the host's result use this order.
     * onImageSelected skips a path that is already in the list.
     */
    private ArrayList<String> mResultList = new ArrayList<>();
    /**
     * All known device pictures, newest first. Camera photos are inserted at index 0.
     */
    private final List<String> mImages = new ArrayList<>();
    private ImageGridAdapter mImageAdapter;
    private SelectedImageAdapter mSelectedAdapter;
    private Callback mCallback;
    private int mMaxCount;
    private String mHintMessage;
    private String mCameraHintMessage;
    /**
     * The file the camera app is writing into while a capture is pending. Its path is saved across
     * recreation so onActivityResult can still find it.
     */
    private File mTmpFile;
    /**
     * Main-thread handler that carries the loader's results back; onDestroy clears its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            mCallback = (Callback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments become an empty bundle, which gives a maximum of 9, no hints and no
        // default choice.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mMaxCount = args.getInt(EXTRA_SELECT_COUNT, 9);
        mHintMessage = args.getString(EXTRA_HINT_MESSAGE);
        mCameraHintMessage = args.getString(EXTRA_CAMERA_HINT_MESSAGE);
        // Saved state is checked before the arguments, so recreation keeps the current choice and
        // not the initial one.
        if (savedInstanceState != null) {
            String tmpPath = savedInstanceState.getString(KEY_TEMP_FILE);
            mTmpFile = tmpPath == null ? null : new File(tmpPath);
            if (savedInstanceState.getStringArrayList(KEY_RESULT) != null) {
                mResultList = savedInstanceState.getStringArrayList(KEY_RESULT);
            }
        } else if (args.getStringArrayList(EXTRA_DEFAULT_SELECTED_LIST) != null) {
            mResultList = new ArrayList<>(args.getStringArrayList(EXTRA_DEFAULT_SELECTED_LIST));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView hintView = new TextView(context);
        hintView.setTextColor(COLOR_HINT);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setPadding(dp2px(12), dp2px(8), dp2px(12), dp2px(8));
        hintView.setText(mHintMessage);
        // The hint row is hidden when the hint is null or empty.
        hintView.setVisibility(TextUtils.isEmpty(mHintMessage) ? View.GONE : View.VISIBLE);
        root.addView(hintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setVerticalSpacing(dp2px(2));
        gridView.setHorizontalSpacing(dp2px(2));
        // The adapter gets the maximum and this fragment as its callback, so ticks in the grid
        // come back to onImageSelected and onImageUnselected.
        mImageAdapter = new ImageGridAdapter(context, mMaxCount, this);
        gridView.setAdapter(mImageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImageAdapter.getItem(position);
                // Opens the preview with whether the path is chosen and the current count; the
                // answer returns to onActivityResult under REQUEST_SHOW_PHOTO.
                PhotoDisplayActivity.showActivity(MultiImageSelectorFragment.this, path,
                        mResultList.contains(path), false, mMaxCount, mResultList.size(), REQUEST_SHOW_PHOTO);
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        RecyclerView selectedView = new RecyclerView(context);
        selectedView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The strip adapter gets the fragment so the previews it opens also answer into this
        // onActivityResult.
        mSelectedAdapter = new SelectedImageAdapter(this);
        selectedView.setAdapter(mSelectedAdapter);
        root.addView(selectedView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cameraButton = new TextView(context);
        cameraButton.setText("拍照");
        cameraButton.setGravity(Gravity.CENTER);
        cameraButton.setTextColor(Color.WHITE);
        cameraButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cameraButton.setBackgroundColor(COLOR_BUTTON);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        root.addView(cameraButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));

        // Runs before loading finishes, so the strip and the host show the restored choice at
        // once. The grid is filled again when the loader posts back.
        refreshSelection();
        loadImages(context.getApplicationContext());
        return root;
    }

    /**
     * Reads the paths of the device's pictures, newest first, off the main thread.
     */
    private void loadImages(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> images = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Only rows with a size above 0, most recently added first. The single DATA
                    // column gives the file path read by getString(0).
                    cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA},
                            MediaStore.Images.Media.SIZE + ">?", new String[]{"0"},
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows with an empty path, or whose file no longer exists, are skipped.
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            images.add(path);
                        }
                    }
                } catch (RuntimeException e) {
                    // No access to the pictures: the grid stays empty, the camera still works.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Posted to the main thread, where mImages and the adapters are otherwise used.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been removed while the query ran; in that case
                        // nothing is touched.
                        if (!isAdded()) {
                            return;
                        }
                        // Photos taken meanwhile stay on top.
                        for (String image : images) {
                            // The contains check keeps a camera photo that is already at the top
                            // from being added a second time.
                            if (!mImages.contains(image)) {
                                mImages.add(image);
                            }
                        }
                        refreshSelection();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onImageSelected(String item) {
        // A path that is already chosen is ignored, so ticking twice changes nothing.
        if (mResultList.contains(item)) {
            return;
        }
        // For example, with a maximum of 9 and 9 already chosen, a 10th tick only shows the limit
        // message.
        if (mResultList.size() >= mMaxCount) {
            T.showShort(getActivity(), "最多只能选择" + mMaxCount + "张图片");
            return;
        }
        mResultList.add(item);
        refreshSelection();
    }

    @Override
    public void onImageUnselected(String item) {
        // remove returns false for a path that is not chosen, and then no refresh is made.
        if (mResultList.remove(item)) {
            refreshSelection();
        }
    }

    /**
     * Shows the current choice in the grid and the strip and tells the host.
     */
    private void refreshSelection() {
        // The grid gets a new list built from mImages rather than mImages itself.
        mImageAdapter.setData(new ArrayList<>(mImages));
        mImageAdapter.setDefaultSelected(mResultList);
        mSelectedAdapter.updateData(mResultList);
        if (mCallback != null) {
            // The host receives this list itself; the activity copies it on receipt.
            mCallback.onSelectionChanged(mResultList);
        }
    }

    private void takePhoto() {
        // Without camera permission, it is requested first. The answer arrives in
        // onRequestPermissionsResult, which opens the camera when permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults, as for an interrupted request, is treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            T.showLongFailed(getActivity(), "您需要同意使用相机权限，才能拍照！");
        }
    }

    private void openCamera() {
        // Checked before the camera opens, so no photo is taken that could not be chosen.
        if (mResultList.size() >= mMaxCount) {
            T.showShort(getActivity(), "最多只能选择" + mMaxCount + "张图片");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app to handle the capture intent, only a message is shown.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            T.showShort(getActivity(), "没有可用的相机");
            return;
        }
        try {
            // The temp file exists before launch, so the camera has a target and onActivityResult
            // knows where to look.
            mTmpFile = FileUtils.createTmpFile(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
            T.showShort(getActivity(), "无法创建照片文件");
            return;
        }
        // The camera app gets a content URI from the app's FileProvider from API 20 on.
        Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
                ? FileProvider.getUriForFile(getActivity(), FILE_PROVIDER_AUTHORITIES, mTmpFile)
                : Uri.fromFile(mTmpFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to, and read, the content URI it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!TextUtils.isEmpty(mCameraHintMessage)) {
            // The camera hint is shown as a long toast just before the camera opens.
            T.showLongWithoutImage(getActivity(), mCameraHintMessage);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // The photo counts only with RESULT_OK and a non-empty file. Otherwise the else branch
            // deletes the unused temp file.
            if (resultCode == Activity.RESULT_OK && mTmpFile != null && mTmpFile.length() > 0) {
                String path = mTmpFile.getAbsolutePath();
                // Lets the gallery know the new photo.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTmpFile)));
                // Put at index 0 to keep the grid newest first.
                mImages.add(0, path);
                // Cleared so that a later cancel does not delete a photo that is being kept.
                mTmpFile = null;
                // Normally there is room, because openCamera checked. If the limit has been
                // reached, the photo only joins the grid, unchosen.
                if (mResultList.size() < mMaxCount) {
                    mResultList.add(path);
                }
                refreshSelection();
            } else if (mTmpFile != null) {
                mTmpFile.delete();
                mTmpFile = null;
            }
        } else if (requestCode == REQUEST_SHOW_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra(PhotoDisplayActivity.EXTRA_PHOTO_PATH);
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (data.getBooleanExtra(PhotoDisplayActivity.EXTRA_IS_SELECTED, false)) {
                onImageSelected(path);
            } else {
                onImageUnselected(path);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The temp file is saved only while a capture is pending; onCreate turns the path back
        // into mTmpFile.
        if (mTmpFile != null) {
            outState.putString(KEY_TEMP_FILE, mTmpFile.getAbsolutePath());
        }
        outState.putStringArrayList(KEY_RESULT, mResultList);
    }

    @Override
    public void onDestroy() {
        // Drops a loader result that is still queued, so it does not run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private int dp2px(float dp) {
        // Converts dp to pixels at the screen density, and the cast truncates. For example, 12 dp
        // at density 2 gives 24 px, and 2 dp at density 1.5 gives 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
