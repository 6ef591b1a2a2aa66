/*
 * Links the file-list RecyclerView of CrushLogListActivity to its field on binding and clears it
 * on unbind; unbind may run only once.
 */
package com.mivaro.cus.mvp.ui.log;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class CrushLogListActivity_ViewBinding<T extends CrushLogListActivity> implements Unbinder {
  protected T target;

  public CrushLogListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at binding time if the layout lacks rv_file_list or that view is not a RecyclerView.
    target.mRvFileList = finder.findRequiredViewAsType(source, R.id.rv_file_list, "field 'mRvFileList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvFileList = null;

    this.target = null;
  }
}
