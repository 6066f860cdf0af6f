/*
 * Success and failure methods for the getBbh request, each taking a message string.
 */
package com.eldarel.chataiapp.callback;

public interface OpenAdCallBack {
    void getBbhSuccess(String msg);

    void getBbhFail(String msg);
}
