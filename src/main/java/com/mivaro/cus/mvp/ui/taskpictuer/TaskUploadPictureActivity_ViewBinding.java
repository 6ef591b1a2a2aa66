/*
 * Fills TaskUploadPictureActivity's three bound view fields from source and routes upload_btn
 * clicks to onViewClicked through a debouncing listener. unbind reverses this: it nulls the
 * fields, removes the listener and drops the target.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivaro.cus.R;

public class TaskUploadPictureActivity_ViewBinding<T extends TaskUploadPictureActivity> implements Unbinder {
  protected T target;

  private View uploadBtnView;

  public TaskUploadPictureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup fails if the view is absent or not of the requested type. The
    // description string names the field in that error.
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.upload_btn, "field 'mUploadBtn' and method 'onViewClicked'");
    target.mUploadBtn = finder.castView(view, R.id.upload_btn, "field 'mUploadBtn'", Button.class);
    // Kept so that unbind can detach the click listener after target.mUploadBtn has been nulled.
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mSmartRefreshLayout = null;
    target.mUploadBtn = null;

    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;

    this.target = null;
  }
}
