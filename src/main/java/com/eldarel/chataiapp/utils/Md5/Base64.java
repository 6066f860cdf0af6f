package com.eldarel.chataiapp.utils.Md5;

public class Base64 {

    /**
     * Base64 text without line breaks.
     */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
