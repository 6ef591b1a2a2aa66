/*
 * Binds the login screen's views into LoginActivity's fields and routes clicks on three views to
 * the activity's onClick. The constructor looks up each view by id through the Finder, casts it to
 * the expected widget type and stores it on the target. It also keeps the three clickable views in
 * its own fields, so unbind can later detach their listeners. unbind clears every reference and
 * must run at most once after construction, because a second call throws.
 */
package com.mivaro.cus.mvp.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views only so that unbind can remove their listeners.
   * Two of the views (register and get back password) have no field on the target at all.
   */
  private View view2131296733;

  private View view2131297763;

  private View view2131297594;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mNameLayout = finder.findRequiredViewAsType(source, R.id.ll_name, "field 'mNameLayout'", LinearLayout.class);
    target.mNameView = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mNameView'", EditText.class);
    // The arrow view is both a field and a click source, so it is first found untyped and then
    // cast. That way the same View instance also gets the listener.
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mArrowIv' and method 'onClick'");
    target.mArrowIv = finder.castView(view, R.id.iv_arrow, "field 'mArrowIv'", ImageView.class);
    view2131296733 = view;
    // All three listeners forward to the same target.onClick, so that method has to tell the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPasswordView = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", EditText.class);
    target.mLoginBtn = finder.findRequiredViewAsType(source, R.id.bt_login, "field 'mLoginBtn'", Button.class);
    target.mRememberPassword = finder.findRequiredViewAsType(source, R.id.cb_remember_password, "field 'mRememberPassword'", CheckBox.class);
    target.mAudioLogin = finder.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'mAudioLogin'", CheckBox.class);
    target.mShowPwdCheckBox = finder.findRequiredViewAsType(source, R.id.checkbox_show_password, "field 'mShowPwdCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view2131297763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_back_password, "method 'onClick'");
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of clearing
    // fields on a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameLayout = null;
    target.mNameView = null;
    target.mArrowIv = null;
    target.mPasswordView = null;
    target.mLoginBtn = null;
    target.mRememberPassword = null;
    target.mAudioLogin = null;
    target.mShowPwdCheckBox = null;

    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131297763.setOnClickListener(null);
    view2131297763 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;

    this.target = null;
  }
}
