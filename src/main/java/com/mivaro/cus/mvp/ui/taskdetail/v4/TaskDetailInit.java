/*
 * Abstract base screen for the task detail page. It binds the shared layout's views, wires the
 * three tab buttons and pull-to-refresh, then hands data loading, tool setup and refreshing to a
 * subclass through three abstract hooks. The view fields stay null until initViewsAndEvents runs,
 * so showArrow, changeNav, showFuns and showViewPager must only be called after it. The show
 * helpers switch groups of views between VISIBLE and GONE from a state code, which lets a subclass
 * drive the bottom action bar and the title from the current task state.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.EventBaseActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.Info.InfoFragment;
import com.mivaro.cus.mvp.ui.taskdetail.v4.product.ProductFragment;
import com.mivaro.cus.mvp.ui.taskdetail.v4.work.WorkFragment;
import com.mivaro.cus.mvp.util.broadcast.BroadcastPresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskDetailInit extends EventBaseActivity implements View.OnClickListener, TaskDetailBridge.CallRefresh {

    /**
     * Fields are protected so subclasses share them; every view field below is null until
     * initViewsAndEvents has run.
     */
    protected TaskDetailPresenter taskDetailPresenter;
    protected JsonAsSwitchCheck asSwitchCheck;
    protected int nums = 0;
    protected TextView noData;
    protected TextView tvToolbarMenu;
    protected TextView tvToolbarExtended;
    protected TextView baseServiceGetInfo;
    protected TextView baseServiceAddBudget;
    protected TextView baseServiceFinished;
    protected TextView redDot;
    protected LinearLayout baseStartWork;
    protected SmartRefreshLayout smartRefresh;
    protected ViewPager viewPager;
    protected RadioGroup radioGroup;
    protected RadioButton baseInfo;
    protected RadioButton workInfo;
    protected RadioButton productInfo;
    protected ImageView baseInfoArrow;
    protected ImageView workInfoArrow;
    protected BroadcastPresenter broadcastPresenter;
    protected BroadcastReceiver closeTaskDetail;
    protected ProductFragment productFragment;
    protected InfoFragment infoFragment;
    protected WorkFragment workFragment;
    protected ImageView productInfoArrow;
    protected ImageView nav;
    /**
     * Created empty in initViewsAndEvents before the hooks run, so subclasses can add their
     * fragments in initViewData.
     */
    protected List<Fragment> fragmentList;
    protected RelativeLayout baseNavOtherRl;
    protected RelativeLayout baseNavCancelRl;
    protected RelativeLayout baseNavApply;
    protected RelativeLayout baseNavApplyTrack;
    protected RelativeLayout navWorkingSign;
    protected RelativeLayout navWorkingFunction;
    protected RelativeLayout navCallFunction;
    protected LinearLayout navFun;
    /**
     * showFuns reads its own TaskDetail_V4 parameter, not this field, so a subclass must pass the
     * detail it wants evaluated.
     */
    protected TaskDetail_V4 taskDetailV4;
    /**
     * These three strings start as empty strings rather than null, so they can be compared or
     * displayed before a subclass assigns them.
     */
    protected String orderId = "";
    protected String myDistance = "";
    protected String myIsRead = "";
    protected boolean initTimes = false;
    protected boolean isBudgetReturn = false;

    /**
     * A refresh request from another component lands here and runs the subclass's refresh.
     */
    @Override
    public void exeCallRefresh() {
        refresh();
    }

    /**
     * Each findViewById result is cast to its widget type, so an id missing from
     * activity_task_detail_v4 fails at the first use, such as the setVisibility call on
     * tvToolbarMenu.
     */
    @Override
    protected void initViewsAndEvents() {
        noData = (TextView) findViewById(R.id.detail_no_data);
        viewPager = (ViewPager) findViewById(R.id.show_details);
        radioGroup = (RadioGroup) findViewById(R.id.rg_task_detail);
        baseInfo = (RadioButton) findViewById(R.id.base_info);
        workInfo = (RadioButton) findViewById(R.id.work_info);
        productInfo = (RadioButton) findViewById(R.id.product_info);
        baseInfoArrow = (ImageView) findViewById(R.id.base_info_arrow);
        workInfoArrow = (ImageView) findViewById(R.id.work_info_arrow);
        productInfoArrow = (ImageView) findViewById(R.id.product_info_arrow);
        tvToolbarMenu = (TextView) findViewById(R.id.tv_toolbar_menu);
        tvToolbarMenu.setVisibility(View.VISIBLE);
        redDot = (TextView) findViewById(R.id.tv_red_point);
        tvToolbarExtended = (TextView) findViewById(R.id.tv_toolbar_extended);
        nav = (ImageView) findViewById(R.id.nav);
        navFun = (LinearLayout) findViewById(R.id.nav_fun);
        baseNavOtherRl = (RelativeLayout) findViewById(R.id.base_nav_other_rl);
        baseNavCancelRl = (RelativeLayout) findViewById(R.id.base_nav_cancel_rl);
        baseNavApply = (RelativeLayout) findViewById(R.id.base_nav_apply_rl);
        baseNavApplyTrack = (RelativeLayout) findViewById(R.id.base_nav_apply_track_rl);
        navWorkingSign = (RelativeLayout) findViewById(R.id.nav_working_sign_rl);
        navWorkingFunction = (RelativeLayout) findViewById(R.id.nav_working_function);
        navCallFunction = (RelativeLayout) findViewById(R.id.nav_call_function);
        baseServiceGetInfo = (TextView) findViewById(R.id.base_service_get_info);
        baseServiceAddBudget = (TextView) findViewById(R.id.base_service_add_budget);
        baseStartWork = (LinearLayout) findViewById(R.id.base_start_work);
        baseServiceFinished = (TextView) findViewById(R.id.base_service_finished);

        baseInfo.setOnClickListener(this);
        workInfo.setOnClickListener(this);
        productInfo.setOnClickListener(this);
        // Selects the first tab before any fragment is created, so the screen opens on base info.
        radioGroup.check(R.id.base_info);

        fragmentList = new ArrayList<>();

        // Order matters: smartRefresh is bound before initViewData so the hooks can use it, and
        // initTools runs last, after the view data is set up.
        initPullToRefresh();
        initViewData();
        initTools();
    }

    /**
     * Only pull-down refresh is used; load-more is off and the footer does not shift the content.
     */
    private void initPullToRefresh() {
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        smartRefresh.setEnableLoadmore(false);
        smartRefresh.setEnableFooterTranslationContent(false);
        // This assigns a static field of ClassicsHeader, so the refreshing label changes for every
        // ClassicsHeader in the process, not only this screen.
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载中";
    }

    /**
     * Subclass hook called last in initViewsAndEvents, after the views, refresh layout and view
     * data exist.
     */
    protected abstract void initTools();

    /**
     * Subclass hook called after pull-to-refresh is set up and before initTools.
     */
    protected abstract void initViewData();

    /**
     * Called on each CallRefresh request; the subclass decides how to reload.
     */
    protected abstract void refresh();

    /**
     * Shows the arrow under exactly one tab by index: showArrow(1) makes workInfoArrow VISIBLE and
     * hides the other two, while any index outside 0 to 2 hides all three.
     */
    protected void showArrow(int i) {
        baseInfoArrow.setVisibility(0 == i ? View.VISIBLE : View.GONE);
        workInfoArrow.setVisibility(1 == i ? View.VISIBLE : View.GONE);
        productInfoArrow.setVisibility(2 == i ? View.VISIBLE : View.GONE);
    }

    /**
     * A click on one of the three tab buttons checks that button in radioGroup; any other view id
     * is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_info:
                radioGroup.check(R.id.base_info);
                break;
            case R.id.work_info:
                radioGroup.check(R.id.work_info);
                break;
            case R.id.product_info:
                radioGroup.check(R.id.product_info);
                break;
            default:
                break;
        }
    }

    /*1通话 2签到 3提货*/
    protected void changeNav(int functionType, boolean isShow) {
        // The flag is inverted: isShow true hides the nav icon, and false shows it and picks the
        // drawable by functionType. For example, changeNav(2, false) shows the sign icon.
        if (isShow) {
            nav.setVisibility(View.GONE);
        } else {
            nav.setVisibility(View.VISIBLE);
            switch (functionType) {
                case 2:
                    nav.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.base_nav_sign));
                    break;
                case 3:
                    nav.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.base_nav_get));
                    break;
                case 1:
                    nav.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.base_nav_call));
                    break;
                // For any other functionType the icon is made visible but keeps whatever drawable
                // it had before.
                default:
                    break;
            }
        }

    }

    /**
     * As in changeNav, isShow true hides the whole function panel, and only false evaluates the
     * state and the apply button.
     */
    protected void showFuns(int state, TaskDetail_V4 taskDetailV4, double cardStock, boolean isShow) {
        if (isShow) {
            navFun.setVisibility(View.GONE);
        } else {
            navFun.setVisibility(View.VISIBLE);
            // taskDetailV4 is dereferenced here, so it must be non-null whenever isShow is false.
            // Comparing from the literal keeps a null order type from throwing. Apply shows only
            // for order type ZS06 with cardStock above zero; a stock of 0 hides it.
            if ("ZS06".equals(taskDetailV4.getSapOrderType()) && cardStock > 0) {
                baseNavApply.setVisibility(View.VISIBLE);
            } else {
                baseNavApply.setVisibility(View.GONE);
            }

            // Each handled state shows one action group, sets all the others GONE and replaces the
            // activity title: 1 shows call and working functions, 2 shows call and sign, 3 shows
            // get-info, and 5 shows add-budget.
            switch (state) {
                case 1:
                    baseStartWork.setVisibility(View.VISIBLE);
                    navCallFunction.setVisibility(View.VISIBLE);
                    navWorkingFunction.setVisibility(View.VISIBLE);
                    setTitle(getResources().getString(R.string.base_nav_funs_working));
                    navWorkingSign.setVisibility(View.GONE);
                    baseServiceFinished.setVisibility(View.GONE);
                    baseServiceGetInfo.setVisibility(View.GONE);
                    baseServiceAddBudget.setVisibility(View.GONE);
                    break;
                case 2:
                    baseStartWork.setVisibility(View.VISIBLE);
                    navCallFunction.setVisibility(View.VISIBLE);
                    navWorkingSign.setVisibility(View.VISIBLE);
                    setTitle(getResources().getString(R.string.base_nav_funs_sign));
                    navWorkingFunction.setVisibility(View.GONE);
                    baseServiceFinished.setVisibility(View.GONE);
                    baseServiceGetInfo.setVisibility(View.GONE);
                    baseServiceAddBudget.setVisibility(View.GONE);
                    break;
                case 3:
                    baseStartWork.setVisibility(View.GONE);
                    navCallFunction.setVisibility(View.GONE);
                    navWorkingSign.setVisibility(View.GONE);
                    navWorkingFunction.setVisibility(View.GONE);
                    baseServiceFinished.setVisibility(View.GONE);
                    baseServiceGetInfo.setVisibility(View.VISIBLE);
                    baseServiceAddBudget.setVisibility(View.GONE);
                    setTitle(getResources().getString(R.string.base_nav_funs_get_info));
                    break;
                case 5:
                    baseStartWork.setVisibility(View.GONE);
                    navCallFunction.setVisibility(View.GONE);
                    navWorkingSign.setVisibility(View.GONE);
                    navWorkingFunction.setVisibility(View.GONE);
                    baseServiceFinished.setVisibility(View.GONE);
                    baseServiceGetInfo.setVisibility(View.GONE);
                    baseServiceAddBudget.setVisibility(View.VISIBLE);
                    setTitle(getResources().getString(R.string.base_nav_funs_add_budget));
                    break;
                // Any other state, such as 4, leaves every visibility and the title as the
                // previous call set them, with only the panel and the apply button updated.
                default:
                    break;
            }
        }
    }

    /**
     * false replaces the pager with the noData text showing the error string; true hides noData
     * again.
     */
    public void showViewPager(boolean isShow) {
        if (isShow) {
            noData.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
            noData.setText(getResources().getString(R.string.error));
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Every id looked up in initViewsAndEvents and initPullToRefresh must exist in this layout.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task_detail_v4;
    }

}
