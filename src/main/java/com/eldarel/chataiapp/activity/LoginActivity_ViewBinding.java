/*
 * Binds the login screen's views to fields on a LoginActivity and sends clicks from nine views to
 * the activity's single onClick method. The constructor finds each view in source through the
 * Finder and casts it to the widget type the field declares. Where a view takes clicks, the
 * constructor also keeps it in a private field so that unbind can detach its listener. unbind
 * clears the target's fields, then each stored listener, then drops target, so a second call
 * throws IllegalStateException.
 */
package com.eldarel.chataiapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.view.CountDownButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null here is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The nine private View fields hold only the views that received a click listener, so unbind can
   * remove those listeners without looking the views up again.
   */
  private View yzmBtnView;

  private View loginYhxyView;

  private View loginYszcView;

  private View tysmBtnView;

  private View loginBtnWxQhView;

  private View loginBtnPhoneQhView;

  private View backHuiyuanView;

  private View loginBtnView;

  private View loginBtnWxView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so the same instance that was
    // cast is the one that gets the listener.
    View view;
    target.phoneText = finder.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", EditText.class);
    target.yzmText = finder.findRequiredViewAsType(source, R.id.yzm_text, "field 'yzmText'", EditText.class);
    // The description string is the text the Finder puts in its error when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.hqyzm_btn, "field 'yzmBtn' and method 'onClick'");
    target.yzmBtn = finder.castView(view, R.id.hqyzm_btn, "field 'yzmBtn'", CountDownButton.class);
    yzmBtnView = view;
    // ButterKnife's debouncing listener drops further clicks until its reset has run, so a quick
    // double tap reaches onClick once; every bound view forwards to the same onClick, which must
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_yhxy, "field 'loginYhxy' and method 'onClick'");
    target.loginYhxy = finder.castView(view, R.id.login_yhxy, "field 'loginYhxy'", Button.class);
    loginYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_yszc, "field 'loginYszc' and method 'onClick'");
    target.loginYszc = finder.castView(view, R.id.login_yszc, "field 'loginYszc'", Button.class);
    loginYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id radioButton is bound to the field tysmBtn, and its clicks go through onClick like the
    // buttons.
    view = finder.findRequiredView(source, R.id.radioButton, "field 'tysmBtn' and method 'onClick'");
    target.tysmBtn = finder.castView(view, R.id.radioButton, "field 'tysmBtn'", RadioButton.class);
    tysmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // radioGroup is bound as a field only and gets no click listener.
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGro, "field 'radioGroup'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.login_btn_wx_qh, "field 'loginBtnWxQh' and method 'onClick'");
    target.loginBtnWxQh = finder.castView(view, R.id.login_btn_wx_qh, "field 'loginBtnWxQh'", Button.class);
    loginBtnWxQhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_phone_qh, "field 'loginBtnPhoneQh' and method 'onClick'");
    target.loginBtnPhoneQh = finder.castView(view, R.id.login_btn_phone_qh, "field 'loginBtnPhoneQh'", Button.class);
    loginBtnPhoneQhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.kjLoginView = finder.findRequiredViewAsType(source, R.id.kj_login_view, "field 'kjLoginView'", LinearLayout.class);
    target.phoneLoginView = finder.findRequiredViewAsType(source, R.id.phone_login_view, "field 'phoneLoginView'", LinearLayout.class);
    // back_huiyuan, login_btn and login_btn_wx get a click listener but no field on the target, so
    // the activity can reach them only through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.back_huiyuan, "method 'onClick'");
    backHuiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_wx, "method 'onClick'");
    loginBtnWxView = view;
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
    // Guards against a second unbind; the fields below would already be null and the listener
    // calls would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the target's view references lets the views be collected with the layout, and any
    // later use of these fields in the activity sees null.
    target.phoneText = null;
    target.yzmText = null;
    target.yzmBtn = null;
    target.loginYhxy = null;
    target.loginYszc = null;
    target.tysmBtn = null;
    target.radioGroup = null;
    target.loginBtnWxQh = null;
    target.loginBtnPhoneQh = null;
    target.kjLoginView = null;
    target.phoneLoginView = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target.
    yzmBtnView.setOnClickListener(null);
    yzmBtnView = null;
    loginYhxyView.setOnClickListener(null);
    loginYhxyView = null;
    loginYszcView.setOnClickListener(null);
    loginYszcView = null;
    tysmBtnView.setOnClickListener(null);
    tysmBtnView = null;
    loginBtnWxQhView.setOnClickListener(null);
    loginBtnWxQhView = null;
    loginBtnPhoneQhView.setOnClickListener(null);
    loginBtnPhoneQhView = null;
    backHuiyuanView.setOnClickListener(null);
    backHuiyuanView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginBtnWxView.setOnClickListener(null);
    loginBtnWxView = null;

    // Cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}
