/*
 * Handles the membership screen: it loads the user and the VIP plans and requests payment info for
 * a chosen plan, and each outcome goes to the HuiYuanCallBack view. Each method puts its fields
 * into an inner JSON object and turns it into reqData with getReqData. It then posts an envelope
 * of "sign" and "reqData" made from that string. The reply is parsed as ResJson, with status 0 as
 * success, 101 as a redirect to login and any other status as a failure that carries desc.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.HuiYuanCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;

import org.json.JSONException;

public class HuiYuanPrsenter extends BasePresenter<HuiYuanCallBack> {

    public HuiYuanPrsenter() {
    }

    /**
     * Same user request as on the other screens, with an empty inner payload, reported through
     * getUserInfoSuccess or getUserInfoFail.
     */
    public void getUser() {
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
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
        HttpMethod.getStringInstance().getUser(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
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
     * Loads the VIP plan list through getVip. The result is serialized again to a JSON string for
     * getVipListSuccess.
     */
    public void getVip(){
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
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

        HttpMethod.getStringInstance().getVip(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        mView.getVipListSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    } else {
                        mView.getVipListFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }

    /**
     * Sends the chosen plan's money, vipId and type to sendVipMoney. Only the serialized result
     * reaches getPayInfoSuccess, and the view is expected to read the payment details from it.
     */
    public void getPayInfo(double money, int vipId, int type){
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
            parent.put("money", money);
            parent.put("vipId", vipId);
            parent.put("type", type);
            // All three fields must be in the payload before getReqData runs, because the sign and
            // reqData below are built only from that string.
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

        HttpMethod.getStringInstance().sendVipMoney(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        mView.getPayInfoSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    } else {
                        mView.getPayInfoFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }
}
