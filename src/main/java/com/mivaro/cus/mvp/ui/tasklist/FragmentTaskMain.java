/*
 * Dashboard fragment that shows per-category order counts for a date range and sends taps on to
 * order lists and other screens. The range lives in the static SaveParams.startDate and endDate
 * fields, so any other code that reads SaveParams sees the same range. The range gets a default on
 * first setup, and FragmentTaskPresenter fetches it at setup, on every resume and after the date
 * picker confirms. The presenter answers through the View callbacks below. showTotalNum turns each
 * count into a badge, and a group row shows only when one of its counts is non-zero.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.timessquare.CalendarPickerViewImpl;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.TotalTaskNum;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.ui.orderlist.OrderListActivity;
import com.mivaro.cus.mvp.ui.orderlist.SaveParams;
import com.mivaro.cus.mvp.ui.ordersearch.OrderSearchActivity;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.mvp.widget.DialogProgressSn;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.T;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 服务记列表控制器
 *
 */
public class FragmentTaskMain extends BaseFragment implements FragmenTaskListContract.View {
    /**
     * Built in initViewsAndEvents with this fragment as its view; onResume and the date picker
     * callback use it.
     */
    private FragmentTaskPresenter mPresenter;

    private SimpleDateFormat sdf = new SimpleDateFormat("MM - dd");
    /**
     * Time of the last accepted tap on a date label, in epoch milliseconds; because it starts at
     * 0, the first tap always passes the one-second guard.
     */
    private long currentTime = 0;

    private Context mContext;
    /**
     * The first showLoading creates it, and later calls reuse it.
     */
    private DialogProgressSn mProgressDialog;

    @BindView(R.id.tv_num_deal)
    TextView tv_num_deal;
    @BindView(R.id.tv_num_other)
    TextView tv_num_other;
    @BindView(R.id.tv_num_cancel)
    TextView tv_num_cancel;
    @BindView(R.id.tv_num_finish)
    TextView tv_num_finish;

    @BindView(R.id.tv_num_income)
    TextView tv_num_income;
    @BindView(R.id.tv_num_fail)
    TextView tv_num_fail;
    @BindView(R.id.tv_num_success)
    TextView tv_num_success;
    @BindView(R.id.tv_num_msf)
    TextView tv_num_msf;

    @BindView(R.id.tv_select_time2)
    TextView tv_select_time2;

    @BindView(R.id.ll_reveiver_num)
    LinearLayout ll_reveiver_num;
    @BindView(R.id.ll_other_num)
    LinearLayout ll_other_num;
    @BindView(R.id.ll_server_num)
    LinearLayout ll_server_num;

    @Override
    protected void initViewsAndEvents() {
        mContext = getActivity();

        mPresenter = new FragmentTaskPresenter(this, AppRepository.getInstance());
        // The range gets a default only when either end is unset, so a range chosen earlier
        // carries over to a new instance of this fragment. For example, if SaveParams.calendar is
        // on the 10th, start becomes the 10th and end the 12th. getTime returns a new Date, so the
        // add that follows does not move startDate.
        if (SaveParams.startDate == null || SaveParams.endDate == null) {
            Calendar calendar = FormatUtil.DateToCalendar(SaveParams.calendar);
            SaveParams.startDate = calendar.getTime();
            calendar.add(Calendar.DAY_OF_MONTH, 2);
            SaveParams.endDate = calendar.getTime();
        }

        // Only this first fetch shows the dialog; showTotalNum or showError closes it when the
        // presenter answers.
        showLoading();
        mPresenter.asServiceOrderStatistics(DateTimeUtils.formatDate(SaveParams.startDate)
                , DateTimeUtils.formatDate(SaveParams.endDate));
    }

    /**
     * One click handler for the thirteen ids listed; FragmentTaskMain_ViewBinding wires each of
     * those views to it. Order-list taps pass a scene code to OrderListActivity through
     * gotoOrderList.
     */
    @OnClick({R.id.tv_search_order, R.id.tv_all_order, R.id.tv_service_deal, R.id.tv_service_other, R.id.tv_service_cancel, R.id.tv_service_finish, R.id.tv_order_receive_wait, R.id.tv_order_receive_fail, R.id.tv_order_receive_sucess, R.id.tv_miao_shifu, R.id.tv_yanbaozhuce, R.id.tv_select_time2,R.id.tv_select_time})
    public void onViewsClick(View view) {
        switch (view.getId()) {

            case R.id.tv_search_order://物流单订单查询
                readyGo(OrderSearchActivity.class);
                break;
            case R.id.tv_all_order://全部物流单
                gotoOrderList("DL10");
                break;
            case R.id.tv_service_deal://待处理工单
                gotoOrderList("DL05");
                break;
            case R.id.tv_service_other://滞留工单
                gotoOrderList("DL03");
                break;
            case R.id.tv_service_cancel://取消物流单
                gotoOrderList("DL06");
                break;
            case R.id.tv_service_finish://上门完成物流单
                gotoOrderList("DL04");
                break;
            case R.id.tv_order_receive_wait://待收款物流单
                gotoOrderList("DL07");
                break;
            case R.id.tv_order_receive_sucess://收款成功物流单
                gotoOrderList("DL09");
                break;
            case R.id.tv_order_receive_fail://收款失败物流单
                gotoOrderList("DL08");
                break;
            case R.id.tv_miao_shifu://喵师傅业绩
               readyGo(MiaoshifuActivity.class);
                break;
            case R.id.tv_yanbaozhuce:
                break;
            case R.id.tv_select_time:
            case R.id.tv_select_time2:
                //防暴力点击
                if ((System.currentTimeMillis() - currentTime) > 1000) {
                    DialogTips.showTimeSelector(FormatUtil.DateToCalendar(SaveParams.calendar), getActivity(), tv_select_time2, new CalendarPickerViewImpl.EnterCallback() {
                        // selectedDates is ignored: the label and the request are both rebuilt
                        // from SaveParams, so they reflect whatever range SaveParams holds when
                        // Enter is pressed.
                        @Override
                        public void onEnterClick(List<Date> selectedDates) {
                            tv_select_time2.setText(FormatUtil.formatTimeNarrow(DateTimeUtils.formatMonthDay(SaveParams.startDate)
                                    , DateTimeUtils.formatMonthDay(SaveParams.endDate)));
                            showLoading();
                            mPresenter.asServiceOrderStatistics(DateTimeUtils.formatDate(SaveParams.startDate)
                                    , DateTimeUtils.formatDate(SaveParams.endDate));

                        }
                    });
                    currentTime = System.currentTimeMillis();

                }

                break;
        }
    }

