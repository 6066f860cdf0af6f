package com.eldarel.chataiapp.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat state shared between LoginActivity and WXEntryActivity.
 */
public class Constants {
    public static IWXAPI wxApi;
    public static boolean isWxLogin;
    public static String openid;
    public static String nickname;
    public static String unionid;
}
