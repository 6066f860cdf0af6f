/*
 * Fetches app data for an OpenAdCallBack view. getBbh starts from an empty request object and
 * passes it through getReqData. It wraps the output in a "sign"/"reqData" envelope and hands that
 * to HttpMethod.getAppData together with a subscriber. The reply is parsed into ResJson, and its
 * status decides whether the view's success or failure callback runs.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.OpenAdCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;

import org.json.JSONException;

public class OpenAdPrsenter extends BasePresenter<OpenAdCallBack> {

    public void getBbh(){

        String jsonStr = "";
        try {
            JSONObject json = new JSONObject();
            jsonStr = getReqData(json);
        } catch (JSONException e) {
            // A failure here is only printed; jsonStr then keeps its initial value and the
            // envelope is still built and sent.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject reqJson=new JSONObject();
        try {
            // Both envelope fields come from the same jsonStr. Any exception from getSign or
            // getAesStr is rethrown unchecked, so the method ends before a request is sent.
            reqJson.put("sign", getSign(jsonStr));
            reqJson.put("reqData",    getAesStr(jsonStr));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HttpMethod.getStringInstance().getAppData(new StringProgressSubscriber<String>(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                try {
                    ResJson resJson = JSON.parseObject(result, ResJson.class);
                    // Only status 0 counts as success. Every other status goes to getBbhFail with
                    // the server's desc, including 101, which the other presenters send to
                    // toLogin.
                    if (resJson.getStatus() == 0){
                        // The result object reaches the view re-serialized as a JSON string, not
                        // as an object.
                        mView.getBbhSuccess(JSON.toJSONString(resJson.getResult()));
                    } else {
                        mView.getBbhFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    // If parsing fails or a view callback throws, the error is only printed and
                    // the view receives no callback.
                    e.printStackTrace();
                }
            }
        }),reqJson);
    }
}
