/*
 * Holds the method name and activity id from a page call, both read-only.
 */
package com.welmenia.scfocus.beans;

/**
 * 网页通过 bridge 传来的调用
 */
public class JSBeans {

    private String method;
    private String actId;

    public String getMethod() {
        return method;
    }

    public String getActId() {
        return actId;
    }
}
