package com.welmenia.scfocus.ui.utils;

/**
 * 播放器的横竖屏控制
 */
public class GSFPlayerScreenControllImp {
}
