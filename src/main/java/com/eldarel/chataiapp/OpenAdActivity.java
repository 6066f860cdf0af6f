/*
 * Runs the launch screen: it saves an app id, asks the presenter for the latest version, and the
 * presenter answers through getBbhSuccess. That callback compares the server version with the
 * installed one and may first show an update dialog. After the dialog, or at once if no update is
 * needed, the stored "tyxy" value picks the next step. If it is empty, a full-screen consent popup
 * is shown. If it is set, a three-second countdown on the skip button opens MainActivity. Links in
 * the consent text open in WebViewActivity, and the skip button opens MainActivity directly.
 */
package com.eldarel.chataiapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eldarel.chataiapp.activity.WebViewActivity;
import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.callback.OpenAdCallBack;
import com.eldarel.chataiapp.entity.JkApps;
import com.eldarel.chataiapp.prsenter.OpenAdPrsenter;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.StatusBarUtil;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

public class OpenAdActivity extends BaseActivity<OpenAdCallBack, OpenAdPrsenter> implements OpenAdCallBack {
    /**
     * Bound by OpenAdActivity_ViewBinding. It also anchors the consent popup and shows the
     * countdown label.
     */
    @BindView(R.id.skipBtn)
    Button skipBtn;
    /**
     * Set only inside showPopupTs from the popup layout, so they stay null until the popup has
     * been built.
     */
    private Button bty;
    private TextView ty, xyText;

    @Override
    public OpenAdPrsenter initPresenter() {
        return new OpenAdPrsenter();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_open_ad;
    }

    @Override
    protected void intView() {
        StatusBarUtil.immersive(this);
        SPUtilsT.put(AppContent.context, "appId", "1001");
        presenter.getBbh();
        // Hidden here, so it cannot be tapped until stepActivity shows it.
        skipBtn.setVisibility(View.GONE);
    }

    private void showPopupTs() {
        // Full width and height with a transparent background, so the popup's own layout covers
        // the whole screen.
        final PopupWindow popupWindow = new PopupWindow(this);
        /*窗口的宽度*/
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /*窗口的高度*/
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        /*设置背景*/
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_xy, null);
        bty = view.findViewById(R.id.pop_xy_bty);

