/*
 * Looks up the content text view of MessageDetailActivityV3 in the given source and stores it on
 * the activity. unbind nulls that field and the stored target, and may run only once.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class MessageDetailActivityV3_ViewBinding<T extends MessageDetailActivityV3> implements Unbinder {
  protected T target;

  public MessageDetailActivityV3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mContentTextView = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentTextView = null;

    this.target = null;
  }
}
