/*
 * Keeps one WebSocket stream open and turns its JSON messages into domain objects handed to a
 * ClientProxy. initWebSocket opens or replaces the socket, and the socket subscribes to the ticker
 * topic once it opens. onMessage stamps the receive time and dispatches on the topic field to one
 * parser per topic, and each parser calls a single ClientProxy callback. Two paths reopen the
 * socket: a scheduled watchdog that checks the last receive time, and a delayed retry after
 * onFailure; both do nothing while the canceled flag is set. closeConnect sets that flag, closes
 * the socket and cancels the watchdog, whose final future is never rescheduled.
 */
package com.gx.trade.utils.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gx.core.model.AccountEvent;
import com.gx.core.utils.ThreadManager;
import com.gx.core.utils.log.LogManage;
import com.gx.trade.GXApplication;
import com.gx.trade.app.event.KLineSupport;
import com.gx.trade.domain.DepthBean;
import com.gx.trade.domain.DepthWrap;
import com.gx.trade.domain.KLineBean;
import com.gx.trade.domain.KLineWrap;
import com.gx.trade.domain.TickerBean;
import com.gx.trade.domain.TradeBean;
import com.gx.trade.domain.TradeWrap;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class OkHttpWsClient {

    private WebSocket webSocket;

    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .build();

    /**
     * Wall-clock milliseconds of the last received message; 0 means none yet, so the watchdog's 10
     * s test passes on its next run once canceled is false.
     */
    private long lastReceiverTime = 0L;

    /**
     * Gates every debug log in this class; nothing here changes it, so logging stays off.
     */
    private boolean logger = false;

    /**
     * Starts true so neither the watchdog nor the failure retry reconnects before initWebSocket is
     * first called; closeConnect sets it back to true.
     */
    private boolean canceled = true;

    private ClientProxy webSocketListener;

    /**
     * Kept so closeConnect can cancel the watchdog task.
     */
    private final ScheduledFuture scheduledFuture;

    public OkHttpWsClient(ClientProxy webSocketListener) {
        this.webSocketListener = webSocketListener;
        // Watchdog: reconnect when no message has arrived for more than 10 seconds
        scheduledFuture = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            if (System.currentTimeMillis() - lastReceiverTime > 10000
                    && webSocketListener != null && !canceled) {
                initWebSocket();
            }
        }, 10, 20, TimeUnit.SECONDS);
    }

    /**
     * Synchronized with closeConnect and the failure retry so the field always names a single
     * current socket; any previous socket is closed with code 1001 before the field is replaced.
     */
    public synchronized void initWebSocket() {
        canceled = false;
        if (webSocket != null) {
            if (logger)
                LogManage.e(">>ws>>initWebSocket>>断开重连");
            webSocket.close(1001, "断开重连");
        }
        if (logger)
            LogManage.e(">>ws>>initWebSocket>>开始连接");
        // Each listener method gets its own socket as a parameter, which shadows the field; the
        // failure retry compares the two to tell a stale socket from the current one.
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url("wss://www.exchange.example/stream").build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (logger)
                    LogManage.e(">>ws>>onOpen>>连接成功");
                // With Arg's default cmd this sends an object with cmd "sub" and args ["ticker"],
                // so every fresh connection resubscribes to tickers.
                Arg arg = new Arg();
                arg.addArg("ticker");
                webSocket.send(arg.toJSONString());
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (logger)
                    LogManage.e(">>ws>>onFailure>>连接失败" + t);
                // Waits 4 s, then opens a new socket through initWebSocket, unless the client was
                // closed or this socket is no longer the current one.
                Observable.timer(4, TimeUnit.SECONDS).subscribe(new ErrorHandleSubscriber<Long>(GXApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(Long aLong) {
                        synchronized (OkHttpWsClient.this) {
                            if (!canceled && webSocket == OkHttpWsClient.this.webSocket) {
                                initWebSocket();
                            }
                        }
                    }
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (logger)
                    LogManage.e(">>ws>>onClosed>>连接关闭", reason);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (logger)
                    LogManage.e(">>ws>>onMessage>>" + text);
                // Stamped before parsing, so a message that fails to parse or has an unknown topic
                // still keeps the watchdog from reconnecting.
                lastReceiverTime = System.currentTimeMillis();
                try {
                    JSONObject jsonObject = JSONObject.parseObject(text);
                    String topic = jsonObject.getString("topic");
                    // A topic with no matching branch is dropped without any callback.
                    if ("ticker".equals(topic)) {
                        tickerDeal(jsonObject);
                    } else if ("orderbook".equals(topic)) {
                        orderbookDeal(jsonObject);
                    } else if ("trade".equals(topic)) {
                        tradeDeal(jsonObject);
                    } else if ("account_event".equals(topic)) {
                        accountDeal(jsonObject);
                    } else if ("depth".equals(topic)) {
                        depthDeal(jsonObject);
                    } else if ("kline".equals(topic)) {
                        klineDeal(jsonObject);
                    }
                } catch (Exception e) {
                    if (logger)
                        LogManage.e(">>ws>>onMessage>>数据解析出现异常" + e);
                }
            }
        });
    }

    private void accountDeal(JSONObject jsonObject) {
        webSocketListener.accountChange(jsonObject.getJSONArray("data").toJavaList(AccountEvent.class));
    }

    private void tickerDeal(JSONObject jsonObject) {
        webSocketListener.onTickerData(jsonObject.getJSONArray("data").toJavaList(TickerBean.class));
    }

    /**
     * Parses a snapshot whose asks and bids are arrays of DepthBean objects, and a missing side
     * becomes an empty list. Precision comes from the message's depth field, or else from the
     * largest bid price scale. Example: bid prices 1.25 and 1.5 give depth 2, and the asks are not
     * scanned. The wrap gets true here and false from depthDeal.
     */
    private void orderbookDeal(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        JSONArray asks = data.getJSONArray("asks");
        JSONArray bids = data.getJSONArray("bids");
        Integer depth = jsonObject.getInteger("depth");
        List<DepthBean> buyDepth = bids == null ? Collections.emptyList() : bids.toJavaList(DepthBean.class);
        if (null == depth) {
            depth = 0;
            for (DepthBean depthBean : buyDepth) {
                if (depthBean.price.scale() > depth) {
                    depth = depthBean.price.scale();
                }
            }
        }
        List<DepthBean> sellDepth = asks == null ? Collections.emptyList() : asks.toJavaList(DepthBean.class);
        // Also reached when the message itself sent depth 0, so the ask prices may then raise it.
        if (depth == 0) {
            for (DepthBean depthBean : sellDepth) {
                if (depthBean.price.scale() > depth) {
                    depth = depthBean.price.scale();
                }
            }
        }
        webSocketListener.onDepthData(new DepthWrap(buyDepth, sellDepth, jsonObject.getString("symbol"), depth, true));
    }

    /**
     * Reads data from last to first, so the list handed on is in reverse of the message order. A
     * takerSide equal to "buy" sets the TradeBean's first argument. A missing or empty array sends
     * no callback at all.
     */
    private void tradeDeal(JSONObject jsonObject) {
        String symbol = jsonObject.getString("symbol");
        JSONArray data = jsonObject.getJSONArray("data");
        if (data == null || data.isEmpty()) return;
        ArrayList<TradeBean> tradeBeans = new ArrayList<>();
        for (int i = data.size() - 1; i >= 0; i--) {
            JSONObject dataJSONObject = data.getJSONObject(i);
            tradeBeans.add(new TradeBean(dataJSONObject.getString("takerSide").equals("buy"), dataJSONObject.getBigDecimal("price"), dataJSONObject.getBigDecimal("quantity"), dataJSONObject.getString("tradeTime")));
        }
        webSocketListener.onTradeData(new TradeWrap(symbol, tradeBeans));
    }

    /**
     * Each data entry is a positional array: element 0 is read as a long, and elements 1 to 5 as
     * decimals passed to KLineBean in that order. The beans go into a HashSet, so entries
     * KLineBean counts as equal collapse and the order is lost. A missing data array throws, and
     * onMessage's catch swallows it.
     */
    private void klineDeal(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        HashSet<KLineBean> kLineBeans = new HashSet<>(jsonArray.size());
        for (int i = 0, len = jsonArray.size(); i < len; i++) {
            JSONArray array = jsonArray.getJSONArray(i);
            kLineBeans.add(new KLineBean(array.getLong(0), array.getBigDecimal(1), array.getBigDecimal(2), array.getBigDecimal(3), array.getBigDecimal(4), array.getBigDecimal(5)));
        }
        webSocketListener.onKlineData(new KLineWrap(kLineBeans, KLineSupport.Companion.parsePeriodFormat(jsonObject.getString("period")), jsonObject.getString("symbol")));
    }

    /**
     * Unlike orderbookDeal, the bids and asks here are arrays of [price, quantity] pairs. When
     * depth is absent, only the bid price scales are scanned, so an empty bid side yields depth 0.
     */
    private void depthDeal(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        String symbol = jsonObject.getString("symbol");
        JSONArray asks = data.getJSONArray("asks");
        JSONArray bids = data.getJSONArray("bids");
        Integer depth = jsonObject.getInteger("depth");

        List<DepthBean> depthBeans = new ArrayList<>();
        if (bids != null) {
            for (int i = 0; i < bids.size(); i++) {
                JSONArray jsonArray = bids.getJSONArray(i);
                depthBeans.add(new DepthBean(jsonArray.getBigDecimal(0), jsonArray.getBigDecimal(1)));
            }
        }
        if (depth == null) {
            depth = 0;
            for (DepthBean depthBean : depthBeans) {
                if (depthBean.price.scale() > depth) {
                    depth = depthBean.price.scale();
                }
            }
        }
        List<DepthBean> depthBeansAsk = new ArrayList<>();
        if (asks != null) {
            for (int i = 0; i < asks.size(); i++) {
                JSONArray jsonArray = asks.getJSONArray(i);
                depthBeansAsk.add(new DepthBean(jsonArray.getBigDecimal(0), jsonArray.getBigDecimal(1)));
            }
        }

        webSocketListener.onDepthData(new DepthWrap(depthBeans, depthBeansAsk, symbol, depth, false));
    }


    /**
     * Sends on whatever socket the field holds; before the first initWebSocket it does nothing,
     * and closeConnect does not clear the field.
     */
    public void sendMessage(String parameter) {
        if (webSocket != null) {
            if (logger)
                LogManage.e(">>ws>>sendMessage>>" + parameter);
            webSocket.send(parameter);
        }
    }

    /**
     * Setting canceled under the same lock as initWebSocket means a pending failure retry, which
     * checks canceled inside a synchronized block, will not reopen the socket; cancel(true) may
     * interrupt a watchdog run in progress.
     */
    public synchronized void closeConnect() {
        lastReceiverTime = 0L;
        canceled = true;
        if (webSocket != null) {
            if (logger)
                LogManage.e(">>ws>>initWebSocket>>断开连接");
            webSocket.close(1002, "断开连接");
        }
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            scheduledFuture.cancel(true);
        }
    }

    /**
     * fastjson serializes this payload through its getters, so the JSON carries cmd and args; add
     * appends a key and its value as two consecutive args.
     */
    public static class Arg {
        private String cmd = "sub";
        private List<String> args = new ArrayList<>();

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public List<String> getArgs() {
            return args;
        }

        public void setArgs(List<String> args) {
            this.args = args;
        }

        public void addArg(String arg) {
            args.add(arg);
        }

        public void add(String key, String value) {
            args.add(key);
            args.add(value);
        }

        public String toJSONString() {
            return JSON.toJSONString(this);
        }
    }
}
