/*
 * Assigns EnterAccountActivity's three bound views in its constructor and sets them back to null
 * in unbind. Butter Knife uses the quoted field name in the error it raises when a required view
 * is missing from the source layout.
 */
package com.mivaro.cus.mvp.ui.register;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class EnterAccountActivity_ViewBinding<T extends EnterAccountActivity> implements Unbinder {
  protected T target;

  public EnterAccountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEtAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mImgClear = finder.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAccount = null;
    target.mImgClear = null;
    target.mBtnNext = null;

    this.target = null;
  }
}
