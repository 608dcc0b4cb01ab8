/*
 * Row item that reports which view type the list should use for it.
 */
package com.welmenia.scfocus.ui.util;

/**
 * 列表中可显示的条目，viewType 决定其行样式
 */
public interface IListShowData {

    int getViewType();
}
