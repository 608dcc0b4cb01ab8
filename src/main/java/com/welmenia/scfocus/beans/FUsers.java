/*
 * Holds the signed-in user's id, token, phone, nickname, avatar, role and bind type. Only the
 * avatar and the bind type can be changed.
 */
package com.welmenia.scfocus.beans;

/**
 * 登录用户
 */
public class FUsers {

    private String userId;
    /**
     * Session credential; keep it out of logs.
     */
    private String token;
    private String phoneNumber;
    private String nickName;
    private String avatar;
    /**
     * 1 用户，2 记者，3 主播，4 运营
     */
    private int userType;
    /**
     * Write-only here; no getter reads it back.
     */
    private int bindType;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }
}
