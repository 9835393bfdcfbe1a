/*
 * Single shared front for the USDT contract socket: callers turn subscribe and unsubscribe
 * requests into JSON commands and add them to a synchronized queue. The WsClientContractUsdt
 * created by init drains that queue and calls back here with parsed data. The data is posted to
 * EventBus under fixed tags, and closeConnect drops the client so that a later init builds a new
 * one.
 */
package com.gx.core.utils.websocket.usdt;

import com.gx.core.model.Arg;
import com.gx.core.model.DepthWrapUsdt;
import com.gx.core.model.TradeWrapUsdt;
import com.gx.core.utils.log.LogManage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @description：连接处理类，负责订阅消息排队和业务数据事件分发
 */
public class ClientProxyUsdt {

    public interface EventName {
        String DEPTH_ADD = "order_add";
        String DEPTH_REMOVE = "order_remove";
        String TRADE_ADD = "trade_add";
        String TRADE_REMOVE = "trade_remove";
    }

    private WsClientContractUsdt mWebSocketClient;

    /**
     * Holder class: the instance is built when getInstance first loads this class, and class
     * loading makes that one-time and thread-safe.
     */
    private static class Inner {
        private static final ClientProxyUsdt CLIENT_PROXY = new ClientProxyUsdt();
    }

    private ClientProxyUsdt() {
    }

    public static ClientProxyUsdt getInstance() {
        return Inner.CLIENT_PROXY;
    }

    /**
     * Shared with the socket client: callers and pong handling add to it, and the consumer thread
     * takes entries from it.
     */
    private List<String> queue = Collections.synchronizedList(new ArrayList<>());

    public void init() {
        // Calling init twice reuses the live client, so only one socket and one pair of timers
        // exist.
        if (mWebSocketClient == null) {
            mWebSocketClient = new WsClientContractUsdt(this);
        }
    }

    void onOrderBookData(DepthWrapUsdt data) {
        EventBus.getDefault().post(data, "USDT_CONTRACT_ORDERBOOK");
    }

    void onTradeData(TradeWrapUsdt data) {
        EventBus.getDefault().post(data, "USDT_CONTRACT_TRADE");
    }

    public void closeConnect() {
        if (mWebSocketClient != null) {
            mWebSocketClient.closeConnect();
            // Cleared because a closed client cannot restart; the next init creates a fresh one.
            mWebSocketClient = null;
        }
    }

    /**
     * 发送消息
     */
    public void sendEvent(String className, String method, String symbol) {
        Arg arg = new Arg();
        // Add events build a subscribe command of topic then symbol, and remove events also set
        // cmd to "unsub". An unknown method adds no args but is still queued.
        if (EventName.DEPTH_ADD.equals(method)) {
            arg.addArg("orderbook");
            arg.addArg(symbol);
        } else if (EventName.DEPTH_REMOVE.equals(method)) {
            arg.addArg("orderbook");
            arg.addArg(symbol);
            arg.setCmd("unsub");
        } else if (EventName.TRADE_ADD.equals(method)) {
            arg.addArg("trade");
            arg.addArg(symbol);
        } else if (EventName.TRADE_REMOVE.equals(method)) {
            arg.addArg("trade");
            arg.addArg(symbol);
            arg.setCmd("unsub");
        }
        String sendMessage = arg.toJSONString();
        if (WsClientContractUsdt.logger) {
            LogManage.e(MessageFormat.format("className={0},sendMessage{1}", className, sendMessage));
        }
        queue.add(sendMessage);
    }

    public List<String> getQueue() {
        return queue;
    }
}
