/*
 * Runs a spot trading screen: a ticker header, a buy and sell order book, an order form with
 * price, quantity and total fields, and the user's current orders below it. Ticker, depth, asset,
 * login, colour and reconnect updates arrive through EventBus subscribers. The order-book stream
 * is started and stopped by sending order_add and order_remove through ClientProxy, keyed by the
 * current symbol and depth. The shared state is tickerBean (the loaded symbol, null until the
 * first ticker is found), isBuy, the two balances, currentDepth and fillPrice. The form fields
 * recompute each other through listeners, the percentage buttons and seek bar fill the quantity
 * from the available balance, and orders are sent through the presenter.
 */
package com.gx.trade.mvp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SegmentTabLayout;
import com.github.jalvitra.klinechart.utils.ViewUtil;
import com.gx.core.model.Api2Account;
import com.gx.core.model.DepthBean;
import com.gx.core.model.DepthWrap;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.model.SymbolConfigBean;
import com.gx.core.model.TickerBean;
import com.gx.core.support.base.dialog.DialogHelperImpl;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.ChildListView;
import com.gx.core.ui.widget.CounterView;
import com.gx.core.ui.widget.font.NumberTextView;
import com.gx.core.utils.ActivityCompatUtil;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ContextWrapUtil;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.KeyboardUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.trade.R;
import com.gx.trade.app.event.OnRequestDecimalCallback;
import com.gx.trade.di.component.DaggerTradeTransactionComponent;
import com.gx.trade.domain.Order;
import com.gx.trade.mvp.contract.TradeTransactionContract;
import com.gx.trade.mvp.presenter.TradeTransactionPresenter;
import com.gx.trade.mvp.ui.activity.MarketDetailActivity;
import com.gx.trade.mvp.ui.activity.OrderDetailActivity;
import com.gx.trade.mvp.ui.activity.TradeAllEntrustActivity;
import com.gx.trade.mvp.ui.adapter.DepthAdapter;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.gx.trade.mvp.ui.dialog.ChooseDepthDialog;
import com.gx.trade.mvp.ui.dialog.ChooseOrderBookDialog;
import com.gx.trade.mvp.ui.dialog.MarketSymbolSelectDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.bralevo.mmkv.SharedPref;
import com.jungly.gridpasswordview.GridPasswordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TradeTransactionFragment extends BaseFragment<TradeTransactionPresenter> implements TradeTransactionContract.View {
    /**
     * Injected in setupFragmentComponent. It lists the current orders and also carries the whole
     * trading form as its header view, so the form scrolls together with the list.
     */
    @Inject
    EntrustAdapter mAdapter;
    private SegmentTabLayout segmentTabLayout;
    private RadiusTextView submit;
    private RadiusTextView submitUnlock;
    /**
     * Selects the side shown by the form: true for buy, false for sell. It is changed only through
     * setBuy.
     */
    private boolean isBuy = true;
    private NumberTextView maxCount;
    private CounterView cPrice;
    private CounterView cNumber;
    private CounterView cTotal;
    private NumberTextView totalNumber;
    /**
     * Set in onAccountExchangeEvent from the available balance of the base asset, floored to the
     * symbol's quantity decimals, and reset to zero when logged out. The sell side fills
     * quantities from it.
     */
    private BigDecimal currencyBalance = BigDecimal.ZERO; //货币余额 == 交易对中的A部分
    /**
     * Set from the available balance of the quote asset, floored to 8 places with trailing zeros
     * stripped, and zero when logged out. The buy side spends from it.
     */
    private BigDecimal baseCurrencyBalance = BigDecimal.ZERO;//交易的货币 == 交易对的B部分
    private TextView tvSymbol;
    private RadiusTextView tvPercent;
    private TextView tvPercentBg;
    private TextView tvDeep;
    /**
     * Null until setTickerBean gets a ticker from ClientProxy. Many methods return early while it
     * is null, and getSymbol falls back to a fixed symbol.
     */
    private TickerBean tickerBean;
    private NumberTextView streamPrice;
    private IndicatorSeekBar indicatorSeekBar;
    DialogHelperImpl dialogHelper;
    private TextView tvMin;
    private TextView tvMax;
    private RadiusTextView progress25;
    private RadiusTextView progress50;
    private RadiusTextView progress75;
    private RadiusTextView progress100;
    private LinearLayout layoutGroups;
    private Dialog passwordDialog;
    private ViewGroup layoutPrice;
    private NumberTextView streamGuzhi;
    private NumberTextView tvGuzhi;
    /**
     * Mirrors cTotal's focus so that a recomputed total does not overwrite a total the user is
     * typing.
     */
    private boolean totalHasFocus;
    private TextView baseCurrencyCode;//交易货币code
    private NumberTextView currencyCode;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Rows shown per side of the book: 6 when both sides are visible and 12 when only one is. The
     * depth adapters are built with the starting value, and orderBookTypeSyn updates them.
     */
    private int depthItemCount = 6;
    private ChildListView sellListView;
    /**
     * SharedPref key under which the chosen order-book layout is stored.
     */
    private String ORDER_BOOK_TYPE = "ORDER_BOOK_TYPE";
    /**
     * Judging by the visibility rules in orderBookTypeSyn: 0 shows both sides, 1 shows only the
     * sell list, and 2 shows only the buy list.
     */
    private int orderBookType;

    private ImageView ivOorderBookSelect;

    /**
     * The decimals are looked up on every call, so the depth adapters always format with the
     * current symbol's precision, including after a symbol change.
     */
    private OnRequestDecimalCallback onRequestDecimalCallback = new OnRequestDecimalCallback() {
        @Override
        public int onPriceDecimal() {
            return SymbolConfig.getConfig(getSymbol()).getPriceDecimal();
        }

        @Override
        public int onQuantityDecimal() {
            return SymbolConfig.getConfig(getSymbol()).getQuantityDecimal();
        }
    };
    /**
     * Field initialisers run in textual order, so onRequestDecimalCallback and depthItemCount are
     * already set when these adapters are built.
     */
    private DepthAdapter mBuyAdapter = new DepthAdapter(true, onRequestDecimalCallback, depthItemCount);
    private DepthAdapter mSellAdapter = new DepthAdapter(false, onRequestDecimalCallback, depthItemCount);
    private ChildListView buyListView;
    /**
     * Text form of the selected depth decimal. It filters incoming depth events and is the extra
     * argument of the subscribe and unsubscribe events. It stays null until the first symbol is
     * applied.
     */
    private String currentDepth;
    /**
     * The last depth event that passed the filters in onDepthEvent. orderBookTypeSyn replays it so
     * a layout change redraws the book at once.
     */
    private DepthWrap depthData;

    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * When true, the next accepted depth event puts the best opposite quote into the price field
     * and then clears this flag.
     */
    private boolean fillPrice = true;

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_trade_transaction, container, false);
        // The top padding equals the status bar height, so the content starts below it.
        contentView.setPadding(0, DeviceUtils.getStatuBarHeight(getActivity()), 0, 0);
        tvSymbol = contentView.findViewById(R.id.tvSymbol);
        tvPercent = contentView.findViewById(R.id.tvPercent);
        tvPercentBg = contentView.findViewById(R.id.tvPercentBg);
        // Pulling to refresh reloads the current orders and balances; hideLoading ends the refresh
        // animation.
        mRefreshLayout = ViewHelper.initRefreshLayout(contentView, refreshLayout -> onBanlanceChanged());
        RecyclerView mRecyclerView = ViewHelper.initRecyclerView(contentView, mAdapter);
        ViewHelper.initEmptyView(R.layout.layout_entrust_empty_view, mAdapter, mRecyclerView);
        mAdapter.setHeaderAndEmpty(true);
        // The header is inflated against the RecyclerView's parent only to get layout params; the
        // adapter attaches it as the header.
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head_trade_transaction, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setHeaderView(topView);
        segmentTabLayout = topView.findViewById(R.id.segmentTabLayout);
        ivOorderBookSelect = topView.findViewById(R.id.ivOorderBookSelect);
        sellListView = topView.findViewById(R.id.sellListView);
        buyListView = topView.findViewById(R.id.buyListView);
        streamPrice = topView.findViewById(R.id.streamPrice);
        streamGuzhi = topView.findViewById(R.id.streamGuzhi);
        RadiusLinearLayout layoutDepthSize = topView.findViewById(R.id.depthSize);
        tvDeep = topView.findViewById(R.id.tvDeep);
        indicatorSeekBar = topView.findViewById(R.id.indicatorSeekBar);
        tvGuzhi = topView.findViewById(R.id.tvGuzhi);
        layoutPrice = topView.findViewById(R.id.layoutPrice);
        totalNumber = topView.findViewById(R.id.totalNumber);
        currencyCode = topView.findViewById(R.id.currencyCode);
        cPrice = topView.findViewById(R.id.cPrice);
        cNumber = topView.findViewById(R.id.cNumber);
        cTotal = topView.findViewById(R.id.cTotal);
        cTotal.setHint(getString(R.string.trade_total));
        cNumber.setHint(getString(R.string.num));
        maxCount = topView.findViewById(R.id.maxCount);
        submitUnlock = topView.findViewById(R.id.submit_unlock);
        submit = topView.findViewById(R.id.submit);
        tvMin = topView.findViewById(R.id.tvMin);
        tvMax = topView.findViewById(R.id.tvMax);
        baseCurrencyCode = topView.findViewById(R.id.baseCurrencyCode);
        layoutGroups = topView.findViewById(R.id.layoutGroups);
        progress25 = topView.findViewById(R.id.progress_25);
        progress50 = topView.findViewById(R.id.progress_50);
        progress75 = topView.findViewById(R.id.progress_75);
        progress100 = topView.findViewById(R.id.progress_100);
        // throttleFirst keeps the first click and drops further clicks on the same button for one
        // second.
        RxView.clicks(progress25).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onProgressChange(progress25, R.id.progress_25));
        RxView.clicks(progress50).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onProgressChange(progress50, R.id.progress_50));
        RxView.clicks(progress75).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onProgressChange(progress75, R.id.progress_75));
        RxView.clicks(progress100).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onProgressChange(progress100, R.id.progress_100));
        // On a price change this shows a local-currency estimate: price × local price of the
        // ticker's usdtValue ÷ latest price, floored to 4 places. For example, price 100, local
        // value 350 and latest 50 give 700.0000. It returns early when latest is zero to avoid
        // dividing by zero.
        cPrice.setUpdateInputNumberListener(number -> {
            if (tickerBean == null || tickerBean.getLatest().floatValue() == 0)
                return;
            BigDecimal tmpNumber = number == null ? BigDecimal.ZERO : number;
            BigDecimal mu = tmpNumber.multiply(new BigDecimal(SymbolConfig.getLocalPrice(tickerBean.getUsdtValue())));
            BigDecimal u2h = mu.divide(tickerBean.getLatest(), 4, RoundingMode.FLOOR);
            tvGuzhi.setText(SymbolConfig.addMoneyUnit(u2h.toPlainString()));
            // Recomputes the total from the current quantity and the new price.
            calculateNumberValue(tmpNumber);
            if (isBuy) {
                // On the buy side the maximum shows the quote balance only while the price is
                // positive, otherwise it shows 0.0.
                if (tmpNumber.floatValue() > 0) {
                    maxCount.setText(baseCurrencyBalance.toPlainString());
                } else {
                    maxCount.setText("0.0");
                }
            }
        });

        cTotal.getNumberView().setOnFocusChangeListener((view, focus) -> totalHasFocus = focus);
        // A quantity change recomputes total = price × quantity.
        cNumber.setUpdateInputNumberListener(this::calculateTotalAmount);
        cTotal.setUpdateInputNumberListener(number -> {
            // A zero price would divide by zero, so the quantity is only derived from the total
            // once a price is set. The division is exact and floored to the quantity decimals.
            if (cPrice.getInputNumber().floatValue() == 0) return;
            // For example, a total of 100 at price 3 with 4 quantity decimals gives 33.3333.
            // calculateTotalAmount does not write back into cTotal while it has focus and the
            // keyboard is up, so the total being typed stays as entered.
            cNumber.setInputNumber(number.divide(cPrice.getInputNumber(), SymbolConfig.getConfig(getSymbol()).getQuantityDecimal().intValue(), RoundingMode.FLOOR));
        });
        // The chosen layout is saved first, so it survives restarts, and is then applied to the
        // lists.
        ivOorderBookSelect.setOnClickListener(v -> ChooseOrderBookDialog.newInstance(orderBookType).
                setOnEnsureClickedListener(orderBookType -> {
                    SharedPref.putInt(ORDER_BOOK_TYPE, orderBookType);
                    orderBookTypeSyn(sellListView, buyListView, orderBookType);

                }).show(getChildFragmentManager(), getClass().getSimpleName()));
        // Restores the saved layout, using 0 (both sides) when nothing is stored.
        orderBookTypeSyn(sellListView, buyListView, SharedPref.getInt(ORDER_BOOK_TYPE, 0));
        mAdapter.setOnItemClickListener((adapterView, view, i) -> {
            Order order = mAdapter.getItem(i);
            // The detail screen opens only for orders with a filled quantity above zero; taps on
            // unfilled orders do nothing.
            if (order.getFilledQuantity().floatValue() > 0) {
                ActivityCompatUtil.startActivity(getActivity(), OrderDetailActivity.class, order);
            }
        });
        mAdapter.setOnItemChildClickListener((adapterView, view, i) -> {
            Order order = mAdapter.getItem(i);
            // 101: order still open
            if (order.getItemType() == 101 && view.getId() == R.id.cancelOrderCb) {
                mPresenter.cancelOrder(order.getOrderId());
            }
        });
        layoutDepthSize.setOnClickListener(v -> ChooseDepthDialog.newInstance(getSymbol()).
                setOnEnsureClickedListener(depth -> {
                    // The old depth is unsubscribed before currentDepth changes, because stopSub
                    // sends the depth it holds; the new depth is then subscribed.
                    stopSub();
                    tvDeep.setText(String.valueOf(depth));
                    currentDepth = tvDeep.getText().toString();
                    startSub();
                }).show(getChildFragmentManager(), getClass().getSimpleName()));
        // The market icon and the symbol title open the same symbol selection dialog.
        contentView.findViewById(R.id.ivMarkect).setOnClickListener(v -> {
            MarketSymbolSelectDialog.newInstance(getSymbol()).show(getChildFragmentManager(), getClass().getSimpleName());
        });
        tvSymbol.setOnClickListener(v -> {
            MarketSymbolSelectDialog.newInstance(getSymbol()).show(getChildFragmentManager(), getClass().getSimpleName());
        });
        contentView.findViewById(R.id.ivKline).setOnClickListener(v -> {
            ActivityCompatUtil.startActivityForResult(getActivity(), MarketDetailActivity.class, new ShowKLineDataEvent(getSymbol()), 2000);
        });
        // Extra taps within three seconds are dropped. The presenter reads the price and quantity
        // directly from the two counters.
        RxView.clicks(submit).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
            mPresenter.placeOrder(getSymbol(), isBuy, cPrice, cNumber);
        });
        RxView.clicks(submitUnlock).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
            // The second submit button is visible only on the sell side for one market group (see
            // initViewStyle), and it passes the whole ticker instead of a symbol and side.
            mPresenter.placeOrderUnlock(tickerBean, cPrice, cNumber);
        });
        RxView.clicks(topView.findViewById(R.id.tvAllEntrust)).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(o -> {
                    // Opening the full order list requires a logged-in user.
                    if (GlobalUtils.checkLoginStatus()) {
                        TradeAllEntrustActivity.start(getActivity(), getSymbol());
                    }
                });
        // The total uses the price decimals, because it is an amount in the quote asset.
        cPrice.setCallback(() -> SymbolConfig.getConfig(getSymbol()).getPriceDecimal());
        cNumber.setCallback(() -> SymbolConfig.getConfig(getSymbol()).getQuantityDecimal());
        cTotal.setCallback(() -> SymbolConfig.getConfig(getSymbol()).getPriceDecimal());
        cNumber.setSelectAllOnFocus(true);
        cPrice.setSelectAllOnFocus(true);
        cTotal.setSelectAllOnFocus(true);
        cNumber.hideButton(true);
        cTotal.hideButton(true);
        mBuyAdapter.setHasStableIds(true);
        mSellAdapter.setHasStableIds(true);
        RecyclerView mBuyRecyclerView = ViewHelper.initRecyclerView(buyListView, mBuyAdapter);
        // With no item animator, rows do not animate on each depth refresh.
        mBuyRecyclerView.setItemAnimator(null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView mSaleRecyclerView = ViewHelper.initRecyclerView(sellListView, mSellAdapter, mLayoutManager);
        mSaleRecyclerView.setItemAnimator(null);
        // The sell list stacks from the end, so its rows fill from the bottom. This matches the
        // way onDepthEvent pads empty sell rows at the top.
        mLayoutManager.setStackFromEnd(true);
        String[] titles = {getString(R.string.order_buy), getString(R.string.order_sell)};
        segmentTabLayout.setTabData(titles);
        segmentTabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is buy and tab 1 is sell. fillPrice is passed as false, so switching sides
                // keeps the typed price.
                setBuy(position == 0, false);
            }
        });
        mBuyAdapter.setOnItemClickListener((adapter, view, position) -> {
            DepthBean item = Objects.requireNonNull(mBuyAdapter.getItem(position));
            // Padding rows added in onDepthEvent have no price, so taps on them are ignored.
            if (item.price != null) {
                cPrice.setInputNumber(item.price);
            }
        });
        mSellAdapter.setOnItemClickListener((adapter, view, position) -> {
            DepthBean item = Objects.requireNonNull(mSellAdapter.getItem(position));
            if (item.price != null) {
                cPrice.setInputNumber(item.price);
            }
        });
        // tickerBean is still null here, so this takes the first-load path and applies the symbol
        // as a full change.
        setTickerBean("BTC_USDT");
        return contentView;
    }

    /**
     * Applies an order-book layout: it stores the type, updates the selector icon, sets the rows
     * per side, shows or hides each list, and sets each list's height to 145 dp for 6 rows or 290
     * dp for 12. It then replays the last depth event so the rows are re-padded to the new count;
     * onDepthEvent ignores a null event, so this is harmless before any data has arrived.
     */
    private void orderBookTypeSyn(ChildListView sellListView, ChildListView buyListView, int orderBookType) {
        this.orderBookType = orderBookType;
        setOrderItemColor();
        depthItemCount = orderBookType == 0 ? 6 : 12;
        buyListView.setVisibility(orderBookType == 2 || orderBookType == 0 ? View.VISIBLE : View.GONE);
        sellListView.setVisibility(orderBookType == 1 || orderBookType == 0 ? View.VISIBLE : View.GONE);
        mBuyAdapter.setDepthItemCount(depthItemCount);
        mSellAdapter.setDepthItemCount(depthItemCount);
        LinearLayout.LayoutParams lpBuy = (LinearLayout.LayoutParams) buyListView.getLayoutParams();
        lpBuy.height = ArmsUtils.dip2px(getActivity(), orderBookType == 0 ? 145 : 290);
        LinearLayout.LayoutParams lpSell = (LinearLayout.LayoutParams) sellListView.getLayoutParams();
        lpSell.height = ArmsUtils.dip2px(getActivity(), orderBookType == 0 ? 145 : 290);
        buyListView.setLayoutParams(lpBuy);
        sellListView.setLayoutParams(lpSell);
        onDepthEvent(depthData);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void showLoading() {
        if (dialogHelper == null) {
            // The helper is created lazily, and again after the delayed close below has cleared
            // it.
            dialogHelper = new DialogHelperImpl(getActivity(), R.style.waitDialog, R.layout.dialog_wait_trade);
        }
        dialogHelper.showDialog();
        // The wait dialog closes itself after 3000 ms and the helper is dropped. hideLoading only
        // ends the pull-to-refresh and does not touch this dialog.
        HandlerUtil.runOnUiThreadDelay(() -> {
            if (dialogHelper != null && dialogHelper.isShowDialog()) {
                dialogHelper.closeDialog();
                dialogHelper = null;
            }
        }, 3000);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here, before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Picks the selector icon for the current layout. The combined layout checks the stored
     * COLOR_TYPE, while the single-side layouts check ViewUtil's colour type. When that colour
     * type is 1, the buy and sale icons swap between types 1 and 2.
     */
    private void setOrderItemColor() {
        if (orderBookType == 0) {
            if (SharedPref.getInt("COLOR_TYPE") == 0) {
                ivOorderBookSelect.setImageDrawable(DrawableUtil.getResId(R.drawable.ic_orderbook_all));
            } else {
                ivOorderBookSelect.setImageDrawable(DrawableUtil.getResId(R.drawable.ic_orderbook_all_2));

            }
        } else if (1 == orderBookType) {
            if (ViewUtil.getColorType(getActivity()) == 1) {
                ivOorderBookSelect.setImageDrawable(DrawableUtil.getResId(R.drawable.ic_orderbook_buy));
            } else {
                ivOorderBookSelect.setImageDrawable(DrawableUtil.getResId(R.drawable.ic_orderbook_sale));
            }
        } else {
            if (ViewUtil.getColorType(getActivity()) == 1) {
                ivOorderBookSelect.setImageDrawable(DrawableUtil.getResId(R.drawable.ic_orderbook_sale));
            } else {
                ivOorderBookSelect.setImageDrawable(DrawableUtil.getResId(R.drawable.ic_orderbook_buy));
            }
        }
    }

    @Subscriber(tag = "ON_COLOR_CHANGED")
    public void onColorChanged(String content) {
        // The depth rows and the form are redrawn so they pick up the new colour scheme.
        mBuyAdapter.notifyDataSetChanged();
        mSellAdapter.notifyDataSetChanged();
        initViewStyle();
        setOrderItemColor();
    }

    @Subscriber(tag = "RECONNECT_EVENT_EXCHANGE")
    public void onReconnectedEvent(String content) {
        LogManage.d("接受到断开重连Event");
        // After a reconnect, orders and balances are reloaded and the depth stream is
        // resubscribed. The new subscribe is delayed by one second after the unsubscribe.
        onBanlanceChanged();
        stopSub();
        HandlerUtil.runOnUiThreadDelay(this::startSub, 1000);
    }


    @Subscriber(tag = "DEPTH_DATA_REFRESH")
    public void onDepthEvent(DepthWrap event) {
        if (event == null) return;
        // Only order-book events for the selected depth are used; the depth is compared as text
        // against currentDepth.
        if (!(event.isOrderBook && String.valueOf(event.depth).equals(currentDepth))) {
            return;
        }
        // Events for another symbol are dropped, compared without regard to case.
        if (!this.getSymbol().equalsIgnoreCase(event.symbol)) {
            return;
        }
        this.depthData = event;
        // The event's lists are copied, so the padding does not change the event kept in depthData
        // for later replay. Empty sell rows go to the front, so with 4 asks and 6 rows two blank
        // rows sit above the real ones.
        List<DepthBean> sell = new ArrayList<>(event.sell);
        for (int i = sell.size(); i < depthItemCount; i++) {
            sell.add(0, new DepthBean());
        }
        mSellAdapter.setNewData(sell);
        // Empty buy rows go to the end, so the best bid stays in the first row.
        List<DepthBean> buy = new ArrayList<>(event.buy);
        for (int i = buy.size(); i < depthItemCount; i++) {
            buy.add(new DepthBean());
        }
        mBuyAdapter.setNewData(buy);
        // This runs once per request. A buy fills from the last sell row and a sell fills from the
        // first buy row. If that row's quantity equals BigDecimal.ZERO (equals also compares
        // scale), the latest trade price is used instead.
        if (fillPrice) {
            fillPrice = false;
            if (isBuy) { //填充卖一
                DepthBean buyOne = sell.get(sell.size() - 1);
                if (BigDecimal.ZERO.equals(buyOne.quantity)) {
                    cPrice.setInputNumber(tickerBean.getLatest());
                } else {
                    cPrice.setInputNumber(buyOne.price);
                }
            } else {
                DepthBean sellOne = buy.get(0);
                if (BigDecimal.ZERO.equals(sellOne.quantity)) {
                    cPrice.setInputNumber(tickerBean.getLatest());
                } else {
                    cPrice.setInputNumber(sellOne.price);
                }
            }
        }
    }

    @Subscriber(tag = "LOGIN_CHANGE")
    public void onLoginChange(String event) {
        onBanlanceChanged();
    }


    /**
     * Passed to initTickerBean: REFRESH updates only the header, while CHANGE also resets the form
     * and resubscribes.
     */
    private static final String TYPE_REFRESH_SYMBOL = "REFRESH";
    private static final String TYPE_CHANGE_SYMBOL = "CHANGE";

    @Subscriber(tag = "TICKER_DATA_REFRESH")
    public void initTickerBean(List<TickerBean> content) {
        setTickerBean(tickerBean == null ? "BTC_USDT" : getSymbol());
    }

    /**
     * Handles three cases. With no ticker loaded, it takes whatever ClientProxy returns and treats
     * it as a change. For the same symbol it refreshes the header. For a different symbol it
     * switches only if ClientProxy has a ticker for it, so an unknown symbol leaves the screen
     * unchanged.
     */
    public void setTickerBean(String symbol) {
        if (tickerBean == null) {
            TickerBean bean = ClientProxy.getInstance().getTickerBean(symbol);
            this.tickerBean = bean;
            initTickerBean(bean, TYPE_CHANGE_SYMBOL);
        } else {
            if (getSymbol().equalsIgnoreCase(symbol)) {
                TickerBean bean = ClientProxy.getInstance().getTickerBean(symbol);
                this.tickerBean = bean;
                initTickerBean(bean, TYPE_REFRESH_SYMBOL);
                return;
            }
            TickerBean bean = ClientProxy.getInstance().getTickerBean(symbol);
            if (bean == null) {
                return;
            }
            // The old symbol must be unsubscribed before tickerBean is replaced, because stopSub
            // reads the symbol from it.
            stopSub();
            this.tickerBean = bean;
            initTickerBean(bean, TYPE_CHANGE_SYMBOL);
        }

    }


    /**
     * A CHANGE clears the book and form for the new symbol; both types then refresh the price,
     * valuation and change-percent header from the given ticker.
     */
    private void initTickerBean(TickerBean tickerBean, String type) {
        if (tickerBean == null) {
            return;
        }

        if (type.equals(TYPE_CHANGE_SYMBOL)) {
            mSellAdapter.setNewData(null);
            mBuyAdapter.setNewData(null);
            tvSymbol.setText(MessageFormat.format("{0}/{1}", this.tickerBean.getBaseAsset(), this.tickerBean.getQuoteAsset()));
            cPrice.setInputNumber(this.tickerBean.getLatest());
            // Set after the price is prefilled with the latest trade, so the first depth event can
            // replace it with the best quote.
            fillPrice = true;
            cNumber.setInputNumber(BigDecimal.ZERO);
            cTotal.setInputNumber(BigDecimal.ZERO);
            // The depth defaults to the largest value in the symbol's supported depth decimals.
            tvDeep.setText(String.valueOf(Collections.max(SymbolConfig.getConfig(getSymbol()).getSupportedDepthDecimal())));
            currentDepth = tvDeep.getText().toString();
            baseCurrencyCode.setText(this.tickerBean.getQuoteAsset());
            initViewStyle();

            onBanlanceChanged();
            // The new depth stream is subscribed one second later rather than at once.
            HandlerUtil.runOnUiThreadDelay(this::startSub, 1000);
            selectReset();//将所有百分比按钮取消
        }
        streamGuzhi.setText(SymbolConfig.getLocalPriceUnit(tickerBean.getUsdtValue()));
        // The latest price is floored to the symbol's price decimals, and its colour follows the
        // sign of the price change.
        streamPrice.setText(tickerBean.getLatest().setScale(SymbolConfig.getConfig(tickerBean.getSymbol()).getPriceDecimal().intValue(), RoundingMode.FLOOR).toPlainString());
        streamPrice.setTextColor(ColorUtil.getTextColor3(tickerBean.getPriceChange().floatValue()));
        streamPrice.getPaint().setFakeBoldText(true);
        tvPercent.setText(SymbolConfig.formatPercent(tickerBean.getPriceChangePercent()));
        tvPercent.getDelegate().setTextColor(ColorUtil.getTextColor2(tickerBean.getPriceChangePercent().floatValue())).init();
        // A negative change percent gets the red background; zero or a positive change gets the
        // green one.
        if (tickerBean.getPriceChangePercent().compareTo(BigDecimal.ZERO) < 0) {
            tvPercentBg.setBackground(getResources().getDrawable(R.drawable.bg_red));
        } else {
            tvPercentBg.setBackground(getResources().getDrawable(R.drawable.bg_green));
        }
    }

    /**
     * The flags are stored before the null check, so a side chosen before the ticker loads is
     * still applied when it does.
     */
    public void setBuy(boolean isBuy, boolean fillPrice) {
        this.fillPrice = fillPrice;
        this.isBuy = isBuy;
        if (tickerBean == null) return;
        initViewStyle();
        updateBalance();
    }

    //资产更新了
    public void onBanlanceChanged() {
        if(tickerBean==null){
            return ;
        }
        mPresenter.getCurrentOrder(getSymbol());
        if (LoginManager.getInstance().isLogin()) {
            EventBus.getDefault().post("NULL_EVENT", "EVENT_ASSET_EXCHANGE");
        } else {
            currencyBalance = BigDecimal.ZERO;
            baseCurrencyBalance = BigDecimal.ZERO;
            updateBalance();
        }
    }

    @Subscriber(tag = "ASSET_CHANGED_EXCHANGE")
    public void onAccountExchangeEvent(String event) {

        // This runs before the null check on tickerBean, so the order reload happens even when the
        // balance update below is skipped.
        mPresenter.getCurrentOrder(getSymbol());
        if (tickerBean == null) return;
        if(LoginManager.getInstance().isLogin()){
            int count = 0;
            // The loop stops once both assets of the pair are found. An asset with no account
            // keeps its previous balance.
            for (Api2Account.AccountsBean accountBean : AssetManager.getInstance().getAccountExchange().getAccounts()) {
                if (accountBean.getAssetCode().equals(tickerBean.getBaseAsset())) {
                    currencyBalance = accountBean.getAvailableBalance().setScale(SymbolConfig.getConfig(getSymbol()).getQuantityDecimal().intValue(), RoundingMode.FLOOR);
                    count++;
                } else if (accountBean.getAssetCode().equals(tickerBean.getQuoteAsset())) {
                    baseCurrencyBalance = accountBean.getAvailableBalance().setScale(8, RoundingMode.FLOOR).stripTrailingZeros();
                    count++;
                }
                if (count >= 2) {
                    break;
                }
            }
        }else{
            currencyBalance = BigDecimal.ZERO;
            baseCurrencyBalance = BigDecimal.ZERO;
        }

        updateBalance();
    }

    /**
     * Applies the side to the whole form: tab, tab widths, button colour and label, field colours
     * and seek bar drawables. It also clears quantity, total, the percentage buttons and the seek
     * bar, so every side switch and every symbol change resets the entries.
     */
    private void initViewStyle() {
        ToastUtils.showDebug("交易:" + (isBuy ? "买" : "卖"));
        segmentTabLayout.setCurrentTab(!isBuy ? 1 : 0);
        setTabView();
        submit.getDelegate().setBackgroundColor(ColorUtil.getTextColor(isBuy));
        if (isBuy) {
            submit.setText(getResources().getString(R.string.order_buy));
            submitUnlock.setVisibility(View.GONE);
        } else {
            submit.setText(getResources().getString(R.string.order_sell));
            // The second submit button appears only on the sell side, and only when the market
            // group is CPOT.
            submitUnlock.setVisibility("CPOT".equals(tickerBean.getMarketGroup()) ? View.VISIBLE : View.GONE);
        }
        cNumber.setInputNumber(BigDecimal.ZERO);
        cTotal.setInputNumber(BigDecimal.ZERO);
        selectReset();
        int whiteColor = ResUtil.getColor(R.color.white);
        cTotal.setTextColor(whiteColor);
        cPrice.setTextColor(whiteColor);
        cNumber.setTextColor(whiteColor);
        int color = ColorUtil.getTextColor(isBuy);
        segmentTabLayout.setIndicatorColor(color);
        indicatorSeekBar.setTrackProgressColor(color);
        indicatorSeekBar.setTickMarksDrawable(getActivity().getDrawable(isBuy ? R.drawable.selector_trade_block_buy : R.drawable.selector_trade_block_sell));
        indicatorSeekBar.setThumbDrawable(getActivity().getDrawable(isBuy ? R.drawable.ic_trade_slide_green : R.drawable.ic_trade_slide_red));
        // The listener is replaced on each call. Only releasing the seek bar applies its progress,
        // not every move while dragging.
        indicatorSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.SimpleOnSeekChangeListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                onProgressChange(seekBar.getProgress());
            }
        });
        indicatorSeekBar.setProgress(0);

    }

    /**
     * A percentage button sets the seek bar, marks only itself as selected, and applies the
     * resulting progress like a release of the seek bar.
     */
    private void onProgressChange(RadiusTextView view, int id) {
        selectReset();
        if (id == R.id.progress_25) {
            indicatorSeekBar.setProgress(25);
        } else if (id == R.id.progress_50) {
            indicatorSeekBar.setProgress(50);
        } else if (id == R.id.progress_75) {
            indicatorSeekBar.setProgress(75);
        } else {
            indicatorSeekBar.setProgress(100);
        }
        view.setSelected(true);
        onProgressChange(indicatorSeekBar.getProgress());
    }

    private void onProgressChange(int progress) {
        KeyboardUtil.hideKeyboard(getActivity());
        // The progress becomes a fraction of the balance; for example, 25 becomes 0.25.
        calculateTotalAmountValue(BigDecimal.valueOf(progress / 100f));
        tvMin.setText(MessageFormat.format("{0}%", progress));
    }

    private void selectReset() {
        progress25.setSelected(false);
        progress50.setSelected(false);
        progress75.setSelected(false);
        progress100.setSelected(false);
    }

    /**
     * Shows the spendable balance for the current side, the quote asset when buying and the base
     * asset when selling. It dereferences tickerBean, so its callers check for null first.
     */
    public void updateBalance() {
        if (isBuy) {
            maxCount.setText(baseCurrencyBalance.toPlainString());
            tvMax.setText(MessageFormat.format("{0} {1}", baseCurrencyBalance, tickerBean.getQuoteAsset()));
            currencyCode.setText(tickerBean.getQuoteAsset());
        } else {
            maxCount.setText(currencyBalance.toPlainString());
            tvMax.setText(MessageFormat.format("{0} {1}", currencyBalance, tickerBean.getBaseAsset()));
            currencyCode.setText(tickerBean.getBaseAsset());
        }
        cTotal.setCoin(tickerBean.getQuoteAsset());
        cNumber.setCoin(tickerBean.getBaseAsset());
    }

    /**
     * The selected tab gets weight 3 and the other weight 2, so the active side takes three fifths
     * of the width.
     */
    private void setTabView() {
        View buyView = segmentTabLayout.getTabView(0);
        LinearLayout.LayoutParams buyLayoutParams = (LinearLayout.LayoutParams) buyView.getLayoutParams();
        buyLayoutParams.weight = isBuy ? 3 : 2;
        buyView.setLayoutParams(buyLayoutParams);
        View saleView = segmentTabLayout.getTabView(1);
        LinearLayout.LayoutParams saleLayoutParams = (LinearLayout.LayoutParams) saleView.getLayoutParams();
        saleLayoutParams.weight = isBuy ? 2 : 3;
        saleView.setLayoutParams(saleLayoutParams);
        segmentTabLayout.updateTabStyles();
    }

    @Override
    public void onPlaceOrdered(String message) {
        KeyboardUtil.hideKeyboard(getActivity());
        ToastUtils.show(message);
        cNumber.setInputNumber(BigDecimal.ZERO);
        cTotal.setInputNumber(BigDecimal.ZERO);
        tvMin.setText(MessageFormat.format("{0}%", 0));
        indicatorSeekBar.setProgress(0);
        selectReset();
    }

    /**
     * Buying: total = quote balance × fraction, floored to 8 places, and quantity = total ÷ price,
     * floored to the quantity decimals; for example, 1000 at 25% is 250, and at price 3 with 4
     * decimals that is 83.3333. Selling: quantity = base balance × fraction; the total uses that
     * unrounded quantity, and the quantity field gets the floored value.
     */
    private void calculateTotalAmountValue(BigDecimal value) {
        SymbolConfigBean config = SymbolConfig.getConfig(getSymbol());
        if (isBuy) {
            BigDecimal newPrice = baseCurrencyBalance.multiply(value).setScale(8, RoundingMode.FLOOR);
            totalNumber.setText(newPrice.toPlainString());
            // A zero price leaves the quantity unchanged rather than dividing by zero.
            if (cPrice.getInputNumber().floatValue() > 0) {
                cNumber.setInputNumber(newPrice.divide(cPrice.getInputNumber(), config.getQuantityDecimal().intValue(), BigDecimal.ROUND_FLOOR));
            }
        } else {
            BigDecimal newQuantity = currencyBalance.multiply(value);
            calculateTotalAmount(newQuantity);
            cNumber.setInputNumber(newQuantity.setScale(config.getQuantityDecimal().intValue(), BigDecimal.ROUND_FLOOR));
        }
    }

    private void calculateTotalAmount(BigDecimal value) {
        // The total is price × quantity, floored to 8 places. For example, price 3.5 and quantity
        // 2 give 7.00000000.
        BigDecimal newPrice = cPrice.getInputNumber().multiply(value).setScale(8, BigDecimal.ROUND_FLOOR);
        totalNumber.setText(newPrice.toPlainString());
        // The summary label is always updated, but the total field is left alone while the user
        // types in it with the keyboard open.
        if (totalHasFocus && mPresenter.isKeyboardPopup()) {
            return;
        }
        cTotal.setInputNumber(newPrice, false);
    }

    /**
     * Counterpart of calculateTotalAmount for price changes: the argument is the new price, and
     * the quantity is read from cNumber.
     */
    private void calculateNumberValue(BigDecimal value) {
        // This product is computed in exact decimal arithmetic and floored to 8 places.
        BigDecimal newPrice = cNumber.getInputNumber().multiply(value);
        BigDecimal newPriceBigDecimal = newPrice.setScale(8, RoundingMode.FLOOR);
        totalNumber.setText(newPriceBigDecimal.toPlainString());
        if (totalHasFocus && mPresenter.isKeyboardPopup()) {
            return;
        }
        cTotal.setInputNumber(newPriceBigDecimal, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerTradeTransactionComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The depth stream follows the page's visibility, along with onPause and onResume.
        if (isVisibleToUser) {
            startSub();
        } else {
            stopSub();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSub();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming also reloads balances and orders, because they may have changed while the
        // screen was hidden.
        startSub();
        onBanlanceChanged();
    }

    /**
     * Subscribes to the order-book stream for the current symbol, adding the depth once one is
     * chosen. It does nothing before a ticker is loaded, and the event is tagged with this class's
     * simple name.
     */
    private void startSub() {
        if (tickerBean != null) {
            if (currentDepth == null) {
                ClientProxy.getInstance().sendEvent(getClass().getSimpleName(), "order_add", getSymbol());
            } else {
                ClientProxy.getInstance().sendEvent(getClass().getSimpleName(), "order_add", getSymbol(), currentDepth);
            }
        }
    }

    /**
     * Mirror of startSub. It has to run with the same symbol and depth that were subscribed, which
     * is why callers invoke it before changing either.
     */
    private void stopSub() {
        if (tickerBean != null) {
            if (currentDepth == null) {
                ClientProxy.getInstance().sendEvent(getClass().getSimpleName(), "order_remove", getSymbol());
            } else {
                ClientProxy.getInstance().sendEvent(getClass().getSimpleName(), "order_remove", getSymbol(), currentDepth);
            }
        }
    }

    public TickerBean getTickerBean() {
        return tickerBean;
    }


    /**
     * Builds the password dialog only once. Entering the full password places the order the same
     * way as the submit button and then dismisses the dialog, and every dismissal clears the
     * entered digits.
     */
    private void initPasswordDialog() {
        if (passwordDialog == null) { // init 只执行一次
            Window window;
            passwordDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
            window = passwordDialog.getWindow();
            View view = ContextWrapUtil.inflate(getActivity(), R.layout.dialog_pay_password);
            TextView forgetPasswordTv = view.findViewById(R.id.tv_forget_password);
            TextView close = view.findViewById(R.id.close);
            GridPasswordView passwordView = view.findViewById(R.id.passwordView);

            passwordDialog.setCanceledOnTouchOutside(true);
            passwordDialog.setCancelable(true);
            window.setGravity(Gravity.CENTER);
            passwordDialog.setContentView(view);
            forgetPasswordTv.setOnClickListener(v -> {
            });
            close.setOnClickListener(v -> passwordDialog.dismiss());
            passwordDialog.setOnDismissListener(dialog -> passwordView.clearPassword());
            passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                @Override
                public void onTextChanged(String psw) {
                }

                @Override
                public void onInputFinish(String psw) {
                    mPresenter.placeOrder(getSymbol(), isBuy, cPrice, cNumber);
                    passwordDialog.dismiss();
                }
            });
        }
    }

    /**
     * Falls back to a fixed symbol while no ticker is loaded, so callers never get null.
     */
    private String getSymbol() {
        if (tickerBean == null) {
            return "BTC_USDT";
        }
        return tickerBean.getSymbol();
    }
}
