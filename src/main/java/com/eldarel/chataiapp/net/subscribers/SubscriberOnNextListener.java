/*
 * Success callback that the subscribers call with each result they accept.
 */
package com.eldarel.chataiapp.net.subscribers;

/**
 * 成功后的回调
 */

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
