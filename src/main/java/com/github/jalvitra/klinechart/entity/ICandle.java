/*
 * Candle data contract: open, high, low and close prices, six MA values from MA5 to MA60, and Up,
 * Mb and Dn, all returned as floats.
 */
package com.github.jalvitra.klinechart.entity;

public interface ICandle {

    /**
     * 获取最高价
     */
    float getHighPrice();

    /**
     * 获取最低价
     */
    float getLowPrice();

    /**
     * 获取开盘价
     */
    float getOpenPrice();

    /**
     * 获取收盘价
     */
    float getClosePrice();

    float getMA5Price();

    float getMA10Price();

    float getMA20Price();

    float getMA30Price();

    float getMA50Price();

    float getMA60Price();

    float getUp();

    float getMb();

    float getDn();

}
