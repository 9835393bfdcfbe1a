// Backend stand-in: public paths of the home and market screens (banners, splash ads, articles, top
// markets, k-line history), answered from the seed and Quotes; image files (the seed's are a
// placeholder PNG kept beside this file, uploads are served as sent) and the app release download.
package com.gx.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

class PublicRoutes {
    /** The image every file id of the seed is answered with. */
    static final String PLACEHOLDER = "stubs/server/com/gx/server/placeholder.png";

    static void install(Backend b) {
        Seed seed = b.seed;
        Quotes quotes = new Quotes(seed);
        b.route("api/tool/banner/public/banners", call -> banners(seed.banners));
        b.route("api/tool/banner/public/adv", call -> banners(seed.ads));
        b.route("remote/public/getImageFile", call -> {
            String id = call.param("fileId");
            byte[] image = b.files.get(id == null ? "" : id);
            if (image == null && !seed.imageIds().contains(id)) return new MockResponse().setResponseCode(404);
            if (image == null) return placeholder();
            return file(image, image.length > 0 && (image[0] & 0xff) == 0xff ? "image/jpeg" : "image/png");
        });
        b.route("remote/public/uploadFile", call -> b.storeUpload(call));
        // The seeded coins' icons (the funds history rows); other coins have no route and get a 404.
        for (String[] balance : seed.balances) {
            b.route("resources/img/icons-" + balance[1].toLowerCase() + ".png", call -> placeholder());
        }
        // The release the version answer names: a small stand-in package.
        b.route(HttpUrl.get(seed.appVersion[1]).encodedPath().substring(1), call -> file(
                ("Release " + seed.appVersion[0] + " package of the backend stand-in\n").getBytes(StandardCharsets.UTF_8),
                "application/vnd.android.package-archive"));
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

    /** Banners and ads: name, image path, target url. */
    private static List<Object> banners(List<String[]> seeded) {
        List<Object> out = new ArrayList<>();
        for (String[] banner : seeded) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", banner[0]);
            m.put("bannerPath", banner[1]);
            m.put("targetUrl", banner[2]);
            out.add(m);
        }
        return out;
    }

    private static MockResponse placeholder() {
        try {
            return file(Files.readAllBytes(Paths.get(PLACEHOLDER)), "image/png");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static MockResponse file(byte[] bytes, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

}
