package com.gx.core.utils;

import com.gx.core.model.CurrencyRate;
import com.gx.core.model.SymbolConfigBean;
import com.gx.core.model.SymbolGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Market configuration cache filled at start-up (SplashPresenter): per-symbol configs, the symbol
 * groups and the USDT exchange rates, plus the local-currency formatting built on them.
 */
public class SymbolConfig {

    private static final Map<String, SymbolConfigBean> CONFIGS = new ConcurrentHashMap<>();
    private static volatile List<SymbolGroup> symbolGroups = new ArrayList<>();
    private static volatile CurrencyRate currencyRate = new CurrencyRate();

    public static void setSymbolConfigMap(List<SymbolConfigBean> configs) {
        if (Kits.Empty.check(configs)) return;
        for (SymbolConfigBean config : configs) {
            CONFIGS.put(config.getSymbol(), config);
        }
    }

    /**
     * The symbol's config, or the defaults (8 decimals, depths 0-2, all periods) when none is known.
     */
    public static SymbolConfigBean getConfig(String symbol) {
        SymbolConfigBean config = symbol == null ? null : CONFIGS.get(symbol);
        return config != null ? config : new SymbolConfigBean().getDefault(symbol);
    }

    public static void setSymbolGroups(List<SymbolGroup> groups) {
        if (groups != null) symbolGroups = groups;
    }

    public static List<SymbolGroup> getSymbolGroups() {
        return symbolGroups;
    }

    public static void setCurrencyRate(CurrencyRate rate) {
        if (rate != null) currencyRate = rate;
    }

    /**
     * A USDT value in the local currency of the app language (CNY, KRW or USD), 2 decimals, plain.
     */
    public static String getLocalPrice(BigDecimal usdtValue) {
        String currency = LanguageUtil.getCurrency();
        BigDecimal rate = "CNY".equals(currency) ? currencyRate.getUsdt2cny()
                : "KRW".equals(currency) ? currencyRate.getUsdt2krw() : currencyRate.getUsdt2usd();
        BigDecimal value = usdtValue == null ? BigDecimal.ZERO : usdtValue;
        return value.multiply(rate).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * The amount with the local currency sign in front, e.g. "¥7.00".
     */
    public static String addMoneyUnit(String amount) {
        String currency = LanguageUtil.getCurrency();
        return ("CNY".equals(currency) ? "¥" : "KRW".equals(currency) ? "₩" : "$") + amount;
    }

    public static String getLocalPriceUnit(BigDecimal usdtValue) {
        return addMoneyUnit(getLocalPrice(usdtValue));
    }

    /**
     * A percent value with sign and 2 decimals: 1.5 gives "+1.50%", -0.3 gives "-0.30%".
     */
    public static String formatPercent(BigDecimal percent) {
        BigDecimal value = (percent == null ? BigDecimal.ZERO : percent).setScale(2, RoundingMode.HALF_UP);
        return (value.signum() > 0 ? "+" : "") + value.toPlainString() + "%";
    }

    /** As above; without the "%" sign when withUnit is false (the screen shows the unit apart). */
    public static String formatPercent(BigDecimal percent, boolean withUnit) {
        String text = formatPercent(percent);
        return withUnit ? text : text.substring(0, text.length() - 1);
    }
}
