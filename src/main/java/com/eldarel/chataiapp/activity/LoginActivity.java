/*
 * Sign-in screen offering phone-and-code login and WeChat login, with links to the user agreement
 * and privacy pages. Clicks go through onClick to sendCode, login or loginWx. Each checks its
 * input and calls the presenter, whose success and failure callbacks show a toast; after a
 * successful code request the countdown button also starts. On creation the screen registers with
 * the WeChat SDK and stores the IWXAPI in Constants.wxApi. onResume then checks
 * Constants.isWxLogin and passes the WeChat identity fields held in Constants to
 * presenter.wxlogin.
 */
package com.eldarel.chataiapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.base.StringUtils;
import com.eldarel.chataiapp.callback.LoginCallBack;
import com.eldarel.chataiapp.prsenter.LoginPrsenter;
import com.eldarel.chataiapp.utils.AesUtil;
import com.eldarel.chataiapp.utils.Constants;
import com.eldarel.chataiapp.utils.StatusBarUtil;
import com.eldarel.chataiapp.view.CountDownButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity<LoginCallBack, LoginPrsenter> implements LoginCallBack {


    @Override
    public LoginPrsenter initPresenter() {
        return new LoginPrsenter();
    }


    LinearLayout phoneLoginView;
    LinearLayout kjLoginView;
    EditText phoneText;
    EditText yzmText;
    CountDownButton yzmBtn;
    RadioButton tysmBtn;
    Button loginYhxy;
    Button loginYszc;
    /**
     * Created in intView and also shared through Constants.wxApi; loginWx uses it to check that
     * WeChat is installed and to send the auth request.
     */
    private IWXAPI api;

    Button loginBtnWxQh;
    Button loginBtnPhoneQh;

    @Override
    protected void intView() {
        StatusBarUtil.immersive(this);
        /****************微信登录******************/
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        // Publishing the api on Constants lets code outside this activity reuse the same
        // registered instance.
        Constants.wxApi = api;
        /****************微信登录******************/
    }


    @Override
    protected int getResLayout() {
        return R.layout.activity_login;
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radioButton:
                // tysmBtn's selected flag is toggled by hand; if it was selected, the whole radio
                // group is cleared so the button also becomes unchecked.
                if (tysmBtn.isSelected()) {
                    radioGroup.clearCheck();
                }
                tysmBtn.setSelected(!tysmBtn.isSelected());
                break;
            case R.id.hqyzm_btn:
                sendCode();
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.back_huiyuan:
                finish();
                break;
            // Sets loginType to 2 and shows the phone form; the phone toggle below sets it back to
            // 1 and shows kjLoginView instead.
            case R.id.login_btn_wx_qh:
                loginType = 2;
                phoneLoginView.setVisibility(View.VISIBLE);
                kjLoginView.setVisibility(View.GONE);
                break;
            case R.id.login_btn_phone_qh:
                loginType = 1;
                kjLoginView.setVisibility(View.VISIBLE);
                phoneLoginView.setVisibility(View.GONE);
                break;
            case R.id.login_yhxy:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.app.example/yhxy.html");
                startActivity(intent);
                break;
            case R.id.login_yszc:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", "http://www.app.example/yszc.html");
                startActivity(intent2);
                break;
            case R.id.login_btn_wx:
                loginWx();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        // While the countdown runs, a second request is ignored; the countdown restarts only in
        // sendCodeSuccess.
        if (!yzmBtn.isFinish()) {
            return;
        }
        String mobile = phoneText.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            showToast("手机号不能为空!");
            return;
        }

        presenter.sendCode(mobile);

    }

    /**
     * 登录
     */
    private void login() {
        // Agreement acceptance is read from the checked state, not from the selected flag toggled
        // in onClick.
        if (!tysmBtn.isChecked()) {
            showToast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        String mobile = phoneText.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            showToast("手机号不能为空!");
            return;
        }
        String code = yzmText.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showToast("验证码不能为空!");
            return;
        }

        presenter.login(mobile, code);
    }


    /**
     * onResume submits a WeChat login only while this is 1; tapping login_btn_wx_qh sets it to 2
     * and login_btn_phone_qh restores 1.
     */
    private int loginType = 1;

    private void loginWx() {
        if (!tysmBtn.isChecked()) {
            showToast("请先阅读并同意用户协议和隐私政策");
            return;
        }

        // Without the WeChat app installed the auth request cannot be handled, so the method stops
        // here with a toast.
        if (!api.isWXAppInstalled()) {
            showToast("您还未安装微信客户端！");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for an authorization that includes the user's
        // profile, not just the openid.
        req.scope = "snsapi_userinfo";
        api.sendReq(req);

    }

    RadioGroup  radioGroup;

    @Override
    public void doNext(long number) {

    }

    @Override
    public void sendCodeSuccess(String msg) {
        showToast(msg);
        // The countdown starts only after the server accepted the code request, so a failed send
        // leaves the button usable.
        yzmBtn.start();
    }

    @Override
    public void sendCodeFail(String msg) {
        showToast(msg);
    }

    @Override
    public void loginSuccess(String msg) {
        showToast(msg);
        // Closes the screen on success and returns to whichever activity opened it.
        finish();
    }

    @Override
    public void loginFail(String msg) {
        showToast(msg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the WeChat app after loginWx, and
        // submits whatever identity Constants holds at that moment.
        if (loginType == 1 && Constants.isWxLogin) {
            //微信登录
            presenter.wxlogin(Constants.openid, Constants.nickname, Constants.unionid);

        }
    }

    private void getAccessToken(String code) {
        String url2 = "https://api.weixin.qq.com/sns/oauth2/access_token";
        // The response text is shown as a toast without being parsed.
        String answer = AesUtil.sendGet(url2, "appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code");
        showToast(answer);
    }


    private boolean validateSuccess(String result) {
        boolean flag = true;
        if ("errmsg".contains(result) && !"ok".equals(result)
                || !"errcode".contains(result) && !"errmsg".contains(result)) {
            return flag;
        } else {
            return false;
        }
    }
}
