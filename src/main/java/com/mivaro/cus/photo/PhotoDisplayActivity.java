/*
 * Adds a "选择" check box under the parent activity's picture preview and reports the final choice
 * when the screen finishes. Both showActivity overloads build the same intent; the Fragment
 * overload makes the answer reach that fragment's onActivityResult. initViewsAndEvents reads the
 * flags after the parent's set-up. finish adds the result on every exit that goes through it,
 * unless read-only.
 */
package com.mivaro.cus.photo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mivaro.cus.R;
import com.mivaro.cus.utils.T;

/**
 * Preview of a picture of the photo picker: the zoomable preview of
 * mvp.ui.photodisplay.PhotoDisplayActivity plus a "选择" box to choose or drop the picture. On
 * leaving, it answers RESULT_OK with the path and whether the picture is chosen.
 */
public class PhotoDisplayActivity extends com.mivaro.cus.mvp.ui.photodisplay.PhotoDisplayActivity {

    /**
     * EXTRA_PHOTO_PATH and EXTRA_IS_SELECTED are used for both the request and the answer; the
     * picker fragment reads them back.
     */
    public static final String EXTRA_PHOTO_PATH = "photo_path";
    public static final String EXTRA_IS_SELECTED = "is_selected";
    private static final String EXTRA_IS_READ_ONLY = "is_read_only";
    private static final String EXTRA_MAX_COUNT = "max_count";
    private static final String EXTRA_SELECTED_COUNT = "selected_count";

    /**
     * The current state of the box, which finish returns.
     */
    private boolean mSelected;
    /**
     * When true, no box is shown and finish sets no result.
     */
    private boolean mReadOnly;

    /**
     * @param isSelected    whether the picture is chosen now
     * @param isReadOnly    true shows the picture without the choose box
     * @param maxCount      how many pictures may be chosen
     * @param selectedCount how many are chosen now, this one included if chosen
     */
    public static void showActivity(Activity activity, String path, boolean isSelected, boolean isReadOnly,
                                    int maxCount, int selectedCount, int requestCode) {
        activity.startActivityForResult(createIntent(activity, path, isSelected, isReadOnly, maxCount, selectedCount),
                requestCode);
    }

    public static void showActivity(Fragment fragment, String path, boolean isSelected, boolean isReadOnly,
                                    int maxCount, int selectedCount, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), path, isSelected, isReadOnly,
                maxCount, selectedCount), requestCode);
    }

    private static Intent createIntent(Activity activity, String path, boolean isSelected, boolean isReadOnly,
                                       int maxCount, int selectedCount) {
        Intent intent = new Intent(activity, PhotoDisplayActivity.class);
        intent.putExtra(EXTRA_PHOTO_PATH, path);
        intent.putExtra(EXTRA_IS_SELECTED, isSelected);
        intent.putExtra(EXTRA_IS_READ_ONLY, isReadOnly);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_SELECTED_COUNT, selectedCount);
        return intent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Super runs first, so the parent's layout, including iv_photo, exists before the box is
        // added to it.
        super.initViewsAndEvents();
        mSelected = getIntent().getBooleanExtra(EXTRA_IS_SELECTED, false);
        mReadOnly = getIntent().getBooleanExtra(EXTRA_IS_READ_ONLY, false);
        if (mReadOnly) {
            return;
        }
        final boolean initiallySelected = mSelected;
        final int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        // Counts the chosen pictures other than this one. For example, with a maximum of 9, a
        // count of 9 and this picture chosen, there are 8 others, so unticking and then ticking
        // again is allowed. With the same count but this picture not chosen, there are 9 others,
        // so ticking is refused.
        final int othersSelected = getIntent().getIntExtra(EXTRA_SELECTED_COUNT, 0) - (initiallySelected ? 1 : 0);

        CheckBox checkBox = new CheckBox(this);
        checkBox.setText("选择");
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        checkBox.setGravity(Gravity.CENTER_VERTICAL);
        checkBox.setChecked(mSelected);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && othersSelected >= maxCount) {
                    T.showShort(PhotoDisplayActivity.this, getString(R.string.mis_msg_amount_limit, maxCount));
                    // Unchecking fires the listener again with false, which only stores false in
                    // mSelected.
                    buttonView.setChecked(false);
                    return;
                }
                mSelected = isChecked;
            }
        });
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        checkBox.setPadding(padding, padding, padding, padding);
        // The box goes under the picture.
        ViewGroup parent = (ViewGroup) findViewById(R.id.iv_photo).getParent();
        parent.addView(checkBox, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void finish() {
        if (!mReadOnly) {
            Intent data = new Intent();
            // The path is echoed from the request, so the caller knows which picture the answer is
            // about.
            data.putExtra(EXTRA_PHOTO_PATH, getIntent().getStringExtra(EXTRA_PHOTO_PATH));
            data.putExtra(EXTRA_IS_SELECTED, mSelected);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
