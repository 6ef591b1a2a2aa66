/*
 * Looks up the title and date TextViews inside one message row and stores them in its ViewHolder.
 * unbind sets both back to null and drops the holder.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MessageAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required: a row layout lacking either ID, or holding a non-TextView there,
    // makes binding fail.
    target.messageTitleTextView = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'messageTitleTextView'", TextView.class);
    target.messageDateTextView = finder.findRequiredViewAsType(source, R.id.tv_message_date, "field 'messageDateTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the holder reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTitleTextView = null;
    target.messageDateTextView = null;

    this.target = null;
  }
}
