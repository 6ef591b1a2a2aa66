/*
 * Looks up the zoomable photo view and the error text view of PhotoDisplayActivity in the given
 * source and stores them on the activity. unbind nulls both fields and the stored target, and may
 * run only once.
 */
package com.mivaro.cus.mvp.ui.photodisplay;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoDisplayActivity_ViewBinding<T extends PhotoDisplayActivity> implements Unbinder {
  protected T target;

  public PhotoDisplayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view is required to be a PhotoView, not just any image view, because the field holds
    // that type.
    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mImageView'", PhotoView.class);
    target.tvErrorMsg = finder.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.tvErrorMsg = null;

    this.target = null;
  }
}
