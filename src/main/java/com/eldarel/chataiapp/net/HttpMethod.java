/*
 * Builds the app's Retrofit and OkHttp stack and offers one method per endpoint. Each method turns
 * a request into an Observable and subscribes the caller's Subscriber, with network work on the IO
 * scheduler and callbacks on the Android main thread. Two lazily created singletons share the same
 * timeouts and interceptors and differ only in the response converter: Gson for getInstance and
 * StringConverterFactory for getStringInstance. Most endpoint methods first clear the
 * SharedPreferences file named token and then subscribe, while GetUserInfo and personalData skip
 * that step. The token sent with each request is read through SPUtilsT when the request runs, and
 * LogInterceptor saves any token a response returns.
 */
package com.eldarel.chataiapp.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.base.BaseResult;
import com.eldarel.chataiapp.utils.SPUtilsT;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 封装线程管理和订阅的流程
 */

public class HttpMethod {
    /**
     * Endpoint paths starting with "/" resolve from this host's root; the others are appended to
     * this URL's path. The system property chataiapp.base.url points it elsewhere, such as at a
     * stand-in server on this machine.
     */
    public static final String BASE_URL = System.getProperty("chataiapp.base.url", "https://app.example");

    /**
     * In seconds: 999999 s is about 11.6 days, applied separately to connect, write and read.
     */
    private static final int DEFAULT_TIMEOUT = 999999;

    /**
     * Held only to create the service below.
     */
    private Retrofit retrofit;
    /**
     * Generated proxy used by every endpoint method of this instance.
     */
    private NetWrokInterface netWrokInterface;

