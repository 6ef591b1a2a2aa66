/*
 * Looks up the search box, the search button and the result list by id on the source and assigns
 * them to the activity's package-visible fields, failing if any of them is absent. It routes
 * search-button clicks through a debouncing listener to the activity's onClick. unbind reverses
 * this once: it nulls the fields, detaches the listener and clears the target, so a second call
 * throws.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class ExchangeCommoditySelectActivity_ViewBinding<T extends ExchangeCommoditySelectActivity> implements Unbinder {
  protected T target;

  private View searchBtnView;

  public ExchangeCommoditySelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSearchEt = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = finder.castView(view, R.id.search_btn, "field 'mSearchBtn'", ImageButton.class);
    // The button view is kept here so unbind can still remove its listener after the target's
    // field has been set to null.
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPullToRefresh = finder.findRequiredViewAsType(source, R.id.result_list, "field 'mPullToRefresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEt = null;
    target.mSearchBtn = null;
    target.mPullToRefresh = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
