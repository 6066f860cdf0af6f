/*
 * Covers the Me tab, the membership page, feedback, About and the web page screen. Logged-in tests
 * use their own phone numbers, and member() sets membership on the server so that freshly built
 * screens show the vip state with today's expiry date. confirm() handles the confirmation dialogs
 * that clearing history, logging out and deleting the account all go through. Membership tests
 * check the chosen plan, the order the server records, and the retention popup a non-member gets
 * on leaving; paying is never completed.
 */
package com.eldarel.chataiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.chataiapp.activity.GywmActivity;
import com.eldarel.chataiapp.activity.HuiYuanActivity;
import com.eldarel.chataiapp.activity.LoginActivity;
import com.eldarel.chataiapp.activity.WebViewActivity;
import com.eldarel.chataiapp.activity.YiJianFanKuiActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeMembershipTest extends AppTest {

    /**
     * Taps a row and presses the positive button of the dialog it opened, for actions that need
     * confirmation.
     */
    private static void confirm(View row) {
        click(row);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * member() sets the expiry to the current time, so the expected label is today's date in this
     * format.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void meShowsTheUserClearsAndLogsOut() {
        login("13800000041");
        MainActivity main = tab(R.id.main_tab_wode);
        waitFor(() -> text(main, R.id.user_name_text).equals("用户：0041"));
        assertEquals("用户ID：0041", text(main, R.id.user_show_id));
        assertEquals("您还不是会员", text(main, R.id.is_vip_show));
        // A fresh user is a non-member with three free uses, and the logout row is shown only when
        // logged in.
        assertEquals("免费次数3", text(main, R.id.wode_mfcs));
        assertEquals(View.VISIBLE, main.findViewById(R.id.wode_exit_login_view).getVisibility());
        confirm(main.findViewById(R.id.wode_qcjl));
        waitFor(() -> "历史对话已清空".equals(lastToast()));

        member("13800000041");
        MainActivity vip = tab(R.id.main_tab_wode);
        // Once the server has membership set, a fresh Me tab shows the expiry line and the vip
        // image.
        waitFor(() -> text(vip, R.id.is_vip_show).equals("VIP到期时间\n" + today()));
        assertEquals(R.mipmap.vip, shadowOf(((ImageView) vip.findViewById(R.id.wode_vip_img)).getDrawable()).getCreatedFromResId());

        // Logging out clears the token, opens login, and turns the Me tab back to the guest name,
        // with the logout and delete rows hidden.
        confirm(vip.findViewById(R.id.login_exit_btn));
        assertEquals("", token());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(() -> text(vip, R.id.user_name_text).equals("游客9561"));
        assertEquals(View.GONE, vip.findViewById(R.id.wode_exit_login_view).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.wode_del_login_view).getVisibility());
    }

    @Test
    public void meDeletesTheAccount() {
        login("13800000042");
        MainActivity main = tab(R.id.main_tab_wode);
        waitFor(() -> main.findViewById(R.id.wode_del_login_view).getVisibility() == View.VISIBLE);
        // Deleting the account removes the user on the server and clears the token.
        confirm(main.findViewById(R.id.login_del_btn));
        waitFor(() -> "注销成功".equals(lastToast()));
        assertEquals("", token());
        assertNull(server.userByPhone("13800000042"));
        waitFor(() -> text(main, R.id.user_name_text).equals("游客9561"));
    }

    @Test
    public void meRowsOpenTheirPages() {
        MainActivity main = tab(R.id.main_tab_wode);
        click(main.findViewById(R.id.wode_fx));
        // Share opens a chooser wrapping a text intent that carries the invite text.
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("邀请链接", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Each row starts its page; nextStarted() only reads the intent. The last two rows both
        // lead to HuiYuanActivity.
        int[] rows = {R.id.wode_gywm, R.id.wode_yjfk, R.id.wode_dingyue, R.id.wode_ljdy};
        Class<?>[] pages = {GywmActivity.class, YiJianFanKuiActivity.class, HuiYuanActivity.class, HuiYuanActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(main.findViewById(R.id.wode_yhxy));
        assertEquals("用户协议", text(open(WebViewActivity.class), R.id.title));
        click(main.findViewById(R.id.wode_yscl));
        assertEquals("隐私政策", text(open(WebViewActivity.class), R.id.title));
    }

    @Test
    public void membershipOrdersTheChosenPlanAndStaysUnpaid() {
        login("13800000051");
        HuiYuanActivity vip = Robolectric.setupActivity(HuiYuanActivity.class);
        // Plans load with the first, monthly plan selected.
        waitFor(() -> text(vip, R.id.huiyuan_xuanzhong_money).equals("19.9"));
        assertEquals("月度会员", text(vip, R.id.huiyuan_xuanzhong_desc));
        waitFor(() -> text(vip, R.id.huiyuan_name).equals("用户：0051"));
        assertEquals("您还不是会员", text(vip, R.id.huiyuan_isvip));
        RecyclerView plans = vip.findViewById(R.id.huiyuan_listview);
        // Choosing row 1 moves the selected background and changes the price shown.
        click(row(plans, 1));
        waitFor(() -> text(vip, R.id.huiyuan_xuanzhong_money).equals("49.9"));
        assertEquals(R.drawable.huiyuanlist_back_select, shadowOf(plans.getChildAt(1).getBackground()).getCreatedFromResId());
        // Buying opens a payment popup and records an order for the chosen plan, id 2 for row 1.
        // The order stays unpaid and the user stays a non-member.
        click(vip.findViewById(R.id.huiyuan_ljkt));
        assertTrue(latestPopup().isShowing());
        waitFor(() -> !server.orders().isEmpty());
        JSONObject order = server.orders().get(0);
        assertEquals(2, order.getIntValue("vipId"));
        assertFalse(order.getBooleanValue("paid"));
        assertEquals(0, (int) server.userByPhone("13800000051").getIsVip());
    }

    @Test
    public void leavingShowsNonMembersTheRetentionPopup() {
        login("13800000052");
        HuiYuanActivity vip = Robolectric.setupActivity(HuiYuanActivity.class);
        waitFor(() -> text(vip, R.id.huiyuan_name).equals("用户：0052"));
        // For a non-member, leaving shows a retention popup with a countdown. Its stay button
        // closes the popup and keeps the page open, back reopens it, and its leave button finishes
        // the page.
        click(vip.findViewById(R.id.back_huiyuan));
        PopupWindow stay = latestPopup();
        TextView countdown = stay.getContentView().findViewById(R.id.cz_ts_djs);
        waitFor(() -> countdown.getText().toString().startsWith("倒计时20:20:1"));
        click(stay.getContentView().findViewById(R.id.cz_ts_zxx));
        assertFalse(stay.isShowing());
        assertFalse(vip.isFinishing());
        vip.onBackPressed();
        closeStopsCountdown(latestPopup(), R.id.cz_ts_djs);
        vip.onBackPressed();
        click(latestPopup().getContentView().findViewById(R.id.cz_ts_hxlk));
        assertTrue(vip.isFinishing());

        member("13800000052");
        // A member leaves at once, with no popup.
        HuiYuanActivity paid = Robolectric.setupActivity(HuiYuanActivity.class);
        waitFor(() -> text(paid, R.id.huiyuan_isvip).equals("VIP到期时间\n" + today()));
        click(paid.findViewById(R.id.back_huiyuan));
        assertTrue(paid.isFinishing());
    }

    @Test
    public void membershipLoggedOutOpensLogin() {
        // Logged out, the membership page sends the user to login and stores no token.
        Robolectric.setupActivity(HuiYuanActivity.class);
        open(LoginActivity.class);
        assertEquals("", token());
    }

    @Test
    public void feedbackIsSentAndCloses() {
        YiJianFanKuiActivity feedback = Robolectric.setupActivity(YiJianFanKuiActivity.class);
        ((EditText) feedback.findViewById(R.id.fankui_desc_edit)).setText("回答很有帮助");
        ((EditText) feedback.findViewById(R.id.yijian_phone)).setText("13800000061");
        click(feedback.findViewById(R.id.fankui_sub_btn));
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        List<JSONObject> sent = server.feedback();
        // The server keeps feedback from every test, so the newest entry is the last one. The
        // phone number ends up in its "title" field.
        assertEquals("13800000061", sent.get(sent.size() - 1).getString("title"));
    }

    @Test
    public void feedbackFormChecks() {
        YiJianFanKuiActivity feedback = Robolectric.setupActivity(YiJianFanKuiActivity.class);
        click(feedback.findViewById(R.id.fankui_sub_btn));
        // Feedback checks the description before the phone number.
        assertEquals("请输入投诉建议", lastToast());
        ((EditText) feedback.findViewById(R.id.fankui_desc_edit)).setText("建议");
        click(feedback.findViewById(R.id.fankui_sub_btn));
        assertEquals("请输入手机号", lastToast());
        click(feedback.findViewById(R.id.back_fankui));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndWebPageLoads() {
        GywmActivity about = Robolectric.setupActivity(GywmActivity.class);
        // About shows the app version behind "v:".
        assertEquals("v:2.0.12", text(about, R.id.gywm_ver));
        click(about.findViewById(R.id.back_gywm));
        assertTrue(about.isFinishing());
        Intent intent = new Intent().putExtra("title", "用户协议").putExtra("url", "http://www.vendor.example/yhxy.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", text(page, R.id.title));
        // The web page loads the url extra into its WebView, which the shadow records as the last
        // loaded url.
        assertEquals("http://www.vendor.example/yhxy.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(page.findViewById(R.id.rl_return));
        assertTrue(page.isFinishing());
    }
}
