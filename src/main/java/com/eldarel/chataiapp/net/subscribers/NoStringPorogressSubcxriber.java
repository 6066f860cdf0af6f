/*
 * Subscriber that forwards each emitted item unchanged to its SubscriberOnNextListener, with no
 * progress dialog and no user-facing error handling; onCancelProgress unsubscribes if still
 * subscribed.
 */
package com.eldarel.chataiapp.net.subscribers;

import android.content.Context;

import com.eldarel.chataiapp.net.progress.ProgressCancelListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class NoStringPorogressSubcxriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;
    private boolean islogin;
    public NoStringPorogressSubcxriber(SubscriberOnNextListener mSubscriberOnNextListener,Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed: no toast and no callback.
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        // The JSON parse only decides which branch runs; both branches pass the original item to
        // the listener, so a parse failure is never reported.
        try {
            JSONObject jsonObject = new JSONObject(t.toString());
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onNext(t);
            }
        } catch (JSONException e) {
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onNext(t);
            }
        }

    }

    @Override
    public void onCancelProgress() {
        // The isUnsubscribed check avoids unsubscribing twice.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