    /**
     * The scene code travels to OrderListActivity under the "scene" key.
     */
    private void gotoOrderList(String scene) {
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        readyGo(OrderListActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label and fetches the counts again on every resume, so they are current
        // after coming back from another screen. No loading dialog is shown for this fetch.
        tv_select_time2.setText(FormatUtil.formatTimeNarrow(DateTimeUtils.formatMonthDay(SaveParams.startDate)
                , DateTimeUtils.formatMonthDay(SaveParams.endDate)));
        mPresenter.asServiceOrderStatistics(DateTimeUtils.formatDate(SaveParams.startDate)
                , DateTimeUtils.formatDate(SaveParams.endDate));
    }

    @Override
    public void showLoading() {
        // The dialog is built only once. Touches outside it do not cancel it, so it stays up until
        // hideLoading runs.
        if (mProgressDialog == null) {
            mProgressDialog = new DialogProgressSn(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog exists or it is not showing, so a repeat call has no effect.
        // One example is showError followed by hasNoNumData.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        T.showFailed(getActivity(), errorMsg);
    }

    @Override
    public void showTotalNum(TotalTaskNum totalNum) {
        hideLoading();
        // A null result hides all three group rows.
        if (totalNum != null) {
            setTotalOrderNum(tv_num_deal, totalNum.getDCLGD());
            setTotalOrderNum(tv_num_other, totalNum.getLYGD());
            setTotalOrderNum(tv_num_cancel, totalNum.getQXGD());
            setTotalOrderNum(tv_num_income, totalNum.getDSKGD());
            setTotalOrderNum(tv_num_fail, totalNum.getSKSBGD());
            setTotalOrderNum(tv_num_msf, totalNum.getMSFGD());


            // A group row shows when at least one of its counts is neither empty nor "0". For
            // example, DCLGD "0", LYGD "3" and QXGD empty shows ll_server_num.
            if (!(TextUtils.isEmpty(totalNum.getDCLGD()) || "0".equals(totalNum.getDCLGD()))
                    || !(TextUtils.isEmpty(totalNum.getLYGD()) || "0".equals(totalNum.getLYGD()))
                    || !(TextUtils.isEmpty(totalNum.getQXGD()) || "0".equals(totalNum.getQXGD()))) {
                ll_server_num.setVisibility(View.VISIBLE);
            } else {
                ll_server_num.setVisibility(View.GONE);
            }

            if (!(TextUtils.isEmpty(totalNum.getDSKGD()) || "0".equals(totalNum.getDSKGD()))
                    || !(TextUtils.isEmpty(totalNum.getSKSBGD()) || "0".equals(totalNum.getSKSBGD()))) {
                ll_reveiver_num.setVisibility(View.VISIBLE);
            } else {
                ll_reveiver_num.setVisibility(View.GONE);
            }

            // ll_other_num depends on MSFGD alone.
            if (!(TextUtils.isEmpty(totalNum.getMSFGD()) || "0".equals(totalNum.getMSFGD()))) {
                ll_other_num.setVisibility(View.VISIBLE);
            } else {
                ll_other_num.setVisibility(View.GONE);
            }

        } else {
            ll_server_num.setVisibility(View.GONE);
            ll_reveiver_num.setVisibility(View.GONE);
            ll_other_num.setVisibility(View.GONE);
        }
    }


    /**
     * Turns a count string into a badge. Empty or "0" makes the view INVISIBLE, which keeps its
     * space in the layout. A value above 99 shows "99+", and any other value shows the string
     * itself: "150" gives "99+", "7" gives "7". A non-empty value other than "0" must parse as a
     * decimal int.
     */
    private void setTotalOrderNum(TextView textView, String totalOrderNum) {
        String strReadBadgeNum;
        if ((!TextUtils.isEmpty(totalOrderNum)) && !"0".equals(totalOrderNum)) {
            if (Integer.parseInt(totalOrderNum) > 99) {
                strReadBadgeNum = "99+";
            } else {
                strReadBadgeNum = totalOrderNum;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(strReadBadgeNum);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void noMoreData() {

    }

    /**
     * The presenter is built directly in initViewsAndEvents, so nothing is stored here.
     */
    @Override
    public void setPresenter(FragmenTaskListContract.Presenter presenter) {

    }

    @Override
    public void startRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void hasNoNumData(String errorMsg) {
        hideLoading();
        // Unlike the INVISIBLE used for zero counts, these counters are hidden with GONE. The
        // group rows keep the visibility they already had.
        tv_num_deal.setVisibility(View.GONE);
        tv_num_other.setVisibility(View.GONE);
        tv_num_cancel.setVisibility(View.GONE);
        tv_num_income.setVisibility(View.GONE);
        tv_num_fail.setVisibility(View.GONE);
        tv_num_success.setVisibility(View.GONE);
        tv_num_msf.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_task_list;
    }
}
