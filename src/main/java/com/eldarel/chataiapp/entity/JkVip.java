/*
 * Bean of an int id, vipName, vipMoney, vipDes and a boolean flag, is, each reached through a
 * get/set pair.
 */
package com.eldarel.chataiapp.entity;

public class JkVip {
    private int id;
    private String vipName;
    /**
     * A boxed Double, so it can be null; unboxing a null into a double throws
     * NullPointerException.
     */
    private Double vipMoney;
    private String vipDes;
    /**
     * Starts false; isIs and setIs are its accessors.
     */
    private boolean is;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public Double getVipMoney() {
        return vipMoney;
    }

    public void setVipMoney(Double vipMoney) {
        this.vipMoney = vipMoney;
    }

    public String getVipDes() {
        return vipDes;
    }

    public void setVipDes(String vipDes) {
        this.vipDes = vipDes;
    }

    public boolean isIs() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }
}
