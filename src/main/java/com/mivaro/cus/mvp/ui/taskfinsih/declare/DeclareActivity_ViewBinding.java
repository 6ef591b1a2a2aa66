/*
 * Binds DeclareActivity's agree button both as the mAgreeButton field and as the trigger of its
 * onClick; the view is looked up once and then cast.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.declare;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class DeclareActivity_ViewBinding<T extends DeclareActivity> implements Unbinder {
  protected T target;

  private View viewBtAgree;

  public DeclareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.bt_agree, "field 'mAgreeButton' and method 'onClick'");
    // Fails, naming the field, if the view is not a Button.
    target.mAgreeButton = finder.castView(view, R.id.bt_agree, "field 'mAgreeButton'", Button.class);
    viewBtAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAgreeButton = null;

    // Detaching the click listener before dropping the view keeps the button from calling onClick
    // on an unbound activity.
    viewBtAgree.setOnClickListener(null);
    viewBtAgree = null;

    this.target = null;
  }
}
