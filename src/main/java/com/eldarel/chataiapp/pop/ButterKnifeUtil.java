/*
 * Binds a target's views with ButterKnife and hands the Unbinder, with the Activity behind the
 * view's context, to LifeCycleHolder.handle.
 */
package com.eldarel.chataiapp.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import razerdp.util.log.PopupLog;

public class ButterKnifeUtil {
    private static final String TAG = "ButterKnifeUtil";

    public static void bind(Object target, View source) {
        // The callback's onDestroy unbinds and logs any failure instead of rethrowing it; a null
        // Unbinder is skipped.
        LifeCycleHolder.handle(ActivityUtil.getActivity(source.getContext()), ButterKnife.bind(target, source), new LifeCycleHolder.Callback<Unbinder>() {
            @Override
            public void onDestroy(Unbinder data) {
                PopupLog.i(TAG, source.getContext(), data);
                if (data != null) {
                    try {
                        data.unbind();
                    } catch (Exception e) {
                        PopupLog.e(TAG, e);
                    }
                }
            }
        });
    }
}
