/*
 * Covers login by phone code and by WeChat. The tests check the order of the form checks, the
 * links and view switching, and that a successful login stores a token and the user as JSON in
 * SPUtilsT. A WeChat login runs in two steps: WXEntryActivity turns the auth answer into static
 * Constants fields, and the next LoginActivity reads them, logs in and finishes.
 * weChatAnswerLeadsToLogin resets Constants.isWxLogin afterwards, so a later LoginActivity does
 * not log in by itself.
 */
package com.eldarel.chataiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eldarel.chataiapp.activity.LoginActivity;
import com.eldarel.chataiapp.activity.WebViewActivity;
import com.eldarel.chataiapp.entity.JkUser;
import com.eldarel.chataiapp.utils.Constants;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void phoneLoginStoresTokenAndUser() {
        // Logs in through the shared helper, which fills the phone form with the server's code.
        LoginActivity login = login("13800000011");
        assertEquals("登录成功", lastToast());
        assertFalse(token().isEmpty());
        // The user is stored as a JSON string under "user" and must parse back with the same
        // phone.
        assertEquals("13800000011", JSON.parseObject(SPUtilsT.get(AppContent.context, "user", ""), JkUser.class).getPhone());
        // Later requests carry the token: Me shows this user.
        MainActivity main = tab(R.id.main_tab_wode);
        TextView name = main.findViewById(R.id.user_name_text);
        // The Me tab shows the last four digits of the phone, here "0011". That shows the stored
        // token reaches later requests.
        waitFor(() -> name.getText().toString().equals("用户：0011"));
    }

    @Test
    public void formChecksComeFirst() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The quick-login view shows first, and the switch button swaps it for the phone view.
        assertEquals(View.VISIBLE, login.findViewById(R.id.kj_login_view).getVisibility());
        click(login.findViewById(R.id.login_btn_wx_qh));
        assertEquals(View.VISIBLE, login.findViewById(R.id.phone_login_view).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.kj_login_view).getVisibility());
        Button send = login.findViewById(R.id.hqyzm_btn);
        click(send);
        assertEquals("手机号不能为空!", lastToast());

        String phone = "13800000012";
        ((EditText) login.findViewById(R.id.phone_text)).setText(phone);
        click(send);
        // Once a code has been sent the button is disabled, so a second tap does not change the
        // code on the server.
        waitFor(() -> "验证码已发送".equals(lastToast()));
        assertFalse(send.isEnabled());
        String code = server.codeFor(phone);
        click(send);
        assertEquals(code, server.codeFor(phone));

        click(login.findViewById(R.id.login_btn));
        // The agreement is checked before the code, so the code check is only reached once the
        // radio button is set.
        assertEquals("请先阅读并同意用户协议和隐私政策", lastToast());
        click(login.findViewById(R.id.radioButton));
        click(login.findViewById(R.id.login_btn));
        assertEquals("验证码不能为空!", lastToast());
        ((EditText) login.findViewById(R.id.yzm_text)).setText(code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.login_btn));
        waitFor(() -> "验证码错误".equals(lastToast()));
        // A wrong code stores no token and leaves the login screen open.
        assertEquals("", token());
        assertFalse(login.isFinishing());
    }

    @Test
    public void linksAndBackAndQuickView() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.findViewById(R.id.login_yhxy));
        assertEquals("用户协议", ((TextView) open(WebViewActivity.class).findViewById(R.id.title)).getText().toString());
        click(login.findViewById(R.id.login_yszc));
        assertEquals("隐私政策", ((TextView) open(WebViewActivity.class).findViewById(R.id.title)).getText().toString());
        // WeChat login also checks the agreement first, then whether the WeChat client is
        // installed; under Robolectric it is not installed, so a toast is shown.
        click(login.findViewById(R.id.login_btn_wx));
        assertEquals("请先阅读并同意用户协议和隐私政策", lastToast());
        click(login.findViewById(R.id.radioButton));
        click(login.findViewById(R.id.login_btn_wx));
        assertEquals("您还未安装微信客户端！", lastToast());
        click(login.findViewById(R.id.login_btn_wx_qh));
        click(login.findViewById(R.id.login_btn_phone_qh));
        assertEquals(View.VISIBLE, login.findViewById(R.id.kj_login_view).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.phone_login_view).getVisibility());
        click(login.findViewById(R.id.back_huiyuan));
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatAnswerLeadsToLogin() {
        // A denied auth answer finishes the entry screen without marking a WeChat login.
        WXEntryActivity refused = Robolectric.setupActivity(WXEntryActivity.class);
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        refused.onResp(denied);
        assertTrue(refused.isFinishing());
        assertFalse(Constants.isWxLogin);

        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        // The server derives the openid, unionid and nickname from the auth code, so "wx7788"
        // gives values that end in that code.
        granted.code = "wx7788";
        entry.onResp(granted);
        waitFor(entry::isFinishing);
        assertEquals("openid-wx7788", Constants.openid);
        assertEquals("unionid-wx7788", Constants.unionid);
        assertEquals("微信用户7788", Constants.nickname);

        // With isWxLogin set, LoginActivity logs in with the stored WeChat data and finishes by
        // itself. The finally block clears the static flag even if an assertion fails.
        try {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            waitFor(login::isFinishing);
            assertFalse(token().isEmpty());
            assertEquals("微信用户7788", JSON.parseObject(SPUtilsT.get(AppContent.context, "user", ""), JkUser.class).getNickName());
        } finally {
            Constants.isWxLogin = false;
        }
    }
}
