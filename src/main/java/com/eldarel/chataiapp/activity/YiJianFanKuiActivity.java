/*
 * Feedback screen: the user enters a complaint or suggestion and a phone number, and the presenter
 * submits them. onClick checks both fields before calling presenter.fanKui, and the presenter
 * reports back through the YiJianFanKuiCallBack methods, fanKui on a result and toLogin when a
 * login is needed.
 */
package com.eldarel.chataiapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.callback.YiJianFanKuiCallBack;
import com.eldarel.chataiapp.prsenter.YiJianFanKuiPrsenter;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.StatusBarUtil;

public class YiJianFanKuiActivity extends BaseActivity<YiJianFanKuiCallBack, YiJianFanKuiPrsenter> implements YiJianFanKuiCallBack {

    /**
     * Filled by YiJianFanKuiActivity_ViewBinding from fankui_desc_edit and yijian_phone; null
     * after unbind.
     */
    EditText contentText;
    EditText phoneText;


    @Override
    public YiJianFanKuiPrsenter initPresenter() {
        return new YiJianFanKuiPrsenter();
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_yijian;
    }

    @Override
    protected void intView() {
        StatusBarUtil.immersive(YiJianFanKuiActivity.this);
    }

    /**
     * Receives clicks for back_fankui and fankui_sub_btn through the view binding; any other id
     * falls through the switch and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_fankui:
                finish();
                break;
            case R.id.fankui_sub_btn:
                // Checks the content first, so when both fields are empty only the content prompt
                // is shown and nothing is sent.
                if (contentText.getText().toString().equals("")) {
                    showToast("请输入投诉建议");
                    return;
                }

                if (phoneText.getText().toString().equals("")) {
                    showToast("请输入手机号");
                    return;
                }

                // Sent only when neither field equals the empty string; text made of spaces still
                // passes.
                presenter.fanKui(contentText.getText().toString(),phoneText.getText().toString());
                break;
        }
    }

    @Override
    public void fanKui(String data) {
        showToast(data);
        finish();
    }


    @Override
    public void toLogin() {
        // Blanks the stored token before opening LoginActivity; this screen is not finished, so it
        // stays on the back stack.
        SPUtilsT.put(AppContent.context, "token", "");
        startActivity(new Intent(YiJianFanKuiActivity.this, LoginActivity.class));
    }

    @Override
    public void doNext(long aLong) {

    }
}
