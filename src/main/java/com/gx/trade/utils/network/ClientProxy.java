/*
 * Holds the app-wide market data link. init opens the WebSocket client, which calls back into the
 * on... methods, and each callback rebroadcasts its data on EventBus under a fixed tag for screens
 * to observe. sendEvent turns a subscription request into a sub, unsub or auth command and sends
 * it as JSON over the same socket. The latest ticker list is kept here and seeded from a JSON
 * cache at startup. init must run before sendEvent or closeConnect, since both use the client it
 * creates.
 */
package com.gx.trade.utils.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.core.model.AccountEvent;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.bralevo.mmkv.SharedPref;
import com.gx.core.utils.ThreadManager;
import com.gx.trade.domain.DepthBean;
import com.gx.trade.domain.DepthWrap;
import com.gx.trade.domain.KLineWrap;
import com.gx.trade.domain.SymbolConfigBean;
import com.gx.trade.domain.TickerBean;
import com.gx.trade.domain.TradeWrap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ClientProxy {
    public static final String KEY_TICK = "KEY_TICK";
    /**
     * DEPTH_ADD and DEPTH_REMOVE map to the orderbook channel in sendEvent, while the DEPTH_0 pair
     * maps to the depth channel.
     */
    public interface EventName {
        String TRADE_ADD = "trade_add";
        String TRADE_REMOVE = "trade_remove";
        String DEPTH_ADD = "order_add";
        String DEPTH_REMOVE = "order_remove";
        String DEPTH_0_ADD = "depth_add";
        String DEPTH_0_REMOVE = "depth_0_remove";
        String KLINE_ADD = "kline_add";
        String KLINE_REMOVE = "kline_remove";
        String ASSET_CHANGE_ADD = "assetchange_add";
        String ASSET_CHANGE_REMOVE = "assetchange_remove";
    }

    /**
     * Null until init or onTickerData assigns it; getTickerBeans hands out this same list.
     */
    private List<TickerBean> tickerBeans;
    private OkHttpWsClient mWebSocketClient;

    private ClientProxy(){
    }

    public void init(){

        SymbolConfig.initSymbolConfig();
        mWebSocketClient = new OkHttpWsClient(this);
        mWebSocketClient.initWebSocket();
        // The cache is read only when Kits.Empty.check holds for the current list, so a list
        // already received from the socket is kept. With no cached JSON, an empty list is set so
        // callers get a non-null list.
        if(Kits.Empty.check(tickerBeans)) {
            String json =
                    SharedPref.getString(KEY_TICK);
            if(!TextUtils.isEmpty(json)) {
                tickerBeans = new Gson().fromJson(json, new
                        TypeToken<List<TickerBean>>() {
                        }.getType());
                EventBus.getDefault().post(tickerBeans, "TICKER_DATA_REFRESH");
            }else{
                tickerBeans = new ArrayList<>();
            }
        }
    }

    public static ClientProxy getInstance(){
        return Inner.mClientProxy;
    }

    /**
     * The JVM creates the instance on the first getInstance call, and class initialization makes
     * that thread-safe without locking.
     */
    private static class Inner{
        private static final ClientProxy mClientProxy = new ClientProxy();
    }

    public void onTickerData(List<TickerBean> tickerBeans){
        this.tickerBeans = tickerBeans;
        EventBus.getDefault().post(tickerBeans, "TICKER_DATA_REFRESH");
    }

    public void onKlineData(KLineWrap kLineWrap){
        EventBus.getDefault().post(kLineWrap, "KLINE_DATA_REFRESH");
    }

    public void onTradeData(TradeWrap symbol){
        EventBus.getDefault().post(symbol, "TRADE_DATA_REFRESH");
    }

    public void onDepthData(DepthWrap depthWrap){
        // Runs on an IO thread, fills each level's running total in place, and only then posts, so
        // subscribers receive the wrap with sums set. Buy levels accumulate from index 0 upward
        // and sell levels from the last index downward. Example: buy quantities 2, 3, 5 give sums
        // 2, 5, 10, while sell quantities 1, 4, 2 give sums 7, 6, 2.
        ThreadManager.getIO().execute(() -> {
            BigDecimal sumBuy = BigDecimal.ZERO;
            for(int i = 0; i < depthWrap.buy.size(); i++){
                DepthBean item = depthWrap.buy.get(i);
                item.sum = sumBuy.add(item.quantity);
                sumBuy = item.sum;
            }
            BigDecimal sumSell = BigDecimal.ZERO;
            for(int j = depthWrap.sell.size() - 1; j >= 0; j--){
                DepthBean item = depthWrap.sell.get(j);
                item.sum = sumSell.add(item.quantity);
                sumSell = item.sum;
            }
            EventBus.getDefault().post(depthWrap, "DEPTH_DATA_REFRESH");
        });
    }


    public void accountChange(List<AccountEvent> accounts){
        // Account updates that arrive while logged out are dropped, not queued.
        if(LoginManager.getInstance().isLogin()){
            EventBus.getDefault().post(accounts, "ACCOUNT_EVENT");
        }
    }

    public void closeConnect(){
        mWebSocketClient.closeConnect();
    }

    public List<TickerBean> getTickerBeans(){
        return tickerBeans;
    }

    public void sendEvent(String event, String symbol, Map<String, Object> args){
        OkHttpWsClient.Arg arg = new OkHttpWsClient.Arg();
        // Removal events switch the command to unsub, while add events keep the Arg's default
        // command. Events with no case here, such as the asset-change names, add no channel
        // argument.
        switch(event){
            case EventName.TRADE_ADD:
                arg.addArg("trade");
                break;
            case EventName.TRADE_REMOVE:
                arg.setCmd("unsub");
                arg.addArg("trade");
                break;
            case EventName.DEPTH_ADD:
                arg.addArg("orderbook");
                break;
            case EventName.DEPTH_REMOVE:
                arg.setCmd("unsub");
                arg.addArg("orderbook");
                break;
            case EventName.DEPTH_0_ADD:
                arg.addArg("depth");
                break;
            case EventName.DEPTH_0_REMOVE:
                arg.setCmd("unsub");
                arg.addArg("depth");
                break;
            case EventName.KLINE_ADD:
                arg.addArg("kline");
                break;
            case EventName.KLINE_REMOVE:
                arg.setCmd("unsub");
                arg.addArg("kline");
                break;
        }
        // symbol must be non-null for this equals. The user symbol turns the request into auth and
        // replaces every argument, including any channel set in the switch, with the keys of args,
        // so args must be non-null here.
        if(symbol.equals("user")){
            arg.setCmd("auth");
            arg.setArgs(new ArrayList<>(args.keySet()));
        }else{
            arg.addArg(symbol);
            if(args != null && args.size() > 0){
                // Values are appended in the map's iteration order, each through toString.
                for(Object value : args.values()){
                    arg.addArg(value.toString());
                }
            }
            // Without explicit args, order book subscriptions use the largest supported depth decimal
            if((args == null || args.size() == 0) && (event.equals(EventName.DEPTH_ADD) || event.equals(EventName.DEPTH_REMOVE))){
                SymbolConfigBean config = SymbolConfig.getConfig(symbol);
                List<Integer> supportedDepthDecimal = config.getSupportedDepthDecimal();
                if(supportedDepthDecimal != null && supportedDepthDecimal.size() > 0){
                    // Example: supported decimals 2, 4, 1 give a max of 4, so a bare DEPTH_ADD for
                    // a symbol sends the args orderbook, the symbol and 4. A null or empty list
                    // adds nothing.
                    Integer max = supportedDepthDecimal.get(0);
                    for(Integer decimal : supportedDepthDecimal){
                        if(decimal > max){
                            max = decimal;
                        }
                    }
                    arg.addArg(max + "");
                }
            }
        }
        mWebSocketClient.sendMessage(arg.toJSONString());
    }
}
