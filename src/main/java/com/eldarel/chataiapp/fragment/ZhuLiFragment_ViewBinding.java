/*
 * Binds ZhuLiFragment's views: the constructor finds the list, the marquee text, the free-use
 * label and the subscribe button in source, stores them in the fragment's fields and sends button
 * clicks to onClick; unbind undoes each of these steps.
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

public class ZhuLiFragment_ViewBinding<T extends ZhuLiFragment> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can still detach the click listener after target.hydy has been
     * cleared.
     */
    private View dingyueView;

    public ZhuLiFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Required lookups raise an error that quotes the description string when the id is absent
        // or the view is of another type.
        target.zhuliListView = finder.findRequiredViewAsType(source, R.id.zhuli_listView, "field 'zhuliListView'", RecyclerView.class);
        target.tv_marquee = finder.findRequiredViewAsType(source, R.id.tv_marquee_zhuli, "field 'tv_marquee'", TextView.class);
        target.zhuliMfcs = finder.findRequiredViewAsType(source, R.id.zhuli_mfcs, "field 'zhuliMfcs'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.zhuli_dingyue, "field 'hydy' and method 'onClick'");
        target.hydy = finder.castView(view, R.id.zhuli_dingyue, "field 'hydy'", Button.class);
        dingyueView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives in quick
        // succession after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding works only once: target is nulled at the end, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.zhuliListView = null;
        target.tv_marquee = null;
        target.zhuliMfcs = null;
        target.hydy = null;

        dingyueView.setOnClickListener(null);
        dingyueView = null;

        this.target = null;
    }
}
