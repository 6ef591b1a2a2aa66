/*
 * Fills the @BindView fields of FeedbackActivity and wires its @OnClick handler, then undoes both
 * in unbind. The constructor looks up each required view by id in source, casts it to the field's
 * type, and routes clicks on the problem row and the submit button to target.onClick through
 * debouncing listeners. The two clickable views are kept so that unbind can detach their
 * listeners. unbind clears the target's fields and its own reference to the target, so a second
 * call throws.
 */
package com.mivaro.cus.mvp.ui.myself.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View tvProblemView;

  private View btnSubmitView;

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mFeedBackEt = finder.findRequiredViewAsType(source, R.id.et_feedback, "field 'mFeedBackEt'", EditText.class);
    target.mFeedBackLengthTv = finder.findRequiredViewAsType(source, R.id.tv_feedback_length, "field 'mFeedBackLengthTv'", TextView.class);
    // The problem row is both a field and a click source, so it is looked up once and then cast
    // separately for the field.
    view = finder.findRequiredView(source, R.id.tv_problem, "field 'mProblemTv' and method 'onClick'");
    target.mProblemTv = finder.castView(view, R.id.tv_problem, "field 'mProblemTv'", TextView.class);
    tvProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneNumberTv = finder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mPhoneNumberTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedBackEt = null;
    target.mFeedBackLengthTv = null;
    target.mProblemTv = null;
    target.mPhoneNumberTv = null;

    tvProblemView.setOnClickListener(null);
    tvProblemView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
