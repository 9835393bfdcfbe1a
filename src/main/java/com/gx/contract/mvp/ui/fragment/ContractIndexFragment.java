/*
 * Shows a contract market screen: a header with the latest price, daily change, day high and low
 * and a k-line chart, above a list of open orders, with long and short buttons that open an order
 * dialog. Chart data arrives as EventBus pushes tagged KLINE_CONTRACT_DATA_REFRESH after startSub
 * registers and sends kline_add for the current symbol and period through ClientProxyIndex;
 * stopSub reverses both, and setData messages switch between them. Period tabs and the period
 * popup call klineChange, which swaps the streamed series, clears the chart and picks a date
 * format. The chosen tab and period are saved in SharedPref and restored by initPeriodSelect. The
 * latest close string newPrice is shared by the header, the order buttons and the open dialog.
 */
package com.gx.contract.mvp.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.jalvitra.klinechart.DataHelper;
import com.github.jalvitra.klinechart.KLineChartAdapter;
import com.github.jalvitra.klinechart.KLineChartView;
import com.github.jalvitra.klinechart.KLineEntity;
import com.github.jalvitra.klinechart.base.IDateTimeFormatter;
import com.github.jalvitra.klinechart.formatter.DateFormatter;
import com.github.jalvitra.klinechart.formatter.DateTimeFormatter;
import com.github.jalvitra.klinechart.formatter.TimeFormatter;
import com.github.jalvitra.klinechart.formatter.YearDateFormatter;
import com.github.mysnackbar.Prompt;
import com.github.mysnackbar.TSnackbar;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerContractIndexComponent;
import com.gx.contract.di.module.ContractIndexModule;
import com.gx.contract.mvp.contract.ContractIndexContract;
import com.gx.contract.mvp.presenter.ContractIndexPresenter;
import com.gx.contract.mvp.ui.activity.ContractEntrustActivity;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.gx.contract.mvp.ui.dialog.ContractIndexOpenDialog;
import com.gx.core.constants.Constants;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.model.CouponBean;
import com.gx.core.model.KLineBean;
import com.gx.core.model.KLineContractWrap;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ColorUtils;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.KLineSupport;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.SelectorFactory;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.core.utils.websocket.index.ClientProxyIndex;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.bralevo.mmkv.SharedPref;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContractIndexFragment extends BaseFragment<ContractIndexPresenter> implements ContractIndexContract.View {
    /**
     * SharedPref key under which synSettings stores the selected tab index; initPeriodSelect reads
     * it back with 0 as the default.
     */
    public static final String KEY_CURRENT_TAB_INDEX = "CONTRACT_CURRENT_TAB_INDEX12";
    /**
     * SharedPref key read for the main chart draw type on tabs other than 0, with 1 as the
     * default; 1 is the value the mainMa option sets.
     */
    private static final String KEY_MAIN_DRAW_TYPE = "KEY_MAIN_DRAW_TYPE";
    /**
     * SharedPref key for currentPeriod in seconds, written by synSettings and read by
     * initPeriodSelect when the saved tab is not 0.
     */
    public static final String KEY_PERIOD = "KEY_CONTRACT_PERIOD12";
    @Inject
    ContractEnrustAdapter mAdapter;
    private EasyPopup easyPopup;
    /**
     * Holds the chart's entities; klineChange empties it, a multi-bar push replaces it whole and a
     * single-bar push touches only its last point.
     */
    private KLineChartAdapter adapter = new KLineChartAdapter();
    /**
     * Used only by klineToKlineEntity; initDateFormat sets the chart's formatter through a local
     * of the same name and leaves this field as it is.
     */
    private IDateTimeFormatter formatter = new DateTimeFormatter();
    private KLineChartView kLineChartView;
    private CommonTabLayout tabLayout;
    private TextView tvPrice, tvPercent, tvCnyValue, tvLow, tvHeight;
    private RadiusTextView many, less;
    private SmartRefreshLayout mRefreshLayout;
    private ContractIndexOpenDialog mOpenPositionDialog;
    private EasyPopup showZhiBiao;
    /**
     * Set when an item is picked in the period popup so the dismiss handler keeps tab 5 selected
     * instead of reverting.
     */
    private boolean moreSelect = false;
    /**
     * Chart period in seconds, for example 60 for tab 0 or 14400 for tab 3; it names the streamed
     * series and filters incoming pushes.
     */
    private int currentPeriod = 0;
    private int currentTabIndex = 0;
    /**
     * Last tab whose period was actually applied; checkPreviousTabText returns to it when the
     * period popup closes with nothing chosen.
     */
    private int historyTabIndex = 0;
    private String[] tabValues;
    private boolean isUp;
    /**
     * Current symbol and period; it supplies the symbol for kline_add, kline_remove and every
     * presenter load, and is first built in initView.
     */
    private ShowKLineDataEvent kLineDataEvent;
    private ContractPairConfBean confBean;
    /**
     * Time in milliseconds of the last applied single-bar push; 0 lets the next push through the
     * one-second throttle.
     */
    private long lastReceiveTime;
    /**
     * Last close price as a scaled plain string; it is null until the first push, and doOrder
     * opens nothing while it is empty.
     */
    private String newPrice;

    /**
     * Period code to label, kept in insertion order so the popup grid lists the entries in this
     * order; the popup maps a tapped label back to its code, so labels need to stay distinct.
     * Chinese labels are used when LanguageUtil.isZh(), otherwise the codes themselves.
     */
    private LinkedHashMap<String, String> klineConfig = new LinkedHashMap<String, String>() {{
        if (LanguageUtil.isZh()) {
            put("1m", "1分钟");
            put("3m", "3分钟");
            put("5m", "5分钟");
            put("30m", "30分钟");
            put("2h", "2小时");
            put("6h", "6小时");
            put("12h", "12小时");
            put("1w", "周线");
        } else {
            put("1m", "1m");
            put("3m", "3m");
            put("5m", "5m");
            put("30m", "30m");
            put("2h", "2h");
            put("6h", "6h");
            put("12h", "12h");
            put("1w", "1w");
        }
    }};

    /**
     * Coupons last delivered through getUserCoupons, handed to each new open dialog.
     */
    private ArrayList<CouponBean> couponList = new ArrayList<>();

    public static ContractIndexFragment newInstance() {
        Bundle args = new Bundle();
        ContractIndexFragment fragment = new ContractIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Fills the @Inject fields such as mAdapter; initView uses mAdapter straight away, so this
        // injection has to have happened first.
        DaggerContractIndexComponent
                .builder()
                .appComponent(appComponent)
                .contractIndexModule(new ContractIndexModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_contract_index, container, false);
        // Lets the header with the chart stay visible while the empty view shows, so an empty
        // order list does not hide the market block.
        mAdapter.setHeaderAndEmpty(true);
        RecyclerView mRecyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        View headView = ViewHelper.initHeaderView(R.layout.layout_head_contract_open_position, mAdapter, mRecyclerView);
        ViewHelper.initEmptyView(R.layout.layout_contract_entrust_empty_view, mAdapter, mRecyclerView);
        tvPercent = headView.findViewById(R.id.tvPercent);
        tvPrice = headView.findViewById(R.id.tvPrice);
        tvCnyValue = headView.findViewById(R.id.tvCnyValue);
        tabLayout = headView.findViewById(R.id.tabLayout);
        kLineChartView = headView.findViewById(R.id.kLineChartView);
        tvLow = headView.findViewById(R.id.tvLow);
        tvHeight = headView.findViewById(R.id.tvHeight);
        // The first callback passes true and the second false to getData, both with
        // kLineDataEvent's symbol, which is read only when a callback runs.
        mRefreshLayout = ViewHelper.initRefreshLayout(inflate, (refreshLayout) -> mPresenter.getData(true, kLineDataEvent.getSymbol()), (refreshLayout) -> mPresenter.getData(false, kLineDataEvent.getSymbol()));

        // While the chart is long-pressed, sliding sideways or in a double touch, the list is told
        // not to intercept, so those gestures reach the chart instead of scrolling the list;
        // returning false leaves the event to the chart's own handling.
        kLineChartView.setOnTouchListener((view, event) -> {
            if (kLineChartView.isLongPress() || kLineChartView.isHorizontalSlide() || kLineChartView.isDoubleTouch()) {
                mRecyclerView.requestDisallowInterceptTouchEvent(true);
            } else {
                mRecyclerView.requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        // throttleFirst keeps only the first click in each second; the entrust screen opens only
        // when checkLoginStatus passes.
        RxView.clicks(headView.findViewById(R.id.tvAllEntrust)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (GlobalUtils.checkLoginStatus()) {
                ContractEntrustActivity.start(getActivity());
            }
        });

        many = inflate.findViewById(R.id.many);
        less = inflate.findViewById(R.id.less);
        // many gets the colour for true and less the colour for false; onColorChanged repeats this
        // when the colour scheme changes.
        many.getDelegate()
                .setBackgroundColor(ColorUtil.getTextColor(true))
                .init();
        less.getDelegate()
                .setBackgroundColor(ColorUtil.getTextColor(false))
                .init();

        // Both buttons go through doOrder with their own view id, which decides the long or short
        // side.
        RxView.clicks(many).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            doOrder(R.id.many);
        });
        RxView.clicks(less).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            doOrder(R.id.less);
        });

        // Only the cancel view on a row reacts; it cancels the order whose id is on the item at
        // that position.
        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.cancelTv) {
                mPresenter.cancelEntrust(mAdapter.getItem(position).getOrderId());
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 5 and 6 open popups and leave the period alone; positions 0 to 4 map
                // to fixed periods in seconds: 60, 900, 3600, 14400 and 86400.
                if (position == 5) {
                    getPopupWindowKline();
                } else if (position == 6) {
                    getPopupWindowZhiBiao();
                } else {
                    // Starts at 60 seconds, so any position not matched below keeps the one-minute
                    // period.
                    int newPeriod = (int) TimeUnit.MINUTES.toSeconds(1);
                    if (position == 0) {
                        newPeriod = (int) TimeUnit.MINUTES.toSeconds(1);
                    } else if (position == 1) {
                        newPeriod = (int) TimeUnit.MINUTES.toSeconds(15);
                    } else if (position == 2) {
                        newPeriod = (int) TimeUnit.HOURS.toSeconds(1);
                    } else if (position == 3) {
                        newPeriod = (int) TimeUnit.HOURS.toSeconds(4);
                    } else if (position == 4) {
                        newPeriod = (int) TimeUnit.DAYS.toSeconds(1);
                    }

                    // 仅对时间线做特殊处理
                    if (position == 0) {
                        kLineChartView.setMainDrawLine(true);
                    } else {
                        kLineChartView.setMainDrawLine(false);
                    }
                    // The tab index is stored before klineChange because klineChange picks the
                    // main draw type from currentTabIndex; tab 5's title goes back to its default
                    // because a fixed tab replaces any period picked in the popup.
                    currentTabIndex = position;
                    historyTabIndex = currentTabIndex;
                    kLineChartView.hideSelectData();
                    tabLayout.getTitleView(5).setText(tabValues[5]);

                    klineChange(newPeriod);
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting tab 5 or 6 opens its popup again; reselecting a fixed period tab
                // does nothing.
                if (position == 5) {
                    getPopupWindowKline();
                } else if (position == 6) {
                    getPopupWindowZhiBiao();
                }

            }
        });
        // Tabs and chart are set up before initPeriodSelect, which selects a tab and changes the
        // chart's draw type and formatter.
        initTablayout();
        initKlineChartView();

        // 立即获取当前交易对信息
        if (!Kits.Empty.check(ContractConfigManager.getInstance()
                .getTradeInitialInfo())) {
            // Starts on the first product of the detailed list with period 1; startSub later
            // subscribes with currentPeriod, and this period is only the fallback initPeriodSelect
            // uses when no period was saved.
            confBean = ContractConfigManager
                    .getInstance()
                    .getTradeInitialInfo()
                    .getDetailedProductList()
                    .get(0);
            kLineDataEvent = new ShowKLineDataEvent(confBean.getSymbol(), 1);
        }

        // Has to follow the block above, because its branch for tabs other than 0 falls back to
        // kLineDataEvent's period.
        initPeriodSelect();
        return inflate;
    }

    /**
     * Reapplies the side button colours and the market text colours, then refreshes both the order
     * list and the chart adapter.
     */
    public void onColorChanged() {
        many.getDelegate()
                .setBackgroundColor(ColorUtil.getTextColor(true))
                .init();
        less.getDelegate()
                .setBackgroundColor(ColorUtil.getTextColor(false))
                .init();
        initTextColor();
        mAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the current tab and period first, then takes the first product group whose symbol
     * matches ignoring case and uses that group's first code to look up the contract. If no group
     * matches, confBean keeps its old value; klineChange then moves the stream to the new symbol
     * at the same period.
     */
    public void onSymbolChanged(String symbol) {
        synSettings();
        List<TradeInitialInfoBean.ProductGroupBySymbolListBean> dataSet = ContractConfigManager.getInstance()
                .getTradeInitialInfo()
                .getProductGroupBySymbolList();
        for (TradeInitialInfoBean.ProductGroupBySymbolListBean bean : dataSet) {
            if (bean.getSymbol()
                    .equalsIgnoreCase(symbol)) {
                confBean = ContractConfigManager.getInstance()
                        .getContractBySymbol(symbol, bean.getCodeList()
                                .get(0));
                break;
            }
        }
        klineChange(currentPeriod, symbol);
    }

    /**
     * Init k-line view
     */
    private void initKlineChartView() {
        kLineChartView.setAdapter(adapter);
        kLineChartView.setIndeterminateDrawable(getActivity().getDrawable(R.drawable.progress_background));
        initDateFormat(kLineChartView);
        // Axis values print without trailing zeros or exponent, so 12.50 shows as 12.5 and 1.0E-5
        // as 0.00001; NaN and infinities print as they are because BigDecimal cannot parse them.
        kLineChartView.setValueFormatter(value -> Double.isNaN(value) || Double.isInfinite(value) ? String.valueOf(value) : new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString());
        kLineChartView.setGridRows(5);
        kLineChartView.setGridColumns(5);
        // The loading indicator stays until onKlineDataRefreshEvent calls refreshComplete for a
        // multi-bar push.
        kLineChartView.showLoading();
        kLineChartView.setLoadMoreEnd();
    }

    /**
     * Builds one tab per string in the resource array; tabs 5 and 6 get arrow icons because
     * selecting them opens a popup rather than applying a period.
     */
    private void initTablayout() {
        tabValues = getResources().getStringArray(R.array.contract_market_kline_tab);

        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        for (int i = 0; i < tabValues.length; i++) {
            TabEntity tabEntity = new TabEntity(tabValues[i]);
            if (i == 5 || i == 6) {
                tabEntity.selectedIcon = R.drawable.ic_keyboard_arrow_down;
                tabEntity.unSelectedIcon = R.drawable.ic_keyboard_arrow_down_normal;
            }
            tabEntitys.add(tabEntity);
        }
        tabLayout.setTabData(tabEntitys);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation when the presenter reports loading done.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the order list with true for the current symbol; CODE_REFRESH_UI also calls this
        // with a null bundle, which is not read.
        mPresenter.getData(true, kLineDataEvent.getSymbol());
    }

    @Override
    public void onDestroyView() {
        // Persists tab and period while the view still exists, so initPeriodSelect can restore
        // them when the view is built again.
        synSettings();
        super.onDestroyView();
    }

    private void synSettings() {
        SharedPref.putInt(KEY_PERIOD, currentPeriod);
        SharedPref.putInt(KEY_CURRENT_TAB_INDEX, currentTabIndex);
    }

    //初始化适配k线图周期
    private void initPeriodSelect() {
        // Tab 0 always means the one-minute line chart with draw type 3, whatever period was
        // saved; any other tab restores the saved period, falling back to the event's period, and
        // the saved draw type. Example: saved tab 3 with period 14400 gives candles with the
        // DateTimeFormatter.
        currentTabIndex = SharedPref.getInt(KEY_CURRENT_TAB_INDEX, 0);
        kLineChartView.hideSelectData();
        if (currentTabIndex == 0) {
            currentPeriod = (int) TimeUnit.MINUTES.toSeconds(1);
            kLineChartView.setMainDrawLine(true);
            kLineChartView.changeMainDrawType(3);
        } else {
            currentPeriod = SharedPref.getInt(KEY_PERIOD, kLineDataEvent.getPeriod());
            kLineChartView.setMainDrawLine(false);
            kLineChartView.changeMainDrawType(SharedPref.getInt(KEY_MAIN_DRAW_TYPE, 1));
        }
        // historyTabIndex follows the restored tab so the period popup's dismiss handler knows
        // where to return; the formatter is picked only after currentPeriod is set.
        tabLayout.setCurrentTab(currentTabIndex);
        historyTabIndex = currentTabIndex;
        initDateFormat(kLineChartView);
    }

    private void checkPreviousTabText() {
        // Runs when the period popup closes. If nothing was picked and the tab bar moved off the
        // last applied tab, tab 5's title is reset and the old tab selected again; for example on
        // tab 2, tapping tab 5 opens the popup and closing it without a choice puts tab 2 back.
        // The flag is cleared each time.
        if (!moreSelect && tabLayout.getCurrentTab() != historyTabIndex) {
            tabLayout.getTitleView(5).setText(tabValues[5]);
            tabLayout.setCurrentTab(historyTabIndex);
        }
        moreSelect = false;
    }

    private void getPopupWindowKline() {
        // The popup is built once and reused; later calls only show it again below the tab bar.
        if (easyPopup == null) {
            easyPopup = EasyPopup.create()
                    .setWidth(ArmsUtils.getScreenWidth(getActivity()))
                    .setContentView(getActivity(), R.layout.layout_contract_popup_kline)
                    .setOnDismissListener(() -> checkPreviousTabText())
                    .setOnViewListener((inflate, easyPopup) -> {
                        BaseQuickAdapter<String, BaseViewHolderImpl> mTimeAdapter = new BaseQuickAdapter<String, BaseViewHolderImpl>(R.layout.item_contract_popup_kline_text, new ArrayList<>(klineConfig.values())) {
                            @Override
                            protected void convert(BaseViewHolderImpl helper, String item) {
                                helper.setText(R.id.textView, item);
                            }
                        };
                        ViewHelper.initRecyclerView(inflate, mTimeAdapter, new GridLayoutManager(getActivity(), 5));
                        mTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
                            String item = mTimeAdapter.getItem(position);
                            kLineChartView.hideSelectData();
                            kLineChartView.setMainDrawLine(false);
                            // Maps the tapped label back to its period code and parses that code
                            // to seconds for klineChange; the first entry with a matching label
                            // wins.
                            for (Map.Entry<String, String> entry : klineConfig.entrySet()) {
                                if (entry.getValue()
                                        .equals(item)) {
                                    klineChange((int) KLineSupport.Companion.parsePeriodFormat(entry.getKey()));
                                    break;
                                }
                            }
                            // Marks the choice so the dismiss handler does not revert it, and
                            // records tab 5 as both current and last applied, with its title
                            // showing the chosen label.
                            moreSelect = true;
                            currentTabIndex = 5;
                            historyTabIndex = 5;
                            tabLayout.getTitleView(5)
                                    .setText(item);
                            easyPopup.dismiss();
                        });
                    })
                    .apply();
        }
        easyPopup.showAsDropDown(tabLayout);
    }

    private void getPopupWindowZhiBiao() {
        // Built once like the period popup. The main panel sets the main draw type (mainMa 1,
        // mainBoll 2, mainHide 3) and the sub panel sets the child chart (secondMacd 0, secondKdj
        // 1, secondRsi 2, secondWr 3, secondHide hides it); each choice hides the selected-point
        // data and closes the popup.
        if (showZhiBiao == null) {
            showZhiBiao = EasyPopup.create()
                    .setWidth(ArmsUtils.getScreenWidth(getActivity()))
                    .setOnDismissListener(() -> {

                    })
                    .setContentView(getActivity(), R.layout.layout_market_detail_zhibiao)
                    .setOnViewListener((view, popup) -> {
                        // Radio labels use the main white colour when checked and the assist
                        // colour otherwise; the panel background is the assist_6 colour at 95
                        // percent alpha.
                        ColorStateList color1 = SelectorFactory.newColorSelector()
                                .setDefaultColor(ResUtil.getColor(R.color.white_color_assist_3))
                                .setCheckedColor(ResUtil.getColor(R.color.white_color_main))
                                .create();
                        view.findViewById(R.id.bgLayout)
                                .setBackgroundColor(ColorUtils.getAlphaColor(ContextCompat.getColor(getActivity(), R.color.white_color_assist_6), 0.95f));
                        ((RadioButton) view.findViewById(R.id.mainMa)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.mainBoll)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.mainHide)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondMacd)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondKdj)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondRsi)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondWr)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondHide)).setTextColor(color1);

                        ((RadioGroup) view.findViewById(R.id.mainPanel)).setOnCheckedChangeListener((radioGroup, tabId) -> {
                            if (tabId == R.id.mainBoll) {
                                kLineChartView.hideSelectData();
                                kLineChartView.changeMainDrawType(2);
                            } else if (tabId == R.id.mainMa) {
                                kLineChartView.hideSelectData();
                                kLineChartView.changeMainDrawType(1);
                            } else if (tabId == R.id.mainHide) {
                                kLineChartView.hideSelectData();
                                kLineChartView.changeMainDrawType(3);
                            }
                            popup.dismiss();
                        });
                        ((RadioGroup) view.findViewById(R.id.subPanel)).setOnCheckedChangeListener((radioGroup, tabId) -> {
                            kLineChartView.hideSelectData();
                            if (tabId == R.id.secondMacd) {
                                kLineChartView.setChildDraw(0);
                            } else if (tabId == R.id.secondKdj) {
                                kLineChartView.setChildDraw(1);
                            } else if (tabId == R.id.secondRsi) {
                                kLineChartView.setChildDraw(2);
                            } else if (tabId == R.id.secondWr) {
                                kLineChartView.setChildDraw(3);
                            } else if (tabId == R.id.secondHide) {
                                kLineChartView.hideChildDraw();
                            }
                            popup.dismiss();
                        });
                    })
                    .apply();
        }
        showZhiBiao.showAsDropDown(tabLayout);
    }

    private void klineChange(int newPeriod) {
        // An empty symbol tells klineChange to keep the current one.
        klineChange(newPeriod, "");
    }

    private KLineEntity klineToKlineEntity(KLineBean kLineBean) {
        // The date string comes from the field formatter, prices and volume are narrowed to float,
        // and the raw time is kept so later single-bar pushes can match the last bar.
        KLineEntity entity = new KLineEntity();
        entity.Date = formatter.format(new Date(kLineBean.time));
        entity.High = kLineBean.high
                .floatValue();
        entity.Low = kLineBean.low
                .floatValue();
        entity.Close = kLineBean.close
                .floatValue();
        entity.Open = kLineBean.open
                .floatValue();
        entity.Volume = kLineBean.vol
                .floatValue();
        entity.time = kLineBean.time;
        return entity;
    }

    @Override
    public void setData(Object data) {
        // EVENT_ACCOUNT refreshes the dialog balance and reloads the list. EVENT_SUB starts the stream and
        // reapplies colours. EVENT_UNSUB stops the stream. CODE_REFRESH_UI reloads the list.
        if (data instanceof Message) {
            Message message = ((Message) data);
            if (message.what == ContractPagerFragment.EVENT_ACCOUNT) {
                if (mOpenPositionDialog != null) {
                    mOpenPositionDialog.initBuyableCoin();
                }
                mPresenter.getData(true, kLineDataEvent.getSymbol());
            } else if (message.what == ContractPagerFragment.EVENT_SUB) {
                startSub(false);
                onColorChanged();
            } else if (message.what == ContractPagerFragment.EVENT_UNSUB) {
                stopSub();
            } else if (message.what == Constants.CODE_REFRESH_UI) {
                initData(null);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message throws before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * The old subscription is removed using the current symbol and currentPeriod before they are changed, then the new one
     * is added, so the two calls always name different series. An empty newSymbol keeps the
     * current symbol.
     */
    private void klineChange(int newPeriod, String newSymbol) {
        // Sent before currentPeriod and the event change, so it names the series being left.
        ClientProxyIndex.getInstance()
                .sendEvent(getClass().getSimpleName(), "kline_remove", kLineDataEvent.getSymbol(), KLineSupport.Companion.getPeriodFormat(currentPeriod));
        currentPeriod = newPeriod;
        kLineDataEvent.setPeriod(newPeriod);
        if (!TextUtils.isEmpty(newSymbol)) {
            kLineDataEvent.setSymbol(newSymbol);
        }
        // Emptying the chart drops bars of the old series, and resetting lastReceiveTime lets the
        // first push of the new series through the throttle.
        adapter.clearData();
        lastReceiveTime = 0;
        // The formatter follows the new period, for example 86400 selects the DateFormatter.
        initDateFormat(kLineChartView);

        ClientProxyIndex.getInstance()
                .sendEvent(getClass().getSimpleName(), "kline_add", kLineDataEvent.getSymbol(), KLineSupport.Companion.getPeriodFormat(kLineDataEvent.getPeriod()));

        /**
         * 切换后重新初始化主图类型,保持不变
         */
        if (currentTabIndex == 0) {
            kLineChartView.changeMainDrawType(3);
        } else {
            kLineChartView.changeMainDrawType(SharedPref.getInt(KEY_MAIN_DRAW_TYPE, 1));
        }
    }

    private void initDateFormat(KLineChartView kLineChartView) {
        // This local shadows the field of the same name, so only the chart's formatter changes
        // here.
        IDateTimeFormatter formatter;
        // Picks the axis format by period in seconds: from 604800 a year-date format, from 86400 a
        // date format, from 3600 date and time, and below that time only. Example: tab 3's 14400
        // is at least 3600 but below 86400, so DateTimeFormatter.
        if (currentPeriod >= TimeUnit.DAYS.toSeconds(7)) {
            formatter = new YearDateFormatter();
        } else if (currentPeriod >= TimeUnit.DAYS.toSeconds(1)) {
            formatter = new DateFormatter();
        } else if (currentPeriod >= TimeUnit.HOURS.toSeconds(1)) {
            formatter = new DateTimeFormatter();
        } else if (currentPeriod >= TimeUnit.MINUTES.toSeconds(1)) {
            formatter = new TimeFormatter();
        } else {
            formatter = new TimeFormatter();
        }
        kLineChartView.setDateTimeFormatter(formatter);
    }

    @Override
    public void open(boolean isRestrictPrice) {
        TSnackbar.make(getActivity(), getString(R.string.trade_succ_c))
                .setPromptThemBackground(Prompt.SUCCESS)
                .show();
        // The dialog is dropped after a successful open, so later price pushes and EVENT_ACCOUNT messages
        // no longer reach it.
        if (mOpenPositionDialog != null) {
            mOpenPositionDialog.dismiss();
            mOpenPositionDialog = null;
        }
    }

    @Subscriber(tag = "KLINE_CONTRACT_DATA_REFRESH")
    public void onKlineDataRefreshEvent(KLineContractWrap content) {
        // Pushes within 1000 ms of the last applied single-bar update are dropped rather than
        // queued; only single-bar updates set lastReceiveTime, so multi-bar pushes are throttled
        // only after such an update. Only pushes for the current period and symbol go on.
        if (System.currentTimeMillis() - lastReceiveTime > 1000)
            Observable.just(content)
                    .filter(kLineWrap -> kLineWrap.getPeriodSecond() == currentPeriod && kLineWrap.getSymbol()
                            .equals(kLineDataEvent.getSymbol()))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(kLineWrap -> {
                        // A single bar is a live update and is applied only when the chart already
                        // holds data; it replaces the last bar when the times match and is
                        // appended as a new bar otherwise.
                        if (kLineWrap.getKlines()
                                .size() == 1) {
                            if (adapter.getCount() > 0) {
                                lastReceiveTime = System.currentTimeMillis();
                                KLineEntity element = klineToKlineEntity(kLineWrap.getKlines()
                                        .get(0));
                                /**
                                 * Overwrite the last point
                                 */
                                if (adapter.getLastData().time == element.time) {
                                    adapter.changeLastItem(element);
                                } else {
                                    adapter.addFooterData(element);
                                }
                            }
                        } else {
                            // Any other bar count is taken as a full series and replaces the chart
                            // data.
                            ArrayList<KLineEntity> dataSet = new ArrayList<>();
                            for (KLineBean kLineBean : kLineWrap.getKlines()) {
                                dataSet.add(klineToKlineEntity(kLineBean));
                            }
                            adapter.setNewData(dataSet);
                        }
                        // Indicator values are recomputed over the whole series after every
                        // change.
                        DataHelper.calculate(adapter.getData());
                        return kLineWrap;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(kLineWrap -> {
                        // refreshComplete is called only for full series, which ends the loading
                        // started in initKlineChartView.
                        adapter.notifyDataSetChanged();
                        if (kLineWrap.getKlines()
                                .size() != 1) {
                            kLineChartView.refreshComplete();
                        }
                        // The change ratio is scaled to percent, so 0.0123 is shown as 1.23; a
                        // change of exactly zero counts as not up for colouring.
                        tvPercent.setText(SymbolConfig.formatPercent(BigDecimal.valueOf(kLineWrap.getChangePercent() * 100)));
                        isUp = kLineWrap.getChangePercent() > 0;
                        initTextColor();
                        // Day low and high are cut down, not rounded, to the price decimals and
                        // then lose trailing zeros: with 2 decimals 123.456 shows as 123.45 and
                        // 100.00 as 100.
                        tvLow.setText(kLineWrap.getDayLow()
                                .setScale(confBean.getPriceDecimal(), RoundingMode.FLOOR)
                                .stripTrailingZeros()
                                .toPlainString());
                        tvHeight.setText(kLineWrap.getDayHigh()
                                .setScale(confBean.getPriceDecimal(), RoundingMode.FLOOR)
                                .stripTrailingZeros()
                                .toPlainString());
                        // The newest bar's close becomes the header price, formatted the same way.
                        newPrice = kLineWrap.getKlines()
                                .get(kLineWrap.getKlines()
                                        .size() - 1)
                                .getClose()
                                .setScale(confBean.getPriceDecimal(), RoundingMode.FLOOR)
                                .stripTrailingZeros()
                                .toPlainString();
                        // The header price, its local-currency value and the open dialog are
                        // updated only when the price text changes.
                        if (!newPrice.equals(tvPrice.getText()
                                .toString())) {
                            tvPrice.setText(newPrice);
                            tvCnyValue.setText(SymbolConfig.getLocalPriceUnit(new BigDecimal(newPrice)));
                            if (mOpenPositionDialog != null) {
                                mOpenPositionDialog.setNewPrice(Float.parseFloat(newPrice));
                            }
                        }
                    });
    }

    /**
     * All four header values take the rise or fall colour from isUp, which the last push set.
     */
    private void initTextColor() {
        tvPercent.setTextColor(ColorUtil.getMarketTextColor(isUp));
        tvLow.setTextColor(ColorUtil.getMarketTextColor(isUp));
        tvHeight.setTextColor(ColorUtil.getMarketTextColor(isUp));
        tvPrice.setTextColor(ColorUtil.getMarketTextColor(isUp));
    }

    @Override
    public void onFailed(String message) {
        // Failures show a warning-style prompt, while open uses the success style.
        TSnackbar.make(getActivity(), message)
                .setPromptThemBackground(Prompt.WARNING)
                .show();
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void getUserCoupons(ArrayList<CouponBean> coupon) {
        // Replaces the list that doOrder hands to the next dialog.
        this.couponList = coupon;
    }

    private void doOrder(int id) {
        if (GlobalUtils.checkLoginStatus()) {
            // The dialog opens only after a price has arrived; the many id maps to long and any
            // other id to short.
            if (TextUtils.isEmpty(newPrice)) {
                return;
            }
            String side;
            if (id == R.id.many) {
                side = "long";
            } else {
                side = "short";
            }
            float newPrice = Float.parseFloat(this.newPrice);
            // The dialog reference is kept so price pushes and EVENT_ACCOUNT messages can update
            // it; confirming sends the built order to the presenter's open.
            mOpenPositionDialog = ContractIndexOpenDialog.newInstance(couponList, kLineDataEvent, confBean, side, newPrice)
                    .setOnEnsureClickedListener(openBean -> mPresenter.open(openBean));
            mOpenPositionDialog.show(getChildFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Subscriber(tag = "RECONNECT_EVENT_USDT")
    public void onReconnectedEvent(String content) {
        // Reloads the order list, then drops the subscription and rebuilds it one second later
        // with force set, which sends kline_add again for the current symbol and period.
        LogManage.d("接受到断开重连Event");
        mPresenter.getData(true, kLineDataEvent.getSymbol());
        stopSub();
        HandlerUtil.runOnUiThreadDelay(() -> startSub(true), 1000);
    }

    /**
     * True between startSub and stopSub; it keeps EventBus registration and the kline_add and
     * kline_remove messages paired.
     */
    private boolean isStartSub = false;

    private void startSub(boolean force) {
        // Without force a second start does nothing, so a repeated EVENT_SUB does not register
        // twice; the subscription uses currentPeriod, not the event's period.
        if (!isStartSub || force) {
            isStartSub = true;
            EventBus.getDefault()
                    .register(this);
            ClientProxyIndex.getInstance()
                    .sendEvent(getClass().getSimpleName(), "kline_add", kLineDataEvent.getSymbol(), KLineSupport.Companion.getPeriodFormat(currentPeriod));
        }
    }

    private void stopSub() {
        // Does nothing when not subscribed, so an EVENT_UNSUB before any start sends no
        // kline_remove.
        if (isStartSub) {
            isStartSub = false;
            EventBus.getDefault()
                    .unregister(this);
            ClientProxyIndex.getInstance()
                    .sendEvent(getClass().getSimpleName(), "kline_remove", kLineDataEvent.getSymbol(), KLineSupport.Companion.getPeriodFormat(currentPeriod));
        }
    }
}
