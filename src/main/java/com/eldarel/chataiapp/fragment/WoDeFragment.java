/*
 * Shows the signed-in user's profile and account actions. On every resume the presenter fetches
 * the user, and getUserInfoSuccess parses the returned JSON into JkUser and updates the views in a
 * posted Runnable. The view fields are filled by WoDeFragment_ViewBinding, which also sends clicks
 * to onClick. onClick dispatches on the view id to confirmation dialogs, other activities, a share
 * chooser or a WeChat customer-service request. toLogin clears the static login values in
 * Constants and the stored token, then resets the screen to a guest state.
 */
package com.eldarel.chataiapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.activity.GywmActivity;
import com.eldarel.chataiapp.activity.HuiYuanActivity;
import com.eldarel.chataiapp.activity.LoginActivity;
import com.eldarel.chataiapp.activity.WebViewActivity;
import com.eldarel.chataiapp.activity.YiJianFanKuiActivity;
import com.eldarel.chataiapp.base.BaseFragment;
import com.eldarel.chataiapp.callback.WoDeCallBack;
import com.eldarel.chataiapp.entity.JkUser;
import com.eldarel.chataiapp.prsenter.WoDePrsenter;
import com.eldarel.chataiapp.utils.Constants;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;

/**
 * The fields below are package-private so that the binding class in the same package can assign
 * them and set them back to null.
 */
public class WoDeFragment extends BaseFragment<WoDeCallBack, WoDePrsenter> implements WoDeCallBack {

    /**
     * The left compound drawable of the subscribe button switches between the vip and dinyue1
     * icons, depending on membership.
     */
    Button hydy;

    TextView isVipShowText;

    TextView userNameText;

    TextView userShowIdText;

    RelativeLayout wodeDelLoginView;

    RelativeLayout wodeExitLoginView;

    TextView wodeMfcs;

    ImageView wodeVipImg;

    @Override
    public void onResume() {
        super.onResume();
        // Because the fetch runs on every resume, the screen picks up changes made while another
        // screen was in front.
        presenter.getUser();
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_wode;
    }

    /**
     * The free-count label stays hidden until getUserInfoSuccess sees a user who is not a VIP.
     */
    @Override
    protected void intView() {
        wodeMfcs.setVisibility(View.GONE);
    }

    @Override
    public WoDePrsenter initPresenter() {
        return new WoDePrsenter();
    }

