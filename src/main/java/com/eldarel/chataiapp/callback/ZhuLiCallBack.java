/*
 * Success and failure methods for user info and getZhuLi, plus toLogin.
 */
package com.eldarel.chataiapp.callback;

public interface ZhuLiCallBack {
    void getUserInfoSuccess(String msg);

    void getUserInfoFail(String msg);

    void getZhuLiSuccess(String msg);

    void getZhuLiFail(String msg);

    void toLogin();
}
