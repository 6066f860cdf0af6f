/*
 * Result listener for user info, the home list, the Lsdh list and clearing data: a success and a
 * failure method for each, plus toLogin.
 */
package com.eldarel.chataiapp.callback;

public interface HomeCallBack {
    void getUserInfoSuccess(String msg);

    void getUserInfoFail(String msg);

    void getHomeListSuccess(String msg);

    void getHomeListFail(String msg);

    void getLsdhListSuccess(String msg);

    void getLsdhListFail(String msg);

    void clearDataSuccess(String msg);

    void clearDataFail(String msg);

    void toLogin();
}
