/*
 * Shows live market detail for one USDT contract symbol: a K-line chart with period tabs and
 * indicator popups, the day's high, low, change and last price, and a trade-record fragment. It
 * subscribes through ClientProxyIndex for K-lines and ClientProxyUsdt for trades, and receives the
 * pushed data through EventBus subscribers that drop anything not matching the current symbol
 * (and, for K-lines, the current period). The shared state is the symbol held in kLineDataEvent
 * and currentPeriod in seconds; every period or symbol change first sends a remove event for the
 * old pair, then clears the chart, then sends an add event for the new pair. The selected tab and
 * period are saved to SharedPref in onDestroy and restored by initPeriodSelect on the next launch.
 * The buy and sell buttons post the symbol with a direction and close the screen.
 */
package com.gx.contract.mvp.ui.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnodor.languagelib.MultiLanguageUtil;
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
import com.gx.contract.R;
import com.gx.contract.mvp.ui.dialog.SymbolUsdtSelectDialog;
import com.gx.contract.mvp.ui.fragment.MarketDetailTradeRecordFragment;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.model.KLineBean;
import com.gx.core.model.KLineContractWrap;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.model.TradeWrapUsdt;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ColorUtils;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.KLineSupport;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.ResourceUtil;
import com.gx.core.utils.SelectorFactory;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.core.utils.websocket.index.ClientProxyIndex;
import com.gx.core.utils.websocket.usdt.ClientProxyUsdt;
import com.gx.router.Router;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.bralevo.mmkv.SharedPref;
import com.zyyoona7.popup.EasyPopup;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MarketDetailActivity extends BaseActivity {
    /**
     * Request code passed to the router in start, so the caller can recognise results from this
     * screen.
     */
    private static final int REQUEST_CODE_MARKET = 1250;
    /**
     * Set when an item in the "more" period popup is picked, just before that popup is dismissed;
     * checkPreviousTabText reads it and resets it, so it covers only one dismissal.
     */
    private boolean moreSelect = false;
    private CommonTabLayout tabLayout;
    private KLineChartView kLineChartView;
    private KLineChartAdapter adapter = new KLineChartAdapter();
    private String[] tabValues;
    /**
     * SharedPref key for currentPeriod in seconds; written in synSettings and read in
     * initPeriodSelect only when the saved tab is not 0.
     */
    public static final String KEY_PERIOD = "KEY_PERIOD_USDT";
    /**
     * SharedPref key for the selected tab index; it can be 5 when the last period came from the
     * "more" popup.
     */
    public static final String KEY_CURRENT_TAB_INDEX = "CURRENT_TAB_INDEX_USDT";
    /**
     * Holds the current symbol and is used in every subscribe and unsubscribe event; its
     * getPeriod() is only the fallback when no period has been saved.
     */
    private ShowKLineDataEvent kLineDataEvent;
    private MarketDetailTradeRecordFragment fragmentTradeRec;
    /**
     * Fixed date-time formatter used to fill KLineEntity.Date for every bar, separate from the
     * period-dependent formatter that initDateFormat gives the chart.
     */
    private IDateTimeFormatter formatter = new DateTimeFormatter();
    private EasyPopup klinePopwindow;
    private EasyPopup zhibiaoPopwindow;
    /**
     * Maps period keys, which KLineSupport parses into seconds, to popup labels; a LinkedHashMap
     * keeps insertion order, so the popup grid lists periods in this order. Labels are localized
     * when LanguageUtil.isZh() is true and equal the keys otherwise; each branch has unique
     * labels, which the reverse lookup in the popup click handler relies on.
     */
    private LinkedHashMap<String, String> klineConfig = new LinkedHashMap<String, String>() {
        {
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
        }
    };
    /**
     * Text view of the clickable symbol title in the title bar; onSymbolChange rewrites its text.
     */
    private TextView mLeftText;
    private ContractPairConfBean confBean;
    /**
     * Period of the chart in seconds, for example 60 for one minute; it drives initDateFormat, the
     * filter on K-line pushes and the period string sent with every kline_add or kline_remove.
     */
    private int currentPeriod = 0;
    /**
     * Tab index that synSettings persists; 0 to 4 are fixed periods and 5 is the "more" popup.
     */
    private int currentTabIndex = 0;
    /**
     * Last tab whose period was actually applied; checkPreviousTabText goes back to it when a
     * popup closes without a choice.
     */
    private int historyTabIndex = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump first and then with MultiLanguageUtil, so the language
        // setting is applied around the ViewPump wrapper.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    public static void start(Context context, String symbol) {
        // Starts this screen for the given symbol with REQUEST_CODE_MARKET; initData reads the
        // symbol back from the "KEY_SYMBOL" extra.
        Router.newIntent(context)
                .putString("KEY_SYMBOL", symbol)
                .requestCode(REQUEST_CODE_MARKET)
                .to(MarketDetailActivity.class)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_usdt_contract_market_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The symbol comes only from the launch intent; everything below uses
        // kLineDataEvent.getSymbol().
        kLineDataEvent = new ShowKLineDataEvent(getIntent().getStringExtra("KEY_SYMBOL"));
        // The contract configuration supplies getPriceDecimal, which sets how many decimals the
        // price fields show; it is looked up again whenever the symbol changes.
        confBean = ContractConfigManager.getInstance().getUsdtContractBySymbol(kLineDataEvent.getSymbol());
        TitleBarView titleBarView = ViewHelper.initTitleBar(false, "", this);
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        titleBarView.addLeftAction(titleBarView.new ImageAction(R.drawable.ic_back, v -> onBackPressed()));
        titleBarView.addRightAction(titleBarView.new ImageAction(R.drawable.ic_contract_calc, v -> CalcActivity.start(this)));
        // Opens the rules page by posting a map with KEY_URL and KEY_TITLE on the GOTO_WEBVIEW tag
        // for whichever subscriber handles web views.
        titleBarView.addRightAction(titleBarView.new ImageAction(R.drawable.ic_contract_gz, v -> {
            HashMap<String, Object> param = new HashMap<>();
            param.put("KEY_URL", getString(R.string.contract_rules_url));
            param.put("KEY_TITLE", getString(R.string.rule_desc));
            EventBus.getDefault().post(param, "GOTO_WEBVIEW");
        }));
        LinearLayout linearLayout = titleBarView.getLinearLayout(Gravity.START);
        // Title such as "BTC/USDT" followed by the contract type string; underscores in the symbol
        // are replaced with slashes.
        String titleStr = MessageFormat.format("{0} {1}", kLineDataEvent.getSymbol().replace("_", "/"), ContractConfigManager.getInstance().getContractTypeStr());
        titleBarView.addLeftAction(titleBarView.new TextAction(titleStr, v -> {
            // Picking a symbol in the dialog goes through onSymbolChange, which moves both socket
            // subscriptions to the new symbol.
            SymbolUsdtSelectDialog.newInstance(kLineDataEvent.getSymbol())
                    .setOnEnsureClickedListener(item -> onSymbolChange(item.getSymbol()))
                    .show(getSupportFragmentManager(), this.getClass().getSimpleName());
        }));
        // Takes the title text view as the third child of the start-side layout; the cast depends
        // on that layout's child order after the back icon and the title action have been added.
        mLeftText = (TextView) linearLayout.getChildAt(2);
        Drawable triangleDrawable = DrawableUtil.getResId(R.drawable.ic_contract_select);
        int size = ResourceUtil.dp2px(10);
        // Bounds are 1.5 times the 10dp size, because (size >> 1) + size is half plus whole; for
        // example 30px gives a 45px square.
        triangleDrawable.setBounds(0, 0, (size >> 1) + size, (size >> 1) + size);
        mLeftText.setCompoundDrawables(triangleDrawable, null, null, null);
        mLeftText.setCompoundDrawablePadding(ResourceUtil.dp2px(5));
        mLeftText.setTextColor(Color.WHITE);
        mLeftText.setTextSize(18);
        tabLayout = findViewById(R.id.tabLayout);
        ScrollView scrollView = findViewById(R.id.scrollView);
        Button buySubmit = findViewById(R.id.buySubmit);
        // Buy and sell colours come from ColorUtil.getTextColor with true for buy and false for
        // sell.
        buySubmit.setBackgroundColor(ColorUtil.getTextColor(true));
        Button sellSubmit = findViewById(R.id.sellSubmit);
        sellSubmit.setBackgroundColor(ColorUtil.getTextColor(false));
        kLineChartView = findViewById(R.id.kLineChartView);
        // The tab titles come from a resource array; the code below expects at least seven
        // entries, because indexes 5 and 6 are given special handling.
        tabValues = getResources().getStringArray(R.array.contract_market_kline_tab);
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        for (int i = 0; i < tabValues.length; i++) {
            TabEntity tabEntity = new TabEntity(tabValues[i]);
            // Tabs 5 and 6 open popups rather than choosing a period, so only they get the
            // drop-down arrow icons.
            if (i == 5 || i == 6) {
                tabEntity.selectedIcon = R.drawable.ic_keyboard_arrow_down;
                tabEntity.unSelectedIcon = R.drawable.ic_keyboard_arrow_down_normal;
            }
            tabEntitys.add(tabEntity);
        }
        tabLayout.setTabData(tabEntitys);
        // During a long press, a horizontal slide or a two-finger touch the enclosing ScrollView
        // is told not to intercept, so the chart keeps the gesture; returning false still lets the
        // chart handle the event itself.
        kLineChartView.setOnTouchListener((view, event) -> {
            if (kLineChartView.isLongPress() || kLineChartView.isHorizontalSlide() || kLineChartView.isDoubleTouch()) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 5 and 6 only open popups; the period and the saved indexes change only when
                // a popup item is picked.
                if (position == 5) {
                    // 更多窗口
                    getPopupWindowKline();
                } else if (position == 6) {
                    // 指标窗口
                    getPopupWindowZhiBiao();
                } else {
                    // Period in seconds for tabs 0 to 4: 0 is 60, 1 is 900, 2 is 3600, 3 is 14400
                    // and 4 is 86400; 60 is also the default.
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
                    // Tab 0 switches the main chart to line drawing, and every other period turns
                    // it off.
                    if (position == 0) {
                        kLineChartView.setMainDrawLine(true);
                    } else
                        kLineChartView.setMainDrawLine(false);
                    currentTabIndex = position;
                    historyTabIndex = currentTabIndex;
                    kLineChartView.hideSelectData();
                    // Resets the "more" tab title, which may still show a period picked from its
                    // popup, back to its default text.
                    tabLayout.getTitleView(5).setText(tabValues[5]);
                    // Runs after currentPeriod's tab state is updated; klineChange itself
                    // unsubscribes the old period before it overwrites currentPeriod.
                    klineChange(newPeriod);
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting tab 5 or 6 opens the popup again; reselecting a period tab does
                // nothing, so the data is not reloaded.
                if (position == 5) {
                    // 更多窗口
                    getPopupWindowKline();
                } else if (position == 6) {
                    // 指标窗口
                    getPopupWindowZhiBiao();
                }
            }
        });
        // Restores the saved tab and period before the first subscription below, which uses
        // currentPeriod.
        initPeriodSelect();
        kLineChartView.setAdapter(adapter);
        kLineChartView.setIndeterminateDrawable(getDrawable(R.drawable.progress_background));
        // NaN and infinity are printed as they are, since BigDecimal cannot parse them; other
        // values are converted through their decimal string and have trailing zeros removed, for
        // example 12.50 becomes "12.5" and 1.0E-5 becomes "0.00001".
        kLineChartView.setValueFormatter(value -> Double.isNaN(value) || Double.isInfinite(value) ? String.valueOf(value) : new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString());
        kLineChartView.setGridRows(4);
        kLineChartView.setGridColumns(4);
        kLineChartView.showLoading();
        kLineChartView.setLoadMoreEnd();
        // The first K-line and trade subscriptions are sent 1200 ms after setup, using whatever
        // currentPeriod and symbol hold at that moment.
        HandlerUtil.runOnUiThreadDelay(() -> {
            ClientProxyIndex.getInstance().sendEvent(this.getClass().getSimpleName(), "kline_add", kLineDataEvent.getSymbol(), KLineSupport.getPeriodFormat(currentPeriod));
            ClientProxyUsdt.getInstance().sendEvent(this.getClass().getSimpleName(), "trade_add", kLineDataEvent.getSymbol());
        }, 1200);
        buySubmit.setOnClickListener(v -> {
            // Posts the symbol with "long" or "short" on USDT_CONTRACT_TRADE_SYMBOL, then closes
            // through onBackPressed, which also unsubscribes both channels.
            EventBus.getDefault().post(new String[]{kLineDataEvent.getSymbol(), "long"}, "USDT_CONTRACT_TRADE_SYMBOL");
            onBackPressed();
        });
        sellSubmit.setOnClickListener(v -> {
            EventBus.getDefault().post(new String[]{kLineDataEvent.getSymbol(), "short"}, "USDT_CONTRACT_TRADE_SYMBOL");
            onBackPressed();
        });
        // The trade-record fragment replaces the contents of layoutRootView; trade pushes are
        // forwarded to it by onTradeDataRefreshEvent.
        fragmentTradeRec = MarketDetailTradeRecordFragment.newInstance(kLineDataEvent.getSymbol());
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.layoutRootView, fragmentTradeRec);
        beginTransaction.commit();
    }

    /**
     * Restores the tab and period saved by synSettings and sets the chart's drawing mode and date
     * format to match.
     */
    private void initPeriodSelect() {
        currentTabIndex = SharedPref.getInt(KEY_CURRENT_TAB_INDEX, 0);
        kLineChartView.hideSelectData();
        // Tab 0 always means the one-minute line chart, so its period is forced to 60 seconds
        // whatever was saved.
        if (currentTabIndex == 0) {
            currentPeriod = (int) TimeUnit.MINUTES.toSeconds(1);
            kLineChartView.setMainDrawLine(true);
        } else {
            // Other tabs, including 5 from the "more" popup, reuse the saved period in seconds;
            // without a saved value the period from kLineDataEvent is used.
            currentPeriod = SharedPref.getInt(KEY_PERIOD, kLineDataEvent.getPeriod());
            kLineChartView.setMainDrawLine(false);
        }
        tabLayout.setCurrentTab(currentTabIndex);
        historyTabIndex = currentTabIndex;
        initDateFormat(kLineChartView);
    }

    /**
     * Runs when the "more" popup closes. If no item was picked and the highlighted tab is not the
     * last applied one, the "more" title is reset and the highlight goes back to historyTabIndex.
     */
    private void checkPreviousTabText() {
        if (!moreSelect) {
            if (tabLayout.getCurrentTab() != historyTabIndex) {
                tabLayout.getTitleView(5).setText(tabValues[5]);
                tabLayout.setCurrentTab(historyTabIndex);
            }
        }
        moreSelect = false;
    }

    @Override
    public void onBackPressed() {
        // Unsubscribes from both socket channels before the activity is closed.
        cancel();
        super.onBackPressed();
    }

    /**
     * Builds the "more" period popup once and reuses it on later calls; it drops down below the
     * tab layout.
     */
    private void getPopupWindowKline() {
        if (klinePopwindow == null) {
            klinePopwindow = EasyPopup.create()
                    .setWidth(ArmsUtils.getScreenWidth(this))
                    .setContentView(this, R.layout.layout_contract_popup_kline)
                    .setOnDismissListener(() -> checkPreviousTabText())
                    .setOnViewListener((inflate, easyPopup) -> {
                        // The grid shows klineConfig's labels in insertion order, five per row.
                        final BaseQuickAdapter<String, BaseViewHolderImpl> mTimeAdapter =
                                new BaseQuickAdapter<String, BaseViewHolderImpl>(
                                        R.layout.item_contract_popup_kline_text,
                                        new ArrayList<>(klineConfig.values())
                                ) {
                                    @Override
                                    protected void convert(BaseViewHolderImpl helper,
                                                           String item) {
                                        helper.setText(R.id.textView, item);
                                    }
                                };
                        ViewHelper.initRecyclerView(
                                inflate,
                                mTimeAdapter,
                                new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
                        );
                        mTimeAdapter.setOnItemClickListener((adapter, view1, position) -> {
                            String item = mTimeAdapter.getItem(position);
                            kLineChartView.hideSelectData();
                            kLineChartView.setMainDrawLine(false);
                            String key = "";
                            // Looks up the key for the clicked label by scanning klineConfig; the
                            // key's period string is parsed into seconds and applied through
                            // klineChange.
                            for (Map.Entry<String, String> entry : klineConfig.entrySet()) {
                                if (entry.getValue().equals(item)) {
                                    key = entry.getKey();
                                    klineChange((int) KLineSupport.Companion.parsePeriodFormat(key));
                                    break;
                                }
                            }
                            // Set before dismiss() so that the dismiss listener,
                            // checkPreviousTabText, does not reset the tab selection just made.
                            moreSelect = true;
                            currentTabIndex = 5;
                            historyTabIndex = 5;
                            // The "more" tab shows the chosen label, for example "30m", until
                            // another period tab is picked.
                            tabLayout.getTitleView(5).setText(item);
                            easyPopup.dismiss();
                        });
                    }).apply();
        }
        klinePopwindow.showAsDropDown(tabLayout);
    }

    /**
     * Builds the indicator popup once and reuses it, so the radio buttons keep their checked state
     * between showings.
     */
    private void getPopupWindowZhiBiao() {
        if (zhibiaoPopwindow == null) {
            zhibiaoPopwindow = EasyPopup.create()
                    .setWidth(ArmsUtils.getScreenWidth(this))
                    .setOnDismissListener(() -> {
                    })
                    .setContentView(this, R.layout.layout_market_detail_zhibiao)
                    .setOnViewListener((view, popup) -> {
                        // Text colour selector: checked buttons use the main white colour and the
                        // rest use the assist colour.
                        ColorStateList color1 = SelectorFactory.newColorSelector()
                                .setDefaultColor(ResUtil.getColor(R.color.white_color_assist_3))
                                .setCheckedColor(ResUtil.getColor(R.color.white_color_main))
                                .create();
                        // Panel background is the assist colour at 95% alpha.
                        view.findViewById(R.id.bgLayout).setBackgroundColor(ColorUtils.getAlphaColor(ContextCompat.getColor(this, R.color.white_color_assist_6), 0.95f));

                        ((RadioButton) view.findViewById(R.id.mainMa)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.mainBoll)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.mainHide)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondMacd)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondKdj)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondRsi)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondWr)).setTextColor(color1);
                        ((RadioButton) view.findViewById(R.id.secondHide)).setTextColor(color1);
                        ((RadioGroup) view.findViewById(R.id.mainPanel)).setOnCheckedChangeListener((group, checkedId) -> {
                            // Main-chart overlay codes: Boll gives type 2, MA gives type 1 and
                            // hide gives type 3; any choice closes the popup.
                            if (checkedId == R.id.mainBoll) {
                                kLineChartView.hideSelectData();
                                kLineChartView.changeMainDrawType(2);
                            } else if (checkedId == R.id.mainMa) {
                                kLineChartView.hideSelectData();
                                kLineChartView.changeMainDrawType(1);
                            } else if (checkedId == R.id.mainHide) {
                                kLineChartView.hideSelectData();
                                kLineChartView.changeMainDrawType(3);
                            }
                            popup.dismiss();
                        });
                        ((RadioGroup) view.findViewById(R.id.subPanel)).setOnCheckedChangeListener((group, checkedId) -> {
                            // Sub-chart choices: MACD is 0, KDJ is 1, RSI is 2 and WR is 3, while
                            // hide removes the sub-chart; any choice closes the popup.
                            kLineChartView.hideSelectData();
                            if (checkedId == R.id.secondMacd) {
                                kLineChartView.setChildDraw(0);
                            } else if (checkedId == R.id.secondKdj) {
                                kLineChartView.setChildDraw(1);
                            } else if (checkedId == R.id.secondRsi) {
                                kLineChartView.setChildDraw(2);
                            } else if (checkedId == R.id.secondWr) {
                                kLineChartView.setChildDraw(3);
                            } else if (checkedId == R.id.secondHide) {
                                kLineChartView.hideChildDraw();
                            }
                            popup.dismiss();
                        });

                    }).apply();
        }
        zhibiaoPopwindow.showAsDropDown(tabLayout);
    }

    /**
     * Moves the K-line subscription to a new period. The remove event has to be sent before
     * currentPeriod is overwritten, since it names the old period; the chart is then emptied and
     * shows loading until the first push for the new period arrives.
     */
    private void klineChange(int newPeriod) {
        ClientProxyIndex.getInstance().sendEvent(this.getClass().getSimpleName(), "kline_remove", kLineDataEvent.getSymbol(), KLineSupport.Companion.getPeriodFormat(currentPeriod));
        currentPeriod = newPeriod;
        kLineChartView.justShowLoading();
        adapter.clearData();
        initDateFormat(kLineChartView);
        ClientProxyIndex.getInstance().sendEvent(this.getClass().getSimpleName(), "kline_add", kLineDataEvent.getSymbol(), KLineSupport.getPeriodFormat(newPeriod));
    }

    /**
     * 根据period设置对应的日期格式
     */
    private void initDateFormat(KLineChartView kLineChartView) {
        IDateTimeFormatter format;
        // Picks the axis format from the period in seconds: 604800 or more uses YearDateFormatter,
        // 86400 or more uses DateFormatter, 3600 or more uses DateTimeFormatter (for example
        // 14400), and anything shorter uses TimeFormatter.
        if (currentPeriod >= TimeUnit.DAYS.toSeconds(7)) {
            format = new YearDateFormatter();
        } else if (currentPeriod >= TimeUnit.DAYS.toSeconds(1)) {
            format = new DateFormatter();
        } else if (currentPeriod >= TimeUnit.HOURS.toSeconds(1)) {
            format = new DateTimeFormatter();
        } else if (currentPeriod >= TimeUnit.MINUTES.toSeconds(1)) {
            format = new TimeFormatter();
        } else {
            format = new TimeFormatter();
        }
        kLineChartView.setDateTimeFormatter(format);
    }

    /**
     * Switches to another symbol while keeping the current period. Both remove events are sent
     * while kLineDataEvent still holds the old symbol, and the add events are sent only after
     * setSymbol.
     */
    private void onSymbolChange(String symbol) {
        ClientProxyIndex.getInstance().sendEvent(this.getClass().getSimpleName(), "kline_remove", kLineDataEvent.getSymbol(), KLineSupport.Companion.getPeriodFormat(currentPeriod));
        ClientProxyUsdt.getInstance().sendEvent(this.getClass().getSimpleName(), "trade_remove", kLineDataEvent.getSymbol());
        kLineChartView.justShowLoading();
        adapter.clearData();
        kLineDataEvent.setSymbol(symbol);
        confBean = ContractConfigManager.getInstance().getUsdtContractBySymbol(symbol);
        // Clears the trades of the old symbol from the record list before trades for the new one
        // start arriving.
        fragmentTradeRec.onClearTradeData();
        ClientProxyIndex.getInstance().sendEvent(this.getClass().getSimpleName(), "kline_add", kLineDataEvent.getSymbol(), KLineSupport.getPeriodFormat(currentPeriod));
        ClientProxyUsdt.getInstance().sendEvent(this.getClass().getSimpleName(), "trade_add", kLineDataEvent.getSymbol());
        // Unlike the initial title, this text is only the symbol with "/" in place of "_", for
        // example "ETH/USDT", without the contract type string.
        mLeftText.setText(kLineDataEvent.getSymbol().replace("_", "/"));
    }

    /**
     * Copies one bar into the chart's entity; the prices and volume are narrowed to float, and the
     * time stays in bean.time while also being formatted into Date.
     */
    private KLineEntity klineToKlineEntity(KLineBean bean) {
        KLineEntity entity = new KLineEntity();
        entity.Date = formatter.format(new Date(bean.time));
        entity.High = bean.high.floatValue();
        entity.Low = bean.low.floatValue();
        entity.Close = bean.close.floatValue();
        entity.Open = bean.open.floatValue();
        entity.Volume = bean.vol.floatValue();
        entity.time = bean.time;
        return entity;
    }

    /**
     * k线更新，增加，移除
     */
    @Subscriber(tag = "KLINE_CONTRACT_DATA_REFRESH")
    public void onKlineDataRefreshEvent(KLineContractWrap content) {
        // Only pushes matching both the current period and the current symbol are applied. The
        // adapter data is rebuilt and the chart is notified on the main thread.
        Observable.just(content)
                .filter(kLineWrap -> kLineWrap.getPeriodSecond() == currentPeriod && kLineWrap.getSymbol().equals(kLineDataEvent.getSymbol()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(kLineWrap -> {
                    // A push with exactly one bar is an update: if its time equals the last bar's
                    // time, that bar is replaced; otherwise the bar is appended. While the adapter
                    // is still empty, single-bar pushes are ignored, so the chart waits for a full
                    // list.
                    if (kLineWrap.getKlines().size() == 1) {
                        if (adapter.getCount() > 0) {
                            KLineEntity element = klineToKlineEntity(kLineWrap.getKlines().get(0));
                            if (adapter.getLastData().time == element.time) {
                                adapter.changeLastItem(element);
                            } else {
                                adapter.addFooterData(element);
                            }
                        }
                    } else {
                        // Any other push replaces the whole data set, as when a period or symbol
                        // is first loaded.
                        ArrayList<KLineEntity> dataSet = new ArrayList<>();
                        for (KLineBean bean : kLineWrap.getKlines()) {
                            dataSet.add(klineToKlineEntity(bean));
                        }
                        adapter.setNewData(dataSet);
                    }
                    // DataHelper.calculate runs over the whole adapter data after every change,
                    // not only over the new bar.
                    DataHelper.calculate(adapter.getData());
                    return kLineWrap;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(kLineWrap -> {
                    adapter.notifyDataSetChanged();
                    // Only full data sets end the loading state begun by showLoading or
                    // justShowLoading.
                    if (kLineWrap.getKlines().size() != 1) {
                        kLineChartView.refreshComplete();
                    }

                    // A change of exactly zero counts as not up and gets the same colour as a
                    // fall.
                    boolean isUp = kLineWrap.getChangePercent() > 0;

                    ((TextView) findViewById(R.id.tv_high)).setText(kLineWrap.getDayHigh().setScale(confBean.getPriceDecimal(), RoundingMode.FLOOR).stripTrailingZeros().toPlainString());
                    ((TextView) findViewById(R.id.tv_low)).setText(kLineWrap.getDayLow().setScale(confBean.getPriceDecimal(), RoundingMode.FLOOR).stripTrailingZeros().toPlainString());
                    // The day high and low above are cut, not rounded, to the contract's price
                    // decimals, and trailing zeros are dropped; with 2 decimals 123.456 becomes
                    // "123.45" and 123.40 becomes "123.4".
                    TextView tvPercument = findViewById(R.id.tv_per);
                    tvPercument.setTextColor(ColorUtil.getMarketTextColor(isUp));
                    // The change arrives as a fraction and is multiplied by 100 before formatting,
                    // for example 0.0123 becomes 1.23.
                    tvPercument.setText(SymbolConfig.formatPercent(BigDecimal.valueOf(kLineWrap.getChangePercent() * 100)));
                    TextView tvCnyValue = findViewById(R.id.tv_real_price);
                    TextView tvPrice = findViewById(R.id.tv_price);
                    // The latest price is the close of the last bar in this push, formatted with
                    // the same FLOOR rule as the high and low.
                    String newPrice = kLineWrap.getKlines().get(kLineWrap.getKlines().size() - 1).getClose().setScale(confBean.getPriceDecimal(), RoundingMode.FLOOR).stripTrailingZeros().toPlainString();
                    // The price, its local-currency value and its colour are updated only when the
                    // formatted text differs from what is shown.
                    if (!newPrice.equals(tvPrice.getText().toString())) {
                        tvPrice.setText(newPrice);
                        tvCnyValue.setText(SymbolConfig.getLocalPriceUnit(new BigDecimal(newPrice)));
                        tvPrice.setTextColor(ColorUtil.getMarketTextColor(isUp));
                    }
                });
    }

    /**
     * Time in milliseconds of the last trade push that was forwarded; it starts at 0, so the first
     * matching push always passes.
     */
    private long lastReceiveTime;

    /**
     * 成交逐笔
     */
    @Subscriber(tag = "USDT_CONTRACT_TRADE")
    public void onTradeDataRefreshEvent(final TradeWrapUsdt content) {
        // Throttles forwarding: a push is passed on only if more than 200 ms have passed since the
        // last forwarded one and it is for the current symbol; pushes that arrive within that
        // window are dropped, not queued.
        if (System.currentTimeMillis() - lastReceiveTime > 200 && content.symbol.equals(kLineDataEvent.getSymbol())) {
            lastReceiveTime = System.currentTimeMillis();
            fragmentTradeRec.onTradeData(content);
        }
    }

    /**
     * 关闭观察者监听
     */
    private void cancel() {
        ClientProxyIndex.getInstance().sendEvent(
                this.getClass().getSimpleName(),
                "kline_remove",
                kLineDataEvent.getSymbol(),
                KLineSupport.getPeriodFormat(currentPeriod)
        );
        ClientProxyUsdt.getInstance().sendEvent(
                this.getClass().getSimpleName(),
                "trade_remove",
                kLineDataEvent.getSymbol()
        );
    }

    @Override
    protected void onDestroy() {
        // Saves the tab and period before teardown, so initPeriodSelect can restore them next
        // time.
        synSettings();
        super.onDestroy();
    }

    private void synSettings() {
        // currentPeriod is stored in seconds and currentTabIndex as the tab position, including 5
        // for a period picked from the "more" popup.
        SharedPref.putInt(KEY_PERIOD, currentPeriod);
        SharedPref.putInt(KEY_CURRENT_TAB_INDEX, currentTabIndex);
    }
}
