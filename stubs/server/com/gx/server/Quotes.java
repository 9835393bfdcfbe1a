// Backend stand-in: market data derived from the seed. There is no matching engine, so a market's
// price is a fixed function of time around its seed price; tickers, candles, order books and trades
// are all computed from it, the same for every caller.
package com.gx.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Quotes {
    static final long MINUTE = 60_000L, DAY = 86_400_000L;
    static final int LEVELS = 20;
    private final Seed seed;

    Quotes(Seed seed) {
        this.seed = seed;
    }

    /** Length of a period as the app names it ("1m", "15m", "1h", "1d", "1w"). */
    static long periodMillis(String period) {
        long n = Long.parseLong(period.substring(0, period.length() - 1));
        switch (period.charAt(period.length() - 1)) {
            case 'h': return n * 60 * MINUTE;
            case 'd': return n * DAY;
            case 'w': return n * 7 * DAY;
            default: return n * MINUTE;
        }
    }

    /** The seed price swinging ±2% over 6 hours, plus a ±0.3% wave of 7 minutes; each market in its own phase. */
    BigDecimal price(Object[] m, long time) {
        double t = time / 1000.0 + 5000 * seed.markets.indexOf(m);
        double f = 1 + 0.02 * Math.sin(2 * Math.PI * t / 21600) + 0.003 * Math.sin(2 * Math.PI * t / 420);
        return new BigDecimal((String) m[4]).multiply(BigDecimal.valueOf(f)).setScale((int) m[2], RoundingMode.HALF_UP);
    }

    /** USDT value of one unit of an asset (1 for USDT, else its X_USDT market price). */
    BigDecimal usdt(String asset, long now) {
        Object[] m = seed.market(asset + "_USDT");
        return m == null ? BigDecimal.ONE : price(m, now);
    }

    /** A market's 24-hour ticker, in the fields TickerBean reads. priceChangePercent is in percent. */
    Map<String, Object> ticker(Object[] m, long now) {
        String[] assets = ((String) m[0]).split("_");
        BigDecimal latest = price(m, now), open = price(m, now - DAY), high = latest.max(open), low = latest.min(open);
        for (long t = now - DAY; t < now; t += 15 * MINUTE) {
            high = high.max(price(m, t));
            low = low.min(price(m, t));
        }
        BigDecimal change = latest.subtract(open);
        BigDecimal volume = BigDecimal.valueOf(1000 + 137 * seed.markets.indexOf(m)).setScale((int) m[3]);
        BigDecimal amount = volume.multiply(latest).setScale(2, RoundingMode.HALF_UP);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("symbol", m[0]);
        out.put("baseAsset", assets[0]);
        out.put("quoteAsset", assets[1]);
        out.put("marketGroup", m[1]);
        out.put("priceChange", change);
        out.put("priceChangePercent", change.multiply(BigDecimal.valueOf(100)).divide(open, 2, RoundingMode.HALF_UP));
        out.put("high", high);
        out.put("low", low);
        out.put("open", open);
        out.put("latest", latest);
        out.put("tradePrice", latest);
        out.put("usdtValue", latest.multiply(usdt(assets[1], now)).setScale(4, RoundingMode.HALF_UP));
        out.put("totalTradeAmountUsdt", amount.multiply(usdt(assets[1], now)).setScale(2, RoundingMode.HALF_UP));
        out.put("volume", volume.toPlainString());
        out.put("amount", amount.toPlainString());
        return out;
    }

    List<Map<String, Object>> tickers(List<String> symbols, long now) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String symbol : symbols) out.add(ticker(seed.market(symbol), now));
        return out;
    }

    /** Contract symbols ("BTC_USDT"), once each, in seed order. */
    List<String> contractSymbols() {
        List<String> out = new ArrayList<>();
        for (Object[] c : seed.contracts) if (!out.contains(c[0] + "_" + c[1])) out.add(c[0] + "_" + c[1]);
        return out;
    }

    /** [time, open, high, low, close, volume] of the candle of the given length holding `time`. */
    List<BigDecimal> candle(Object[] m, long length, long time, long now) {
        long start = time - Math.floorMod(time, length);
        BigDecimal open = price(m, start), high = open, low = open, close = open;
        for (int i = 1; i <= 4; i++) {
            close = price(m, Math.min(start + length * i / 4 - 1, now));
            high = high.max(close);
            low = low.min(close);
        }
        BigDecimal volume = BigDecimal.valueOf(Math.floorMod(start / length, 7L) + 1).setScale((int) m[3]);
        return Arrays.asList(BigDecimal.valueOf(start), open, high, low, close, volume);
    }

    /** `size` candles oldest first, the last one holding `time`. */
    List<List<BigDecimal>> candles(Object[] m, long length, int size, long time, long now) {
        List<List<BigDecimal>> out = new ArrayList<>();
        for (int i = size - 1; i >= 0; i--) out.add(candle(m, length, time - i * length, now));
        return out;
    }

    /** Order book levels around the price, each {price, quantity}: bids from the best down, asks from the best up. */
    List<BigDecimal[]> levels(Object[] m, boolean bids, long now) {
        BigDecimal latest = price(m, now);
        BigDecimal unit = BigDecimal.ONE.movePointLeft((int) m[2]);
        BigDecimal step = latest.multiply(new BigDecimal("0.0002")).setScale((int) m[2], RoundingMode.HALF_UP).max(unit);
        List<BigDecimal[]> out = new ArrayList<>();
        long tick = now / 1000;
        for (int i = 1; i <= LEVELS; i++) {
            BigDecimal offset = step.multiply(BigDecimal.valueOf(i));
            BigDecimal qty = BigDecimal.valueOf((i * 7 + tick) % 13 + 1, 1).setScale((int) m[3]);
            out.add(new BigDecimal[]{bids ? latest.subtract(offset) : latest.add(offset), qty});
        }
        return out;
    }

    /** Levels with prices cut to `decimals` places (bids down, asks up) and equal prices merged. */
    List<BigDecimal[]> merged(Object[] m, boolean bids, int decimals, long now) {
        Map<BigDecimal, BigDecimal> book = new LinkedHashMap<>();
        for (BigDecimal[] level : levels(m, bids, now)) {
            BigDecimal price = level[0].setScale(decimals, bids ? RoundingMode.FLOOR : RoundingMode.CEILING);
            book.merge(price, level[1], BigDecimal::add);
        }
        List<BigDecimal[]> out = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigDecimal> e : book.entrySet()) out.add(new BigDecimal[]{e.getKey(), e.getValue()});
        return out;
    }

    /** The trade of second `second` (epoch seconds): taker buys on even seconds. {buy, price, quantity, "HH:mm:ss"}. */
    Object[] trade(Object[] m, long second) {
        BigDecimal qty = BigDecimal.valueOf(second % 9 + 1, 1).setScale((int) m[3]);
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date(second * 1000));
        return new Object[]{second % 2 == 0, price(m, second * 1000), qty, time};
    }
}
