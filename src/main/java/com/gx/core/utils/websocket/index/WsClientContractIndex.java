/*
 * Websocket client for contract market data: kline updates, single prices and the full price list.
 * A watchdog runs every 5 s and opens a connection when no message has arrived for over 10 s and
 * the socket is neither connected nor cancelled. A consumer runs every 50 ms and, while connected,
 * sends one command from ClientProxyIndex's queue. Incoming text or gzip frames are dispatched by
 * their type field into Gson models posted on EventBus. A pong reply queues a new Beat, so the
 * heartbeat keeps going for as long as pongs come back.
 */
package com.gx.core.utils.websocket.index;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.gx.core.app.GlobalContext;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.Beat;
import com.gx.core.model.KLineContractWrap;
import com.gx.core.model.PriceBean;
import com.gx.core.utils.SimpleWebSocketListener;
import com.gx.core.utils.ThreadManager;
import com.gx.core.utils.log.LogManage;
import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
import java.util.ArrayList;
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
 * 合约(现货)行情的WebSocket
 */
public class WsClientContractIndex {
    /**
     * Static switch shared by all instances that gates the informational logs here.
     */
    public static boolean logger = false;

    private WebSocket webSocket;
    private final Gson gson;
    /**
     * Zero lets the first watchdog tick, which runs immediately, start a connection.
     */
    private long lastReceiverTime = 0;
    private final ScheduledFuture<?> scheduledFuture;
    private final ScheduledFuture<?> scheduledFutureConsumer;
    private ClientProxyIndex webSocketListener;
    private boolean canceled = false;
    private boolean isConnected = false;
    private boolean isReconnected = false;

    public WsClientContractIndex(ClientProxyIndex listener) {
        this.webSocketListener = listener;
        gson = new Gson();
        //自身的触发
        scheduledFuture = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            //超过10S的时间 意味着断线重连
            if ((System.currentTimeMillis() - lastReceiverTime) > 10 * 1000 && !isConnected && !canceled) {
                lastReceiverTime = System.currentTimeMillis();
                initWebSocket();
            }
        }, 0, 5, TimeUnit.SECONDS);

        //消费
        scheduledFutureConsumer = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            // The field is read once, so a concurrent close cannot null it between the check and
            // the send.
            WebSocket currentSocket = webSocket;
            if (isConnected && currentSocket != null && !webSocketListener.getQueue().isEmpty()) {
                // One message per 50 ms tick, so a burst of 20 subscriptions drains in about one
                // second.
                String msg = webSocketListener.getQueue().remove(0);
                if (logger)
                    LogManage.i(">>sendMessage>>" + msg);
                currentSocket.send(msg);
            }
        }, 300, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * 初始化websocket连接
     */
    private void initWebSocket() {
        canceled = false;
        if (webSocket != null) {
            if (logger)
                LogManage.i(">>initWebSocket>>断开重连");
            webSocket.close(1001, "断开重连");
            webSocket = null;
            // Closing the previous socket with code 1001 and setting this flag makes the next
            // onOpen post RECONNECT_EVENT_INDEX.
            isReconnected = true;
        }
        if (logger)
            LogManage.i(">>initWebSocket>>开始连接");
        OkHttpClient httpClient = ArmsUtils.obtainAppComponentFromContext(GlobalContext.getAppContext()).okHttpClient();
        Request request = new Request.Builder().url(GlobalConstant.WS_CONTRACT_INDEX).build();
        webSocket = httpClient.newWebSocket(request, new SimpleWebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (logger)
                    LogManage.i(">>onOpen>>连接成功");
                if (isReconnected) {
                    LogManage.d("发送断开重连Event");
                    // Posted only when an earlier socket was replaced, not on the first
                    // connection.
                    EventBus.getDefault().post("NULL_EVENT", "RECONNECT_EVENT_INDEX");
                }
                isReconnected = false;
                isConnected = true;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Only the flag changes here. The watchdog reconnects after more than 10 s without
                // a message.
                isConnected = false;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                // Ignores closing callbacks from a socket that has already been replaced.
                if (webSocket == WsClientContractIndex.this.webSocket) {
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

    private String gunzip(ByteString bytes) {

        try {
            // The buffer is a field reused across frames. A failed inflate clears it and returns
            // an empty string, which the parser rejects and the catch only logs.
            return Okio.buffer(new GzipSource(buffer.write(bytes))).readUtf8();
        } catch (IOException e) {
            buffer.clear();

        }
        return "";
    }

    private Buffer buffer = new Buffer();

    private void onMessageReceived(String text) {
        if (logger)
            LogManage.i(">>onMessage>>" + text);
        // Updated before parsing, so even unparseable frames stop the watchdog from reconnecting.
        lastReceiverTime = System.currentTimeMillis();
        try {
            JsonParser parser = new JsonParser();
            // Messages with no type field, or a type not handled below, are ignored.
            JsonElement type = parser.parse(text).getAsJsonObject().get("type");
            if (type != null) {
                String messageType = type.getAsString();
                // Each type is posted under its own EventBus tag: KLINE_CONTRACT_DATA_REFRESH,
                // KLINE_CONTRACT_PRICE or KLINE_CONTRACT_PRICES.
                if ("kline".equals(messageType)) {
                    KLineContractWrap klineWrap = gson.fromJson(text, new com.google.gson.reflect.TypeToken<KLineContractWrap>() {
                    }.getType());
                    EventBus.getDefault().post(klineWrap, "KLINE_CONTRACT_DATA_REFRESH");
                } else if ("price".equals(messageType)) {
                    PriceBean priceBean = gson.fromJson(text, new com.google.gson.reflect.TypeToken<PriceBean>() {
                    }.getType());
                    EventBus.getDefault().post(priceBean, "KLINE_CONTRACT_PRICE");
                } else if ("allPrice".equals(messageType)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(text).getAsJsonObject();
                    // The text is parsed a second time to reach the prices array. A message
                    // without that array throws and is logged like any other parse error.
                    JsonArray jsonArray = jsonObject.get("prices").getAsJsonArray();
                    ArrayList<PriceBean> priceBeans = gson.fromJson(jsonArray, new TypeToken<ArrayList<PriceBean>>() {
                    }.getType());
                    EventBus.getDefault().post(priceBeans, "KLINE_CONTRACT_PRICES");
                } else if ("pong".equals(messageType)) {
                    // The Beat goes through the shared queue, so it is sent on a later 50 ms
                    // consumer tick and only while connected.
                    webSocketListener.getQueue().add(new Beat(System.currentTimeMillis()).toJSONString());
                }
            }
        } catch (Exception ex) {
            if (logger)
                LogManage.i(">>onMessage>>数据解析出现异常" + ex);
        }
    }


    /**
     * 关闭连接
     */
    public void closeConnect() {
        lastReceiverTime = 0;
        // Setting canceled stops reconnection, and both timers are cancelled, so this instance is
        // single-use; ClientProxyIndex builds a new one on the next initIndex.
        canceled = true;
        if (webSocket != null) {
            if (logger)
                LogManage.i(">>initWebSocket>>主动断开连接");
            webSocket.close(1002, "主动断开连接");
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
