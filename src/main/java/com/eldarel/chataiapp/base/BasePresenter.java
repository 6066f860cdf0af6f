/*
 * Base for presenters. It holds a view reference set by attach and cleared by dettach, and a
 * context that the owning activity or fragment assigns. Its helpers build request payloads:
 * getReqData and getjson add the stored appId and the current time, while getSign and getAesStr
 * pass strings to SignUtil and AesUtil.
 */
package com.eldarel.chataiapp.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.entity.ReqData;
import com.eldarel.chataiapp.utils.AesUtil;
import com.eldarel.chataiapp.utils.Md5.Base64;
import com.eldarel.chataiapp.utils.SPUtilsT;
import com.eldarel.chataiapp.utils.SignUtil;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;

public abstract class BasePresenter<T> {

    public Context context;
    /**
     * Null before attach and after dettach, so callbacks that outlive the view must check it.
     */
    public T mView;

    public String  Source ="Android";//请求业务的终端名称
    public void attach(T view) {
        mView = view;
    }

    public void dettach() {
        mView = null;
    }

    /**
     * 获取普通的请求参数集合
     */
    protected Map<String, Object> getParamaterMap() {
        // LinkedHashMap keeps parameters in insertion order, and each call returns a new empty
        // map.
        return new LinkedHashMap<>();
    }

    /**
     * 获取文件上传的请求参数集合
     */
    protected Map<String, RequestBody> getMultipartMap() {
        return new LinkedHashMap<>();
    }


    public String getReqData(JSONObject data) throws Exception {

        // Adds appId to the caller's own object, then wraps it in a ReqData with the current time
        // and an empty sign, serialised by fastjson.
        data.put("appId",SPUtilsT.get(AppContent.context,"appId",""));
        ReqData reqData =  new ReqData();
        reqData.setParame(data);
        reqData.setTime(System.currentTimeMillis());
        reqData.setSign("");
        return JSON.toJSONString(reqData);
    }

    public String getSign(String data) throws UnsupportedEncodingException {

        // Signs the Base64 text of the UTF-8 bytes, not the raw string.
        return SignUtil.sign(Base64.encode(data.getBytes("UTF-8")));
    }

    public String getAesStr(String data)throws Exception{

        return  AesUtil.Encrypt(data);
    }

    public org.json.JSONObject getjson(){
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("time",System.currentTimeMillis());
            object.put("appId",SPUtilsT.get(AppContent.context,"appId",""));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

}
