/*
 * Draws a depth chart for one trading symbol from events tagged DEPTH_DATA_REFRESH. On view
 * creation it reads the symbol argument and sends a depth_add request through ClientProxy.
 * setSymbol moves the subscription to a new symbol, and onDestroy sends depth_0_remove for the
 * current symbol. Incoming depth is ignored when it is flagged as order book or belongs to another
 * symbol. Otherwise its buy and sell lists are copied and passed to DepthMapView.
 */
package com.gx.trade.mvp.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jalvitra.klinechart.utils.ViewUtil;
import com.gx.core.model.DepthBean;
import com.gx.core.model.DepthWrap;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.trade.R;
import com.gx.trade.mvp.ui.widget.DepthMapView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class MarketDetailDepthViewFragment extends BaseFragment {

    private String symbol;
    private DepthMapView depthView;

    public static MarketDetailDepthViewFragment newInstance(String symbol) {
        Bundle args = new Bundle();
        args.putString("KEY_SYMBOL", symbol);
        MarketDetailDepthViewFragment fragment = new MarketDetailDepthViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_market_detail_depthview, container, false);
        symbol = getArguments().getString("KEY_SYMBOL");
        subscribe();
        depthView = rootView.findViewById(R.id.depthView);
        TextView tvBuy = rootView.findViewById(R.id.tvBuy);
        // With color type 0 the buy label gets the buy drawable and the sell label the sell
        // drawable. Any other color type swaps the two.
        GlobalUtils.setTextViewDrawable(tvBuy, ViewUtil.getColorType(getActivity()) == 0
                        ? R.drawable.buy_depth_market_shape : R.drawable.sell_depth_market_shape
                , Gravity.START);
        TextView tvSale = rootView.findViewById(R.id.tvSale);
        GlobalUtils.setTextViewDrawable(tvSale, ViewUtil.getColorType(getActivity()) == 0
                        ? R.drawable.sell_depth_market_shape : R.drawable.buy_depth_market_shape
                , Gravity.START);
        // The chart's price precision comes from the configuration for the symbol.
        depthView.setPriceLimit(SymbolConfig.getConfig(symbol).getPriceDecimal());
        return rootView;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    private void subscribe() {
        // The simple class name is sent along with the request so it identifies which screen sent
        // it.
        ClientProxy.getInstance().sendEvent(getClass().getSimpleName(), "depth_add", symbol);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

    public void setSymbol(String symbol) {
        // The old subscription is removed only when a previous symbol exists and differs. Setting
        // the same symbol again sends another depth_add without a remove.
        if (this.symbol != null && !symbol.equals(this.symbol)) {
            unsubscribe();
        }
        this.symbol = symbol;
        subscribe();
    }

    @Subscriber(tag = "DEPTH_DATA_REFRESH")
    public void onDepthDataRefreshEvent(DepthWrap depthWrap) {
        // Null wraps and order-book wraps are dropped, so only chart depth for the current symbol
        // reaches the view.
        if (depthWrap != null && !depthWrap.isOrderBook) {
            if (!depthWrap.symbol.equals(symbol)) {
                return;
            }

            // Both sides are copied into new lists and a null side becomes an empty list, so
            // setData always receives two non-null lists separate from the event's lists.
            ArrayList<DepthBean> buydata;
            if (depthWrap.buy == null) {
                buydata = new ArrayList<>();
            } else {
                buydata = new ArrayList<>(depthWrap.buy);
            }

            ArrayList<DepthBean> selldata;
            if (depthWrap.sell == null) {
                selldata = new ArrayList<>();
            } else {
                selldata = new ArrayList<>(depthWrap.sell);
            }
            depthView.setData(buydata, selldata);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the remove request for whichever symbol is current when the fragment is destroyed.
        unsubscribe();
    }

    private void unsubscribe() {
        ClientProxy.getInstance().sendEvent(getClass().getSimpleName(), "depth_0_remove", symbol);
    }
}
