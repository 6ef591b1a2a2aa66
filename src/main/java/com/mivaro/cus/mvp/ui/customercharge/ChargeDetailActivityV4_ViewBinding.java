/*
 * Binds the detail screen's views into the fields of a ChargeDetailActivityV4 and sends clicks on
 * three of them to its onViewsClick. The constructor finds each view by resource id in source
 * through the Butter Knife Finder and casts it to the field's type. The clickable views are also
 * kept in private fields so unbind can detach their listeners later. unbind may run only once
 * after construction; it nulls every bound field and clears the three listeners.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class ChargeDetailActivityV4_ViewBinding<T extends ChargeDetailActivityV4> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  private View viewSearch;

  private View viewEnter;

  private View viewToolbarBack;

  public ChargeDetailActivityV4_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has a different type, and the quoted
    // text names the field in the error message.
    target.mEdSearch = finder.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewsClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap yields one
    // onViewsClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.mRbCl = finder.findRequiredViewAsType(source, R.id.rb_cl, "field 'mRbCl'", RadioButton.class);
    target.mRbPj = finder.findRequiredViewAsType(source, R.id.rb_pj, "field 'mRbPj'", RadioButton.class);
    target.mRbFwf = finder.findRequiredViewAsType(source, R.id.rb_fwf, "field 'mRbFwf'", RadioButton.class);
    target.mRgPage = finder.findRequiredViewAsType(source, R.id.rg_page, "field 'mRgPage'", RadioGroup.class);
    target.mVpAdd = finder.findRequiredViewAsType(source, R.id.vp_add, "field 'mVpAdd'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewsClick'");
    target.mBtnEnter = finder.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_back, "field 'tv_toolbar_back' and method 'onViewsClick'");
    target.tv_toolbar_back = finder.castView(view, R.id.tv_toolbar_back, "field 'tv_toolbar_back'", TextView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdSearch = null;
    target.mTvSearch = null;
    target.mRbCl = null;
    target.mRbPj = null;
    target.mRbFwf = null;
    target.mRgPage = null;
    target.mVpAdd = null;
    target.mBtnEnter = null;
    target.tv_toolbar_back = null;

    // The clickable views are kept separately because the target fields were nulled above.
    // Clearing each listener drops the reference that the anonymous listener holds to the target.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    this.target = null;
  }
}
