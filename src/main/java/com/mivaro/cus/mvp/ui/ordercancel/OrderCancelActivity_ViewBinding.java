/*
 * Wires the cancel-order screen's views into an OrderCancelActivity and later detaches them. The
 * constructor finds each view by resource id through the ButterKnife Finder and stores it, cast,
 * in a field of the target. Four of the views (reason input, reason selector, submit button and
 * take-picture view) get click listeners that all forward to the target's OnViewsClick, which must
 * tell them apart by the clicked view. unbind undoes all of this and can run only once per
 * instance.
 */
package com.mivaro.cus.mvp.ui.ordercancel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OrderCancelActivity_ViewBinding<T extends OrderCancelActivity> implements Unbinder {
    /**
     * Kept so unbind can clear this same activity's fields; it becomes null at the end of unbind,
     * which is how a second call is detected.
     */
    protected T target;
    /**
     * These four references exist only so unbind can remove the listeners set here; the
     * take-picture view has no activity field, so its reference is the only handle to it.
     */
    private View edReasonViewRef;
    private View selectReasonViewRef;
    private View submitViewRef;
    private View takePictureViewRef;

    /**
     * findRequiredView fails with the given description when an id is missing from source, so the
     * layout must contain every id used below.
     */
    public OrderCancelActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view = finder.findRequiredView(source, R.id.ed_reason, "field 'edReason' and method 'OnViewsClick'");
        target.edReason = finder.castView(view, R.id.ed_reason, "field 'edReason'", EditText.class);
        edReasonViewRef = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, so a fast double tap reaches OnViewsClick once; the listener also captures
        // target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewsClick(v);
            }
        });
        // Display-only views are bound as plain fields without listeners, so unbind only has to
        // null them.
        target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        View view2 = finder.findRequiredView(source, R.id.tv_select_reason, "field 'mTvSelectReason' and method 'OnViewsClick'");
        target.mTvSelectReason = finder.castView(view2, R.id.tv_select_reason, "field 'mTvSelectReason'", TextView.class);
        selectReasonViewRef = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewsClick(v);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'OnViewsClick'");
        target.mBtSubmit = finder.castView(view3, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        submitViewRef = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewsClick(v);
            }
        });
        target.tv_is_free_charge = finder.findRequiredViewAsType(source, R.id.tv_is_free_charge, "field 'tv_is_free_charge'", TextView.class);
        target.tv_is_free = finder.findRequiredViewAsType(source, R.id.tv_is_free, "field 'tv_is_free'", TextView.class);
        // Field names and ids differ here and below: v_is_read comes from R.id.tv_color,
        // tvTimeNarrow from R.id.tv_time_range and mTvName from R.id.tv_order_name, so renaming a
        // layout id means changing its matching line.
        target.v_is_read = finder.findRequiredView(source, R.id.tv_color, "field 'v_is_read'");
        target.tv_navigative_distance = finder.findRequiredViewAsType(source, R.id.tv_navigative_distance, "field 'tv_navigative_distance'", TextView.class);
        target.tv_order_state = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
        target.tvTimeNarrow = finder.findRequiredViewAsType(source, R.id.tv_time_range, "field 'tvTimeNarrow'", TextView.class);
        target.tv_cus_name = finder.findRequiredViewAsType(source, R.id.tv_cus_name, "field 'tv_cus_name'", TextView.class);
        target.tvTimeSpace = finder.findRequiredViewAsType(source, R.id.tv_time_space, "field 'tvTimeSpace'", TextView.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvName'", TextView.class);
        target.ll_biao_shi = finder.findRequiredViewAsType(source, R.id.ll_biao_shi, "field 'll_biao_shi'", LinearLayout.class);
        target.tv_type0 = finder.findRequiredViewAsType(source, R.id.tv_type0, "field 'tv_type0'", TextView.class);
        target.tv_type1 = finder.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
        target.tv_type2 = finder.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
        target.tv_type3 = finder.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
        target.tv_old_change_new = finder.findRequiredViewAsType(source, R.id.tv_old_change_new, "field 'tv_old_change_new'", TextView.class);
        target.tv_server_id = finder.findRequiredViewAsType(source, R.id.tv_server_id, "field 'tv_server_id'", TextView.class);
        target.tv_fwspsf = finder.findRequiredViewAsType(source, R.id.tv_fwspsf, "field 'tv_fwspsf'", TextView.class);
        target.v_vertical = finder.findRequiredView(source, R.id.v_vertical, "field 'v_vertical'");
        target.v_head = finder.findRequiredView(source, R.id.v_head, "field 'v_head'");
        // Bound for its click only; the activity sees this view only as the v passed to
        // OnViewsClick.
        View view4 = finder.findRequiredView(source, R.id.tv_take_picture, "method 'OnViewsClick'");
        takePictureViewRef = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewsClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of failing on the already-null view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this point the activity's view fields read as null, so code using them after
        // unbind must expect that.
        target.edReason = null;
        target.tvTip = null;
        target.mTvSelectReason = null;
        target.mBtSubmit = null;
        target.tv_is_free_charge = null;
        target.tv_is_free = null;
        target.v_is_read = null;
        target.tv_navigative_distance = null;
        target.tv_order_state = null;
        target.tvTimeNarrow = null;
        target.tv_cus_name = null;
        target.tvTimeSpace = null;
        target.mTvName = null;
        target.ll_biao_shi = null;
        target.tv_type0 = null;
        target.tv_type1 = null;
        target.tv_type2 = null;
        target.tv_type3 = null;
        target.tv_old_change_new = null;
        target.tv_server_id = null;
        target.tv_fwspsf = null;
        target.v_vertical = null;
        target.v_head = null;
        // Each listener holds the target, so it is removed before the reference is dropped;
        // otherwise the views would keep the activity reachable.
        edReasonViewRef.setOnClickListener(null);
        edReasonViewRef = null;
        selectReasonViewRef.setOnClickListener(null);
        selectReasonViewRef = null;
        submitViewRef.setOnClickListener(null);
        submitViewRef = null;
        takePictureViewRef.setOnClickListener(null);
        takePictureViewRef = null;
        this.target = null;
    }
}
