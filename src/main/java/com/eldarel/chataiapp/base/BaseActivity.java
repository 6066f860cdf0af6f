/*
 * Base for activities in an MVP setup. onCreate creates the presenter through initPresenter,
 * attaches the activity as its view, inflates getResLayout, binds views with ButterKnife,
 * registers a receiver for clock broadcasts, calls intView and finally builds an OkHttpClient.
 * Subclasses supply the layout, the presenter, the view setup and doNext, which is the callback of
 * a repeating timer started by interval and stopped by cancel. onDestroy undoes this setup: it
 * detaches the presenter, releases ImmersionBar, stops the timer and unregisters the receiver.
 * Shared helpers cover a progress dialog, RecyclerView layout managers, the keyboard, a login
 * check on the stored token and a font scale held at 1.
 */
package com.eldarel.chataiapp.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.progressdialog.CustomDialog;
import com.eldarel.chataiapp.utils.RecycleViewDivider;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.WrapContentLinearLayoutManagerS;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;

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

/**
 * The activity casts itself to V in onCreate, so a subclass must implement V.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends RxFragmentActivity {
    protected T presenter;
    private CustomDialog pd;
    protected Context context;
    private TimeChangeReceiver timeChangeReceiver;

    private IntentFilter intentFilter;
    public OkHttpClient mOkHttpClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).keyboardEnable(true).init();//导航栏的颜色默认和状态栏的颜色保持一致
        super.onCreate(savedInstanceState);
        context = BaseActivity.this;
        // Portrait is forced on every activity; setScreenOrientation can change it later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The presenter already holds this view and the context before setContentView and intView
        // run, so subclass view setup may call it.
        presenter = initPresenter();
        presenter.attach((V) this);
        presenter.context = context;
        setContentView(getResLayout());
        // Binding must follow setContentView because ButterKnife looks up views in the inflated
        // layout. intView runs after it, so bound fields are already set there.
        ButterKnife.bind(this);
        intentFilter =  new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeChangeReceiver = new TimeChangeReceiver();
        // ACTION_TIME_TICK reaches only receivers registered in code, as this one is. The matching
        // unregister is in onDestroy.
        registerReceiver( timeChangeReceiver,intentFilter);
        intView();
        Log.d("duo_act", this.toString());
        // The client is built after intView, so mOkHttpClient is still null while intView runs.
        setokhttp();
    }


    /**
     * An existing dialog is reused, and show is skipped if it is already visible, so repeated
     * calls display a single dialog.
     */
    public void initProgressDialog() {
        if (pd == null) {
            pd = new CustomDialog(context, R.style.dialog);
        }
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        Log.d("ASd_sff", "aasd");
        if (!pd.isShowing()) {
            Log.d("ASd_sff", "aasdasdddddddddddddd");
            pd.show();
        }
    }

    public void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Clearing the reference makes the next initProgressDialog build a fresh dialog.
            pd = null;
        }
    }

    /**
     * Responses are cached in the external cache directory, up to 10 * 1024 * 1024 bytes, which is
     * 10 MiB.
     */
    public void setokhttp(){//設置okhttp緩存
        File externalCacheDir = this.getExternalCacheDir();//setting cache file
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
                        // The token is read from preferences each time a request is sent, so a
                        // token saved after the client was built is still used. header replaces
                        // any token header the caller set, while addHeader adds Content-Type next
                        // to any that already exists.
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics SDK is told of every resume here and of the matching pause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // After this the presenter's mView is null, so callbacks that arrive later find no view.
        presenter.dettach();
        super.onDestroy();
        ImmersionBar.with(this).destroy(); //必须调用该方法，防止内存泄漏
        // finish also calls cancel, so the timer may already be stopped. cancel checks the
        // subscription first, so the second call does nothing.
        cancel();
        if(timeChangeReceiver!=null){
            context.unregisterReceiver(timeChangeReceiver);
        }
    }

    protected abstract int getResLayout();
    public abstract T initPresenter();
    protected abstract void intView();

    //返回按钮
    public void header_back(View view) {
        finish();
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean islogin() {

        // Logged in means a non-empty value is stored under "token"; the value itself is not
        // checked.
        if (TextUtils.isEmpty(SPUtilsT.get(AppContent.context, "token", ""))) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The timer stops as soon as finish is called instead of running on until onDestroy.
        cancel();

    }

    /**
     * color is a colour resource id. addItemDecoration adds a divider, so calling this twice on
     * one RecyclerView stacks two dividers.
     */
    public void setListview(Context context, RecyclerView recyclerView,int color,int dividerHeight){
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManagerS(context));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, dividerHeight, getResources().getColor(color)));
    }


    public void setHoGridview(Context context,RecyclerView recyclerView){
        LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    /**
     * A vertical grid with spanCount columns; for example, 3 places three items per row.
     */
    public void setGridview(Context context,RecyclerView recyclerView,int spanCount){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,spanCount);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void hideInfoBar(boolean isHide) {
        if(isHide) {
            // Only sets fullscreen; passing false does not clear a flag that was set earlier.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void setScreenOrientation(boolean isPortrait) {
        if(isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    protected void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftInput() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.isActive();
        // The decor view's token is used, so the keyboard hides whichever view has focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Each activity holds its own timer, so cancel() and onDestroy stop only this one.
     */
    private Subscription mSubscription;

    /**
     * Emits 0, 1, 2, … every time milliseconds, the first after one full period. Ticks are
     * delivered on the main thread. A timer already running here is stopped first.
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

    /**
     * Does nothing if no timer is running. After a stop the field is cleared, so interval starts
     * without a leftover subscription.
     */
    public void cancel() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * Called by the receiver once a minute on ACTION_TIME_TICK. It does nothing here, so
     * subclasses override it to get the tick.
     */
    public void timeBiaun(){

    }


    class TimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the minute tick triggers work; time and time-zone changes are received but have
            // no effect.
            switch(intent.getAction()){

                case Intent.ACTION_TIME_TICK:
                    //每一分钟都会被执行一次
                    timeBiaun();
                    break;

                case Intent.ACTION_TIME_CHANGED:
                    //时间被改变的时候被执行，比如从网络校正时间的时候会被执行，
                    //人为调整时间也会被执行
                    break;

                case Intent.ACTION_TIMEZONE_CHANGED:
                    //修改时区亦会被执行
                    break;

            }

        }

    }



    /**
     * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so this
     * call can also close it.
     */
    public void showKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                0,
                InputMethodManager.HIDE_NOT_ALWAYS
        );
    }

    public void hideKeyboard(EditText editText) {
        // The EditText must be attached to a window, because its window token selects the keyboard
        // to hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    //this can block system font scale factor to normal when in system setting font it too large
    @Override
    public Resources getResources() {
        Resources resource = super.getResources();
        // Every resource lookup on this activity sets fontScale back to 1, so sp sizes ignore the
        // system font setting; with a system scale of 1.3, 14sp text still renders as 14sp.
        // updateConfiguration runs only when the scale differs from 1.
        if(resource != null && resource.getConfiguration().fontScale != 1){
            Configuration configuration = resource.getConfiguration();
            configuration.fontScale = 1;
            resource.updateConfiguration(configuration, resource.getDisplayMetrics());
        }
        return resource;
    }

}
