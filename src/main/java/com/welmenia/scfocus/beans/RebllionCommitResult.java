/*
 * Holds only the new report id, null until filled.
 */
package com.welmenia.scfocus.beans;

/**
 * 投稿成功后服务器给出的投稿 id
 */
public class RebllionCommitResult {

    private String infoId;

    public String getInfoId() {
        return infoId;
    }
}
