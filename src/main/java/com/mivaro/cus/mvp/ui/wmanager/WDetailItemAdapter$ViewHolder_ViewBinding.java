/*
 * Connects each field of WDetailItemAdapter.ViewHolder to its view in the row layout and later
 * releases them. The constructor looks up every view by id through the Finder. ButterKnife's
 * required lookups throw when a view is missing, and the description string names the field in
 * that error. unbind nulls the same fields and the stored target, so the holder stops referring to
 * the row's views.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class WDetailItemAdapter$ViewHolder_ViewBinding<T extends WDetailItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WDetailItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.checkBox = finder.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.supplierTextView = finder.findRequiredViewAsType(source, R.id.tv_supplier, "field 'supplierTextView'", TextView.class);
    target.allowCountTextView = finder.findRequiredViewAsType(source, R.id.tv_allow_count, "field 'allowCountTextView'", TextView.class);
    target.occupyCountTextView = finder.findRequiredViewAsType(source, R.id.tv_occupy_count, "field 'occupyCountTextView'", TextView.class);
    target.materialAgeView = finder.findRequiredViewAsType(source, R.id.ll_material_age, "field 'materialAgeView'", LinearLayout.class);
    target.materialAgeTextView = finder.findRequiredViewAsType(source, R.id.tv_material_age, "field 'materialAgeTextView'", TextView.class);
    // wdetailItem is looked up as a plain View with no type cast, so any view type under that id
    // is accepted.
    target.wdetailItem = finder.findRequiredView(source, R.id.wdetail_item, "field 'wdetailItem'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.supplierTextView = null;
    target.allowCountTextView = null;
    target.occupyCountTextView = null;
    target.materialAgeView = null;
    target.materialAgeTextView = null;
    target.wdetailItem = null;

    this.target = null;
  }
}
