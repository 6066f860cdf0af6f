/*
 * Fetches user info through a different request format from the other presenters, a form map
 * holding an encrypted "param" and an MD5 "sign", and reports an empty reply to the FistCallBack
 * view.
 */
package com.eldarel.chataiapp.prsenter;

import android.text.TextUtils;
import android.util.Log;

import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.callback.FistCallBack;
import com.eldarel.chataiapp.net.HttpMethod;
import com.eldarel.chataiapp.net.subscribers.NoStringPorogressSubcxriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;
import com.eldarel.chataiapp.utils.Md5.EncryptUtil;
import com.eldarel.chataiapp.utils.Md5.Md5Main;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FistPrsenter extends BasePresenter<FistCallBack> {

    public FistPrsenter() {
    }

    public void getUserInfo() {
        // The JSON from the inherited getjson is turned into a string and passed through
        // EncryptUtil.encrypt, and the same result is used both as "param" and as the input to the
        // signature.
        String paramValue = EncryptUtil.encrypt(getjson().toString());
        Map<String, String> map = new HashMap<>();
        map.put("param", paramValue);
        try {
            // The signature covers the encrypted param followed by a fixed suffix. If signing
            // throws, the map is sent without a "sign" entry.
            map.put("sign", Md5Main.sign(paramValue + "YOUR_SIGN_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NoStringPorogressSubcxriber takes the listener first and the context second, the reverse
        // of the StringProgressSubscriber order used elsewhere.
        HttpMethod.getStringInstance().GetUserInfo(new NoStringPorogressSubcxriber(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                Log.d("asd_re", data);
                // An empty or null reply goes to mView.Fail with a fixed message. A reply with
                // content is only parsed here.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int status = jsonObject.optInt("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mView.Fail("未知错误");
                }
            }
        }, context), map);
    }

    public void login(String phone, String pwd) {

    }
}
