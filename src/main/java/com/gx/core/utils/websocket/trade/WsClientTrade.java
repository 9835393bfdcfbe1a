/*
 * Keeps one OkHttp WebSocket to the trade endpoint alive and turns its JSON pushes into model
 * objects for a ClientProxy. Two scheduled tasks drive it. A 5 s watchdog opens or reopens the
 * socket, and a 100 ms consumer sends queued subscription strings one at a time once the socket
 * reports open. Incoming text, or gzip frames after inflation, go through onMessageReceived. It
 * routes each message by its "topic" field to a parser that hands a wrapper back to the proxy. The
 * watchdog and the listener callbacks share the flags, the socket field and the receive timestamp.
 * closeConnect ends both tasks for good.
 */
package com.gx.core.utils.websocket.trade;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gx.core.app.GlobalContext;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.Arg;
import com.gx.core.model.DepthBean;
import com.gx.core.model.DepthWrap;
import com.gx.core.model.KLineBean;
import com.gx.core.model.KLineWrap;
import com.gx.core.model.TickerBean;
import com.gx.core.model.TradeBean;
import com.gx.core.model.TradeWrap;
import com.gx.core.utils.KLineSupport;
import com.gx.core.utils.SimpleWebSocketListener;
import com.gx.core.utils.ThreadManager;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.log.LogManage;
import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.Buffer;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;

import org.simple.eventbus.EventBus;

/**
 * @description：websocket连接处理类
 */
public class WsClientTrade {

    /**
     * Static, so one switch controls logging for every instance; most logging below is skipped
     * while it is false.
     */
    public static boolean logger = false;

    private WebSocket webSocket;

    /**
     * Watchdog task; final and cancelled in closeConnect, so an instance cannot be restarted after
     * closing.
     */
    private final ScheduledFuture<?> scheduledFuture;
    private final ScheduledFuture<?> scheduledFutureConsumer;
    /**
     * Starts at 0, so the watchdog's first run at delay 0 sees a gap far above 10 s and connects
     * at once.
     */
    private long lastReceiverTime = 0L;

    private boolean canceled = false;
    /**
     * True only while a replacement socket is opening, so the reconnect event fires on reconnects
     * and never on the first connect.
     */
    private boolean isReconnected = false;
    private boolean isConnected = false;

    /**
     * Scratch buffer reused by gunzip for every binary frame.
     */
    private Buffer buffer = new Buffer();

    private ClientProxy webSocketListener;

