/*
 * Covers the home screen and the chat screen. It checks the logged-out gates, the trial popup a
 * non-member gets, and a member going straight to chat. It also checks that answers are typed out
 * and can be copied, that the history popup reopens and clears past chats, and what happens when
 * the free count is spent. Answers come from the test server in a fixed form, which answerTo()
 * rebuilds so a test can wait until a bubble shows the complete text. Each logged-in test uses its
 * own phone number, so server-side trial counts and membership stay separate.
 */
package com.eldarel.chataiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.chataiapp.activity.HuiYuanActivity;
import com.eldarel.chataiapp.activity.LiaoTianActivity;
import com.eldarel.chataiapp.activity.LoginActivity;
import com.eldarel.chataiapp.activity.YiJianFanKuiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class HomeChatTest extends AppTest {

    /**
     * The prompt behind the first home row; it is expected in "sendOneMsg" whenever that row leads
     * to chat.
     */
    private static final String FIRST_PROMPT = "以“冬日的清晨”为题写一首现代诗";

    /**
     * Starts the chat the way other screens do: the first question goes in "sendOneMsg", and the
     * chat sends it as soon as it is set up.
     */
    private static LiaoTianActivity chat(String first) {
        Intent intent = new Intent().putExtra("sendOneMsg", first);
        return Robolectric.buildActivity(LiaoTianActivity.class, intent).setup().get();
    }

    /**
     * Rebuilds the server's answer, which quotes the question and its length. For example, "你好"
     * has length 2, so the answer contains "（2字）".
     */
    private static String answerTo(String question) {
        return "【演示回答】您问的是“" + question + "”（" + question.length() + "字）。这是演示服务的回答，真实的AI服务会在这里给出内容。";
    }

    /** Waits until the chat's last row shows the whole answer, typed out. */
    private static TextView typedAnswer(LiaoTianActivity chat, String question) {
        // The answer appears a piece at a time, so only a full-text match shows that typing has
        // finished. The last child can be missing while the list is still filling, hence the null
        // check.
        RecyclerView list = chat.findViewById(R.id.msg_listview);
        waitFor(() -> {
            View last = list.getChildAt(list.getChildCount() - 1);
            return last != null && ((TextView) last.findViewById(R.id.left_msg)).getText().toString().equals(answerTo(question));
        });
        return list.getChildAt(list.getChildCount() - 1).findViewById(R.id.left_msg);
    }

    @Test
    public void homeLoggedOutGatesAndButtons() {
        // Logged out: the free count is hidden, and the prompt rows and message button lead to
        // login, while the subscription and feedback buttons open their pages without a login.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView prompts = main.findViewById(R.id.home_recyclerView);
        assertEquals("写一首诗", ((TextView) row(prompts, 0).findViewById(R.id.home_list_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.home_mfcs).getVisibility());
        click(row(prompts, 0));
        open(LoginActivity.class);
        click(main.findViewById(R.id.to_msg));
        open(LoginActivity.class);
        click(main.findViewById(R.id.home_dingyue));
        assertEquals(HuiYuanActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.home_tsjy));
        assertEquals(YiJianFanKuiActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void nonMemberGetsTrialPopupMemberChatsAtOnce() {
        login("13800000021");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A fresh non-member starts with three free uses, shown once the user data loads.
        waitFor(() -> text(main, R.id.home_mfcs).equals("免费次数3"));
        // A non-member's tap on a prompt shows the trial popup instead of opening the chat.
        click(row(main.findViewById(R.id.home_recyclerView), 0));
        waitFor(() -> latestPopup() != null);
        PopupWindow popup = latestPopup();
        TextView countdown = popup.getContentView().findViewById(R.id.home_ts_djs);
        // The countdown text changes after the popup opens, so waiting for this prefix shows that
        // it is ticking.
        waitFor(() -> countdown.getText().toString().startsWith("倒计时20:20:1"));
        // The popup's buttons do three things: open membership, try the prompt (which starts chat
        // with FIRST_PROMPT), and close the popup.
        click(popup.getContentView().findViewById(R.id.home_ts_ljkt));
        assertEquals(HuiYuanActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(popup.getContentView().findViewById(R.id.home_ts_qwty));
        assertEquals(FIRST_PROMPT, nextStarted().getStringExtra("sendOneMsg"));
        click(popup.getContentView().findViewById(R.id.home_ts_hxfq));
        assertFalse(popup.isShowing());
        click(row(main.findViewById(R.id.home_recyclerView), 0));
        // A second tap opens a new popup, so the test can check that closing it stops its
        // countdown.
        closeStopsCountdown(latestPopup(), R.id.home_ts_djs);

        member("13800000021");
        MainActivity member = Robolectric.setupActivity(MainActivity.class);
        Button icon = member.findViewById(R.id.home_dingyue);
        waitFor(() -> shadowOf(icon.getCompoundDrawables()[0]).getCreatedFromResId() == R.mipmap.vip);
        // Keeps the latest popup so assertSame can show that the member's tap opened no new one.
        PopupWindow trial = latestPopup();
        click(row(member.findViewById(R.id.home_recyclerView), 0));
        assertEquals(FIRST_PROMPT, nextStarted().getStringExtra("sendOneMsg"));
        assertSame(trial, latestPopup());
        assertEquals(View.GONE, member.findViewById(R.id.home_mfcs).getVisibility());
    }

    @Test
    public void chatAsksTypesOutAndFollowsUp() {
        login("13800000022");
        LiaoTianActivity chat = chat("你好");
        TextView first = typedAnswer(chat, "你好");
        // The copy button on the first answer puts the full answer text on the clipboard.
        click(chat.findViewById(R.id.left_msg_copy));
        assertEquals("复制成功!", lastToast());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answerTo("你好"), clipboard.getText().toString());
        assertEquals(answerTo("你好"), first.getText().toString());

        EditText input = chat.findViewById(R.id.message_edittext_msg);
        // Input that is only spaces is refused with a toast, and no answer is added.
        input.setText("   ");
        click(chat.findViewById(R.id.send_btn_msg));
        assertEquals("不能发送空白提问!", lastToast());
        input.setText("再来一个");
        click(chat.findViewById(R.id.send_btn_msg));
        typedAnswer(chat, "再来一个");
        RecyclerView list = chat.findViewById(R.id.msg_listview);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each question with its answer takes one adapter item, so two questions give two items.
        assertEquals(2, adapter.getItemCount());

        // A bubble that was typing the last answer and is reused for the first row keeps that row.
        RecyclerView.ViewHolder reused = adapter.onCreateViewHolder(list, 0);
        // Binding row 1 starts typing its answer into this holder. Rebinding the holder to row 0
        // must stop that typing, or the later answer would overwrite row 0's text during the three
        // seconds below.
        adapter.onBindViewHolder(reused, 1);
        adapter.onBindViewHolder(reused, 0);
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(answerTo("你好"), ((TextView) reused.itemView.findViewById(R.id.left_msg)).getText().toString());
    }

    @Test
    public void historyOpensPastChatAndClears() {
        login("13800000023");
        // This question is 19 characters, longer than 16, so the history title shows its first 16
        // characters followed by "...".
        String longQuestion = "请详细介绍一下太阳系八大行星各自的特点";
        typedAnswer(chat(longQuestion), longQuestion);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.home_lsdh));
        waitFor(() -> latestPopup() != null);
        PopupWindow history = latestPopup();
        RecyclerView rows = history.getContentView().findViewById(R.id.lsdh_list);
        View row = row(rows, 0);
        assertEquals(longQuestion.substring(0, 16) + "...", ((TextView) row.findViewById(R.id.lsdh_title)).getText().toString());
        click(row);
        // Building from the started intent opens the past chat with its stored messages, so
        // exactly one row shows the stored answer.
        ActivityController<LiaoTianActivity> pastChat = Robolectric.buildActivity(LiaoTianActivity.class, nextStarted()).setup();
        LiaoTianActivity past = pastChat.get();
        RecyclerView list = past.findViewById(R.id.msg_listview);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(answerTo(longQuestion), ((TextView) row(list, 0).findViewById(R.id.left_msg)).getText().toString());
        // A pause and resume before the follow-up checks that the chat still sends after that
        // lifecycle round trip.
        pastChat.pause().resume();
        ((EditText) past.findViewById(R.id.message_edittext_msg)).setText("接着说");
        click(past.findViewById(R.id.send_btn_msg));
        typedAnswer(past, "接着说");
        // The follow-up is added to the past chat, giving two items.
        assertEquals(2, list.getAdapter().getItemCount());

        // Clearing needs confirmation. After it, the old popup is replaced by a new one whose list
        // is empty, which is why the test waits for latestPopup() to change.
        click(history.getContentView().findViewById(R.id.lsdh_del));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> latestPopup() != history);
        assertFalse(history.isShowing());
        assertEquals(0, ((RecyclerView) latestPopup().getContentView().findViewById(R.id.lsdh_list)).getAdapter().getItemCount());
    }

    @Test
    public void spentFreeCountRefusesTheQuestion() {
        login("13800000024");
        // The trial count is set to zero on the server before the chat opens, so the very first
        // question is refused with a toast.
        server.userByPhone("13800000024").setTrialNum(0);
        LiaoTianActivity chat = chat("第1问");
        waitFor(() -> "免费次数已用完，请开通会员".equals(lastToast()));
        RecyclerView list = chat.findViewById(R.id.msg_listview);
        // The refused question keeps its row, but the answer side of that row stays hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.left_layout).getVisibility());
    }

    @Test
    public void loggedOutChatOpensLogin() {
        // With no token stored, the chat sends the user to login.
        chat("没有登录");
        open(LoginActivity.class);
    }
}
