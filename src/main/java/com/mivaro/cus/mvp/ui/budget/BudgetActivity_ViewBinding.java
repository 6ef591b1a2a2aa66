/*
 * Connects BudgetActivity to its layout. The constructor finds each required view under source,
 * stores it in the matching activity field, and attaches one debouncing click listener per
 * clickable view; every listener calls the activity's single onViewsClick. The private ClickView
 * fields remember those views so unbind can detach the listeners. unbind also nulls every stored
 * activity field and then target, and a second call throws. Binding needs the layout already
 * present, because any missing id aborts it.
 */
package com.mivaro.cus.mvp.ui.budget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;

public class BudgetActivity_ViewBinding<T extends BudgetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener. Eleven views get listeners: six are also stored
   * in activity fields and five are referenced only here.
   */
  private View tvWhetherCloseClickView;

  private View edJymClickView;

  private View tvGetJymClickView;

  private View tvReceiverFailedClickView;

  private View tvUseMsgClickView;

  private View btSubmitClickView;

  private View tvDisclaimerClickView;

  private View tvOrderCopyClickView;

  private View tvClearSignaturePadClickView;

  private View btAddBudgetClickView;

  private View tvToolbarMenuClickView;

  /**
   * target is final so the anonymous listeners can capture it. They keep calling this activity
   * until unbind removes them.
   */
  public BudgetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The
    // description string is used in that error message.
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    View view;
    // A view that is both a field and a click target is fetched once and cast for the field. The
    // same instance is kept for listener removal, so the field and the click source are one
    // object.
    view = finder.findRequiredView(source, R.id.tv_whether_close, "field 'tvWhetherClose' and method 'onViewsClick'");
    target.tvWhetherClose = finder.castView(view, R.id.tv_whether_close, "field 'tvWhetherClose'", TextView.class);
    tvWhetherCloseClickView = view;
    // Every listener forwards the tapped view to onViewsClick, so the activity tells the views
    // apart by id. The debouncing base drops a rapid second tap, so a double tap on a button
    // yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // The material, parts and service lists are each a SwipeDeleteListView, followed by a
    // LinearLayout container for the same section.
    target.lvMaterial = finder.findRequiredViewAsType(source, R.id.lv_material, "field 'lvMaterial'", SwipeDeleteListView.class);
    target.llMaterial = finder.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    target.lvParts = finder.findRequiredViewAsType(source, R.id.lv_parts, "field 'lvParts'", SwipeDeleteListView.class);
    target.llParts = finder.findRequiredViewAsType(source, R.id.ll_parts, "field 'llParts'", LinearLayout.class);
    target.lvService = finder.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", SwipeDeleteListView.class);
    target.llService = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.tvCustomerPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_customer_phone_num, "field 'tvCustomerPhoneNum'", TextView.class);
    // edJym is typed as a TextView yet gets a click listener, so taps on it reach onViewsClick
    // like the buttons do.
    view = finder.findRequiredView(source, R.id.ed_jym, "field 'edJym' and method 'onViewsClick'");
    target.edJym = finder.castView(view, R.id.ed_jym, "field 'edJym'", TextView.class);
    edJymClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_jym, "field 'tvGetJym' and method 'onViewsClick'");
    target.tvGetJym = finder.castView(view, R.id.tv_get_jym, "field 'tvGetJym'", TextView.class);
    tvGetJymClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The cast fails at bind time if the layout puts a class other than SignaturePad under this
    // id.
    target.mSignaturePad = finder.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    target.llBudgetMsg = finder.findRequiredViewAsType(source, R.id.ll_budget_msg, "field 'llBudgetMsg'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_receiver_failed, "field 'tvReceiverFailed' and method 'onViewsClick'");
    target.tvReceiverFailed = finder.castView(view, R.id.tv_receiver_failed, "field 'tvReceiverFailed'", TextView.class);
    tvReceiverFailedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_msg, "field 'tvUseMsg' and method 'onViewsClick'");
    target.tvUseMsg = finder.castView(view, R.id.tv_use_msg, "field 'tvUseMsg'", TextView.class);
    tvUseMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // Containers such as llSign, llHasData and llNoData are fields only. No listener is set on
    // them, so unbind just nulls them.
    target.llSign = finder.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.llHasData = finder.findRequiredViewAsType(source, R.id.ll_has_data, "field 'llHasData'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewsClick'");
    // btSubmit is declared as a TextView, so any TextView subclass, including Button, passes the
    // cast.
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    btSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // From here on the views have listeners but no activity field. The description names only the
    // method, and the reference lives only in this binding.
    view = finder.findRequiredView(source, R.id.tv_disclaimer, "method 'onViewsClick'");
    tvDisclaimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_copy, "method 'onViewsClick'");
    tvOrderCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_signaturePad, "method 'onViewsClick'");
    tvClearSignaturePadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_add_budget, "method 'onViewsClick'");
    btAddBudgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // This is the last click target. If any earlier lookup threw, no later listener is attached
    // and no binding object is returned.
    view = finder.findRequiredView(source, R.id.tv_toolbar_menu, "method 'onViewsClick'");
    tvToolbarMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is cleared last, so a repeated call fails here before
    // touching the already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views. Activity code that reads
    // them after unbind gets null.
    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.tvWhetherClose = null;
    target.lvMaterial = null;
    target.llMaterial = null;
    target.lvParts = null;
    target.llParts = null;
    target.lvService = null;
    target.llService = null;
    target.tvCustomerPhoneNum = null;
    target.edJym = null;
    target.tvGetJym = null;
    target.tvTotal = null;
    target.mSignaturePad = null;
    target.llBudgetMsg = null;
    target.tvReceiverFailed = null;
    target.tvUseMsg = null;
    target.llSign = null;
    target.llHasData = null;
    target.btSubmit = null;
    target.llNoData = null;

    // Each listener is removed before its view reference is dropped, because the listener captures
    // target and would otherwise keep the activity reachable through the view.
    tvWhetherCloseClickView.setOnClickListener(null);
    tvWhetherCloseClickView = null;
    edJymClickView.setOnClickListener(null);
    edJymClickView = null;
    tvGetJymClickView.setOnClickListener(null);
    tvGetJymClickView = null;
    tvReceiverFailedClickView.setOnClickListener(null);
    tvReceiverFailedClickView = null;
    tvUseMsgClickView.setOnClickListener(null);
    tvUseMsgClickView = null;
    btSubmitClickView.setOnClickListener(null);
    btSubmitClickView = null;
    tvDisclaimerClickView.setOnClickListener(null);
    tvDisclaimerClickView = null;
    tvOrderCopyClickView.setOnClickListener(null);
    tvOrderCopyClickView = null;
    tvClearSignaturePadClickView.setOnClickListener(null);
    tvClearSignaturePadClickView = null;
    btAddBudgetClickView.setOnClickListener(null);
    btAddBudgetClickView = null;
    tvToolbarMenuClickView.setOnClickListener(null);
    tvToolbarMenuClickView = null;


    // Cleared last, so the guard above trips only after every field and listener has been
    // released.
    this.target = null;
  }
}
