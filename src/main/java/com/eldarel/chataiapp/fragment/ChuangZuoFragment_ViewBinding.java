/*
 * Connects ChuangZuoFragment's annotated fields to views found in the source, and sends the
 * subscription button's clicks to its onClick. The constructor does every lookup up front and
 * fails on a required view that is absent. It keeps the button so that unbind can detach its
 * listener. unbind then nulls each bound field and can succeed only once.
 */
package com.eldarel.chataiapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;

public class ChuangZuoFragment_ViewBinding<T extends ChuangZuoFragment> implements Unbinder {
  protected T target;

  private View view2131230901;

  public ChuangZuoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.djdzyListView = finder.findRequiredViewAsType(source, R.id.djdzy_listView, "field 'djdzyListView'", RecyclerView.class);
    target.tsfxListView = finder.findRequiredViewAsType(source, R.id.tsfx_listView, "field 'tsfxListView'", RecyclerView.class);
    target.tv_marquee = finder.findRequiredViewAsType(source, R.id.tv_marquee_chuangzuo, "field 'tv_marquee'", TextView.class);
    target.chuangzMfcs = finder.findRequiredViewAsType(source, R.id.chuangz_mfcs, "field 'chuangzMfcs'", TextView.class);
    // The button is both a field and a click target, so it is fetched once as a plain View and
    // then cast for the field.
    view = finder.findRequiredView(source, R.id.chuangzuo_dingyue, "field 'hydy' and method 'onClick'");
    target.hydy = finder.castView(view, R.id.chuangzuo_dingyue, "field 'hydy'", Button.class);
    view2131230901 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession before passing
    // one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.djdzyListView = null;
    target.tsfxListView = null;
    target.tv_marquee = null;
    target.chuangzMfcs = null;
    target.hydy = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;

    this.target = null;
  }
}
