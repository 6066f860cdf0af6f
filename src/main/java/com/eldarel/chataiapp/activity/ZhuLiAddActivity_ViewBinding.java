/*
 * Binds the add screen's three text inputs to the activity's fields and routes clicks on the back
 * and submit views to its onClick. Those two views have no field on the activity, so they are kept
 * here only so that unbind can remove their listeners. unbind nulls the inputs, detaches both
 * listeners and drops target; a second call throws IllegalStateException.
 */
package com.eldarel.chataiapp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;

public class ZhuLiAddActivity_ViewBinding<T extends ZhuLiAddActivity> implements Unbinder {
  protected T target;

  private View backZhuliaddView;

  private View zhuliSubBtnView;

  public ZhuLiAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each input must exist and be an EditText; otherwise the Finder throws and the binding is not
    // completed.
    target.zhuliNameEdit = finder.findRequiredViewAsType(source, R.id.zhuli_name_edit, "field 'zhuliNameEdit'", EditText.class);
    target.zhuliDescEdit = finder.findRequiredViewAsType(source, R.id.zhuli_desc_edit, "field 'zhuliDescEdit'", EditText.class);
    target.zhuliContentEdit = finder.findRequiredViewAsType(source, R.id.zhuli_content_edit, "field 'zhuliContentEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.back_zhuliadd, "method 'onClick'");
    backZhuliaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuli_sub_btn, "method 'onClick'");
    zhuliSubBtnView = view;
    // Debounced, so a rapid double tap on submit calls subData once rather than sending two add
    // requests.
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
    // target is nulled at the end of the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhuliNameEdit = null;
    target.zhuliDescEdit = null;
    target.zhuliContentEdit = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which
    // capture the activity.
    backZhuliaddView.setOnClickListener(null);
    backZhuliaddView = null;
    zhuliSubBtnView.setOnClickListener(null);
    zhuliSubBtnView = null;

    this.target = null;
  }
}
