/*
 * Drives the creation and assistant tabs the way a user would, through Robolectric. Each test
 * either stays a guest or logs in with its own phone number, opens MainActivity on a tab, and taps
 * rows and form buttons. It then checks one of two results: the prompt handed to the chat screen
 * in the "sendOneMsg" extra, or the toast a rejected form shows. The inherited helpers idle the
 * main looper until rows are laid out or an activity has been started, so every step depends on
 * the work posted by the tap before it.
 */
package com.eldarel.chataiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.chataiapp.activity.CzxqActivity;
import com.eldarel.chataiapp.activity.LiaoTianActivity;
import com.eldarel.chataiapp.activity.LoginActivity;
import com.eldarel.chataiapp.activity.ZhuLiAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class CreationAssistantTest extends AppTest {

    /**
     * Reads the title from a laid-out item view, not from adapter data, so the row must already be
     * bound, which row() waits for.
     */
    private static String title(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Submits the template form. The caller learns the outcome only from the latest toast or the
     * next started activity, because a failed check starts nothing.
     */
    private static void fill(CzxqActivity form, String topic, String count) {
        ((EditText) form.findViewById(R.id.czxq_zt)).setText(topic);
        ((EditText) form.findViewById(R.id.czxq_jgzs)).setText(count);
        click(form.findViewById(R.id.czxq_sub_btn));
    }

    @Test
    public void templateFormFillsTheChat() {
        login("13800000031");
        MainActivity main = tab(R.id.main_tab_chuangzuo);
        // The free-count label fills in only after the logged-in user's data arrives, so the test
        // waits for it instead of reading it at once.
        waitFor(() -> text(main, R.id.chuangz_mfcs).equals("免费次数3"));
        View horizontal = row(main.findViewById(R.id.djdzy_listView), 0);
        assertEquals("作文助手", title(horizontal, R.id.djdzy_title));
        View vertical = row(main.findViewById(R.id.tsfx_listView), 1);
        assertEquals("短视频脚本", title(vertical, R.id.tsfx_title));
        // The vertical row's own button opens the form with its title in "czxqTitle". open()
        // consumes that started intent, so the next open() sees the row tap below.
        click(vertical.findViewById(R.id.tsfx_btn));
        assertEquals("短视频脚本", open(CzxqActivity.class).getIntent().getStringExtra("czxqTitle"));
        click(horizontal);
        CzxqActivity form = open(CzxqActivity.class);
        assertEquals("作文助手", text(form, R.id.czxq_title));
        RecyclerView choices = form.findViewById(R.id.czxq_xynr);
        // The first choice starts out selected, which shows as the selected background drawable.
        assertEquals(R.drawable.czxqlist_back_select, shadowOf(row(choices, 0).getBackground()).getCreatedFromResId());
        fill(form, "春天", "300");
        // The topic and count are placed into a fixed sentence whose genre word comes from the
        // selected choice. nextStarted() only reads the intent and does not launch it.
        assertEquals("请以“春天”为主题，写一篇300字左右的记叙文作文。", nextStarted().getStringExtra("sendOneMsg"));

        // Tapping row 2 moves the selection: row 2 takes the selected background, row 0 goes back
        // to the plain one, and the genre word in the sentence changes with it.
        click(row(choices, 2));
        waitFor(() -> shadowOf(choices.getChildAt(2).getBackground()).getCreatedFromResId() == R.drawable.czxqlist_back_select);
        assertEquals(R.drawable.czxqlist_back, shadowOf(choices.getChildAt(0).getBackground()).getCreatedFromResId());
        fill(form, "春天", "300");
        assertEquals("请以“春天”为主题，写一篇300字左右的说明文作文。", open(LiaoTianActivity.class).getIntent().getStringExtra("sendOneMsg"));

        // Membership is set only on the server, so a fresh MainActivity must load the user before
        // the vip icon appears. The test therefore waits on the icon before checking that the free
        // count is hidden.
        member("13800000031");
        MainActivity member = tab(R.id.main_tab_chuangzuo);
        Button icon = member.findViewById(R.id.chuangzuo_dingyue);
        waitFor(() -> shadowOf(icon.getCompoundDrawables()[0]).getCreatedFromResId() == R.mipmap.vip);
        assertEquals(View.GONE, member.findViewById(R.id.chuangz_mfcs).getVisibility());
    }

    @Test
    public void templateFormChecks() {
        // Nobody is logged in here, so a form that passes every check opens LoginActivity instead
        // of the chat.
        MainActivity main = tab(R.id.main_tab_chuangzuo);
        click(row(main.findViewById(R.id.djdzy_listView), 0));
        CzxqActivity form = open(CzxqActivity.class);
        // The checks run in a fixed order: topic present, then count present, then count purely
        // numeric. That is why "3百", which mixes a digit and a character, is refused by the third
        // check.
        fill(form, "", "300");
        assertEquals("请输入主题或关键词", lastToast());
        fill(form, "春天", "");
        assertEquals("请输入结果字数", lastToast());
        fill(form, "春天", "3百");
        assertEquals("结果字数必须为纯数字", lastToast());
        fill(form, "春天", "300");
        open(LoginActivity.class);
    }

    @Test
    public void assistantsChatAndAdd() {
        // As a guest, both the add entry at row 0 and an assistant at row 1 send the user to
        // login.
        MainActivity guest = tab(R.id.main_tab_zhuli);
        RecyclerView grid = guest.findViewById(R.id.zhuli_listView);
        click(row(grid, 1));
        open(LoginActivity.class);
        click(row(grid, 0));
        open(LoginActivity.class);

        login("13800000032");
        MainActivity main = tab(R.id.main_tab_zhuli);
        RecyclerView list = main.findViewById(R.id.zhuli_listView);
        // Row 1 is the first ready-made assistant; row 0 is the add entry, which opens
        // ZhuLiAddActivity when tapped below.
        assertEquals("翻译官", title(row(list, 1), R.id.zhuli_title));
        assertEquals("中英互译，信达雅", title(list.getChildAt(1), R.id.zhuli_desc));
        click(list.getChildAt(1));
        // Tapping an assistant starts the chat with that assistant's instruction as the first
        // message.
        assertEquals("你是一名专业翻译，请把我接下来发的内容在中文和英文之间互译。",
                nextStarted().getStringExtra("sendOneMsg"));
        click(list.getChildAt(0));
        ZhuLiAddActivity add = open(ZhuLiAddActivity.class);
        ((EditText) add.findViewById(R.id.zhuli_name_edit)).setText("诗人");
        ((EditText) add.findViewById(R.id.zhuli_desc_edit)).setText("写诗");
        ((EditText) add.findViewById(R.id.zhuli_content_edit)).setText("你是一名诗人。");
        click(add.findViewById(R.id.zhuli_sub_btn));
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        MainActivity back = tab(R.id.main_tab_zhuli);
        RecyclerView grid2 = back.findViewById(R.id.zhuli_listView);
        // After the add, the grid holds five items with the new assistant last, at position 4. It
        // may not be laid out yet, so the test scrolls to it and waits for its holder.
        waitFor(() -> grid2.getAdapter().getItemCount() == 5);
        grid2.scrollToPosition(4);
        waitFor(() -> grid2.findViewHolderForAdapterPosition(4) != null);
        assertEquals("诗人", title(grid2.findViewHolderForAdapterPosition(4).itemView, R.id.zhuli_title));
    }

    @Test
    public void assistantFormChecksInOrder() {
        // Opened directly without a login, because only the local field checks are exercised.
        ZhuLiAddActivity add = Robolectric.setupActivity(ZhuLiAddActivity.class);
        int[] fields = {R.id.zhuli_name_edit, R.id.zhuli_desc_edit, R.id.zhuli_content_edit};
        String[] toasts = {"请填写名称！", "请填写描述！", "请填写指令！"};
        // Each pass submits with only the earlier fields filled, so the toast names the first
        // empty field. Filling that field with "x" lets the next pass reach the next check.
        for (int i = 0; i < fields.length; i++) {
            click(add.findViewById(R.id.zhuli_sub_btn));
            assertEquals(toasts[i], lastToast());
            ((EditText) add.findViewById(fields[i])).setText("x");
        }
        // None of the three refused submits finished the activity; the loop fills the last field
        // without submitting again.
        assertFalse(add.isFinishing());
    }
}
