/*
 * Result listener: a success method and a failure method, each taking a message, for each request,
 * plus toLogin.
 */
package com.eldarel.chataiapp.callback;

public interface ChuangZuoCallBack {
    void getUserInfoSuccess(String msg);

    void getUserInfoFail(String msg);

    void getDjdzySuccess(String msg);

    void getDjdzyFail(String msg);

    void getTsfxSuccess(String msg);

    void getTsfxFail(String msg);

    void toLogin();
}