    //构造方法私有
    private HttpMethod() {

        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(false);  //如果出现连接问题就不会重试
        // Application interceptors run in the order they are added, so LogInterceptor wraps CeShi
        // and the header interceptor, and its logged request headers and timing include their
        // work.
        builder.addInterceptor(new LogInterceptor(AppContent.context));
        builder.addInterceptor(new CeShi(AppContent.context));
        //创建OkHttpClient对象
        OkHttpClient.Builder mBuilder = builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // addHeader appends Content-Type, while header replaces any token header. The
                // token is read through SPUtilsT on each request, so a value LogInterceptor saved
                // from one response is sent on the next call, and an empty string is sent when
                // none is stored.
                Request request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .header("token", SPUtilsT.get(AppContent.context, "token", ""))
                        .build();
                return chain.proceed(request);
            }
        });
        OkHttpClient build = mBuilder.build();

        // This instance decodes response bodies with Gson.
        retrofit = new Retrofit.Builder().client(build)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //配置适配器 使用Rxjava
                .baseUrl(BASE_URL).build();

        netWrokInterface = retrofit.create(NetWrokInterface.class);
    }

    /**
     * The boolean's value is never read; it only selects this overload, which builds the same
     * client.
     */
    private HttpMethod(boolean strr) {

        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(false);  //如果出现连接问题就不会重试
        builder.addInterceptor(new LogInterceptor(AppContent.context));
        builder.addInterceptor(new CeShi(AppContent.context));
        //创建OkHttpClient对象
        OkHttpClient.Builder mBuilder = builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .header("token", SPUtilsT.get(AppContent.context, "token", ""))
                        .build();
                return chain.proceed(request);
            }
        });
        // Only the converter differs from the no-argument constructor: StringConverterFactory
        // instead of Gson.
        OkHttpClient build = mBuilder.build();
        //创建Retrofit对象
        retrofit = new Retrofit.Builder().client(build)
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //配置适配器 使用Rxjava
                .baseUrl(BASE_URL).build();

        netWrokInterface = retrofit.create(NetWrokInterface.class);
    }

    /*
     * 使用单例模式构建HttpMethod对象
     */
    public static HttpMethod getInstance() {
        // The holder class is initialized on the first call, and the JVM runs that initialization
        // once even when callers arrive concurrently.
        return SingletonHolder.INSTANCE;
    }

    public static HttpMethod getStringInstance() {
        // A separate instance with its own OkHttpClient, so the two singletons do not share a
        // connection pool.
        return StringSingletonHolder.STRINGINSTANCE;
    }

    private static class StringSingletonHolder {
        private static final HttpMethod STRINGINSTANCE = new HttpMethod(false);
    }

    private static class SingletonHolder {
        private static final HttpMethod INSTANCE = new HttpMethod();
    }

    //T代表上层的泛型，将Observable<BaseResult<T>>通过map变换成Observable<T>
    private class HttpResultFunc<T extends Parcelable> implements Func1<BaseResult<T>, T> {
        /**
         * Meant for map on an Observable<BaseResult<T>>. An error of 0 passes the data through;
         * any other value, for example 1, throws an ApiException carrying the server's msg, which
         * RxJava delivers to onError.
         */
        @Override
        public T call(BaseResult<T> httpResult) {
            //若果服务器返回的状态码不是0则抛出一个自定义的异常
            if (httpResult.getError() != 0) {
                throw new ApiException(httpResult.getMsg());
            }
            //返回真正的实体，脱去BaseResult外套
            return httpResult.getData();
        }
    }

    /**
     * 设置订阅 和 在IO线程执行 回掉 在UI线程执行
     *
     * @param observable
     * @param subscriber
     * @param <T>
     */
    private <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn runs the HTTP call on the IO pool, and observeOn delivers onNext, onError
        // and onCompleted on the main thread, so subscribers can touch views. unsubscribeOn moves
        // cancellation off the main thread. The Subscription is not returned, so callers stop a
        // request with subscriber.unsubscribe().
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);


    }

    //登陆
    public void login(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Clears every entry of the token preferences file before the call; commit writes
        // synchronously, so the clear is finished before the request is built.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        // Retrofit's Observable is cold: nothing is sent until toSubscribe subscribes.
        Observable<String> login = netWrokInterface.login(jsonObject);
        toSubscribe(login, subscriber);
    }

    //微信登陆
    public void wxlogin(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Same clear-then-subscribe sequence as login, posting to user/wxlogin.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> wxlogin = netWrokInterface.wxlogin(jsonObject);
        toSubscribe(wxlogin, subscriber);
    }

    //发送验证码
    public void sendCode(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Same sequence, posting to user/sendCode.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> sendCode = netWrokInterface.sendCode(jsonObject);
        toSubscribe(sendCode, subscriber);
    }

    //获取用户信息
    public void GetUserInfo(Subscriber<String> subscriber, Map<String, Object> params) {
        // Unlike the JSON methods, this one skips the preferences clear and posts params as form
        // fields, which LogInterceptor prints as a FormBody.
        Observable<String> userinfo = netWrokInterface.GetUserInfo(params);
        toSubscribe(userinfo, subscriber);
    }

    //首页答题/随机问题
    public void getHomeList(Subscriber<String> subscriber, JSONObject jsonObject) {
        // The method name differs from the service call: this posts to
        // HomeAnswer/getHomeAnswerData.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> homeAnswerData
                = netWrokInterface.getHomeAnswerData(jsonObject);
        toSubscribe(homeAnswerData, subscriber);
    }

    //获取Ai画画数据
    public void getAicerData(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Posts to aicer/getAicerData, which is appended to BASE_URL's path.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> aicerData = netWrokInterface.getAicerData(jsonObject);
        toSubscribe(aicerData, subscriber);
    }

    //获取助理数据
    public void getAssistantData(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Posts to /assistant/getAssistantData from the host root; the local variable name is
        // reused from getHomeList.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> homeAnswerData
                = netWrokInterface.getAssistantData(jsonObject);
        toSubscribe(homeAnswerData, subscriber);
    }

    //发送聊天信息
    public void sendAnswerData(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Posts a chat message to /answer/sendAnswerData after the same clear.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> sendAnswerData = netWrokInterface.sendAnswerData(jsonObject);
        toSubscribe(sendAnswerData, subscriber);
    }

    //获取所有聊天数据
    public void getAnswerData(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Loads the chat history from /answer/getAnswerData.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData = netWrokInterface.getAnswerData(jsonObject);
        toSubscribe(answerData, subscriber);
    }

    //添加助理
    public void addAssistantData(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Posts a new assistant to /assistant/addAssistantData.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData
                = netWrokInterface.addAssistantData(jsonObject);
        toSubscribe(answerData, subscriber);
    }

    //获取用户信息
    public void getUser(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Differs from GetUserInfo: this sends a JSON body to /user/getUser and is preceded by the
        // clear.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData
                = netWrokInterface.getUser(jsonObject);
        toSubscribe(answerData, subscriber);
    }

    //获取VIP充值信息
    public void getVip(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Fetches the VIP recharge data from /vip/getVipData.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData
                = netWrokInterface.getVip(jsonObject);
        toSubscribe(answerData, subscriber);
    }

    //清除列表数据
    public void clearData(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Calls delAnswerData at /answer/delAnswerData.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData
                = netWrokInterface.delAnswerData(jsonObject);
        toSubscribe(answerData, subscriber);
    }

    //获取历史记录列表
    public void getAnswerDataGroup(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Fetches the history list from /answer/getAnswerDataGroup.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData
                = netWrokInterface.getAnswerDataGroup(jsonObject);
        toSubscribe(answerData, subscriber);
    }

    //获取应用内容
    public void getAppData(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Fetches app content from /apps/getAppData.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData
                = netWrokInterface.getAppData(jsonObject);
        toSubscribe(answerData, subscriber);
    }

    //发送意见反馈
    public void sendFeedback(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Posts feedback to /feedback/sendFeedback.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData
                = netWrokInterface.sendFeedback(jsonObject);
        toSubscribe(answerData, subscriber);
    }

    //发送Vip购买信息
    public void sendVipMoney(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Posts the VIP purchase to /vip/sendVipMoney.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData
                = netWrokInterface.sendVipMoney(jsonObject);
        toSubscribe(answerData, subscriber);
    }

    //删除用户信息
    public void delData(Subscriber<String> subscriber, JSONObject jsonObject) {
        // Calls delUser at /user/delUser.
        Context mContext = AppContent.context;
        SharedPreferences token = mContext.getSharedPreferences("token",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = token.edit();
        edit.clear();
        edit.commit();
        Observable<String> answerData
                = netWrokInterface.delUser(jsonObject);
        toSubscribe(answerData, subscriber);
    }



    public void personalData(Subscriber<String> subscriber, RequestBody json, MultipartBody.Part file) {
        // Skips the preferences clear and sends a multipart request made of the json part and the
        // file part.
        Observable<String> addRedOrder = netWrokInterface.personalData(json, file);
        toSubscribe(addRedOrder, subscriber);
    }

}
