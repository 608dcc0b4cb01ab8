/*
 * One vote option with its id, name and count, all read-only. A new tally needs new objects.
 */
package com.welmenia.scfocus.beans;

import java.io.Serializable;

/**
 * 新闻投票的一个选项与票数
 */
public class FVoteItem implements Serializable {

    private String optionId;
    private String optionName;
    private int count;

    public String getOptionId() {
        return optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public int getCount() {
        return count;
    }
}
