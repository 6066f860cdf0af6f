/*
 * Runs the login flows: it requests an SMS code, logs in by phone and code, and logs in with
 * WeChat openid, nickname and unionid. Each request builds an inner JSON payload, turns it into
 * reqData with getReqData, and posts an envelope of "sign" and "reqData" made from that string.
 * Replies are parsed as ResJson with no 101 branch, so any status other than 0 is a failure that
 * carries the server's desc. A successful login saves the result JSON under the "user" key in
 * SPUtilsT before the view is told.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.LoginCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;
import com.eldarel.chataiapp.utils.SPUtilsT;

import org.json.JSONException;

public class LoginPrsenter extends BasePresenter<LoginCallBack> {

    public LoginPrsenter() {
    }

    /**
     * Asks sendCode to send a code to the phone number, and passes the server's desc to the view
     * on both success and failure.
     */
    public void sendCode(String phone) {
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
            parent.put("phone", phone);
            reqData = getReqData(parent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject parent = new JSONObject();
        try {
            parent.put("sign", getSign(reqData));
            parent.put("reqData", getAesStr(reqData));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        HttpMethod.getStringInstance().sendCode(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        // Only desc is used here, so any result field in the reply is ignored.
                        mView.sendCodeSuccess(resJson.getDesc());
                    } else {
                        mView.sendCodeFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }

    /**
     * Logs in with phone and the code received. On status 0 the user record is saved before
     * loginSuccess is called.
     */
    public void login(String phone, String code) {
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
            parent.put("phone", phone);
            parent.put("code", code);
            reqData = getReqData(parent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject parent = new JSONObject();
        try {
            parent.put("sign", getSign(reqData));
            parent.put("reqData", getAesStr(reqData));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HttpMethod.getStringInstance().login(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        // The save happens before the callback, so code run by loginSuccess can
                        // already read "user". The application-wide AppContent.context is used
                        // here, not the presenter's own context.
                        SPUtilsT.put(AppContent.context, "user", JSON.toJSONString(resJson.getResult()));
                        mView.loginSuccess(resJson.getDesc());
                    } else {
                        mView.loginFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }

    /**
     * Logs in with the WeChat openid, nickname and unionid through wxlogin, and handles the reply
     * exactly like phone login.
     */
    public void wxlogin(String openid, String nickname, String unionid) {
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
            parent.put("openid", openid);
            parent.put("nickname", nickname);
            parent.put("unionid", unionid);
            reqData = getReqData(parent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject parent = new JSONObject();
        try {
            parent.put("sign", getSign(reqData));
            parent.put("reqData", getAesStr(reqData));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HttpMethod.getStringInstance().wxlogin(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        // A successful WeChat login overwrites the same "user" entry that phone
                        // login writes.
                        SPUtilsT.put(AppContent.context, "user", JSON.toJSONString(resJson.getResult()));
                        mView.loginSuccess(resJson.getDesc());
                    } else {
                        mView.loginFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }
}
