/*
 * Fills the list, total price text and submit button fields of AtpCheckActivity from their layout
 * ids and clears them on unbind. Each lookup fails if the id is missing or the view has another
 * class, for example a list that is not a SwipeDeleteListView. The constructor must run before the
 * activity touches these fields.
 */
package com.mivaro.cus.mvp.ui.atpcheck;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;

public class AtpCheckActivity_ViewBinding<T extends AtpCheckActivity> implements Unbinder {
  protected T target;

  public AtpCheckActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_atp_check, "field 'mListView'", SwipeDeleteListView.class);
    target.mTotalPriceTextView = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTextView'", TextView.class);
    target.mSubmitBtn = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
  }

  /**
   * A second call throws, because the target is already null after the first.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mTotalPriceTextView = null;
    target.mSubmitBtn = null;

    this.target = null;
  }
}
