package com.eldarel.chataiapp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signs a text: the MD5 hex of the text followed by the app's sign key.
 */
public class SignUtil {

    private static final String SIGN_KEY = "eldarel-chataiapp-sign";

    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
