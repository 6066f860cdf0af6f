/*
 * Web page screen. intView makes the status bar transparent, takes the title text and the URL from
 * the intent extras, and loads that URL in the WebView. onClick finishes the activity when it is
 * given the view whose id is rl_return and ignores any other view.
 */
package com.eldarel.chataiapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.utils.StatusBarUtil;

/**
 * Shows the page at the extra "url" under the title in the extra "title".
 */
public class WebViewActivity extends BaseActivity {

    ImageButton rlReturn;
    TextView title;
    RelativeLayout rlTitle;
    WebView webView;

    @Override
    public BasePresenter initPresenter() {
        return new BasePresenter() {};
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void intView() {
        StatusBarUtil.immersive(this);
        title.setText(getIntent().getStringExtra("title"));
        // With a plain WebViewClient set, the WebView opens links itself instead of passing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.rl_return) {
            finish();
        }
    }

    @Override
    public void doNext(long number) {

    }
}
