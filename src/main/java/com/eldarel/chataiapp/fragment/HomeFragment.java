/*
 * Runs the home screen. It shows a list of JkHomeAnswer entries whose content can be sent as a
 * chat message, a marquee, and a subscription button with a free count label. It also shows a
 * history popup and, for non-members, a trial popup with a countdown. Each resume asks the
 * presenter for the list and the user, and the replies arrive through the HomeCallBack methods.
 * jkUser, set by getUserInfoSuccess, decides what a tapped entry opens. The history button fetches
 * past conversations; when they arrive, jkAnswers is filled and the popup opens, and its delete
 * button confirms, clears through the presenter and reloads on success.
 */
package com.eldarel.chataiapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.activity.HuiYuanActivity;
import com.eldarel.chataiapp.activity.LiaoTianActivity;
import com.eldarel.chataiapp.activity.LoginActivity;
import com.eldarel.chataiapp.activity.YiJianFanKuiActivity;
import com.eldarel.chataiapp.adapter.HomeListAdapter;
import com.eldarel.chataiapp.adapter.LsdhListAdapter;
import com.eldarel.chataiapp.base.BaseFragment;
import com.eldarel.chataiapp.callback.HomeCallBack;
import com.eldarel.chataiapp.entity.JkAnswer;
import com.eldarel.chataiapp.entity.JkHomeAnswer;
import com.eldarel.chataiapp.entity.JkUser;
import com.eldarel.chataiapp.prsenter.HomePrsenter;
import com.eldarel.chataiapp.utils.HnDimenUtil;
import com.eldarel.chataiapp.utils.RecycleViewDivider;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.WrapContentLinearLayoutManagerS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class HomeFragment extends BaseFragment<HomeCallBack, HomePrsenter> implements HomeListAdapter.HomeListClick, HomeCallBack, LsdhListAdapter.LsdhItem {



    @BindView(R.id.tv_marquee)
    TextView tv_marquee;
    @BindView(R.id.home_mfcs)
    TextView homeMfcs;
    @BindView(R.id.home_dingyue)
    Button hydy;

    @BindView(R.id.home_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.home_lsdh)
    Button lsdh_btn;


    /**
     * lsdhListAdapter is rebuilt every time the history popup opens, so it always reflects the
     * latest load.
     */
    public HomeListAdapter homeListAdapter;
    public LsdhListAdapter lsdhListAdapter;

    /**
     * list backs the home RecyclerView and is indexed by tap position; jkAnswers backs the history
     * popup and is refilled before each popup is built.
     */
    public ArrayList<JkHomeAnswer> list;
    public ArrayList<JkAnswer> jkAnswers;


    RecyclerView lsdhRecyclerView;
    /**
     * Holds the history popup that is currently shown, so the next popup can close it first.
     */
    private PopupWindow lsdhWindow;

    @Override
    public void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so user state changed on another screen is picked
        // up on return.
        presenter.getHomeList();
        tv_marquee.setSelected(true);
        presenter.getUser();
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void intView() {
        list = new ArrayList<>();
        jkAnswers = new ArrayList<>();

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManagerS(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 0, getResources().getColor(R.color.bg_blue_131F30)));

        homeListAdapter = new HomeListAdapter(getActivity(), list);
        recyclerView.setAdapter(homeListAdapter);
        homeListAdapter.setHomeListClick(this);
        homeListAdapter.notifyDataSetChanged();
        // The label stays hidden until a user reply with isVip 0 makes it visible.
        homeMfcs.setVisibility(View.GONE);
    }

    @Override
    public HomePrsenter initPresenter() {
        return new HomePrsenter();
    }

    /**
     * Keeps the countdown runnable re-posting while true. Closing the trial popup sets it false.
     */
    private boolean sxDjs = false;
    /**
     * A single handler drives the countdown; onDestroy and the trial popup's dismiss listener both
     * remove its pending runnable.
     */
    private Handler handler = new Handler();

    @OnClick({R.id.to_msg, R.id.home_dingyue, R.id.home_lsdh, R.id.home_tsjy})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.to_msg) {
            // Chat requires login. The sendOneMsg extra, which list taps fill with an entry's
            // content, is sent with no entry content here.
            if (!islogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), LiaoTianActivity.class);
                intent.putExtra("sendOneMsg", "");
                startActivity(intent);
            }
        }
        if (view.getId() == R.id.home_dingyue) {
            startActivity(new Intent(getActivity(), HuiYuanActivity.class));
        }
        if (view.getId() == R.id.home_lsdh) {
            // This only starts the request; the popup opens later from getLsdhListSuccess once the
            // history arrives.
            presenter.getLsdhList();
        }
        if (view.getId() == R.id.home_tsjy) {
            startActivity(new Intent(getActivity(), YiJianFanKuiActivity.class));
        }
    }


    /**
     * Views of the latest trial popup, replaced on each showPopupTs call; the countdown runnable
     * writes to homeTsDjs.
     */
    private TextView homeTsDjs;
    private Button homeTsQwty;
    private Button homeTsHxfq;
    private Button homeTsLjkt;
    private TextView homeTsMfcs1;
    private TextView homeTsMfcs2;

    /**
     * The clock the countdown steps back. showPopupTs resets it before each countdown starts.
     */
    private Calendar instance;

    /**
     * Each run subtracts one second and shows the time as HH:mm:ss, so a start of 20:20:20 first
     * shows 20:20:19. It re-posts itself only while sxDjs is true; once the flag is cleared, the
     * next run does nothing and the loop ends.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (sxDjs) {
                instance.add(Calendar.SECOND, -1);
                String format = new SimpleDateFormat("HH:mm:ss").format(instance.getTime());
                homeTsDjs.setText("倒计时" + format);
                handler.postDelayed(runnable, 100);
            }
        }
    };

    private void showPopupTs(String content) {
        // The countdown always starts at 20:20:20 on the current date, whatever the user's trial
        // count.
        instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 20);
        instance.set(Calendar.MINUTE, 20);
        instance.set(Calendar.SECOND, 20);

        // The popup fills the screen with a transparent background, leaving its look to the
        // pop_home_ts layout.
        PopupWindow ppWindow = new PopupWindow(getActivity());
        ppWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ppWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ppWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View misPpWindInfo = LayoutInflater.from(getActivity()).inflate(R.layout.pop_home_ts, null);
        homeTsMfcs1 = misPpWindInfo.findViewById(R.id.home_ts_mfcs1);
        homeTsMfcs2 = misPpWindInfo.findViewById(R.id.home_ts_mfcs2);
        homeTsDjs = misPpWindInfo.findViewById(R.id.home_ts_djs);

        homeTsQwty = misPpWindInfo.findViewById(R.id.home_ts_qwty);
        homeTsHxfq = misPpWindInfo.findViewById(R.id.home_ts_hxfq);
        homeTsLjkt = misPpWindInfo.findViewById(R.id.home_ts_ljkt);

        // Both count labels get the same text. It shows trialNum when that is above 0; otherwise
        // it shows the used-up message, which is also used when jkUser is null.
        if (jkUser != null && jkUser.getTrialNum() > 0) {
            homeTsMfcs1.setText("免费体验次数剩余" + jkUser.getTrialNum());
            homeTsMfcs2.setText("免费体验次数剩余" + jkUser.getTrialNum());
        } else {
            homeTsMfcs1.setText("免费体验次数已用完");
            homeTsMfcs2.setText("免费体验次数已用完");
        }

        homeTsLjkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HuiYuanActivity.class);
                startActivity(intent);
            }
        });

        // Opens chat with the tapped entry's content, captured from the parameter, whatever the
        // trial count, and leaves the popup and countdown running.
        homeTsQwty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LiaoTianActivity.class);
                intent.putExtra("sendOneMsg", content);
                startActivity(intent);
            }
        });

        homeTsHxfq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sxDjs = false;
                ppWindow.dismiss();
            }
        });

        // However the popup closes (its button, the back key or an outside tap), the
        // countdown stops.
        ppWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sxDjs = false;
                handler.removeCallbacks(runnable);
            }
        });
        ppWindow.setContentView(misPpWindInfo);
        // Focusable lets the popup receive key events such as back, which dismisses it.
        ppWindow.setFocusable(true);
        ppWindow.showAsDropDown(lsdh_btn);
        // The flag is raised only after the popup is shown, and the first tick comes 100 ms later.
        sxDjs = true;
        handler.postDelayed(runnable, 100);

    }


    private void showPopupWindow() {
        //设置PopupWindow的View
        PopupWindow ppWindow = new PopupWindow(getActivity());
        // The width is three quarters of the screen width, truncated to int, so a 1080 px screen
        // gives 810 px; the height follows the content.
        ppWindow.setWidth((int) (HnDimenUtil.getScreenWidth(AppContent.context) * 0.75));
        ppWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ppWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View misPpWindInfo = LayoutInflater.from(getActivity()).inflate(R.layout.pop_home_lsjl, null);
        lsdhRecyclerView = misPpWindInfo.findViewById(R.id.lsdh_list);

        ImageButton imageButton = misPpWindInfo.findViewById(R.id.lsdh_del);
        // The delete button asks for confirmation first. Only the positive choice calls
        // presenter.clearData, and a successful clear reaches clearDataSuccess.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示：");
                builder.setMessage("是否清空历史对话?");//提示消息
                builder.setIcon(R.mipmap.app_logo);//图标

                builder.setCancelable(true);//true 按外部和返回键都可以取消
                //积极性按钮
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.clearData();
                        dialog.dismiss();
                    }
                });
                //消极性按钮
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //把AlertDialog显示出来
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // A new adapter is built over jkAnswers for each popup, after getLsdhListSuccess has
        // refilled the list.
        lsdhListAdapter = new LsdhListAdapter(getActivity(), jkAnswers);
        lsdhRecyclerView.setLayoutManager(new WrapContentLinearLayoutManagerS(getActivity()));
        lsdhRecyclerView.setAdapter(lsdhListAdapter);
        lsdhListAdapter.setLsdhItem(this);
        lsdhListAdapter.notifyDataSetChanged();

        ppWindow.setContentView(misPpWindInfo);
        ppWindow.setFocusable(true);
        // A reload after clearing replaces the open history popup instead of stacking on it.
        if (lsdhWindow != null) {
            lsdhWindow.dismiss();
        }
        lsdhWindow = ppWindow;
        ppWindow.showAsDropDown(lsdh_btn);
    }

    /**
     * Routes a tapped entry. Without login it opens the login screen, and a loaded user with isVip
     * above 0 goes straight to chat with the entry's content. A loaded non-member gets the trial
     * popup. With no user loaded yet, only a user refetch starts, so the tap has to be repeated.
     */
    @Override
    public void homeListClick(View view, Integer position) {
        if (!islogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (jkUser != null) {
            if (jkUser.getIsVip() > 0) {
                Intent intent = new Intent(getActivity(), LiaoTianActivity.class);
                intent.putExtra("sendOneMsg", list.get(position).getContent());
                startActivity(intent);
            } else {

                showPopupTs(list.get(position).getContent());
            }
        } else {
            presenter.getUser();
        }
    }


    @Override
    public void getHomeListSuccess(String answer) {
        // list is refilled in place and the adapter notified, keeping the object the adapter was
        // built with.
        list.clear();
        List<JkHomeAnswer> jkHomeAnswers = JSON.parseArray(answer, JkHomeAnswer.class);
        list.addAll(jkHomeAnswers);
        homeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHomeListFail(String error) {
        showToast(error);
    }

    @Override
    public void getLsdhListSuccess(String answer) {
        jkAnswers.clear();
        // The history popup is built only after jkAnswers holds the new entries.
        List<JkAnswer> answerList = JSON.parseArray(answer, JkAnswer.class);
        jkAnswers.addAll(answerList);
        showPopupWindow();
    }

    @Override
    public void getLsdhListFail(String error) {
        showToast(error);
    }

    @Override
    public void clearDataSuccess(String answer) {
        showToast(answer);
        // History is reloaded after clearing, which replaces the history popup.
        presenter.getLsdhList();
    }

    @Override
    public void clearDataFail(String error) {
        showToast(error);
    }

    @Override
    public void doNext(long number) {

    }

    @Override
    public void onDestroy() {
        // Removes any pending countdown tick so it cannot run after the fragment is destroyed.
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    /**
     * The last parsed user, null until the first reply; homeListClick treats null as unknown and
     * refetches.
     */
    private JkUser jkUser;

    @Override
    public void getUserInfoSuccess(String answer) {
        jkUser = JSON.parseObject(answer, JkUser.class);
        // isVip 0 shows the label with trialNum, so 5 gives the label text followed by 5, and the
        // button gets the dinyue1 icon. Any other value sets the vip icon and leaves the label's
        // visibility unchanged.
        if (jkUser.getIsVip() == 0) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    homeMfcs.setVisibility(View.VISIBLE);
                    homeMfcs.setText("免费次数"+jkUser.getTrialNum());
                    // setCompoundDrawables uses the drawable's current bounds, so they are set to
                    // its minimum size before it is attached.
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
        // A login-required reply only overwrites the saved token and opens no screen.
        SPUtilsT.put(AppContent.context, "token", "");
    }

    /**
     * Opens chat for a past conversation by its msgId, instead of sending content as a new
     * message.
     */
    @Override
    public void lsdhItemClick(View view, Integer position) {
        Intent intent = new Intent(getActivity(), LiaoTianActivity.class);
        intent.putExtra("msgId", jkAnswers.get(position).getMsgId());
        startActivity(intent);
    }


}
