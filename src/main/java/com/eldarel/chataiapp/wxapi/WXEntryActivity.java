/*
 * Receives WeChat's callbacks through handleIntent in onCreate. onReq just closes the activity.
 * onResp closes it for any response that is not a granted SendAuth; otherwise it runs the two
 * OAuth GETs on a new thread, because AesUtil.sendGet blocks. On success the shared Constants
 * fields are filled and isWxLogin is set. On any failure they stay as they were, and either way
 * the activity finishes on the UI thread.
 */
package com.eldarel.chataiapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.utils.AesUtil;
import com.eldarel.chataiapp.utils.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers the login request here. A granted SendAuth code is traded for openid, unionid and
 * nickname at WeChat's OAuth endpoints; LoginActivity's next onResume logs in with them.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * WeChat's API address. The system property chataiapp.wx.url points it elsewhere, such as at
     * a stand-in server on this machine.
     */
    public static final String WX_URL = System.getProperty("chataiapp.wx.url", "https://api.weixin.qq.com/");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent passes the intent WeChat started this activity with back to onReq or
        // onResp.
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // sendGet returns "" on failure, and fastjson parses empty text to null, which the
                // null check below catches.
                JSONObject token = JSON.parseObject(AesUtil.sendGet(WX_URL + "sns/oauth2/access_token",
                        "appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code"));
                // An error reply has no access_token key, so nothing is stored and the activity
                // just closes.
                if (token != null && token.containsKey("access_token")) {
                    JSONObject info = JSON.parseObject(AesUtil.sendGet(WX_URL + "sns/userinfo",
                            "access_token=" + token.getString("access_token") + "&openid=" + token.getString("openid")));
                    if (info != null && info.containsKey("nickname")) {
                        Constants.openid = token.getString("openid");
                        Constants.unionid = info.getString("unionid");
                        Constants.nickname = info.getString("nickname");
                        Constants.isWxLogin = true;
                    }
                }
                // finish is posted back to the UI thread after the network work, whether it
                // succeeded or not.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }).start();
    }
}
