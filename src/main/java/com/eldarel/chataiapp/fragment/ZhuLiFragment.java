/*
 * Shows the user's assistants in a two-column grid, together with the user's membership state. On
 * each resume the fragment asks the presenter for the assistant list. A successful reply replaces
 * the contents of zhuliList, which the adapter holds by reference, and then requests the user;
 * that reply sets the subscribe button's icon and, for non-members, shows the free-use count. Item
 * taps need a login and open either the chat screen, passing the chosen assistant's content as the
 * first message, or the add-assistant screen. The view fields are package-private and are assigned
 * by ZhuLiFragment_ViewBinding.
 */
package com.eldarel.chataiapp.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.activity.HuiYuanActivity;
import com.eldarel.chataiapp.activity.LiaoTianActivity;
import com.eldarel.chataiapp.activity.LoginActivity;
import com.eldarel.chataiapp.activity.ZhuLiAddActivity;
import com.eldarel.chataiapp.adapter.ZhuliListAdapter;
import com.eldarel.chataiapp.base.BaseFragment;
import com.eldarel.chataiapp.callback.ZhuLiCallBack;
import com.eldarel.chataiapp.entity.JkAssistant;
import com.eldarel.chataiapp.entity.JkUser;
import com.eldarel.chataiapp.prsenter.ZhuLiPrsenter;
import com.eldarel.chataiapp.utils.RecycleViewDivider;
import com.eldarel.chataiapp.utils.SPUtilsT;

import java.util.ArrayList;
import java.util.List;

public class ZhuLiFragment extends BaseFragment<ZhuLiCallBack, ZhuLiPrsenter> implements ZhuLiCallBack, ZhuliListAdapter.ZhuLiListClick {
    RecyclerView zhuliListView;
    public ZhuliListAdapter zhuliListAdapter;
    /**
     * This list object is handed to the adapter in intView and is never replaced, so every refresh
     * must change it in place and then notify the adapter.
     */
    private ArrayList<JkAssistant> zhuliList = new ArrayList<>();

    TextView tv_marquee;
    /**
     * Free-use label: hidden in intView and made visible only when the user reply reports a
     * non-member.
     */
    TextView zhuliMfcs;
    /**
     * Subscribe button: getUserInfoSuccess swaps its left icon, and its clicks reach onClick.
     */
    Button hydy;
    /**
     * Set by getUserInfoSuccess and read later by the runnable that method posts.
     */
    private JkUser jkUser;

    @Override
    protected int getResLayout() {
        return R.layout.fragment_zhuli;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so coming back from the login, add-assistant or
        // membership screens reloads both the list and the user state.
        presenter.getZhuLi();
        // A marquee TextView scrolls only while it is selected, so this restarts the scrolling
        // each time the fragment returns.
        tv_marquee.setSelected(true);
    }

    @Override
    protected void intView() {
        // The second argument is the span count, which puts two items in each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        zhuliListView.setLayoutManager(gridLayoutManager);
        //设置分割线
        zhuliListView.addItemDecoration(new RecycleViewDivider(
                getActivity(),
                LinearLayoutManager.HORIZONTAL,
                0,
                getResources().getColor(R.color.bg_blue_131F30)));
        zhuliListAdapter = new ZhuliListAdapter(getActivity(), zhuliList);
        zhuliListView.setAdapter(zhuliListAdapter);
        // Taps on grid items come back to clickListItem or clickListItemOne in this fragment.
        zhuliListAdapter.setZhuLiListClick(this);
        zhuliListAdapter.notifyDataSetChanged();
        zhuliMfcs.setVisibility(View.GONE);
    }

    @Override
    public ZhuLiPrsenter initPresenter() {
        return new ZhuLiPrsenter();
    }

    @Override
    public void doNext(long number) {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            // This case matches the button bound as hydy, whose clicks ZhuLiFragment_ViewBinding
            // routes here through a debouncing listener.
            case R.id.zhuli_dingyue:
                Intent intent = new Intent(getActivity(), HuiYuanActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getZhuLiSuccess(String data) {
        // Clearing first makes each reply replace the list rather than add to it; for example, two
        // resumes that each return three assistants leave three items, not six.
        zhuliList.clear();
        List<JkAssistant> jkAssistants = JSON.parseArray(data, JkAssistant.class);
        zhuliList.addAll(jkAssistants);
        zhuliListAdapter.notifyDataSetChanged();
        // The user lookup runs only after a successful list load, so a failed list request leaves
        // the button icon and the free-use label as they were.
        presenter.getUser();
    }

    @Override
    public void getZhuLiFail(String error) {
        showToast(error);
    }

    @Override
    public void getUserInfoSuccess(String data) {
        jkUser = JSON.parseObject(data, JkUser.class);
        // An isVip of 0 means not a member, and any other value takes the member branch; for a
        // non-member with trialNum 3 the label reads 免费次数3 (free uses 3).
        if (jkUser.getIsVip() == 0) {
            //未充值
            //免费次数
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    zhuliMfcs.setVisibility(View.VISIBLE);
                    zhuliMfcs.setText("免费次数" + jkUser.getTrialNum());
                    Drawable drawable = getResources().getDrawable(R.mipmap.dinyue1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    hydy.setCompoundDrawables(drawable, null, null, null);
                }
            });

        } else {
            //已充值
            //会员标识
            Drawable drawable = getResources().getDrawable(R.mipmap.vip);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            hydy.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void getUserInfoFail(String error) {

    }

    @Override
    public void toLogin() {
        // With an empty token stored, the header interceptor in HttpMethod sends an empty token on
        // later requests until a response supplies a new one.
        SPUtilsT.put(AppContent.context, "token", "");
    }

    @Override
    public void clickListItem(View view, Integer position) {
        // When islogin() is false, the login screen opens instead and the tap goes no further.
        if (!islogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        // The adapter position is one ahead of the list index, so position 1 is the first
        // assistant and position 3 reads zhuliList.get(2).
        String content = zhuliList.get(position - 1).getContent();
        Intent intent = new Intent(getActivity(), LiaoTianActivity.class);
        intent.putExtra("sendOneMsg", content);
        startActivity(intent);
    }

    @Override
    public void clickListItemOne(View view, Integer position) {
        if (!islogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Opens the add-assistant screen with no extras; when this fragment resumes afterwards,
        // onResume reloads the list.
        Intent intent = new Intent(getActivity(), ZhuLiAddActivity.class);
        startActivity(intent);
    }
}
