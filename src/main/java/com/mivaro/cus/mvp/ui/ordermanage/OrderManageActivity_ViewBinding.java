/*
 * Finds the activity's two tab radio buttons, view pager and radio group by id in the source and
 * stores them in its fields, and unbind clears them again. Each lookup is required and typed, so a
 * missing view or a view of the wrong class fails when binding.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OrderManageActivity_ViewBinding<T extends OrderManageActivity> implements Unbinder {
  protected T target;

  public OrderManageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mUnprocessOrderRadioButton = finder.findRequiredViewAsType(source, R.id.rb_unprocess_order, "field 'mUnprocessOrderRadioButton'", RadioButton.class);
    target.mMyOrderRadioButton = finder.findRequiredViewAsType(source, R.id.rb_my_order, "field 'mMyOrderRadioButton'", RadioButton.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_occupy, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.rg_task_state, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUnprocessOrderRadioButton = null;
    target.mMyOrderRadioButton = null;
    target.mViewPager = null;
    target.mRadioGroup = null;

    this.target = null;
  }
}
