/*
 * Fills the @BindView fields of a TaskMainFragment from a view source and clears them again. The
 * constructor looks up each id through the Finder. unbind sets every field to null and drops the
 * target, so a binding can be cleared only once.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class TaskMainFragment_ViewBinding<T extends TaskMainFragment> implements Unbinder {
  protected T target;

  public TaskMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails when an id is absent from the source or its view
    // has another type. The string names the field in that error.
    target.mTvToolbarBack = finder.findRequiredViewAsType(source, R.id.tv_toolbar_back, "field 'mTvToolbarBack'", TextView.class);
    target.mTaskStateRadioGroup = finder.findRequiredViewAsType(source, R.id.rg_task_state, "field 'mTaskStateRadioGroup'", RadioGroup.class);
    target.mTaskTodoRadioBtn = finder.findRequiredViewAsType(source, R.id.rb_task_todo, "field 'mTaskTodoRadioBtn'", RadioButton.class);
    target.mTaskDoneRadioBtn = finder.findRequiredViewAsType(source, R.id.rb_task_done, "field 'mTaskDoneRadioBtn'", RadioButton.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_task, "field 'mViewPager'", ViewPager.class);
    target.mSearch = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearchTextView = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'mSearchTextView'", TextView.class);
    target.mShowCalView = finder.findRequiredView(source, R.id.view_show_calendar, "field 'mShowCalView'");
    target.dateTextView = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTextView'", TextView.class);
    target.taskNumTv = finder.findRequiredViewAsType(source, R.id.tv_task_num, "field 'taskNumTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the fragment from holding references to its views after unbinding.
    target.mTvToolbarBack = null;
    target.mTaskStateRadioGroup = null;
    target.mTaskTodoRadioBtn = null;
    target.mTaskDoneRadioBtn = null;
    target.mViewPager = null;
    target.mSearch = null;
    target.mSearchTextView = null;
    target.mShowCalView = null;
    target.dateTextView = null;
    target.taskNumTv = null;

    this.target = null;
  }
}
