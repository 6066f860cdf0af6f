/*
 * Subscriber that checks and unwraps a signed response before handing it on. onNext cleans the
 * text, parses it as JSON and passes resData through AesUtil.Decrypt. It forwards the result only
 * when SignUtil.sign of its Base64 form equals the sign field. onError shows toasts for timeouts
 * and refused connections, and both onError and onCompleted send the dismiss message to the
 * handler made in the constructor.
 */
package com.eldarel.chataiapp.net.subscribers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.net.L;
import com.eldarel.chataiapp.net.progress.ProgressCancelListener;
import com.eldarel.chataiapp.net.progress.ProgressDialogHandler;
import com.eldarel.chataiapp.utils.AesUtil;
import com.eldarel.chataiapp.utils.Md5.Base64;
import com.eldarel.chataiapp.utils.SignUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import rx.Subscriber;

public class StringProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;
    private ProgressDialogHandler mProgressDialogHandler;
    /**
     * Each constructor builds a ProgressDialogHandler with this subscriber as its cancel listener;
     * only the three-argument one takes the flag from the caller, the others pass false.
     */
    public StringProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener,Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, false);
    }
    public StringProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener,Context context,boolean isProgress) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, isProgress);
    }


    public StringProgressSubscriber(Context context, SubscriberOnNextListener mSubscriberOnNextListener) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this,false);
    }

    /**
     * Left empty, so nothing is shown when the subscription starts.
     */
    @Override
    public void onStart() {
    }

    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }



    /**
     * 显示Dialog
     */
    private void showProgressDialog(){

        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }
    /**
     * 隐藏
     */
    private void dismissProgressDialog(){
        if (mProgressDialogHandler != null) {
            // Clearing the handler after sending message 2 makes any later dismiss call send
            // nothing.
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            mProgressDialogHandler = null;
        }
    }
    /**
     * 对错误进行统一处理
     * 隐藏ProgressDialog
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.d("Asd_cw",e.toString());
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "连接超时稍后再试", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
        }else{
            // Other errors are only logged, with no toast; the dismiss below runs in every case.
            Log.e("Exception", e.toString());
        }
        dismissProgressDialog();
    }


    /**所有请求加密后 统一解密
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        try {
            // Example: the text "{\"resData\":\"a\",\"sign\":\"b\"}" loses all backslashes and
            // becomes "{"resData":"a","sign":"b"}" with its outer quotes, which the substring
            // below drops. Backslashes inside values are removed too.
            String str = t.toString().replace("\\","");
            L.i("replace-str:"+str);
            // Input shorter than two characters throws here and is caught below.
            str =str.substring(1,str.length()-1);

            L.i("replace-str2:"+str);
            JSONObject jsonObject = JSON.parseObject(str);
            String resData  =jsonObject.getString("resData");
            String sign = jsonObject.getString("sign");

            String replace = AesUtil.Decrypt(resData);
            L.i("resData-str:"+replace);
            // The signature is computed over the Base64 of the decoded text's UTF-8 bytes and must
            // equal the sign field exactly.
            String resDataMw = Base64.encode(replace.getBytes("UTF-8"));
            L.i("resData-mw-str:"+ resDataMw);
            String newSign = SignUtil.sign(resDataMw);
            L.i("resData-newsign-str:"+ newSign);
            // On a mismatch the listener is not called and nothing else signals the failure.
            if (newSign.equals(sign)){
                if (mSubscriberOnNextListener != null) {
                    // The listener receives the decoded String, not the original item.
                    mSubscriberOnNextListener.onNext(replace);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
