/*
 * Sends user feedback for a YiJianFanKuiCallBack view. fanKui puts content and title into the
 * payload and builds the "sign"/"reqData" envelope from getReqData's output. It posts the envelope
 * through HttpMethod.sendFeedback. The reply's status decides between toLogin for 101 and the
 * view's fanKui callback for every other status.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.YiJianFanKuiCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;

import org.json.JSONException;

public class YiJianFanKuiPrsenter extends BasePresenter<YiJianFanKuiCallBack> {

    public void fanKui(String content,String title) {


        String jsonStr = "";
        try {
            JSONObject json = new JSONObject();
            // Both values are stored as given; a null content or title is not checked here.
            json.put("content",content);
            json.put("title",title);
            jsonStr = getReqData(json);
        } catch (JSONException e) {
            // Failures here are only printed; jsonStr keeps its initial value and the request is
            // still built and sent.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject reqJson=new JSONObject();
        try {
            reqJson.put("sign", getSign(jsonStr));
            reqJson.put("reqData",    getAesStr(jsonStr));
        } catch (Exception e) {
            // An envelope failure is rethrown unchecked, so the feedback is never sent.
            throw new RuntimeException(e);
        }
        HttpMethod.getStringInstance().sendFeedback(new StringProgressSubscriber<String>(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                try {
                    ResJson resJson = JSON.parseObject(result, ResJson.class);
                    // Status 0 and any status other than 101 both end in mView.fanKui with desc,
                    // so the view can tell success from failure only by that text.
                    if (resJson.getStatus() == 0){
                        mView.fanKui(resJson.getDesc());
                    } else if (resJson.getStatus() == 101){
                        mView.toLogin();
                    } else {
                        mView.fanKui(resJson.getDesc());
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and no callback reaches the view.
                    e.printStackTrace();
                }
            }
        }),reqJson);
    }
}
