/*
 * Shows the latest trades of one contract symbol in a fixed set of rows taken from a
 * FixNumberView. initView reads the symbol, labels the price and amount columns, and builds one
 * Holder per row. onTradeData then pushes incoming trades to the front of dataSet, trims the list
 * to the row count and redraws every row, while onClearTradeData empties it. Number formatting
 * asks ContractConfigManager for the symbol's price and quantity decimals each time a row is
 * filled.
 */
package com.gx.contract.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.contract.R;
import com.gx.contract.app.utils.OnDecimalCallback;
import com.gx.core.model.TradeWrapUsdt;
import com.gx.core.ui.widget.FixNumberView;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;

public class MarketDetailTradeRecordFragment extends BaseFragment {

    private String symbol;

    /**
     * One Holder per row of depthView, filled by initView. Its size caps how many trades dataSet
     * keeps, so trades that arrive before initView has run are all trimmed away.
     */
    private ArrayList<Holder> holderList = new ArrayList<>();

    /**
     * Newest trade first; each entry is a raw trade row whose fields Holder.updateText reads by
     * index.
     */
    private LinkedList<ArrayList<String>> dataSet = new LinkedList<>();

    /**
     * Looks up the contract by the current symbol on every call, so a later setSymbol changes the
     * decimals for rows drawn after it.
     */
    private OnDecimalCallback onDecimalCallback = new OnDecimalCallback() {
        @Override
        public int onQuantityDecimal() {
            return ContractConfigManager.getInstance().getUsdtContractBySymbol(symbol).getQuantityDecimal();
        }

        @Override
        public int onPriceDecimal() {
            return ContractConfigManager.getInstance().getUsdtContractBySymbol(symbol).getPriceDecimal();
        }
    };

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    public static MarketDetailTradeRecordFragment newInstance(final String symbol) {
        Bundle args = new Bundle();
        MarketDetailTradeRecordFragment fragment = new MarketDetailTradeRecordFragment();
        args.putString("KEY_SYMBOL", symbol);
        fragment.setArguments(args);
        return fragment;
    }

    public void onClearTradeData() {
        dataSet.clear();
        refreshData();
    }

    private void refreshData() {
        for (int i = 0; i < holderList.size(); i++) {
            // Rows past the end of dataSet get null and show the placeholder; for example, two
            // trades and five rows leave rows 2 to 4 as "--".
            holderList.get(i).updateText(dataSet.size() > i ? dataSet.get(i) : null);
        }
    }

    public void onTradeData(TradeWrapUsdt tradeWrap) {
        // Each item is pushed to the front in turn, so a batch [a, b, c] ends up as c, b, a ahead
        // of older trades, with the batch's last item in the top row.
        for (ArrayList<String> it : tradeWrap.data) {
            dataSet.addFirst(it);
        }
        // Drops the oldest trades beyond the number of rows.
        while (dataSet.size() > holderList.size()) {
            dataSet.removeLast();
        }
        refreshData();
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_usdt_contract_trade_record, container, false);
        // Needs the argument bundle set by newInstance. The symbol must contain an underscore,
        // because both labels index into symbol.split("_").
        this.symbol = getArguments().getString("KEY_SYMBOL");

        FixNumberView depthView = layout.findViewById(R.id.depthView);

        TextView tvPrice = layout.findViewById(R.id.tv_price);
        // The part after the underscore labels the price column and the part before it labels the
        // amount column: for "BTC_USDT" the headers end in (USDT) and (BTC).
        tvPrice.setText(MessageFormat.format("{0}({1})", getString(R.string.order_trade_price), symbol.split("_")[1]));
        TextView tvCount = layout.findViewById(R.id.tv_count);

        tvCount.setText(MessageFormat.format("{0}({1})", getString(R.string.order_trade_amount), symbol.split("_")[0]));

        // Cleared first so that a recreated view does not keep Holders pointing at the old
        // layout's TextViews.
        holderList.clear();
        for (int i = 0; i < depthView.getMaxSize(); i++) {
            View view = depthView.getViewByIndex(i);
            holderList.add(new Holder(
                    (TextView) view.findViewById(R.id.trade_time),
                    (TextView) view.findViewById(R.id.price),
                    (TextView) view.findViewById(R.id.quantity),
                    (TextView) view.findViewById(R.id.tvSide),
                    onDecimalCallback
            ));
        }

        return layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

    public static class Holder {

        private TextView time;
        private TextView price;
        private TextView quantity;
        private TextView tvSide;
        private OnDecimalCallback onDecimalCallback;

        private static final String DEFAULT_TEXT = "--";

        public Holder(final TextView time, final TextView price, final TextView quantity, final TextView tvSide,
                      OnDecimalCallback onDecimalCallback) {
            this.time = time;
            this.price = price;
            this.quantity = quantity;
            this.tvSide = tvSide;
            this.onDecimalCallback = onDecimalCallback;
        }

        /**
         * Reads fields by index: 0 side, 1 time, 2 price, 3 quantity. A null row resets every cell
         * to "--" and gives the side cell the neutral color.
         */
        public void updateText(ArrayList<String> tradeBean) {
            if (tradeBean == null) {
                time.setText(DEFAULT_TEXT);
                price.setText(DEFAULT_TEXT);
                quantity.setText(DEFAULT_TEXT);
                tvSide.setText(DEFAULT_TEXT);
                tvSide.setTextColor(ResUtil.getColor(R.color.white_color_assist_4));
            } else {
                time.setText(tradeBean.get(1));
                // Price and quantity are cut, not rounded, to the contract's decimals: "123.4567"
                // with 2 price decimals shows as 123.45.
                price.setText(new BigDecimal(tradeBean.get(2)).setScale(onDecimalCallback.onPriceDecimal(), RoundingMode.FLOOR).toPlainString());
                quantity.setText(new BigDecimal(tradeBean.get(3)).setScale(onDecimalCallback.onQuantityDecimal(), RoundingMode.FLOOR).toPlainString());
                // Any side other than exactly "long" gets the short label and color.
                tvSide.setText("long".equals(tradeBean.get(0)) ? R.string.long_seller : R.string.short_seller);
                tvSide.setTextColor(ColorUtil.getMarketTextColor("long".equals(tradeBean.get(0))));
            }
        }
    }
}
