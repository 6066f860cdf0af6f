package com.eldarel.chataiapp.utils;

import android.content.Context;

/**
 * The app's stored values (token, user, appId, tyxy). Its own file: HttpMethod empties the file
 * named "token" before every request, and the login token must survive that.
 */
public class SPUtilsT {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String get(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
