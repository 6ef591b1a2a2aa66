/*
 * Binds WorkInit's annotated fields to views found in source and connects tvWhetherClose to
 * onViewsClick; unbind reverses both steps. The constructor looks up every view as required, so a
 * missing id or a wrong type fails at bind time, and the quoted field names describe the failure.
 * The clicked view is kept so that unbind can remove its listener. After unbind the binding cannot
 * be reused: a second call throws IllegalStateException.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.ScrollListView;

public class WorkInit_ViewBinding<T extends com.mivaro.cus.mvp.ui.taskdetail.v4.work.WorkInit> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View target37Source;

  public WorkInit_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lvMaterial = finder.findRequiredViewAsType(source, R.id.lv_material, "field 'lvMaterial'", ScrollListView.class);
    target.llMaterial = finder.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    target.lvParts = finder.findRequiredViewAsType(source, R.id.lv_parts, "field 'lvParts'", ScrollListView.class);
    target.llParts = finder.findRequiredViewAsType(source, R.id.ll_parts, "field 'llParts'", LinearLayout.class);
    target.lvService = finder.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", ScrollListView.class);
    target.llService = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ll_budget = finder.findRequiredViewAsType(source, R.id.ll_budget, "field 'll_budget'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_whether_close, "field 'tvWhetherClose' and method 'onViewsClick'");
    target.tvWhetherClose = finder.castView(view, R.id.tv_whether_close, "field 'tvWhetherClose'", TextView.class);
    target37Source = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one tap does not
    // toggle the cost sections twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMaterial = null;
    target.llMaterial = null;
    target.lvParts = null;
    target.llParts = null;
    target.lvService = null;
    target.llService = null;
    target.tv_total = null;
    target.ll_budget = null;
    target.tvWhetherClose = null;

    // The anonymous listener captures target, so removing it stops the view from holding the
    // fragment.
    target37Source.setOnClickListener(null);
    target37Source = null;

    this.target = null;
  }
}
