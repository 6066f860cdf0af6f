/*
 * Base for fragments in the same MVP setup as the activities. onAttach creates the presenter.
 * onCreate then attaches the fragment as its view, sets the presenter's context, applies
 * ImmersionBar if enabled and builds an OkHttpClient. onCreateView inflates getResLayout, binds
 * ButterKnife and calls intView. onDetach detaches the presenter, and a separate repeating timer
 * runs through interval, doNext and cancel and is stopped in onDestroy.
 */
package com.eldarel.chataiapp.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.utils.RecycleViewDivider;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.WrapContentLinearLayoutManagerS;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends RxFragment {

    protected T presenter;

    public ImmersionBar mImmersionBar;

    public OkHttpClient mOkHttpClient;

    private SharedPreferences preferences;

    public int language = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter must exist before onCreate attaches it, and a fragment reaches onAttach
        // before onCreate.
        presenter = initPresenter();
    }

    public void setokhttp(){//設置okhttp緩存
        // Uses the host activity's cache directory, so the fragment must be attached; onCreate,
        // which calls this, comes after onAttach. Requests get the same JSON content type and
        // stored token header as in BaseActivity.
        File externalCacheDir = getActivity().getExternalCacheDir();//setting cache file
        //create okhttpclient
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)//连接超时
                .writeTimeout(20, TimeUnit.SECONDS)//写入超时
                .readTimeout(20, TimeUnit.SECONDS)//读取超时
                .cache(new Cache(externalCacheDir.getAbsoluteFile(), 10 * 1024 * 1024))
                .addInterceptor(new okhttp3.Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        Request.Builder builder = originalRequest.newBuilder()
                                .addHeader("Content-Type", "application/json")
                                .header("token",SPUtilsT.get(AppContent.context,"token",""));
                        Request authorised = builder.build();
                        return chain.proceed(authorised);
                    }
                })
                .build();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attach((V) this);
        // getContext returns the host activity while the fragment is attached.
        presenter.context = getContext();

        // Status bar styling stays off unless a subclass overrides isImmersionBarEnabled to return
        // true.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Unlike in the activity, the client is built before onCreateView runs intView, so it is
        // ready during view setup.
        setokhttp();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setListview(Context context, RecyclerView recyclerView, int color, int dividerHeight){
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManagerS(context));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, dividerHeight, getResources().getColor(color)));
    }


    public void setHoGridview(Context context,RecyclerView recyclerView){
        LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    public void setGridview(Context context,RecyclerView recyclerView,int spanCount){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,spanCount);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

    }



    /**
     * 是否登录
     *
     * @return
     */
    public boolean islogin() {

        if (TextUtils.isEmpty(SPUtilsT.get(AppContent.context, "token", ""))) {
            return false;
        } else {
            return true;
        }
    }

    protected abstract int getResLayout();

    public abstract T initPresenter();

    protected boolean isLazyLoad() {
        return true;
    }

    protected boolean mIsPrepare,mIsVisible,mIsImmersion;

    private void onLazyLoad() {
        if (mIsVisible && mIsPrepare) {
            mIsPrepare = false;
        }
        // 实现该方法每次fragment切换是初始化状态栏
        if (mIsVisible && mIsImmersion && isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }
    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        // Sets the status bar to backage_lan with light text, since dark font is off.
        // fitsSystemWindows pads the layout below the bar, and navigation bar tinting on KitKat is
        // off.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false).statusBarColor(R.color.backage_lan)
                .flymeOSStatusBarFontColor(R.color.black)  //修改FlymeOS系统全透明或者透明的沉浸式状态栏下的字体颜色
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();  //必须调用方法
    }





    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the stored bar settings again each time the fragment is shown.
        if (!hidden && mImmersionBar != null)
            mImmersionBar.init();
    }


    /**
     * Each fragment holds its own timer, separate from the one in BaseActivity. It is stopped when
     * a new one starts and in onDestroy.
     */
    private Subscription mSubscription;

    /**
     * Works like BaseActivity.interval: a running timer is stopped first, and doNext receives 0,
     * 1, 2, … on the main thread, the first after one full period of time milliseconds.
     */
    public void interval(long time) {
        cancel();
        mSubscription = Observable.interval(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        doNext(aLong);
                    }
                });
    }

    //每次定时触发时调用
    public abstract void doNext(long number);

    public void cancel() {
        // Only a live timer is unsubscribed. The field keeps the stopped subscription, and the
        // isUnsubscribed check makes later calls do nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mImmersionBar is set only by initImmersionBar, so there is nothing to release if that
        // never ran.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getResLayout(), container, false);
        // Binding uses the fragment's own inflated view, and intView runs afterwards, so bound
        // fields are ready there.
        ButterKnife.bind(this,view);
        intView();
        return view;
    }

    protected abstract void intView();

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void showToast(String message) {
        ToastUtils.showToast(getActivity(), message);
    }

    @Override
    public void onDetach() {
        // A later onAttach calls initPresenter again before onCreate attaches the new view.
        presenter.dettach();
        super.onDetach();
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftInput() {
        // getActivity must be non-null, so this works only while the fragment is attached.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.isActive();
        manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
