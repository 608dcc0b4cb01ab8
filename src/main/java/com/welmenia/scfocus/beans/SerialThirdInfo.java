/*
 * Copies a ShareSDK platform record into a Serializable holder so it can be carried to another
 * screen. from is the only place the fields get set.
 */
package com.welmenia.scfocus.beans;

import java.io.Serializable;

import cn.sharesdk.framework.PlatformDb;

/**
 * 第三方登录信息，带到绑定手机号页面
 */
public class SerialThirdInfo implements Serializable {

    private String openAvatar;
    private String openId;
    private String openName;
    /**
     * Platform code chosen by the caller of from, not read from the record.
     */
    private int openType;

    /**
     * db must not be null, since four getters are called on it directly.
     */
    public static SerialThirdInfo from(PlatformDb db, int openType) {
        SerialThirdInfo info = new SerialThirdInfo();
        info.openAvatar = db.getUserIcon();
        info.openId = db.getUserId();
        info.openName = db.getUserName();
        info.openType = openType;
        return info;
    }

    public String getOpenAvatar() {
        return openAvatar;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenName() {
        return openName;
    }

    public int getOpenType() {
        return openType;
    }
}
