/*
 * Hosts the five main tab pages in a ViewPager driven by a bottom tab bar, and routes events for
 * the whole app: most public methods are EventBus subscribers keyed by a string tag. Each one
 * switches page, opens another screen, or asks the presenter to load data. initData builds the
 * page list and the tab items in the same index order, opens the market sockets, and then runs one
 * launch action chosen from the intent extras or a stored push payload; doExit closes those
 * sockets. Presenter results come back through the MainContract.View callbacks, which chain the
 * launch dialogs: red-package count, then an optional festival dialog, then server-supplied image
 * dialogs. Screen and lifecycle callbacks set and clear a timestamp deadline in SharedPref under
 * STRATEGY_REBOT.
 */
package com.gx.trade.mvp.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;

import com.billy.cc.core.component.CC;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.Api2Account;
import com.gx.core.model.JsInteractBean;
import com.gx.core.model.PriceBean;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.model.TickerBean;
import com.gx.core.ui.adapter.FragmentPageAdapter;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.ui.widget.ExViewPager;
import com.gx.core.utils.ActivityCompatUtil;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.Codec;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.IntentUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.ScreenObserver;
import com.gx.core.utils.ThreadManager;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.core.utils.websocket.index.ClientProxyIndex;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.core.utils.websocket.usdt.ClientProxyUsdt;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerMainComponent;
import com.gx.trade.domain.DialogImageBean;
import com.gx.trade.mvp.contract.MainContract;
import com.gx.trade.mvp.presenter.MainPresenter;
import com.gx.trade.mvp.ui.dialog.FestivalDialog;
import com.gx.trade.mvp.ui.dialog.LauncherDialog;
import com.gx.trade.mvp.ui.dialog.MineDialog;
import com.gx.trade.mvp.ui.dialog.RedPackageDialog;
import com.gx.trade.mvp.ui.dialog.RiskAnnouceDialog;
import com.gx.trade.mvp.ui.dialog.RiskAnnouceInnoDialog;
import com.gx.trade.mvp.ui.fragment.TradeTransactionFragment;
import com.gx.trade.mvp.ui.widget.SpecialTabRound;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.bralevo.mmkv.SharedPref;
import com.lzh.easythread.AsyncCallback;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.messaging.MessagingActivity;

/**
 * 应用主页面容器
 */
