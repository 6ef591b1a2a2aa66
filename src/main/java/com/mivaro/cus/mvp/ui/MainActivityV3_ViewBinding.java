/*
 * Binds the seven views that MainActivityV3 marks with @BindView. Each one is looked up by id in
 * the given source and written into the activity's field, and unbind clears them again.
 */
package com.mivaro.cus.mvp.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class MainActivityV3_ViewBinding<T extends MainActivityV3> implements Unbinder {
  protected T target;

  public MainActivityV3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mContentLayout = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'mContentLayout'", FrameLayout.class);
    target.mTabbarRadioGroup = finder.findRequiredViewAsType(source, R.id.rg_tabbar, "field 'mTabbarRadioGroup'", RadioGroup.class);
    target.mTaskRadioBtn = finder.findRequiredViewAsType(source, R.id.btn_task, "field 'mTaskRadioBtn'", RadioButton.class);
    target.mServiceRadioBtn = finder.findRequiredViewAsType(source, R.id.btn_service, "field 'mServiceRadioBtn'", RadioButton.class);
    target.mMyRadioBtn = finder.findRequiredViewAsType(source, R.id.btn_my, "field 'mMyRadioBtn'", RadioButton.class);
    target.mMainRadioBtn = finder.findRequiredViewAsType(source, R.id.btn_main, "field 'mMainRadioBtn'", RadioButton.class);
    target.mIndicatorImageView = finder.findRequiredViewAsType(source, R.id.iv_indicator, "field 'mIndicatorImageView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing quietly, because target is nulled at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentLayout = null;
    target.mTabbarRadioGroup = null;
    target.mTaskRadioBtn = null;
    target.mServiceRadioBtn = null;
    target.mMyRadioBtn = null;
    target.mMainRadioBtn = null;
    target.mIndicatorImageView = null;

    this.target = null;
  }
}
