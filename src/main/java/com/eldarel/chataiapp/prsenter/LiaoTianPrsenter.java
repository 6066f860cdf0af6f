/*
 * Sends chat questions and loads a conversation's messages, reporting the results to the
 * LiaoTianCallBack view. Both methods put msgId, and for sending also the problem text, into an
 * inner JSON object and turn it into reqData with getReqData. They post an envelope of "sign" and
 * "reqData" made from that string. Replies are parsed as ResJson and routed as success on status
 * 0, login on 101 and failure otherwise.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.LiaoTianCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;

import org.json.JSONException;

public class LiaoTianPrsenter extends BasePresenter<LiaoTianCallBack> {

    public LiaoTianPrsenter() {
    }

    /**
     * Posts the question text under the conversation msgId to sendAnswerData, and the server's
     * result goes to sendLiaoTianSuccess as a JSON string.
     */
    public void sendMsg(String msgId, String problem) {
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
            parent.put("msgId", msgId);
            parent.put("problem", problem);
            // If putting a null or bad value throws, the trace is printed and an empty reqData is
            // still signed and sent.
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

        HttpMethod.getStringInstance().sendAnswerData(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        mView.sendLiaoTianSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    } else {
                        mView.sendLiaoTianFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }

    /**
     * Loads the stored messages for one msgId through getAnswerData, and the result goes to
     * getLiaoTianListSuccess as a JSON string.
     */
    public void getMsgList(String msgId) {
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
            parent.put("msgId", msgId);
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

        HttpMethod.getStringInstance().getAnswerData(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        mView.getLiaoTianListSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    } else {
                        mView.getLiaoTianListFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }
}
