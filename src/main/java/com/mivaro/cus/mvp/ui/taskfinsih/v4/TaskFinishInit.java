/*
 * Base for the finished-task screen that looks up its views, sets up pull-to-refresh with
 * load-more off, and creates the header and footer fragments and the fragment manager.
 * initViewsAndEvents does this set-up and then calls the subclass hooks initTools and initViewData
 * in that order, so the presenter and refresh listener exist before the first load starts.
 * Subclasses share the order data, the isInit flag and the view fields declared here; addFragment
 * and refreshFragmentData switch between attaching the fragments and reloading their data.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.footer.FooterFragment;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.header.HeaderFragment;
import com.mivaro.cus.mvp.widget.scrollview.ObservableScrollView;

public abstract class TaskFinishInit extends BaseActivity {
    /**
     * Empty strings until the intent is read; orderId is what every detail request sends.
     */
    protected String orderId = "", myDistance = "", myIsRead = "";
    protected int nums = 0;
    /**
     * Becomes true only once addFragment has committed both transactions.
     */
    protected boolean isInit = false;
    protected LinearLayout showFragments;
    protected TextView finishNoData, tvGotoTop, tvToolbarMenu, redDot;
    protected SmartRefreshLayout smartRefresh;
    protected ObservableScrollView taskScrollView;
    protected FragmentManager manager;
    protected HeaderFragment headerFragment;
    protected FooterFragment footerFragment;
    protected TaskFinishPresenter taskFinishPresenter;

    //初始化 刷新加载框架及其它
    private void initPullToRefresh() {
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        smartRefresh.setEnableLoadmore(false);//关闭加载更多
        smartRefresh.setEnableFooterTranslationContent(false);//上推内容不动
        // This assigns a static field on the header class, so the text applies to every
        // ClassicsHeader in the process, not just this screen's.
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载中";
    }

    /**
     * The fragments are made anew for each screen and get their order from its load, so the
     * manager is not to bring back the old pair, without their order, after a recreation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected void initViewsAndEvents() {
        initPullToRefresh();
        headerFragment = new HeaderFragment();
        footerFragment = new FooterFragment();
        manager = getSupportFragmentManager();
        finishNoData = (TextView) findViewById(R.id.finish_no_data);
        tvGotoTop = (TextView) findViewById(R.id.tv_goto_top);
        taskScrollView = (ObservableScrollView) findViewById(R.id.task_scroll_view);
        showFragments = (LinearLayout) findViewById(R.id.show_fragments);
        tvToolbarMenu = (TextView) findViewById(R.id.tv_toolbar_menu);
        tvToolbarMenu.setVisibility(View.VISIBLE);
        redDot = (TextView) findViewById(R.id.tv_red_point);
        initTools();
        initViewData();
    }

    protected void addFragment() {
        try {
            // Two separate transactions add the header and then the footer to the same container,
            // so the header sits above the footer. commit throws IllegalStateException once the
            // activity state has been saved; the catch then leaves isInit false.
            manager.beginTransaction().add(R.id.show_fragments, headerFragment).commit();
            manager.beginTransaction().add(R.id.show_fragments, footerFragment).commit();
            isInit = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    protected void refreshFragmentData() {
        // Called after setEntity has given each fragment the new detail, so their initViewData
        // runs with the new data.
        headerFragment.initViewData();
        footerFragment.initViewData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task_finish_v4;
    }

    protected abstract void initViewData();

    protected abstract void initTools();
}