public class MainActivity extends BaseActivity<MainPresenter> implements
        OnTabItemSelectedListener, MainContract.View {
    /**
     * SharedPref key for an absolute wall-clock deadline in milliseconds. setAlarmManager writes
     * it; cancelAlarmManager reads it and removes it.
     */
    public static final String STRATEGY_REBOT = "STRATEGY_REBOT-v2";
    private NavigationController mNavigationController;
    private ExViewPager exViewPager;
    /**
     * Pages in tab order: 0 home, 1 TradeTransactionFragment, 2 module_ctc, 3 contract, 4 assets.
     * Handlers cast or address entries by these fixed indices, so the order must match the tab
     * items added in initData.
     */
    private ArrayList<BaseFragment> mFragmentFactory = new ArrayList<>();
    /**
     * Tab that was shown before the latest tab selection; GOTO_BACK restores it and a login change
     * resets it to home.
     */
    private int lastIndex = 0;
    /**
     * uptimeMillis of the back press that last showed the exit toast. The starting -1 makes the
     * first press fall outside the one-second window.
     */
    private Long lastClickTime = -1L;
    private ScreenObserver mScreenObserver;

    /**
     * Passes PUSH_EXTRA_SOURE_FLAG false, so initData does not replay a push payload stored in
     * SharedPref and falls through to the red-package check.
     */
    public static void start(Context activity) {
        Router.newIntent(activity)
                .to(MainActivity.class)
                .putBoolean("PUSH_EXTRA_SOURE_FLAG", false)
                .launch();
    }

    /**
     * Same as the plain start, but initData sees the non-empty KEY_URL first and opens that page
     * through onAppAdEvent instead of starting the red-package dialogs.
     */
    public static void start(Context activity, String url) {
        Router.newIntent(activity)
                .to(MainActivity.class)
                .putString("KEY_URL", url)
                .putBoolean("PUSH_EXTRA_SOURE_FLAG", false)
                .launch();
    }

    /**
     * Lets a hosted fragment hand an event (e.g. a chosen symbol) to its host.
     */
    public interface OnFragmentEventListener {
        void onEventEmit(Object value);
    }

    @Subscriber(tag = "RECONNECT_EVENT_ASSET")
    public void getListenerKey(String content) {
        // Requests the listener key again when the reconnect event arrives; initData makes the
        // same call at startup.
        mPresenter.getListenerKey();
    }


    /**
     * 获取获取可领取红包
     */
    @Subscriber(tag = "RED_PACKAGE_COUNT")
    public void getRedPackageCount(String changeLoginState) {
        // Passes false for the ordinary request; onResume passes true when the binding flag is
        // set.
        mPresenter.getRedPackageCount(false);
    }

    /**
     * 登录状态发生改变
     */
    @Subscriber(tag = "LOGIN_CHANGE")
    public void onLoginChange(String loginIn) {
        // After a login change, GOTO_BACK leads to home. The method then reloads account data and
        // repeats the per-page refresh that onSelected does: a delayed risk check on the trade
        // page, contract info on the contract page.
        lastIndex = 0;
        mPresenter.initAccountData();
        if (exViewPager.getCurrentItem() == 1) {
            HandlerUtil.runOnUiThreadDelay(this::checkRisk, 500L);
        } else if (exViewPager.getCurrentItem() == 3) {
            mPresenter.getUserContractInfo();
        }
    }

    /**
     * 跳转去 Tc
     */
    @Subscriber(tag = "GOTO_TCT_FRAGMENT")
    public void gotoTctFragment(String content) {
        // Shows page 2, then calls module_ctc's ACTION_FRAGMENT action again; the returned item is
        // not used.
        exViewPager.setCurrentItem(2);
        CC.obtainBuilder("module_ctc")
                .setActionName("ACTION_FRAGMENT")
                .build()
                .call().getDataItem("ACTION_FRAGMENT");
    }

    /**
     * 跳转去 聊天
     */
    @Subscriber(tag = "GOTO_CHAT_SERVICE")
    private void gotoChatService(String content) {
        // Opens the Zendesk messaging screen with the chat engine, with the agent availability
        // check turned off.
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withAgentAvailabilityEnabled(false)
                .build();
        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(this, chatConfiguration);
    }

    /**
     * 跳转去交易界面
     */
    @Subscriber(tag = "GOTO_TRANSACTION")
    private void gotoTransaction(String content) {
        // Index 1 is the TradeTransactionFragment created in initData. content is a symbol string,
        // such as the "BTC_USDT" form built by the web "trade" action.
        TradeTransactionFragment tradeFragment = (TradeTransactionFragment) mFragmentFactory.get(1);
        tradeFragment.setTickerBean(content);
        exViewPager.setCurrentItem(1);
    }

    /**
     * 跳转去登录界面
     */
    @Subscriber(tag = "GOTO_LOGIN")
    public void gotoLoginActivity(String content) {
        ActivityCompatUtil.startActivity(this, LoginActivity.class);
    }

    /**
     * 跳转到 资产记录页面
     */
    @Subscriber(tag = "GOTO_ASSET_REC")
    public void gotoAssetRecActivity(String content) {
        AssetRecoderActivity.start(this);
    }

    @Subscriber(tag = "GOTO_ASSET_OPERATE")
    public void gotoAssetRecharge(String assetCode) {
        CoinRechageOperationActivity.start(this, assetCode);
    }

    @Subscriber(tag = "GOTO_ASSET_WITHDRAW")
    public void gotoAssetWithdraw(Api2Account.AccountsBean item) {
        // The presenter decides how the withdrawal for this account proceeds.
        mPresenter.onAssetWithdraw(item);
    }

    /**
     * 跳转去我的资产
     */
    @Subscriber(tag = "GOTO_ASSET_ACTIVITY")
    public void gotoAssetActivity(String content) {
        // Only a logged-in user reaches the assets page, matching onSelected, which refuses tab 4
        // without login.
        if (GlobalUtils.checkLoginStatus()) {
            exViewPager.setCurrentItem(4);
        }
    }

    /**
     * 回退到 上次 Index
     */
    @Subscriber(tag = "GOTO_BACK")
    public void gotoBackFragment(String content) {
        exViewPager.setCurrentItem(lastIndex);
    }

    /**
     * 接受 主页内容跳转。
     */
    @Subscriber(tag = "GOTO_WEBVIEW")
    public void onAppAdEvent(String url) {
        // The event bus matches on tag and parameter type: String posts on GOTO_WEBVIEW land here
        // and HashMap posts land in the overload below. This overload wraps the url as KEY_URL and
        // delegates.
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_URL", url);

        onAppAdEvent(params);
    }

    /**
     * 接受 主页内容跳转。
     */
    @Subscriber(tag = "GOTO_WEBVIEW")
    public void onAppAdEvent(HashMap<String, Object> params) {
        // Query parameters of the url steer how the page opens. Example:
        // "...?login=true&header=false" while logged out only posts GOTO_LOGIN; while logged in it
        // opens the page with KEY_HEAD_LAYOUT false.
        String url = (String) params.get("KEY_URL");
        Map<String, String> urlParams = GlobalUtils.getUrlParams(url);

        // A page marked login=true needs a session: a logged-out user is sent to login and the
        // page is not opened.
        if ("true".equals(urlParams.get("login")) && !LoginManager.getInstance().isLogin()) {
            EventBus.getDefault().post("NULL_EVENT", "GOTO_LOGIN");
            return;
        }

        // A title set by the caller is kept; otherwise the title is empty.
        if (!params.containsKey("KEY_TITLE")) {
            params.put("KEY_TITLE", "");
        }

        // The header defaults to shown. Any header value other than "true", such as header=false
        // or header=0, hides it.
        params.put("KEY_HEAD_LAYOUT", true);

        if (urlParams.containsKey("header")) {
            params.put("KEY_HEAD_LAYOUT", "true".equals(urlParams.get("header")));
        }

        // Same default-and-override pattern as the header flag, but defaulting to false.
        params.put("statusBarNotDefaultColor", false);

        if (urlParams.containsKey("statusBarNotDefaultColor")) {
            params.put("statusBarNotDefaultColor",
                    "true".equals(urlParams.get("statusBarNotDefaultColor")));
        }

        // Hands the assembled params to module_web's ACTION_OPEN_MAIN action, which opens the
        // page.
        CC.obtainBuilder("module_web")
                .setActionName("ACTION_OPEN_MAIN")
                .addParams(params)
                .build()
                .call();
    }

    /**
     * JS 交互接口
     */
    @Subscriber(tag = "EVENT_WEBVIEW")
    public void onWebEvent(String content) {
        // content is JSON from page script with a type and an optional msg object. Most types are
        // handled by re-posting on another tag, so the existing subscribers do the work.
        JsInteractBean interact = new Gson().fromJson(content, JsInteractBean.class);

        switch (interact.getType()) {
            case "openKyc":
                //跳到实名认证
                EventBus.getDefault().post("NULL_EVENT", "GOTO_REAL_USER");
                break;
            case "openPage":
                //外链接
                HashMap<String, Object> params = new HashMap<>();
                params.put("KEY_URL", interact.getMsg().getUrl());
                params.put("KEY_TITLE", interact.getMsg().getTitle());

                EventBus.getDefault().post(params, "GOTO_WEBVIEW");
                break;
            case "trade":
                //交易
                String pair = MessageFormat.format("{0}_{1}", interact.getBaseAsset(),
                        interact.getQuoteAsset());
                // The pair is built as base_quote and uppercased: base "btc" and quote "usdt" give
                // "BTC_USDT", which gotoTransaction passes to the trade fragment.
                EventBus.getDefault().post(pair.toUpperCase(), "GOTO_TRANSACTION");
                break;
            // Both types open login; when msg is null the redirect is empty.
            case "openLogin":
            case "login":
                //登录
                LoginActivity.start(this, interact.getMsg() == null ? "" :
                        interact.getMsg().getRedirect());
                break;
            case "charge":
                //充币
                if (GlobalUtils.checkLoginStatus()) {
                    CC.obtainBuilder("module_tab_asset")
                            .setActionName("ACTION_OPEN_MAIN")
                            .build()
                            .call();
                }
                break;
            // The redirect, or NULL_EVENT when msg is absent, is posted as content, but
            // gotoBindAssetActivity ignores the content and only checks login.
            case "forgotFundsPassword":
                //忘记资金密码
                String redirectUrl = "NULL_EVENT";
                if (interact.getMsg() != null) {
                    redirectUrl = interact.getMsg().getRedirect();
                }

                EventBus.getDefault().post(redirectUrl, "BIND_ASSET_PASSWORD");
                break;
            case "assetPasswordActive":
                //去激活资金密码
                EventBus.getDefault().post("NULL_EVENT", "BIND_ASSET_PASSWORD");
                break;
            case "saveSharePoster":
                posterSaveShare(interact, false);
                break;
            case "shareChat":
                posterSaveShare(interact, true);
                break;
            case "viewAssets":
                //去我的资产
                EventBus.getDefault().post("NULL_EVENT", "GOTO_ASSET_ACTIVITY");
                break;
            case "contactService":
                //联系客服
                EventBus.getDefault().post("NULL_EVENT", "GOTO_CHAT_SERVICE");
                break;
            case "recharge":
                //充币
                if (GlobalUtils.checkLoginStatus()) {
                    // Looks up the exchange account for msg's asset code and opens the deposit
                    // screen only when that account allows deposits. The "deposit" type below
                    // opens it for baseAsset without these checks.
                    Api2Account.AccountsBean account = AssetManager.getInstance()
                            .getAccountExchange(interact.getMsg().getAssetCode());
                    if (account.isDepositEnabled()) {
                        EventBus.getDefault().post(account.getAssetCode(),
                                "GOTO_ASSET_OPERATE");
                    } else {
                        ToastUtils.show(getActivity().getString(R.string.coin_not_support_deposit));
                    }
                }
                break;
            case "deposit":
                //充币
                CoinRechageOperationActivity.start(this, interact.getBaseAsset());
                break;
            // Hands msg's pair to openTrading, which restarts this activity on the trade page.
            case "openTrading":
                //打开交易
                openTrading(interact.getMsg().getPair());
                break;
            default:
                break;
        }
    }

    public void openTrading(String pair) {
        // Restarts this activity with OPEN_TRADING set, and the new instance's initData posts it
        // to GOTO_TRANSACTION. PUSH_EXTRA_SOURE_FLAG false keeps a stored push from being handled
        // in that launch.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("PUSH_EXTRA_SOURE_FLAG", false);
        intent.putExtra("OPEN_TRADING", pair);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 跳转到 我的
     */
    @Subscriber(tag = "GOTO_MINE")
    public void gotoMinePage(String content) {
        MineDialog.newInstance().show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 跳转到 搜索
     */
    @Subscriber(tag = "GOTO_SEARCH")
    public void gotoSearch(String content) {
        // Request code 10 pairs with onActivityResult, which opens market detail for the symbol
        // returned with result 1.
        ActivityCompatUtil.startActivityForResult(getActivity(), SearchActivity.class, 10);
    }

    /**
     * 跳转到 搜索
     */
    @Subscriber(tag = "GOTO_WITHDRAW_SEARCH")
    public void gotoWithdrawSearch(String content) {
        SearchWithdrawActivity.start(this, true);
    }

    /**
     * 跳转到 邀请有礼web页面
     */
    @Subscriber(tag = "GOTO_WEBVIEW_INVITE")
    public void gotoInviteWeb(String content) {
        ReferralWebViewActivity.start(getActivity());
    }

    /**
     * 跳转到 签约理财web页面
     */
    @Subscriber(tag = "GOTO_WEBVIEW_FINANCIAL")
    public void gotoFinancialWeb(String content) {
        HashMap<String, Object> params = new HashMap<>();
        // header=false makes onAppAdEvent hide the web header; lang passes the current app
        // language to the page.
        params.put("KEY_URL", GlobalConstant.BASE_URL + "rebate/financial.html#/index?header=false&lang=" +
                LanguageUtil.getLang());
        params.put("KEY_TITLE", getString(R.string.home_fund_name));

        onAppAdEvent(params);
    }


    /**
     * 获取用户信息
     */
    @Subscriber(tag = "GOTO_USER_INFO")
    public void getUserInfo(String content) {
        LoginManager.getInstance().getUserInfo();
    }

    /**
     * 跳转资产密码设置
     */
    @Subscriber(tag = "BIND_ASSET_PASSWORD")
    public void gotoBindAssetActivity(String content) {
        if (GlobalUtils.checkLoginStatus(false)) {
            ActivityCompatUtil.startActivity(this, BindAssetPasswordActivity.class);
        }
    }


    /**
     * 跳转到 邮箱验证
     */
    @Subscriber(tag = "BIND_EMAIL_CODE")
    public void gotoBindEmailActivity(String code) {
        BindVerifyCodeActivity.start(this, 103);
    }

    /**
     * 跳转去短信验证
     */
    @Subscriber(tag = "BIND_SMS_CODE")
    public void gotoBindSmsActivity(String code) {
        BindVerifyCodeActivity.start(this, 102);
    }

    /**
     * 跳转到 行情详情
     */
    @Subscriber(tag = "GOTO_MARKET_DETAIL")
    public void gotoMarketDetail(ShowKLineDataEvent eventBean) {
        // Request code 2000; onActivityResult handles results 1000 and 100 or above for it.
        ActivityCompatUtil.startActivityForResult(this, MarketDetailActivity.class, eventBean,
                2000);
    }

    /**
     * 实名认证跳转
     */
    @Subscriber(tag = "GOTO_REAL_USER")
    public void gotoRealUser(String result) {
        mPresenter.getRealUser();
    }

    /**
     * 设置界面的语言
     *
     * @param newBase
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context first with ViewPump and then with the multi-language helper, so
        // the chosen locale applies to this activity's resources.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Subscriber(tag = "EVENT_ASSET_ALL")
    public void onAccountAll(String account) {
        mPresenter.getAccountAsset();
    }

    @Subscriber(tag = "EVENT_ASSET_CONTRACT")
    public void onAccountContract(String account) {
        mPresenter.getAccountContract();
    }

    @Subscriber(tag = "EVENT_ASSET_MANAGE")
    public void onManagerContract(String account) {
        mPresenter.getAccountFund();
    }

    @Subscriber(tag = "EVENT_ASSET_EXCHANGE")
    public void onAccountExchange(String account) {
        mPresenter.getAccountExchange();
    }

    @Subscriber(tag = "EVENT_ASSET_LEGAL")
    public void onAccountLegal(String account) {
        mPresenter.getAccountLegal();
    }

    @Subscriber(tag = "KLINE_CONTRACT_PRICES")
    public void onPricesData(ArrayList<PriceBean> pricesBean) {
        // Replaces the whole contract price list; the single-price event below only appends.
        ContractConfigManager.getInstance().setPrices(pricesBean);
    }

    @Subscriber(tag = "KLINE_CONTRACT_PRICE")
    public void onPriceData(PriceBean priceBean) {
        // Adds the price only if no equal entry is present, judged by PriceBean's equals. An
        // existing entry is not updated.
        if (!ContractConfigManager.getInstance().getPrices().contains(priceBean)) {
            ContractConfigManager.getInstance().getPrices().add(priceBean);
        }
    }

    @Subscriber(tag = "GOTO_CONTRACT")
    public void gotoContract(String symbol) {
        // A single symbol is paired with "BTC_USDT" as the second element before delegating.
        gotoContract(new String[]{symbol, "BTC_USDT"});
    }

    @Subscriber(tag = "GOTO_CONTRACT")
    public void gotoContract(String[] symbol) {
        // The contract page receives the array as a Message with what 2015 through setData, before
        // it is shown.
        Message msg = Message.obtain();
        msg.obj = symbol;
        msg.what = 2015;
        mFragmentFactory.get(3).setData(msg);

        exViewPager.setCurrentItem(3);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        exViewPager = findViewById(R.id.exViewPager);

        // Each module page comes from its component's ACTION_FRAGMENT call. The add order here
        // fixes the page indices used throughout the class.
        mFragmentFactory.add(CC.obtainBuilder("module_tab_home")
                .setActionName("ACTION_FRAGMENT")
                .build()
                .call().getDataItem("ACTION_FRAGMENT"));
        mFragmentFactory.add(new TradeTransactionFragment());
        mFragmentFactory.add(CC.obtainBuilder("module_ctc")
                .setActionName("ACTION_FRAGMENT")
                .build()
                .call().getDataItem("ACTION_FRAGMENT"));

        mFragmentFactory.add(CC.obtainBuilder("module_contract")
                .setActionName("ACTION_FRAGMENT")
                .addParam("KEY_CONTRACT_MODE", "INDEX")
                .build()
                .call().getDataItem("ACTION_FRAGMENT"));

        mFragmentFactory.add(CC.obtainBuilder("module_tab_asset")
                .setActionName("ACTION_FRAGMENT")
                .build()
                .call().getDataItem("ACTION_FRAGMENT"));

        PageNavigationView pageBottomTabLayout = findViewById(R.id.page_navigation_view);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pageBottomTabLayout.getLayoutParams();
        pageBottomTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        // The bar is taller in festival mode: 58dp instead of 50dp.
        if (GlobalUtils.checkFestival(this)) {
            lp.height = ArmsUtils.dip2px(this, 58f);
        } else {
            lp.height = ArmsUtils.dip2px(this, 50f);
        }

        pageBottomTabLayout.setLayoutParams(lp);

        PageNavigationView.CustomBuilder builder = pageBottomTabLayout.custom();
        // Festival mode uses the _f drawables. Both branches add five items in the same order as
        // the pages.
        if (GlobalUtils.checkFestival(this)) {
            builder.addItem(initNavBottom(R.drawable.bottomicon_home_f, R.drawable.bottomicon_home_sel_f,
                    getString(R.string.rb_home)));
            builder.addItem(initNavBottom(R.drawable.bottomicon_trading_f, R.drawable.bottomicon_trading_sel_f,
                    getString(R.string.rb_price)));
            builder.addItem(initNavBottom(R.drawable.bottomicon_fiat_f, R.drawable.bottomicon_fiat_sel_f,
                    getString(R.string.rb_otc)));
            builder.addItem(initNavBottom(R.drawable.bottomicon_contract_f, R.drawable.bottomicon_contract_sel_f,
                    getString(R.string.rb_contract)));
            builder.addItem(initNavBottom(R.drawable.bottomicon_asset_f, R.drawable.bottomicon_asset_sel_f,
                    getString(R.string.my_funds)));
        } else {
            builder.addItem(initNavBottom(R.drawable.bottomicon_home, R.drawable.bottomicon_home_sel,
                    getString(R.string.rb_home)));
            builder.addItem(initNavBottom(R.drawable.bottomicon_trading, R.drawable.bottomicon_trading_sel,
                    getString(R.string.rb_price)));
            builder.addItem(initNavBottom(R.drawable.bottomicon_fiat, R.drawable.bottomicon_fiat_sel,
                    getString(R.string.rb_otc)));
            builder.addItem(initNavBottom(R.drawable.bottomicon_contract, R.drawable.bottomicon_contract_sel,
                    getString(R.string.rb_contract)));
            builder.addItem(initNavBottom(R.drawable.bottomicon_asset, R.drawable.bottomicon_asset_sel,
                    getString(R.string.my_funds)));
        }

        builder.enableAnimateLayoutChanges();
        mNavigationController = builder
                .build();
        // Tab taps arrive in onSelected.
        mNavigationController.addTabItemSelectedListener(this);

        exViewPager.setNoScroll(true);
        exViewPager.setAdapter(new FragmentPageAdapter<>(getSupportFragmentManager(),
                mFragmentFactory));
        // Keeps the tab bar in step when the page is changed from code, such as setCurrentItem in
        // an event handler.
        exViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                mNavigationController.setSelect(i, false);
            }
        });
        initStatusColor();

        // With the limit equal to the page count (5), ViewPager keeps every page alive, so
        // handlers that reach into the fragments at index 1 or 3 find them created.
        exViewPager.setOffscreenPageLimit(mFragmentFactory.size());
        // Opens the market, contract, index, asset and USDT sockets; doExit closes them.
        ClientProxy.getInstance().initExchange();
        ClientProxy.getInstance().initContractTicker();
        ClientProxyIndex.getInstance().initIndex();
        ClientProxyIndex.getInstance().initAsset();
        ClientProxyUsdt.getInstance().init();
        // Subscribes to all prices; doExit sends price_all_remove.
        ClientProxyIndex.getInstance().sendEvent(getClass().getSimpleName(), "price_all");

        //通知管理
        mScreenObserver = new ScreenObserver(this);
        mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                // Turning the screen on while the app is in the foreground clears any pending
                // deadline.
                if (!ScreenObserver.isApplicationBroughtToBackground(MainActivity.this)) {
                    cancelAlarmManager();
                }
            }

            @Override
            public void onScreenOff() {
                if (!ScreenObserver.isApplicationBroughtToBackground(MainActivity.this)) {
                    // Turning the screen off in the foreground replaces the deadline with one 180
                    // seconds ahead; onStop sets a 60-second one when the app goes to the
                    // background.
                    cancelAlarmManager();
                    //设置定制3分钟。
                    setAlarmManager(180);
                }
            }
        });

        mPresenter.getListenerKey();
        // Only one launch action runs, in this priority: KEY_URL, then OPEN_TRADING, then the
        // stored push payload, then the red-package check. The push is used only when
        // PUSH_EXTRA_SOURE_FLAG is true, and a missing extra counts as true. Example: a launch
        // through start(context) has the flag false, so even a stored push leads to the
        // red-package check.
        String pushExtra = SharedPref.getString("PUSH_EXTRA");
        String urlExtra = getIntent().getStringExtra("KEY_URL");
        String openTradingExtra = getIntent().getStringExtra("OPEN_TRADING");
        if (!TextUtils.isEmpty(urlExtra)) {
            onAppAdEvent(urlExtra);
        } else if (!TextUtils.isEmpty(openTradingExtra)) {
            EventBus.getDefault().post(openTradingExtra, "GOTO_TRANSACTION");
        } else if (!TextUtils.isEmpty(pushExtra) &&
                getIntent().getBooleanExtra("PUSH_EXTRA_SOURE_FLAG", true)) {
            onReceivedUmengMessage(pushExtra);
        } else {
            mPresenter.getRedPackageCount(false);
        }
    }

    @Override
    public void getRedPackageCount(Integer count) {
        // First step of the dialog chain: dismissing the red-package dialog continues to
        // showNextDialog, and a count of zero or less goes there at once.
        if (count > 0) {
            RedPackageDialog.newInstance(String.valueOf(count), false)
                    .setOnDismissListener(this::showNextDialog)
                    .show(getSupportFragmentManager(), getClass().getSimpleName());
        } else {
            showNextDialog();
        }
    }

    @Override
    public void getRedPackageCountIsByBinding(Integer count) {
        // Uses the binding variant of the dialog and does not continue the dialog chain.
        if (count > 0) {
            RedPackageDialog.newInstance(String.valueOf(count), true)
                    .show(getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is removed before scheduling, so showNextDialog runs once per time the flag is
        // set, 100ms later.
        if (mPresenter != null && SharedPref.getBoolean("SHOW_RED_PACKAGE_REC", false)) {
            SharedPref.remove("SHOW_RED_PACKAGE_REC");
            HandlerUtil.runOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    showNextDialog();
                }
            }, 100L);
        }
    }

    private void showNextDialog() {
        // In festival mode the festival dialog comes first and the server dialogs are fetched when
        // it is dismissed; otherwise they are fetched at once. The result arrives in
        // getDialogByServer.
        if (GlobalUtils.checkFestival(this)) {
            FestivalDialog.newInstance()
                    .setOnDismissListener(() -> mPresenter.getDialogByServer())
                    .show(getSupportFragmentManager(), getClass().getSimpleName());
        } else {
            mPresenter.getDialogByServer();
        }
    }

    public void onReceivedUmengMessage(String pushExtra) {
        // Removed before handling, so a later launch does not process the same push again.
        SharedPref.remove("PUSH_EXTRA");
        ToastUtils.showDebug(getIntent().getBooleanExtra("PUSH_EXTRA_SOURE_FLAG", false) +
                ":" + pushExtra);
        Map<String, String> params = new Gson().fromJson(pushExtra, new TypeToken<Map<String,
                String>>() {
        }.getType());

        // type "0" opens a message, "1" a withdrawal and "2" a recharge detail. Any other type
        // value does nothing, and a missing type is treated as a message.
        if (params.containsKey("type")) {
            if ("0".equals(params.get("type"))) {
                mPresenter.gotoMessageDetail(params);
            } else if ("1".equals(params.get("type"))) {
                mPresenter.gotoWithdrawDetail(params);
            } else if ("2".equals(params.get("type"))) {
                mPresenter.gotoRechargeDetail(params);
            }
        } else {
            mPresenter.gotoMessageDetail(params);
        }
    }

    @Override
    public void onSelected(int index, int old) {
        // Tab 4 needs login. When checkLoginStatus fails, both the pager and the tab bar go back
        // to old, and lastIndex is left unchanged.
        if (index == 4 && !GlobalUtils.checkLoginStatus()) {
            exViewPager.setCurrentItem(old);
            mNavigationController.setSelect(old, true);
            return;
        }
        exViewPager.setCurrentItem(index);
        // Moving from tab 3 to tab 1 stores 3, which a later GOTO_BACK returns to.
        lastIndex = old;
        mNavigationController.setSelect(index, false);

        // Entering the trade page runs checkRisk after 500ms; entering the contract page loads the
        // user's contract info.
        if (exViewPager.getCurrentItem() == 1) {
            HandlerUtil.runOnUiThreadDelay(this::checkRisk, 500L);
        } else if (exViewPager.getCurrentItem() == 3) {
            mPresenter.getUserContractInfo();
        }
    }

    @Override
    public void onRepeat(int index) {

    }

    /**
     * Compares the stored KEY_ALIAS_TYPE and skips toggling the components when the wanted
     * launcher alias is already recorded.
     */
    private void selectLaunchIcon() {
        if (GlobalUtils.checkFestivalLauncherIcon(this)) {
            if ("YEAR".equals(SharedPref.getString("KEY_ALIAS_TYPE"))) return;
            setAliasYear();
        } else {
            if ("DEFAULT".equals(SharedPref.getString("KEY_ALIAS_TYPE"))) return;
            setDefaultAlias();
        }
    }

    @Override
    public void showLoading() {
        DialogLoading.getInstance().showDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    public void setDefaultAlias() {
        // Records the choice, then enables DefaultAlias and disables the other two activity
        // aliases. DONT_KILL_APP keeps the process running while the components change.
        SharedPref.putString("KEY_ALIAS_TYPE", "DEFAULT");
        PackageManager p = getPackageManager();
        p.setComponentEnabledSetting(new ComponentName(this, this.getPackageName() +
                        ".DefaultAlias"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(this, this.getPackageName() +
                        ".aliasYear"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(this, this.getPackageName() +
                        ".NewActivity2"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void setAliasYear() {
        // Mirror of setDefaultAlias, with aliasYear enabled and the other two aliases disabled.
        SharedPref.putString("KEY_ALIAS_TYPE", "YEAR");
        PackageManager p = getPackageManager();
        p.setComponentEnabledSetting(new ComponentName(this, this.getPackageName() +
                        ".DefaultAlias"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(this, this.getPackageName() +
                        ".aliasYear"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(this, this.getPackageName() +
                        ".NewActivity2"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 设置图标
     */
    public void setAlias(View view) {
        // Enables NewActivity2 and disables both other aliases. Unlike the two methods above, it
        // does not write KEY_ALIAS_TYPE.
        PackageManager p = getPackageManager();
        p.setComponentEnabledSetting(new ComponentName(this, this.getPackageName() +
                        ".DefaultAlias"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(this, this.getPackageName() +
                        ".aliasYear"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(this, this.getPackageName() +
                        ".NewActivity2"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as MainContract.View and injects
        // mPresenter.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    private void initStatusColor() {
        // Gives a transparent status bar, with content not fitted under the system windows.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(android.R.color
                .transparent).init();
    }

    private void checkRisk() {
        // Nothing is shown to a logged-out user, because the acknowledgement keys depend on the
        // user name.
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        // The check uses the ticker currently set on the trade fragment.
        TradeTransactionFragment tradeFragment = (TradeTransactionFragment) mFragmentFactory.get(1);
        TickerBean tickerBean = tradeFragment.getTickerBean();

        // Acknowledgements are stored per user: user "u1" gives "KEY_RISK_ANNOUNCEu1" for CPOT and
        // "KEY_RISK_ANNOUNCEu1INNO" for INNO. Confirming stores the flag so the dialog is not
        // shown again; cancelling leaves the trade page for home.
        String key = "KEY_RISK_ANNOUNCE" + LoginManager.getInstance().getUserInfoResp().getUserName();
        if ("CPOT".equalsIgnoreCase(tickerBean.getMarketGroup())
                && !SharedPref.getBoolean(key, false)) {
            RiskAnnouceDialog.newInstance(getString(R.string.risk_prompt_cpot))
                    .setOnEnsureClickedListener(() -> SharedPref.putBoolean(key, true))
                    .setOnCancelClickedListener(() -> exViewPager.setCurrentItem(0))
                    .show(getSupportFragmentManager(), getClass().getSimpleName());

        } else {
            String key2 = "KEY_RISK_ANNOUNCE" + LoginManager.getInstance().getUserInfoResp().getUserName() +
                    "INNO";
            // Reached when the group is not CPOT, or CPOT was already acknowledged; only the INNO
            // group shows this second dialog.
            if ("INNO".equalsIgnoreCase(tickerBean.getMarketGroup())
                    && !SharedPref.getBoolean(key2, false)) {
                RiskAnnouceInnoDialog.newInstance()
                        .setOnEnsureClickedListener(() -> SharedPref.putBoolean(key2, true))
                        .setOnCancelClickedListener(() -> exViewPager.setCurrentItem(0))
                        .show(getSupportFragmentManager(), getClass().getSimpleName());
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private BaseTabItem initNavBottom(int selectorId, int unselectorId, String title) {
        // Festival mode uses SpecialTabRound with a different unchecked text colour. The icons go
        // to initialize in the order they are received.
        if (GlobalUtils.checkFestival(this)) {
            SpecialTabRound mainTab = new SpecialTabRound(this);
            mainTab.initialize(selectorId, unselectorId, title);
            mainTab.setTextCheckedColor(ResUtil.getColor(R.color.white_color_main));
            mainTab.setTextDefaultColor(ResUtil.getColor(R.color.white_color_assist_11));
            return mainTab;
        } else {
            NormalItemView mainTab = new NormalItemView(this);
            mainTab.initialize(selectorId, unselectorId, title);
            mainTab.setTextCheckedColor(ResUtil.getColor(R.color.white_color_main));
            mainTab.setTextDefaultColor(ResUtil.getColor(R.color.white_color_assist_3));
            return mainTab;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 2000, result 1000 only switches to the trade page. A result of 100 or above
        // sets the symbol and the side: 100 gives setBuy(true), 101 gives setBuy(false).
        if (2000 == requestCode) {
            if (resultCode == 1000) {
                String symbol = (String) ActivityCompatUtil.getArgument(data);
                exViewPager.setCurrentItem(1);
            } else if (resultCode >= 100) {
                TradeTransactionFragment tradeFragment = (TradeTransactionFragment) mFragmentFactory.get(1);
                String symbol = (String) ActivityCompatUtil.getArgument(data);

                tradeFragment.setTickerBean(symbol);
                tradeFragment.setBuy(resultCode - 100 == 0, true);

                // When the trade page is already shown no page change happens, so the risk check
                // is scheduled here directly.
                if (exViewPager.getCurrentItem() == 1) {
                    HandlerUtil.runOnUiThreadDelay(this::checkRisk, 500L);
                } else {
                    exViewPager.setCurrentItem(1);
                }
            }

        } else if (requestCode == 200 && resultCode == 1) {
            // The search withdrawal flow with request 200 returns result 1 with a symbol, which
            // opens the trade page for it.
            gotoTransaction((String) ActivityCompatUtil.getArgument(data));
        } else if (requestCode == 10 && resultCode == 1) {
            String symbol = (String) ActivityCompatUtil.getArgument(data);
            gotoMarketDetail(new ShowKLineDataEvent(symbol));
        } else {
            // Any other request is forwarded to the fragment currently shown in the pager.
            Fragment fragment = mFragmentFactory.get(exViewPager.getCurrentItem());
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within one second exit. A press at 5000ms shows the toast; a press at 5600ms
        // (600 ≤ 1000) exits; a press at 6200ms instead (1200 > 1000) shows the toast again and
        // restarts the window.
        if (SystemClock.uptimeMillis() - lastClickTime > 1000L) {
            lastClickTime = SystemClock.uptimeMillis();
            ToastUtils.show(getString(R.string.next_click_exit));
        } else {
            doExit();
        }
    }

    private void doExit() {
        // Unsubscribes from prices, saves the tickers, closes each socket opened in initData, then
        // finishes after 200ms.
        ClientProxyIndex.getInstance().sendEvent(getClass().getSimpleName(), "price_all_remove");
        ClientProxy.getInstance().saveTickerBeans();
        ClientProxy.getInstance().closeContractTicker();
        ClientProxy.getInstance().closeExchange();
        ClientProxyIndex.getInstance().closeConnect();
        ClientProxyIndex.getInstance().closeConnectAsset();
        ClientProxyUsdt.getInstance().closeConnect();

        HandlerUtil.runOnUiThreadDelay(this::finish, 200L);
    }

    private void setAlarmManager(int delay) {
        // A delay of 180 becomes 180000ms added to the current time and is stored as an absolute
        // deadline.
        long timeout = TimeUnit.SECONDS.toMillis(delay);
        long times = System.currentTimeMillis() + timeout;
        SharedPref.putLong(STRATEGY_REBOT, times);

        if (times != 0) {
            LogManage.e(MessageFormat.format("----->设置定时器: TriggerAtTime = {0}, CurrentTimeMillis = {1}",
                    Kits.Date.getYmdhms(times), Kits.Date.getYmdhms(System.currentTimeMillis())));
        }
    }

    private void cancelAlarmManager() {
        // Reads the deadline and removes it. A deadline already passed shows a debug toast; a
        // missing key reads as 0 and skips both the toast and the log.
        long times = SharedPref.getLong(STRATEGY_REBOT, 0L);
        SharedPref.remove(STRATEGY_REBOT);

        if (System.currentTimeMillis() > times && times != 0) {
            ToastUtils.showDebug("SplashActivity > 重启APP");
        }

        if (times != 0) {
            LogManage.e(MessageFormat.format("----->取消定时器: TriggerAtTime = {0}, CurrentTimeMillis = {1}, isTrigger = {2}",
                    Kits.Date.getYmdhms(times), Kits.Date.getYmdhms(System.currentTimeMillis()),
                    System.currentTimeMillis() > times));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the foreground clears any deadline.
        cancelAlarmManager();

        // The flag is cleared before the request, so the binding count is fetched once per time
        // the flag is set.
        if (SharedPref.getBoolean("RED_PACKAGE_COUNT_BY_BINDING")) {
            SharedPref.remove("RED_PACKAGE_COUNT_BY_BINDING");
            mPresenter.getRedPackageCount(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets a 60-second deadline only when ScreenObserver reports that the app has gone to the
        // background.
        if (ScreenObserver.isApplicationBroughtToBackground(this)) {
            cancelAlarmManager();
            //设置定制1分钟。
            setAlarmManager(60);
        }
    }

    @Override
    public void getDialogByServer(ArrayList<DialogImageBean> dialogImages) {
        // An empty result shows nothing. Otherwise LauncherDialog opens after 200ms, and each
        // image reported as shown is marked read by its id.
        if (Kits.Empty.check(dialogImages)) return;
        HandlerUtil.runOnUiThreadDelay(() ->
                LauncherDialog.newInstance(dialogImages)
                        .setOnDialogImageShowListener(item -> mPresenter.readDialogImage(item.getId()))
                        .show(getSupportFragmentManager(), getClass().getSimpleName()), 200L);
    }

    @Override
    protected void onDestroy() {
        // Stops the screen listener registered in initData before the base teardown.
        mScreenObserver.stopScreenStateUpdate();
        super.onDestroy();
    }

    private void posterSaveShare(JsInteractBean interact, boolean shareChat) {
        // In these two types msg's url holds a data URL with the image, not a link.
        final String base64Data = interact.getMsg().getUrl();
        // Input that is not an image data URL is ignored without a toast.
        if (isBase64Image(base64Data)) {
            //通过 异步加载。
            ThreadManager.getIO().async(() -> {
                // The file name is the MD5 of the user name plus the title, followed by "_" and
                // the current millis, so repeated saves of one poster differ by timestamp.
                String postfix = Codec.MD5.getStringMD5(LoginManager.getInstance().getUserInfoResp()
                        .getUserName() + interact.getMsg().getTitle());

                // split(",")[1] keeps the text after the first comma: "data:image/png;base64,AAAA"
                // gives "AAAA".
                Bitmap bitmap = base64ToBitmap(base64Data.split(",")[1]);
                return Kits.File.savePhoto(postfix + "_" + System.currentTimeMillis(), bitmap);
            }, new AsyncCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    // The saved file is passed to flushMedia. The chat case then opens another app
                    // by its label; the save case shows a success toast.
                    Kits.File.flushMedia(MainActivity.this, result);
                    if (shareChat) {
                        IntentUtils.openApp(MainActivity.this, "微信");
                    } else {
                        ToastUtils.show(R.string.save_success);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    ToastUtils.show(R.string.save_failed);
                }
            });
        }
    }

    public Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public Boolean isBase64Image(String base64) {
        // "data:image/png;base64,AAAA" passes; an http link or an empty string fails.
        return !TextUtils.isEmpty(base64) && base64.startsWith("data:image/") && base64.contains("base64,");
    }
}
