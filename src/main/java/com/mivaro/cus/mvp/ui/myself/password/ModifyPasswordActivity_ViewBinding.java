/*
 * Fills the three password EditText fields of a ModifyPasswordActivity as soon as it is
 * constructed. It keeps the activity so that unbind can null those fields later.
 */
package com.mivaro.cus.mvp.ui.myself.password;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  public ModifyPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view is not an
    // EditText. Binding therefore stops at the first bad field.
    target.oldPwd = finder.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'oldPwd'", EditText.class);
    target.newPwd = finder.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'newPwd'", EditText.class);
    target.confirmPwd = finder.findRequiredViewAsType(source, R.id.ed_confirm_pwd, "field 'confirmPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. Clearing target at the end makes a second call throw here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPwd = null;
    target.newPwd = null;
    target.confirmPwd = null;

    this.target = null;
  }
}