    public WsClientTrade(ClientProxy webSocketListener) {
        this.webSocketListener = webSocketListener;
        // Runs every 5 s and reconnects only when no message came for over 10 s, the socket is not
        // marked connected and closeConnect was not called. A socket that stays connected but
        // silent is left alone.
        scheduledFuture = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            if ((System.currentTimeMillis() - lastReceiverTime) > (10 * 1000L)) {
                // 10秒没数据更新，开启重连
                if (!isConnected && !canceled) {
                    // Stamping the time first stops the next few ticks from starting another
                    // attempt: a tick 5 s later sees a 5 s gap, which is under the 10 s limit.
                    lastReceiverTime = System.currentTimeMillis();
                    initWebSocket();
                }
            }
        }, 0L, 5000L, TimeUnit.MILLISECONDS);
        // Sends at most one queued string per 100 ms tick, after a 300 ms delay, and only while
        // connected; five queued subscriptions take about half a second to go out.
        scheduledFutureConsumer = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            WebSocket currentSocket = webSocket;
            if (isConnected && currentSocket != null) {
                if (!webSocketListener.getQueue().isEmpty()) {
                    // Takes the oldest entry, so subscriptions go out in the order they were
                    // queued.
                    String parameter = webSocketListener.getQueue().remove(0);
                    if (logger && !parameter.contains("ping")) {
                        LogManage.i(">>WsClientTrade>>" + parameter);
                    }
                    currentSocket.send(parameter);
                }
            }
        }, 300L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * 初始化websocket
     */
    private void initWebSocket() {
        // Clears the flag that closeConnect sets, so this instance keeps reconnecting after this
        // call.
        canceled = false;
        if (webSocket != null) {
            if (logger) {
                LogManage.i(">>WsClientTrade>>断开重连");
            }
            webSocket.close(1001, "断开重连");
            // Marks this open as a reconnect; onOpen reads and clears the flag.
            isReconnected = true;
        }
        if (logger) {
            LogManage.i(">>WsClientTrade>>开始连接");
        }
        OkHttpClient okHttpClient = ArmsUtils.obtainAppComponentFromContext(GlobalContext.getAppContext()).okHttpClient();
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(GlobalConstant.WS_EXCHANGE).build(), new SimpleWebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The ticker subscription is written straight to the new socket, skipping the
                // queue, so it goes out on every open.
                if (logger) {
                    LogManage.i(">>WsClientTrade>>连接成功");
                }
                //订阅ticker
                webSocket.send(new Arg().addArg("ticker").toJSONString());
                if (isReconnected) {
                    LogManage.d("发送断开重连Event");
                    EventBus.getDefault().post("NULL_EVENT", "RECONNECT_EVENT_EXCHANGE");
                }
                isReconnected = false;
                // Set last; the consumer task starts draining the queue only from here.
                isConnected = true;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Failure or a close from the server clears the flag. That lets the watchdog
                // reconnect once 10 s pass without data.
                isConnected = false;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                // Only the current socket may clear the flag; closing the old socket during a
                // reconnect must not mark the new one as down.
                if (webSocket == WsClientTrade.this.webSocket) {
                    isConnected = false;
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onMessageReceived(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames are gzip data and are inflated before the shared text path.
                onMessageReceived(gunzip(bytes));
            }
        });
    }

    /**
     * Decompress a gzip-compressed payload into a UTF-8 string.
     */
    private String gunzip(ByteString bytes) {
        try {
            // Wraps the filled buffer in a GzipSource and reads it all as UTF-8; a bad frame
            // yields "", which onMessageReceived drops.
            return Okio.buffer(new GzipSource(buffer.write(bytes))).readUtf8();
        } catch (IOException e) {
            return "";
        } finally {
            // Cleared on success and on failure so the next frame starts from an empty buffer.
            buffer.clear();
        }
    }

    void onMessageReceived(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (logger) {
            LogManage.i(">>WsClientTrade>>" + message);
        }
        // Any non-empty message counts as activity for the watchdog, even if it later fails to
        // parse.
        lastReceiverTime = System.currentTimeMillis();

        try {
            JSONObject respose = JSONObject.parseObject(message);

            // Messages with no topic or an unknown topic are ignored.
            String topic = respose.getString("topic");
            if ("ticker".equals(topic)) {
                tickerDeal(respose);
            } else if ("orderbook".equals(topic)) {
                orderbookDeal(respose);
            } else if ("trade".equals(topic)) {
                tradeDeal(respose);
            } else if ("depth".equals(topic)) {
                depthDeal(respose);
            } else if ("kline".equals(topic)) {
                klineDeal(respose);
            }
        } catch (Exception e) {
            // Parse errors are swallowed so one bad message cannot break the socket callback; they
            // are logged only when logger is on.
            if (logger) {
                LogManage.i(">>WsClientTrade>>数据解析出现异常" + e);
            }
        }
    }

    /**
     * ticker处理
     */
    private void tickerDeal(JSONObject respose) {
        JSONArray tickerArr = respose.getJSONArray("data");
        // fastjson maps each element of "data" straight onto TickerBean fields.
        List<TickerBean> tickerList = tickerArr.toJavaList(TickerBean.class);
        webSocketListener.onTickerData(tickerList);
    }

    /**
     * 深度处理
     */
    private void orderbookDeal(JSONObject respose) {
        JSONObject json = respose.getJSONObject("data");

        JSONArray asks = json.getJSONArray("asks");
        JSONArray bids = json.getJSONArray("bids");

        List<DepthBean> buyDepth;
        List<DepthBean> sellDepth;
        // A depth sent with the message wins; otherwise it is taken from price scales below.
        Integer depth = respose.getInteger("depth");

        if (bids == null) {
            buyDepth = Collections.emptyList();
        } else {
            buyDepth = bids.toJavaList(DepthBean.class);
        }

        // Depth becomes the largest decimal scale among bid prices: bids at 0.123 and 1.5 have
        // scales 3 and 1, giving 3.
        if (depth == null) {
            depth = 0;
            for (DepthBean buyDepthData : buyDepth) {
                int scale = buyDepthData.price.scale();
                if (scale > depth) {
                    depth = buyDepthData.price.scale();
                }
            }
        }

        if (asks == null) {
            sellDepth = Collections.emptyList();
        } else {
            sellDepth = asks.toJavaList(DepthBean.class);
        }

        // Runs when the bids gave 0, for example with no bids or only whole prices; the ask prices
        // then set the depth the same way.
        if (depth == 0) {
            for (DepthBean sellDepthData : sellDepth) {
                int scale = sellDepthData.price.scale();
                if (scale > depth) {
                    depth = sellDepthData.price.scale();
                }
            }
        }

        // The true flag marks data from the orderbook topic; depthDeal passes false for the same
        // wrapper.
        DepthWrap data = new DepthWrap(buyDepth, sellDepth, respose.getString("symbol"), depth, true);
        webSocketListener.onDepthData(data);
    }

    /**
     * 成交处理
     */
    private void tradeDeal(JSONObject respose) {
        String symbol = respose.getString("symbol");
        JSONArray sonArr = respose.getJSONArray("data");
        // A missing or empty list sends nothing to the proxy.
        if (sonArr == null || sonArr.isEmpty()) {
            return;
        }

        List<TradeBean> tradeData = new ArrayList<>();
        // Walks the array backwards, so entries [a, b, c] reach the proxy as [c, b, a].
        for (int i = sonArr.size() - 1; i >= 0; i--) {
            JSONObject jsonObject = sonArr.getJSONObject(i);
            TradeBean tradeBean = new TradeBean("buy".equals(jsonObject.getString("takerSide")),
                    jsonObject.getBigDecimal("price"), jsonObject.getBigDecimal("quantity"), jsonObject.getString("tradeTime"));
            tradeData.add(tradeBean);
        }

        TradeWrap data = new TradeWrap(symbol, tradeData);
        webSocketListener.onTradeData(data);
    }

    /**
     * k线处理
     */
    private void klineDeal(JSONObject respose) {
        JSONArray jsonArray = respose.getJSONArray("data");
        LogManage.d("klineDeal【" + jsonArray.size() + "】条数据");
        // A message with two or more rows gets a debug toast, yet only the first row is used
        // below.
        if (jsonArray.size() >= 2) {
            ToastUtils.showDebug("klineDeal【" + jsonArray.size() + "】条数据");
        }
        // Row 0 holds a long at index 0 and five decimals at indexes 1 to 5, passed to KLineBean
        // in that order.
        JSONArray dataArr = jsonArray.getJSONArray(0);
        KLineBean kLineBean = new KLineBean(dataArr.getLong(0), dataArr.getBigDecimal(1),
                dataArr.getBigDecimal(2), dataArr.getBigDecimal(3), dataArr.getBigDecimal(4), dataArr.getBigDecimal(5));
        KLineWrap data = new KLineWrap(kLineBean, KLineSupport.Companion.parsePeriodFormat(respose.getString("period")), respose.getString("symbol"));
        webSocketListener.onKlineData(data);
    }

    /**
     * 深度处理（定制）
     */
    private void depthDeal(JSONObject respose) {
        JSONObject json = respose.getJSONObject("data");
        String symbol = respose.getString("symbol");
        JSONArray asks = json.getJSONArray("asks");
        JSONArray bids = json.getJSONArray("bids");
        Integer depth = respose.getInteger("depth");

        // The capacity of 10 for a missing array only presizes the list; it stays empty.
        int bidsSize = bids == null ? 10 : bids.size();
        List<DepthBean> buyDepth = new ArrayList<>(bidsSize);
        if (bids != null) {
            for (int i = 0; i < bids.size(); i++) {
                JSONArray data = bids.getJSONArray(i);
                // Each entry is a JSON array; its first two elements become the two DepthBean
                // values.
                buyDepth.add(new DepthBean(data.getBigDecimal(0), data.getBigDecimal(1)));
            }
        }

        // Same scale rule as orderbookDeal, but there is no fallback to the asks here, so a
        // message with no bids and no depth gives depth 0.
        if (depth == null) {
            depth = 0;
            for (DepthBean buyDepthData : buyDepth) {
                int scale = buyDepthData.price.scale();
                if (scale > depth) {
                    depth = buyDepthData.price.scale();
                }
            }
        }

        int asksSize = asks == null ? 10 : asks.size();
        List<DepthBean> sellDepth = new ArrayList<>(asksSize);
        if (asks != null) {
            for (int i = 0; i < asks.size(); i++) {
                JSONArray data = asks.getJSONArray(i);
                sellDepth.add(new DepthBean(data.getBigDecimal(0), data.getBigDecimal(1)));
            }
        }
        // False marks the depth-topic path, as opposed to the orderbook path.
        DepthWrap data = new DepthWrap(buyDepth, sellDepth, symbol, depth, false);
        webSocketListener.onDepthData(data);
    }

    /**
     * 主动断开连接，清空运算，释放时间队列
     */
    public void closeConnect() {
        lastReceiverTime = 0L;
        // Stops the watchdog from reconnecting even if a tick runs before cancellation.
        canceled = true;
        if (webSocket != null) {
            if (logger) {
                LogManage.i(">>WsClientTrade>>主动断开连接");
            }
            webSocket.close(1002, "主动断开连接");
            // Nulling the field makes the consumer skip sending and lets onClosing for this socket
            // pass the identity check.
            webSocket = null;
        }
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            // Cancels with interrupt; both tasks end for good, so closing cannot be undone on this
            // instance.
            scheduledFuture.cancel(true);
        }
        if (scheduledFutureConsumer != null && !scheduledFutureConsumer.isCancelled()) {
            scheduledFutureConsumer.cancel(true);
        }
    }
}
