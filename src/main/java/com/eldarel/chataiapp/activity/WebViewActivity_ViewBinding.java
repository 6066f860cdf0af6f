/*
 * Binds a WebViewActivity's return button, title text, title bar and WebView to its fields, and
 * routes clicks on the return button to its onClick. Only the return button gets a listener, so it
 * alone is kept in a private field for unbind to detach. unbind nulls the four target fields,
 * removes that listener and drops target; calling it again throws IllegalStateException.
 */
package com.eldarel.chataiapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View rlReturnView;

  public WebViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // rl_return is bound both as the rlReturn field and as a click source; unbind expects
    // rlReturnView to be set here.
    view = finder.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onClick'");
    target.rlReturn = finder.castView(view, R.id.rl_return, "field 'rlReturn'", ImageButton.class);
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title, rlTitle and webView are fields only; the binding attaches no listener to them.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlReturn = null;
    target.title = null;
    target.rlTitle = null;
    target.webView = null;

    rlReturnView.setOnClickListener(null);
    rlReturnView = null;

    this.target = null;
  }
}
