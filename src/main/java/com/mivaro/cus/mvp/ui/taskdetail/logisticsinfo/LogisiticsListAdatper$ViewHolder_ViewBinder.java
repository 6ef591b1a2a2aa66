/*
 * Hands Butter Knife a LogisiticsListAdatper$ViewHolder_ViewBinding for each ViewHolder it binds.
 */
package com.mivaro.cus.mvp.ui.taskdetail.logisticsinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisiticsListAdatper$ViewHolder_ViewBinder implements ViewBinder<LogisiticsListAdatper.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LogisiticsListAdatper.ViewHolder target, Object source) {
    return new LogisiticsListAdatper$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
