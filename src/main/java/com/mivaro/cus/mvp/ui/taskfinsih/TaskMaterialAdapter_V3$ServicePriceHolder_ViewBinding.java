/*
 * Looks up the six views of a service price row in the holder's layout and stores them in the
 * holder's fields; unbind nulls them so the holder stops pointing at the row's views, and it may
 * run only once per binding.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.NumEditText;

public class TaskMaterialAdapter_V3$ServicePriceHolder_ViewBinding<T extends TaskMaterialAdapter_V3.ServicePriceHolder>
    implements Unbinder {
  protected T target;

  public TaskMaterialAdapter_V3$ServicePriceHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup fails, naming the quoted field in its message, when the id is missing or the
    // view is not of the expected type, so a layout change breaks here rather than later.
    target.materialName = finder.findRequiredViewAsType(source, R.id.tv_material_name, "field 'materialName'", TextView.class);
    target.materialPrice = finder.findRequiredViewAsType(source, R.id.tv_material_price, "field 'materialPrice'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.materialNum = finder.findRequiredViewAsType(source, R.id.net_material_num, "field 'materialNum'", NumEditText.class);
    target.label1 = finder.findRequiredViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
    target.materialCode = finder.findRequiredViewAsType(source, R.id.tv_material_code, "field 'materialCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.materialName = null;
    target.materialPrice = null;
    target.tvNumber = null;
    target.materialNum = null;
    target.label1 = null;
    target.materialCode = null;

    this.target = null;
  }
}
