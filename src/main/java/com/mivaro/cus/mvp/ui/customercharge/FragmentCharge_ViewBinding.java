/*
 * Fills FragmentCharge's four @BindView fields from source in the constructor and sets them to
 * null again in unbind.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivaro.cus.R;

public class FragmentCharge_ViewBinding<T extends FragmentCharge> implements Unbinder {
  protected T target;

  public FragmentCharge_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view has another type. The quoted
    // text names the field in that error.
    target.mIvNoData = finder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    target.mLvParts = finder.findRequiredViewAsType(source, R.id.lv_parts, "field 'mLvParts'", RecyclerView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.smart_refresh = finder.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvNoData = null;
    target.mLvParts = null;
    target.mTvName = null;
    target.smart_refresh = null;

    this.target = null;
  }
}
