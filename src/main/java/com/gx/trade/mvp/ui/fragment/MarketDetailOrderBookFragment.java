/*
 * Shows the live order book for one trading pair as a fixed table of rows, each pairing a buy
 * level with a sell level. The symbol comes from the fragment arguments or from setSymbol.
 * Subscription through ClientProxy is keyed by the class's simple name. DEPTH_DATA_REFRESH events
 * for the current symbol are turned into at most MAX_SIZE rows per side on a computation thread.
 * The rows are then written into the Holder list on the main thread. The holders are built in
 * initView, so updates only reach the screen once the view exists.
 */
package com.gx.trade.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.core.model.DepthBean;
import com.gx.core.model.DepthListBean;
import com.gx.core.model.DepthWrap;
import com.gx.core.ui.widget.DepthView;
import com.gx.core.ui.widget.FixNumberView;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.trade.R;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * @Description: 市場详情 盘口
 */
public class MarketDetailOrderBookFragment extends BaseFragment {

    /**
     * One Holder per row of the FixNumberView, in row order. Rebuilt on each initView and read
     * only on the main thread by updateDepthWrap.
     */
    private ArrayList<Holder> arrayListHolder = new ArrayList<>();
    /**
     * Upper bound on levels taken from each side of an incoming depth snapshot. Rows past this
     * count, or past the available data, show the "--" placeholder.
     */
    private static final int MAX_SIZE=21;
    private String symbol;

