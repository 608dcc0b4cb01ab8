/*
 * Wraps one item under data. getData is null until it is filled.
 */
package com.welmenia.scfocus.beans;

/**
 * 商品数据文件：{"data":{商品}}
 */
public class GoodsBeanInfo {

    private GoodsBean data;

    public GoodsBean getData() {
        return data;
    }
}
