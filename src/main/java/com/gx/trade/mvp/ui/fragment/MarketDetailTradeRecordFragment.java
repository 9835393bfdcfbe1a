/*
 * Shows the most recent trades for one trading pair in a fixed table of rows. The fragment
 * subscribes through ClientProxy for the symbol from its arguments or from setSymbol. On each
 * TRADE_DATA_REFRESH event it pushes the new trades onto the front of a bounded LinkedList and
 * redraws every Holder row from it. Each row formats price and quantity with decimals looked up on
 * demand from SymbolConfig for the current symbol, through a shared callback.
 */
package com.gx.trade.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.core.model.TickerBean;
import com.gx.core.model.TradeBean;
import com.gx.core.model.TradeWrap;
import com.gx.core.ui.widget.FixNumberView;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.trade.R;
import com.gx.trade.app.event.OnRequestDecimalCallback;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;

import org.simple.eventbus.Subscriber;

/**
 * @Description: 市場详情 成交记录
 */
public class MarketDetailTradeRecordFragment extends BaseFragment {

    /**
     * One Holder per table row, rebuilt in initView; its size also caps how many trades are kept.
     */
    private ArrayList<Holder> holderList = new ArrayList<>();
    /**
     * Newest-first buffer of trades shared across refresh events; index 0 is drawn in the top row.
     */
    private LinkedList<TradeBean> arrayList = new LinkedList<>();
    private String symbol;
    private TickerBean tickerBean;

    /**
     * 最多显示个数
     */
    private static final int MAX_SIZE = 21;
    /**
     * 精度换成回调
     */
    private OnRequestDecimalCallback onRequestDecimalCallback = new OnRequestDecimalCallback() {

        // Decimals come from the config of the fragment's symbol.
        @Override
        public int onQuantityDecimal() {
            // Looked up on every call, so after setSymbol the next redraw uses the new symbol's
            // decimals without rebuilding the holders.
            return SymbolConfig.getConfig(symbol).getQuantityDecimal();
        }

        @Override
        public int onPriceDecimal() {
            return SymbolConfig.getConfig(symbol).getPriceDecimal();
        }
    };

    public static MarketDetailTradeRecordFragment newInstance(String symbol) {
        Bundle args = new Bundle();
        args.putString("KEY_SYMBOL", symbol);
        MarketDetailTradeRecordFragment fragment = new MarketDetailTradeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }



