/*
 * One result method, fanKui, which takes a message, plus toLogin.
 */
package com.eldarel.chataiapp.callback;

public interface YiJianFanKuiCallBack {
    void fanKui(String msg);

    void toLogin();
}
