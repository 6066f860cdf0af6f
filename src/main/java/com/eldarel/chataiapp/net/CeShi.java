package com.eldarel.chataiapp.net;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An interceptor of HttpMethod's clients that passes each request on as it is.
 */
public class CeShi implements Interceptor {

    private final Context context;

    public CeShi(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
