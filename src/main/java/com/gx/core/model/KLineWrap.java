/*
 * Carries one K-line bean with its period and symbol, which are final. The public mutable time
 * field is left at 0 by the three-argument constructor.
 */
package com.gx.core.model;

public class KLineWrap {

    final public KLineBean klineBeans;
    final public long period;
    final public String symbol;
    public long time;

    public KLineWrap(KLineBean klineBeans, long period, String symbol) {
        this.klineBeans = klineBeans;
        this.period = period;
        this.symbol = symbol;
    }

    public KLineWrap(KLineBean klineBeans, long period, String symbol, long time) {
        this.klineBeans = klineBeans;
        this.period = period;
        this.symbol = symbol;
        this.time = time;
    }

    @Override
    public String toString() {
        // Calls klineBeans.toString() directly, so a wrap built with a null bean throws here.
        return "KLineWrap{" +
                "klineBeans=" + klineBeans.toString() +
                ", period=" + period +
                ", symbol='" + symbol + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
