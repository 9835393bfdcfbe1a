/*
 * Websocket client for the asset channel, driven by three timers on a shared scheduler. A watchdog
 * runs every 5 s and reconnects when nothing has arrived for over 10 s and the socket is neither
 * connected nor cancelled. A heartbeat sends a ping command every 5 s. A consumer runs every 100
 * ms and, while connected, sends one queued command from ClientProxyIndex's asset queue. Incoming
 * text or gzip frames reset the receive clock and, if they carry a topic, post an asset refresh
 * event.
 */
package com.gx.core.utils.websocket.index;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gx.core.app.GlobalContext;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.Arg;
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

public class WsClientAsset {
    /**
     * Static switch shared by all instances that gates the informational logs here. The reconnect
     * debug log is written regardless.
     */
    public static boolean logger = false;

    private WebSocket webSocket;
    private ClientProxyIndex webSocketListener;
    /**
     * Starts at 0, so the first watchdog tick, which runs immediately, sees a gap over 10 s and
     * connects.
     */
    private long lastReceiveTime = 0;
    private final ScheduledFuture<?> scheduledFuture;
    private ScheduledFuture<?> beatScheduledFuture;
    private final ScheduledFuture<?> scheduledFutureConsumer;

    private boolean canceled = false;
    private boolean isReconnected = false;
    private boolean isConnected = false;

    public WsClientAsset(ClientProxyIndex listener) {
        webSocketListener = listener;
        scheduledFuture = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            //超过10S的时间 意味着断线重连
            if ((System.currentTimeMillis() - lastReceiveTime) > 10000) {
                //手动裁判
                if (canceled || isConnected) return;
                // Resetting the clock before connecting keeps the ticks at 5 s and 10 s from
                // starting a second attempt, since their gaps of 5 s and exactly 10 s are not over
                // 10 s. A stuck attempt is retried at about 15 s.
                lastReceiveTime = System.currentTimeMillis();
                initWebSocket();
            }
        }, 0, 5, TimeUnit.SECONDS);

        // Pings go through sendMessage, which skips the queue and the connected flag, so they are
        // also tried on a socket that is still opening.
        beatScheduledFuture = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            Arg arg = new Arg();
            arg.setCmd("ping");
            String msg = arg.toJSONString();
            sendMessage(msg);
        }, 5, 5, TimeUnit.SECONDS);

        //消费
        scheduledFutureConsumer = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            // The field is read once, so a close or reconnect on another thread cannot null it
            // between the check and the send.
            WebSocket currentSocket = webSocket;
            if (isConnected && currentSocket != null && !webSocketListener.getQueueAsset().isEmpty()) {
                // Sends at most one command per 100 ms tick, so ten queued commands take about one
                // second.
                String msg = webSocketListener.getQueueAsset().remove(0);
                if (logger && !msg.contains("ping"))
                    LogManage.i(">>sendMessage>>" + msg);
                currentSocket.send(msg);
            }
        }, 300, 100, TimeUnit.MILLISECONDS);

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
            // Marks the next successful open as a reconnection; the old socket was closed with
            // code 1001.
            isReconnected = true;
            webSocket = null;
        }
        if (logger)
            LogManage.i(">>initWebSocket>>开始连接");
        OkHttpClient httpClient = ArmsUtils.obtainAppComponentFromContext(GlobalContext.getAppContext()).okHttpClient();
        Request request = new Request.Builder().url(GlobalConstant.WS_ASSET_URL).build();
        webSocket = httpClient.newWebSocket(request, new SimpleWebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (logger)
                    LogManage.i(">>onOpen>>连接成功");
                if (isReconnected) {
                    LogManage.d("发送断开重连Event");
                    // Posted only when an earlier socket was replaced, not on the first
                    // connection.
                    EventBus.getDefault().post("NULL_EVENT", "RECONNECT_EVENT_ASSET");
                }
                isConnected = true;
                isReconnected = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Only the flag changes here. Reconnection is left to the watchdog once more than
                // 10 s pass without a message.
                isConnected = false;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                // The identity check ignores closing callbacks from a socket that has already been
                // replaced, so they cannot mark the new one disconnected.
                if (webSocket == WsClientAsset.this.webSocket) isConnected = false;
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
            // Binary frames are gzip-inflated through a reused buffer. On an IOException the
            // buffer is cleared and an empty string is returned; parsing then fails, and the catch
            // only logs it.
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
        // Any message, even one that fails to parse, counts as proof of life for the watchdog.
        lastReceiveTime = System.currentTimeMillis();
        try {
            JsonParser parser = new JsonParser();
            JsonElement topic = parser.parse(text).getAsJsonObject().get("topic");
            if (topic != null) {
                // The payload is not forwarded. Any object carrying a topic just triggers an
                // EVENT_ASSET_ALL refresh.
                EventBus.getDefault().post("NULL_EVENT", "EVENT_ASSET_ALL");
            }
        } catch (Exception ex) {
            if (logger)
                LogManage.i(">>onMessage>>数据解析出现异常" + ex);
        }
    }

    public void sendMessage(String msg) {
        // Drops the message without notice when no socket exists.
        if (webSocket != null) {
            if (logger)
                LogManage.i(">>sendMessage>>" + msg);
            webSocket.send(msg);
        }
    }

    /**
     * 关闭连接
     */
    public void closeConnect() {
        // Setting canceled stops reconnection, and all three timers are cancelled, so this
        // instance cannot restart; ClientProxyIndex builds a new one through initAsset.
        lastReceiveTime = 0;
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
        if (beatScheduledFuture != null && !beatScheduledFuture.isCancelled()) {
            beatScheduledFuture.cancel(true);
        }
        if (scheduledFutureConsumer != null && !scheduledFutureConsumer.isCancelled()) {
            scheduledFutureConsumer.cancel(true);
        }
    }
}
