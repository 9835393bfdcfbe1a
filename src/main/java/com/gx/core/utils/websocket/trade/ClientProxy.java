/*
 * Acts as the single hub between the trade socket clients and the UI. It caches spot and contract
 * ticker lists, restores them from SharedPref on first read and saves them back on demand. It
 * republishes the ticker, kline, trade and depth updates passed to its on* methods as tagged
 * EventBus events. Subscription requests are turned into JSON command strings by sendEvent and
 * appended to a synchronized queue exposed through getQueue. The init methods create each socket
 * client once, and the close methods drop it, so a close followed by an init yields a fresh client
 * object.
 */
package com.gx.core.utils.websocket.trade;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.core.model.Arg;
import com.gx.core.model.DepthBean;
import com.gx.core.model.DepthWrap;
import com.gx.core.model.KLineWrap;
import com.gx.core.model.SymbolConfigBean;
import com.gx.core.model.TickerBean;
import com.gx.core.model.TradeWrap;
import com.gx.core.utils.Kits;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.ThreadManager;
import com.gx.core.utils.log.LogManage;
import com.bralevo.mmkv.SharedPref;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ClientProxy {

    /**
     *行情数据
     */
    public static final String  KEY_TICK = "KEY_TICK";

    public static final String  KEY_TICK_CONTRACT = "KEY_TICK_CONTRACT";

    /**
     * When Kits.Empty.check reports the cached list empty, it reads the SharedPref snapshot. A
     * restored list is also posted under TICKER_DATA_REFRESH, so subscribers see it before live
     * data arrives. With nothing saved, an empty list is cached, and while it stays empty later
     * calls read the snapshot again.
     */
    public List<TickerBean> getTickerBeans() {
        if (Kits.Empty.check(tickerBeans)) {
            String tickers = SharedPref.getString(KEY_TICK);
            if (!TextUtils.isEmpty(tickers)) {
                tickerBeans = new Gson().fromJson(tickers, new TypeToken<List<TickerBean>>() {
                }.getType());
                EventBus.getDefault().post(tickerBeans, "TICKER_DATA_REFRESH");
            }else{
                tickerBeans = new ArrayList<>();
            }
        }
        return tickerBeans;
    }

    /**
     * Same lazy restore as getTickerBeans, but for contract tickers stored under KEY_TICK_CONTRACT
     * and posted under TICKER_CONTRACT_DATA_REFRESH.
     */
    public List<TickerBean> getTickerContractBeans() {
        if (Kits.Empty.check(tickerContractBeans)) {
            String tickers = SharedPref.getString(KEY_TICK_CONTRACT);
            if (!TextUtils.isEmpty(tickers)) {
                tickerContractBeans = new Gson().fromJson(tickers, new TypeToken<List<TickerBean>>() {
                }.getType());
                EventBus.getDefault().post(tickerContractBeans, "TICKER_CONTRACT_DATA_REFRESH");
            }else {
                tickerContractBeans = new ArrayList<>();
            }
        }
        return tickerContractBeans;
    }

    private List<TickerBean> tickerBeans;
    private List<TickerBean> tickerContractBeans;

    private WsClientTrade mWebSocketClient;
    private WsClientContractTicker mWsClientContractTicker;

    /**
     * Each single add or remove is synchronized on the list, but iterating it needs a synchronized
     * block on the list itself.
     */
    private List<String> queue = Collections.synchronizedList(new ArrayList<>());

    public void initExchange() {
        if (mWebSocketClient == null) {
            mWebSocketClient = new WsClientTrade(this);
        }
    }

    public void initContractTicker(){
        if (mWsClientContractTicker == null) {
            mWsClientContractTicker = new WsClientContractTicker(this);
        }
    }

    /**
     * Drops the reference after closing because a closed WsClientContractTicker has cancelled its
     * timers and cannot reconnect, so initContractTicker must build a new one.
     */
    public void closeContractTicker(){
        if(mWsClientContractTicker != null){
            mWsClientContractTicker.closeConnect();
            mWsClientContractTicker = null;
        }
    }

    public void closeExchange(){
        if(mWebSocketClient != null){
            mWebSocketClient.closeConnect();
            mWebSocketClient = null;
        }
    }

    private ClientProxy() {
    }

    /**
     * Holder class: the JVM creates the instance on first access to getInstance, and the private
     * constructor keeps it the only one.
     */
    private static class Inner {
        private static final ClientProxy mClientProxy = new ClientProxy();
    }

    public static ClientProxy getInstance() {
        return Inner.mClientProxy;
    }

    /**
     * Replaces the cached spot list wholesale, with no merge, and notifies subscribers.
     */
    void onTickerData(List<TickerBean> tickerBeans) {
        this.tickerBeans = tickerBeans;
        EventBus.getDefault().post(tickerBeans, "TICKER_DATA_REFRESH");
    }

    void onTickerContractData(List<TickerBean> tickerBeans) {
        this.tickerContractBeans = tickerBeans;
        EventBus.getDefault().post(tickerBeans, "TICKER_CONTRACT_DATA_REFRESH");
    }

    void onKlineData(KLineWrap kLineWrap) {
        EventBus.getDefault().post(kLineWrap, "KLINE_DATA_REFRESH");
    }

    void onTradeData(TradeWrap tradeWrap) {
        EventBus.getDefault().post(tradeWrap, "TRADE_DATA_REFRESH");
    }

    /**
     * Fills each level's running total on the IO pool and mutates the beans in place before
     * posting. Bids accumulate forward from index 0, and asks accumulate backward from the last
     * index. For example, quantities 1, 2, 3 give bid sums 1, 3, 6 and ask sums 6, 5, 3 at indices
     * 0, 1, 2. The event is therefore posted from an IO thread.
     */
    void onDepthData(DepthWrap depthWrap) {
        ThreadManager.getIO().execute(()->{
            // 买单的总计累加计算
            BigDecimal bSum = BigDecimal.ZERO;

            for (int i = 0; i < depthWrap.buy.size(); i++) {
                DepthBean depthBean = depthWrap.buy.get(i);

                // 总计
                depthBean.sum = bSum.add(depthBean.quantity);
                bSum = depthBean.sum;
            }

            // 卖单的总计累加算
            BigDecimal sSum = BigDecimal.ZERO;

            for (int i = depthWrap.sell.size() - 1; i >= 0; i--) {
                DepthBean depthBean = depthWrap.sell.get(i);

                // 总计
                depthBean.sum = sSum.add(depthBean.quantity);
                sSum = depthBean.sum;
            }
            EventBus.getDefault().post(depthWrap, "DEPTH_DATA_REFRESH");
        });
    }

    /**
     * Linear scan over getTickerBeans, so it can trigger the SharedPref restore. It returns null
     * when no ticker has an equal symbol.
     */
    public TickerBean getTickerBean(String symbol) {
        for (TickerBean tickerBean : getTickerBeans()) {
            if (tickerBean.getSymbol().equals(symbol)) {
                return tickerBean;
            }
        }
        return null;
    }

    /**
     * Skips empty lists so an empty cache never overwrites the last saved snapshot.
     */
    public void saveTickerBeans(){
        if(!Kits.Empty.check(tickerBeans)){
            SharedPref.putString(KEY_TICK,new Gson().toJson(tickerBeans));
        }
        if(!Kits.Empty.check(tickerContractBeans)){
            SharedPref.putString(KEY_TICK_CONTRACT,new Gson().toJson(tickerContractBeans));
        }
    }

    /**
     * Remove events set cmd to "unsub", while add events keep Arg's default cmd. The channel name
     * and symbols[0] follow, plus a depth for orderbook or symbols[1] for kline. symbols needs at
     * least one element, or two for kline, or indexing throws. An unrecognised eventType queues an
     * Arg with no args. The JSON is only queued here, not sent.
     */
    public void sendEvent(String className,String eventType, String... symbols) {
        Arg arg = new Arg();
        if (EventName.TRADE_ADD.equals(eventType)) {
            arg.addArg("trade");
            arg.addArg(symbols[0]);
        } else if (EventName.TRADE_REMOVE.equals(eventType)) {
            arg.setCmd("unsub");
            arg.addArg("trade");
            arg.addArg(symbols[0]);
        } else if (EventName.ORDERBOOK_ADD.equals(eventType)) {
            arg.addArg("orderbook");
            arg.addArg(symbols[0]);
            arg.addArg(getDepth(symbols));
        } else if (EventName.ORDERBOOK_REMOVE.equals(eventType)) {
            arg.setCmd("unsub");
            arg.addArg("orderbook");
            arg.addArg(symbols[0]);
            arg.addArg(getDepth(symbols));
        } else if (EventName.DEPTH_0_ADD.equals(eventType)) {
            arg.addArg("depth");
            arg.addArg(symbols[0]);
        } else if (EventName.DEPTH_0_REMOVE.equals(eventType)) {
            arg.setCmd("unsub");
            arg.addArg("depth");
            arg.addArg(symbols[0]);
        } else if (EventName.KLINE_ADD.equals(eventType)) {
            arg.addArg("kline");
            arg.addArg(symbols[0]);
            arg.addArg(symbols[1]);
        } else if (EventName.KLINE_REMOVE.equals(eventType)) {
            arg.setCmd("unsub");
            arg.addArg("kline");
            arg.addArg(symbols[0]);
            arg.addArg(symbols[1]);
        }
        String sendMessage = arg.toJSONString();
        if(WsClientTrade.logger){
            LogManage.e(MessageFormat.format("className={0},sendMessage{1}",className,sendMessage));
        }
        queue.add(sendMessage);
    }

    /**
     * With only the symbol given, it returns the largest of the symbol config's supported depth
     * decimals; for example, [2, 4, 6] gives "6", and an empty list gives "". With a second
     * element, that element is returned unchanged.
     */
    private String getDepth(String[] symbols) {
        String depth ;
        if(symbols.length == 1){
            SymbolConfigBean mSymbolConfigBean = SymbolConfig.getConfig(symbols[0]);

            List<Integer> decimals = mSymbolConfigBean.getSupportedDepthDecimal();

            if (!Kits.Empty.check(decimals)) {
                depth = String.valueOf(Collections.max(decimals));
            }else {
                depth = "";
            }
        }else{
            depth = symbols[1];
        }
        return depth ;
    }

    public List<String> getQueue() {
        return queue;
    }

    public interface EventName {
        String TRADE_ADD = "trade_add";
        String TRADE_REMOVE = "trade_remove";

        String ORDERBOOK_ADD = "order_add";
        String ORDERBOOK_REMOVE = "order_remove";

        String DEPTH_0_ADD = "depth_add";
        String DEPTH_0_REMOVE = "depth_0_remove";

        String KLINE_ADD = "kline_add";
        String KLINE_REMOVE = "kline_remove";
    }
}
