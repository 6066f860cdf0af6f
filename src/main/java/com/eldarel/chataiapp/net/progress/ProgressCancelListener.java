/*
 * Single cancel callback; the subscribers here implement it by unsubscribing.
 */
package com.eldarel.chataiapp.net.progress;

/**
 * 加载条取消监听
 */

public interface ProgressCancelListener {
    void onCancelProgress();
}
