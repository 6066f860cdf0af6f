/*
 * Runs a membership purchase screen. Each onResume asks the presenter for the plan list and the
 * user, and the answers come back through the HuiYuanCallBack methods. getVipListSuccess fills the
 * two-row horizontal grid and selects the first plan, and huiYuanSelected copies the chosen plan's
 * price, name and id into the view and vipId. Tapping the buy view shows a payment popup and
 * requests payment data for that price and id; getPayInfoSuccess turns the reply into a WeChat
 * PayReq and sends it through api. The back key and the back button both go through showPopupTs,
 * which shows a countdown popup to non-members and finishes for everyone else.
 */
package com.eldarel.chataiapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.adapter.HuiYuanListAdapter;
import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.base.StringUtils;
import com.eldarel.chataiapp.callback.HuiYuanCallBack;
import com.eldarel.chataiapp.entity.JkUser;
import com.eldarel.chataiapp.entity.JkVip;
import com.eldarel.chataiapp.prsenter.HuiYuanPrsenter;
import com.eldarel.chataiapp.utils.RecycleViewDivider;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.StatusBarUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HuiYuanActivity extends BaseActivity<HuiYuanCallBack, HuiYuanPrsenter> implements HuiYuanListAdapter.HuiYuanSelected, HuiYuanCallBack {

    RecyclerView huiYuanListView;
    ImageButton backHuiyuan;
    public HuiYuanListAdapter huiYuanListAdapter;

    private ArrayList<JkVip> list;
    TextView huiYuanMoney;
    TextView huiYuanDesc;
    TextView huiYuanName;
    TextView huiYuanIsVip;
    /**
     * Id of the selected plan, set in huiYuanSelected and sent with the payment request in ljkt.
     */
    private int vipId;
    /**
     * Created and registered in intView; getPayInfoSuccess sends the payment request through it.
     */
    private IWXAPI api;
    /**
     * Null until getUserInfoSuccess runs; showPopupTs treats null the same as a member and
     * finishes.
     */
    private JkUser jkUser;
    ImageView huiyuanIsvipImg;

    /**
     * The payment popup from the latest ljkt call; onResume dismisses it when the screen comes
     * back.
     */
    private PopupWindow popupWindowCz;
    /**
     * Guards the countdown: runnable reschedules itself only while this is true, and each way the
     * countdown popup closes sets it false.
     */
    private boolean sxDjs = false;
    private Handler handler = new Handler();
    /**
     * Moves the time in instance back, shows it as HH:mm:ss in czTsDjs, and posts itself again
     * only while sxDjs holds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (sxDjs) {
                instance.add(Calendar.SECOND, -1);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                String djs = simpleDateFormat.format(instance.getTime());
                czTsDjs.setText("倒计时"+djs);
                handler.postDelayed(this, 100);
            }
        }
    };
    private TextView czTsDjs;
    private Button czTsHxlk;
    private Button czTsZxx;
    /**
     * Countdown time, reset by each showPopupTs call to 20:20:20 on the current day.
     */
    private Calendar instance;

    @Override
    public HuiYuanPrsenter initPresenter() {
        return new HuiYuanPrsenter();
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_huiyuan;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so plans and membership status are fetched again
        // whenever the screen returns to the front.
        presenter.getVip();
        presenter.getUser();
        // Closes the payment popup opened by ljkt now that the screen is active again.
        if (popupWindowCz != null) {
            popupWindowCz.dismiss();
        }
    }

    @Override
    protected void intView() {
        StatusBarUtil.immersive(HuiYuanActivity.this);
        list = new ArrayList<>();
        // Two rows laid out horizontally: plans fill columns of two and the list scrolls sideways.
        GridLayoutManager manager = new GridLayoutManager(HuiYuanActivity.this, 2);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        huiYuanListView.setLayoutManager(manager);
        huiYuanListView.addItemDecoration(new RecycleViewDivider(HuiYuanActivity.this, LinearLayoutManager.HORIZONTAL, 0, getResources().getColor(R.color.bg_blue_131F30)));
        huiYuanListAdapter = new HuiYuanListAdapter(HuiYuanActivity.this, list);
        huiYuanListView.setAdapter(huiYuanListAdapter);
        huiYuanListAdapter.notifyDataSetChanged();
        huiYuanListAdapter.setHuiYuanSelected(this);
        api = WXAPIFactory.createWXAPI(HuiYuanActivity.this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer Intent instead of the one that
        // started the activity.
        setIntent(intent);
        handlePaymentResult(intent);
    }

    private void handlePaymentResult(Intent intent) {
        PayResp resp = new PayResp();
        resp.fromBundle(intent.getExtras());
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errCode = resp.errCode;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_huiyuan:
                showPopupTs();
                break;
            case R.id.huiyuan_lxkf:
                IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID");
                // Minimum WeChat SDK level that supports the customer service chat
                if(api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT){
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID"; // 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
                    api.sendReq(req);
                }
                break;
            case R.id.huiyuan_ljkt:
                ljkt();
                break;
        }
    }

    /**
     * Shows the payment popup first, then requests payment data. huiYuanMoney must already hold a
     * number, which huiYuanSelected sets from the chosen plan, or parseDouble throws.
     */
    private void ljkt() {
        showPopupCz();
        presenter.getPayInfo(Double.parseDouble(huiYuanMoney.getText().toString()),vipId,1);
    }

    @Override
    public void huiYuanSelected(View view, Integer position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(position).setIs(true);
            } else {
                list.get(i).setIs(false);
            }
        }
        // The text updates and vipId are posted to a Handler on the calling thread's looper, so
        // vipId changes only when that post runs, after the flags are already set.
        final JkVip jkVip = list.get(position);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                huiYuanMoney.setText(jkVip.getVipMoney().toString());
                huiYuanDesc.setText(jkVip.getVipName());
                vipId = jkVip.getId();
            }
        });
        huiYuanListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getVipListSuccess(String msg) {
        List<JkVip> jkVips = JSON.parseArray(msg,JkVip.class);
        list.clear();
        list.addAll(jkVips);
        // The first plan is selected only when the list is non-empty; huiYuanSelected does not use
        // its view argument, so passing null is fine.
        if(list.size()>0){
            huiYuanSelected(null,0);
        }
        huiYuanListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getVipListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getUserInfoSuccess(String msg) {
        jkUser = JSON.parseObject(msg, JkUser.class);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // An 11-character nickname is cut with substring(7, 11), keeping indexes 7 to 10,
                // its last four characters; names of any other length are shown whole.
                if (jkUser.getNickName().length() == 11) {
                    String nickt = jkUser.getNickName().substring(7, 11);
                    huiYuanName.setText("用户：" + nickt);
                } else {
                    huiYuanName.setText("用户：" + jkUser.getNickName());
                }
                // A getIsVip value above 0 counts as a member, and the expiry date is shown as
                // yyyy-MM-dd.
                if (jkUser.getIsVip() > 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    huiYuanIsVip.setText("VIP到期时间\n" + format.format(jkUser.getVipExpTime()));
                    huiyuanIsvipImg.setImageResource(R.mipmap.vip);
                } else {
                    huiYuanIsVip.setText("您还不是会员");
                }
            }
        });
    }

    @Override
    public void getUserInfoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getPayInfoSuccess(String msg) {
        System.out.println(msg);
        // An empty reply means no payment can start. Otherwise each JSON field named here fills
        // one PayReq field, for example "packageVal" goes to packageValue and "timestamp" to
        // timeStamp.
        if(StringUtils.isEmpty(msg)){
            showToast("发起支付失败!");
        }else{
            JSONObject parseObject = JSON.parseObject(msg);
            PayReq payReq = new PayReq();
            payReq.appId = parseObject.getString("appid");
            payReq.partnerId = parseObject.getString("partnerId");
            payReq.prepayId = parseObject.getString("prepayId");
            payReq.packageValue = parseObject.getString("packageVal");
            payReq.nonceStr = parseObject.getString("nonceStr");
            payReq.timeStamp = parseObject.getString("timestamp");
            payReq.sign = parseObject.getString("sign");
            api.sendReq(payReq);
        }
    }

    @Override
    public void getPayInfoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void toLogin() {
        // Clears the stored token, resets the header text to guest values on the next loop pass,
        // then opens login.
        SPUtilsT.put(AppContent.context, "token", "");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                huiYuanName.setText("用户:游客9561");
                huiYuanIsVip.setText("您还不是会员");
            }
        });
        startActivity(new Intent(HuiYuanActivity.this, LoginActivity.class));
    }

    @Override
    public void doNext(long number) {
    }

    private void showPopupTs() {
        // Only a loaded user whose getIsVip() equals 0 sees the popup; a null user or any non-zero
        // value finishes at once.
        if (jkUser != null && jkUser.getIsVip() == 0) {
            instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY,20);
            instance.set(Calendar.MINUTE,20);
            instance.set(Calendar.SECOND,20);

            PopupWindow popupWindow = new PopupWindow(HuiYuanActivity.this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View views = LayoutInflater.from(HuiYuanActivity.this).inflate(R.layout.pop_cz_ts, null);
            czTsDjs = views.findViewById(R.id.cz_ts_djs);
            czTsHxlk = views.findViewById(R.id.cz_ts_hxlk);
            czTsZxx = views.findViewById(R.id.cz_ts_zxx);
            // This button closes both the popup and the screen.
            czTsHxlk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sxDjs = false;
                    popupWindow.dismiss();
                    finish();
                }
            });
            // This button closes only the popup and leaves the screen open.
            czTsZxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sxDjs = false;
                    popupWindow.dismiss();
                }
            });
            // However the popup closes (its buttons, the back key or an outside tap), the
            // ticker stops.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    sxDjs = false;
                    handler.removeCallbacks(runnable);
                }
            });
            popupWindow.setContentView(views);
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(backHuiyuan);
            // The flag is set before the first post, so runnable's first run keeps going.
            sxDjs = true;
            handler.postDelayed(runnable, 100);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key never finishes directly; it runs the same member check as the back button.
        showPopupTs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so runnable no longer touches the popup views after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    private void showPopupCz() {
        // A new popup is built on each call, and the field keeps only the latest one, which is the
        // one onResume dismisses.
        popupWindowCz = new PopupWindow(HuiYuanActivity.this);
        popupWindowCz.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowCz.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowCz.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View views = LayoutInflater.from(HuiYuanActivity.this).inflate(R.layout.pop_zf, null);
        popupWindowCz.setContentView(views);
        popupWindowCz.setFocusable(true);
        popupWindowCz.showAsDropDown(backHuiyuan);
    }
}
