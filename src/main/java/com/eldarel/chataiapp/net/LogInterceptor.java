/*
 * OkHttp interceptor that stores any token header a response carries and logs each exchange
 * through L. The log covers the URL, the request headers with token masked, form body fields, the
 * response time and headers without token, and up to the first MiB of the response body. The
 * response itself is returned unchanged.
 */
package com.eldarel.chataiapp.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldarel.chataiapp.AppContent;
import com.eldarel.chataiapp.utils.SPUtilsT;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LogInterceptor implements Interceptor {


    private static final String TAG = "NetWork";

    /**
     * Used for the write to the token preferences file below; the SPUtilsT call uses
     * AppContent.context instead.
     */
    private Context context;

    public LogInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //带 Connection: close 的请求仅用于打印请求地址
        Request originalRequest = chain.request();
        Request request = originalRequest.newBuilder()
                .addHeader("Connection", "close")
                .build();
        //请求
        long startTime = System.nanoTime();
        Response response = chain.proceed(chain.request());
        // The measured span covers everything later in the chain, including the other HttpMethod
        // interceptors and the network round trip; dividing by 1e6 gives milliseconds, so
        // 123456789 ns prints as 123.5ms.
        long endTime = System.nanoTime();

        List<String> token = response.headers("token");
        // A returned token is saved twice: its first value through SPUtilsT under the key token,
        // and all values joined together into the token preferences file through context.
        if (!token.isEmpty()) {
            SPUtilsT.put(AppContent.context, "token", token.get(0));
            StringBuffer stringBuffer = new StringBuffer();
            // With no scheduler given, this chain runs synchronously on the current thread, so
            // stringBuffer holds every token value before it is written; two headers x and y give
            // xy.
            Observable.from(response.headers("token")).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    return s;
                }
            }).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    stringBuffer.append(s);
                }
            });
            Context mContext = context;
            SharedPreferences token1 = mContext.getSharedPreferences("token",
                    mContext.MODE_PRIVATE);
            SharedPreferences.Editor edit = token1.edit();
            edit.putString("token", stringBuffer.toString());
            edit.commit();
        }

        StringBuilder headerString = new StringBuilder();
        // These headers come from the request that produced the response, which includes headers
        // added by interceptors further down the chain, such as token; that is why its value is
        // masked.
        Headers headers = response.request().headers();//获取请求头
        for (int i = 0, size = headers.size(); i < size; i++) {
            String name = headers.name(i);
            //不打印 token 的值
            String value = "token".equalsIgnoreCase(name) ? "***" : headers.get(name);
            headerString.append(name).append(":").append(value).append("\n");
        }
        L.i("Request Url:" + request.url().toString());
        L.i("Request Headers: " + headerString.toString());

        RequestBody requestBody = response.request().body();
        StringBuffer stringBuffer = new StringBuffer();
        // Only form-encoded bodies, such as GetUserInfo's fields, are printed; JSON and multipart
        // bodies are not logged.
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;
            int size = formBody.size();
            for (int i = 0; i < size; i++) {
                String encodedName = formBody.encodedName(i);
                String encodedValue = formBody.encodedValue(i);
                // The last pair leaves out the separator, so fields a=1 and b=2 print as a=1&b=2.
                if (i == size - 1) {
                    stringBuffer.append(encodedName).append("=").append(encodedValue);
                } else {
                    stringBuffer.append(encodedName).append("=").append(encodedValue).append("&");
                }
            }
            L.i("Request Body: " + stringBuffer.toString());
        }

        //响应
        L.i(String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (endTime - startTime) / 1e6d,
                response.headers().newBuilder().removeAll("token").build()));

        // peekBody copies at most the first MiB for the log. The body itself is returned as it
        // came, so binary bytes stay intact and the converter still reads it whole.
        String content = response.peekBody(1024 * 1024).string();
        L.i("response body:" + content);

        // The response goes back untouched: the token header was removed only from a copy built
        // for the log.
        return response;
    }


}
