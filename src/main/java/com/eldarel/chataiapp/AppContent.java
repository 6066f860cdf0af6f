package com.eldarel.chataiapp;

import android.app.Application;
import android.content.Context;

/**
 * The application. Its context is read by nearly every class, including the network singletons.
 */
public class AppContent extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
