/*
 * ButterKnife ViewBinder that creates a ZhuLiFragment_ViewBinding for the fragment and source, and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.eldarel.chataiapp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZhuLiFragment_ViewBinder implements ViewBinder<ZhuLiFragment> {
    @Override
    public Unbinder bind(Finder finder, ZhuLiFragment target, Object source) {
        return new ZhuLiFragment_ViewBinding<>(target, finder, source);
    }
}
