/*
 * Drives three server calls for a WoDeCallBack view: loading the user, clearing data and deleting
 * data. Each method builds an empty payload through getReqData and wraps it as a "sign"/"reqData"
 * envelope. It sends that envelope through the matching HttpMethod call and maps the ResJson reply
 * by status: 0 goes to a success callback, 101 goes to toLogin, and anything else goes to a
 * failure callback with the server's desc. The methods share only the inherited context and mView
 * and have no required call order.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.WoDeCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;

import org.json.JSONException;

public class WoDePrsenter extends BasePresenter<WoDeCallBack> {

    public void getUser(){

        String jsonStr = "";
        try {
            JSONObject json = new JSONObject();
            // The payload object is left empty; anything the request carries beyond that comes
            // from getReqData.
            jsonStr = getReqData(json);
        } catch (JSONException e) {
            // Failures here are only printed; jsonStr then stays at its initial value, and signing
            // and sending still go ahead.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject reqJson=new JSONObject();
        try {
            reqJson.put("sign", getSign(jsonStr));
            reqJson.put("reqData",    getAesStr(jsonStr));
        } catch (Exception e) {
            // A failure building the envelope is rethrown unchecked, so nothing is sent and the
            // caller sees the exception.
            throw new RuntimeException(e);
        }
        HttpMethod.getStringInstance().getUser(new StringProgressSubscriber<String>(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                try {
                    ResJson resJson = JSON.parseObject(result, ResJson.class);
                    if (resJson.getStatus() == 0){
                        // On status 0 the result object is passed to the view re-serialized as a
                        // JSON string.
                        mView.getUserInfoSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101){
                        // Status 101 sends the view to its login step instead of reporting an
                        // error.
                        mView.toLogin();
                    } else {
                        mView.getUserInfoFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is only printed, so the view gets no callback
                    // at all.
                    e.printStackTrace();
                }
            }
        }),reqJson);
    }

    /**
     * Builds the same empty-payload envelope as getUser but sends it through HttpMethod.clearData.
     */
    public void clearData(){

        String jsonStr = "";
        try {
            JSONObject json = new JSONObject();
            jsonStr = getReqData(json);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject reqJson=new JSONObject();
        try {
            reqJson.put("sign", getSign(jsonStr));
            reqJson.put("reqData",    getAesStr(jsonStr));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HttpMethod.getStringInstance().clearData(new StringProgressSubscriber<String>(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                try {
                    ResJson resJson = JSON.parseObject(result, ResJson.class);
                    if (resJson.getStatus() == 0){
                        // Unlike getUser, success here reports the server's desc text rather than
                        // a result payload.
                        mView.clearDataSuccess(resJson.getDesc());
                    } else if (resJson.getStatus() == 101){
                        mView.toLogin();
                    } else {
                        mView.clearDataFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }),reqJson);
    }

    /**
     * Follows the same envelope and status mapping as clearData, but is sent through
     * HttpMethod.delData and reported through the delData callbacks.
     */
    public void delData(){

        String jsonStr = "";
        try {
            JSONObject json = new JSONObject();
            jsonStr = getReqData(json);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject reqJson=new JSONObject();
        try {
            reqJson.put("sign", getSign(jsonStr));
            reqJson.put("reqData",    getAesStr(jsonStr));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HttpMethod.getStringInstance().delData(new StringProgressSubscriber<String>(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                try {
                    ResJson resJson = JSON.parseObject(result, ResJson.class);
                    if (resJson.getStatus() == 0){
                        mView.delDataSuccess(resJson.getDesc());
                    } else if (resJson.getStatus() == 101){
                        mView.toLogin();
                    } else {
                        mView.delDataFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, leaving the view without a success, failure
                    // or login callback.
                    e.printStackTrace();
                }
            }
        }),reqJson);
    }
}