    /**
     * msg is the user JSON. The view updates are posted to a Handler on the calling thread's
     * Looper, so they run after this callback returns.
     */
    @Override
    public void getUserInfoSuccess(String msg) {
        final JkUser jkUser = JSON.parseObject(msg, JkUser.class);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The logout and delete rows appear only once a user has loaded.
                wodeExitLoginView.setVisibility(View.VISIBLE);
                wodeDelLoginView.setVisibility(View.VISIBLE);
                // For an 11-character nickname, the name and ID both show characters 7 to 10 (for
                // example "abcdefghijk" gives "hijk"). In that case the phone must have at least
                // 11 characters. Other nicknames show in full, with four characters of the
                // invitation code as the ID.
                if (jkUser.getNickName().length() != 11) {
                    userNameText.setText("用户：" + jkUser.getNickName());
                    // substring(len-5, len-1) takes four characters and leaves out the last one,
                    // so "ABCDEFGH" gives "DEFG". A code shorter than five characters makes
                    // substring throw.
                    userShowIdText.setText("用户ID：" + jkUser.getInvitationCode().substring(jkUser.getInvitationCode().length() - 5, jkUser.getInvitationCode().length() - 1));
                } else {
                    userNameText.setText("用户：" + jkUser.getNickName().substring(7, 11));
                    userShowIdText.setText("用户ID：" + jkUser.getPhone().substring(7, 11));
                }
                // Any isVip above zero counts as a member, and a member's free-count label is
                // hidden before the early return skips the free-count branch.
                if (jkUser.getIsVip() > 0) {
                    wodeMfcs.setVisibility(View.GONE);
                    // The expiry is shown as year-month-day on a second line, under the label.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    isVipShowText.setText("VIP到期时间\n" + simpleDateFormat.format(jkUser.getVipExpTime()));
                    wodeVipImg.setImageResource(R.mipmap.vip);
                    Drawable drawable = getResources().getDrawable(R.mipmap.vip);
                    // setCompoundDrawables draws only within the bounds already set on the
                    // drawable, so the bounds are set first, to its minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    hydy.setCompoundDrawables(drawable, null, null, null);
                    return;
                }
                // Non-member path: the trial count becomes visible and the button gets the dinyue1
                // icon.
                wodeMfcs.setVisibility(View.VISIBLE);
                wodeMfcs.setText("免费次数" + jkUser.getTrialNum());
                isVipShowText.setText("您还不是会员");
                Drawable drawable2 = getResources().getDrawable(R.mipmap.dinyue1);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                hydy.setCompoundDrawables(drawable2, null, null, null);
            }
        });
    }

    @Override
    public void getUserInfoFail(String msg) {
        // Failure messages from the presenter are shown as they are, in a toast.
        showToast(msg);
    }

    @Override
    public void clearDataSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void clearDataFail(String msg) {
        showToast(msg);
    }

    /**
     * Reached through the debouncing listeners in WoDeFragment_ViewBinding. Every case returns, so
     * the default placed in the middle of the switch does not change the result, and an unbound id
     * does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Account deletion runs only if the dialog is confirmed. The outcome comes back
            // through delDataSuccess or delDataFail.
            case R.id.login_del_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示：");
                builder.setMessage("注销成功后，会清除APP产生的全部用户数据(包含会员充值数据)，一旦注销不可恢复。");
                builder.setIcon(R.mipmap.app_logo);
                builder.setCancelable(true);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.delData();
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                return;
            case R.id.login_exit_btn:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                builder2.setTitle("提示：");
                builder2.setMessage("是否退出登陆?");
                builder2.setIcon(R.mipmap.app_logo);
                builder2.setCancelable(true);
                builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Local session state is cleared before LoginActivity starts, so the login
                        // screen opens with no token saved.
                        toLogin();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        dialogInterface.dismiss();
                    }
                });
                builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder2.create().show();
                return;
            // wode_dingyue and wode_ljdy both open HuiYuanActivity.
            case R.id.wode_dingyue:
                startActivity(new Intent(getActivity(), HuiYuanActivity.class));
                return;
            case R.id.wode_fx:
                shareApp();
                return;
            case R.id.wode_gywm:
                startActivity(new Intent(getActivity(), GywmActivity.class));
                return;
            case R.id.wode_ljdy:
                startActivity(new Intent(getActivity(), HuiYuanActivity.class));
                return;
            default:
                return;
            // Clearing the history also needs confirmation. The presenter reports back through
            // clearDataSuccess or clearDataFail.
            case R.id.wode_qcjl:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(getActivity());
                builder3.setTitle("提示：");
                builder3.setMessage("是否清空历史对话?");
                builder3.setIcon(R.mipmap.app_logo);
                builder3.setCancelable(true);
                builder3.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.clearData();
                        dialogInterface.dismiss();
                    }
                });
                builder3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder3.create().show();
                return;
            case R.id.wode_yhxy:
                // WebViewActivity receives the page to load through the "title" and "url" extras.
                // The privacy case below uses the same two keys.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.vendor.example/yhxy.html");
                startActivity(intent);
                return;
            case R.id.wode_yjfk:
                startActivity(new Intent(getActivity(), YiJianFanKuiActivity.class));
                return;
            case R.id.wode_yscl:
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", "http://www.vendor.example/yszc.html");
                startActivity(intent2);
                return;
            case R.id.wode_zxkf:
                // The API object is created on each tap, using the application context rather than
                // the activity.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(AppContent.context, "YOUR_WX_APP_ID");
                // Customer-service chat needs a sufficiently recent WeChat version
                if (wxApi.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    wxApi.sendReq(req);
                    return;
                }
                // If WeChat reports a support level below the required one, the tap ends with no
                // request and no message.
                return;
        }
    }

    private void shareApp() {
        // ACTION_SEND with text/plain lets any app that accepts shared text receive the link text.
        // The chooser lists those apps under the "APP分享" title.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "邀请链接");
        startActivity(Intent.createChooser(intent, "APP分享"));
    }

    @Override
    public void delDataSuccess(String msg) {
        showToast(msg);
        // Unlike the logout button, a successful deletion resets the screen to a guest without
        // opening LoginActivity.
        toLogin();
    }

    @Override
    public void delDataFail(String msg) {
        showToast(msg);
    }

    @Override
    public void toLogin() {
        // The shared static login values are cleared, and an empty string is saved under "token"
        // through SPUtilsT.
        Constants.openid = "";
        Constants.nickname = "";
        Constants.unionid = "";
        Constants.isWxLogin = false;
        SPUtilsT.put(AppContent.context, "token", "");
        // The view reset is posted, so it runs after the method returns, on the Looper of the
        // calling thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Logout and delete are hidden because no session is left to act on.
                wodeExitLoginView.setVisibility(View.GONE);
                wodeDelLoginView.setVisibility(View.GONE);
                userNameText.setText("游客9561");
                userShowIdText.setText("用户ID：9561");
                isVipShowText.setText("您还不是会员");
                // The guest has no membership or free count to show.
                wodeMfcs.setVisibility(View.GONE);
                wodeVipImg.setImageResource(R.mipmap.app_logo);
                Drawable drawable = getResources().getDrawable(R.mipmap.dinyue1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                hydy.setCompoundDrawables(drawable, null, null, null);
            }
        });
    }

    /**
     * The callback is implemented with an empty body, so any number passed to it is ignored.
     */
    @Override
    public void doNext(long number) {
    }
}
