/*
 * Creates a WoDeFragment_ViewBinding for the given fragment and source, and returns it as the
 * Unbinder that later releases those bindings.
 */
package com.eldarel.chataiapp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WoDeFragment_ViewBinder implements ViewBinder<WoDeFragment> {
    @Override
    public Unbinder bind(Finder finder, WoDeFragment woDeFragment, Object obj) {
        return new WoDeFragment_ViewBinding<>(woDeFragment, finder, obj);
    }
}
