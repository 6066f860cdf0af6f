/*
 * Connects HomeFragment to its layout, given the source object that Finder searches. It fills five
 * view fields of the target: the recycler view, two text views and two buttons. It gives four
 * views debouncing click listeners, and every one of them calls the target's onViewClicked with
 * the clicked view. The constructor creates the bindings, and unbind undoes them once; a second
 * call to unbind throws.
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

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;
    /**
     * Each clickable view is kept here only so that unbind can remove its listener later.
     */
    private View tsjyClickView;
    private View msgClickView;
    private View vipClickView;
    private View lsdhClickView;

    /**
     * t is final because the anonymous listeners capture it. Each findRequired call fails if the
     * id is missing from obj, and its description string names the field or method that needed it.
     */
    public HomeFragment_ViewBinding(final T t, Finder finder, Object obj) {
        this.target = t;
        t.recyclerView = finder.findRequiredViewAsType(obj, R.id.home_recyclerView, "field 'recyclerView'", RecyclerView.class);
        t.tv_marquee = finder.findRequiredViewAsType(obj, R.id.tv_marquee, "field 'tv_marquee'", TextView.class);
        t.homeMfcs = finder.findRequiredViewAsType(obj, R.id.home_mfcs, "field 'homeMfcs'", TextView.class);
        // home_lsdh is both a field and a click source, so it is looked up once, cast to a Button
        // for the field, and then given a listener.
        View lsdhView = finder.findRequiredView(obj, R.id.home_lsdh, "field 'lsdh_btn' and method 'onViewClicked'");
        t.lsdh_btn = finder.castView(lsdhView, R.id.home_lsdh, "field 'lsdh_btn'", Button.class);
        this.lsdhClickView = lsdhView;
        lsdhView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        View dingyueView = finder.findRequiredView(obj, R.id.home_dingyue, "field 'hydy' and method 'onViewClicked'");
        t.hydy = finder.castView(dingyueView, R.id.home_dingyue, "field 'hydy'", Button.class);
        this.vipClickView = dingyueView;
        dingyueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        // to_msg has no field on the target; it only forwards clicks to onViewClicked.
        View msgView = finder.findRequiredView(obj, R.id.to_msg, "method 'onViewClicked'");
        this.msgClickView = msgView;
        msgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        View tsjyView = finder.findRequiredView(obj, R.id.home_tsjy, "method 'onViewClicked'");
        this.tsjyClickView = tsjyView;
        tsjyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // The target is set to null as the last step of a successful unbind, so a repeated call
        // ends here.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.recyclerView = null;
        t.tv_marquee = null;
        t.homeMfcs = null;
        t.lsdh_btn = null;
        t.hydy = null;
        // Clearing the listeners stops the views from holding the anonymous listeners, which refer
        // to the fragment.
        this.lsdhClickView.setOnClickListener(null);
        this.lsdhClickView = null;
        this.vipClickView.setOnClickListener(null);
        this.vipClickView = null;
        this.msgClickView.setOnClickListener(null);
        this.msgClickView = null;
        this.tsjyClickView.setOnClickListener(null);
        this.tsjyClickView = null;
        this.target = null;
    }
}
