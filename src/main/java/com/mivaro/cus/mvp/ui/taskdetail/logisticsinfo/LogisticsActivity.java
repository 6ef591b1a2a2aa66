/*
 * Reads a serialized logistics list from the launching intent and shows it in a list with
 * LogisiticsListAdatper. A null or empty list calls T.showShort with an error message and closes
 * the screen before any adapter is created.
 */
package com.mivaro.cus.mvp.ui.taskdetail.logisticsinfo;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 物流详情
 */
public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.lv_logsitics_info)
    ListView mListView;

    private ArrayList<TaskDetail_V3.LogisticsInfo> mDataList;
    /**
     * Intent extra key under which the logistics list is read.
     */
    public static final String BUNDLE_KEY_LOGISTICS_INFO = "logisticsInfo";

    @Override
    protected void initViewsAndEvents() {
        Intent intent = getIntent();
        // The unchecked cast assumes the extra was stored as an ArrayList of LogisticsInfo.
        mDataList = (ArrayList<TaskDetail_V3.LogisticsInfo>) intent.getSerializableExtra(BUNDLE_KEY_LOGISTICS_INFO);
        // CollectionUtils.isEmpty covers both a missing extra (null) and an empty list. This is
        // what satisfies the adapter's need for a first element.
        if (CollectionUtils.isEmpty(mDataList)) {
            T.showShort(this, "物流详情有误,请检查!");
            finish();
            return;
        }

        LogisiticsListAdatper adatper = new LogisiticsListAdatper(this, mDataList);
        mListView.setAdapter(adatper);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_logistics;
    }
}
