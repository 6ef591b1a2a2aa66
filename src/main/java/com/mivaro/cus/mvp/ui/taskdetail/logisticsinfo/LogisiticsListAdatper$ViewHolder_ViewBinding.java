/*
 * Looks up the three logistics row views for a ViewHolder and assigns them to its fields, then
 * clears those fields again on unbind.
 */
package com.mivaro.cus.mvp.ui.taskdetail.logisticsinfo;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class LogisiticsListAdatper$ViewHolder_ViewBinding<T extends LogisiticsListAdatper.ViewHolder> implements Unbinder {
  protected T target;

  public LogisiticsListAdatper$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. The quoted field description names the failing field if the view is
    // absent or has the wrong type.
    target.point = finder.findRequiredViewAsType(source, R.id.iv_logistics_point, "field 'point'", ImageView.class);
    target.state = finder.findRequiredViewAsType(source, R.id.tv_logistics_state, "field 'state'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.point = null;
    target.state = null;
    target.time = null;

    this.target = null;
  }
}
