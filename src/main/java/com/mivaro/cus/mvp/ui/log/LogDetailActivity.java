/*
 * Shows the full text of one log file whose path arrives as an intent extra. A missing or empty
 * path and an empty file each show their own placeholder text. Otherwise the text view is made
 * scrollable and filled with the content.
 */
package com.mivaro.cus.mvp.ui.log;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.logger.FileUtils;

import java.io.IOException;

public class LogDetailActivity extends BaseActivity{

    /**
     * Intent extra key for the full path of the log file; CrushLogListActivity fills it.
     */
    public static final String EXTRA_FILE_PATH = "file_path";

    @BindView(R.id.tv_content)
    TextView mContentTextView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_log_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        if (mNetStateReceiver != null) {
            mNetStateReceiver.hideNetStateView();
        }
        String filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        // TextUtils.isEmpty covers both an absent extra, which is null, and an empty string.
        if (TextUtils.isEmpty(filePath)) {
            mContentTextView.setText("无日志信息~_~");
        } else {
            try {
                String content = FileUtils.readFile(filePath);
                if (TextUtils.isEmpty(content)) {
                    mContentTextView.setText("没有查询日志信息~_~ ~_~ ~_~");
                } else {
                    // Scrolling movement lets the text view scroll through content longer than the
                    // screen.
                    mContentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    mContentTextView.setText(content);
                }
            } catch (IOException e) {
                // A failed read is only printed, so the text view keeps whatever text its layout
                // gives it.
                e.printStackTrace();
            }
        }
    }
}
