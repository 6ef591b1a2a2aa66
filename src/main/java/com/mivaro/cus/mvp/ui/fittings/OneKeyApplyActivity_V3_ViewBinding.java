/*
 * Fills the apply screen's model-name text and list fields from the layout and sets them back to
 * null on unbind. Lookups happen in the constructor, and unbind may run only once.
 */
package com.mivaro.cus.mvp.ui.fittings;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OneKeyApplyActivity_V3_ViewBinding<T extends OneKeyApplyActivity_V3> implements Unbinder {
  protected T target;

  public OneKeyApplyActivity_V3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mModelName = finder.findRequiredViewAsType(source, R.id.tv_model, "field 'mModelName'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mModelName = null;
    target.mListView = null;

    this.target = null;
  }
}
