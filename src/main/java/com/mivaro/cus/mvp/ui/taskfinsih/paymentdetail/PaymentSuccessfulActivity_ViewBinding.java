/*
 * Wires the payment-success screen's views into the fields of a PaymentSuccessfulActivity and
 * routes clicks on the order button and the toolbar menu to its onViewClicked. The constructor
 * looks up every view by id in the given source, each lookup required, and keeps the two clickable
 * views so unbind can detach their listeners. unbind must follow the constructor and may run only
 * once: it nulls the target's view fields and both listeners, and a second call finds target null
 * and throws.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class PaymentSuccessfulActivity_ViewBinding<T extends PaymentSuccessfulActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the target's mOrderBtn field holds the
     * same view cast to Button.
     */
    private View viewOrderBtn;

    /**
     * The toolbar menu has no field on the target, so this reference is the only handle unbind has
     * to clear its listener.
     */
    private View viewToolbarMenu;

    public PaymentSuccessfulActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mPayTypeTv = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mPayTypeTv'", TextView.class);
        target.mPayPriceTv = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mPayPriceTv'", TextView.class);
        target.mNameTv = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        target.mDealNumTv = finder.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'mDealNumTv'", TextView.class);
        target.mPayCodeTv = finder.findRequiredViewAsType(source, R.id.tv_pay_code, "field 'mPayCodeTv'", TextView.class);
        target.mDisAmountTv = finder.findRequiredViewAsType(source, R.id.tv_dis_amount, "field 'mDisAmountTv'", TextView.class);
        target.mTimeTv = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        target.mRlCustomerName = finder.findRequiredViewAsType(source, R.id.rl_customer_name, "field 'mRlCustomerName'", RelativeLayout.class);
        target.mRlDealNum = finder.findRequiredViewAsType(source, R.id.rl_deal_num, "field 'mRlDealNum'", RelativeLayout.class);
        target.mRlPayCode = finder.findRequiredViewAsType(source, R.id.rl_pay_code, "field 'mRlPayCode'", RelativeLayout.class);
        target.mRlDisAmount = finder.findRequiredViewAsType(source, R.id.rl_dis_amount, "field 'mRlDisAmount'", RelativeLayout.class);
        target.mRlTime = finder.findRequiredViewAsType(source, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
        // The button is looked up once as a plain View so the same object both fills mOrderBtn
        // after a cast and gets the click listener; the description names both uses for the error
        // raised if the id is missing.
        View view = finder.findRequiredView(source, R.id.btn_order, "field 'mOrderBtn' and method 'onViewClicked'");
        target.mOrderBtn = finder.castView(view, R.id.btn_order, "field 'mOrderBtn'", Button.class);
        viewOrderBtn = view;
        // DebouncingOnClickListener forwards the click to doClick and drops further clicks that
        // arrive at once, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNav = finder.findRequiredViewAsType(source, R.id.nav, "field 'mNav'", ImageView.class);
        target.mTypeLayout = finder.findRequiredView(source, R.id.type_layout, "field 'mTypeLayout'");
        // Both clickable views share onViewClicked, so the target has to tell them apart by the
        // view's id.
        view = finder.findRequiredView(source, R.id.tv_toolbar_menu, "method 'onViewClicked'");
        viewToolbarMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is set to null as the last step of unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPayTypeTv = null;
        target.mPayPriceTv = null;
        target.mNameTv = null;
        target.mDealNumTv = null;
        target.mPayCodeTv = null;
        target.mDisAmountTv = null;
        target.mTimeTv = null;
        target.mRlCustomerName = null;
        target.mRlDealNum = null;
        target.mRlPayCode = null;
        target.mRlDisAmount = null;
        target.mRlTime = null;
        target.mOrderBtn = null;
        target.mNav = null;
        target.mTypeLayout = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        viewOrderBtn.setOnClickListener(null);
        viewOrderBtn = null;
        viewToolbarMenu.setOnClickListener(null);
        viewToolbarMenu = null;

        this.target = null;
    }
}
