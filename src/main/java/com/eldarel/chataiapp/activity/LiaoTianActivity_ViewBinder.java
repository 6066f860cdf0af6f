/*
 * Hands ButterKnife a LiaoTianActivity_ViewBinding for the given activity; the returned Unbinder
 * later releases its views and listeners.
 */
package com.eldarel.chataiapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiaoTianActivity_ViewBinder implements ViewBinder<LiaoTianActivity> {
  @Override
  public Unbinder bind(Finder finder, LiaoTianActivity target, Object source) {
    return new LiaoTianActivity_ViewBinding<>(target, finder, source);
  }
}
