/*
 * Fills the four TextView fields of an EmployeeInfoActivity with views looked up by ID, and clears
 * them again on unbind. The instance holds the target only between those two calls.
 */
package com.mivaro.cus.mvp.ui.myself;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class EmployeeInfoActivity_ViewBinding<T extends EmployeeInfoActivity> implements Unbinder {
  protected T target;

  public EmployeeInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing ID, or a view there that is not a TextView, makes binding
    // fail, and the quoted field name appears in that error.
    target.mTvEmployeeName = finder.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'mTvEmployeeName'", TextView.class);
    target.mTvEmployeePhone = finder.findRequiredViewAsType(source, R.id.tv_employee_phone, "field 'mTvEmployeePhone'", TextView.class);
    target.mTvEmployeeId = finder.findRequiredViewAsType(source, R.id.tv_employee_id, "field 'mTvEmployeeId'", TextView.class);
    target.mTvEmployeeBp = finder.findRequiredViewAsType(source, R.id.tv_employee_bp, "field 'mTvEmployeeBp'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEmployeeName = null;
    target.mTvEmployeePhone = null;
    target.mTvEmployeeId = null;
    target.mTvEmployeeBp = null;

    // Dropping the reference releases the activity and marks this binding as spent.
    this.target = null;
  }
}