    /**
     * The symbol travels in the arguments under KEY_SYMBOL, so it is still there when the system
     * re-creates the fragment.
     */
    public static MarketDetailOrderBookFragment newInstance(String symbol) {
        Bundle args = new Bundle();
        args.putString("KEY_SYMBOL", symbol);
        MarketDetailOrderBookFragment fragment = new MarketDetailOrderBookFragment();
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

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_market_detail_depth, container, false);
        // A symbol already passed to setSymbol takes priority; the arguments are read only when
        // none is set yet.
        if (symbol == null) {
            symbol = getArguments().getString("KEY_SYMBOL");
        }
        FixNumberView depthView = inflate.findViewById(R.id.depthView);
        TextView tvBuyCount = inflate.findViewById(R.id.tv_buy_count);
        TextView tvPrice = inflate.findViewById(R.id.tv_price);
        TextView tvSellCount = inflate.findViewById(R.id.tv_sell_count);
        // Must run after symbol is resolved, because the subscription event carries the symbol.
        subscribe();
        // Holders from an earlier view would point at detached TextViews, so the list is emptied
        // before the new rows are wrapped.
        arrayListHolder.clear();
        for (int i = 0; i < depthView.getMaxSize(); i++) {
            View holderView = depthView.getViewByIndex(i);
            arrayListHolder.add(new Holder(
                    (TextView) holderView.findViewById(R.id.buyPrice),
                    (TextView) holderView.findViewById(R.id.buyQuantity),
                    (DepthView)holderView.findViewById(R.id.buydepthWithView),
                    (TextView) holderView.findViewById(R.id.buyScore),
                    (TextView) holderView.findViewById(R.id.sellPrice),
                    (TextView) holderView.findViewById(R.id.sellQuantity),
                    (DepthView)holderView.findViewById(R.id.sellDepthWithView),
                    (TextView) holderView.findViewById(R.id.sellScore)
            ));


            // The symbol is split on "_": for "A_B", index 0 ("A") labels the buy and sell
            // quantity columns and index 1 ("B") labels the price column. A symbol with no
            // underscore makes index 1 throw.
            tvBuyCount.setText(MessageFormat.format("{0}({1})", getString(R.string.market_detail_buy_count), symbol.split("_")[0]));
            tvPrice.setText(MessageFormat.format("{0}({1})", getString(R.string.market_detail_price), symbol.split("_")[1]));
            tvSellCount.setText(MessageFormat.format("{0}({1})", getString(R.string.market_detail_sell_count), symbol.split("_")[0]));

        }
        return inflate;
    }

    /**
     * 订阅委托订单
     */
    private void subscribe() {
        // Sends "order_add" for the current symbol; unsubscribe sends the matching "order_remove"
        // under the same simple-name key.
        ClientProxy.getInstance().sendEvent(this.getClass().getSimpleName(), "order_add", symbol);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes with whatever symbol is current at destroy time, which may have been
        // changed by setSymbol.
        unsubscribe();
    }

    /**
     * 取消订阅委托订单
     */
    private void unsubscribe() {
        ClientProxy.getInstance().sendEvent(this.getClass().getSimpleName(), "order_remove", symbol);
    }

    /**
     * Only a different symbol triggers "order_remove" for the old one. Subscribe runs every time,
     * so passing the same symbol again resends "order_add".
     */
    public void setSymbol(String s) {
        if (symbol != null) {
            if (!s.equals(symbol)) { // 主动取消订阅
                unsubscribe();
            }
        }
        symbol = s;
        subscribe();
    }


    @Subscriber(tag = "DEPTH_DATA_REFRESH")
    public void onDepthDataRefreshEvent(DepthWrap depthData) {
        // Events that are null, not flagged as order book, or for another symbol are dropped
        // before any work is scheduled.
        if (depthData == null) return;
        if (!depthData.isOrderBook) return;
        if (!depthData.symbol.equals(symbol)) return;

        // The lists are copied and formatted off the main thread. updateDepthWrap touches views,
        // so it runs after observeOn switches back to the main thread.
        Observable.just(depthData) // 数据封装
                .subscribeOn(Schedulers.computation())
                .map(new Function<DepthWrap, Wrap>() {
                    @Override
                    public Wrap apply(DepthWrap depthData) throws Exception {
                        // Buys are taken from the front of the list in their given order, at most
                        // MAX_SIZE of them.
                        int size = Math.min(MAX_SIZE,depthData.buy.size());
                        final ArrayList<DepthListBean> buys = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            DepthBean depthBean = depthData.buy.get(i);
                            buys.add(new DepthListBean(depthBean.price.toPlainString(), depthBean.quantity.toPlainString(), (float) depthBean.w));
                        }

                        size = Math.min(MAX_SIZE, depthData.sell.size());
                        final ArrayList<DepthListBean> sells = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            // Sells are read from the end backwards. With 30 sells, i=0 takes
                            // index 29 and i=20 takes index 9, so the last 21 levels appear in
                            // reverse.
                            DepthBean depthBean = depthData.sell.get(depthData.sell.size() - i - 1);
                            sells.add(new DepthListBean(depthBean.price.toPlainString(), depthBean.quantity.toPlainString(), (float) depthBean.w));
                        }
                        return new Wrap(buys, sells);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrap -> {
                            updateDepthWrap(wrap);
                        }
                );


    }


    /**
     * 更新盘口界面数据
     */
    private void updateDepthWrap(Wrap depthWrap) {
        // Row i gets the i-th entry of each side, or null where that side is shorter, so old
        // values are overwritten with placeholders rather than left behind.
        LogManage.e("更新 委托订单");
        for (int i = 0; i < arrayListHolder.size(); i++) {
            Holder holder = arrayListHolder.get(i);
            DepthListBean buyBean = null;
            DepthListBean sellBean = null;
            if (depthWrap.buy.size() > i) {
                buyBean = depthWrap.buy.get(i);
            }
            if (depthWrap.sell.size() > i) {
                sellBean = depthWrap.sell.get(i);
            }
            holder.updateText(i, buyBean, sellBean);
        }
    }


    /**
     * Immutable pair of the prepared buy and sell rows handed from the computation thread to the
     * main thread.
     */
    private static class Wrap {
        private ArrayList<DepthListBean> buy;
        private ArrayList<DepthListBean> sell;

        private Wrap(ArrayList<DepthListBean> buy, ArrayList<DepthListBean> sell) {
            this.buy = buy;
            this.sell = sell;
        }
    }

    /**
     * Holds the eight views of one row and colours the two depth bars once at construction: buy
     * colour on one side, sell colour on the other.
     */
    private static class Holder {
        static final String DEFAULT_TEXT = "--";
        private TextView buyPrice;
        private TextView buyQty;
        private DepthView buyDepthView;
        private TextView buyScore;

        private TextView sellPrice;
        private TextView sellQty;
        private DepthView sellDepthView;
        private TextView sellScore;

        private Holder(TextView buyPrice, TextView buyQty, DepthView buyDepthView, TextView buyScore, TextView sellPrice, TextView sellQty,
                       DepthView sellDepthView, TextView sellScore) {


            this.buyPrice = buyPrice;
            this.buyQty = buyQty;
            this.buyDepthView = buyDepthView;
            this.buyScore = buyScore;
            this.sellPrice = sellPrice;
            this.sellQty = sellQty;
            this.sellDepthView = sellDepthView;
            this.sellScore = sellScore;
            // The sell depth bar is turned 180 degrees so its fill is drawn mirrored relative to
            // the buy bar.
            this.sellDepthView.setRotation(180);

            buyDepthView.setColor(ColorUtil.getTextColor(true));
            sellDepthView.setColor(ColorUtil.getTextColor(false));


        }


        public void updateText(int pos, DepthListBean buy, DepthListBean sell) {
            // Both index columns show the 1-based row number, so row 0 reads "1".
            String pos2Text = String.valueOf(pos + 1);
            sellScore.setText(pos2Text);
            buyScore.setText(pos2Text);

            if (buy != null) {
                buyPrice.setText(buy.price);
                buyQty.setText(buy.qty);
                // The w value is scaled by 100 into the bar's draw width: w = 45 gives 0.45. A
                // missing level draws width 0.
                buyDepthView.setDrawWidth(buy.w / 100.0F);
            } else {
                buyPrice.setText(DEFAULT_TEXT);
                buyQty.setText(DEFAULT_TEXT);
                buyDepthView.setDrawWidth(0);
            }
            buyPrice.setTextColor(ColorUtil.getTextColor(true));

            if (sell != null) {
                sellPrice.setText(sell.price);
                sellQty.setText(sell.qty);
                sellDepthView.setDrawWidth(sell.w / 100.0F);
            } else {
                sellPrice.setText(DEFAULT_TEXT);
                sellQty.setText(DEFAULT_TEXT);
                sellDepthView.setDrawWidth(0);
            }
            sellPrice.setTextColor(ColorUtil.getTextColor(false));
        }
    }
}
