/*
 * Shows the installed app's version name, prefixed with "v:", in verText when the view is set up,
 * and finishes when the back view is clicked. verText must already be bound when intView runs.
 */
package com.eldarel.chataiapp.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.utils.StatusBarUtil;

public class GywmActivity extends BaseActivity {

    TextView verText;

    @Override
    public BasePresenter initPresenter() {
        return new BasePresenter() {};
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_gywm;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_gywm:
                finish();
                break;
        }
    }

    @Override
    public void doNext(long number) {

    }

    @Override
    protected void intView() {
        StatusBarUtil.immersive(this);

        String versionName = null;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            verText.setText("v:"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The package looked up is this app's own, and the checked exception is rethrown
            // unchecked instead of being handled here.
            throw new RuntimeException(e);
        }
    }
}
