/*
 * Bean of a user's nickName, phone, invitationCode, VIP state and trialNum, each reached through
 * its own get/set pair.
 */
package com.eldarel.chataiapp.entity;

import java.util.Date;

public class JkUser {
    private String nickName;
    private String phone;
    private String invitationCode;
    /**
     * A boxed Integer, so it can be null when no value was set; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer isVip;
    /**
     * Primitive int, so it starts at 0.
     */
    private int trialNum;
    /**
     * A java.util.Date that stays null until it is set.
     */
    private Date vipExpTime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public int getTrialNum() {
        return trialNum;
    }

    public void setTrialNum(int trialNum) {
        this.trialNum = trialNum;
    }

    public Date getVipExpTime() {
        return vipExpTime;
    }

    public void setVipExpTime(Date vipExpTime) {
        this.vipExpTime = vipExpTime;
    }
}
