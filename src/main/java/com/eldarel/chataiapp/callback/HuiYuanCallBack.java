/*
 * Result listener for user info, the VIP list and pay info, with success and failure methods for
 * each, plus toLogin.
 */
package com.eldarel.chataiapp.callback;

public interface HuiYuanCallBack {
    void getUserInfoSuccess(String msg);

    void getUserInfoFail(String msg);

    void getVipListSuccess(String msg);

    void getVipListFail(String msg);

    void getPayInfoSuccess(String msg);

    void getPayInfoFail(String msg);

    void toLogin();
}
