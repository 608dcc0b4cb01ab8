package com.welmenia.scfocus.beans;

/**
 * 只带成功与否的应答
 */
public class SingleResult {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
