/*
 * Screen for adding an assistant entry from a name, a description and an instruction text. Clicks
 * come in through ZhuLiAddActivity_ViewBinding: back closes the screen, and submit runs subData,
 * which checks the three fields and hands them to presenter.addZhuLi. The presenter answers
 * through ZhuLiAddCallBack: a success closes the screen, a failure only shows its message, and
 * toLogin blanks the stored token and opens LoginActivity.
 */
package com.eldarel.chataiapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.base.StringUtils;
import com.eldarel.chataiapp.callback.ZhuLiAddCallBack;
import com.eldarel.chataiapp.prsenter.ZhuLiAddPrsenter;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.StatusBarUtil;

public class ZhuLiAddActivity extends BaseActivity<ZhuLiAddCallBack, ZhuLiAddPrsenter> implements ZhuLiAddCallBack {


    /**
     * Filled by the view binding from zhuli_name_edit, zhuli_desc_edit and zhuli_content_edit;
     * null after unbind.
     */
    EditText zhuliNameEdit;
    EditText zhuliDescEdit;
    EditText zhuliContentEdit;

    @Override
    public ZhuLiAddPrsenter initPresenter() {
        return new ZhuLiAddPrsenter();
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_addzhulione;
    }

    @Override
    protected void intView() {
        StatusBarUtil.immersive(ZhuLiAddActivity.this);
    }

    /**
     * Any id other than the two cases is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_zhuliadd:
                finish();
                break;

            case R.id.zhuli_sub_btn:
                subData();
                break;

        }
    }

    /**
     * Stops at the first empty field and shows only that field's prompt, checking name, then
     * description, then instruction; for example, with name and description both empty only the
     * name prompt appears.
     */
    private void subData() {
        String name = zhuliNameEdit.getText().toString();
        String content = zhuliContentEdit.getText().toString();
        String desc = zhuliDescEdit.getText().toString();

        if (StringUtils.isEmpty(name)) {
            showToast("请填写名称！");
            return;
        }

        if (StringUtils.isEmpty(desc)) {
            showToast("请填写描述！");
            return;
        }

        if (StringUtils.isEmpty(content)) {
            showToast("请填写指令！");
            return;
        }
        // The arguments go in the order name, desc, content, which differs from the order the
        // texts are read above.
        presenter.addZhuLi(name,desc,content);
    }

    @Override
    public void addDataSuccee(String data) {
        showToast(data);
        finish();
    }

    @Override
    public void addDataFail(String data) {
        showToast(data);
    }

    @Override
    public void toLogin() {
        // Same pattern as the other screens: blank the token, then open LoginActivity without
        // finishing this screen.
        SPUtilsT.put(AppContent.context, "token", "");
        startActivity(new Intent(ZhuLiAddActivity.this, LoginActivity.class));
    }

    @Override
    public void doNext(long aLong) {

    }
}
