/*
 * Connects PaymentScannerActivity's view fields to views in its layout and sends taps on the light
 * layout and the toolbar back view to the activity's one onViewClicked method. The constructor
 * looks up each view by resource id and keeps the two clickable views. unbind later uses those
 * kept views to detach their listeners, nulls every bound field, and clears target last.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class PaymentScannerActivity_ViewBinding<T extends PaymentScannerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the light layout.
   */
  private View viewLightLayout;

  private View viewToolbarBack;

  public PaymentScannerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCapturePreview = finder.findRequiredViewAsType(source, R.id.capture_preview, "field 'mCapturePreview'", SurfaceView.class);
    // Looked up without a cast, so the field must accept a plain View.
    target.mCaptureScanLine = finder.findRequiredView(source, R.id.capture_scan_line, "field 'mCaptureScanLine'");
    target.mScanImg = finder.findRequiredViewAsType(source, R.id.scan_image, "field 'mScanImg'", ImageView.class);
    target.mCaptureCropView = finder.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'mCaptureCropView'", RelativeLayout.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvLight = finder.findRequiredViewAsType(source, R.id.tv_light, "field 'mTvLight'", TextView.class);
    target.mLightImg = finder.findRequiredViewAsType(source, R.id.light_img, "field 'mLightImg'", ImageView.class);
    // A single lookup serves both the typed field and the listener, so both refer to the same
    // view.
    view = finder.findRequiredView(source, R.id.light_layout, "field 'mLightLayout' and method 'onViewClicked'");
    target.mLightLayout = finder.castView(view, R.id.light_layout, "field 'mLightLayout'", LinearLayout.class);
    viewLightLayout = view;
    // Both clickable views call the same onViewClicked, so the activity must tell them apart by
    // id. The debouncing wrapper ignores taps that arrive too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_back, "field 'mTvToolbarBack' and method 'onViewClicked'");
    target.mTvToolbarBack = finder.castView(view, R.id.tv_toolbar_back, "field 'mTvToolbarBack'", TextView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mCapturePreview = null;
    target.mCaptureScanLine = null;
    target.mScanImg = null;
    target.mCaptureCropView = null;
    target.mTvPrice = null;
    target.mTvLight = null;
    target.mLightImg = null;
    target.mLightLayout = null;
    target.mTvToolbarBack = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that reach the activity.
    viewLightLayout.setOnClickListener(null);
    viewLightLayout = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    this.target = null;
  }
}
