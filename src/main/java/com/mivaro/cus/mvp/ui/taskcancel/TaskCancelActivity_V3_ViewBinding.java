/*
 * In its constructor, assigns TaskCancelActivity_V3's remark field, reason text and layout from
 * the given source; unbind clears them again. findRequiredViewAsType receives each field's name to
 * use in its error text when a view is missing or has the wrong type.
 */
package com.mivaro.cus.mvp.ui.taskcancel;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class TaskCancelActivity_V3_ViewBinding<T extends TaskCancelActivity_V3> implements Unbinder {
  protected T target;

  public TaskCancelActivity_V3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEditRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mEditRemark'", EditText.class);
    target.mReasonText = finder.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'mReasonText'", TextView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditRemark = null;
    target.mReasonText = null;
    target.rl = null;

    this.target = null;
  }
}