    /**
     * Same subscribe rules as the order book: the old symbol is released only if it differs. The
     * cached ticker is also refreshed for the new symbol.
     */
    public void setSymbol(String s) {
        if (symbol != null) {
            if (!s.equals(symbol)) { // 主动取消订阅
                unsubscribe();
            }
        }
        symbol = s;
        tickerBean = ClientProxy.getInstance().getTickerBean(symbol);
        subscribe();
    }



    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_market_detail_trade_record, container, false);
        // The argument value is always taken here, so it replaces any symbol given to setSymbol
        // before the view was built.
        symbol = getArguments().getString("KEY_SYMBOL");
        tickerBean = ClientProxy.getInstance().getTickerBean(symbol);

        subscribe();
        FixNumberView depthView = inflate.findViewById(R.id.depthView);
        TextView tv_transact_price = inflate.findViewById(R.id.tv_transact_price);
        TextView tv_transact_count = inflate.findViewById(R.id.tv_transact_count);
        // For symbol "A_B", the price header gets "(B)" and the quantity header gets "(A)"; a
        // symbol with no underscore makes index 1 throw.
        tv_transact_price.setText(MessageFormat.format("{0}{1}", getString(R.string.market_detail_transact_price), "(" + symbol.split("_")[1] + ")"));
        tv_transact_count.setText(MessageFormat.format("{0}{1}", getString(R.string.market_detail_transact_count), "(" + symbol.split("_")[0] + ")"));
        // Drops holders tied to a previous view before wrapping the new rows.
        holderList.clear();
        for (int i = 0; i < depthView.getMaxSize(); i++) {
            View view = depthView.getViewByIndex(i);
            holderList.add(new Holder(
                    (TextView) view.findViewById(R.id.trade_time),
                    (TextView) view.findViewById(R.id.price),
                    (TextView) view.findViewById(R.id.quantity),
                    (TextView) view.findViewById(R.id.purchase),
                    onRequestDecimalCallback
            ));
        }
        return inflate;

    }


    /**
     * 订阅成交数据
     */
    private void subscribe() {
        // Sends "trade_add" for the current symbol, keyed by the class's simple name; unsubscribe
        // sends "trade_remove" under the same key.
        ClientProxy.getInstance().sendEvent(this.getClass().getSimpleName(), "trade_add", symbol);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes using the symbol current at destroy time.
        unsubscribe();
    }

    /**
     * 取消订阅成交数据
     */
    private void unsubscribe() {
        ClientProxy.getInstance().sendEvent(this.getClass().getSimpleName(), "trade_remove", symbol);
    }


    @Subscriber(tag = "TRADE_DATA_REFRESH")
    public void onTradeDataRefreshEvent(TradeWrap tradeData) {
        if (tradeData == null) return;
        for (TradeBean tradeBean : tradeData.tradeBeans) {
            // Each trade is pushed to the front, so within one batch the last trade ends on top.
            // With 21 buffered trades and a batch of 3, every add is followed by one removeLast
            // and the size stays 21.
            arrayList.addFirst(tradeBean);
            if (arrayList.size() > MAX_SIZE) arrayList.removeLast();
        }

        // Further trims the buffer to the number of rows; if initView has not built holders yet,
        // the buffer is emptied.
        while (arrayList.size() > holderList.size()) {
            arrayList.removeLast();
        }

        for (int i = 0; i < holderList.size(); i++) {
            Holder holder = holderList.get(i);
            // Rows past the buffered trades are passed null and show placeholders.
            holder.updateText(arrayList.size() > i ? arrayList.get(i) : null);
        }
    }


    /**
     * Binds one trade row. Precision comes from the supplied callback rather than being stored, so
     * it always follows the fragment's current symbol.
     */
    public static class Holder {
        private TextView time;
        private TextView price;
        private TextView quantity;
        private TextView purchase;

        private OnRequestDecimalCallback onRequestDecimalCallback;

        private static final String DEFAULT_TEXT = "--";

        public Holder(TextView time, TextView price, TextView quantity, TextView purchase, OnRequestDecimalCallback onRequestDecimalCallback) {
            this.time = time;
            this.price = price;
            this.quantity = quantity;
            this.onRequestDecimalCallback = onRequestDecimalCallback;
            this.purchase = purchase;
        }

        public void updateText(TradeBean tradeBean) {
            // An empty row shows "--" in every column and resets the price colour to the assist
            // colour.
            if (tradeBean == null) {
                time.setText(DEFAULT_TEXT);
                price.setText(DEFAULT_TEXT);
                quantity.setText(DEFAULT_TEXT);
                purchase.setText(DEFAULT_TEXT);
                price.setTextColor(ResUtil.getColor(R.color.white_color_assist_4));
            } else {
                time.setText(tradeBean.transactionTime);
                // Values are cut with FLOOR, never rounded up: 1.239 at 2 decimals shows "1.23".
                // toPlainString avoids exponent notation.
                price.setText(tradeBean.price.
                        setScale(onRequestDecimalCallback.onPriceDecimal(), RoundingMode.FLOOR).
                        toPlainString());
                // mainMarketBuy picks both the buy/sell label and its market colour.
                purchase.setText(tradeBean.mainMarketBuy ? R.string.order_buy : R.string.order_sell);
                quantity.setText(tradeBean.quantity.
                        setScale(onRequestDecimalCallback.onQuantityDecimal(), RoundingMode.FLOOR)
                        .toPlainString());
                purchase.setTextColor(ColorUtil.getMarketTextColor(tradeBean.mainMarketBuy));
            }
        }
    }

}
