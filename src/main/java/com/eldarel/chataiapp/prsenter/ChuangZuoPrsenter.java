/*
 * Builds signed requests for the creation screen and turns each server reply into a call on the
 * ChuangZuoCallBack view. Every method follows the same three steps. First it builds an inner JSON
 * payload and turns it into a string with the inherited getReqData. Next it wraps that string in
 * an envelope whose "sign" and "reqData" values come from getSign and getAesStr. Last it hands the
 * envelope to a HttpMethod call. The reply is read as ResJson, where status 0 is success, 101
 * sends the user to login and any other status is a failure.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.ChuangZuoCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;

import org.json.JSONException;

public class ChuangZuoPrsenter extends BasePresenter<ChuangZuoCallBack> {

    public ChuangZuoPrsenter() {
    }

    /**
     * Requests the current user with an empty inner payload, so the envelope holds only the sign
     * and reqData fields made from that empty object.
     */
    public void getUser() {
        String reqData = "";
        // If building the payload throws, the trace is printed and reqData stays as the empty
        // string, and the request below is still signed and sent.
        try {
            JSONObject parent = new JSONObject();
            reqData = getReqData(parent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject parent = new JSONObject();
        // A failure in getSign or getAesStr is rethrown unchecked, so it reaches the caller and no
        // request is made.
        try {
            parent.put("sign", getSign(reqData));
            parent.put("reqData", getAesStr(reqData));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // StringProgressSubscriber takes the inherited context and calls onNext with the raw reply
        // text, which is then parsed here.
        HttpMethod.getStringInstance().getUser(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    // Only the result part of the reply is turned back into a JSON string for the
                    // view, so the status and desc fields never reach getUserInfoSuccess.
                    if (resJson.getStatus() == 0) {
                        mView.getUserInfoSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    } else {
                        mView.getUserInfoFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }


    /**
     * Asks getAicerData for the list with "type" set to 1. getTsfx calls the same endpoint with
     * type 2, and each method sends its results to its own pair of view callbacks.
     */
    public void getDjdzy() {
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
            // This type value is the only field that tells this request apart from getTsfx on the
            // shared endpoint.
            parent.put("type", 1);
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
        HttpMethod.getStringInstance().getAicerData(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        mView.getDjdzySuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    } else {
                        mView.getDjdzyFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }

    /**
     * Same shape as getDjdzy, but it sends "type" 2 to getAicerData and reports through
     * getTsfxSuccess and getTsfxFail.
     */
    public void getTsfx() {
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
            parent.put("type", 2);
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
        HttpMethod.getStringInstance().getAicerData(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    // As in getDjdzy, 101 routes to toLogin and any other non-zero status goes to
                    // getTsfxFail with the server's desc.
                    if (resJson.getStatus() == 0) {
                        mView.getTsfxSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    }else  {
                        mView.getTsfxFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }


}
