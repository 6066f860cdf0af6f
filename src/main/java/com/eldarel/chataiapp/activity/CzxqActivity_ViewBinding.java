/*
 * Connects a CzxqActivity to its layout. The constructor looks up each required view by id,
 * assigns the list, the two text fields and the title to the target's fields, and routes clicks on
 * the back and submit views to target.onClick. unbind reverses this a single time, clearing the
 * fields and removing both listeners.
 */
package com.eldarel.chataiapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;

public class CzxqActivity_ViewBinding<T extends CzxqActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener from the back view.
   */
  private View view7f090043;

  /**
   * Held so unbind can remove the click listener from the submit view.
   */
  private View view7f0901a6;

  public CzxqActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.xynrList = finder.findRequiredViewAsType(source, R.id.czxq_xynr, "field 'xynrList'", RecyclerView.class);
    target.ztText = finder.findRequiredViewAsType(source, R.id.czxq_zt, "field 'ztText'", EditText.class);
    target.zsText = finder.findRequiredViewAsType(source, R.id.czxq_jgzs, "field 'zsText'", EditText.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.czxq_title, "field 'titleView'", TextView.class);
    view = finder.findRequiredView(source, R.id.back_czxq, "method 'onClick'");
    view7f090043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.czxq_sub_btn, "method 'onClick'");
    view7f0901a6 = view;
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
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xynrList = null;
    target.ztText = null;
    target.zsText = null;
    target.titleView = null;

    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;

    this.target = null;
  }
}
