/*
 * Fills a FittingBackAdapter.ViewHolder from one inflated item row. Six fields are looked up by id
 * with a TextView or NumEditText type, while fittingBackItem is looked up as a plain View. The
 * holder's constructor reaches this through ButterKnife.bind, so the fields are set before getView
 * reads them. unbind clears all seven fields and the target, and it throws if it is called again.
 */
package com.mivaro.cus.mvp.ui.fittingback;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.NumEditText;

public class FittingBackAdapter$ViewHolder_ViewBinding<T extends FittingBackAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FittingBackAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commdityNameTextView = finder.findRequiredViewAsType(source, R.id.tv_commdity_name, "field 'commdityNameTextView'", TextView.class);
    target.materialCodeTextView = finder.findRequiredViewAsType(source, R.id.tv_material_code, "field 'materialCodeTextView'", TextView.class);
    target.materialAgeTextView = finder.findRequiredViewAsType(source, R.id.tv_material_age, "field 'materialAgeTextView'", TextView.class);
    target.supplierCodeTextView = finder.findRequiredViewAsType(source, R.id.tv_supplier_code, "field 'supplierCodeTextView'", TextView.class);
    target.priceTextView = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
    // This is the only lookup with no type, so the row root can be any View.
    target.fittingBackItem = finder.findRequiredView(source, R.id.item_fitting_back, "field 'fittingBackItem'");
    target.numEditText = finder.findRequiredViewAsType(source, R.id.net_fitting_back, "field 'numEditText'", NumEditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commdityNameTextView = null;
    target.materialCodeTextView = null;
    target.materialAgeTextView = null;
    target.supplierCodeTextView = null;
    target.priceTextView = null;
    target.fittingBackItem = null;
    target.numEditText = null;

    this.target = null;
  }
}
