/*
 * Creates a PopTask_ViewBinding for target, finder and source and returns it as the Unbinder.
 */
package com.eldarel.chataiapp.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopTask_ViewBinder implements ViewBinder<com.eldarel.chataiapp.pop.PopTask> {

  @Override
  public Unbinder bind(Finder finder, final PopTask target, Object source) {
    return new com.eldarel.chataiapp.pop.PopTask_ViewBinding<>(target, finder, source);
  }
}
