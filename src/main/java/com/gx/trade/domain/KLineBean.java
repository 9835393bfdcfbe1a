/*
 * Holds one candle: a time plus final open, high, low, close and volume values. Identity rests on
 * time alone, because equals, hashCode and compareTo each look only at time. Hash-based and sorted
 * collections therefore treat two candles with the same time as duplicates, even when their prices
 * differ.
 */
package com.gx.trade.domain;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * kline 相关数据
 */
public class KLineBean implements Comparable<KLineBean> {
    public final long time;
    public final BigDecimal open;
    public final BigDecimal high;
    public final BigDecimal low;
    public final BigDecimal close;
    public final BigDecimal vol;

    public KLineBean(long time, BigDecimal open, BigDecimal high, BigDecimal low, BigDecimal close, BigDecimal vol) {
        this.time = time;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.vol = vol;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final KLineBean kLineBean = (KLineBean) o;
        return time == kLineBean.time;
    }

    @Override
    public int hashCode() {
        return Objects.hash(time);
    }

    @Override
    public int compareTo(KLineBean o) {
        // Compares instead of subtracting, so large long values cannot overflow. For example, time
        // 100 against 200 gives -1, and equal times give 0, which matches equals.
        return time < o.time ? -1 : time == o.time ? 0 : 1;
    }
}
