/*
 * Bean of the appVer and appApk strings and an int appUpd, with a get/set pair for each.
 */
package com.eldarel.chataiapp.entity;

public class JkApps {
    private String appVer;
    private String appApk;
    /**
     * Primitive int: when no value is set it reads as 0.
     */
    private int appUpd;

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getAppApk() {
        return appApk;
    }

    public void setAppApk(String appApk) {
        this.appApk = appApk;
    }

    public int getAppUpd() {
        return appUpd;
    }

    public void setAppUpd(int appUpd) {
        this.appUpd = appUpd;
    }
}
