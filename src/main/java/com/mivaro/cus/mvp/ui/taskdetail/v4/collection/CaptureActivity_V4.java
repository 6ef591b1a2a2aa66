package com.mivaro.cus.mvp.ui.taskdetail.v4.collection;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.zxing.activity.CaptureActivity;

/**
 * Scanner for the inner and outer machine numbers. It scans like the library's capture screen
 * and returns the code as "scan_result"; the starter names what is scanned in the extra "title"
 * and sets "rotation" to 1 to scan in landscape, where the long bar codes of the machine labels
 * fit the frame.
 */
public class CaptureActivity_V4 extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getIntExtra("rotation", 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }
}
