/*
 * Lets ButterKnife create a ZhuLiAddActivity_ViewBinding for the add screen and returns its
 * Unbinder for later cleanup.
 */
package com.eldarel.chataiapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZhuLiAddActivity_ViewBinder implements ViewBinder<ZhuLiAddActivity> {
  @Override
  public Unbinder bind(Finder finder, final ZhuLiAddActivity target, Object source) {
    return new ZhuLiAddActivity_ViewBinding<>(target, finder, source);
  }
}
