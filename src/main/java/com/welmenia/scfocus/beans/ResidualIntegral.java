/*
 * Holds one integer balance, which reads 0 when unset.
 */
package com.welmenia.scfocus.beans;

/**
 * 兑换后剩余积分
 */
public class ResidualIntegral {

    private int integral;

    public int getIntegral() {
        return integral;
    }
}
