/*
 * Assigns the search box, pull-to-refresh list and prompt layout of SearchProductSpecActivity_V3
 * from the source, and nulls them on unbind. Every lookup is required and typed, so a missing or
 * mismatched view fails during construction.
 */
package com.mivaro.cus.mvp.ui.productspec;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;

public class SearchProductSpecActivity_V3_ViewBinding<T extends SearchProductSpecActivity_V3> implements Unbinder {
  protected T target;

  public SearchProductSpecActivity_V3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEditText'", EditText.class);
    // The list id must hold a PullToRefreshListView, because the activity calls its paging
    // methods.
    target.mPullToRefresh = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mPullToRefresh'", PullToRefreshListView.class);
    target.mPromptLayout = finder.findRequiredViewAsType(source, R.id.ll_prompt, "field 'mPromptLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEditText = null;
    target.mPullToRefresh = null;
    target.mPromptLayout = null;

    this.target = null;
  }
}
