package com.mivaro.cus.photo;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Builder that opens the photo picker (MultiImageSelectorActivity). The picker answers the given
 * request code with the chosen paths under MultiImageSelectorActivity.EXTRA_RESULT.
 */
public class MultiImageSelector {

    private int mMaxCount = 9;
    private int mMinSelectNumber;
    private String mCameraHintMessage;
    private ArrayList<String> mOriginData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /**
     * At most this many pictures can be chosen.
     */
    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    /**
     * Done is refused while fewer than this many are chosen.
     */
    public MultiImageSelector minSelectNumber(int minSelectNumber) {
        mMinSelectNumber = minSelectNumber;
        return this;
    }

    /**
     * Shown when the camera is opened, telling what to photograph.
     */
    public MultiImageSelector cameraHintMessage(String cameraHintMessage) {
        mCameraHintMessage = cameraHintMessage;
        return this;
    }

    /**
     * The pictures chosen so far; null for none.
     */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return this;
    }

    /**
     * Opens the picker; hintMessage (the picture requirements) shows above the pictures.
     */
    public void start(Activity activity, int requestCode, String hintMessage) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, mMaxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MIN_SELECT_COUNT, mMinSelectNumber);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_CAMERA_HINT_MESSAGE, mCameraHintMessage);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_HINT_MESSAGE, hintMessage);
        if (mOriginData != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mOriginData);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
