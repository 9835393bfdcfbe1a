/*
 * Holds one market ticker row: symbol and asset names, market group, price change and percent,
 * high, low, open, latest and trade prices, and USDT figures. It also keeps volume and amount
 * strings, a row type for multi-type adapters, and a points flag. Most BigDecimal fields stay null
 * until set, while tradePrice starts at zero. Volume and amount are stored raw and normalized on
 * read, and valueOf copies a ticker into a new instance with a different row type.
 */
package com.gx.core.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;

public class TickerBean implements MultiItemEntity {

    private String symbol;
    private String baseAsset;
    private String quoteAsset;
    private String marketGroup;
    private BigDecimal priceChange;
    private BigDecimal priceChangePercent;
    private BigDecimal high;
    private BigDecimal low;
    private BigDecimal open;
    private BigDecimal latest;
    /**
     * Starts at zero rather than null, unlike the other price fields, so getTradePrice returns
     * zero on a fresh bean. The setter and valueOf can still make it null.
     */
    private BigDecimal tradePrice = BigDecimal.ZERO;
    private BigDecimal usdtValue;
    private BigDecimal totalTradeAmountUsdt;
    private String volume;
    private String amount;
    private int itemType;
    private boolean isPointsSymbol;//是积分区交易对

    public boolean isPointsSymbol() {
        return isPointsSymbol;
    }

    public void setPointsSymbol(boolean pointsSymbol) {
        isPointsSymbol = pointsSymbol;
    }

    public BigDecimal getTotalTradeAmountUsdt() {
        return totalTradeAmountUsdt;
    }

    public void setTotalTradeAmountUsdt(BigDecimal totalTradeAmountUsdt) {
        this.totalTradeAmountUsdt = totalTradeAmountUsdt;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public void setQuoteAsset(String quoteAsset) {
        this.quoteAsset = quoteAsset;
    }

    public String getMarketGroup() {
        return marketGroup;
    }

    public void setMarketGroup(String marketGroup) {
        this.marketGroup = marketGroup;
    }

    public BigDecimal getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(BigDecimal priceChange) {
        this.priceChange = priceChange;
    }

    public BigDecimal getPriceChangePercent() {
        return priceChangePercent;
    }

    public void setPriceChangePercent(BigDecimal priceChangePercent) {
        this.priceChangePercent = priceChangePercent;
    }

    public BigDecimal getHigh() {
        return high;
    }

    public void setHigh(BigDecimal high) {
        this.high = high;
    }

    public BigDecimal getLow() {
        return low;
    }

    public void setLow(BigDecimal low) {
        this.low = low;
    }

    public BigDecimal getOpen() {
        return open;
    }

    public void setOpen(BigDecimal open) {
        this.open = open;
    }

    public BigDecimal getLatest() {
        return latest;
    }

    public void setLatest(BigDecimal latest) {
        this.latest = latest;
    }

    public BigDecimal getUsdtValue() {
        return usdtValue;
    }

    public void setUsdtValue(BigDecimal usdtValue) {
        this.usdtValue = usdtValue;
    }

    public String getVolume() {
        // Returns "0" when no volume is set and strips thousands separators otherwise. For example
        // "1,234.5" comes back as "1234.5" and can be parsed as a number, while a string without
        // commas is returned unchanged.
        return volume==null? BigDecimal.ZERO.toPlainString(): volume.contains(",")?volume.replaceAll(",",""):volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getAmount() {
        // Uses the same normalization as getVolume: null gives "0", and "12,000" becomes "12000".
        return amount==null? BigDecimal.ZERO.toPlainString(): amount.contains(",")?amount.replaceAll(",",""):amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public BigDecimal getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(BigDecimal tradePrice) {
        this.tradePrice = tradePrice;
    }

    /**
     * Builds a field-by-field copy of t with itemType replaced by type, so the same ticker can
     * appear in a list as a different row kind. The copy shares t's BigDecimal and String
     * references, which are immutable, so later setters on either bean do not affect the other. t
     * must not be null.
     */
    public static TickerBean valueOf(TickerBean t, int type){
        TickerBean bean = new TickerBean();
        bean.symbol = t.symbol;
        bean.baseAsset = t.baseAsset;
        bean.quoteAsset = t.quoteAsset;
        bean.marketGroup = t.marketGroup;
        bean.priceChange = t.priceChange;
        bean.priceChangePercent = t.priceChangePercent;
        bean.high = t.high;
        bean.low = t.low;
        bean.open = t.open;
        bean.latest = t.latest;
        bean.tradePrice = t.tradePrice;
        bean.usdtValue = t.usdtValue;
        bean.volume = t.volume;
        bean.amount = t.amount;
        bean.totalTradeAmountUsdt = t.totalTradeAmountUsdt;
        bean.itemType = type;
        bean.isPointsSymbol = t.isPointsSymbol;
        return bean;
    }
}
