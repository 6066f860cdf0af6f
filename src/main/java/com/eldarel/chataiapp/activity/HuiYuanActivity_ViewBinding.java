/*
 * Binds HuiYuanActivity's views from the layout into its fields and sends clicks on three views to
 * the activity's onClick through ButterKnife. The constructor looks up each required view by id,
 * casts it to the field's type and attaches debounced click listeners. unbind later nulls those
 * same fields and detaches the listeners, so it may run only once per binding.
 */
package com.eldarel.chataiapp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;

public class HuiYuanActivity_ViewBinding<T extends HuiYuanActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the back button.
   */
  private View view83211e43;

  private View viewbbfc420a;

  private View viewbbfc3ed6;

  public HuiYuanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.huiYuanListView = finder.findRequiredViewAsType(source, R.id.huiyuan_listview, "field 'huiYuanListView'", RecyclerView.class);
    target.huiYuanName = finder.findRequiredViewAsType(source, R.id.huiyuan_name, "field 'huiYuanName'", TextView.class);
    target.huiYuanIsVip = finder.findRequiredViewAsType(source, R.id.huiyuan_isvip, "field 'huiYuanIsVip'", TextView.class);
    target.huiYuanMoney = finder.findRequiredViewAsType(source, R.id.huiyuan_xuanzhong_money, "field 'huiYuanMoney'", TextView.class);
    target.huiYuanDesc = finder.findRequiredViewAsType(source, R.id.huiyuan_xuanzhong_desc, "field 'huiYuanDesc'", TextView.class);
    // The description string names both the field and the handler, so a missing view produces an
    // error saying what needed it.
    view = finder.findRequiredView(source, R.id.back_huiyuan, "field 'backHuiyuan' and method 'onClick'");
    target.backHuiyuan = finder.castView(view, R.id.back_huiyuan, "field 'backHuiyuan'", ImageButton.class);
    view83211e43 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap burst reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.huiyuanIsvipImg = finder.findRequiredViewAsType(source, R.id.huiyuan_isvip_img, "field 'huiyuanIsvipImg'", ImageView.class);
    // This view has no field on the activity; it is held only in viewbbfc420a so its listener can
    // be detached later.
    view = finder.findRequiredView(source, R.id.huiyuan_ljkt, "method 'onClick'");
    viewbbfc420a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huiyuan_lxkf, "method 'onClick'");
    viewbbfc3ed6 = view;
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
    // A second unbind call fails here instead of dereferencing the view holders that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.huiYuanListView = null;
    target.huiYuanName = null;
    target.huiYuanIsVip = null;
    target.huiYuanMoney = null;
    target.huiYuanDesc = null;
    target.backHuiyuan = null;
    target.huiyuanIsvipImg = null;

    view83211e43.setOnClickListener(null);
    view83211e43 = null;
    viewbbfc420a.setOnClickListener(null);
    viewbbfc420a = null;
    viewbbfc3ed6.setOnClickListener(null);
    viewbbfc3ed6 = null;

    this.target = null;
  }
}
