/*
 * Screen that hosts a TaskMainFragment in fl_content of the activity_miaoshifu layout;
 * FragmentTaskMain opens it when tv_miao_shifu is tapped. initViewsAndEvents adds the fragment in
 * one committed transaction.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.support.v4.app.FragmentManager;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

/**
 * 妙师傅界面
 *
 */
public class MiaoshifuActivity extends BaseActivity {

    private FragmentManager mFragmentManager;

    @Override
    protected void initViewsAndEvents() {
        mFragmentManager = getSupportFragmentManager();
        // add only when fl_content holds no TaskMainFragment restored by the
        // fragment manager.
        if (mFragmentManager.findFragmentById(R.id.fl_content) == null) {
            TaskMainFragment fragment = new TaskMainFragment();

            mFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_miaoshifu;
    }
}
