/*
 * Finds skipBtn in the source, stores it in the activity's field and sends its clicks to the
 * activity's onClick through a debouncing listener. unbind undoes both, and a second call throws
 * because the target has already been cleared.
 */
package com.eldarel.chataiapp;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class OpenAdActivity_ViewBinding<T extends OpenAdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View view2131231349;

  public OpenAdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such view, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.skipBtn, "field 'skipBtn' and method 'onClick'");
    target.skipBtn = finder.castView(view, R.id.skipBtn, "field 'skipBtn'", Button.class);
    view2131231349 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.skipBtn = null;

    view2131231349.setOnClickListener(null);
    view2131231349 = null;

    this.target = null;
  }
}