        ty = view.findViewById(R.id.pop_xy_ty);
        xyText = view.findViewById(R.id.pop_xy_content);
        String xyStr = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;尊敬的AI创作精灵用户:我们尊重并保护您的个人隐私，为保障您的权益，请充分阅读并理解" +
                "<a href='http://www.company.example/yhxy.html'>《用户协议》</a>和" +
                "<a href='http://www.company.example/yszc.html'>《隐私政策》</a>以帮助您了解维护自己隐私权的方式，一旦您开始使用本软件服务，我们将按照上述内容中约定的权利和义务来处理您的个人信息。点击“同意”即表示您已阅读并接受上述内容之约定条款，然后我们将继续为您提供服务。<br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;1.我们可能会申请系统设备权限收集国际移动设备识别码，以及收集其他设备信息如果网络设备硬件地址，日志信息，用于识别设备，账号安全风控，并申请存储权限，用于下载及缓存相关文件。<br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;2.我们可能会申请麦克风权限，用于将语音转成文字。<br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;3.上诉权限均不会默认或者强制开启收集信息。您有权拒绝开启，拒绝授权不会影响app提供基本功能服务。" +
                "</html>";
        // Html.fromHtml turns each anchor into a URLSpan. getClickableHtml swaps those for in-app
        // spans. LinkMovementMethod is what lets the TextView pass taps to them.
        xyText.setText(getClickableHtml(Html.fromHtml(xyStr)));
        xyText.setMovementMethod(LinkMovementMethod.getInstance());
        bty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores an empty string, so the isEmpty checks in getBbhSuccess show
                // the popup again on the next launch.
                SPUtilsT.put(AppContent.context, "tyxy", "");
                popupWindow.dismiss();
                finish();
            }
        });
        ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing stores "1", so later launches skip the popup and go straight to the
                // countdown.
                SPUtilsT.put(AppContent.context, "tyxy", "1");
                popupWindow.dismiss();
                stepActivity();
            }
        });
        popupWindow.setContentView(view);
        /*设置弹出窗口的焦点*/
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(skipBtn);

    }

    /**
     * 文字点击链接实现
     */
    private CharSequence getClickableHtml(Spanned html) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
        // Collects every URLSpan over the whole text; the consent text gives two. With no links,
        // the builder comes back as an unchanged copy.
        URLSpan[] urls = spannableStringBuilder.getSpans(0, html.length(), URLSpan.class);
        for (URLSpan span : urls) {
            setLinkClickable(spannableStringBuilder, span);
        }
        return spannableStringBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {

            Intent intent = null;

            @Override
            public void onClick(View view) {
                String url = urlSpan.getURL();
                intent = new Intent(OpenAdActivity.this, WebViewActivity.class);
                // Only the exact privacy-policy address gets that title. Any other link, including
                // the agreement, gets the user-agreement title.
                if (url.equals("http://www.company.example/yszc.html")) {
                    intent.putExtra("title", "隐私政策");
                } else {
                    intent.putExtra("title", "用户协议");
                }
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Context.getColor(int) exists only from API 23. Older devices keep the link
                // colour set by super, just without the underline.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ds.setColor(AppContent.context.getColor(R.color.sy_ts_cor));
                }
            }
        };
        // The new span reuses the URLSpan's start, end and flags, so it covers exactly the same
        // text. The URLSpan goes, so that a tap reaches the new span instead of the browser.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }


    /**
     * The countdown runs on a worker thread so the sleeps do not block the UI. Each label change
     * goes through runOnUiThread, because views may only be touched on the main thread.
     */
    private void stepActivity() {
        skipBtn.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // i runs 3, 2, 1, showing "跳过(3)", "跳过(2)", "跳过(1)" one second apart.
                    // MainActivity starts about three seconds after the call, and this activity is
                    // not finished.
                    for (int i = 3; i != 0; i--) {
                        // A new final String on each pass lets the anonymous Runnable capture that
                        // pass's number.
                        final String text = "跳过(" + i + ")";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                skipBtn.setText(text);
                            }
                        });
                        Thread.sleep(1000);
                    }
                    startActivity(new Intent(OpenAdActivity.this, MainActivity.class));
                } catch (Exception e) {
                    // If the sleep is interrupted, the stack trace is printed and MainActivity is
                    // not started from this thread.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void doNext(long next) {

    }

    @OnClick(R.id.skipBtn)
    public void onClick(View view) {
        if (view.getId() == R.id.skipBtn) {
            startActivity(new Intent(OpenAdActivity.this, MainActivity.class));
        }
    }

    /**
     * Version check. Both versions are compared number by number, a missing number counting as 0.
     * For example, server "2.1.0" is newer than installed "2.0.12", so the update dialog shows.
     * Null or empty data does nothing: no popup and no countdown.
     */
    @Override
    public void getBbhSuccess(String data) {
        try {
            if (data != null && !data.equals("")) {
                JkApps jkApps = JSON.parseObject(data, JkApps.class);
                String bApk = jkApps.getAppApk();
                int force = jkApps.getAppUpd();
                // split takes a regex, so the dot is escaped; a bare "." would match every
                // character.
                String[] bbh = jkApps.getAppVer().split("\\.");
                String[] appBbh = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.split("\\.");
                int newer = 0;
                // Stops at the first unequal part. BigDecimal treats "01" and "1" as equal, so
                // "2.01" against "2.1" gives 0 and no dialog. A part that is not a number makes
                // BigDecimal throw NumberFormatException, and only NameNotFoundException is caught
                // below.
                for (int i = 0; newer == 0 && i < Math.max(bbh.length, appBbh.length); i++) {
                    newer = new BigDecimal(i < bbh.length ? bbh[i] : "0")
                            .compareTo(new BigDecimal(i < appBbh.length ? appBbh[i] : "0"));
                }
                if (newer > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(OpenAdActivity.this);
                    builder.setTitle("版本更新");
                    // appUpd 0 gets the optional wording, and any other value gets the mandatory
                    // wording.
                    if (force == 0) {
                        builder.setMessage("是否需要更新到V:" + jkApps.getAppVer());
                    } else {
                        builder.setMessage("请更新到V:" + jkApps.getAppVer());
                    }
                    // The confirm button hands the download address to whatever app handles
                    // ACTION_VIEW. It does not go on to the consent popup or the countdown.
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(bApk);
                            intent.setData(content_url);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Only appUpd 1 closes the screen on cancel. Any other value continues
                            // as if no update were needed.
                            if (force == 1) {
                                dialog.dismiss();
                                finish();
                            } else {
                                if (TextUtils.isEmpty(SPUtilsT.get(AppContent.context, "tyxy", ""))) {
                                    showPopupTs();
                                } else {
                                    stepActivity();
                                }
                            }
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    // No newer version: the same choice between consent popup and countdown as
                    // after a cancelled optional update.
                    if (TextUtils.isEmpty(SPUtilsT.get(AppContent.context, "tyxy", ""))) {
                        showPopupTs();
                    } else {
                        stepActivity();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, and the exception is rethrown unchecked.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void getBbhFail(String msg) {

    }
}
