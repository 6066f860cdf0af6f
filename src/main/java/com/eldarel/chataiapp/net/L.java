/*
 * Logcat helper whose i method writes info messages while isDebug is set, splitting long messages
 * into chunks.
 */
package com.eldarel.chataiapp.net;

import android.util.Log;

public class L {

    /**
     * Public and mutable: setting it to false silences every L.i call.
     */
    public static boolean isDebug = true;// 是否打印日志
    private static final String TAG = "rpz";
    private static final String TAGi = "rpzi";

    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (isDebug) {

            // A 9000-character message is logged in three parts (0–4000, 4000–8000 and 8000–9000),
            // all under TAGi; a message of exactly 4000 characters goes out whole under TAG.
            if (msg.length() > 4000) {//超过4000个字符时分段打印
                for (int i = 0; i < msg.length(); i += 4000) {
                    if (i + 4000 < msg.length()) {
                        Log.i(TAGi, msg.substring(i, i + 4000));
                    } else {
                        Log.i(TAGi, msg.substring(i, msg.length()));//最后剩余的部分
                    }
                }
            } else {
                Log.i(TAG, msg);
            }
        }
    }
}
