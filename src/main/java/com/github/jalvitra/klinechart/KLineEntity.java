package com.github.jalvitra.klinechart;

import com.github.jalvitra.klinechart.entity.ICandle;

/**
 * One bar. Callers fill Date, time and the OHLC/volume fields; {@link DataHelper#calculate}
 * fills the indicator fields from the bars before it in the list.
 */
public class KLineEntity implements ICandle {
    /** Label text of the bar, made by the caller. */
    public String Date;
    public float Open;
    public float High;
    public float Low;
    public float Close;
    public float Volume;
    /** Bar start time in milliseconds. */
    public long time;

    public float MA5Price, MA10Price, MA20Price, MA30Price, MA50Price, MA60Price;
    /** Bollinger bands (20, 2): upper, middle, lower. */
    public float up, mb, dn;
    /** MACD (12, 26, 9). */
    public float dif, dea, macd;
    /** KDJ (9, 3, 3). */
    public float k, d, j;
    /** RSI (14). */
    public float rsi;
    /** Williams %R (14). */
    public float wr;

    public String getDate() {
        return Date;
    }

    @Override
    public float getHighPrice() {
        return High;
    }

    @Override
    public float getLowPrice() {
        return Low;
    }

    @Override
    public float getOpenPrice() {
        return Open;
    }

    @Override
    public float getClosePrice() {
        return Close;
    }

    @Override
    public float getMA5Price() {
        return MA5Price;
    }

    @Override
    public float getMA10Price() {
        return MA10Price;
    }

    @Override
    public float getMA20Price() {
        return MA20Price;
    }

    @Override
    public float getMA30Price() {
        return MA30Price;
    }

    @Override
    public float getMA50Price() {
        return MA50Price;
    }

    @Override
    public float getMA60Price() {
        return MA60Price;
    }

    @Override
    public float getUp() {
        return up;
    }

    @Override
    public float getMb() {
        return mb;
    }

    @Override
    public float getDn() {
        return dn;
    }
}
