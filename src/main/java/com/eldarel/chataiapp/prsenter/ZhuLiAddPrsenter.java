/*
 * Submits a new entry for a ZhuLiAddCallBack view. addZhuLi puts title, des and content into the
 * payload, plus a fixed iconSrc of "1". It wraps getReqData's output in a "sign"/"reqData"
 * envelope and posts it through HttpMethod.addAssistantData. Status 0 reports success with desc,
 * 101 calls toLogin, and any other status reports failure with desc.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.ZhuLiAddCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;

import org.json.JSONException;

public class ZhuLiAddPrsenter extends BasePresenter<ZhuLiAddCallBack> {

    public void addZhuLi(String title,String des,String content){

        String jsonStr = "";
        try {
            JSONObject json = new JSONObject();
            json.put("title",title);
            json.put("content",content);
            json.put("des",des);
            // iconSrc is always the string "1" here; callers of addZhuLi cannot choose it.
            json.put("iconSrc","1");
            jsonStr = getReqData(json);
        } catch (JSONException e) {
            // If getReqData throws, the exception is printed and the envelope is built from
            // jsonStr's initial value.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject reqJson=new JSONObject();
        try {
            reqJson.put("sign", getSign(jsonStr));
            reqJson.put("reqData",    getAesStr(jsonStr));
        } catch (Exception e) {
            // Envelope failures are rethrown unchecked, so no request is sent and the caller sees
            // the exception.
            throw new RuntimeException(e);
        }
        HttpMethod.getStringInstance().addAssistantData(new StringProgressSubscriber<String>(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                try {
                    ResJson resJson = JSON.parseObject(result, ResJson.class);
                    if (resJson.getStatus() == 0){
                        // Success reports only the server's desc; no result payload is passed to
                        // the view.
                        mView.addDataSuccee(resJson.getDesc());
                    } else if (resJson.getStatus() == 101){
                        mView.toLogin();
                    } else {
                        mView.addDataFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is only logged, leaving the view without a
                    // callback.
                    e.printStackTrace();
                }
            }
        }),reqJson);
    }
}
