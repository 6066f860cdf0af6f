/*
 * Binder factory that creates a PopPublishStatue_ViewBinding for the given target, finder and
 * source and returns it as the Unbinder.
 */
package com.eldarel.chataiapp.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopPublishStatue_ViewBinder implements ViewBinder<com.eldarel.chataiapp.pop.PopPublishStatue> {

  @Override
  public Unbinder bind(Finder finder, final PopPublishStatue target, Object source) {
    return new com.eldarel.chataiapp.pop.PopPublishStatue_ViewBinding<>(target, finder, source);
  }
}
