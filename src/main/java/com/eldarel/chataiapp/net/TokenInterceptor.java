/*
 * Retries an HTTP call once when the response body reports a rejected token. intercept buffers
 * each response and reads a copy as text, and isTokenExpired checks the JSON msg field. On a
 * match, getNewToken posts a client-credentials form and stores access_token in the shared token
 * field. intercept then rebuilds a form body, setting every field named token to that value, and
 * sends the request again; other bodies are resent unchanged.
 */
package com.eldarel.chataiapp.net;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {

    /**
     * Last token from getNewToken; null until the first refresh.
     */
    private String token;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        String url = request.url().toString();
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset UTF8 = Charset.forName("UTF-8");
        Charset charset = UTF8;
        Charset charset1;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset1 = contentType.charset(Charset.forName("UTF-8"));
            charset = charset1;
        }
        // Reading a clone leaves the buffered body unconsumed, so the caller can still read the
        // returned response. The charset is UTF-8 unless the content type names another.
        String result = buffer.clone().readString(charset);
        // Expiry is detected from body text only, not from the HTTP status.
        if (isTokenExpired(result)) {
            getNewToken();
            // Rebuild form bodies with the refreshed token, then retry the request
            if (request.body() instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody body = (FormBody) request.body();
                // Copies fields in order using encoded names and values, so nothing is encoded
                // twice; a form without a token field is resent as it was.
                for (int i = 0; i < body.size(); i++) {
                    Log.d("ASd_token",body.encodedName(i));
                    if ("token".equals(body.encodedName(i))) {
                        builder.addEncoded(body.encodedName(i), this.token);
                    } else {
                        builder.addEncoded(body.encodedName(i), body.encodedValue(i));
                    }
                }

                Request.Builder builder1 = request.newBuilder();
                builder1.url(url);
                builder1.method(request.method(), builder.build());
                request = builder1.build();
            }
            // The first response is closed before the retry. The retry's response is returned
            // unchecked, so a call gets at most one refresh.
            response.body().close();
            return chain.proceed(request);
        }

        return response;
    }

    private boolean isTokenExpired(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // optString gives an empty string for a missing msg, so such bodies count as valid. A
            // body that is not a JSON object throws, is printed and yields false.
            if (jsonObject.optString("msg").equals("Token value is incorrect")) {
                return true;
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private String getNewToken() throws IOException {
        String newToken = null;
        Log.d("ASd_token0","0000");
        try {
            // A fresh client with no interceptors, so the token call itself is never checked here;
            // an IOException propagates out of intercept.
            OkHttpClient mOkHttpClient = new OkHttpClient();
            RequestBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("client_id", "YOUR_CLIENT_ID")
                    .addFormDataPart("client_secret", "YOUR_CLIENT_SECRET")
                    .addFormDataPart("scope", "api1")
                    .addFormDataPart("grant_type", "client_credentials")
                    .build();

            Request request = new Request.Builder().url("http://oauth.example/connect/token").post(formBody).build();
            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();


            String res = Objects.requireNonNull(response.body()).string();
            Log.d("ASd_token1","token response received");
            JSONObject object = new JSONObject(res);
            // A missing access_token stores an empty string. A JSONException keeps the previous
            // token and returns it.
            newToken = object.optString("access_token");
            token = newToken;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return token;
    }
}
