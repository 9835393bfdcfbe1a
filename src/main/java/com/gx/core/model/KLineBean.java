package com.gx.core.model;

import java.math.BigDecimal;

/**
 * The trade module's candle, plus getClose for callers that read the close through a getter.
 */
public class KLineBean extends com.gx.trade.domain.KLineBean {

    public KLineBean(long time, BigDecimal open, BigDecimal high, BigDecimal low, BigDecimal close, BigDecimal vol) {
        super(time, open, high, low, close, vol);
    }

    public BigDecimal getClose() {
        return close;
    }
}
