/*
 * Lets ButterKnife create a YiJianFanKuiActivity_ViewBinding for the feedback screen and returns
 * its Unbinder for later cleanup.
 */
package com.eldarel.chataiapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YiJianFanKuiActivity_ViewBinder implements ViewBinder<YiJianFanKuiActivity> {
  @Override
  public Unbinder bind(Finder finder, final YiJianFanKuiActivity target, Object source) {
    return new YiJianFanKuiActivity_ViewBinding<>(target, finder, source);
  }
}
