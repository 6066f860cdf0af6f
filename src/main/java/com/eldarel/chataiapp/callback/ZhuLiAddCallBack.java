/*
 * Success and failure results for adding data, plus toLogin.
 */
package com.eldarel.chataiapp.callback;

public interface ZhuLiAddCallBack {
    void addDataSuccee(String msg);

    void addDataFail(String msg);

    void toLogin();
}
