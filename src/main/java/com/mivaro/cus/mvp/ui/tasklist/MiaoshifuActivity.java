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
        // add rather than replace, so every run of initViewsAndEvents stacks another
        // TaskMainFragment into fl_content.
        TaskMainFragment fragment = new TaskMainFragment();

        mFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_miaoshifu;
    }
}
