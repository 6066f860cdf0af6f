package com.eldarel.chataiapp.base;

/**
 * The backend's answer once decrypted: status 0 is success, 101 asks for login, any other status
 * is an error told by desc.
 */
public class ResJson {
    private int status;
    private String desc;
    private Object result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
