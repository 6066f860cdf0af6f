/*
 * Connects a GywmActivity to its layout: the constructor finds the version text view and the back
 * view by id, stores the text view in the target and sends back clicks to target.onClick. unbind
 * clears both a single time.
 */
package com.eldarel.chataiapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;

public class GywmActivity_ViewBinding<T extends GywmActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the back listener.
   */
  private View view7f090042;

  public GywmActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.verText = finder.findRequiredViewAsType(source, R.id.gywm_ver, "field 'verText'", TextView.class);
    view = finder.findRequiredView(source, R.id.back_gywm, "method 'onClick'");
    view7f090042 = view;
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
    // Called a second time, unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.verText = null;

    view7f090042.setOnClickListener(null);
    view7f090042 = null;

    this.target = null;
  }
}
