/*
 * Holds one shop item: id, image list, price and point cost. Price and points are strings with
 * setters, so a screen can overwrite them for display without parsing.
 */
package com.welmenia.scfocus.beans;

import java.util.List;

/**
 * 积分商城商品
 */
public class GoodsBean {

    private String goodsId;
    /**
     * Null until filled, so check it before taking the first image.
     */
    private List<String> goodsIcon;
    private String goodsPrice;
    private String goodsIntegral;

    public String getGoodsId() {
        return goodsId;
    }

    public List<String> getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }

    public void setGoodsIntegral(String goodsIntegral) {
        this.goodsIntegral = goodsIntegral;
    }
}
