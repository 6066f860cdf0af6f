/*
 * Runtime exception for failed API calls, built either from a message or from a result code that
 * getApiExceptionMessage turns into user-facing Chinese text.
 */
package com.eldarel.chataiapp.net;

public class ApiException extends RuntimeException {

    public static final int USER_NOT_EXIST = 100;
    /**
     * Equals 101.
     */
    public static final int WRONG_PASSWORD = USER_NOT_EXIST + 1;


    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 将常见的错误代码转换为用户可读的错误信息
     *
     * @param resultCode 服务器返回的错误代码
     * @return 友好的错误信息
     */
    private static String getApiExceptionMessage(int resultCode) {
        // Only 100 and 101 have their own texts (user does not exist, wrong password); any other
        // code, such as 0 or 500, yields the unknown-error text.
        String message = "";
        switch (resultCode) {
            case USER_NOT_EXIST:
                message = "该用户不存在";
                break;
            case WRONG_PASSWORD:
                message = "密码错误";
                break;
            default:
                message = "未知错误";
        }
        return message;
    }
}
