/*
 * Looks up the five views a ServiceHolder needs in the source row by resource id and stores them
 * in the holder's fields. findRequiredViewAsType fails with an error naming the field if a view is
 * missing or has another type. The binding keeps the holder as its target until unbind, which
 * clears every field and then the target, so the holder no longer references the row's views.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class TaskMaterialAdapter_V3$ServiceHolder_ViewBinding<T extends TaskMaterialAdapter_V3.ServiceHolder>
    implements Unbinder {
  protected T target;

  public TaskMaterialAdapter_V3$ServiceHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.serviceLayout = finder.findRequiredViewAsType(source, R.id.ll_service_layout, "field 'serviceLayout'", LinearLayout.class);
    target.materialName = finder.findRequiredViewAsType(source, R.id.tv_material_name, "field 'materialName'", TextView.class);
    target.materialName2 = finder.findRequiredViewAsType(source, R.id.tv_material_name2, "field 'materialName2'", TextView.class);
    target.materialPrice = finder.findRequiredViewAsType(source, R.id.tv_material_price, "field 'materialPrice'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceLayout = null;
    target.materialName = null;
    target.materialName2 = null;
    target.materialPrice = null;
    target.tvNumber = null;

    this.target = null;
  }
}
