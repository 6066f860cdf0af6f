/*
 * Creates an OpenAdActivity_ViewBinding for the target and source, which wires up skipBtn and its
 * click handler.
 */
package com.eldarel.chataiapp;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenAdActivity_ViewBinder implements ViewBinder<OpenAdActivity> {
  @Override
  public Unbinder bind(Finder finder, OpenAdActivity target, Object source) {
    return new OpenAdActivity_ViewBinding<>(target, finder, source);
  }
}
