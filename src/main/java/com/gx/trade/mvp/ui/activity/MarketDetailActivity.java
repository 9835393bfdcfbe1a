/*
 * Shows one market's candlestick chart, its ticker summary and a lower panel that switches between
 * order book, trade records and depth, and reports buy, sell or back choices through
 * ActivityCompatUtil.setResult with codes 100, 101, 1000 or 0. initView builds the tabs and chart,
 * restores the saved period through initPeriodSelect and loads the first page via klineChange;
 * initData then fills the ticker and subscribes to live candles over ClientProxy. Every period
 * change goes through klineChange, which moves the websocket subscription and reloads the chart.
 * currentPeriod is the shared key that REST responses and live events are checked against before
 * they touch the adapter. Older pages are prepended on scroll-back, live candles are merged at
 * most once a second, and the period and tab are saved on destroy.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.KLineBean;
import com.gx.core.model.KLineWrap;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.model.TickerBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.common.TabEntity;
import com.gx.core.support.base.activity.BaseFragmentActivity;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ActivityCompatUtil;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ColorUtils;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.KLineSupport;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.ResourceUtil;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SelectorFactory;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.trade.R;
import com.gx.trade.app.api.MarketService;
import com.gx.trade.mvp.ui.fragment.MarketDetailDepthViewFragment;
import com.gx.trade.mvp.ui.fragment.MarketDetailOrderBookFragment;
import com.gx.trade.mvp.ui.fragment.MarketDetailTradeRecordFragment;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.ArmsUtils;
import com.bralevo.mmkv.SharedPref;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

/**
 * K线行情详情页
 */
public class MarketDetailActivity extends BaseFragmentActivity{
    /**
     * Latest ticker for this symbol, set by setTickerBean; the buy, sell and title-back handlers
     * read its symbol, so they depend on initData having run first.
     */
    private TickerBean tickerBean;
    private KLineChartView kLineChartView;
    /**
     * Time in ms of the last live candle event let through; it starts at 0, so the first event
     * after the initial load always passes the one-second throttle.
     */
    private long lastReceiveTime;

