/*
 * Groups a collection of candles with the period and symbol they belong to. The collection is
 * stored as given, so the type the caller passes decides ordering and duplicate handling.
 */
package com.gx.trade.domain;

import java.util.Collection;

public class KLineWrap {
    public final Collection<KLineBean> klineBeans;
    public final long period;
    public final String symbol;

    public KLineWrap(Collection<KLineBean> klineBeans, long period, String symbol) {
        this.klineBeans = klineBeans;
        this.period = period;
        this.symbol = symbol;
    }
}
