/*
 * Drives the home screen: it loads the user, the home list and the history conversation groups,
 * and clears data, and each result goes to the HomeCallBack view. Every method builds an empty
 * inner payload and turns it into reqData with getReqData. It then sends an envelope holding
 * "sign" and "reqData" to its own HttpMethod endpoint. Replies are read as ResJson: status 0 goes
 * to the success callback, 101 to toLogin and anything else to the failure callback with the
 * server's desc. Exceptions while building the payload are only printed, but signing failures are
 * rethrown.
 */
package com.eldarel.chataiapp.prsenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.callback.HomeCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;
import com.eldarel.chataiapp.utils.AesUtil;

import org.json.JSONException;

public class HomePrsenter extends BasePresenter<HomeCallBack> {

    public HomePrsenter() {
    }

    /**
     * Same request and reply handling as the other getUser methods, except that
     * AesUtil.getIpAddressA is called before the payload is built.
     */
    public void getUser() {
        String reqData = "";
        try {
            JSONObject parent = new JSONObject();
            AesUtil.getIpAddressA();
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
                    // Status 0 passes only the result part on, serialized again to a JSON string
                    // for the view to parse.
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
     * Loads the home list with an empty inner payload through getHomeList.
     */
    public void getHomeList() {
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
        HttpMethod.getStringInstance().getHomeList(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        mView.getHomeListSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    } else {
                        mView.getHomeListFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }

    /**
     * Loads the history conversation groups through the getAnswerDataGroup endpoint and reports
     * them as the Lsdh list.
     */
    public void getLsdhList() {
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
        HttpMethod.getStringInstance().getAnswerDataGroup(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    if (resJson.getStatus() == 0) {
                        mView.getLsdhListSuccess(JSON.toJSONString(resJson.getResult()));
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    } else {
                        mView.getLsdhListFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }

    /**
     * Asks the server to clear data. Unlike the other methods, success hands the view the server's
     * desc text, not the result.
     */
    public void clearData() {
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
        HttpMethod.getStringInstance().clearData(new StringProgressSubscriber(context, new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                try {
                    ResJson resJson = JSON.parseObject(data, ResJson.class);
                    // On status 0 the desc message is shown as the success text, so any result in
                    // the reply is ignored.
                    if (resJson.getStatus() == 0) {
                        mView.clearDataSuccess(resJson.getDesc());
                    } else if (resJson.getStatus() == 101) {
                        mView.toLogin();
                    } else {
                        mView.clearDataFail(resJson.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), parent);
    }
}
