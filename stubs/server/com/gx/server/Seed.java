// Configuration of the backend stand-in: the markets, groups, rates and contract products it serves.
package com.gx.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Seed {
    /** Spot markets: symbol, group, price decimals, quantity decimals, last price. */
    public final List<Object[]> markets = Arrays.asList(
            new Object[]{"BTC_USDT", "USDT", 2, 6, "43250.50"},
            new Object[]{"ETH_USDT", "USDT", 2, 5, "2280.12"},
            new Object[]{"LTC_USDT", "USDT", 2, 4, "72.35"},
            new Object[]{"ETH_BTC", "BTC", 6, 4, "0.052710"});
    public final List<String> groups = Arrays.asList("USDT", "BTC");
    public final Map<String, BigDecimal> rates = new LinkedHashMap<>();
    /** Contract products: base asset, quote (margin) asset, contract type (1 index/simulated, 2 USDT); symbol "BASE_QUOTE". */
    public final List<Object[]> contracts = Arrays.asList(
            new Object[]{"BTC", "USDT", 2}, new Object[]{"ETH", "USDT", 2},
            new Object[]{"BTC", "USDT", 1}, new Object[]{"ETH", "USDT", 1});
    /** Home banners: name, image path (under the base url), target url. */
    public final List<String[]> banners = Arrays.asList(
            new String[]{"Welcome", "remote/public/getImageFile?fileId=banner-welcome", "http://127.0.0.1:18080/notice/welcome"},
            new String[]{"Contracts", "remote/public/getImageFile?fileId=banner-contract", "http://127.0.0.1:18080/notice/contract"});
    /** Recent articles (the home notice ticker): title, url. */
    public final List<String[]> articles = Arrays.asList(
            new String[]{"New listing: LTC/USDT", "http://127.0.0.1:18080/notice/listing-ltc"},
            new String[]{"Scheduled maintenance notice", "http://127.0.0.1:18080/notice/maintenance"});

    public Seed() {
        rates.put("usdt2cny", new BigDecimal("7.10"));
        rates.put("usdt2usd", new BigDecimal("1"));
        rates.put("usdt2krw", new BigDecimal("1320"));
    }

    public List<String> symbols() {
        List<String> out = new ArrayList<>();
        for (Object[] m : markets) out.add((String) m[0]);
        return out;
    }

    public Object[] market(String symbol) {
        for (Object[] m : markets) if (m[0].equals(symbol)) return m;
        return null;
    }
}
