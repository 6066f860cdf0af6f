/*
 * Retrofit service listing the app's endpoints; every method is a POST that returns an RxJava
 * Observable<String>, which HttpMethod subscribes to. Most methods send a JSON body, while
 * GetUserInfo sends form fields and personalData sends a multipart upload.
 */
package com.eldarel.chataiapp.net;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * The first six paths have no leading slash and are appended to BASE_URL's path, while the rest
 * begin with / and resolve from the host root, so the two groups resolve differently only if
 * BASE_URL gains a path. The JSONObject bodies are encoded by the converter of the HttpMethod
 * instance that created the service: Gson for getInstance, StringConverterFactory for
 * getStringInstance. Each Observable is cold, so its request is made only when it is subscribed.
 */
public interface NetWrokInterface {




    /**
     * 登陆
     */
    @POST("user/login")
    Observable<String> login(@Body JSONObject jsonObject);

    /**
     * 微信登陆
     */
    @POST("user/wxlogin")
    Observable<String> wxlogin(@Body JSONObject jsonObject);

    /*
     *发送验证码
     */
    @POST("user/sendCode")
    Observable<String> sendCode(@Body JSONObject jsonObject);
    /*
     *获取用户信息
     */
    @FormUrlEncoded
    @POST("user/info.php")
    Observable<String> GetUserInfo(@FieldMap Map<String, Object> params);
    /*
     *首页答题/随机问题
     */
    @POST("HomeAnswer/getHomeAnswerData")
    Observable<String> getHomeAnswerData(@Body JSONObject jsonObject);
    /*
     *获取Ai画画数据
     */
    @POST("aicer/getAicerData")
    Observable<String> getAicerData(@Body JSONObject jsonObject);
    /*
     *获取助理数据
     */
    @POST("/assistant/getAssistantData")
    Observable<String> getAssistantData(@Body JSONObject jsonObject);
    /*
     *发送聊天信息
     */
    @POST("/answer/sendAnswerData")
    Observable<String> sendAnswerData(@Body JSONObject jsonObject);
    /*
     *获取所有聊天数据
     */
    @POST("/answer/getAnswerData")
    Observable<String> getAnswerData(@Body JSONObject jsonObject);
    /*
     *添加助理
     */
    @POST("/assistant/addAssistantData")
    Observable<String> addAssistantData(@Body JSONObject jsonObject);
    /*
     *获取用户信息
     */
    @POST("/user/getUser")
    Observable<String> getUser(@Body JSONObject jsonObject);
    /*
     *获取VIP充值信息
     */
    @POST("/vip/getVipData")
    Observable<String> getVip(@Body JSONObject jsonObject);
    /*
     *清除列表数据
     */
    @POST("/answer/delAnswerData")
    Observable<String> delAnswerData(@Body JSONObject jsonObject);
    /*
     *获取历史记录列表
     */
    @POST("/answer/getAnswerDataGroup")
    Observable<String> getAnswerDataGroup(@Body JSONObject jsonObject);
    /*
     *获取应用内容
     */
    @POST("/apps/getAppData")
    Observable<String> getAppData(@Body JSONObject jsonObject);
    /*
     *发送意见反馈
     */
    @POST("/feedback/sendFeedback")
    Observable<String> sendFeedback(@Body JSONObject jsonObject);
    /*
     *发送Vip购买信息
     */
    @POST("/vip/sendVipMoney")
    Observable<String> sendVipMoney(@Body JSONObject jsonObject);
    /*
     *删除用户信息
     */
    @POST("/user/delUser")
    Observable<String> delUser(@Body JSONObject jsonObject);


    /*
     *照片上传
     */
    @Multipart
    @POST("/wah/file/uploadImage")
    Observable<String> personalData(@Part("json") RequestBody requestBody,
                                    @Part("file") MultipartBody.Part file);

}
