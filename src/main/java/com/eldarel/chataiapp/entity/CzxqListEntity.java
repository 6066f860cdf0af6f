/*
 * Bean of one string and one boolean flag, is, which starts false; isIs and setIs are the flag's
 * accessors.
 */
package com.eldarel.chataiapp.entity;

public class CzxqListEntity {
    private String str;
    private boolean is;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean isIs() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }
}
