/*
 * The constructor looks up the list, the total-price text and the return button by id in the given
 * source and assigns them to the activity's fields. unbind sets those three fields back to null
 * and drops the target, so the activity must not use them afterwards.
 */
package com.mivaro.cus.mvp.ui.fittingback;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;

public class FittingBackActivityV3_ViewBinding<T extends FittingBackActivityV3> implements Unbinder {
  protected T target;

  public FittingBackActivityV3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_fitting_back, "field 'mListView'", SwipeDeleteListView.class);
    target.mTotalPriceTextView = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTextView'", TextView.class);
    target.mFittingBackBtn = finder.findRequiredViewAsType(source, R.id.btn_fitting_back, "field 'mFittingBackBtn'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mTotalPriceTextView = null;
    target.mFittingBackBtn = null;

    this.target = null;
  }
}
