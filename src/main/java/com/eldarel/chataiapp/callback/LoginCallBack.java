/*
 * Success and failure results for sending a code and for logging in.
 */
package com.eldarel.chataiapp.callback;

public interface LoginCallBack {
    void sendCodeSuccess(String msg);

    void sendCodeFail(String msg);

    void loginSuccess(String msg);

    void loginFail(String msg);
}
