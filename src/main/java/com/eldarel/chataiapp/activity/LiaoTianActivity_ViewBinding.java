/*
 * Binds LiaoTianActivity's message list, input box and marquee text, and sends clicks on the list,
 * the back button and the send button to the activity's onClick. The message list also gets a
 * touch listener that forwards to onTouch. unbind reverses every field assignment and listener,
 * and throws if it is called twice.
 */
package com.eldarel.chataiapp.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;

public class LiaoTianActivity_ViewBinding<T extends LiaoTianActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the message list so unbind can clear both its click listener and its touch listener.
   */
  private View viewdea12bee;

  private View view9bcc8cf9;

  private View viewcb741250;

  public LiaoTianActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.msg_listview, "field 'msgListView', method 'onClick', and method 'onTouch'");
    target.msgListView = finder.castView(view, R.id.msg_listview, "field 'msgListView'", RecyclerView.class);
    viewdea12bee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's onTouch result decides whether the list's own touch handling still runs for
    // that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.editText = finder.findRequiredViewAsType(source, R.id.message_edittext_msg, "field 'editText'", EditText.class);
    target.tv_marquee = finder.findRequiredViewAsType(source, R.id.tv_marquee_msg, "field 'tv_marquee'", TextView.class);
    view = finder.findRequiredView(source, R.id.back_huiyuan, "method 'onClick'");
    view9bcc8cf9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_btn_msg, "method 'onClick'");
    viewcb741250 = view;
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
    // Guards against a second unbind, after which the view holders below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgListView = null;
    target.editText = null;
    target.tv_marquee = null;

    viewdea12bee.setOnClickListener(null);
    // The touch listener must be removed on its own; clearing the click listener leaves it in
    // place.
    viewdea12bee.setOnTouchListener(null);
    viewdea12bee = null;
    view9bcc8cf9.setOnClickListener(null);
    view9bcc8cf9 = null;
    viewcb741250.setOnClickListener(null);
    viewcb741250 = null;

    this.target = null;
  }
}
