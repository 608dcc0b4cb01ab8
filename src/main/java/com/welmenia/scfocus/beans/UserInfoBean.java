/*
 * User data from the server; only the points value (integral) is kept, and it can be updated
 * locally.
 */
package com.welmenia.scfocus.beans;

/**
 * 用户数据（积分等）
 */
public class UserInfoBean {

    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
