/*
 * Binds the feedback screen's two text inputs to contentText and phoneText and routes clicks on
 * the back and submit views to onClick. The two clickable views have no field on the activity, so
 * they are kept in private fields that unbind uses to remove their listeners. unbind nulls the
 * inputs, detaches both listeners and drops target; a repeated call throws IllegalStateException.
 */
package com.eldarel.chataiapp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;

public class YiJianFanKuiActivity_ViewBinding<T extends YiJianFanKuiActivity> implements Unbinder {
  protected T target;

  private View backFankuiView;

  private View fankuiSubBtnView;

  public YiJianFanKuiActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // fankui_desc_edit becomes contentText and yijian_phone becomes phoneText, the two fields
    // YiJianFanKuiActivity.onClick validates.
    target.contentText = finder.findRequiredViewAsType(source, R.id.fankui_desc_edit, "field 'contentText'", EditText.class);
    target.phoneText = finder.findRequiredViewAsType(source, R.id.yijian_phone, "field 'phoneText'", EditText.class);
    view = finder.findRequiredView(source, R.id.back_fankui, "method 'onClick'");
    backFankuiView = view;
    // Debounced, so a quick double tap on submit reaches onClick once and triggers one
    // presenter.fanKui call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fankui_sub_btn, "method 'onClick'");
    fankuiSubBtnView = view;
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
    // target is null after the first unbind, so this trips on any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentText = null;
    target.phoneText = null;

    backFankuiView.setOnClickListener(null);
    backFankuiView = null;
    fankuiSubBtnView.setOnClickListener(null);
    fankuiSubBtnView = null;

    this.target = null;
  }
}
