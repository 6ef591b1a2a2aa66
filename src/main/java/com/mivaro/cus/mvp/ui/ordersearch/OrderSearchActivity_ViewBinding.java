/*
 * Finds the search screen's views by id in source, stores them in the activity's fields, and sends
 * clicks on four views to onViewsClick through debouncing listeners. unbind reverses this: it
 * nulls the fields, detaches the listeners and drops the target, so the binding can be cleared
 * only once. The four view fields are kept only so that unbind can detach their listeners.
 */
package com.mivaro.cus.mvp.ui.ordersearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OrderSearchActivity_ViewBinding<T extends OrderSearchActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View ivErrorView;

  private View ivSearchView;

  private View tvSearchView;

  public OrderSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the id is missing from source or the view has
    // the wrong type.
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_task_list, "field 'mListView'", RecyclerView.class);
    target.mEditText = finder.findRequiredViewAsType(source, R.id.ed_search, "field 'mEditText'", EditText.class);
    target.tv_no_data = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // iv_back is both a field and a click source, so it is found once, then cast for the field and
    // reused for the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewsClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
    // onViewsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    // iv_error has no field in the activity, only a click handler.
    view = finder.findRequiredView(source, R.id.iv_error, "method 'onViewsClick'");
    ivErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewsClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewsClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEditText = null;
    target.tv_no_data = null;
    target.ivBack = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivErrorView.setOnClickListener(null);
    ivErrorView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
