/*
 * Holds one count, which reads 0 both for none and when unset.
 */
package com.welmenia.scfocus.beans;

/**
 * 未读消息数
 */
public class MessageStateBean {

    private int count;

    public int getCount() {
        return count;
    }
}
