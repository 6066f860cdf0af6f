/*
 * Lets ButterKnife bind a CzxqActivity by creating a CzxqActivity_ViewBinding for the given target
 * and source.
 */
package com.eldarel.chataiapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CzxqActivity_ViewBinder implements ViewBinder<CzxqActivity> {
  @Override
  public Unbinder bind(Finder finder, CzxqActivity target, Object source) {
    return new CzxqActivity_ViewBinding<>(target, finder, source);
  }
}
