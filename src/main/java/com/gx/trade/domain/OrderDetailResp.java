/*
 * One fill of an order: when it traded, its price and amount for the base/quote pair, and the fee
 * charged together with the asset that fee was taken in.
 */
package com.gx.trade.domain;

import java.math.BigDecimal;

/**
 * TypeName: OrderDetailResp
 * Description:委托单的一笔成交
 */
public class OrderDetailResp {
    private String tradeTime;
    private BigDecimal price;
    private String baseAsset;
    private String quoteAsset;
    private BigDecimal amount;
    /**
     * The fee carries its own asset code in finalFeeAsset; read the two together rather than
     * assuming the quote asset.
     */
    private BigDecimal finalFee;
    private String finalFeeAsset;

    public String getTradeTime() {
        return tradeTime;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getFinalFee() {
        return finalFee;
    }

    public String getFinalFeeAsset() {
        return finalFeeAsset;
    }
}
