/*
 * Wires five layout views of ApplyFittingsActivity to its one onClick method on construction and
 * undoes this in unbind. Each view is looked up by id, kept in a field and given a debouncing
 * listener that forwards the tapped view, so onClick must tell the views apart by their ids.
 * unbind may run once: it detaches every listener, drops the views and then the target, and a
 * second call throws.
 */
package com.mivaro.cus.mvp.ui.taskotherday.fittings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class ApplyFittingsActivity_ViewBinding<T extends ApplyFittingsActivity> implements Unbinder {
  /**
   * Set back to null by unbind; a null target marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each view is held only so unbind can remove its listener.
   */
  private View viewLlFittingsPropertyApply;

  private View viewLlApplianceTypeApply;

  private View viewLlOneKeyApply;

  private View viewLlShopCar;

  private View viewLlMyFav;

  public ApplyFittingsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the 'onClick' method, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.ll_fittings_property_apply, "method 'onClick'");
    viewLlFittingsPropertyApply = view;
    // The debouncing listener lets a rapid double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_appliance_type_apply, "method 'onClick'");
    viewLlApplianceTypeApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_one_key_apply, "method 'onClick'");
    viewLlOneKeyApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_car, "method 'onClick'");
    viewLlShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_fav, "method 'onClick'");
    viewLlMyFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, whose view fields would already be null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    viewLlFittingsPropertyApply.setOnClickListener(null);
    viewLlFittingsPropertyApply = null;
    viewLlApplianceTypeApply.setOnClickListener(null);
    viewLlApplianceTypeApply = null;
    viewLlOneKeyApply.setOnClickListener(null);
    viewLlOneKeyApply = null;
    viewLlShopCar.setOnClickListener(null);
    viewLlShopCar = null;
    viewLlMyFav.setOnClickListener(null);
    viewLlMyFav = null;

    // Dropping the target lets the activity be released after its views are unbound.
    this.target = null;
  }
}
