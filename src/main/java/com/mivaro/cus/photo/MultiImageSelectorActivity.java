/*
 * Reads the maximum (default 9) and the minimum from the intent. It takes the starting choice from
 * saved state or from the caller's default list, and builds a toolbar over an empty container in
 * code. The picker fragment is added to that container only on first creation. It then reports
 * every change through onSelectionChanged, which replaces mResultList and refreshes the
 * "完成(n/max)" text. Done checks the minimum before returning the list; back returns nothing.
 */
package com.mivaro.cus.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;

/**
 * Photo picker screen: the title bar with "完成(n/max)" on the right, over the picker itself
 * (MultiImageSelectorFragment). Done answers RESULT_OK with the chosen paths under EXTRA_RESULT,
 * once at least the minimum number is chosen; back answers RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements MultiImageSelectorFragment.Callback {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_MIN_SELECT_COUNT = "min_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_HINT_MESSAGE = "hint_message";
    public static final String EXTRA_CAMERA_HINT_MESSAGE = "camera_hint_message";
    public static final String EXTRA_RESULT = "select_result";

    private static final int DEFAULT_IMAGE_SIZE = 9;

    /**
     * The choice as last reported by the fragment. This is what done returns and what is kept
     * across recreation.
     */
    private ArrayList<String> mResultList = new ArrayList<>();
    private int mMaxCount;
    private int mMinCount;
    private TextView mSubmitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_IMAGE_SIZE);
        mMinCount = intent.getIntExtra(EXTRA_MIN_SELECT_COUNT, 0);
        // Saved state is checked before the intent default, so a recreated screen keeps the choice
        // made so far instead of falling back to the caller's original list.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList(EXTRA_RESULT) != null) {
            mResultList = savedInstanceState.getStringArrayList(EXTRA_RESULT);
        } else if (intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST) != null) {
            mResultList = new ArrayList<>(intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View toolbar = getLayoutInflater().inflate(R.layout.include_toolbar, root, false);
        root.addView(toolbar);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id because the fragment transaction below, and the fragment
        // manager when it restores after recreation, find the container by it.
        container.setId(R.id.fl_content);
        // Height 0 with weight 1 lets the picker fill whatever height the toolbar leaves.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        ((TextView) toolbar.findViewById(R.id.tv_toolbar_title)).setText("选择图片");
        toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mSubmitButton = (TextView) toolbar.findViewById(R.id.tv_toolbar_menu);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Shows the count right away, before the fragment reports anything. For example, two
        // default pictures with a maximum of 9 give 完成(2/9).
        updateDoneText();

        // Runs only on first creation. After recreation the fragment manager brings back the
        // existing fragment with its own saved choice, and adding another would stack a second
        // picker in the container.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(MultiImageSelectorFragment.EXTRA_SELECT_COUNT, mMaxCount);
            // The fragment starts from the same list the activity shows, so the count and the
            // ticks agree from the start.
            bundle.putStringArrayList(MultiImageSelectorFragment.EXTRA_DEFAULT_SELECTED_LIST, mResultList);
            bundle.putString(MultiImageSelectorFragment.EXTRA_HINT_MESSAGE, intent.getStringExtra(EXTRA_HINT_MESSAGE));
            bundle.putString(MultiImageSelectorFragment.EXTRA_CAMERA_HINT_MESSAGE,
                    intent.getStringExtra(EXTRA_CAMERA_HINT_MESSAGE));
            MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under EXTRA_RESULT, the same key onCreate reads back.
        outState.putStringArrayList(EXTRA_RESULT, mResultList);
    }

    private void submit() {
        // With the default minimum of 0, any count passes, including none.
        if (mResultList.size() < mMinCount) {
            T.showShort(this, "请至少选择" + mMinCount + "张图片");
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, mResultList);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateDoneText() {
        mSubmitButton.setText("完成(" + mResultList.size() + "/" + mMaxCount + ")");
    }

    @Override
    public void onSelectionChanged(ArrayList<String> resultList) {
        // Copied because the fragment keeps changing its own list. The activity's list changes
        // only when the next report arrives.
        mResultList = new ArrayList<>(resultList);
        updateDoneText();
    }
}
