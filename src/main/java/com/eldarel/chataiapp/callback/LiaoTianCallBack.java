/*
 * Success and failure methods for sendLiaoTian and getLiaoTianList, each taking a message, plus
 * toLogin.
 */
package com.eldarel.chataiapp.callback;

public interface LiaoTianCallBack {
    void sendLiaoTianSuccess(String msg);

    void sendLiaoTianFail(String msg);

    void getLiaoTianListSuccess(String msg);

    void getLiaoTianListFail(String msg);

    void toLogin();
}
