/*
 * Runs the order-entry screen for one contract pair. The header holds long/short tabs, order-type
 * and leverage pickers, price and quantity counters, percentage shortcuts, a coupon area and two
 * order-book lists, and the list of open orders sits below it. onSymbolChanged loads the pair's
 * configuration, so it must run before any calculation that scales by config or confBean. Live
 * prices, trades and depth arrive through EventBus subscribers, which are registered only between
 * startSub and stopSub; those two methods also send add and remove messages through the websocket
 * proxy. Inputs feed three calculations: margin as a percentage of the balance, quantity as margin
 * times leverage over price, and margin as quantity times price over leverage. Submitting builds
 * an OpenBean from this state for the presenter, whose callbacks report coupons, success and
 * failure back here.
 */
package com.gx.contract.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.github.mysnackbar.Prompt;
import com.github.mysnackbar.TSnackbar;
import com.gx.contract.R;
import com.gx.contract.app.utils.OnDecimalCallback;
import com.gx.contract.di.component.DaggerContractUsdtComponent;
import com.gx.contract.mvp.contract.ContractUsdtContract;
import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.contract.mvp.model.bean.OpenBean;
import com.gx.contract.mvp.presenter.ContractUsdtPresenter;
import com.gx.contract.mvp.ui.activity.ContractEntrustActivity;
import com.gx.contract.mvp.ui.activity.ExchangeActivity;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.gx.contract.mvp.ui.adapter.DepthAdapter;
import com.gx.contract.mvp.ui.dialog.ChooseCouponDialog;
import com.gx.core.constants.Constants;
import com.gx.core.model.Api2Account;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.model.CouponBean;
import com.gx.core.model.DepthWrapUsdt;
import com.gx.core.model.MultipleLeverBean;
import com.gx.core.model.PriceBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.TradeWrapUsdt;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.CounterView;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.ui.widget.SlideListView;
import com.gx.core.ui.widget.font.NumberTextView;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.KeyboardUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.core.utils.websocket.usdt.ClientProxyUsdt;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.warkiz.widget.IndicatorSeekBar;
import com.zyyoona7.popup.EasyPopup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContractUsdtFragment extends BaseFragment<ContractUsdtPresenter> implements ContractUsdtContract.View {
    /**
     * Number of order-book levels shown per side; longer snapshots are cut to their first six
     * entries.
     */
    public static final int DEPTH_ITEM = 6;
    @Inject
    ContractEnrustAdapter mAdapter;
    private SegmentTabLayout segmentTabLayout;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvDeep, depthQuantity, depthPrice, tvProgress, tvAvailable, tvCouponText, tvCouponTypeCount;
    private IndicatorSeekBar indicatorSeekBar;
    private NumberTextView streamIndexPrice, streamPrice, tvPromiseMoney, totalNumber, currencyCode, tvOpenMarginAsset;
    private CounterView cPrice, cNumber;
    private AVLoadingIndicatorView tvCouponTypeLoading;
    private RadiusTextView submit, progress10, progress30, progress50, progress100, tvCouponCancel;
    private LinearLayout layoutCoupon, layoutMultiply;
    private RadiusFrameLayout layoutOrderCurrentMask;
    private LinearLayout layoutOrderRestrictMask;
    private LinearLayout layoutOrderType;
    TextView tvOrderType;
    TextView tvMultiple;
    /**
     * Selected side: true for long (tab 0) and false for short (tab 1). It drives the colours, the
     * submit label and the "long"/"short" string sent with an order.
     */
    private boolean isLongSide = true;
    /**
     * True for a limit order (order-type popup position 1) and false for a market order. A market
     * order sends an empty price and may carry a coupon.
     */
    private boolean isRestrictPrice = false;
    /**
     * Available balance of the quote asset, floored to the pair's price decimals. It is zero when
     * no contract account exists and is reset to zero on logout.
     */
    private BigDecimal currencyBalance = BigDecimal.ZERO;
    /**
     * Coupon picked in the dialog, or null. While it is set, the quantity input, the percentage
     * buttons and the leverage picker are disabled.
     */
    private CouponBean couponBean;
    private TextView baseCurrencyCode;
    /**
     * Reads the decimals from config at call time, so the depth adapters built during field
     * initialisation use the pair loaded later by onSymbolChanged.
     */
    private OnDecimalCallback onDecimalCallback = new OnDecimalCallback() {
        @Override
        public int onPriceDecimal() {
            return config.getPriceDecimal();
        }

        @Override
        public int onQuantityDecimal() {
            return config.getQuantityDecimal();
        }
    };

    private DepthAdapter mBuyAdapter = new DepthAdapter(true, onDecimalCallback);
    private DepthAdapter mSellAdapter = new DepthAdapter(false, onDecimalCallback);
    private LinearLayout layoutPercent;
    private RadiusLinearLayout layoutDepthSize;
    /**
     * Assigned only when the symbol is found in the trade initial info list, and otherwise keeps
     * its previous value. It supplies maxMargin and the quantity decimals used for margin.
     */
    private ContractPairConfBean confBean;
    private BaseQuickAdapter<Integer, BaseViewHolderImpl> depthAdapter;
    /**
     * Default pair loaded by initData. Every split on '_' treats the first part as the base asset
     * and the second as the quote asset, so the symbol must contain '_'.
     */
    private String symbol = "BTC_USDT";
    /**
     * Pair configuration, reloaded on every symbol change. It supplies the price and quantity
     * decimals and the night fee rate sent with orders.
     */
    private ContractPairConfBean config;

    public static ContractUsdtFragment newInstance() {
        Bundle args = new Bundle();
        ContractUsdtFragment fragment = new ContractUsdtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the default pair. This touches header views, so the views created in initView must
        // already exist.
        onSymbolChanged(symbol);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_usdt_contract, container, false);
        RecyclerView mRecyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        ViewHelper.initEmptyView(R.layout.layout_usdt_empty_view, mAdapter, mRecyclerView);
        // Keeps the header visible while the empty view is shown, so the order form stays usable
        // when there are no open orders.
        mAdapter.setHeaderAndEmpty(true);

        /** 下拉刷新 */
        mRefreshLayout = ViewHelper.initRefreshLayout(inflate, refreshLayout -> mPresenter.getData(true));
        // Only pull-to-refresh is used, which reloads orders through the presenter; the list has
        // no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ContractEnrust.ListBean item = mAdapter.getItem(position);
            // Only the cancel button inside a row acts, and it cancels that row's order by id.
            if (view.getId() == R.id.cancelTv) {
                mPresenter.cancelOrder(item.getOrderId());
            }
        });

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head_usdt_contract, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setHeaderView(headerView);
        progress10 = headerView.findViewById(R.id.progress_10);
        progress30 = headerView.findViewById(R.id.progress_30);
        progress50 = headerView.findViewById(R.id.progress_50);
        progress100 = headerView.findViewById(R.id.progress_100);
        // Each shortcut is throttled to one click per second and sets the slider to its share of
        // the usable margin.
        RxView.clicks(progress10).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onProgressChange(progress10, R.id.progress_10));
        RxView.clicks(progress30).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onProgressChange(progress30, R.id.progress_30));
        RxView.clicks(progress50).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onProgressChange(progress50, R.id.progress_50));
        RxView.clicks(progress100).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onProgressChange(progress100, R.id.progress_100));
        segmentTabLayout = headerView.findViewById(R.id.tabLayout);
        depthQuantity = headerView.findViewById(R.id.depthQuantity);
        SlideListView sellListView = headerView.findViewById(R.id.sellListView);
        SlideListView buyListView = headerView.findViewById(R.id.buyListView);
        layoutPercent = headerView.findViewById(R.id.layoutPercent);
        streamPrice = headerView.findViewById(R.id.streamPrice);
        streamPrice.getPaint().setFakeBoldText(true);
        streamIndexPrice = headerView.findViewById(R.id.streamIndexPrice);
        streamIndexPrice.getPaint().setFakeBoldText(true);
        layoutOrderRestrictMask = headerView.findViewById(R.id.layoutOrderRestrictMask);
        layoutOrderCurrentMask = headerView.findViewById(R.id.layoutOrderCurrentMask);
        layoutCoupon = headerView.findViewById(R.id.layoutCoupon);
        tvCouponCancel = headerView.findViewById(R.id.tvCouponCancel);
        tvCouponTypeCount = headerView.findViewById(R.id.tvCouponTypeCount);
        tvCouponText = headerView.findViewById(R.id.tvCouponText);
        tvCouponTypeLoading = headerView.findViewById(R.id.tvCouponTypeLoading);
        layoutMultiply = headerView.findViewById(R.id.layoutMultiply);
        layoutOrderType = headerView.findViewById(R.id.layoutOrderType);
        tvMultiple = headerView.findViewById(R.id.tvMultiple);
        tvOrderType = headerView.findViewById(R.id.tvOrderType);
        layoutDepthSize = headerView.findViewById(R.id.depthSize);
        depthPrice = headerView.findViewById(R.id.depthPrice);
        tvDeep = headerView.findViewById(R.id.tvDeep);
        indicatorSeekBar = headerView.findViewById(R.id.indicatorSeekBar);
        tvPromiseMoney = headerView.findViewById(R.id.tvPromiseMoney);
        totalNumber = headerView.findViewById(R.id.totalNumber);
        currencyCode = headerView.findViewById(R.id.currencyCode);
        cPrice = headerView.findViewById(R.id.cPrice);
        cPrice.setHint(getString(R.string.open_price_2));
        cNumber = headerView.findViewById(R.id.cNumber);
        tvOpenMarginAsset = headerView.findViewById(R.id.tvOpenMarginAsset);
        submit = headerView.findViewById(R.id.submit);
        tvProgress = headerView.findViewById(R.id.tvProgress);
        tvAvailable = headerView.findViewById(R.id.tvAvailable);
        baseCurrencyCode = headerView.findViewById(R.id.baseCurrencyCode);

        // Opening the full order list requires login; checkLoginStatus gates the navigation.
        RxView.clicks(headerView.findViewById(R.id.tvAllEntrust)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (GlobalUtils.checkLoginStatus()) {
                ContractEntrustActivity.start(getActivity());
            }
        });

        // A price change shows the new price with a money unit, treating null as zero, and
        // recomputes the margin from the current quantity.
        cPrice.setUpdateInputNumberListener(number -> {
            if (number == null) {
                number = BigDecimal.ZERO;
            }
            tvPromiseMoney.setText(SymbolConfig.addMoneyUnit(number.toPlainString()));
            calculateNumberValue();
        });

        cNumber.setUpdateInputNumberListener(number -> calculateNumberValue());

        RxView.clicks(headerView.findViewById(R.id.tvExchange)).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
            if (GlobalUtils.checkLoginStatus()) {
                ExchangeActivity.start(getActivity(), "");
            }
        });

        // Throttled to one tap per three seconds and gated on login. A market order with a coupon
        // skips the price and quantity checks, because the coupon fixes margin and leverage; in
        // every other case both must be positive.
        RxView.clicks(submit).throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> {
            if (GlobalUtils.checkLoginStatus()) {
                if (couponBean == null || isRestrictPrice) {
                    if (cPrice.getInputNumber().floatValue() <= 0) {
                        ToastUtils.show(getString(R.string.price_invalid));
                        return;
                    }
                    if (cNumber.getInputNumber().floatValue() <= 0) {
                        ToastUtils.show(getString(R.string.quantity_invalid));
                        return;
                    }
                }
                doPlaceOrder();
            }
        });

        // The counters ask for precision through callbacks that read config on each use, so
        // rounding follows whichever pair is current.
        cPrice.setCallback(() -> config.getPriceDecimal());
        cNumber.setCallback(() -> config.getQuantityDecimal());
        cNumber.setSelectAllOnFocus(true);
        cPrice.setSelectAllOnFocus(true);
        cNumber.hideButton(true);
        cPrice.setExtra(getClass().getSimpleName() + "_cPrice_");
        cNumber.setExtra(getClass().getSimpleName() + "_cNumber_");
        /** 行情深度 数据 */
        RecyclerView mBuyRecyclerView = ViewHelper.initRecyclerView(buyListView, mBuyAdapter);
        // Removing the item animator stops frequent depth replacements from animating every row.
        mBuyRecyclerView.setItemAnimator(null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView mSellRecyclerView = ViewHelper.initRecyclerView(sellListView, mSellAdapter, mLayoutManager);
        mSellRecyclerView.setItemAnimator(null);
        // The sell list fills from the bottom, so a short sell book stays against the lower edge
        // of its area.
        mLayoutManager.setStackFromEnd(true);

        /** 长空切换事件 */
        segmentTabLayout.setTabData(new String[]{getString(R.string.long_seller), getString(R.string.short_seller)});
        segmentTabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is long and tab 1 is short.
                setSide(position == 0);
            }
        });
        mBuyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a depth row copies its first column (the price) into the price input, but
            // only for limit orders.
            if (isRestrictPrice) {
                cPrice.setInputNumber(mBuyAdapter.getItem(position).get(0));
            }
        });
        mSellAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isRestrictPrice) {
                cPrice.setInputNumber(mSellAdapter.getItem(position).get(0));
            }
        });

        setMultipleClickEvent();
        return inflate;
    }

    /**
     * Builds the order. A limit price is floored to the counter's decimals and trailing zeros are
     * stripped, so 27123.456 at 2 decimals gives "27123.45" and 27100.00 gives "27100". A market
     * order sends "" as its price and includes the coupon; a limit order never includes it.
     */
    private void doPlaceOrder() {
        String[] splitSymbol = symbol.split("_");
        OpenBean openBean = new OpenBean(
                isRestrictPrice ? cPrice.getInputNumber().setScale(cPrice.getDecimal(), RoundingMode.FLOOR)
                        .stripTrailingZeros().toPlainString() : "",
                "USDT",
                cNumber.getInputNumber().toPlainString(),
                splitSymbol[0],
                isLongSide ? "long" : "short",
                Kits.Text.getTextTrim(tvMultiple)
                , splitSymbol[1], symbol,
                isRestrictPrice ? null : couponBean,
                config.getNightFeeRate());
        mPresenter.open(openBean);
    }

    /**
     * Clears every shortcut highlight, then sets the slider to 10, 30 or 50; any other id maps to
     * 100. It highlights the tapped button and recomputes directly, because the slider listener
     * reacts only when a touch ends.
     */
    private void onProgressChange(RadiusTextView radiusTextView, int resId) {
        selectReset();
        if (resId == R.id.progress_10) {
            indicatorSeekBar.setProgress(10);
        } else if (resId == R.id.progress_30) {
            indicatorSeekBar.setProgress(30);
        } else if (resId == R.id.progress_50) {
            indicatorSeekBar.setProgress(50);
        } else {
            indicatorSeekBar.setProgress(100);
        }
        radiusTextView.setSelected(true);
        onProgressChanged(indicatorSeekBar.getProgress());
    }

    /**
     * Clears the selected state of all four percentage shortcuts.
     */
    private void selectReset() {
        progress10.setSelected(false);
        progress30.setSelected(false);
        progress50.setSelected(false);
        progress100.setSelected(false);
    }

    /**
     * Enables or disables all four percentage shortcuts together; they are disabled while a coupon
     * is applied.
     */
    private void enableReset(boolean enable) {
        progress10.setEnabled(enable);
        progress30.setEnabled(enable);
        progress50.setEnabled(enable);
        progress100.setEnabled(enable);
    }

    /**
     * The leverage popup lists the multiples held by ContractConfigManager and writes the chosen
     * one into tvMultiple.
     */
    private void setMultipleClickEvent() {
        RxView.clicks(layoutMultiply).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> EasyPopup.create()
                .setWidth(layoutMultiply.getWidth())
                .setContentView(getActivity(), R.layout.popup_layout_symbol)
                .setFocusAndOutsideEnable(true)
                .setOnViewListener((view, popup) -> {
                    BaseQuickAdapter<MultipleLeverBean, BaseViewHolderImpl> mAdapter
                            = new MultipleLeverAdapter(ContractUsdtFragment.this, R.layout.popup_item_symbol);
                    RecyclerView recyclerView = ViewHelper.initRecyclerView(view, mAdapter);
                    ArrayList<MultipleLeverBean> multipleList = ContractConfigManager.getInstance().getMultipleList();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    // The list height grows by 40dp per option and is capped at 200dp, so 3
                    // options give 120dp and 8 options stop at 200dp and scroll.
                    layoutParams.height = ArmsUtils.dip2px(getActivity(), Math.min(200, multipleList.size() * 40));
                    recyclerView.setLayoutParams(layoutParams);
                    mAdapter.setNewData(multipleList);

                    mAdapter.setOnItemClickListener((adapter, v, position) -> {
                        // Setting the multiplier text fires the watcher added in initViewStyle,
                        // which recomputes margin and total quantity.
                        tvMultiple.setText(mAdapter.getItem(position).getMultiple());
                        popup.dismiss();
                    });
                }).apply()
                .showAsDropDown(layoutMultiply, 0, 0));
    }

    /**
     * After the socket reconnects, this reloads orders, drops the current subscription and, 1 s
     * later, subscribes again with force set.
     */
    @Subscriber(tag = "RECONNECT_EVENT_USDT")
    public void onReconnectedEvent(String content) {
        LogManage.d("接受到断开重连Event");
        mPresenter.getData(true);
        stopSub();
        HandlerUtil.runOnUiThreadDelay(() -> startSub(true), 1000);
    }

    @Subscriber(tag = "USDT_CONTRACT_TRADE")
    public void onTradeDataRefreshEvent(TradeWrapUsdt content) {
        // Only events for the current symbol count, and empty batches are ignored.
        if (content.symbol.equals(symbol)) {
            if (content.data == null || content.data.isEmpty()) {
                return;
            }
            // The newest trade is the last row, and its third field is taken as the price, floored
            // to the price decimals.
            BigDecimal newPrice = new BigDecimal(content.data.get(content.data.size() - 1).get(2)).setScale(config.getPriceDecimal(), RoundingMode.FLOOR);
            String oldText = streamIndexPrice.getText().toString();
            streamIndexPrice.setText(newPrice.toPlainString());
            // The colour comes from comparing against the previously shown text. When that text is
            // "--", as after a symbol change, parsing fails and the colour stays as it was.
            try {
                BigDecimal oldPrice = BigDecimal.valueOf(Float.parseFloat(oldText));
                boolean isGreater = newPrice.subtract(oldPrice).floatValue() > 0;
                streamIndexPrice.setTextColor(ColorUtil.getTextColor(isGreater));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebinds all three lists and restyles the form so a changed colour scheme takes effect.
     * Through initViewStyle, this also resets quantity and slider.
     */
    public void onColorChanged() {
        mBuyAdapter.notifyDataSetChanged();
        mSellAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        initViewStyle();
    }

    @Subscriber(tag = "USDT_CONTRACT_ORDERBOOK")
    public void onDepthDataRefreshEvent(DepthWrapUsdt depthData) {
        if (symbol.equals(depthData.getSymbol())) {
            List<ArrayList<BigDecimal>> data = depthData.getData();
            if (Kits.Empty.check(data)) {
                if (depthData.getSide().equals("long")) {
                    mBuyAdapter.setNewData(null);
                } else {
                    mSellAdapter.setNewData(null);
                }
            } else {
                ArrayList<ArrayList<BigDecimal>> dataSet = new ArrayList<>();
                if (depthData.getSide().equals("long")) {
                    int index = Math.min(data.size(), DEPTH_ITEM);
                    for (int i = 0; i < index; i++) {
                        dataSet.add(data.get(i));
                    }
                    mBuyAdapter.setNewData(dataSet);
                } else {
                    int index = Math.min(data.size(), DEPTH_ITEM);
                    for (int i = 0; i < index; i++) {
                        dataSet.add(data.get(i));
                    }
                    // Reversed so the first received level is drawn last: levels a..f are shown as
                    // f..a.
                    Collections.reverse(dataSet);
                    mSellAdapter.setNewData(dataSet);
                }
            }
        }
    }

    @Subscriber(tag = "KLINE_CONTRACT_PRICES")
    public void onPriceData(ArrayList<PriceBean> priceBeans) {
        if (!Kits.Empty.check(ContractConfigManager.getInstance().getPrices())) {
            PriceBean priceBean = ContractConfigManager.getInstance().getPriceBySymbol(symbol);
            onPriceData(priceBean);
        }
    }

    @Subscriber(tag = "KLINE_CONTRACT_PRICE")
    public void onPriceData(PriceBean priceBean) {
        if (priceBean != null && priceBean.getSymbol().equals(symbol)) {
            if (!isRestrictPrice) {
                if (cPrice.getInputNumber().equals(BigDecimal.ZERO)) {
                    cPrice.setInputNumber(BigDecimal.valueOf(priceBean.getPrice()).setScale(config.getPriceDecimal(), RoundingMode.FLOOR));
                }
            }
            streamPrice.setText(BigDecimal.valueOf(priceBean.getPrice())
                    .setScale(config.getPriceDecimal(), RoundingMode.FLOOR)
                    .stripTrailingZeros().toPlainString());
        }
    }

    /**
     * On login it waits 1.5 s, then reloads orders and recomputes the maximum quantity. On logout
     * it only zeroes the balance.
     */
    public void onLoginChange() {
        if (LoginManager.getInstance().isLogin()) {
            HandlerUtil.runOnUiThreadDelay(() -> {
                mPresenter.getData(true);
                calculateTotalAmountValue();
            }, 1500);
        } else {
            currencyBalance = BigDecimal.ZERO;
        }
    }

    public ContractPairConfBean getConfBean() {
        return confBean;
    }

    /**
     * The order matters here. stopSub runs before the symbol changes, so the remove messages name
     * the old pair, and config is loaded before any scaling. After that, depth and quantity are
     * cleared, the styling and balance refresh, and the new pair is subscribed.
     */
    public void onSymbolChanged(String symbol) {
        stopSub();
        this.symbol = symbol;
        config = ContractConfigManager.getInstance().getUsdtContractBySymbol(symbol);
        PriceBean priceBean = ContractConfigManager.getInstance().getPriceBySymbol(symbol);
        if (priceBean != null) {
            cPrice.setInputNumber(BigDecimal.valueOf(priceBean.getPrice()).setScale(config.getPriceDecimal(), RoundingMode.FLOOR), false);
        }
        streamIndexPrice.setText("--");
        List<TradeInitialInfoBean.ProductGroupBySymbolListBean> dataSet = ContractConfigManager.
                getInstance().getTradeInitialInfo("USDT").getProductGroupBySymbolList();
        for (TradeInitialInfoBean.ProductGroupBySymbolListBean bean : dataSet) {
            if (bean.getSymbol().equalsIgnoreCase(symbol)) {
                confBean = ContractConfigManager.getInstance().getUsdtContractBySymbol(symbol);
                break;
            }
        }
        mSellAdapter.setNewData(null);
        mBuyAdapter.setNewData(null);
        cNumber.setInputNumber(BigDecimal.ZERO);
        depthPrice.setText(getString(R.string.order_trade_price));
        depthQuantity.setText(getString(R.string.order_trade_quantity));
        String[] split = symbol.split("_");
        baseCurrencyCode.setText(split[0]);
        initViewStyle();
        updateBalance();
        startSub(false);
        if (!Kits.Empty.check(ContractConfigManager.getInstance().getPrices())) {
            onPriceData(ContractConfigManager.getInstance().getPriceBySymbol(symbol));
        }

        // When logged in, clicking cancel runs the listener left by the previous coupon load,
        // which clears any applied coupon. The listeners are then removed until getUserCoupons
        // attaches new ones.
        if (LoginManager.getInstance().isLogin()) tvCouponCancel.performClick();
        mPresenter.getUserCoupons(symbol);
        tvCouponCancel.setOnClickListener(null);
        layoutCoupon.setOnClickListener(null);
        // While logged in, a spinner replaces the coupon count until the coupon reply arrives.
        if (LoginManager.getInstance().isLogin()) {
            tvCouponTypeLoading.setVisibility(View.VISIBLE);
            tvCouponTypeCount.setVisibility(View.GONE);
        } else {
            tvCouponTypeLoading.setVisibility(View.GONE);
            tvCouponTypeCount.setVisibility(View.VISIBLE);
        }
    }

    public void setSide(boolean isLongSide) {
        // Storing the side first lets initViewStyle and updateBalance read the new value.
        this.isLongSide = isLongSide;
        initViewStyle();
        updateBalance();
    }

    /**
     * Reapplies everything that depends on the side and resets both quantity and slider to zero.
     * The slider listener reacts only when a touch ends.
     */
    private void initViewStyle() {
        /** 长空切换事件 */
        segmentTabLayout.setCurrentTab(isLongSide ? 0 : 1);
        setTabView(isLongSide);

        /** 长空颜色变更 */
        int color = ColorUtil.getTextColor(isLongSide);
        if (isLongSide) {
            submit.setText(getResources().getString(R.string.long_seller));
        } else {
            submit.setText(getResources().getString(R.string.short_seller));
        }
        cNumber.setInputNumber(BigDecimal.ZERO);

        submit.getDelegate().setBackgroundColor(color).init();
        segmentTabLayout.setIndicatorColor(color);
        indicatorSeekBar.setTrackProgressColor(color);
        indicatorSeekBar.setTickMarksDrawable(getActivity().getDrawable(isLongSide ? R.drawable.selector_trade_block_buy : R.drawable.selector_trade_block_sell));
        indicatorSeekBar.setThumbDrawable(getActivity().getDrawable(isLongSide ? R.drawable.ic_trade_slide_green : R.drawable.ic_trade_slide_red));
        indicatorSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.SimpleOnSeekChangeListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogManage.i("onStopTrackingTouch seekBar.progress" + seekBar.getProgress() + "  seekBar.progressFloat" + seekBar.getProgressFloat());
                int progress = seekBar.getProgress();
                onProgressChanged(progress);
            }
        });
        tvMultiple.addTextChangedListener(new SimpleTextWatcher(getClass().getSimpleName()) {
            @Override
            public void afterTextChanged(Editable s) {
                calculateNumberValue();
                calculateTotalAmountValue();
            }
        });
        indicatorSeekBar.setProgress(0);
    }

    /**
     * Hides the keyboard and converts the slider value into a fraction of the usable margin.
     * Progress 0 zeroes the margin but leaves the label unchanged, while 50 gives 0.5 and shows
     * "50%".
     */
    private void onProgressChanged(int progress) {
        KeyboardUtil.hideKeyboard(getActivity());
        if (progress == 0) {
            calculateTotalAmountValue(BigDecimal.ZERO);
        } else {
            calculateTotalAmountValue(BigDecimal.valueOf(progress / 100f));
            tvProgress.setText(MessageFormat.format("{0}%", progress));
        }
    }

    /**
     * Shows the quote asset and gives the base asset to the quantity counter. The balance comes
     * from the contract account for the quote asset, and the maximum quantity is recomputed after
     * a 1.5 s delay.
     */
    private void updateBalance() {
        String[] split = symbol.split("_");
        currencyCode.setText(split[1]);
        cNumber.setCoin(split[0]);
        Api2Account.AccountsBean accountContract = AssetManager.getInstance().getAccountContract(split[1]);
        if (accountContract != null) {
            currencyBalance = accountContract.getAvailableBalance().setScale(config.getPriceDecimal(), RoundingMode.FLOOR);
        } else {
            currencyBalance = BigDecimal.ZERO;
        }
        tvAvailable.setText(MessageFormat.format("{0} {1}", currencyBalance, split[1]));
        HandlerUtil.runOnUiThreadDelay(() -> calculateTotalAmountValue(), 1500);
    }

    /**
     * The selected side's tab gets weight 3 against 2 for the other, making it wider.
     */
    private void setTabView(boolean isLongSide) {
        View buyView = segmentTabLayout.getTabView(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buyView.getLayoutParams();
        params.weight = isLongSide ? 3 : 2;
        buyView.setLayoutParams(params);
        View saleView = segmentTabLayout.getTabView(1);
        params = (LinearLayout.LayoutParams) saleView.getLayoutParams();
        params.weight = isLongSide ? 2 : 3;
        saleView.setLayoutParams(params);
        segmentTabLayout.updateTabStyles();
    }

    /**
     * 计算数量
     */
    private void calculateTotalAmountValue(BigDecimal percent) {
        // Usable margin is the smaller of maxMargin and the balance, times the fraction, floored
        // to the quantity decimals. With balance 1000, maxMargin 5000 and 0.3, that is 300. At
        // leverage 10 and price 20000, the quantity is 300 × 10 / 20000 = 0.150 at 3 decimals; it
        // is skipped unless the price is positive.
        BigDecimal buyTotal = BigDecimal.valueOf(Math.min(confBean.getMaxMargin(), currencyBalance.doubleValue())).multiply(percent).setScale(config.getQuantityDecimal(), RoundingMode.FLOOR);
        tvOpenMarginAsset.setText(buyTotal.toPlainString());
        if (cPrice.getInputNumber().floatValue() > 0) {
            BigDecimal number = buyTotal.multiply(new BigDecimal(Kits.Text.getTextInt(tvMultiple)))
                    .divide(cPrice.getInputNumber(), config.getQuantityDecimal(), BigDecimal.ROUND_FLOOR);
            cNumber.setInputNumber(number, false);
        }
    }

    /**
     * Maximum openable quantity using all usable margin, shown in totalNumber. With min(5000,
     * 1000) = 1000, leverage 10 and price 20000, it is 0.5; nothing changes unless the price is
     * positive.
     */
    private void calculateTotalAmountValue() {
        BigDecimal buyTotal = BigDecimal.valueOf(Math.min(confBean.getMaxMargin(), currencyBalance.doubleValue())).setScale(config.getQuantityDecimal(), RoundingMode.FLOOR);
        if (cPrice.getInputNumber().floatValue() > 0) {
            BigDecimal number = buyTotal.multiply(new BigDecimal(Kits.Text.getTextInt(tvMultiple)))
                    .divide(cPrice.getInputNumber(), config.getQuantityDecimal(), BigDecimal.ROUND_FLOOR);
            totalNumber.setText(number.toPlainString());
        }
    }

    /**
     * Uses the coupon value as the margin. A value of 100 at leverage 20 and price 25000 gives a
     * quantity of 2000 / 25000 = 0.08.
     */
    private void calculateTotalAmountValue2(BigDecimal marginAsset) {
        tvOpenMarginAsset.setText(marginAsset.toPlainString());
        if (cPrice.getInputNumber().floatValue() > 0) {
            BigDecimal number = marginAsset.multiply(new BigDecimal(Kits.Text.getTextInt(tvMultiple)))
                    .divide(cPrice.getInputNumber(), config.getQuantityDecimal(), BigDecimal.ROUND_FLOOR);
            cNumber.setInputNumber(number, false);
        }
    }

    /**
     * Margin is quantity × price / leverage, floored to confBean's quantity decimals: 0.15 × 20000
     * / 10 = 300. The leverage text must parse to a non-zero integer for the division.
     */
    private void calculateNumberValue() {
        BigDecimal promise = cNumber.getInputNumber()
                .multiply(cPrice.getInputNumber())
                .divide(new BigDecimal(Kits.Text.getTextInt(tvMultiple)),
                        confBean.getQuantityDecimal(), RoundingMode.FLOOR);
        tvOpenMarginAsset.setText(promise.toPlainString());
    }


    @Override
    public void onFailed(String message) {
        // Presenter failures appear as a warning snackbar.
        TSnackbar.make(getActivity(), message).setPromptThemBackground(Prompt.WARNING).show();
    }

    @Override
    public void getUserCoupons(ArrayList<CouponBean> couponList) {
        tvCouponTypeLoading.setVisibility(View.GONE);
        tvCouponTypeCount.setVisibility(View.VISIBLE);
        tvCouponTypeCount.setText(MessageFormat.format("{0}{1}", couponList.size(), getString(R.string.counpon_count)));
        layoutCoupon.setVisibility((!isRestrictPrice && couponList.size() != 0) ? View.VISIBLE : View.GONE);
        tvCouponCancel.performClick();
        selectReset();
        if (couponList.size() > 0) {
            layoutCoupon.setOnClickListener(v -> {
                if (LoginManager.getInstance().isLogin()) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    ChooseCouponDialog.newInstance(couponList)
                            .setOnEnsureClickedListener(couponBean -> {
                                // Applying a coupon fixes the leverage to the coupon's multiple
                                // and sets the margin to the coupon value. It also disables
                                // quantity, shortcuts and the leverage picker until the coupon is
                                // cancelled.
                                ContractUsdtFragment.this.couponBean = couponBean;
                                LogManage.e("体验券id " + couponBean.getCouponCode());
                                String format = MessageFormat.format("{0}{1}{2}倍{3}", couponBean.getValue().stripTrailingZeros().toPlainString(), couponBean.getAssetCode(), couponBean.getMultiple(), getString(R.string.mine_coupon));
                                tvCouponTypeCount.setText(format);
                                tvCouponTypeCount.setTextColor(ResUtil.getColor(R.color.yellow_color));
                                tvCouponTypeCount.setGravity(Gravity.START);
                                tvCouponText.setVisibility(View.GONE);
                                tvCouponCancel.setVisibility(View.VISIBLE);
                                cNumber.setEnabled(false);
                                enableReset(false);
                                tvMultiple.setText(String.valueOf(couponBean.getMultiple()));
                                calculateTotalAmountValue2(couponBean.getValue().stripTrailingZeros());
                                layoutMultiply.setEnabled(false);
                            }).show(getChildFragmentManager(), getClass().getSimpleName());
                } else {
                    EventBus.getDefault().post("NULL_EVENT", "GOTO_LOGIN");
                }
            });

            // Cancelling restores the count label and re-enables quantity, shortcuts and leverage;
            // the quantity computed from the coupon is left as it is.
            tvCouponCancel.setOnClickListener(o -> {
                if (LoginManager.getInstance().isLogin()) {
                    couponBean = null;
                    tvCouponTypeCount.setText(MessageFormat.format("{0}{1}", couponList.size(), getString(R.string.counpon_count)));
                    tvCouponTypeCount.setGravity(Gravity.END);
                    tvCouponTypeCount.setTextColor(ResUtil.getColor(R.color.white_color_assist_1));
                    tvCouponText.setVisibility(View.VISIBLE);
                    tvCouponCancel.setVisibility(View.GONE);
                    cNumber.setEnabled(true);
                    enableReset(true);
                    layoutMultiply.setEnabled(true);
                } else {
                    EventBus.getDefault().post("NULL_EVENT", "GOTO_LOGIN");
                }
            });
        } else {
            // With no coupons, neither control reacts to clicks.
            tvCouponCancel.setOnClickListener(null);
            layoutCoupon.setOnClickListener(null);
        }

        // The order-type popup offers market (position 0) and limit (position 1).
        RxView.clicks(layoutOrderType).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> EasyPopup.create()
                .setWidth(layoutOrderType.getWidth())
                .setContentView(getActivity(), R.layout.popup_layout_symbol)
                .setFocusAndOutsideEnable(true)
                .setOnViewListener((view, popup) -> {
                    ArrayList<String> orderType = new ArrayList<>();
                    orderType.add(getString(R.string.market_price_and_futures));
                    orderType.add(getString(R.string.limit_price_and_futures));
                    BaseQuickAdapter<String, BaseViewHolderImpl> mOrderTypeAdapter
                            = new OrderTypeAdapter(ContractUsdtFragment.this, R.layout.popup_item_symbol);
                    RecyclerView recyclerView = ViewHelper.initRecyclerView(view, mOrderTypeAdapter);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams.height = ArmsUtils.dip2px(getActivity(), Math.min(200, orderType.size() * 40));
                    recyclerView.setLayoutParams(layoutParams);
                    mOrderTypeAdapter.setNewData(orderType);

                    mOrderTypeAdapter.setOnItemClickListener((adapter, v, position) -> {
                        // The item text is split at '#'. The part before it goes into tvOrderType,
                        // which OrderTypeAdapter compares when it highlights a row.
                        tvOrderType.setText(mOrderTypeAdapter.getItem(position).split("#")[0]);
                        // An applied coupon is cancelled on every switch, because coupons apply
                        // only to market orders.
                        tvCouponCancel.performClick();
                        isRestrictPrice = (position == 1);
                        layoutOrderRestrictMask.setVisibility(isRestrictPrice ? View.VISIBLE : View.GONE);
                        layoutOrderCurrentMask.setVisibility(isRestrictPrice ? View.GONE : View.VISIBLE);
                        // The coupon area is shown only for market orders with coupons, and the
                        // update runs after 100 ms.
                        HandlerUtil.runOnUiThreadDelay(() -> layoutCoupon.setVisibility((!isRestrictPrice && couponList.size() != 0) ? View.VISIBLE : View.GONE), 100);
                        popup.dismiss();
                    });
                }).apply()
                .showAsDropDown(layoutOrderType, 0, 0));
    }

    @Override
    public void open() {
        KeyboardUtil.hideKeyboard(getActivity());
        TSnackbar.make(getActivity(), getString(R.string.trade_succ_c)).setPromptThemBackground(Prompt.SUCCESS).show();
        cNumber.setInputNumber(BigDecimal.ZERO);
        indicatorSeekBar.setProgress(0);
        tvCouponCancel.performClick();
    }

    @Override
    public void setData(Object data) {
        if (data instanceof Message) {
            Message message = (Message) data;
            if (message.what == ContractPagerFragment.EVENT_ACCOUNT) {
                mPresenter.getData(true);
                updateBalance();
            } else if (message.what == ContractPagerFragment.EVENT_SUB) {
                startSub(false);
                onColorChanged();
            } else if (message.what == ContractPagerFragment.EVENT_UNSUB) {
                stopSub();
            } else if (message.what == Constants.CODE_REFRESH_UI) {
                mPresenter.getData(true);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * True while this fragment is registered on EventBus and the pair is subscribed.
     */
    boolean isStartSub = false;

    public void startSub(boolean force) {
        if (isStartSub && !force) {
            return;
        }
        isStartSub = true;
        EventBus.getDefault().register(this);
        ClientProxyUsdt.getInstance().sendEvent(getClass().getSimpleName(), "order_add", symbol);
        ClientProxyUsdt.getInstance().sendEvent(getClass().getSimpleName(), "trade_add", symbol);
    }

    /**
     * Unregisters only if registered, but always sends remove messages for the symbol current at
     * call time.
     */
    public void stopSub() {
        if (isStartSub) {
            isStartSub = false;
            EventBus.getDefault().unregister(this);
        }
        ClientProxyUsdt.getInstance().sendEvent(getClass().getSimpleName(), "order_remove", symbol);
        ClientProxyUsdt.getInstance().sendEvent(getClass().getSimpleName(), "trade_remove", symbol);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerContractUsdtComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        DialogLoading.getInstance().showDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }
}
