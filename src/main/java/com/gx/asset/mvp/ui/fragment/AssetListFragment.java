/*
 * Shows the signed-in user's funds as a scrolling list of accounts under a header with totals,
 * split into four tabs: coin, legal-currency, contract and managed funds. Whenever the screen
 * resumes or a tab is picked, getData posts a request event chosen by the current type. The fetch*
 * subscribers react to ASSET_CHANGED_* events by reading that account from AssetManager and
 * storing its totals in the BigDecimal fields. They then redraw the header through
 * setTotalBalance, and refill the list through setAssetData only when the event matches the
 * selected tab. The type field is the shared state that getData, the header, the list and the row
 * clicks all read. Rows pass through a SimpleFilter that applies the search text and the
 * hide-small-balance switch before they reach the adapter.
 */
package com.gx.asset.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gx.asset.R;
import com.gx.asset.di.component.DaggerAssetListComponent;
import com.gx.asset.mvp.contract.AssetListContract;
import com.gx.asset.mvp.presenter.AssetListPresenter;
import com.gx.asset.mvp.ui.activity.SearchRechargeActivity;
import com.gx.asset.mvp.ui.adapter.AssetAdapter;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.Api2Account;
import com.gx.core.model.CurrencySymbol;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.adapter.SimpleFilter;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.font.NumberTextView;
import com.gx.core.ui.widget.font.NumberThinTextView;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtils;
import com.gx.core.utils.I18nManger;
import com.gx.core.utils.KeyboardUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.ResourceUtil;
import com.gx.core.utils.SoftKeyBoardListener;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.view.SwitchButton;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.bralevo.mmkv.SharedPref;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AssetListFragment extends BaseFragment<AssetListPresenter> implements AssetListContract.View, OnTabSelectListener {
    /**
     * Argument key holding the showBack flag from newInstance; initView reads it to decide whether
     * to add a back arrow.
     */
    private final static String KEY_FROM = "KEY_FROM";
    /**
     * SharedPref key under which the hide-small-balance switch is stored; its true value means
     * small balances are hidden.
     */
    public static final String IS_SHOW_SMALL_BALANCE = "show_small_balance";
    /**
     * Scroll distance, in pixels as returned by View.getTop, over which the title bar fades from
     * transparent to opaque.
     */
    public static final int HEIGHT = 300;
    private NumberTextView text;
    private NumberTextView tvIncome;
    private NumberThinTextView tvAmountCnyIncome;
    private LinearLayout layoutAssetList;
    private RelativeLayout lyManager;
    /**
     * Reused on every scroll callback as the output array for getLocationInWindow; index 1 holds
     * the header tab row's window Y.
     */
    private int[] location = new int[2];
    private EditText searchEd;
    private TextView totalBalanceTv, totalBalanceCnyTv, limitAmountTv;
    private TextView guzhiAboutTv, amountTv, amountCnyTv;
    private AssetAdapter<Api2Account.AccountsBean> mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    private ImageView showIv;
    private View headTabLayout;
    private CommonTabLayout commonTabLayout;
    private CommonTabLayout commonTabLayoutHead;
    /**
     * Each total is kept as a pair: the account's own estimate value and, in the *Unit field, that
     * value converted to the display currency. All start at zero, so the header shows 0 until the
     * first ASSET_CHANGED_* event arrives.
     */
    private BigDecimal exchangeTotalUnit = BigDecimal.ZERO;
    private BigDecimal exchangeTotal = BigDecimal.ZERO;
    private BigDecimal contractTotal = BigDecimal.ZERO;
    private BigDecimal contractTotalUnit = BigDecimal.ZERO;
    private BigDecimal fabiTotal = BigDecimal.ZERO;
    private BigDecimal fabiTotalUnit = BigDecimal.ZERO;
    /**
     * Filled only by fetchDataFund from the token-unit totals; setTotalBalance shows these only on
     * the managed-funds tab and leaves them out of the grand total.
     */
    private BigDecimal fundTotal = BigDecimal.ZERO;
    private BigDecimal fundTotalUnit = BigDecimal.ZERO;
    private BigDecimal fundIncome = BigDecimal.ZERO;
    private BigDecimal fundIncomeUnit = BigDecimal.ZERO;
    /**
     * Holds the full account list of the current tab and pushes filtered subsets to mAdapter
     * through the result listener set in initView.
     */
    private final SimpleFilter<Api2Account.AccountsBean> simpleFilter = new SimpleFilter<>();
    public static final String TYPE_EXCHANGE = "EXCHANGE";
    public static final String TYPE_CONTRACT = "CONTRACT";
    public static final String TYPE_FABI = "FABI";
    public static final String TYPE_MANAGE = "MANAGE";
    /**
     * Current tab; getData, setTotalBalance, setAssetData and the row click listener all branch on
     * it, and onTabSelect is the only place that changes it.
     */
    private String type = TYPE_EXCHANGE;
    /**
     * Both flags are reloaded from SharedPref in initView, so these initial values only matter
     * before that point.
     */
    private boolean isShowTotalBalance = true;
    private boolean isHideSmallBalance = false;

    /**
     * Pass true when the fragment is hosted on its own, so the title bar gets a back arrow that
     * finishes the host activity.
     */
    public static AssetListFragment newInstance(boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FROM, showBack);
        AssetListFragment assetListFragment = new AssetListFragment();
        assetListFragment.setArguments(bundle);
        return assetListFragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // fragment's fields, including the presenter.
        DaggerAssetListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asset_list, container, false);
        headTabLayout = view.findViewById(R.id.viewTabLayout);
        mRefreshLayout = ViewHelper.initRefreshLayout(view, null);
        int baseColor = ContextCompat.getColor(getActivity(), R.color.background_color);
        TitleBarView titleBarView = ViewHelper.initTitleBar(getString(R.string.my_funds), view, this);
        // The title bar starts fully transparent over the header; the scroll listener below raises
        // its alpha.
        titleBarView.setBackgroundColor(ColorUtils.getAlphaColor(baseColor, 0f));
        titleBarView.addRightAction(titleBarView.new TextAction(getString(R.string.funds_history), v -> {
            //跳转到资金流水
            EventBus.getDefault().post("NULL_EVENT", "GOTO_ASSET_REC");
        }));
        if (getArguments().getBoolean(KEY_FROM, false)) {
            titleBarView.addLeftAction(titleBarView.new ImageAction(R.drawable.ic_back, v -> {
                getActivity().finish();
            }));
        }
        //初始化市场组弹出
        View marketView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_asset_market_group, null);
        BubbleLinearLayout bubbleLinearLayout = marketView.findViewById(R.id.bubbleLinearLayout);
        BubblePopupWindow bubblePopupWindow = new BubblePopupWindow(marketView, bubbleLinearLayout);
        bubblePopupWindow.setCancelOnTouch(true);
        bubblePopupWindow.setCancelOnTouchOutside(true);
        bubblePopupWindow.setCancelOnLater(6000);

        BaseQuickAdapter<CurrencySymbol, BaseViewHolderImpl> mMarketGroupAdapter = new BaseQuickAdapter<CurrencySymbol, BaseViewHolderImpl>(R.layout.item_trade_group) {
            @Override
            protected void convert(BaseViewHolderImpl helper, CurrencySymbol item) {
                // Each pair is labelled currency/base, e.g. currency BTC with base USDT shows
                // "BTC/USDT".
                helper.setText(R.id.item, item.getCurrency() + "/" + item.getBaseCurrency());
            }
        };
        ViewHelper.initRecyclerView(marketView, mMarketGroupAdapter);
        // Picking a pair closes the popup first, then opens that market through gotoMarket.
        mMarketGroupAdapter.setOnItemClickListener((adapter, view1, position) -> {
            bubblePopupWindow.dismiss();
            gotoMarket(mMarketGroupAdapter.getItem(position));
        });

        mAdapter = new AssetAdapter<>(simpleFilter, getActivity());
        // One listener serves every button inside a row and tells them apart by view id. Deposit
        // and withdraw are refused with a toast when the account reports them as disabled.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            Api2Account.AccountsBean item = mAdapter.getItem(position);
            int i = view1.getId();
            if (i == R.id.rechargeTv) {
                if (item.isDepositEnabled()) {
                    // Deposit passes only the asset code, while withdraw further down passes the
                    // whole account object.
                    EventBus.getDefault().post(item.getAssetCode(), "GOTO_ASSET_OPERATE");
                } else {
                    ToastUtils.show(getActivity().getString(R.string.coin_not_support_deposit));
                }
            } else if (i == R.id.withdrawTv) {
                if (item.isWithdrawEnabled()) {
                    EventBus.getDefault().post(item, "GOTO_ASSET_WITHDRAW");
                } else {
                    ToastUtils.show(getString(R.string.coin_not_support_withdrawal));
                }
            } else if (i == R.id.exchangeTv) {
                // Opens the exchange action of the contract module through CC, preset to this
                // row's asset.
                CC.obtainBuilder("module_contract")
                        .setActionName("ACTION_EXCHANGE")
                        .addParam("KEY_ASSET_CODE", item.getAssetCode())
                        .build()
                        .call();
            } else if (i == R.id.layoutTrade) {
                // An empty or missing pair list does nothing, and a single pair opens directly.
                // With several pairs, the popup is filled and shown with its arrow pointing up at
                // the trade button.
                List<CurrencySymbol> data = item.getSymbolList();
                if (!Kits.Empty.check(data)) {
                    if (data.size() == 1) {
                        gotoMarket(data.get(0));
                    } else {
                        mMarketGroupAdapter.setNewData(data);
                        bubblePopupWindow.showArrowTo(view1.findViewById(R.id.layoutTrade), BubbleStyle.ArrowDirection.Up, 8);
                    }
                }
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView mRecyclerView = ViewHelper.initRecyclerView(view, mAdapter, mLayoutManager);
        mRecyclerView.setBackgroundColor(ResUtil.getColor(R.color.main_color));

        // The header scrolls with the list as the adapter's header view; viewLayout inside it
        // holds the in-list tab row.
        View headView = ViewHelper.initHeaderView(R.layout.layout_head_my_assets, mAdapter, mRecyclerView);
        View viewLayout = headView.findViewById(R.id.viewlayout);
        layoutAssetList = headView.findViewById(R.id.layout_asset_list);
        lyManager = headView.findViewById(R.id.ly_manager);
        TextView tv_history = headView.findViewById(R.id.btn_history);
        // Opens the managed-fund order history as a web page, with the current app language added
        // as the lang query parameter.
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                String url = GlobalConstant.BASE_URL + "rebate/financial.html#/orderList?header=false&lang=" + LanguageUtil.getLang();
                map.put("KEY_URL", url);
                map.put("KEY_TITLE", getString(R.string.history_fund));
                EventBus.getDefault().post(map, "GOTO_WEBVIEW");
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only while position 0, the header, is on screen can its offset be measured.
                // Otherwise the header has scrolled away, so the title bar is opaque and the
                // pinned tab row stays visible.
                View firstView = mLayoutManager.findViewByPosition(0);
                if ((mLayoutManager.findFirstVisibleItemPosition() == 0) && (firstView != null)) {
                    viewLayout.getLocationInWindow(location);
                    // Once the in-list tab row's window Y minus the title bar height goes
                    // negative, it has slid under the title bar, so the pinned copy headTabLayout
                    // is shown in its place.
                    headTabLayout.setVisibility(location[1] - titleBarView.getHeight() < 0 ? View.VISIBLE : View.GONE);
                    LogManage.e(MessageFormat.format("recyclerview tablayout of X = {0}", location[1]));
                    // Alpha grows linearly with scroll: a header top of -150 gives top 150 and
                    // alpha 150/300 = 0.5, and anything past 300 is clamped to 1.
                    int top = Math.abs(firstView.getTop());
                    if (top <= 0) {
                        titleBarView.setBackgroundColor(ColorUtils.getAlphaColor(baseColor, 0));
                    } else if (top <= HEIGHT) {
                        float scal = (float) top / HEIGHT;
                        titleBarView.setBackgroundColor(ColorUtils.getAlphaColor(baseColor, scal));
                    } else {
                        titleBarView.setBackgroundColor(ColorUtils.getAlphaColor(baseColor, 1.0f));
                    }
                } else {
                    titleBarView.setBackgroundColor(ColorUtils.getAlphaColor(baseColor, 1.0f));
                    headTabLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        limitAmountTv = headView.findViewById(R.id.limitAmountTv);
        amountTv = headView.findViewById(R.id.amountTv);
        amountCnyTv = headView.findViewById(R.id.amountCnyTv);
        // The withdraw limit is shown only for a signed-in user, rounded half-up to 4 places with
        // trailing zeros removed, e.g. 2.50000 shows as "2.5".
        if (LoginManager.getInstance().isLogin()) {
            limitAmountTv.setText(LoginManager.getInstance().getUserInfoResp().getWithdrawLimitBTC().setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        }
        showIv = headView.findViewById(R.id.showIv);
        totalBalanceTv = headView.findViewById(R.id.totalBalanceTv);
        totalBalanceCnyTv = headView.findViewById(R.id.totalBalanceCnyTv);
        text = headView.findViewById(R.id.text);
        tvIncome = headView.findViewById(R.id.tv_income);
        tvAmountCnyIncome = headView.findViewById(R.id.tv_amountCny_income);
        searchEd = headView.findViewById(R.id.searchEd);
        // Filtering runs only when the keyboard's search action fires, not on every keystroke;
        // surrounding spaces are trimmed from the query.
        searchEd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                KeyboardUtil.hideKeyboard(getActivity());
                simpleFilter.filter(searchEd.getText().toString().trim());
                return true;
            }
            return false;
        });
        // Gives the search row a 1dp outlined background with a transparent fill, built in code
        // rather than from a drawable resource.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(ResourceUtil.dp2px(1), Color.parseColor("#FFE4E9F5"));
        gradientDrawable.setColor(Color.TRANSPARENT);
        LinearLayout searchLl = headView.findViewById(R.id.searchLl);
        searchLl.setBackground(gradientDrawable);
        guzhiAboutTv = headView.findViewById(R.id.guzhiAboutTv);
        // Tab order here fixes the position numbers onTabSelect expects: 0 coin, 1 legal, 2
        // contract, 3 managed funds.
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(getString(R.string.coin_account)));
        mTabEntities.add(new TabEntity(getString(R.string.fabi_account)));
        mTabEntities.add(new TabEntity(getString(R.string.contract_account)));
        mTabEntities.add(new TabEntity(getString(R.string.manage_account)));
        // The same tab data goes into two layouts, the pinned copy and the copy inside the list
        // header. Both report to this fragment, and onTabSelect keeps their selected tabs in sync.
        commonTabLayoutHead = headTabLayout.findViewById(R.id.commonTabLayout);
        commonTabLayoutHead.setTabData(mTabEntities);
        commonTabLayout = viewLayout.findViewById(R.id.commonTabLayout);
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(this);
        commonTabLayoutHead.setOnTabSelectListener(this);

        // Decides whether each account stays in the list. With hide-small on, any account whose
        // estimated BTC value is below 0.0005 is dropped before the text check. An empty query
        // keeps the row, and otherwise the asset code is matched as a case-insensitive substring,
        // so "bt" matches "BTC".
        simpleFilter.setOnFilter((data, constraint) -> {
            if (isHideSmallBalance) {
                if (data.getEstimateBtcValue().floatValue() < 0.0005) {
                    return false;
                }
                if (TextUtils.isEmpty(constraint))
                    return true;
                return data.getAssetCode().toLowerCase().contains(constraint.toString().toLowerCase());
            } else {
                if (TextUtils.isEmpty(constraint))
                    return true;
                return data.getAssetCode().toLowerCase().contains(constraint.toString().toLowerCase());
            }
        });

        simpleFilter.setOnResultListener(new SimpleFilter.OnResultListener<Api2Account.AccountsBean>() {
            @Override
            public void onDataRefresh(List<Api2Account.AccountsBean> data) {
                mAdapter.setNewData(data);
            }

            @Override
            public void onDataInvalidated() {
                // An invalidated filter result empties the list rather than leaving stale rows.
                mAdapter.setNewData(null);
            }
        });
        // Restores both header switches from SharedPref so they survive restarts; the balance flag
        // defaults to shown and hiding small balances defaults to off.
        isShowTotalBalance = SharedPref.getBoolean("KEY_SHOW_TOTAL_BALANCE", true);
        isHideSmallBalance = SharedPref.getBoolean(IS_SHOW_SMALL_BALANCE, false);
        SwitchButton hideSmallAsset = headView.findViewById(R.id.hideSmallAsset);
        hideSmallAsset.setChecked(isHideSmallBalance);
        // A toggle is saved right away and the filter is rerun with an empty query, so until the
        // next search only the small-balance rule narrows the list.
        hideSmallAsset.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isHideSmallBalance = isChecked;
            SharedPref.putBoolean(IS_SHOW_SMALL_BALANCE, isChecked);
            simpleFilter.filter("");
        });

        // Explains the asset figures in a bubble anchored to the hint icon, with the arrow
        // pointing down and the same cancel rules as the trade-pair popup.
        View assetHintView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_asset_hint, null);
        BubbleLinearLayout bubbleLayout = assetHintView.findViewById(R.id.bubbleLinearLayout);
        BubblePopupWindow assetPopupWindow = new BubblePopupWindow(assetHintView, bubbleLayout);
        assetPopupWindow.setCancelOnTouch(true);
        assetPopupWindow.setCancelOnTouchOutside(true);
        assetPopupWindow.setCancelOnLater(6000);
        ImageView aseetHint = headView.findViewById(R.id.iv_hint_asset);
        aseetHint.setOnClickListener(v -> assetPopupWindow.showArrowTo(aseetHint, BubbleStyle.ArrowDirection.Down, 8));

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Each time the keyboard opens, the cursor moves to the end of the search text so
                // typing appends.
                searchEd.setSelection(searchEd.getText().toString().length());
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
        // On the managed-funds tab a row opens that product's detail page, titled with the
        // localized name for its name code. On other tabs the row's operation buttons toggle open
        // or closed and the whole list is redrawn.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Api2Account.AccountsBean accountsBean = mAdapter.getItem(position);
            if (accountsBean != null) {
                if (type.equals(TYPE_MANAGE)) {
                    HashMap<String, Object> map = new HashMap<>();
                    String url = GlobalConstant.BASE_URL + "rebate/financial.html#/assetDetail/" + accountsBean.getProductId() + "?header=false&lang=" + LanguageUtil.getLang();
                    map.put("KEY_URL", url);
                    map.put("KEY_TITLE", I18nManger.getLanguage(accountsBean.getNameCode()));
                    EventBus.getDefault().post(map, "GOTO_WEBVIEW");
                } else {
                    accountsBean.setShowOperation(!accountsBean.isShowOperation());
                    KeyboardUtil.hideKeyboard(getActivity());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // The eye icon flips masking of every amount. The new state is saved, then the icon, the
        // adapter rows and the header are redrawn in that order.
        showIv.setOnClickListener(v -> {
            KeyboardUtil.hideKeyboard(getActivity());
            isShowTotalBalance = !isShowTotalBalance;
            SharedPref.putBoolean("KEY_SHOW_TOTAL_BALANCE", isShowTotalBalance);
            setTotalShowBgColor();
            mAdapter.setShowBalance(isShowTotalBalance);
            mAdapter.notifyDataSetChanged();
            setTotalBalance();
        });

        headView.findViewById(R.id.layoutWithdraw).setOnClickListener(v -> {
            EventBus.getDefault().post("NULL_EVENT", "GOTO_WITHDRAW_SEARCH");
        });
        // Recharge first opens a coin search screen. The chosen coin comes back through
        // onActivityResult under RC_GET_COIN.
        headView.findViewById(R.id.layoutRecharge).setOnClickListener(v -> SearchRechargeActivity.start(getActivity()));
        headView.findViewById(R.id.layoutExchange).setOnClickListener(v -> {
            CC.obtainBuilder("module_contract")
                    .setActionName("ACTION_EXCHANGE")
                    .build()
                    .call();
        });
        // Sets the eye icon to match the restored flag before the first draw.
        setTotalShowBgColor();
        return view;
    }

    /**
     * Builds the market symbol as currency_base, e.g. BTC and USDT become "BTC_USDT", and posts it
     * to open trading.
     */
    private void gotoMarket(CurrencySymbol item) {
        String symbol = item.getCurrency() + "_" + item.getBaseCurrency();
        EventBus.getDefault().post(symbol, "GOTO_TRANSACTION");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SearchRechargeActivity.RC_GET_COIN:
                    Api2Account.AccountsBean item = data.getParcelableExtra("ACCOUNT_SELECT");
                    if (item.isDepositEnabled()) {
                        EventBus.getDefault().post(item.getAssetCode(), "GOTO_ASSET_OPERATE");
                    } else {
                        ToastUtils.show(getActivity().getString(R.string.coin_not_support_deposit));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Maps the current tab to its request tag. The default branch covers TYPE_MANAGE, so any value
     * other than the three named types asks for managed funds.
     */
    private void getData() {
        switch (type) {
            case TYPE_EXCHANGE:
                EventBus.getDefault().post("NULL_EVENT", "EVENT_ASSET_EXCHANGE");
                break;
            case TYPE_FABI:
                EventBus.getDefault().post("NULL_EVENT", "EVENT_ASSET_LEGAL");
                break;
            case TYPE_CONTRACT:
                EventBus.getDefault().post("NULL_EVENT", "EVENT_ASSET_CONTRACT");
                break;
            default:
                EventBus.getDefault().post("NULL_EVENT", "EVENT_ASSET_MANAGE");
                break;
        }
    }

    /**
     * The header totals are refreshed on every event, even when another tab is selected, so the
     * grand total stays current. The list is replaced only when the event belongs to the selected
     * tab, and nothing happens if AssetManager has no account yet.
     */
    @Subscriber(tag = "ASSET_CHANGED_EXCHANGE")
    public void fetchDataCoin(String data) {
        Api2Account accountCoin = AssetManager.getInstance().getAccountExchange();
        if (null == accountCoin) return;
        exchangeTotal = accountCoin.getEstimateValue();
        exchangeTotalUnit = accountCoin.getBtcToUnitValue();
        setTotalBalance();
        if (!type.equals(TYPE_EXCHANGE)) return;
        setAssetData(accountCoin);
    }

    @Subscriber(tag = "ASSET_CHANGED_CONTRACT")
    public void fetchDataContract(String data) {
        Api2Account accountCoin = AssetManager.getInstance().getAccountContract();
        if (null == accountCoin) return;
        contractTotal = accountCoin.getEstimateValue();
        contractTotalUnit = accountCoin.getBtcToUnitValue();
        setTotalBalance();
        if (!type.equals(TYPE_CONTRACT)) return;
        setAssetData(accountCoin);
    }

    @Subscriber(tag = "ASSET_CHANGED_LEGAL")
    public void fetchDataFabi(String data) {
        // Marks every legal-currency account with the legal item type before it reaches the
        // adapter, then follows the same total-then-list steps as the coin handler.
        Api2Account accountCoin = AssetManager.getInstance().getAccountLegal();
        if (null == accountCoin) return;
        for (Api2Account.AccountsBean accountsBean : accountCoin.getAccounts()) {
            accountsBean.setItemType(Api2Account.TYPE_LEGAL);
        }
        fabiTotal = accountCoin.getEstimateValue();
        fabiTotalUnit = accountCoin.getBtcToUnitValue();
        setTotalBalance();
        if (!type.equals(TYPE_FABI)) return;
        setAssetData(accountCoin);
    }

    @Subscriber(tag = "ASSET_CHANGED_MANAGE")
    public void fetchDataFund(String data) {
        // Managed funds use token-unit totals and income figures rather than the estimate value,
        // and every row is marked with the manager item type before display.
        Api2Account accountCoin = AssetManager.getInstance().getAccountFund();
        if (null == accountCoin) return;
        for (Api2Account.AccountsBean accountsBean : accountCoin.getAccounts()) {
            accountsBean.setItemType(Api2Account.TYPE_MANAGER);
        }
        fundTotal = accountCoin.getTotalTokenUnitValue();
        fundTotalUnit = accountCoin.getTotalTokenUnitToUnitValue();
        fundIncome = accountCoin.getIncomeTokenUnitValue();
        fundIncomeUnit = accountCoin.getIncomeTokenUnitToUnitValue();
        setTotalBalance();
        if (!type.equals(TYPE_MANAGE)) return;
        setAssetData(accountCoin);
    }

    /**
     * Requests fresh data for the selected tab on every resume, so returning from deposit or
     * withdraw screens refreshes balances.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * 获取小数位数
     */
    public int getEstimateValueLimit(String currentCurreny) {
        switch (currentCurreny) {
            case "CNY":
                return 2;
            case "KRW":
                return 2;
            case "BTC":
                return 8;
            case "USD":
                return 2;
        }
        return 4;
    }

    private void setTotalShowBgColor() {
        showIv.setImageResource(isShowTotalBalance ? R.drawable.icon_pwd_show : R.drawable.icon_pwd_hide);
    }

    /**
     * Redraws every header figure from the stored total fields, so it must run after a fetch*
     * handler has updated them. The grand total adds the coin, contract and legal totals. Per-tab
     * amounts come from the branch matching type, and the income views are written only on the
     * managed-funds tab.
     */
    private void setTotalBalance() {
        if (isShowTotalBalance) {//折合
            totalBalanceTv.setText(exchangeTotal.add(contractTotal).add(fabiTotal).toPlainString());
            if (LoginManager.getInstance().isLogin()) {
                limitAmountTv.setText(LoginManager.getInstance().getUserInfoResp().getWithdrawLimitBTC().setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            }
            // The converted total is cut, not rounded, to the currency's decimal count. For
            // example, 12.349 in CNY becomes "≈12.34" followed by the currency code.
            String valueCny = MessageFormat.format("≈{0} {1}", exchangeTotalUnit.add(contractTotalUnit).add(fabiTotalUnit).setScale(getEstimateValueLimit(LanguageUtil.getCurrency()), RoundingMode.FLOOR).toPlainString(), LanguageUtil.getCurrency());
            totalBalanceCnyTv.setText(valueCny);
            int limit = getEstimateValueLimit(LanguageUtil.getCurrency());
            // Each per-tab converted amount is cut down with FLOOR to the currency's decimal
            // count, the same way as the grand total above.
            if (type.equals(TYPE_CONTRACT)) {
                amountTv.setText(contractTotal.toPlainString());
                String vCny = MessageFormat.format("≈{0} {1}", contractTotalUnit.setScale(limit, RoundingMode.FLOOR).toPlainString(), LanguageUtil.getCurrency());
                amountCnyTv.setText(vCny);
            } else if (type.equals(TYPE_EXCHANGE)) {
                amountTv.setText(exchangeTotal.toPlainString());
                String vCny = MessageFormat.format("≈{0} {1}", exchangeTotalUnit.setScale(limit, RoundingMode.FLOOR).toPlainString(), LanguageUtil.getCurrency());
                amountCnyTv.setText(vCny);
            } else if (type.equals(TYPE_FABI)) {
                amountTv.setText(fabiTotal.toPlainString());
                String vCny = MessageFormat.format("≈{0} {1}", fabiTotalUnit.setScale(limit, RoundingMode.FLOOR).toPlainString(), LanguageUtil.getCurrency());
                amountCnyTv.setText(vCny);
            } else {
                amountTv.setText(fundTotal.toPlainString());
                tvIncome.setText(fundIncome.toPlainString());
                String vCny = MessageFormat.format("≈{0} {1}", fundTotalUnit.setScale(limit, RoundingMode.FLOOR).toPlainString(), LanguageUtil.getCurrency());
                String vCnyIncome = MessageFormat.format("≈{0} {1}", fundIncomeUnit.setScale(limit, RoundingMode.FLOOR).toPlainString(), LanguageUtil.getCurrency());
                amountCnyTv.setText(vCny);
                tvAmountCnyIncome.setText(vCnyIncome);
            }
        } else {
            // When balances are hidden, every amount view, including the income views of the
            // managed-funds tab, shows a fixed mask instead of a number.
            totalBalanceTv.setText("******");
            limitAmountTv.setText("******");
            totalBalanceCnyTv.setText("******");
            amountTv.setText("******");
            amountCnyTv.setText("******");
            tvAmountCnyIncome.setText("******");
            tvIncome.setText("******");
        }
    }

    /**
     * Fills the list for the current tab. Rows other than managed funds are sorted by converted
     * value, largest first. The full list is handed to the filter before the adapter shows it, and
     * the current search text is then reapplied. The pull-to-refresh spinner is stopped even when
     * the result is empty.
     */
    private void setAssetData(Api2Account result) {
        if (!Kits.Empty.check(result)) {
            List<Api2Account.AccountsBean> data = result.getAccounts();
            if (!type.equals(TYPE_MANAGE)) {
                // Sorting happens before setCompleteListData, so filtered subsets keep the
                // descending order.
                Collections.sort(data, (o1, o2) -> o2.getTokenUnitToUnitValue().compareTo(o1.getTokenUnitToUnitValue()));
            }
            simpleFilter.setCompleteListData(data);
            mAdapter.setShowBalance(isShowTotalBalance);
            mAdapter.setNewData(data);
            if (!type.equals(TYPE_MANAGE)) {
                simpleFilter.filter(searchEd.getText().toString().trim());
            }
        }
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            type = TYPE_EXCHANGE;
            text.setVisibility(View.GONE);
            tvIncome.setVisibility(View.GONE);
            tvAmountCnyIncome.setVisibility(View.GONE);
            guzhiAboutTv.setText(getString(R.string.coin_guzhi_bout));
            layoutAssetList.setVisibility(View.VISIBLE);
            lyManager.setVisibility(View.GONE);
        } else if (position == 1) {
            type = TYPE_FABI;
            text.setVisibility(View.GONE);
            tvIncome.setVisibility(View.GONE);
            tvAmountCnyIncome.setVisibility(View.GONE);
            guzhiAboutTv.setText(getString(R.string.fabi_guzhi_bout));
            layoutAssetList.setVisibility(View.VISIBLE);
            lyManager.setVisibility(View.GONE);
        } else if (position == 2) {
            text.setVisibility(View.GONE);
            tvIncome.setVisibility(View.GONE);
            tvAmountCnyIncome.setVisibility(View.GONE);
            type = TYPE_CONTRACT;
            guzhiAboutTv.setText(getString(R.string.contract_guzhi_bout));
            layoutAssetList.setVisibility(View.VISIBLE);
            lyManager.setVisibility(View.GONE);
        } else if (position == 3) {
            text.setVisibility(View.VISIBLE);
            tvIncome.setVisibility(View.VISIBLE);
            tvAmountCnyIncome.setVisibility(View.VISIBLE);
            type = TYPE_MANAGE;
            guzhiAboutTv.setText(getString(R.string.manage_guzhi_bout));
            layoutAssetList.setVisibility(View.GONE);
            lyManager.setVisibility(View.VISIBLE);
        }
        commonTabLayoutHead.setCurrentTab(position);
        commonTabLayout.setCurrentTab(position);
        getData();
    }

    @Override
    public void onTabReselect(int position) {
        getData();
    }
}
