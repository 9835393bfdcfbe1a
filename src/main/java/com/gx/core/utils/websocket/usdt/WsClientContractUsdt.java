/*
 * Keeps a WebSocket to the USDT contract endpoint open and parses its orderbook and trade pushes
 * with Gson for ClientProxyUsdt. A 5 s watchdog connects and reconnects after 10 s without data. A
 * 100 ms consumer sends the proxy's queued commands one at a time while connected. Text and
 * inflated gzip frames meet in onMessageReceived, which routes by "topic" and answers each "pong"
 * with a new heartbeat. closeConnect stops everything for good.
 */
package com.gx.core.utils.websocket.usdt;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.gx.core.app.GlobalContext;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.Beat;
import com.gx.core.model.DepthWrapUsdt;
import com.gx.core.model.TradeWrapUsdt;
import com.gx.core.utils.SimpleWebSocketListener;
import com.gx.core.utils.ThreadManager;
import com.gx.core.utils.log.LogManage;
import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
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
 * @description：合约 websocket连接处理类
 */
public class WsClientContractUsdt {

    public static boolean logger = false;

    private WebSocket webSocket;

    private final ScheduledFuture<?> scheduledFuture;
    private final ScheduledFuture<?> scheduledFutureConsumer;
    private long lastReceiverTime = 0L;

    private boolean canceled = false;
    private boolean isReconnected = false;
    private boolean isConnected = false;

    private Buffer buffer = new Buffer();

    private ClientProxyUsdt webSocketListener;

    /**
     * One Gson instance reused for every message.
     */
    private final Gson gson;

    public WsClientContractUsdt(ClientProxyUsdt webSocketListener) {
        this.webSocketListener = webSocketListener;
        gson = new Gson();
        // Same timing as the trade client: ticks every 5 s, and stamping the time before
        // connecting spaces attempts at least 10 s apart.
        scheduledFuture = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            if ((System.currentTimeMillis() - lastReceiverTime) > (10 * 1000L)) {
                // 10秒没数据更新，开启重连
                if (!isConnected && !canceled) {
                    lastReceiverTime = System.currentTimeMillis();
                    initWebSocket();
                }
            }
        }, 0L, 5000L, TimeUnit.MILLISECONDS);
        // One queued command per 100 ms tick; heartbeats queued by pong handling share this path
        // with subscriptions.
        scheduledFutureConsumer = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            WebSocket currentSocket = webSocket;
            if (isConnected && currentSocket != null) {
                if (!webSocketListener.getQueue().isEmpty()) {
                    String parameter = webSocketListener.getQueue().remove(0);
                    if (logger && !parameter.contains("ping")) {
                        LogManage.i(">>sendMessage>>" + parameter);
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
        canceled = false;
        if (webSocket != null) {
            if (logger) {
                LogManage.i(">>initWebSocket>>断开重连");
            }
            webSocket.close(1001, "断开重连");
            // The field is nulled before the new socket is stored, so the consumer skips sending
            // in between.
            webSocket = null;
            isReconnected = true;
        }
        if (logger) {
            LogManage.i(">>initWebSocket>>开始连接");
        }
        OkHttpClient okHttpClient = ArmsUtils.obtainAppComponentFromContext(GlobalContext.getAppContext()).okHttpClient();
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(GlobalConstant.WS_CONTRACT_USDT).build(), new SimpleWebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (logger) {
                    LogManage.i(">>onOpen>>连接成功");
                }
                // The event goes out only when an older socket was replaced, not on the first
                // connect.
                if (isReconnected) {
                    LogManage.d("发送断开重连Event");
                    EventBus.getDefault().post("NULL_EVENT", "RECONNECT_EVENT_USDT");
                }
                isReconnected = false;
                isConnected = true;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                isConnected = false;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                // Ignores the closing of an old replaced socket, so it cannot mark the current one
                // as disconnected.
                if (webSocket == WsClientContractUsdt.this.webSocket) {
                    isConnected = false;
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onMessageReceived(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                onMessageReceived(gunzip(bytes));
            }
        });
    }

    /**
     * Decompress a gzip-compressed payload into a UTF-8 string.
     */
    private String gunzip(ByteString bytes) {
        try {
            // Inflates the frame through the shared buffer; on an IOException the buffer is
            // cleared and "" is returned, which onMessageReceived drops.
            return Okio.buffer(new GzipSource(buffer.write(bytes))).readUtf8();
        } catch (IOException e) {
            buffer.clear();
            return "";
        }
    }

    private void onMessageReceived(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (logger) {
            LogManage.i(">>onMessage>>" + message);
        }
        lastReceiverTime = System.currentTimeMillis();
        try {
            // A message with a "topic" field is data; one without it may be a control message with
            // "type".
            JsonElement topicElement = new JsonParser().parse(message).getAsJsonObject().get("topic");
            if (topicElement != null) {
                String topic = topicElement.getAsString();
                if ("orderbook".equals(topic)) {
                    // The whole message, not just a data field, is mapped onto the wrapper class.
                    webSocketListener.onOrderBookData(gson.fromJson(message, new TypeToken<DepthWrapUsdt>() {
                    }.getType()));
                } else if ("trade".equals(topic)) {
                    webSocketListener.onTradeData(gson.fromJson(message, new TypeToken<TradeWrapUsdt>() {
                    }.getType()));
                }
            } else {
                // The message is parsed a second time here to read "type".
                JsonElement typeElement = new JsonParser().parse(message).getAsJsonObject().get("type");
                if (typeElement != null) {
                    String type = typeElement.getAsString();
                    if ("pong".equals(type)) {
                        // Each pong queues a new heartbeat, which the consumer sends on a later
                        // tick, so the exchange keeps itself going while connected.
                        webSocketListener.getQueue().add(new Beat(System.currentTimeMillis()).toJSONString());
                    }
                }
            }
        } catch (Exception e) {
            // Errors, including non-object JSON, are swallowed and logged only when logger is on.
            if (logger) {
                LogManage.i(">>onMessage>>数据解析出现异常" + e);
            }
        }
    }

    /**
     * 主动断开连接，清空运算，释放时间队列
     */
    public void closeConnect() {
        lastReceiverTime = 0L;
        // Clearing the flag at once stops the consumer from sending before the timers are
        // cancelled.
        isConnected = false;
        canceled = true;
        if (webSocket != null) {
            if (logger) {
                LogManage.i(">>initWebSocket>>主动断开连接");
            }
            webSocket.close(1002, "主动断开连接");
            // Nulled so onClosing for this socket no longer matches the current field.
            webSocket = null;
        }
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            scheduledFuture.cancel(true);
        }
        if (scheduledFutureConsumer != null && !scheduledFutureConsumer.isCancelled()) {
            scheduledFutureConsumer.cancel(true);
        }
    }
}