    public static final String KEY_PERIOD = "KEY_PERIOD";
    public static final String KEY_CURRENT_TAB_INDEX = "CURRENT_TAB_INDEX";
    public static final String KEY_RISK_ANNOUNCE = "KEY_RISK_ANNOUNCE";
    /**
     * Set when the first REST page for the current period arrives; until then live candle events
     * are ignored. It is only ever assigned true.
     */
    private boolean klineViewInit;
    /**
     * Number of candles asked for per REST page; initView sets it to 100.
     */
    private int size;
    /**
     * Indicator popup, built on first open and reused afterwards.
     */
    private EasyPopup showZhiBiao;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_market_detail;
    }


    /**
     * Time of the oldest loaded candle, sent as the start bound when paging backwards.
     */
    private Long startTime;

    private CommonTabLayout tabLayout;

    private CommonTabLayout tabLayoutFragment;


    /**
     * Holds the chart's candles; replaced on first load, prepended by paging and extended or
     * updated by live events.
     */
    private KLineChartAdapter adapter = new KLineChartAdapter();
    /**
     * Formats each candle's Date label; initDateFormat changes only the chart's axis formatter,
     * never this one.
     */
    private IDateTimeFormatter formatter = new DateTimeFormatter();

    private ShowKLineDataEvent kLineDataEvent;



    /**
     * Period choices for the "more" popup, display label keyed by period code. Insertion order is
     * the popup's order, and index 0 ("time") is handled as a 1-minute line chart rather than
     * looked up by key.
     */
    private LinkedHashMap<String, String> klineConfig = new LinkedHashMap<String, String>() {{
        if (LanguageUtil.isZh()) {
            put("time", "分时");
            put("1m", "1分钟");
            put("5m", "5分钟");
            put("30m", "30分钟");
            put("2h", "2小时");
            put("6h", "6小时");
            put("12h", "12小时");
        } else {
            put("time", "time");
            put("1m", "1m");
            put("5m", "5m");
            put("30m", "30m");
            put("2h", "2h");
            put("6h", "6h");
            put("12h", "12h");
        }
    }};
    /**
     * Active period in seconds; REST responses and live events whose period differs from it are
     * dropped.
     */
    private int currentPeriod = 0;
    /**
     * Tab to restore on next launch; saved by synSettings.
     */
    private int currentTabIndex = 0;
    /**
     * Tab to fall back on when the period popup closes without a choice.
     */
    private int historyTabIndex = 0;

    private String[] tabValues;
    private EasyPopup easyPopup;
    /**
     * Set when a period entry is picked so the dismiss handler keeps the new tab;
     * checkPreviousTabText clears it on every dismiss.
     */
    private boolean moreSelect = false;


    @Override
    public void initView(View view) {
        super.initView(view);
        // Page size for REST requests; the local size declared below shadows this field only for
        // the icon bounds.
        size = 100;
        kLineDataEvent = (ShowKLineDataEvent) ActivityCompatUtil.getArgument(this);

        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back_white));
        // Symbols use an underscore separator and are shown with a slash, so ABC_XYZ reads
        // ABC/XYZ.
        setLeftText(kLineDataEvent.getSymbol().replace("_", "/"));
        setLeftDividerShow(true);

        Drawable imgLeft = DrawableUtil.getResId(R.drawable.ic_select);
        int size = ResourceUtil.dp2px(10);
        // Bounds are 1.5 times 10 dp: if 10 dp is 30 px, the icon is drawn 45 by 45 px.
        imgLeft.setBounds(0, 0, size + (size >> 1), size + (size >> 1));
        tabLayout = findViewById(R.id.tabLayout);
        ScrollView scrollView = findViewById(com.gx.ctc.R.id.scrollView);
        tabLayoutFragment = findViewById(R.id.tabLayoutFragment);
        Button buySubmit = findViewById(R.id.buySubmit);
        buySubmit.setBackgroundColor(ColorUtil.getTextColor(true));
        Button sellSubmit = findViewById(R.id.sellSubmit);
        sellSubmit.setBackgroundColor(ColorUtil.getTextColor(false));
        kLineChartView = findViewById(R.id.kLineChartView);

        TextView headBackText = findViewById(R.id.head_back_text);
        headBackText.setCompoundDrawables(imgLeft, null, null, null);
        headBackText.setCompoundDrawablePadding(ResourceUtil.dp2px(5));
        headBackText.setTextSize(18);
        headBackText.setOnClickListener(v -> {
            cancel();
            // Drops the live candle subscription, then reports code 1000 with the symbol.
            ActivityCompatUtil.setResult(MarketDetailActivity.this, 1000,tickerBean.getSymbol());
        });
        headBackText.setTextColor(Color.WHITE);
        findViewById(R.id.head).setBackgroundColor(ResUtil.getColor(R.color.main_color_secondary));
        // The favourite icon shows whether this symbol is already collected.
        setRightShow(DrawableUtil.getResId(LoginManager.getInstance().isCollectTicker(kLineDataEvent.getSymbol()) ? R.drawable.ticker_collect_sel : R.drawable.ticker_collect_unsel));

        tabValues = getResources().getStringArray(R.array.market_kline_tab);

        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        for (int i = 0, iMax = tabValues.length; i < iMax; i++) {
            TabEntity tabEntity = new TabEntity(tabValues[i]);
            // Tabs 5 and 6 open popups (more periods and indicators) instead of choosing a period,
            // so they carry arrow icons.
            if (i == 5 || i == 6) {
                tabEntity.selectedIcon = R.drawable.ic_keyboard_arrow_down;
                tabEntity.unSelectedIcon = R.drawable.ic_keyboard_arrow_down_normal;
            }
            tabEntitys.add(tabEntity);
        }
        tabLayout.setTabData(tabEntitys);

        // While the chart is long-pressed, slid sideways or double-touched, the scroll view is
        // told not to intercept, so the gesture stays with the chart; returning false leaves the
        // event to the chart's own handling.
        kLineChartView.setOnTouchListener((v, event) -> {
            if(kLineChartView.isLongPress() || kLineChartView.isHorizontalSlide() || kLineChartView.isDoubleTouch()){
                scrollView.requestDisallowInterceptTouchEvent(true);
            }else{
                  scrollView.requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        kLineChartView.setRefreshListener(new KLineChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KLineChartView chart) {
                // Scrolling past the oldest candle asks for an earlier page.
                fetchOldKlineData();
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 0 to 4 map to fixed periods in seconds: 900, 3600, 14400, 86400 and 604800;
                // tab 3, for instance, gives one day = 86400.
                if (position != 5 && position != 6) {
                    // Fallback of 15 minutes, the same as tab 0.
                    int period = (int) TimeUnit.MINUTES.toSeconds(15);
                    if (position == 0) {
                        period = (int) TimeUnit.MINUTES.toSeconds(15);
                    } else if (position == 1) {
                        period = (int) TimeUnit.HOURS.toSeconds(1);

                    } else if (position == 2) {
                        period = (int) TimeUnit.HOURS.toSeconds(4);

                    } else if (position == 3) {
                        period = (int) TimeUnit.DAYS.toSeconds(1);

                    } else if (position == 4) {
                        period = (int) TimeUnit.DAYS.toSeconds(7);
                    }
                    currentTabIndex = position;
                    // Recorded as the fallback, so a later cancelled period popup returns to this
                    // tab.
                    historyTabIndex = currentTabIndex;

                    kLineChartView.hideSelectData();
                    kLineChartView.setMainDrawLine(false);
                    // Tab 5's title may still show an earlier popup choice; it gets its default
                    // label back since a fixed tab is now active.
                    tabLayout.getTitleView(5).setText(tabValues[5]);
                    klineChange(period);
                } else if (position == 5) {//更多
                    // Opening the popup leaves currentTabIndex alone; if it closes with no choice,
                    // checkPreviousTabText reselects historyTabIndex.
                    getPopupWindowKline();
                } else {//指标
                    getPopupWindowZhiBiao();
                }
            }

            // Tapping the already selected tab lands here instead of onTabSelect, so the popup
            // tabs reopen their popups; reselecting tabs 0 to 4 does nothing.
            @Override
            public void onTabReselect(int position) {
                if (position == 5) {//更多
                    getPopupWindowKline();
                } else if (position == 6) {//指标
                    getPopupWindowZhiBiao();
                }

            }
        });
        // Must run before the klineChange(currentPeriod) call at the end, which loads whatever
        // period this restores.
        initPeriodSelect();

        kLineChartView.setAdapter(adapter);
        kLineChartView.setIndeterminateDrawable(getDrawable(R.drawable.progress_background));
        // Values are shown in plain notation with trailing zeros dropped, so small prices keep
        // their significant decimals.
        kLineChartView.setValueFormatter(value1 -> Double.isNaN(value1) || Double.isInfinite(value1) ? String.valueOf(value1) : new BigDecimal(String.valueOf(value1)).stripTrailingZeros().toPlainString());
        kLineChartView.setGridRows(4);
        kLineChartView.setGridColumns(4);
        // The loading indicator stays until the first page arrives.
        kLineChartView.showLoading();

        ArrayList<CustomTabEntity> marketTab = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.market_detail_option);
        for (String s : stringArray) {
            marketTab.add(new TabEntity(s));
        }
        tabLayoutFragment.setTabData(marketTab);
        tabLayoutFragment.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tap replaces the lower panel with a new fragment for that position.
                switchFragment(position);
            }
        });


        buySubmit.setOnClickListener(v -> {
            cancel();
            // Codes 100 for buy and 101 for sell, each sent with the symbol after the live
            // subscription is dropped.
            ActivityCompatUtil.setResult(activity(),100,tickerBean.getSymbol());
        });
        sellSubmit.setOnClickListener(v -> {
            cancel();
            ActivityCompatUtil.setResult(activity(),101,tickerBean.getSymbol());
        });
        // Loads the restored period; klineChange also sends a remove and an add for this same
        // period over the websocket.
        klineChange(currentPeriod);


    }



    private void fetchOldKlineData() {
        // With nothing loaded there is no anchor time to page back from, so no request is made.
        if (adapter.getFirstData() == null) {
            return;
        }
        startTime = adapter.getFirstData().time;
        // Period captured when the request starts; if the user switches period before the response
        // arrives, the result is discarded.
        int period = currentPeriod;
        // Asks for up to size candles bounded by startTime and retries with delay on error. Empty
        // data is filtered out, but collect still emits its list when the stream completes, so an
        // empty page reaches the subscriber and ends the load-more spinner.
        RxUtils.transform(RetrofitFactory.getRetrofit(MarketService.class).queryKLine(kLineDataEvent.getSymbol(), KLineSupport.getPeriodFormat(currentPeriod), size, startTime), this).retryWhen(new RetryWithDelay()).filter(new Predicate<BaseResponse<List<List<BigDecimal>>>>() {
            @Override
            public boolean test(BaseResponse<List<List<BigDecimal>>> listBaseResponse) throws Exception {
                return !Kits.Empty.check(listBaseResponse.getData());
            }
        }).map(new Function<BaseResponse<List<List<BigDecimal>>>, List<List<BigDecimal>>>() {
            @Override
            public List<List<BigDecimal>> apply(BaseResponse<List<List<BigDecimal>>> listBaseResponse) throws Exception {
                return listBaseResponse.getData();
            }
        }).flatMap(new Function<List<List<BigDecimal>>, ObservableSource<List<BigDecimal>>>() {
            @Override
            public ObservableSource<List<BigDecimal>> apply(List<List<BigDecimal>> lists) throws Exception {
                return Observable.fromIterable(lists);
            }
        }).map(new Function<List<BigDecimal>, KLineEntity>() {
            @Override
            public KLineEntity apply(List<BigDecimal> objects) throws Exception {
                // Each row is [time in ms, open, high, low, close, volume]; longValueExact throws
                // if the time has a fraction or exceeds long, which sends the whole page to the
                // error handler.
                KLineEntity entity = new KLineEntity();
                entity.Date = formatter.format(new Date(objects.get(0).longValueExact()));
                entity.Open = objects.get(1).floatValue();
                entity.High = objects.get(2).floatValue();
                entity.Low = objects.get(3).floatValue();
                entity.Close = objects.get(4).floatValue();
                entity.Volume = objects.get(5).floatValue();
                entity.time = objects.get(0).longValueExact();
                return entity;
            }
        }).collect(new Callable<ArrayList<KLineEntity>>() {
            @Override
            public ArrayList<KLineEntity> call() throws Exception {
                return new ArrayList<>();
            }
        }, new BiConsumer<ArrayList<KLineEntity>, KLineEntity>() {
            @Override
            public void accept(ArrayList<KLineEntity> kLineEntities, KLineEntity kLineEntity) throws Exception {
                kLineEntities.add(kLineEntity);
            }
        }).map(new Function<ArrayList<KLineEntity>, ArrayList<KLineEntity>>() {
            @Override
            public ArrayList<KLineEntity> apply(ArrayList<KLineEntity> kLineEntities) throws Exception {
                // Derived values are computed on the page alone here and again after the merge
                // below.
                DataHelper.calculate(kLineEntities);
                return kLineEntities;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<KLineEntity>>() {
            @Override
            public void accept(ArrayList<KLineEntity> data) throws Exception {
                if (period != currentPeriod) {
                    return;
                }
                // The page's order is inverted before addHeaderData places it ahead of the
                // existing candles.
                Collections.reverse(data);
                adapter.addHeaderData(data);
                for(int i=0; i< adapter.getData().size();i++){
                    Log.e("-------->>",adapter.getData().get(i).getDate());
                }
                // Recomputed over the whole merged list, since the earlier candles now precede
                // entries whose values were computed without them.
                DataHelper.calculate(adapter.getData());
                adapter.notifyDataSetChanged();
                // Ends the load-more state so the chart can ask for another page.
                kLineChartView.refreshComplete();
            }
        }, throwable -> {
            // A failure from a stale request does not end the refresh state of a newer one.
            if (period == currentPeriod) {
                kLineChartView.refreshComplete();
            }
        });
    }


    @Override
    public void initData() {
        // Must come before any handler that reads tickerBean.
        setTickerBean(kLineDataEvent.getSymbol());

        tabLayoutFragment.setCurrentTab(0);
        // Shows the order book first, matching the tab selected above.
        switchFragment(0);
        // Subscribes to live candles for the restored period over the websocket.
        ClientProxy.getInstance().sendEvent(getClass().getSimpleName(),"kline_add",kLineDataEvent.getSymbol(), KLineSupport.getPeriodFormat(currentPeriod));
    }


    @Subscriber(tag = "KLINE_DATA_REFRESH")
    public void onKlineDataRefreshEvent(KLineWrap content) {
        // An event is taken only if more than 1000 ms have passed since the last taken one; events
        // in between are dropped, not queued. Taken at 0 ms, one at 600 ms is dropped and one at
        // 1200 ms is taken. The time is stored before the period filter, so an event for another
        // period still uses up the window.
        if(klineViewInit && System.currentTimeMillis() - lastReceiveTime > 1000) {
            lastReceiveTime = System.currentTimeMillis();
            // Observable.just with no scheduler runs this chain synchronously on the thread that
            // delivered the event.
            Observable.just(content).filter(it -> it.period == currentPeriod).map(it -> {
                // With no candles loaded nothing is merged, though calculate still runs on the
                // empty list.
                if(adapter.getCount() > 0) {
                    KLineEntity kLineEntity = klineToKlineEntity(it.klineBeans);
                    // The same open time means the last candle is still forming and is replaced;
                    // any other time is appended as a new candle.
                    if (adapter.getLastData().time == kLineEntity.time) {
                        adapter.changeLastItem(kLineEntity);
                    } else {
                        //新的K线追加到尾部
                        adapter.addFooterData(kLineEntity);
                    }
                }
                DataHelper.calculate(adapter.getData());
                return it;
            }).subscribe(it -> {
                // Redraws after every accepted event of the current period.
                adapter.notifyDataSetChanged();
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after dropping the live subscription and reporting code 0; the default
        // handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            ActivityCompatUtil.setResult(activity(), 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initPeriodSelect() {
        kLineChartView.hideSelectData();
        currentTabIndex = SharedPref.getInt(KEY_CURRENT_TAB_INDEX, 0);
        // Tab 0 always restores 15 minutes and ignores any saved period.
        if (currentTabIndex == 0) {
            currentPeriod = (int) TimeUnit.MINUTES.toSeconds(15);
            kLineChartView.setMainDrawLine(false);
        } else {
            // Other tabs take the saved period, falling back to the period carried in the launch
            // event.
            currentPeriod = SharedPref.getInt(KEY_PERIOD, kLineDataEvent.getPeriod());
            // Line mode only for the popup's first entry, which the popup handler stores as 60 s
            // on tab 5.
            if (currentTabIndex == 5 && currentPeriod == TimeUnit.MINUTES.toSeconds(1)) {
                kLineChartView.setMainDrawLine(true);
            } else {
                kLineChartView.setMainDrawLine(false);
            }
        }

        tabLayout.setCurrentTab(currentTabIndex);
        historyTabIndex = currentTabIndex;
        // Reads currentPeriod, so it must come after the period is set above.
        initDateFormat(kLineChartView);

    }

    /**
     * Position 0 gives the order book, 1 the trade records, 2 and any other value the depth view;
     * each call builds a new instance.
     */
    private BaseFragment getFragment(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = MarketDetailOrderBookFragment.newInstance(kLineDataEvent.getSymbol());
                break;
            case 1:
                fragment = MarketDetailTradeRecordFragment.newInstance(kLineDataEvent.getSymbol());
                break;
            case 2:
            default:
                fragment = MarketDetailDepthViewFragment.newInstance(kLineDataEvent.getSymbol());
                break;

        }
        return fragment;
    }

    private void switchFragment(int position) {
        BaseFragment currentFragment = getFragment(position);
        // The previous panel is replaced, so its state is not kept across tab switches;
        // commitAllowingStateLoss lets the commit go through even after state has been saved. The
        // commit is asynchronous, so setSymbol below reaches the fragment before it is attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutRootView, currentFragment).commitAllowingStateLoss();
        // Positions outside 0 to 2 get the depth fragment from getFragment but no setSymbol call.
        if (position == 0) {
            ((MarketDetailOrderBookFragment) currentFragment).setSymbol(kLineDataEvent.getSymbol());
        } else if (position == 1) {
            ((MarketDetailTradeRecordFragment) currentFragment).setSymbol(kLineDataEvent.getSymbol());
        } else if (position == 2) {
            ((MarketDetailDepthViewFragment) currentFragment).setSymbol(kLineDataEvent.getSymbol());
        }
    }


    /**
     * Runs whenever the period popup closes. If no entry was picked and the selected tab differs
     * from the previous one, it
     * puts tab 5's default label back and reselects the previous tab. moreSelect is cleared every
     * time, so the next opening starts fresh.
     */
    private void checkPreviousTabText() {
        if (!moreSelect && tabLayout.getCurrentTab() != historyTabIndex) {
            tabLayout.getTitleView(5).setText(tabValues[5]);
            tabLayout.setCurrentTab(historyTabIndex);
        }
        moreSelect = false;
    }

    private void getPopupWindowKline() {
        if(easyPopup==null) {
            // Built once and reused; later opens only show it. Its dismiss listener runs
            // checkPreviousTabText on every close.
            easyPopup =EasyPopup.create()
                    .setWidth(ArmsUtils.getScreenWidth(this))
                    .setContentView(this, R.layout.layout_popup_kline)
                    .setOnDismissListener(()-> checkPreviousTabText())
                    .setOnViewListener((inflate,  popupWindow) -> {
                        // One cell per label, in klineConfig order.
                        BaseQuickAdapter<String, BaseViewHolderImpl> mTimeAdapter = new BaseQuickAdapter<String, BaseViewHolderImpl>(R.layout.item_popup_kline_text, new ArrayList<>(klineConfig.values())) {
                            @Override
                            protected void convert(BaseViewHolderImpl helper, String item) {
                                helper.setText(R.id.textView, item);

                            }
                        };
                        // Five columns, so seven entries fill one row of five and one of two.
                        ViewHelper.initRecyclerView(inflate, mTimeAdapter, new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false));
                        mTimeAdapter.setOnItemClickListener((adapter, view, index) -> {
                            String item = mTimeAdapter.getItem(index);
                            kLineChartView.hideSelectData();
                            // The first entry ("time") shows a line chart at a 1-minute period.
                            if (index == 0) {
                                kLineChartView.setMainDrawLine(true);
                                klineChange((int) TimeUnit.MINUTES.toSeconds(1));
                            } else {
                                kLineChartView.setMainDrawLine(false);
                                // Other entries are matched from label back to key, such as "30m",
                                // which parsePeriodFormat turns into seconds; the first matching
                                // label wins, so labels must stay unique.
                                for (Map.Entry<String, String> entry : klineConfig.entrySet()) {
                                    if (entry.getValue().equals(item)) {
                                        int period = (int) KLineSupport.Companion.parsePeriodFormat(entry.getKey());
                                        klineChange(period);
                                        break;
                                    }
                                }
                            }
                            // Must be set before the dismiss below, because dismiss runs
                            // checkPreviousTabText, which would otherwise revert to the previous
                            // tab.
                            moreSelect = true;
                            currentTabIndex = 5;
                            historyTabIndex = currentTabIndex;
                            // Tab 5 shows the chosen label until a fixed tab resets it.
                            tabLayout.getTitleView(5).setText(item);
                            popupWindow.dismiss();
                        });
                    }).apply();
        }
        // The popup opens below the period tabs.
        easyPopup.showAsDropDown(tabLayout);
    }

    private void getPopupWindowZhiBiao() {
        if(showZhiBiao==null){
            // Built once and reused; later opens only show it.
            showZhiBiao=  EasyPopup.create()
                    .setWidth(ArmsUtils.getScreenWidth(this))
                    .setContentView(this, R.layout.layout_market_detail_zhibiao)
                    .setOnViewListener((view,  easyPopup) -> {

                        // Checked options use the main colour and the others the assist colour.
                        ColorStateList colorSelector = SelectorFactory.newColorSelector().setDefaultColor(ResUtil.getColor(R.color.white_color_assist_3)).setCheckedColor(ResUtil.getColor(R.color.white_color_main)).create();

                        // Panel background is the assist colour at 95% opacity.
                        view.findViewById(R.id.bgLayout).setBackgroundColor(ColorUtils.getAlphaColor(ContextCompat.getColor(this, R.color.white_color_assist_6), 0.95F));
                        ((RadioButton) view.findViewById(R.id.mainMa)).setTextColor(colorSelector);
                        ((RadioButton) view.findViewById(R.id.mainBoll)).setTextColor(colorSelector);
                        ((RadioButton) view.findViewById(R.id.mainHide)).setTextColor(colorSelector);
                        ((RadioButton) view.findViewById(R.id.secondMacd)).setTextColor(colorSelector);
                        ((RadioButton) view.findViewById(R.id.secondKdj)).setTextColor(colorSelector);
                        ((RadioButton) view.findViewById(R.id.secondRsi)).setTextColor(colorSelector);
                        ((RadioButton) view.findViewById(R.id.secondWr)).setTextColor(colorSelector);
                        ((RadioButton) view.findViewById(R.id.secondHide)).setTextColor(colorSelector);
                        ((RadioGroup) view.findViewById(R.id.mainPanel)).setOnCheckedChangeListener((group, checkedId) -> {
                            // Main overlay: MA gives type 1, BOLL 2 and hide 3 for
                            // changeMainDrawType.
                            switch (checkedId) {
                                case R.id.mainMa: {
                                    kLineChartView.hideSelectData();
                                    kLineChartView.changeMainDrawType(1);
                                    break;
                                }
                                case R.id.mainBoll: {
                                    kLineChartView.hideSelectData();
                                    kLineChartView.changeMainDrawType(2);
                                    break;
                                }
                                case R.id.mainHide: {
                                    kLineChartView.hideSelectData();
                                    kLineChartView.changeMainDrawType(3);
                                    break;
                                }
                                default:
                                    break;
                            }
                            // easyPopup here is the lambda's parameter, the indicator popup, not
                            // the period-popup field of the same name.
                            easyPopup.dismiss();
                        });
                        ((RadioGroup) view.findViewById(R.id.subPanel)).setOnCheckedChangeListener((group, checkedId) -> {
                            // Sub chart: MACD 0, KDJ 1, RSI 2, WR 3, or hidden.
                            kLineChartView.hideSelectData();
                            switch (checkedId) {
                                case R.id.secondMacd:
                                    kLineChartView.setChildDraw(0);
                                    break;
                                case R.id.secondKdj:
                                    kLineChartView.setChildDraw(1);
                                    break;
                                case R.id.secondRsi:
                                    kLineChartView.setChildDraw(2);
                                    break;
                                case R.id.secondWr:
                                    kLineChartView.setChildDraw(3);
                                    break;
                                case R.id.secondHide:
                                    kLineChartView.hideChildDraw();
                                    break;
                                default:
                                    break;
                            }
                            // Any change closes the popup.
                            easyPopup.dismiss();
                        });

                    }).apply();


        }
        showZhiBiao.showAsDropDown(tabLayout);
    }



    private void klineChange(int period) {
        // Unsubscribes the old period first, because the remove message is built from
        // currentPeriod before it changes.
        ClientProxy.getInstance().sendEvent(getClass().getSimpleName(),"kline_remove",kLineDataEvent.getSymbol(), KLineSupport.getPeriodFormat(currentPeriod));
        // Set before fetching so responses still in flight for the previous period fail the period
        // check.
        currentPeriod = period;
        kLineChartView.justShowLoading();
        // Cleared so the old period's candles are neither shown nor merged; live events until the
        // new page arrives find an empty adapter and add nothing.
        adapter.clearData();
        fetchKlineData(period);
        // Picks the axis formatter from the new currentPeriod, so it must follow the assignment
        // above.
        initDateFormat(kLineChartView);
        // Subscribes live candles for the new period.
        ClientProxy.getInstance().sendEvent(getClass().getSimpleName(),"kline_add",kLineDataEvent.getSymbol(), KLineSupport.getPeriodFormat(period));
    }


    private void initDateFormat(KLineChartView kLineChartView) {
        // This local shadows the label formatter field; only the chart's axis formatter changes.
        IDateTimeFormatter formatter;
        // Longest period first: 4 hours = 14400 s is under 86400 but at least 3600, so it gets
        // DateTimeFormatter; 15 minutes = 900 s gets TimeFormatter, as does anything under a
        // minute.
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

    /**
     * Converts a live candle into a chart entry; time is taken as ms and prices are narrowed to
     * float.
     */
    private KLineEntity klineToKlineEntity(KLineBean klineBean) {
        KLineEntity kLineEntity = new KLineEntity();
        kLineEntity.Date = formatter.format(new Date(klineBean.time));
        kLineEntity.High = klineBean.high.floatValue();
        kLineEntity.Low = klineBean.low.floatValue();
        kLineEntity.Close = klineBean.close.floatValue();
        kLineEntity.Open = klineBean.open.floatValue();
        kLineEntity.Volume = klineBean.vol.floatValue();
        kLineEntity.time = klineBean.time;
        return kLineEntity;
    }


    private void fetchKlineData(int period) {
        // A null start bound asks for the latest page of size candles; rows are parsed as in
        // fetchOldKlineData.
        RxUtils.transform(RetrofitFactory.getRetrofit(MarketService.class).queryKLine(kLineDataEvent.getSymbol(), KLineSupport.getPeriodFormat(period), size, null), this).retryWhen(new RetryWithDelay()).filter(new Predicate<BaseResponse<List<List<BigDecimal>>>>() {
            @Override
            public boolean test(BaseResponse<List<List<BigDecimal>>> listBaseResponse) throws Exception {
                return !Kits.Empty.check(listBaseResponse.getData());
            }
        }).map(new Function<BaseResponse<List<List<BigDecimal>>>, List<List<BigDecimal>>>() {
            @Override
            public List<List<BigDecimal>> apply(BaseResponse<List<List<BigDecimal>>> listBaseResponse) throws Exception {
                return listBaseResponse.getData();
            }
        }).flatMap(new Function<List<List<BigDecimal>>, ObservableSource<List<BigDecimal>>>() {
            @Override
            public ObservableSource<List<BigDecimal>> apply(List<List<BigDecimal>> lists) throws Exception {
                return Observable.fromIterable(lists);
            }
        }).map(new Function<List<BigDecimal>, KLineEntity>() {
            @Override
            public KLineEntity apply(List<BigDecimal> objects) throws Exception {
                KLineEntity entity = new KLineEntity();
                entity.Date = formatter.format(new Date(objects.get(0).longValueExact()));
                entity.Open = objects.get(1).floatValue();
                entity.High = objects.get(2).floatValue();
                entity.Low = objects.get(3).floatValue();
                entity.Close = objects.get(4).floatValue();
                entity.Volume = objects.get(5).floatValue();
                entity.time = objects.get(0).longValueExact();
                return entity;
            }
        }).collect(new Callable<ArrayList<KLineEntity>>() {
            @Override
            public ArrayList<KLineEntity> call() throws Exception {
                return new ArrayList<>();
            }
        }, new BiConsumer<ArrayList<KLineEntity>, KLineEntity>() {
            @Override
            public void accept(ArrayList<KLineEntity> kLineEntities, KLineEntity kLineEntity) throws Exception {
                kLineEntities.add(kLineEntity);
            }
        }).map(new Function<ArrayList<KLineEntity>, ArrayList<KLineEntity>>() {
            @Override
            public ArrayList<KLineEntity> apply(ArrayList<KLineEntity> kLineEntities) throws Exception {
                DataHelper.calculate(kLineEntities);
                return kLineEntities;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<KLineEntity>>() {
            @Override
            public void accept(ArrayList<KLineEntity> data) throws Exception {
                // A response for a period no longer active is dropped.
                if (period != currentPeriod) {
                    return;
                }
                // The page replaces the adapter's data outright.
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
                kLineChartView.startAnimation();
                kLineChartView.refreshComplete();
                // From here on, live events for the current period are merged.
                klineViewInit = true;
            }
        }, throwable -> {
            if (period == currentPeriod) {
                kLineChartView.refreshComplete();
            }
        });
    }

    @Subscriber(tag = "TICKER_DATA_REFRESH")
    public void onTickerBeanEvent(List<TickerBean> content) {
        // The payload is not read; the ticker for this symbol is fetched again from ClientProxy.
        setTickerBean(kLineDataEvent.getSymbol());
    }



    @Override
    public int getStatusBarColor() {
        return R.color.main_color_secondary;
    }

    private void setTickerBean(String symbol) {
        tickerBean = ClientProxy.getInstance().getTickerBean(symbol);

        ((TextView) findViewById(R.id.tv_high)).setText(tickerBean.getHigh().stripTrailingZeros().toPlainString());
        ((TextView) findViewById(R.id.tv_low)).setText(tickerBean.getLow().stripTrailingZeros().toPlainString());
        ((TextView) findViewById(R.id.tv_trade_24)).setText(tickerBean.getVolume());
        ((TextView) findViewById(R.id.tv_price)).setText(tickerBean.getLatest().stripTrailingZeros().toPlainString());
        ((TextView) findViewById(R.id.tv_real_price)).setText(SymbolConfig.getLocalPriceUnit(tickerBean.getUsdtValue()));
        ((TextView) findViewById(R.id.tv_per)).setText(SymbolConfig.formatPercent(tickerBean.getPriceChangePercent()));
        ((TextView) findViewById(R.id.tv_price)).setTextColor(ColorUtil.getTextColor3(tickerBean.getPriceChange().floatValue()));
        ((TextView) findViewById(R.id.tv_per)).setTextColor(ColorUtil.getTextColor2(tickerBean.getPriceChangePercent().floatValue()));
    }

    private void cancel(){
        // Sends kline_remove for the current period; every exit path calls this before leaving.
        ClientProxy.getInstance().sendEvent(getClass().getSimpleName(),"kline_remove",kLineDataEvent.getSymbol(), KLineSupport.getPeriodFormat(currentPeriod));
    }

    @Override
    public void clickHeadView(View v) {
        if (v.getId() == R.id.head_rig) { // 添加自选
            // The icon is refreshed in the save callback, so it reflects the stored state once
            // saving completes.
            LoginManager.getInstance().saveCollectTicker(kLineDataEvent.getSymbol(), () -> {
                setRightShow(DrawableUtil.getResId(LoginManager.getInstance().isCollectTicker(kLineDataEvent.getSymbol()) ? R.drawable.ticker_collect_sel : R.drawable.ticker_collect_unsel));
            });
        } else if (v.getId() == R.id.head_back) {
            // The title-bar back button finishes without setting a result.
            cancel();
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Saved before super.onDestroy so the next launch restores this period and tab.
        synSettings();
        super.onDestroy();
    }

    private void synSettings() {
        // Both are saved together so initPeriodSelect restores a tab and period that match.
        SharedPref.putInt(KEY_PERIOD, currentPeriod);
        SharedPref.putInt(KEY_CURRENT_TAB_INDEX, currentTabIndex);
    }
}
