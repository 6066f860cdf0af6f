/*
 * Lets ButterKnife bind a GywmActivity by creating a GywmActivity_ViewBinding for the given target
 * and source.
 */
package com.eldarel.chataiapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GywmActivity_ViewBinder implements ViewBinder<GywmActivity> {
  @Override
  public Unbinder bind(Finder finder, GywmActivity target, Object source) {
    return new GywmActivity_ViewBinding<>(target, finder, source);
  }
}
