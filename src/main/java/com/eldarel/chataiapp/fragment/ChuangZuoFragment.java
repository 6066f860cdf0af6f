/*
 * Shows two lists of JkAicer items, one scrolling sideways and one with its own layout manager,
 * plus a marquee label and a subscription button, and opens CzxqActivity for a tapped item. Each
 * resume asks the presenter for both lists and the current user, and the presenter answers through
 * the ChuangZuoCallBack methods. Those methods refill the lists in place and notify their
 * adapters, or show a toast on error. The user reply is kept in jkUser; it sets the button icon
 * and the free count label, and it decides the vip flag sent to the detail screen. intView must
 * run before any reply arrives, because the replies use the lists and adapters it creates.
 */
package com.eldarel.chataiapp.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.activity.CzxqActivity;
import com.eldarel.chataiapp.activity.HuiYuanActivity;
import com.eldarel.chataiapp.adapter.DjdzyListAdapter;
import com.eldarel.chataiapp.adapter.TsfxListAdapter;
import com.eldarel.chataiapp.base.BaseFragment;
import com.eldarel.chataiapp.callback.ChuangZuoCallBack;
import com.eldarel.chataiapp.entity.JkAicer;
import com.eldarel.chataiapp.entity.JkUser;
import com.eldarel.chataiapp.prsenter.ChuangZuoPrsenter;
import com.eldarel.chataiapp.utils.RecycleViewDivider;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.WrapContentLinearLayoutManagerS;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ChuangZuoFragment extends BaseFragment<ChuangZuoCallBack, ChuangZuoPrsenter> implements ChuangZuoCallBack, DjdzyListAdapter.DjdzyListClick, TsfxListAdapter.TsfxListClick {




    @BindView(R.id.djdzy_listView)
    RecyclerView djdzyListView;
    @BindView(R.id.tsfx_listView)
    RecyclerView tsfxListView;
    @BindView(R.id.tv_marquee_chuangzuo)
    TextView tv_marquee;

    @BindView(R.id.chuangz_mfcs)
    TextView chuangzMfcs;
    @BindView(R.id.chuangzuo_dingyue)
    Button hydy;


    /**
     * Lists handed to the two adapters in intView. The success callbacks refill them in place, and
     * the click handlers index them by the tapped position.
     */
    private ArrayList<JkAicer> djdzyList;
    private ArrayList<JkAicer> tsfxList;


    public DjdzyListAdapter djdzyListAdapter;
    public TsfxListAdapter tsfxListAdapter;

    /**
     * The last user parsed by getUserInfoSuccess. It stays null until the first reply, and the
     * click handlers treat null as not VIP.
     */
    private JkUser jkUser;

    @Override
    protected int getResLayout() {
        return R.layout.fragment_chuangzuo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three requests run on every resume, so coming back from the membership or detail
        // screen refreshes both lists and the user state.
        presenter.getDjdzy();
        presenter.getTsfx();
        presenter.getUser();
        // Selecting the label is what lets marquee text scroll, so the selection is set again on
        // each resume.
        tv_marquee.setSelected(true);

    }

    @Override
    protected void intView() {
        djdzyList = new ArrayList<>();
        tsfxList = new ArrayList<>();

        // Only the first list scrolls sideways; the second gets WrapContentLinearLayoutManagerS
        // instead.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        djdzyListView.setLayoutManager(linearLayoutManager);
        djdzyListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 0, getResources().getColor(R.color.bg_blue_131F30)));
        djdzyListAdapter = new DjdzyListAdapter(getActivity(), djdzyList);
        djdzyListView.setAdapter(djdzyListAdapter);
        djdzyListAdapter.setDjdzyListClick(this);
        djdzyListAdapter.notifyDataSetChanged();

        tsfxListView.setLayoutManager(new WrapContentLinearLayoutManagerS(getActivity()));
        tsfxListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 0, getResources().getColor(R.color.bg_blue_131F30)));
        tsfxListAdapter = new TsfxListAdapter(getActivity(), tsfxList);
        tsfxListView.setAdapter(tsfxListAdapter);
        tsfxListAdapter.setTsfxListClick(this);
        tsfxListAdapter.notifyDataSetChanged();

        // The label stays hidden until a user reply with isVip 0 makes it visible.
        chuangzMfcs.setVisibility(View.GONE);


    }

    @Override
    public ChuangZuoPrsenter initPresenter() {
        return new ChuangZuoPrsenter();
    }


    @OnClick(R.id.chuangzuo_dingyue)
    public void onClick(View view) {
        if (view.getId() == R.id.chuangzuo_dingyue) {
            startActivity(new Intent(getActivity(), HuiYuanActivity.class));
        }
    }

    @Override
    public void getDjdzySuccess(String answer) {
        // djdzyList stays the same object that was given to the adapter; only its contents are
        // swapped before the adapter is notified.
        List<JkAicer> jkAicers = JSON.parseArray(answer, JkAicer.class);
        djdzyList.clear();
        djdzyList.addAll(jkAicers);
        djdzyListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDjdzyFail(String error) {
        showToast(error);
    }

    @Override
    public void getTsfxSuccess(String answer) {
        // The same in-place refill as getDjdzySuccess, applied to tsfxList and its adapter.
        List<JkAicer> jkAicers = JSON.parseArray(answer, JkAicer.class);
        tsfxList.clear();
        tsfxList.addAll(jkAicers);
        tsfxListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTsfxFail(String error) {
        showToast(error);
    }


    @Override
    public void doNext(long number) {

    }

    @Override
    public void getUserInfoSuccess(String answer) {
        jkUser = JSON.parseObject(answer, JkUser.class);
        // isVip 0 shows the label with the trial count, so trialNum 3 gives the label text
        // followed by 3, and the button gets the dinyue1 icon. Any other value sets the vip icon
        // and leaves the label's visibility as it was.
        if (jkUser.getIsVip() == 0) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    chuangzMfcs.setVisibility(View.VISIBLE);
                    chuangzMfcs.setText("免费次数"+jkUser.getTrialNum());
                    // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                    // are first set to its minimum size.
                    Drawable drawable = getResources().getDrawable(R.mipmap.dinyue1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
                    hydy.setCompoundDrawables(drawable, null, null, null);//画在左边
                }
            });
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.vip);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            hydy.setCompoundDrawables(drawable, null, null, null);//画在左边
        }
    }

    @Override
    public void getUserInfoFail(String error) {

    }

    @Override
    public void toLogin() {
        // A login-required reply only overwrites the saved token; this method opens no screen.
        SPUtilsT.put(AppContent.context, "token", "");
    }

    @Override
    public void djdzyClick(View view, Integer position) {
        // The detail screen gets the tapped item as JSON, its title, and a vip flag. The flag is 1
        // only when jkUser is loaded, isVip is above 0 and trialNum is above 0, so isVip 1 with
        // trialNum 0 sends 0.
        Intent intent = new Intent(getActivity(), CzxqActivity.class);
        intent.putExtra("czxq", JSON.toJSONString(djdzyList.get(position)));
        if (jkUser != null && jkUser.getIsVip() > 0 && jkUser.getTrialNum() > 0) {
            intent.putExtra("vip", 1);
        } else {
            intent.putExtra("vip", 0);
        }
        intent.putExtra("czxqTitle", djdzyList.get(position).getTitle());
        startActivity(intent);
    }

    @Override
    public void tsfxClick(View view, Integer position) {
        // Works the same way as djdzyClick but reads from tsfxList.
        Intent intent = new Intent(getActivity(), CzxqActivity.class);
        intent.putExtra("czxq", JSON.toJSONString(tsfxList.get(position)));
        if (jkUser != null && jkUser.getIsVip() > 0 && jkUser.getTrialNum() > 0) {
            intent.putExtra("vip", 1);
        } else {
            intent.putExtra("vip", 0);
        }
        intent.putExtra("czxqTitle", tsfxList.get(position).getTitle());
        startActivity(intent);
    }
}
