/*
 * Shows the order and commission panel on the user's own page and routes taps on its rows to other
 * screens. When the base fragment calls initViewsAndEvents, the fragment looks up every row and
 * amount label in the inflated layout, and it registers itself as the click listener. onClick then
 * picks a destination by view id. The four order rows open the same task-list details activity,
 * and each passes its own queryCode extra. A caller outside the fragment pushes the commission
 * amounts in through setMoney. That call works only after the views have been bound.
 */
package com.mivaro.cus.mvp.ui.myself.orderfunction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.ui.extendwarranty.CommissionListActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyTaskListDetailsActivity;

public class OrderFunctionFragment extends BaseFragment implements View.OnClickListener {
    protected RelativeLayout rlWaitPay;// 代付款
    protected RelativeLayout rlAlreadyPay;//已付款
    protected RelativeLayout rlReturn;//已退货
    protected RelativeLayout rlTotalOrder;//合计订单
    protected TextView tvTodayMoney;//今日佣金
    protected RelativeLayout rlTodayMoney;//今日佣金
    protected TextView tvTotalMoney;//累计佣金
    protected RelativeLayout rlTotalMoney;//累计佣金
    protected TextView tvReturnMoney;//待退佣金
    protected RelativeLayout rlReturnMoney;//待退佣金
    protected RelativeLayout rlMoneyDetails;//佣金明细
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_order_function;
    }

    @Override
    protected void initViewsAndEvents() {
        // rootView comes from BaseFragment. The fields below stay null until this runs, so
        // setMoney cannot be called before it.
        initView(rootView);
    }
    /**
     * 初始化控件
     */
    private void initView(View rootView) {
        // Each row gets this fragment as its listener, so every tap on these rows goes to the one
        // onClick switch below.
        rlWaitPay =  rootView.findViewById(R.id.rl_wait_pay);
        rlWaitPay.setOnClickListener(this);
        rlAlreadyPay =  rootView.findViewById(R.id.rl_already_pay);
        rlAlreadyPay.setOnClickListener(this);
        rlReturn =  rootView.findViewById(R.id.rl_return);
        rlReturn.setOnClickListener(this);
        rlTotalOrder =  rootView.findViewById(R.id.rl_total_order);
        rlTotalOrder.setOnClickListener(this);
        tvTodayMoney =  rootView.findViewById(R.id.tv_today_money);
        rlTodayMoney =  rootView.findViewById(R.id.rl_today_money);
        rlTodayMoney.setOnClickListener(this);
        tvTotalMoney =  rootView.findViewById(R.id.tv_total_money);
        rlTotalMoney =  rootView.findViewById(R.id.rl_total_money);
        rlTotalMoney.setOnClickListener(this);
        tvReturnMoney =  rootView.findViewById(R.id.tv_return_money);
        rlReturnMoney =  rootView.findViewById(R.id.rl_return_money);
        rlReturnMoney.setOnClickListener(this);
        rlMoneyDetails = (RelativeLayout) rootView.findViewById(R.id.rl_money_details);
        rlMoneyDetails.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each ids handled here opens a screen. An id with no matching case reaches default and
        // does nothing.
        switch (v.getId()){
            //代付款
            case R.id.rl_wait_pay:
                Intent intentPay = new Intent(getContext(), ExtendWarrantyTaskListDetailsActivity.class);
                // The four order rows differ only in this extra. For example, the paid row sends
                // "02" and the total-order row sends "04", so the details activity decides what to
                // list from the code.
                intentPay.putExtra("queryCode", "01");
                startActivity(intentPay);
                break;
            //已付款
            case R.id.rl_already_pay:
                Intent intentAlreadyPay = new Intent(getContext(), ExtendWarrantyTaskListDetailsActivity.class);
                intentAlreadyPay.putExtra("queryCode", "02");
                startActivity(intentAlreadyPay);
                break;
            //已退货
            case R.id.rl_return:
                Intent intentReturn = new Intent(getContext(), ExtendWarrantyTaskListDetailsActivity.class);
                intentReturn.putExtra("queryCode", "03");
                startActivity(intentReturn);
                break;
            //合计订单
            case R.id.rl_total_order:
                Intent intentTotal = new Intent(getContext(), ExtendWarrantyTaskListDetailsActivity.class);
                intentTotal.putExtra("queryCode", "04");
                startActivity(intentTotal);
                break;
            //佣金明细
            case R.id.rl_money_details:
                startActivity(new Intent(getContext(), CommissionListActivity.class));
                break;
            default:break;
        }
    }
    /**
     * 佣金赋值
     */
    public void setMoney(String today, String fromTo, String modify) {
        // A null or empty argument leaves that label's current text and colour unchanged. Passing
        // "" for today, for example, keeps whatever was shown before.
        if (!TextUtils.isEmpty(today)){
            tvTodayMoney.setText(today);
            // Today's and the cumulative commission turn red once they receive a value. The
            // pending-return amount below keeps its colour from the layout.
            tvTodayMoney.setTextColor(getResources().getColor(R.color.red));
        }
        if (!TextUtils.isEmpty(fromTo)){
            tvTotalMoney.setText(fromTo);
            tvTotalMoney.setTextColor(getResources().getColor(R.color.red));
        }
        if (!TextUtils.isEmpty(modify)){
            tvReturnMoney.setText(modify);
        }
    }
}
