/*
 * Immutable message holding a list row, the new like state and the new count, so that one row can
 * be updated.
 */
package com.welmenia.scfocus.beans;

/**
 * 详情页点赞后通知列表：所在行、是否已赞、赞数
 */
public class DoUpEvent {

    /**
     * Index in the list that sent the event. It is stale if that list changed in the meantime.
     */
    private final int position;
    private final boolean digg;
    private final int countDigg;

    public DoUpEvent(int position, boolean digg, int countDigg) {
        this.position = position;
        this.digg = digg;
        this.countDigg = countDigg;
    }

    public int getPosition() {
        return position;
    }

    public boolean isDigg() {
        return digg;
    }

    public int getCountDigg() {
        return countDigg;
    }
}
