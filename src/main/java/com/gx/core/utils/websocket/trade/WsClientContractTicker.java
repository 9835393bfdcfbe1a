/*
 * Keeps one OkHttp WebSocket to the contract ticker endpoint alive and forwards each ticker push
 * to ClientProxy.onTickerContractData, gunzipping binary frames first. Two tasks scheduled in the
 * constructor drive it. A 5-second watchdog opens a new socket when the connection is down and
 * nothing has arrived for over 10 seconds, and a 100 ms task sends a ping while connected.
 * Listener callbacks flip isConnected. closeConnect sets canceled and cancels both tasks, so an
 * instance cannot be restarted.
 */
package com.gx.core.utils.websocket.trade;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.gx.core.app.GlobalContext;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.Arg;
import com.gx.core.model.TickerBean;
import com.gx.core.utils.SimpleWebSocketListener;
import com.gx.core.utils.ThreadManager;
import com.gx.core.utils.log.LogManage;
import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class WsClientContractTicker {

    public static boolean logger = false;

    /**
     * 上次收到消息时间
     */
    private long lastReceiverTime =  0;

    /**
     * 主动断开连接
     */
    private boolean canceled = false;

    /**
     * 连接状态
     */
    private boolean isConnected = false;

    private final ScheduledFuture<?> scheduledFuture;
    private final ScheduledFuture<?> scheduledFutureConsumer;

    private WebSocket webSocket;

    /**
     * 解压
     */
    private Buffer buffer = new Buffer();

    /**
     * WebSocket事件回调
     */
    private ClientProxy webSocketListener;

    public WsClientContractTicker(ClientProxy clientProxy) {
        this.webSocketListener = clientProxy;

        // The task starts at delay 0 and lastReceiverTime begins at 0, so the first run connects
        // at once. Resetting lastReceiverTime before initWebSocket spaces out attempts: one
        // started at t=0 that fails is not retried by the t=5 s check, only by a check more than
        // 10 s later.
        this.scheduledFuture = ThreadManager.getScheduled().scheduleAtFixedRate(()->{
            long now = System.currentTimeMillis();
            if (now - lastReceiverTime > 10 * 1000) {
                if (!isConnected && !canceled) {
                    lastReceiverTime = System.currentTimeMillis();
                    initWebSocket();
                }
            }
        }, 0, 5, TimeUnit.SECONDS);
        this.scheduledFutureConsumer = ThreadManager.getScheduled().scheduleAtFixedRate(()->{
            // Copied to a local so that closeConnect nulling the field between the check and the
            // send cannot cause a NullPointerException.
            WebSocket currentSocket = webSocket;
            if(isConnected && currentSocket != null){
                Arg beatArg = new Arg();
                beatArg.setCmd("ping");
                currentSocket.send(beatArg.toJSONString());
            }
        }, 300, 100, TimeUnit.MILLISECONDS);
    }
    /**
     * 建立WebSocket连接
     */
    private void initWebSocket() {
        canceled = false;

        // Closes any previous socket with code 1001 first. Its onClosed then sees a different
        // field value and leaves isConnected untouched.
        if (webSocket != null) {
            if(logger){
                LogManage.i(">>WsClientContractTicker>>断开重连");
            }
            webSocket.close(1001, "断开重连");
        }
        if(logger){
            LogManage.i(">>WsClientContractTicker>>开始连接");
        }
        webSocket = ArmsUtils.obtainAppComponentFromContext(GlobalContext.getAppContext()).okHttpClient().newWebSocket(new Request.Builder().url(GlobalConstant.WS_CONTRACT_TICKER).build(), new SimpleWebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if(logger){
                    LogManage.i(">>WsClientContractTicker>>连接成功");
                }
                // The ticker subscription is sent on every open, so each reconnect subscribes
                // again on the new socket.
                isConnected = true;
                //订阅行情
                Arg arg = new Arg().addArg("ticker");
                webSocket.send(arg.toJSONString());
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                isConnected = false;
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // A normal close also lets the watchdog reconnect, unless a newer socket replaced this one.
                if (webSocket == WsClientContractTicker.this.webSocket) {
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
     * Writes the frame into the shared buffer and reads it fully through a GzipSource. On an
     * IOException the buffer is cleared so leftover bytes cannot corrupt the next frame. It then
     * returns "", which onMessageReceived drops.
     */
    private String gunzip(ByteString bytes) {
        String msg;

        try {
            Source source = new GzipSource(buffer.write(bytes));
            BufferedSource bufferedSource = Okio.buffer(source);
            msg = bufferedSource.readUtf8();
            return msg;
        } catch (IOException e) {
            buffer.clear();
            msg = "";
        }
        return msg;
    }

    /**
     * Any non-empty text, including non-ticker replies, refreshes lastReceiverTime and so delays a
     * watchdog reconnect. Only topic "ticker" is dispatched, and parse errors are swallowed.
     */
    void onMessageReceived(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if(logger){
            LogManage.i(">>WsClientContractTicker>>" + result);
        }
        lastReceiverTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String topic = jsonObject.getString("topic");
            if ("ticker".equals(topic)) {
                tickerDeal(jsonObject);
            }
        } catch (Exception e) {
            if(logger){
                LogManage.i(">>WsClientContractTicker>>数据解析出现异常" + e);
            }
        }
    }

    /**
     * Converts the "data" array to TickerBean objects with fastjson and hands the whole list to
     * ClientProxy, which replaces its contract cache and posts the refresh event.
     */
    private void tickerDeal(JSONObject jsonObject) {
        webSocketListener.onTickerContractData(jsonObject.getJSONArray("data").toJavaList(TickerBean.class));
    }

    /**
     * 手动关闭连接
     */
    public void closeConnect() {
        // 重置接收时间
        lastReceiverTime = 0;
        // Set before closing so the watchdog, if it runs before being cancelled, will not
        // reconnect.
        canceled = true;
        if (webSocket != null) {
            if(logger){
                LogManage.i(">>WsClientContractTicker>>主动断开连接");
            }
            webSocket.close(1002, "主动断开连接");
            webSocket = null;
        }
        if (scheduledFuture != null) {
            if (!scheduledFuture.isCancelled()) {
                // cancel(true) may interrupt a running task, and since the futures are final they
                // cannot be scheduled again on this instance.
                scheduledFuture.cancel(true);
            }
        }
        if (scheduledFutureConsumer != null) {
            if (!scheduledFutureConsumer.isCancelled()) {
                scheduledFutureConsumer.cancel(true);
            }
        }
    }


}
