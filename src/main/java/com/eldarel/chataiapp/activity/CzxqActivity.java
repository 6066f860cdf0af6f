/*
 * Builds a form screen from a JSON template object passed in the launching Intent. intView parses
 * that object, turns its list1 JSON string array into a three-column grid of choices with the
 * first one marked, and hands the adapter's selection callback back to this activity. CzxqSelected
 * keeps one entry marked and copies its text into selectStr. On submit, subToMsg checks the two
 * text fields, fills the template's placeholders with the topic, the length and selectStr, and
 * opens the chat screen with the result, or the login screen when islogin() is false.
 */
package com.eldarel.chataiapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.adapter.CzxqListAdapter;
import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.base.StringUtils;
import com.eldarel.chataiapp.entity.CzxqListEntity;
import com.eldarel.chataiapp.entity.JkAicer;
import com.eldarel.chataiapp.utils.RecycleViewDivider;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CzxqActivity extends BaseActivity implements CzxqListAdapter.CzxqSelected {

    RecyclerView xynrList;
    EditText ztText;
    EditText zsText;
    TextView titleView;
    public CzxqListAdapter czxqListAdapter;
    /**
     * Parsed from the "czxq" extra in intView; subToMsg reads its answer template, so intView must
     * run before any submit.
     */
    private JkAicer jkAicer;
    /**
     * Backing list shared with the adapter; intView and CzxqSelected both change the is flags in
     * place and then notify the adapter.
     */
    private ArrayList<CzxqListEntity> list;
    /**
     * The marked choice: the first one, until CzxqSelected moves the mark.
     */
    private String selectStr = "";
    private String vip = "";

    @Override
    public BasePresenter initPresenter() {
        return new BasePresenter() {};
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_czxq;
    }

    @Override
    protected void intView() {
        StatusBarUtil.immersive(CzxqActivity.this);
        // All three extras come from getExtras(), so the launching Intent must carry a bundle, and
        // czxq is parsed as JSON for JkAicer.
        String czxq = getIntent().getExtras().getString("czxq");
        String czxqTitle = getIntent().getExtras().getString("czxqTitle");
        vip = getIntent().getExtras().getString("vip");
        titleView.setText(czxqTitle);
        jkAicer = JSON.parseObject(czxq,JkAicer.class);
        list = new ArrayList<>();
        // With an empty list1 the grid stays empty and selectStr keeps its initial empty value, so
        // the third placeholder gets nothing.
        if(!StringUtils.isEmpty(jkAicer.getList1())){
            List<String> objects = JSON.parseArray(jkAicer.getList1(), String.class);
            for(int i = 0; i<objects.size();i++){
                CzxqListEntity entity = new CzxqListEntity();
                entity.setStr(objects.get(i));
                entity.setIs(false);
                // Only index 0 starts marked, so selectStr matches the one entry shown as selected
                // before any tap.
                if(i==0){
                    entity.setIs(true);
                    selectStr = objects.get(i);
                }
                list.add(entity);
            }
        }
        GridLayoutManager manager = new GridLayoutManager(CzxqActivity.this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        xynrList.setLayoutManager(manager);
        xynrList.addItemDecoration(new RecycleViewDivider(CzxqActivity.this,LinearLayoutManager.HORIZONTAL,8,getResources().getColor(R.color.cqxz_list_back)));
        czxqListAdapter = new CzxqListAdapter(CzxqActivity.this,list);
        xynrList.setAdapter(czxqListAdapter);
        czxqListAdapter.notifyDataSetChanged();
        // Set after the adapter is attached; a tap on an item reaches CzxqSelected with that
        // item's position.
        czxqListAdapter.setCzxqSelected(this);
    }

    /**
     * Reached through the click listeners set up in the view binding, only for the back view and
     * the submit view.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_czxq:
                finish();
                break;
            case R.id.czxq_sub_btn:
                subToMsg();
                break;
        }
    }

    private void subToMsg() {
        String topic = ztText.getText().toString();
        String wordCount = zsText.getText().toString();
        if(StringUtils.isEmpty(topic)){
            showToast("请输入主题或关键词");
            return;
        }
        if(StringUtils.isEmpty(wordCount)){
            showToast("请输入结果字数");
            return;
        }
        // Accepts an optional leading minus followed by one or more digits: "300" and "-5" pass,
        // while "1.5" and "3 00" fail.
        Pattern pattern=Pattern.compile("^[-]?[\\d]+$");
        if(!pattern.matcher(wordCount).matches()){
            showToast("结果字数必须为纯数字");
            return;
        }
        // Fill the "#" placeholders of the template with topic, length and selected item
        // quoteReplacement keeps "$" and "\" in user text literal. wordCount can hold only digits
        // and "-", so it is passed as is. A template with fewer than three "#" leaves the extra
        // calls doing nothing.
        String message=jkAicer.getAnswerStr()
                .replaceFirst("#",Matcher.quoteReplacement(topic))
                .replaceFirst("#",wordCount)
                .replaceFirst("#",Matcher.quoteReplacement(selectStr));
        Intent intent = new Intent(CzxqActivity.this, LiaoTianActivity.class);
        intent.putExtra("sendOneMsg",message);
        // When not logged in, the stored token is cleared before the login screen opens, and the
        // filled message is not passed on.
        if (islogin()) {
            startActivity(intent);
        } else {
            SPUtilsT.put(AppContent.context, "token", "");
            startActivity(new Intent(CzxqActivity.this, LoginActivity.class));
        }
    }

    @Override
    public void doNext(long number) {

    }

    @Override
    public void CzxqSelected(View view, Integer position) {
        // Example: with four entries and position 2, index 2 becomes true and indexes 0, 1 and 3
        // become false, so one entry stays marked.
        for (int i = 0; i < list.size(); i++) {
            if(i==position){
                list.get(position).setIs(true);
            }else{
                list.get(i).setIs(false);
            }
        }
        selectStr = list.get(position).getStr();
        czxqListAdapter.notifyDataSetChanged();
    }
}
