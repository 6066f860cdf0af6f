/*
 * Shows one chat conversation: the user sends a question, the presenter posts it, and the screen
 * polls the presenter for the message list until the matching answer arrives. sendMsg appends a
 * pending JkAnswer locally and calls presenter.sendMsg. sendLiaoTianSuccess turns on refMsg, and a
 * Handler runnable firing every second re-requests the list while refMsg is set.
 * getLiaoTianListSuccess replaces the local list with the server's and turns polling off once the
 * last item answers lastQuestion. The timer is posted in onResume and removed in onPause and
 * onDestroy.
 */
package com.eldarel.chataiapp.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.adapter.MsgListAdapter;
import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.base.StringUtils;
import com.eldarel.chataiapp.callback.LiaoTianCallBack;
import com.eldarel.chataiapp.entity.JkAnswer;
import com.eldarel.chataiapp.prsenter.LiaoTianPrsenter;
import com.eldarel.chataiapp.utils.RecycleViewDivider;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.StatusBarUtil;
import com.eldarel.chataiapp.utils.TextShowUtil;
import com.eldarel.chataiapp.utils.WrapContentLinearLayoutManagerS;

import java.util.ArrayList;
import java.util.List;

public class LiaoTianActivity extends BaseActivity<LiaoTianCallBack, LiaoTianPrsenter>
        implements LiaoTianCallBack, MsgListAdapter.MsgListViewOnItemListeners {


    @Override
    public LiaoTianPrsenter initPresenter() {
        return new LiaoTianPrsenter();
    }


    /**
     * True only between a successful send and the arrival of an answer for lastQuestion; the timer
     * polls only while it is set.
     */
    private boolean refMsg = false;

    RecyclerView msgListView;
    EditText editText;
    TextView tv_marquee;

    public MsgListAdapter msgListAdapter;

    /**
     * Set when the screen opens on an existing conversation; it is passed to the adapter with the
     * first loaded list and then reset.
     */
    private boolean lsdh = false;

    /**
     * Compared with the problem of the last loaded item to decide when polling may stop.
     */
    private String lastQuestion = "";

    /**
     * 定时器
     */
    private Handler handler = new Handler();

    /**
     * Reposts itself on each run, so it keeps firing every 1000 ms until removeCallbacks runs in
     * onPause or onDestroy.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (refMsg)
                presenter.getMsgList(msgId);
            // While TextShowUtil's thread is alive, each tick scrolls to the bottom so the growing
            // text stays in view.
            if(TextShowUtil.thread != null && TextShowUtil.thread.isAlive()){
                showComplete(null);
            }
            // 如果要销毁定时器，这里需要调用removeCallbacks()方法
            handler.postDelayed(this, 1000);
        }
    };

    private ArrayList<JkAnswer> list;
    private String msgId;
    private String sendOneMsg;

    @Override
    protected void intView() {
        // Both extras are read from the intent's bundle, so getExtras() must be non-null and the
        // caller has to supply at least one extra.
        sendOneMsg = getIntent().getExtras().getString("sendOneMsg");
        msgId = getIntent().getExtras().getString("msgId");
        StatusBarUtil.immersive(this);
        list = new ArrayList<>();
        msgListView.setLayoutManager(new WrapContentLinearLayoutManagerS(this));
        msgListView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 0,getResources().getColor(R.color.bg_blue_131F30)));
        msgListAdapter = new MsgListAdapter(this, list);

        msgListView.setAdapter(msgListAdapter);
        msgListAdapter.notifyDataSetChanged();

        msgListAdapter.setMsgListViewOnItemListeners(this);
        // A question passed in by the caller is sent at once, without the blank check that the
        // button path applies.
        if(sendOneMsg!=null && !sendOneMsg.equals("")){
            sendMsg(sendOneMsg);
        }
        // Opening with a conversation id loads its history right away, before any polling starts.
        if(msgId!=null && !msgId.equals("")){
            lsdh = true;
            presenter.getMsgList(msgId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if(TextShowUtil.thread != null ) {
            TextShowUtil.stop = true;
        }
        refMsg=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        if(TextShowUtil.thread != null ) {
            TextShowUtil.stop = true;
        }
        refMsg=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a chat opened without a conversation starts from "", so a resumed chat keeps its id.
        if (msgId == null) {
            msgId = "";
        }
        handler.postDelayed(runnable, 1000);
        tv_marquee.setSelected(true);
    }


    @Override
    protected int getResLayout() {
        return R.layout.activity_liaotian;
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn_msg:
                sendMsg();
                break;
            case R.id.back_huiyuan:
                finish();
                break;
            case R.id.msg_listview:
                showToast("123");
                break;
            default:
                break;
        }
    }

    /**
     * Any touch-down on the message list hides the keyboard and consumes the event; other actions
     * return false and pass through.
     */
    public boolean onTouch(View view, MotionEvent me) {
        int action = me.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                hideKeyboard(editText);
                return true;
            default:
                break;
        }
        return false;
    }


    /**
     * 发问题
     */
    private void sendMsg() {
        if(TextShowUtil.thread != null ) {
            TextShowUtil.stop = true;
        }
        String question = editText.getText().toString();
        // Rejects input made only of spaces: "   " has length 3 but length 0 once spaces are
        // removed. Fully empty text is caught by the next check.
        if (question.length() > 0 && question.replace(" ", "").length() <= 0) {
            showToast("不能发送空白提问!");
            return;
        }
        if (StringUtils.isEmpty(question)) {
            showToast("不能发送空白提问!");
            return;
        } else {
            lastQuestion = question;
            editText.setText("");
        }
        hideKeyboard(editText);
        // The request goes out first, then the question is shown at once as a local entry with
        // status 0 while its answer is still empty.
        presenter.sendMsg(msgId, question);

        JkAnswer answer = new JkAnswer();
        answer.setProblem(question);
        answer.setStatus(0);
        list.add(answer);
        msgListView.smoothScrollToPosition(msgListAdapter.getItemCount() - 1);
        msgListAdapter.setList(list);
        msgListAdapter.notifyDataSetChanged();
    }


    /**
     * 发问题
     */
    private void sendMsg(String question) {
        if(TextShowUtil.thread != null ) {
            TextShowUtil.stop = true;
        }
        editText.setText("");
        hideKeyboard(editText);
        lastQuestion = question;
        presenter.sendMsg(msgId, question);

        JkAnswer answer = new JkAnswer();
        answer.setProblem(question);
        answer.setStatus(0);
        list.add(answer);
        msgListView.smoothScrollToPosition(msgListAdapter.getItemCount() - 1);
        msgListAdapter.setList(list);
        msgListAdapter.notifyDataSetChanged();
    }


    @Override
    public void doNext(long number) {

    }

    @Override
    public void getLiaoTianListSuccess(String data) {
        List<JkAnswer> answerList = JSON.parseArray(data, JkAnswer.class);
        if (answerList == null || answerList.isEmpty()) {
            return;
        }
        // The local list already holds the pending question, so a server list shorter than it is
        // ignored: with 3 local items, a reply of 2 is dropped and a reply of 3 replaces them.
        if (answerList.size() >= list.size()) {
            list.clear();
            // The conversation id from the server replaces the current one, so later sends and
            // polls use it even when the screen opened with "".
            if(answerList !=null && answerList.size()>0){
                    msgId =  answerList.get(0).getMsgId();
            }
            list.addAll(answerList);
            // Polling stops only when the newest item has a non-empty answer and its problem
            // equals the last sent question; an empty answer keeps the timer requesting.
            if(answerList.get(answerList.size()-1).getAnswer()!=null && !answerList.get(answerList.size()-1).getAnswer().equals("")
                    && answerList.get(answerList.size()-1).getProblem().equals(lastQuestion )){
                refMsg=false;
            }
            msgListView.smoothScrollToPosition(msgListAdapter.getItemCount() - 1);
            msgListAdapter.setList(list);
            msgListAdapter.setLsdh(lsdh);
            lsdh = false;
            msgListAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void getLiaoTianListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void sendLiaoTianSuccess(String data) {
        // Starts polling; the next timer tick requests the list.
        refMsg = true;
    }

    @Override
    public void sendLiaoTianFail(String msg) {
        refMsg = false;
        showToast(msg);
    }

    @Override
    public void toLogin() {
        // The stored token is blanked before the login screen opens.
        SPUtilsT.put(AppContent.context, "token", "");
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onCopyMsg(View view, int position,String msg) {
        // The copied text replaces whatever the clipboard held.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(msg);
        showToast("复制成功!");
    }

    @Override
    public void showComplete(ImageButton mImageButton) {
        // The button argument is not used; the timer passes null, and only the scroll matters.
        msgListView.smoothScrollToPosition(msgListAdapter.getItemCount() - 1);
    }
}
