/*
 * Stand-in for Umeng's analytics agent (an outside analytics service): the served SDK's classes
 * fail bytecode verification under Robolectric. Page visits are recorded nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
