// Backend stand-in: public paths of the home and market screens (banners, articles, top markets,
// k-line history), answered from the seed and Quotes.
package com.gx.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PublicRoutes {
    static void install(Backend b) {
        Seed seed = b.seed;
        Quotes quotes = new Quotes(seed);
        b.route("api/tool/banner/public/banners", call -> {
            List<Object> out = new ArrayList<>();
            for (String[] banner : seed.banners) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", banner[0]);
                m.put("bannerPath", banner[1]);
                m.put("targetUrl", banner[2]);
                out.add(m);
            }
            return out;
        });
        b.route("remote/public/recentArticles", call -> {
            List<Object> out = new ArrayList<>();
            for (String[] article : seed.articles) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", article[0]);
                m.put("url", article[1]);
                out.add(m);
            }
            return out;
        });
        // Top markets: the spot tickers by 24-hour change, largest first, at most `num` of them.
        b.route("remote/api/v2/market/recommend", call -> {
            List<Map<String, Object>> tickers = quotes.tickers(seed.symbols(), System.currentTimeMillis());
            tickers.sort((x, y) -> ((BigDecimal) y.get("priceChangePercent")).compareTo((BigDecimal) x.get("priceChangePercent")));
            String num = call.param("num");
            return num == null ? tickers : tickers.subList(0, Math.min(Integer.parseInt(num), tickers.size()));
        });
        // Rows [time, open, high, low, close, volume]. Without startTime: the latest `size` candles,
        // oldest first. With startTime: the `size` candles before it, newest first (paging back).
        b.route("remote/api/v2/quotation/market/kline", call -> {
            Object[] m = seed.market(call.param("symbol"));
            if (m == null) throw new Backend.Failure("symbol_not_found", "Unknown symbol");
            long now = System.currentTimeMillis(), length = Quotes.periodMillis(call.param("period"));
            int size = Integer.parseInt(call.param("size"));
            String start = call.param("startTime");
            if (start == null) return quotes.candles(m, length, size, now, now);
            List<List<BigDecimal>> page = quotes.candles(m, length, size, Long.parseLong(start) - 1, now);
            Collections.reverse(page);
            return page;
        });
    }

}
