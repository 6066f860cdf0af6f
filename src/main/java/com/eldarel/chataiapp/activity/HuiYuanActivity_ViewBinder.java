/*
 * Lets ButterKnife bind a HuiYuanActivity by creating a HuiYuanActivity_ViewBinding for the given
 * target and source.
 */
package com.eldarel.chataiapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HuiYuanActivity_ViewBinder implements ViewBinder<HuiYuanActivity> {
  @Override
  public Unbinder bind(Finder finder, HuiYuanActivity target, Object source) {
    return new HuiYuanActivity_ViewBinding<>(target, finder, source);
  }
}
