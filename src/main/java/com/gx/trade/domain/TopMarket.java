/*
 * Market summary for one trading pair: its symbol, base and quote assets, last price, change and
 * change percent, traded amount, USDT value and market group, all with getters and setters.
 * localPrice() converts usdtValue into the currency the user sees, picking a rate from the cached
 * SymbolConfig by app language. It therefore depends on the rates having been loaded there first.
 */
package com.gx.trade.domain;

import com.gx.core.utils.LanguageUtil;
import com.gx.trade.utils.network.SymbolConfig;

import java.math.BigDecimal;

/**
 * TypeName: TopMarket
 * Description:行情摘要(首页推荐、行情列表)。Gson 与 fastjson 经 setter 填充。
 */
public class TopMarket {
    private String symbol;
    private String baseAsset;
    private String quoteAsset;
    private BigDecimal latest;
    private BigDecimal priceChange;
    private BigDecimal priceChangePercent;
    /**
     * amount is kept as a String, unlike the BigDecimal price fields beside it.
     */
    private String amount;
    private BigDecimal usdtValue;
    private String marketGroup;

    /**
     * usdtValue in the display currency: CNY for Chinese, USD otherwise, at the cached
     * SymbolConfig rate. Null when usdtValue is null.
     */
    public BigDecimal localPrice() {
        // A missing usdtValue yields null rather than zero, so callers must check for null before
        // formatting.
        if (usdtValue == null) {
            return null;
        }
        // Example: a usdtValue of 2 with a usdt2cny rate of 7 gives 14 when the language is
        // Chinese, while any other language multiplies by usdt2usd instead. The rate is read on
        // every call, so refreshed rates change the result without rebuilding the object.
        return usdtValue.multiply(LanguageUtil.isZh() ? SymbolConfig.getCurrencyRate().getUsdt2cny()
                : SymbolConfig.getCurrencyRate().getUsdt2usd());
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

    public BigDecimal getLatest() {
        return latest;
    }

    public void setLatest(BigDecimal latest) {
        this.latest = latest;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public BigDecimal getUsdtValue() {
        return usdtValue;
    }

    public void setUsdtValue(BigDecimal usdtValue) {
        this.usdtValue = usdtValue;
    }

    public String getMarketGroup() {
        return marketGroup;
    }

    public void setMarketGroup(String marketGroup) {
        this.marketGroup = marketGroup;
    }
}
