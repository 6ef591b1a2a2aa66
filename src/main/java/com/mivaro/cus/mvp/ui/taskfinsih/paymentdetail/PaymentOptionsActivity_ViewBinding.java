/*
 * Connects the views of a PaymentOptionsActivity layout to its fields and sends clicks on six of
 * them to the activity's single onViewClicked method. The constructor finds each view by resource
 * id through the Finder, and the required lookups make a missing or wrongly typed view fail at
 * bind time. The clickable views are also kept in private fields so unbind can detach their
 * listeners after nulling the target's fields. Each binding is used once: construct, then unbind a
 * single time, since a second unbind throws.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

/**
 * The type parameter lets the binding write into the package-visible fields of
 * PaymentOptionsActivity or any subclass of it.
 */
public class PaymentOptionsActivity_ViewBinding<T extends PaymentOptionsActivity> implements Unbinder {
    /**
     * Stays set until unbind; null marks the bindings as cleared and makes a later unbind throw.
     */
    protected T target;

    /**
     * These six hold the views that received click listeners. They are needed because unbind nulls
     * the target's fields before it removes the listeners.
     */
    private View mSnPayView;
    private View mAliPayView;
    private View mWeChatView;
    private View mDfSnPayView;
    private View mPayBtnView;
    private View mOrderCopyView;

    public PaymentOptionsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for every view that needs both a typed field and a click listener.
        View view;
        target.mContentLayout = finder.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
        target.mTimeTv = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        target.mPriceTv = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
        target.mSnPayImg = finder.findRequiredViewAsType(source, R.id.iv_check_yfb,
                "field 'mSnPayImg'", ImageView.class);
        // Found once as a plain View so the same object gets both the cast field and the listener.
        // The description string names both the field and the method, so a failed lookup reports
        // both.
        view = finder.findRequiredView(source, R.id.rl_yfb, "field 'mSnPayLayout' and method 'onViewClicked'");
        target.mSnPayLayout = finder.castView(view, R.id.rl_yfb, "field 'mSnPayLayout'", RelativeLayout.class);
        mSnPayView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run
        // on the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views share this one handler, so the activity has to tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.mAliPayImg = finder.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'mAliPayImg'", ImageView.class);
        view = finder.findRequiredView(source, R.id.rl_zfb, "field 'mAliPayLayout' and method 'onViewClicked'");
        target.mAliPayLayout = finder.castView(view, R.id.rl_zfb, "field 'mAliPayLayout'", RelativeLayout.class);
        mAliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWeChatImg = finder.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'mWeChatImg'", ImageView.class);
        view = finder.findRequiredView(source, R.id.rl_wx, "field 'mWeChatLayout' and method 'onViewClicked'");
        target.mWeChatLayout = finder.castView(view, R.id.rl_wx, "field 'mWeChatLayout'", RelativeLayout.class);
        mWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDfSnPayImg = finder.findRequiredViewAsType(source, R.id.iv_check_df_yfb,
                "field 'mDfSnPayImg'", ImageView.class);
        // mDfLayout is only bound as a field and gets no listener; only the rl_df_yfb row below is
        // clickable.
        target.mDfLayout = finder.findRequiredViewAsType(source, R.id.layout_df, "field 'mDfLayout'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.rl_df_yfb, "field 'mDfSnPayLayout' and method 'onViewClicked'");
        target.mDfSnPayLayout = finder.castView(view, R.id.rl_df_yfb, "field 'mDfSnPayLayout'", RelativeLayout.class);
        mDfSnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pay button follows the same pattern and is stored as a Button, so a different view
        // type at btn_pay fails the cast.
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onViewClicked'");
        target.mPayBtn = finder.castView(view, R.id.btn_pay, "field 'mPayBtn'", Button.class);
        mPayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mYfbNameTv = finder.findRequiredViewAsType(source, R.id.yfb_name_tv, "field 'mYfbNameTv'", TextView.class);
        target.mYfbSubNameTv = finder.findRequiredViewAsType(source, R.id.yfb_sub_name_tv,
                "field 'mYfbSubNameTv'", TextView.class);
        target.mZfbNameTv = finder.findRequiredViewAsType(source, R.id.zfb_name_tv, "field 'mZfbNameTv'", TextView.class);
        target.mZfbSubNameTv = finder.findRequiredViewAsType(source, R.id.zfb_sub_name_tv,
                "field 'mZfbSubNameTv'", TextView.class);
        target.mWxNameTv = finder.findRequiredViewAsType(source, R.id.wx_name_tv, "field 'mWxNameTv'", TextView.class);
        target.mWxSubNameTv = finder.findRequiredViewAsType(source, R.id.wx_sub_name_tv,
                "field 'mWxSubNameTv'", TextView.class);
        target.mDfYfbNameTv = finder.findRequiredViewAsType(source, R.id.df_yfb_name_tv,
                "field 'mDfYfbNameTv'", TextView.class);
        target.mDfYfbSubNameTv = finder.findRequiredViewAsType(source, R.id.df_yfb_sub_name_tv,
                "field 'mDfYfbSubNameTv'", TextView.class);
        target.mOrderNumTv = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mOrderNumTv'", TextView.class);
        // The order-copy text view is the sixth and last clickable view, and the only one stored
        // as a TextView.
        view = finder.findRequiredView(source, R.id.tv_order_copy, "field 'mOrderCopyTv' and method 'onViewClicked'");
        target.mOrderCopyTv = finder.castView(view, R.id.tv_order_copy, "field 'mOrderCopyTv'", TextView.class);
        mOrderCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOrderStatusTv = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
        // mNav is bound without a click listener here.
        target.mNav = finder.findRequiredViewAsType(source, R.id.nav, "field 'mNav'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the checks and the field clearing on one reference while this.target
        // is nulled at the end.
        T target = this.target;
        // A repeated unbind throws instead of doing nothing, so callers must pair each binding
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field releases the activity's references to the view hierarchy. Any use of
        // these fields after unbind throws a NullPointerException.
        target.mContentLayout = null;
        target.mTimeTv = null;
        target.mPriceTv = null;
        target.mSnPayImg = null;
        target.mSnPayLayout = null;
        target.mAliPayImg = null;
        target.mAliPayLayout = null;
        target.mWeChatImg = null;
        target.mWeChatLayout = null;
        target.mDfSnPayImg = null;
        target.mDfLayout = null;
        target.mDfSnPayLayout = null;
        target.mPayBtn = null;
        target.mYfbNameTv = null;
        target.mYfbSubNameTv = null;
        target.mZfbNameTv = null;
        target.mZfbSubNameTv = null;
        target.mWxNameTv = null;
        target.mWxSubNameTv = null;
        target.mDfYfbNameTv = null;
        target.mDfYfbSubNameTv = null;
        target.mOrderNumTv = null;
        target.mOrderCopyTv = null;
        target.mOrderStatusTv = null;
        target.mNav = null;

        // Removing the listeners stops the views from holding the anonymous listeners, and each of
        // those listeners captures target.
        mSnPayView.setOnClickListener(null);
        mSnPayView = null;
        mAliPayView.setOnClickListener(null);
        mAliPayView = null;
        mWeChatView.setOnClickListener(null);
        mWeChatView = null;
        mDfSnPayView.setOnClickListener(null);
        mDfSnPayView = null;
        mPayBtnView.setOnClickListener(null);
        mPayBtnView = null;
        mOrderCopyView.setOnClickListener(null);
        mOrderCopyView = null;

        this.target = null;
    }
}
