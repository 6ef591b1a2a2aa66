/*
 * Attaches the views of the other-time screen to fields of an OtherTimeActivity through Butter
 * Knife's Finder, and detaches them again. The constructor looks up each required view in the
 * source and casts it to the declared widget type. For four of them (reason input, time text,
 * reason text, submit button) it also installs a click listener that forwards to the target's
 * OnViewsClick. Those four views are kept in this object so unbind can remove their listeners, and
 * unbind must follow the constructor and run at most once.
 */
package com.mivaro.cus.mvp.ui.othertime;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OtherTimeActivity_ViewBinding<T extends OtherTimeActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null here marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener on this view without looking it up again.
   */
  private View viewEdReason;

  private View viewSelectTime;

  private View viewSelectReason;

  private View viewSubmit;

  public OtherTimeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the described field and method if the layout
    // lacks this id, so a renamed id fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.ed_reason, "field 'edReason' and method 'OnViewsClick'");
    target.edReason = finder.castView(view, R.id.ed_reason, "field 'edReason'", EditText.class);
    viewEdReason = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches OnViewsClick once. The clicked View is passed on unchanged,
    // and OnViewsClick tells the four views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewsClick(v);
      }
    });
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_select_time, "field 'mTvSelectTime' and method 'OnViewsClick'");
    target.mTvSelectTime = finder.castView(view, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_reason, "field 'mTvSelectReason' and method 'OnViewsClick'");
    target.mTvSelectReason = finder.castView(view, R.id.tv_select_reason, "field 'mTvSelectReason'", TextView.class);
    viewSelectReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewsClick(v);
      }
    });
    target.mTvTakePicture = finder.findRequiredViewAsType(source, R.id.tv_take_picture, "field 'mTvTakePicture'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'OnViewsClick'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewsClick(v);
      }
    });
    // Several fields do not match their ids: tv_color feeds v_is_read, tv_time_range feeds
    // tvTimeNarrow and tv_order_name feeds mTvName, so keep each pair in step when editing the
    // layout or the activity.
    target.v_is_read = finder.findRequiredView(source, R.id.tv_color, "field 'v_is_read'");
    target.tv_navigative_distance = finder.findRequiredViewAsType(source, R.id.tv_navigative_distance, "field 'tv_navigative_distance'", TextView.class);
    target.tv_order_state = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_cus_name = finder.findRequiredViewAsType(source, R.id.tv_cus_name, "field 'tv_cus_name'", TextView.class);
    target.tvTimeSpace = finder.findRequiredViewAsType(source, R.id.tv_time_space, "field 'tvTimeSpace'", TextView.class);
    target.tvTimeNarrow = finder.findRequiredViewAsType(source, R.id.tv_time_range, "field 'tvTimeNarrow'", TextView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvName'", TextView.class);
    target.ll_biao_shi = finder.findRequiredViewAsType(source, R.id.ll_biao_shi, "field 'll_biao_shi'", LinearLayout.class);
    target.tv_type0 = finder.findRequiredViewAsType(source, R.id.tv_type0, "field 'tv_type0'", TextView.class);
    target.tv_type1 = finder.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
    target.tv_type2 = finder.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    target.tv_type3 = finder.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
    target.tv_server_id = finder.findRequiredViewAsType(source, R.id.tv_server_id, "field 'tv_server_id'", TextView.class);
    target.tv_is_free_charge = finder.findRequiredViewAsType(source, R.id.tv_is_free_charge, "field 'tv_is_free_charge'", TextView.class);
    target.tv_old_change_new = finder.findRequiredViewAsType(source, R.id.tv_old_change_new, "field 'tv_old_change_new'", TextView.class);
    target.tv_fwspsf = finder.findRequiredViewAsType(source, R.id.tv_fwspsf, "field 'tv_fwspsf'", TextView.class);
    target.tv_is_free = finder.findRequiredViewAsType(source, R.id.tv_is_free, "field 'tv_is_free'", TextView.class);
    // These two are bound as plain View with no cast, so any widget type in the layout is
    // accepted.
    target.v_vertical = finder.findRequiredView(source, R.id.v_vertical, "field 'v_vertical'");
    target.v_head = finder.findRequiredView(source, R.id.v_head, "field 'v_head'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local first and clearing this.target at the end makes a second unbind
    // call fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the view tree.
    target.edReason = null;
    target.tvTip = null;
    target.mTvSelectTime = null;
    target.mTvSelectReason = null;
    target.mTvTakePicture = null;
    target.mBtSubmit = null;
    target.v_is_read = null;
    target.tv_navigative_distance = null;
    target.tv_order_state = null;
    target.tv_cus_name = null;
    target.tvTimeSpace = null;
    target.tvTimeNarrow = null;
    target.mTvName = null;
    target.ll_biao_shi = null;
    target.tv_type0 = null;
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.tv_type3 = null;
    target.tv_server_id = null;
    target.tv_is_free_charge = null;
    target.tv_old_change_new = null;
    target.tv_fwspsf = null;
    target.tv_is_free = null;
    target.v_vertical = null;
    target.v_head = null;

    // Each listener is removed before its view field is cleared, because the anonymous listeners
    // hold the target and would keep it reachable from the views.
    viewEdReason.setOnClickListener(null);
    viewEdReason = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewSelectReason.setOnClickListener(null);
    viewSelectReason = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
