/*
 * Loads two things for a ZhuLiCallBack view: the current user, and the data returned by
 * HttpMethod.getAssistantData. Both methods send an empty payload, wrapped by getReqData, getSign
 * and getAesStr into a "sign"/"reqData" envelope. Each maps the ResJson status the same way: 0
 * passes the result to the view as a JSON string, 101 calls toLogin, and anything else reports
 * desc as a failure.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.ZhuLiCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;

import org.json.JSONException;

public class ZhuLiPrsenter extends BasePresenter<ZhuLiCallBack> {

    /**
     * Sends the same empty-payload user request as WoDePrsenter.getUser and maps its reply the
     * same way, but reports to a ZhuLiCallBack view.
     */
    public void getUser(){

        String jsonStr = "";
        try {
            JSONObject json = new JSONObject();
            jsonStr = getReqData(json);
        } catch (JSONException e) {
            // A failure from getReqData is only printed; jsonStr keeps its initial value and the
            // request is still signed and sent.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject reqJson=new JSONObject();
        try {
            reqJson.put("sign", getSign(jsonStr));
            reqJson.put("reqData",    getAesStr(jsonStr));
        } catch (Exception e) {
            // If the envelope cannot be built, the exception is rethrown unchecked and the request
            // is never sent.
            throw new RuntimeException(e);
        }
        HttpMethod.getStringInstance().getUser(new StringProgressSubscriber<String>(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                try {
                    ResJson resJson = JSON.parseObject(result, ResJson.class);
                    if (resJson.getStatus() == 0){
                        // The result object is re-serialized to a JSON string before it reaches
                        // the view.
                        mView.getUserInfoSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101){
                        mView.toLogin();
                    } else {
                        mView.getUserInfoFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, so the view receives no callback for a
                    // malformed reply.
                    e.printStackTrace();
                }
            }
        }),reqJson);
    }

    /**
     * Follows the same flow as getUser but is sent through HttpMethod.getAssistantData, with its
     * own success and failure callbacks.
     */
    public void getZhuLi(){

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
        HttpMethod.getStringInstance().getAssistantData(new StringProgressSubscriber<String>(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                try {
                    ResJson resJson = JSON.parseObject(result, ResJson.class);
                    if (resJson.getStatus() == 0){
                        // On status 0 the view receives the result as a JSON string, in whatever
                        // shape the server returned it.
                        mView.getZhuLiSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101){
                        // Status 101 routes to the login step, as in getUser.
                        mView.toLogin();
                    } else {
                        mView.getZhuLiFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; no view callback fires.
                    e.printStackTrace();
                }
            }
        }),reqJson);
    }
}
