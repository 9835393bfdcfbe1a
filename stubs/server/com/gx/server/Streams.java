// Backend stand-in: the websocket streams. A socket subscribes with the app's
// {"cmd":"sub"|"unsub"|"auth","args":[...]} frames; each subscription gets its frames at once and
// then every second until it is dropped or the socket closes. {"cmd":"ping"} is answered with
// {"type":"pong"}; other frames (the clients' {"type":"ping"} beats) need no answer. All frames are
// plain JSON text built from Quotes.
package com.gx.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

class Streams {
    /** The frames for one subscription; `first` is true right after subscribing. */
    interface Feed {
        List<Object> frames(List<String> sub, boolean first, long now);
    }

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "backend-streams");
        thread.setDaemon(true);
        return thread;
    });
    private final Backend b;
    private final Quotes quotes;
    private final Map<String, Feed> feeds = new HashMap<>();
    /** The balances each asset-stream subscription was last told about. */
    private final Map<List<String>, String> assetStates = new java.util.concurrent.ConcurrentHashMap<>();

    Streams(Backend b) {
        this.b = b;
        this.quotes = new Quotes(b.seed);
        feeds.put("ws/market/comp/echo", this::spot);
        feeds.put("ws/kline-ws/market", (sub, first, now) -> Collections.singletonList(
                frame("topic", "ticker", "data", quotes.tickers(quotes.contractSymbols(), now))));
        feeds.put("ws/kline-ws/kline", this::index);
        feeds.put("ws/futures-ws/comp/info", this::usdt);
        feeds.put("websocket/user", this::asset);
    }

    /** The listener serving a websocket path, or null when the path has no stream. */
    WebSocketListener listener(String path) {
        Feed feed = feeds.get(path);
        return feed == null ? null : new Session(feed);
    }

    /** Spot: ["ticker"], ["orderbook",symbol,decimals], ["depth",symbol], ["trade",symbol], ["kline",symbol,period]. */
    private List<Object> spot(List<String> sub, boolean first, long now) {
        String topic = sub.get(0);
        if (topic.equals("ticker")) {
            return Collections.singletonList(frame("topic", "ticker", "data", quotes.tickers(b.seed.symbols(), now)));
        }
        String symbol = sub.get(1);
        Object[] m = b.seed.market(symbol);
        Object data;
        Map<String, Object> frame = frame("topic", topic, "symbol", symbol);
        if (topic.equals("orderbook")) {
            // Levels as {price, qty, w}, w being the bar's share (0-100) of the largest level in the frame;
            // asks from the highest down to the best, bids from the best down.
            int decimals = Integer.parseInt(sub.get(2));
            List<BigDecimal[]> askLevels = quotes.merged(m, false, decimals, now), bidLevels = quotes.merged(m, true, decimals, now);
            BigDecimal max = BigDecimal.ZERO;
            for (BigDecimal[] l : askLevels) max = max.max(l[1]);
            for (BigDecimal[] l : bidLevels) max = max.max(l[1]);
            List<Object> asks = new ArrayList<>(), bids = new ArrayList<>();
            for (BigDecimal[] l : askLevels) asks.add(0, frame("price", l[0], "qty", l[1], "w", share(l[1], max)));
            for (BigDecimal[] l : bidLevels) bids.add(frame("price", l[0], "qty", l[1], "w", share(l[1], max)));
            frame.put("depth", decimals);
            data = frame("asks", asks, "bids", bids);
        } else if (topic.equals("depth")) {
            // The same book as [price, qty] pairs.
            List<BigDecimal[]> asks = quotes.levels(m, false, now);
            Collections.reverse(asks);
            data = frame("asks", asks, "bids", quotes.levels(m, true, now));
        } else if (topic.equals("trade")) {
            // Newest first; the first frame carries the last 20 seconds of trades.
            List<Object> trades = new ArrayList<>();
            for (int i = 0; i < (first ? 20 : 1); i++) {
                Object[] t = quotes.trade(m, now / 1000 - i);
                trades.add(frame("takerSide", (boolean) t[0] ? "buy" : "sell", "price", t[1], "quantity", t[2], "tradeTime", t[3]));
            }
            data = trades;
        } else if (topic.equals("kline")) {
            // The running candle only; history comes from the REST k-line path.
            frame.put("period", sub.get(2));
            data = Collections.singletonList(quotes.candle(m, Quotes.periodMillis(sub.get(2)), now, now));
        } else {
            return Collections.emptyList();
        }
        frame.put("data", data);
        return Collections.singletonList(frame);
    }

    /** Asset stream, ["<listener key>"]: tells the app to reload its accounts once it has authenticated, and
     *  again whenever that user's balances change. */
    private List<Object> asset(List<String> sub, boolean first, long now) {
        Backend.User user = b.listenerKeys.get(sub.get(0));
        StringBuilder state = new StringBuilder();
        if (user != null) {
            synchronized (b.accounts) {
                for (String type : new String[]{"exchange", "legal", "contract", "fund"}) {
                    for (Map.Entry<String, Accounts.Balance> e : b.accounts.account(user, type).entrySet()) {
                        state.append(type).append(e.getKey()).append(e.getValue().available).append('/').append(e.getValue().frozen).append(';');
                    }
                }
            }
        }
        if (!first && state.toString().equals(assetStates.get(sub))) return Collections.emptyList();
        assetStates.put(sub, state.toString());
        return Collections.singletonList(frame("topic", "account"));
    }

    /** Index contract: ["all_price"], [symbol] (price), [symbol, period] (k-line: 300 candles first, then the running one). */
    private List<Object> index(List<String> sub, boolean first, long now) {
        if (sub.equals(Collections.singletonList("all_price"))) {
            List<Object> prices = new ArrayList<>();
            for (String symbol : quotes.contractSymbols()) prices.add(price(symbol, now));
            return Collections.singletonList(frame("type", "allPrice", "prices", prices));
        }
        if (sub.size() == 1) return Collections.singletonList(price(sub.get(0), now));
        Object[] m = b.seed.market(sub.get(0));
        Map<String, Object> ticker = quotes.ticker(m, now);
        List<Object> klines = new ArrayList<>();
        for (List<BigDecimal> c : quotes.candles(m, Quotes.periodMillis(sub.get(1)), first ? 300 : 1, now, now)) {
            klines.add(frame("time", c.get(0).longValue(), "open", c.get(1), "high", c.get(2), "low", c.get(3),
                    "close", c.get(4), "vol", c.get(5)));
        }
        Map<String, Object> frame = frame("type", "kline", "symbol", sub.get(0), "period", sub.get(1),
                "changePercent", fraction(ticker), "dayHigh", ticker.get("high"), "dayLow", ticker.get("low"));
        frame.put("klines", klines);
        return Collections.singletonList(frame);
    }

    /** USDT contract: ["orderbook",symbol] (one frame per side, best level first), ["trade",symbol] (oldest first). */
    private List<Object> usdt(List<String> sub, boolean first, long now) {
        String symbol = sub.get(1);
        Object[] m = b.seed.market(symbol);
        if (sub.get(0).equals("orderbook")) {
            return Arrays.asList(side(m, symbol, true, now), side(m, symbol, false, now));
        }
        // Each trade is [side, time, price, quantity].
        List<Object> trades = new ArrayList<>();
        for (int i = (first ? 19 : 0); i >= 0; i--) {
            Object[] t = quotes.trade(m, now / 1000 - i);
            trades.add(Arrays.asList((boolean) t[0] ? "long" : "short", t[3], ((BigDecimal) t[1]).toPlainString(), ((BigDecimal) t[2]).toPlainString()));
        }
        return Collections.singletonList(frame("topic", "trade", "symbol", symbol, "data", trades));
    }

    /** One side of a USDT contract book: [price, quantity, percent of the largest level]. */
    private Map<String, Object> side(Object[] m, String symbol, boolean bids, long now) {
        List<BigDecimal[]> levels = quotes.levels(m, bids, now);
        BigDecimal max = BigDecimal.ZERO;
        for (BigDecimal[] l : levels) max = max.max(l[1]);
        List<Object> data = new ArrayList<>();
        for (BigDecimal[] l : levels) data.add(Arrays.asList(l[0], l[1], share(l[1], max)));
        return frame("topic", "orderbook", "symbol", symbol, "side", bids ? "long" : "short", "data", data);
    }

    /** A level's quantity as a percent of the largest level's. */
    private static BigDecimal share(BigDecimal qty, BigDecimal max) {
        return max.signum() == 0 ? BigDecimal.ZERO : qty.multiply(BigDecimal.valueOf(100)).divide(max, 2, RoundingMode.HALF_UP);
    }

    /** A PriceBean: symbol, price and the 24-hour change as a fraction. */
    private Map<String, Object> price(String symbol, long now) {
        Map<String, Object> ticker = quotes.ticker(b.seed.market(symbol), now);
        return frame("type", "price", "symbol", symbol, "price", ((BigDecimal) ticker.get("latest")).doubleValue(),
                "changePercent", fraction(ticker));
    }

    private static double fraction(Map<String, Object> ticker) {
        return ((BigDecimal) ticker.get("priceChangePercent")).movePointLeft(2).doubleValue();
    }

    /** A JSON object from key, value pairs. */
    private static Map<String, Object> frame(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) out.put((String) pairs[i], pairs[i + 1]);
        return out;
    }

    /** One open socket and its subscriptions. */
    private class Session extends WebSocketListener {
        private final Feed feed;
        private final Set<List<String>> subs = new CopyOnWriteArraySet<>();
        private ScheduledFuture<?> timer;

        Session(Feed feed) {
            this.feed = feed;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            timer = TIMER.scheduleAtFixedRate(() -> {
                for (List<String> sub : subs) send(socket, sub, false);
            }, 1, 1, TimeUnit.SECONDS);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if (!message.has("cmd")) return;
            String cmd = message.get("cmd").getAsString();
            List<String> sub = new ArrayList<>();
            if (message.has("args")) for (JsonElement arg : message.getAsJsonArray("args")) sub.add(arg.getAsString());
            if (cmd.equals("ping")) {
                socket.send("{\"type\":\"pong\"}");
            } else if (cmd.equals("unsub")) {
                subs.remove(sub);
            } else {
                // "sub", or "auth" with the listener key on the asset stream; a repeated sub gets the snapshot again.
                subs.add(sub);
                send(socket, sub, true);
            }
        }

        private void send(WebSocket socket, List<String> sub, boolean first) {
            try {
                for (Object frame : feed.frames(sub, first, System.currentTimeMillis())) socket.send(b.gson.toJson(frame));
            } catch (RuntimeException unknownSymbolOrBadArgs) {
                // Such a subscription gets no frames; the timer keeps serving the others.
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
            stop();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            stop();
        }

        private void stop() {
            subs.clear();
            if (timer != null) timer.cancel(false);
        }
    }
}
