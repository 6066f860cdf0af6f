/*
 * Success and failure methods for user info, clearing data and deleting data, each taking a
 * message, plus toLogin.
 */
package com.eldarel.chataiapp.callback;

public interface WoDeCallBack {
    void getUserInfoSuccess(String msg);

    void getUserInfoFail(String msg);

    void clearDataSuccess(String msg);

    void clearDataFail(String msg);

    void delDataSuccess(String msg);

    void delDataFail(String msg);

    void toLogin();
}
