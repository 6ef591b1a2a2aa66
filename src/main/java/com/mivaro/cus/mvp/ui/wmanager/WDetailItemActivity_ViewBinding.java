/*
 * Assigns WDetailItemActivity's four view fields by looking up their ids in the given source
 * through the Finder, using required lookups of the declared types, and clears them on unbind. The
 * constructor does every lookup at once. unbind nulls the fields and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class WDetailItemActivity_ViewBinding<T extends WDetailItemActivity>
  implements Unbinder
{
  protected T target;

  public WDetailItemActivity_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_w_detail_item, "field 'mListView'", ListView.class);
    target.mCheckAllBox = finder.findRequiredViewAsType(source, R.id.cb_check_all, "field 'mCheckAllBox'", CheckBox.class);
    target.mOpsLinearLayout = finder.findRequiredViewAsType(source, R.id.ll_wdetail_item_ops, "field 'mOpsLinearLayout'", LinearLayout.class);
    target.mFittingBackBtn = finder.findRequiredViewAsType(source, R.id.btn_fitting_back, "field 'mFittingBackBtn'", Button.class);
  }

  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mCheckAllBox = null;
    target.mOpsLinearLayout = null;
    target.mFittingBackBtn = null;

    this.target = null;
  }
}
