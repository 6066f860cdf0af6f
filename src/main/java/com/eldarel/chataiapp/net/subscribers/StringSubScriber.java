/*
 * Subscriber with no progress dialog that passes each item straight to its listener and turns
 * errors into toasts.
 */
package com.eldarel.chataiapp.net.subscribers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class StringSubScriber<T> extends Subscriber<T>{
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;

    public StringSubScriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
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

    /**
     * 对错误进行统一处理
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Timeouts and connection failures get their own messages. Any other error is logged and
        // shows a general toast, so every error reaches the user.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "连接超时稍后再试", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
        }else{
                Log.e("Exception", e.toString());
                Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {

        // The raw item is forwarded, not decoded; with a null listener it is dropped silently.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }






}
