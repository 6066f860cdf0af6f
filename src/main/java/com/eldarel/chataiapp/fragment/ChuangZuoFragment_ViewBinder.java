/*
 * Binds a ChuangZuoFragment by building a ChuangZuoFragment_ViewBinding and returning it as the
 * Unbinder.
 */
package com.eldarel.chataiapp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChuangZuoFragment_ViewBinder implements ViewBinder<ChuangZuoFragment> {
  @Override
  public Unbinder bind(Finder finder, ChuangZuoFragment target, Object source) {
    return new ChuangZuoFragment_ViewBinding<>(target, finder, source);
  }
}
