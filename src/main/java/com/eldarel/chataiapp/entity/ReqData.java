/*
 * Bean of a request's parameters as a fastjson JSONObject, a long time and a sign string. Its
 * get/set pairs are the properties that a bean serializer reads and writes.
 */
package com.eldarel.chataiapp.entity;

import com.alibaba.fastjson.JSONObject;

public class ReqData {
    private JSONObject parame;
    /**
     * Primitive long, so it reads 0 until set.
     */
    private long time;
    private String sign;

    public JSONObject getParame() {
        return parame;
    }

    public void setParame(JSONObject parame) {
        this.parame = parame;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
