/*
 * Connects WoDeFragment to its layout through Finder. The constructor fills eight view fields on
 * the target and attaches debouncing click listeners to eleven views. Each listener calls the
 * target's onClick, which picks an action by view id. Every id bound here has a case in that
 * switch; a newly bound id without a case would fall to the default and do nothing. unbind sets
 * the fields back to null, removes each listener and releases the target. After that the binding
 * cannot be used again.
 */
package com.eldarel.chataiapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldarel.chataiapp.R;

public class WoDeFragment_ViewBinding<T extends WoDeFragment> implements Unbinder {
    /**
     * Set to null last in unbind, so a repeated unbind is detected.
     */
    protected T target;
    /**
     * The click-source views are kept only so that unbind can remove their listeners; the target
     * does not reference most of them.
     */
    private View wodeDingyueClickView;
    private View loginExitBtnView;
    private View wodeLjdyView;
    private View wodeQcjlView;
    private View wodeFxView;
    private View wodeYjfkView;
    private View wodeGywmView;
    private View wodeYsclView;
    private View wodeYhxyView;
    private View wodeZxkfView;
    private View loginDelBtnView;

    /**
     * t is final because every anonymous listener captures it. A missing id or a view of the wrong
     * type makes the matching findRequired call fail, and its message includes the description
     * string.
     */
    public WoDeFragment_ViewBinding(final T t, Finder finder, Object obj) {
        this.target = t;
        t.userNameText = finder.findRequiredViewAsType(obj, R.id.user_name_text, "field 'userNameText'", TextView.class);
        t.userShowIdText = finder.findRequiredViewAsType(obj, R.id.user_show_id, "field 'userShowIdText'", TextView.class);
        t.isVipShowText = finder.findRequiredViewAsType(obj, R.id.is_vip_show, "field 'isVipShowText'", TextView.class);
        t.wodeMfcs = finder.findRequiredViewAsType(obj, R.id.wode_mfcs, "field 'wodeMfcs'", TextView.class);
        t.wodeVipImg = finder.findRequiredViewAsType(obj, R.id.wode_vip_img, "field 'wodeVipImg'", ImageView.class);
        t.wodeExitLoginView = finder.findRequiredViewAsType(obj, R.id.wode_exit_login_view, "field 'wodeExitLoginView'", RelativeLayout.class);
        t.wodeDelLoginView = finder.findRequiredViewAsType(obj, R.id.wode_del_login_view, "field 'wodeDelLoginView'", RelativeLayout.class);
        // wode_dingyue is found once and serves two roles: cast to a Button, it becomes the hydy
        // field, and it is also a click source.
        View dingyueView = finder.findRequiredView(obj, R.id.wode_dingyue, "field 'hydy' and method 'onClick'");
        t.hydy = finder.castView(dingyueView, R.id.wode_dingyue, "field 'hydy'", Button.class);
        this.wodeDingyueClickView = dingyueView;
        // A ButterKnife DebouncingOnClickListener drops any further click until the main thread
        // handles its re-enable post. So a fast double tap reaches onClick only once.
        dingyueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        // The logout view needs no field; it only forwards clicks.
        View exitView = finder.findRequiredView(obj, R.id.login_exit_btn, "method 'onClick'");
        this.loginExitBtnView = exitView;
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View ljdyView = finder.findRequiredView(obj, R.id.wode_ljdy, "method 'onClick'");
        this.wodeLjdyView = ljdyView;
        ljdyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View qcjlView = finder.findRequiredView(obj, R.id.wode_qcjl, "method 'onClick'");
        this.wodeQcjlView = qcjlView;
        qcjlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View fxView = finder.findRequiredView(obj, R.id.wode_fx, "method 'onClick'");
        this.wodeFxView = fxView;
        fxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View yjfkView = finder.findRequiredView(obj, R.id.wode_yjfk, "method 'onClick'");
        this.wodeYjfkView = yjfkView;
        yjfkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View gywmView = finder.findRequiredView(obj, R.id.wode_gywm, "method 'onClick'");
        this.wodeGywmView = gywmView;
        gywmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View ysclView = finder.findRequiredView(obj, R.id.wode_yscl, "method 'onClick'");
        this.wodeYsclView = ysclView;
        ysclView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View yhxyView = finder.findRequiredView(obj, R.id.wode_yhxy, "method 'onClick'");
        this.wodeYhxyView = yhxyView;
        yhxyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        // The customer-service view forwards to onClick like the others. The WeChat version check
        // takes place inside the fragment, not here.
        View zxkfView = finder.findRequiredView(obj, R.id.wode_zxkf, "method 'onClick'");
        this.wodeZxkfView = zxkfView;
        zxkfView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        // The delete-account view is bound last. It too has only a listener and no field.
        View delView = finder.findRequiredView(obj, R.id.login_del_btn, "method 'onClick'");
        this.loginDelBtnView = delView;
        delView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // The target is null only after an earlier unbind has finished.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fields are set back to null so that the fragment keeps no references to views after
        // unbinding.
        t.userNameText = null;
        t.userShowIdText = null;
        t.isVipShowText = null;
        t.wodeMfcs = null;
        t.wodeVipImg = null;
        t.wodeExitLoginView = null;
        t.wodeDelLoginView = null;
        t.hydy = null;
        // Each listener is removed before its reference is dropped, because the listener holds the
        // fragment.
        this.wodeDingyueClickView.setOnClickListener(null);
        this.wodeDingyueClickView = null;
        this.loginExitBtnView.setOnClickListener(null);
        this.loginExitBtnView = null;
        this.wodeLjdyView.setOnClickListener(null);
        this.wodeLjdyView = null;
        this.wodeQcjlView.setOnClickListener(null);
        this.wodeQcjlView = null;
        this.wodeFxView.setOnClickListener(null);
        this.wodeFxView = null;
        this.wodeYjfkView.setOnClickListener(null);
        this.wodeYjfkView = null;
        this.wodeGywmView.setOnClickListener(null);
        this.wodeGywmView = null;
        this.wodeYsclView.setOnClickListener(null);
        this.wodeYsclView = null;
        this.wodeYhxyView.setOnClickListener(null);
        this.wodeYhxyView = null;
        this.wodeZxkfView.setOnClickListener(null);
        this.wodeZxkfView = null;
        this.loginDelBtnView.setOnClickListener(null);
        this.loginDelBtnView = null;
        this.target = null;
    }
}
