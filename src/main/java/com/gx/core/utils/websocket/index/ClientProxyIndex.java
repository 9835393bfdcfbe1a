/*
 * Singleton front end for two websocket clients. It creates and closes the index client and the
 * asset client, and turns subscribe and unsubscribe events into JSON command strings. Commands are
 * never sent from here: they are appended to one of two synchronized lists, which each client
 * drains one message at a time from the front, and only while connected. Events can therefore be
 * queued before a connection exists and still go out in order once it opens.
 */
package com.gx.core.utils.websocket.index;

import com.gx.core.model.Arg;
import com.gx.core.utils.log.LogManage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IndexWebSocket代理请求
 *
 */
public class ClientProxyIndex {

    private ClientProxyIndex() {
    }

    //Hold
    private static class Inner {
        private static final ClientProxyIndex CLIENT_PROXY = new ClientProxyIndex();
    }

    public static ClientProxyIndex getInstance() {
        return Inner.CLIENT_PROXY;
    }


    private WsClientContractIndex mWebSocketClient;
    private WsClientAsset mWsClientAsset;


    private List<String> queueAsset = Collections.synchronizedList(new ArrayList<>());

    /**
     * 初始化网络
     */
    public void initAsset() {
        // Calling this again while a client exists does nothing. The client's constructor starts
        // its own timers and connection attempts.
        if (mWsClientAsset == null) {
            mWsClientAsset = new WsClientAsset(this);
        }
    }

    /**
     * 初始化网络
     */
    public void initIndex() {
        if (mWebSocketClient == null) {
            mWebSocketClient = new WsClientContractIndex(this);
        }
    }

    /**
     * 关闭连接
     */
    public void closeConnect() {
        if (mWebSocketClient != null) {
            // Clearing the reference after closing lets the next initIndex build a new client,
            // because the closed one has cancelled its timers.
            mWebSocketClient.closeConnect();
            mWebSocketClient = null;
        }

    }

    public void closeConnectAsset() {
        if (mWsClientAsset != null) {
            mWsClientAsset.closeConnect();
            mWsClientAsset = null;
        }
    }

    /**
     * 事件定义
     */
    public interface EventName {
        String PRICE_ALL = "price_all";
        String PRICE_ALL_REMOVE = "price_all_remove";
        String KLINE_ADD = "kline_add";
        String KLINE_REMOVE = "kline_remove";
        String PRICE_ADD = "price_add";
        String PRICE_REMOVE = "price_remove";
        String LISTENER_KEY = "LISTENER_KEY";
    }


    /**
     * @param eventName "EventClientProxyIndex.EventName.PRICE_ADD"
     */
    public void sendEvent(String className, String eventName) {
        sendEvent(className, eventName, null, null);
    }

    public void sendEvent(String className, String eventName, String symbol) {
        sendEvent(className, eventName, symbol, null);
    }

    public void addAssetListener(String eventName, String v) {
        Arg arg = new Arg();
        // Only LISTENER_KEY sets a command. Any other event name still enqueues an Arg with no
        // command and no arguments.
        switch (eventName) {
            case ClientProxyIndex.EventName.LISTENER_KEY:
                arg.setCmd("auth");
                arg.addArg(v);
                break;
        }
        queueAsset.add(arg.toJSONString());
    }

    public List<String> getQueueAsset() {
        return queueAsset;
    }

    /**
     * 发送
     *
     * @param eventName "EventClientProxyIndex.EventName.PRICE_ADD"
     * @param data      [Symbol,period]
     */
    public void sendEvent(String className, String eventName, String data, String data2) {
        //事件整合 action+data => [args] +data2
        Arg arg = new Arg();
        // Subscribe events leave the command unset and only add arguments, while remove events set
        // "unsub". KLINE events carry symbol and period, PRICE events only the symbol, and the
        // PRICE_ALL pair uses the fixed "all_price" topic. An unrecognized event name enqueues an
        // empty Arg.
        if (EventName.KLINE_ADD.equals(eventName)) {
            arg.addArg(data);
            arg.addArg(data2);
        } else if (EventName.KLINE_REMOVE.equals(eventName)) {
            arg.setCmd("unsub");
            arg.addArg(data);
            arg.addArg(data2);
        } else if (EventName.PRICE_ADD.equals(eventName)) {
            arg.addArg(data);
        } else if (EventName.PRICE_REMOVE.equals(eventName)) {
            arg.setCmd("unsub");
            arg.addArg(data);
        } else if (EventName.PRICE_ALL.equals(eventName)) {
            arg.addArg("all_price");
        } else if (EventName.PRICE_ALL_REMOVE.equals(eventName)) {
            arg.setCmd("unsub");
            arg.addArg("all_price");
        }
        String msg = arg.toJSONString();
        if (WsClientContractIndex.logger)
            LogManage.e(MessageFormat.format("className={0},sendMessage{1}", className, msg));

        // Queued rather than sent: WsClientContractIndex removes one message per 50 ms tick, and
        // only while it is connected.
        queue.add(msg);

    }

    /**
     * Shared with WsClientContractIndex, which also appends a heartbeat Beat here each time a pong
     * arrives.
     */
    private List<String> queue = Collections.synchronizedList(new ArrayList<>());

    public List<String> getQueue() {
        return queue;
    }
}
