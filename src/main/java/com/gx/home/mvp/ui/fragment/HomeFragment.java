/*
 * Builds the home screen: a header bar that fades from transparent to opaque as the list scrolls,
 * and a list header with two carousels, a notice ticker, shortcut tiles and group tabs above a
 * list of spot tickers or contracts. Almost all navigation posts tagged EventBus events; the
 * exceptions are NoticeActivity and one CC component call. The injected presenter calls back
 * getBanner, getNotice and getUnreadTotal. Ticker refresh events rebuild the list through
 * handlerTickerData or handlerContractData. Two tab layouts share tabTitle and mirror each other's
 * selection. The last tab picks contracts and every other tab picks spot tickers.
 */
package com.gx.home.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.BannerBean;
import com.gx.core.model.News;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.model.StringMutiItem;
import com.gx.core.model.SymbolGroup;
import com.gx.core.model.TickerBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ColorUtils;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.GlideImageLoader;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.home.R;
import com.gx.home.app.service.BadgeIntentService;
import com.gx.home.di.component.DaggerHomeComponent;
import com.gx.home.mvp.contract.HomeContract;
import com.gx.home.mvp.presenter.HomePresenter;
import com.gx.home.mvp.ui.activity.NoticeActivity;
import com.gx.home.mvp.ui.adapter.HomeAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.bralevo.mmkv.SharedPref;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * Auto-scroll interval in milliseconds, passed to setDelayTime on both the main banner and the
     * capsule banner.
     */
    private final static int DELAY_LOOP_TIME = 5000;//轮播时间
    /**
     * Scroll distance in pixels over which the header bar fades in; for example, 150 px scrolled
     * gives alpha (int)(255 * 0.5) = 127.
     */
    public final static int HEIGHT = 300;

    /**
     * Filled by the Dagger component in setupFragmentComponent; initView dereferences it, so
     * injection has to have happened before the view is built.
     */
    @Inject
    HomeAdapter mAdapter;

    /**
     * Unread-count badge on the message icon, shown, resized and filled only by getUnreadTotal.
     */
    private TextView tvHomeHint;//首页未读消息数量
    /**
     * tabLayout sits inside the list header and scrolls away with it; headTabLayout sits in the
     * fixed header bar and is revealed once the list header is off screen. Each one's select
     * listener sets the other to the same index.
     */
    private CommonTabLayout tabLayout, headTabLayout;
    private View viewTabLayout, headLayout;
    /**
     * Tab titles in display order: the market tab at index 0, one tab per symbol group code, then
     * the contract tab last. handlerTickerData compares group tab titles with
     * TickerBean.getMarketGroup, and the code treats index size()-1 as the contract tab
     * throughout.
     */
    private ArrayList<CustomTabEntity> tabTitle = new ArrayList<>();
    private Banner banner;
    private TextBannerView tvNotice;
    private RadiusLinearLayout layoutNotice;

    /**
     * Creates the fragment with an empty arguments Bundle, so nothing in this class reads
     * arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the generated Dagger component with this fragment as the contract view, then
        // injects mAdapter and the presenter into this instance.
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the returned view is attached by the fragment
        // framework.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Base white used for the translucent search box and mine-button backgrounds, whose alpha
        // the scroll listener varies between 0.25 and 0.08.
        final int color1 = ContextCompat.getColor(getActivity(), R.color.white);

        headLayout = rootView.findViewById(R.id.headLayout);

        //我的
        ImageView layoutMine = rootView.findViewById(R.id.layoutMine);
        // Posts a placeholder payload; only the tag matters, and whichever subscriber listens on
        // GOTO_MINE performs the navigation.
        layoutMine.setOnClickListener(v -> EventBus.getDefault().post("NULL_EVENT", "GOTO_MINE"));

        //搜索
        RadiusTextView headSearch = rootView.findViewById(R.id.headSearch);
        // In the festival theme the search hint turns white and uses the festival icon; otherwise
        // it uses the assist colour and the normal icon.
        if (GlobalUtils.checkFestival(getActivity())) {
            headSearch.getDelegate()
                    .setTextColor(ContextCompat.getColor(getActivity(), R.color.white)).init();
            headSearch.getDelegate()
                    .setLeftDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.home_search_f)).init();
        } else {
            headSearch.getDelegate()
                    .setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color_assist_23)).init();
            headSearch.getDelegate()
                    .setLeftDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.home_search)).init();
        }
        // Starts at 25% white, the same value the scroll listener applies while the list is at the
        // very top.
        headSearch.getDelegate()
                .setBackgroundColor(ColorUtils.getAlphaColor(color1, 0.25f)).init();
        headSearch.setOnClickListener(v -> EventBus.getDefault().post("NULL_EVENT", "GOTO_SEARCH"));

        //首页提示消息
        tvHomeHint = rootView.findViewById(R.id.tvHomeHint);
        //首页未读消息
        RelativeLayout layoutHomeHint = rootView.findViewById(R.id.layoutHomeHint);
        // Opens the notice list only when checkLoginStatus returns true; otherwise the tap does
        // nothing here.
        layoutHomeHint.setOnClickListener(v -> {
            if (GlobalUtils.checkLoginStatus()) {
                NoticeActivity.start(getActivity());
            }
        });

        RadiusTextView testFab = rootView.findViewById(R.id.testFab);
        testFab.setVisibility(View.GONE);
        testFab.setOnClickListener(v -> {
            String deviceToken = SharedPref.getString("KEY_DEVICE_TOKEN", "");
            ToastUtils.showDebug(deviceToken);
            GlobalUtils.copyToClipboard(deviceToken, getActivity());
        });

        // viewTabLayout is the container of headTabLayout; the scroll listener toggles its
        // visibility, not the tab layout's own.
        viewTabLayout = rootView.findViewById(R.id.viewTabLayout);
        headTabLayout = rootView.findViewById(R.id.commonTabLayout);
        if (GlobalUtils.checkFestival(getActivity())) {
            headTabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.pink_festival3));
        } else {
            headTabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.blue_color));
        }

        //列表
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // headerView is added to the adapter as its header, so it is adapter position 0; the
        // scroll listener relies on this to measure how far the header has moved.
        RecyclerView recyclerView = ViewHelper.initRecyclerView(rootView, mAdapter, mLayoutManager);
        View headerView = ViewHelper.initHeaderView(R.layout.layout_home_headview, mAdapter, recyclerView);

        // Dispatches by item type; divider and spacer items match no case and do nothing. Contract
        // clicks post a String array of {route, symbol} under the GOTO_CONTRACT tag.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = mAdapter.getItem(position);
            switch (multiItemEntity.getItemType()) {
                case HomeAdapter.EXCHANGE_ITEM:
                    //行情详情
                    EventBus.getDefault().post(new ShowKLineDataEvent(((TickerBean) multiItemEntity).getSymbol(), 1), "GOTO_MARKET_DETAIL");
                    break;
                case HomeAdapter.CONTRACT_ITEM_INDEX:
                    //合约详情: 指数合约
                    EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_INDEX", ((TickerBean) multiItemEntity).getSymbol()}, "GOTO_CONTRACT");
                    break;
                case HomeAdapter.CONTRACT_ITEM_USDT:
                    //合约详情: 永续合约
                    EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_USDT", ((TickerBean) multiItemEntity).getSymbol()}, "GOTO_CONTRACT");
                    break;
                case HomeAdapter.CONTRACT_ITEM_SIM:
                    //合约详情：模拟合约
                    EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_SIM", ((TickerBean) multiItemEntity).getSymbol()}, "GOTO_CONTRACT");
                    break;
            }
        });

        //首页轮播
        banner = headerView.findViewById(R.id.banner);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(DELAY_LOOP_TIME);
        // circleIndicator is looked up inside the banner's own layout; its bottom padding is 2.2
        // times the base, e.g. a 30 px base gives 66 px after the int cast.
        LinearLayout bannerIndicator = banner.findViewById(R.id.circleIndicator);
        int padding = ArmsUtils.dip2px(getActivity(), 10);
        bannerIndicator.setPadding(padding, padding, padding, (int) (padding * 2.2));

        //首页公告
        tvNotice = headerView.findViewById(R.id.tvNotice);
        layoutNotice = headerView.findViewById(R.id.layoutNotice);

        //首页banner
        Banner bannerCapsule = headerView.findViewById(R.id.bannerCapsule);
        FrameLayout layoutOtc = headerView.findViewById(R.id.layoutOtc);
        if (GlobalUtils.checkFestival(getActivity())) {
            layoutOtc.setVisibility(View.GONE);
            bannerCapsule.setVisibility(View.VISIBLE);
            bannerCapsule.setIndicatorGravity(6);
            bannerCapsule.setDelayTime(DELAY_LOOP_TIME);
            // Holds drawable resource ids rather than URLs; GlideImageLoader loads whichever type
            // it is given.
            ArrayList<Integer> imagePath = new ArrayList<>();

            // Picks a five-image set by language: Chinese, English, or the _ko set for any other
            // language.
            if (GlobalUtils.checkFestivalDialog1(getActivity())) {
                if (LanguageUtil.isZh()) {
                    imagePath.add(R.drawable.capsule1);
                    imagePath.add(R.drawable.capsule2);
                    imagePath.add(R.drawable.capsule3);
                    imagePath.add(R.drawable.capsule4);
                    imagePath.add(R.drawable.capsule5);
                } else if (LanguageUtil.isEn()) {
                    imagePath.add(R.drawable.capsule1_en);
                    imagePath.add(R.drawable.capsule2_en);
                    imagePath.add(R.drawable.capsule3_en);
                    imagePath.add(R.drawable.capsule4_en);
                    imagePath.add(R.drawable.capsule5_en);
                } else {
                    imagePath.add(R.drawable.capsule1_ko);
                    imagePath.add(R.drawable.capsule2_ko);
                    imagePath.add(R.drawable.capsule3_ko);
                    imagePath.add(R.drawable.capsule4_ko);
                    imagePath.add(R.drawable.capsule5_ko);
                }
                // Click positions follow the order of imagePath: 0 to 2 open the BTC_USDT
                // perpetual contract, 3 opens the financial page and 4 opens the invite page only
                // for logged-in users. Reordering the images requires reordering these cases.
                bannerCapsule.setOnBannerListener(position -> {
                    switch (position) {
                        case 0:
                        case 1:
                        case 2:
                            EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_USDT", "BTC_USDT"}, "GOTO_CONTRACT");
                            break;
                        case 3:
                            EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_FINANCIAL");
                            break;
                        case 4:
                            if (GlobalUtils.checkLoginStatus()) {
                                EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_INVITE");
                            }
                            break;
                    }
                });
            } else {
                if (LanguageUtil.isZh()) {
                    imagePath.add(R.drawable.capsule6);
                } else if (LanguageUtil.isEn()) {
                    imagePath.add(R.drawable.capsule6_en);
                } else {
                    imagePath.add(R.drawable.capsule6_ko);
                }
                // Only one image is added in this branch, so every tap opens the BTC_USDT
                // perpetual contract.
                bannerCapsule.setOnBannerListener(position -> {
                    EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_USDT", "BTC_USDT"}, "GOTO_CONTRACT");
                });
            }

            LinearLayout capsuleIndicator = bannerCapsule.findViewById(R.id.circleIndicator);
            // The capsule indicator gets half the base padding at the bottom, e.g. 30 px becomes
            // 15 px.
            capsuleIndicator.setPadding(padding, padding, padding, padding / 2);
            bannerCapsule.setImages(imagePath).setImageLoader(new GlideImageLoader());
            bannerCapsule.start();
        } else {
            bannerCapsule.setVisibility(View.GONE);
            layoutOtc.setVisibility(View.VISIBLE);
            layoutOtc.setOnClickListener(v -> {
                // Uses the same string as both payload and tag, unlike the NULL_EVENT placeholder
                // used elsewhere.
                EventBus.getDefault().post("GOTO_TCT_FRAGMENT", "GOTO_TCT_FRAGMENT");
            });
        }

        ImageView ivNotice = headerView.findViewById(R.id.ivNotice);
        ivNotice.setImageResource(GlobalUtils.checkFestival(getActivity()) ? R.drawable.ic_notice_f : R.drawable.ic_notice);

        //首页分组
        tabLayout = headerView.findViewById(R.id.commonTabLayout);
        if (GlobalUtils.checkFestival(getActivity())) {
            tabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.pink_festival3));
        } else {
            tabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.blue_color));
        }
        // Filled before either setTabData call, since both tab layouts render this list. The
        // market tab comes first, the groups from SymbolConfig in their given order follow, and
        // the contract tab comes last.
        tabTitle.add(new TabEntity(getResources().getString(R.string.market_tab)));
        for (SymbolGroup symbolGroup : SymbolConfig.getSymbolGroups()) {
            tabTitle.add(new TabEntity(symbolGroup.getGroupCode()));
        }
        tabTitle.add(new TabEntity(getResources().getString(R.string.market_tab_contract)));

        headTabLayout.setTabData(tabTitle);
        headTabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the header-bar tabs in step with the list-header tabs, then reloads the
                // list for the chosen tab.
                tabLayout.setCurrentTab(position);
                if (position == tabTitle.size() - 1) {
                    handlerContractData();
                } else {
                    handlerTickerData();
                }
            }
        });

        tabLayout.setTabData(tabTitle);
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Mirror of the listener above, so a tap on either tab layout leaves both on the
                // same index.
                headTabLayout.setCurrentTab(position);
                if (position == tabTitle.size() - 1) {
                    handlerContractData();
                } else {
                    handlerTickerData();
                }
            }
        });

        // Starts on index 1, the first tab after the market tab, whenever two or more tabs exist.
        // handlerTickerData then fills the list for that tab.
        tabLayout.setCurrentTab(tabLayout.getTabCount() >= 2 ? 1 : 0);
        headTabLayout.setCurrentTab(tabLayout.getTabCount() >= 2 ? 1 : 0);
        handlerTickerData();

        //添加空数据
        ViewHelper.initEmptyView(mAdapter, R.layout.layout_home_empty_view, recyclerView);
        // Shows the empty view together with the header, so the carousels and tiles stay visible
        // when the filtered list has no items.
        mAdapter.setHeaderAndEmpty(true);

        //跳转人工客服
        headerView.findViewById(R.id.layoutChat).setOnClickListener(v -> EventBus.getDefault().post("NULL_EVENT", "GOTO_CHAT_SERVICE"));

        //热门活动
        headerView.findViewById(R.id.layoutHotActivity).setOnClickListener(v -> {
            // The page URL is BASE_URL plus a path and the current language; the GOTO_WEBVIEW
            // subscriber receives it in a map under KEY_URL and KEY_TITLE.
            String url = GlobalConstant.BASE_URL + "rebate/promotion.html?header=false&lang=" + LanguageUtil.getLang();
            HashMap<String, Object> param = new HashMap<>();
            param.put("KEY_URL", url);
            param.put("KEY_TITLE", getResources().getString(R.string.hot_activity));
            EventBus.getDefault().post(param, "GOTO_WEBVIEW");
        });

        //帮助中心
        headerView.findViewById(R.id.layoutHelpCenter).setOnClickListener(v -> {
            // Login-gated; opens the points exchange page with a fixed Chinese title instead of a
            // string resource.
            if (GlobalUtils.checkLoginStatus()) {
                HashMap<String, Object> param = new HashMap<>();
                param.put("KEY_URL", GlobalConstant.BASE_URL + "rebate/pointsExchange.html#/index?header=false&lang=" + LanguageUtil.getLang());
                param.put("KEY_TITLE", "积分兑换");
                EventBus.getDefault().post(param, "GOTO_WEBVIEW");
            }
        });

        ImageView ivGxContract = headerView.findViewById(R.id.ivGxContract);
        ImageView ivCoupon = headerView.findViewById(R.id.ivCoupon);
        ImageView ivSimulateTrade = headerView.findViewById(R.id.ivSimulateTrade);
        ImageView ivContractHelper = headerView.findViewById(R.id.ivContractHelper);
        ImageView ivInvite = headerView.findViewById(R.id.ivInvite);
        ImageView ivHelpCenter = headerView.findViewById(R.id.ivHelpCenter);
        ImageView ivHotActivity = headerView.findViewById(R.id.ivHotActivity);
        ImageView ivChat = headerView.findViewById(R.id.ivChat);

        // Switches all eight shortcut icons between the festival set and the normal set together.
        if (GlobalUtils.checkFestival(getActivity())) {
            ivGxContract.setImageResource(R.drawable.home_all_contract_f);
            ivCoupon.setImageResource(R.drawable.home_quan_f);
            ivSimulateTrade.setImageResource(R.drawable.home_jiaoyi_f);
            ivContractHelper.setImageResource(R.drawable.icon_fund_f);
            ivInvite.setImageResource(R.drawable.home_fanli_f);
            ivHelpCenter.setImageResource(R.drawable.home_integral_f);
            ivHotActivity.setImageResource(R.drawable.home_huodong_f);
            ivChat.setImageResource(R.drawable.home_service_f);
        } else {
            ivGxContract.setImageResource(R.drawable.home_all_contract);
            ivCoupon.setImageResource(R.drawable.home_quan);
            ivSimulateTrade.setImageResource(R.drawable.home_jiaoyi);
            ivContractHelper.setImageResource(R.drawable.icon_fund);
            ivInvite.setImageResource(R.drawable.home_fanli);
            ivHelpCenter.setImageResource(R.drawable.home_integral);
            ivHotActivity.setImageResource(R.drawable.home_huodong);
            ivChat.setImageResource(R.drawable.home_service);
        }

        //全部合约
        headerView.findViewById(R.id.layoutGxContract).setOnClickListener(v -> EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_INDEX", "BTC_USDT"}, "GOTO_CONTRACT"));

        //优惠券
        headerView.findViewById(R.id.layoutCoupon).setOnClickListener(v -> {
            if (GlobalUtils.checkLoginStatus()) {
                // Calls the module_contract component through CC by component and action name,
                // only for logged-in users.
                CC.obtainBuilder("module_contract")
                        .setActionName("ACTION_COUNPON")
                        .build()
                        .call();
            }
        });

        //模拟交易
        headerView.findViewById(R.id.layoutSimulateTrade).setOnClickListener(v -> {
            // The payload here is a plain String, while the other GOTO_CONTRACT posts in this
            // class send a String array with a symbol.
            EventBus.getDefault().post("GOTO_CONTRACT_SIM", "GOTO_CONTRACT");
        });

        //合约助手
        headerView.findViewById(R.id.layoutContractHelper).setOnClickListener(v->{
            EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_FINANCIAL");
        });

        //邀请返利
        headerView.findViewById(R.id.layoutInvite).setOnClickListener(v->{
            if (GlobalUtils.checkLoginStatus()) {
                EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_INVITE");
            }

        });

        //全部活动
        headerView.findViewById(R.id.ivActivityList).setOnClickListener(v -> {
            String url = "https://support.exchange.example/hc/zh-cn/categories/360002222633-%E9%87%8D%E8%A6%81%E5%85%AC%E5%91%8A";
            HashMap<String, Object> param = new HashMap<>();
            param.put("KEY_URL", url);
            param.put("KEY_TITLE", getResources().getString(R.string.notice));
            EventBus.getDefault().post(param, "GOTO_WEBVIEW");
        });

        // The header bar gets a solid colour but starts fully transparent; only the drawable's
        // alpha changes while scrolling, never the colour.
        headLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.main_color_secondary));
        headLayout.getBackground().setAlpha(0);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Position 0 is the list header, so any value above 0 means the header has
                // scrolled off and the pinned tab bar is shown.
                int position = mLayoutManager.findFirstVisibleItemPosition();
                viewTabLayout.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                if (GlobalUtils.checkFestival(getActivity())) {
                    headTabLayout.setTextUnselectColor(ContextCompat.getColor(getActivity(), R.color.home_tab_select_color));
                } else {
                    headTabLayout.setTextUnselectColor(ContextCompat.getColor(getActivity(), R.color.home_tab_unselect_color));
                }

                // While the header is still the first visible item, its top offset drives the
                // fade; once it is gone the bar is forced fully opaque.
                if (position == 0) {
                    View firstChildView = mLayoutManager.findViewByPosition(0);
                    int distance = Math.abs(firstChildView.getTop());

                    if (distance <= 0) {

                        headLayout.getBackground().setAlpha(0);
                        headSearch.getDelegate().setBackgroundColor(ColorUtils.getAlphaColor(color1, 0.25f)).init();
                        layoutMine.setBackground(DrawableUtil.getRoundDrawable(100, ColorUtils.getAlphaColor(color1, 0.25f)));

                    } else if (distance <= HEIGHT) {
                        // Linear fade; e.g. distance 150 gives scale 0.5, alpha 127 and a button
                        // alpha of 0.25 - 0.085 = 0.165. At 300 this reaches 255 and 0.08, the
                        // values of the opaque branch, so nothing jumps.
                        float scale = distance / (HEIGHT * 1.0f);
                        int alpha = (int) (255 * scale);
                        headLayout.getBackground().setAlpha(alpha);
                        headSearch.getDelegate().setBackgroundColor(ColorUtils.getAlphaColor(color1, 0.25f - 0.17f * scale)).init();
                        layoutMine.setBackground(DrawableUtil.getRoundDrawable(100, ColorUtils.getAlphaColor(color1, 0.25f - 0.17f * scale)));

                    } else {

                        headLayout.getBackground().setAlpha(255);
                        headSearch.getDelegate().setBackgroundColor(ColorUtils.getAlphaColor(color1, 0.08f)).init();
                        layoutMine.setBackground(DrawableUtil.getRoundDrawable(100, ColorUtils.getAlphaColor(color1, 0.08f)));
                    }
                    // Logs on every scroll callback while the header is visible.
                    LogManage.e(MessageFormat.format("distance = {0}, getHeight = {1}, getTop = {2}", distance, firstChildView.getHeight(), firstChildView.getTop()));

                } else {
                    headLayout.getBackground().setAlpha(255);
                    headSearch.getDelegate().setBackgroundColor(ColorUtils.getAlphaColor(color1, 0.08f)).init();
                    layoutMine.setBackground(DrawableUtil.getRoundDrawable(100, ColorUtils.getAlphaColor(color1, 0.08f)));
                }
            }
        });

        // Pushes the header content down by the status bar height so it starts below the status
        // bar.
        headLayout.setPadding(0, DeviceUtils.getStatuBarHeight(getActivity()), 0, 0);
        return rootView;
    }

    /**
     * Sorts the given list in place using the adapter's sort code: 1 and 2 sort by USDT value
     * ascending and descending, 3 and 4 by change percent, 6 and 5 by symbol ascending and
     * descending. Any other code keeps the incoming order. handlerTickerData passes the list
     * obtained from ClientProxy directly.
     */
    private void sortBy(List<TickerBean> list) {
        int sort = mAdapter.getSort();
        if (sort == 1) {
            //价格从低到高
            Collections.sort(list, (o1, o2) -> o1.getUsdtValue().compareTo(o2.getUsdtValue()));
        }

        if (sort == 2) {
            //价格从高到低
            Collections.sort(list, (o1, o2) -> o2.getUsdtValue().compareTo(o1.getUsdtValue()));
        }

        if (sort == 3) {
            //涨跌幅从低到高
            Collections.sort(list, (o1, o2) -> o1.getPriceChangePercent().compareTo(o2.getPriceChangePercent()));
        }

        if (sort == 4) {
            //涨跌幅从高到低
            Collections.sort(list, (o1, o2) -> o2.getPriceChangePercent().compareTo(o1.getPriceChangePercent()));
        }

        if (sort == 5) {
            //交易对从高到低
            Collections.sort(list, (o1, o2) -> o2.getSymbol().compareTo(o1.getSymbol()));
        }

        if (sort == 6) {
            //交易对从低到高
            Collections.sort(list, (o1, o2) -> o1.getSymbol().compareTo(o2.getSymbol()));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The pager shows this first tab before injection, when setUserVisibleHint cannot load yet.
        if (getUserVisibleHint()) {
            mPresenter.initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the notice text carousel only when the notice row is visible; onPause stops it
        // under the same check, so it runs only while the fragment is resumed.
        if (layoutNotice.getVisibility() == View.VISIBLE) {
            tvNotice.startViewAnimator();
        }
        // Null check on the banner field assigned in initView; auto-play is resumed here and
        // stopped in onPause.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (layoutNotice.getVisibility() == View.VISIBLE) {
            tvNotice.stopViewAnimator();
        }
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Ignores the event payload and rebuilds from ClientProxy, and only when the contract tab is
     * selected.
     */
    @Subscriber(tag = "TICKER_CONTRACT_DATA_REFRESH")
    public void onTickerContractBeanEvent(List<TickerBean> content){
        if (tabLayout.getCurrentTab() == tabTitle.size() - 1) {
            handlerContractData();
        }
    }

    @Subscriber(tag = "TICKER_DATA_REFRESH")
    public void onTickerBeanEvent(List<TickerBean> content) {
        // Spot refreshes are skipped while the contract tab is selected, so contract data is not
        // replaced by tickers.
        if (tabLayout.getCurrentTab() != tabTitle.size() - 1) {
            handlerTickerData();
        }
    }

    @Subscriber(tag = "ON_COLOR_CHANGED")
    public void onColorChanged(String content) {
        // Redraws whichever list is on screen so that item colours pick up the change.
        if (tabLayout.getCurrentTab() == tabTitle.size() - 1) {
            handlerContractData();
        } else if (tabLayout.getCurrentTab() != tabTitle.size() - 1) {
            handlerTickerData();
        }
    }

    @Subscriber(tag = "HOME_SORT_REFRESH")
    public void onSortRefresh(int sort) {
        // The sort argument is not used; sortBy reads the current code from mAdapter.getSort.
        handlerTickerData();
    }

    /**
     * Rebuilds the spot list: sorts, filters by the selected tab, then adds a divider in front and
     * a spacer when the list is short. E.g. 3 matching tickers give divider plus 3 = 4 items,
     * which is at most 4, so a spacer makes 5. No matches leave the list empty and the empty view
     * shows.
     */
    private void handlerTickerData() {
        List<TickerBean> tickerBeans = ClientProxy.getInstance().getTickerBeans();
        sortBy(tickerBeans);

        int index = tabLayout.getCurrentTab();
        ArrayList<MultiItemEntity> dataSetExchange = new ArrayList<>();
        for (TickerBean it : tickerBeans) {
            // Sets the item type on the shared bean objects themselves, not on copies.
            it.setItemType(HomeAdapter.EXCHANGE_ITEM);
            // Index 0 lists tickers the user has collected; other tabs list tickers whose market
            // group equals that tab's title.
            if (index == 0 && LoginManager.getInstance().isCollectTicker(it.getSymbol())) {
                dataSetExchange.add(it);
            } else {
                if (it.getMarketGroup().equals(tabTitle.get(index).getTabTitle())) {
                    dataSetExchange.add(it);
                }
            }
        }

        if (!dataSetExchange.isEmpty()) {
            dataSetExchange.add(0, new StringMutiItem(HomeAdapter.EXCHANGE_DIVIDER));
            if (dataSetExchange.size() <= 4) {
                dataSetExchange.add(new StringMutiItem(HomeAdapter.HOME_SPACE));
            }
        }
        mAdapter.setNewData(dataSetExchange);
    }

    @SuppressLint("CheckResult")
    private void handlerContractData() {
        // Builds three sections, each in the order of that category's product list from
        // ContractConfigManager: USDT perpetual, index, and EXT simulated contracts. Each product
        // takes the first ticker with the same symbol, and products without a ticker are left out.
        List<TickerBean> tickerContractBeans = ClientProxy.getInstance().getTickerContractBeans();
        Observable.just(tickerContractBeans)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(tickerBeans -> {
                    ArrayList<MultiItemEntity> dataSetContract = new ArrayList<>();
                    
                    //USDT本位合约
                    ArrayList<TickerBean> usdtDataSet = new ArrayList<>();
                    dataSetContract.add(new StringMutiItem(getString(R.string.perpetual_swap), HomeAdapter.CONTRACT_DIVIDER));
                    List<TradeInitialInfoBean.BriefProductListBean> briefProductList = ContractConfigManager.getInstance().getTradeInitialInfo("USDT").getBriefProductList();
                    for (TradeInitialInfoBean.BriefProductListBean briefProductListBean : briefProductList) {
                        for (TickerBean bean: tickerBeans) {
                            if (briefProductListBean.getSymbol().equals(bean.getSymbol())) {
                                // valueOf is given the source bean and the item type, so each
                                // section's rows carry the type that the click handler dispatches
                                // on.
                                TickerBean tickerBean = TickerBean.valueOf(bean, HomeAdapter.CONTRACT_ITEM_USDT);
                                usdtDataSet.add(tickerBean);
                                break;
                            }
                        }
                    }
                    dataSetContract.addAll(usdtDataSet);

                    //指数合约
                    dataSetContract.add(new StringMutiItem(getString(R.string.index_contract), HomeAdapter.CONTRACT_DIVIDER));
                    ArrayList<TickerBean> zhishuDataSet = new ArrayList<>();
                    briefProductList = ContractConfigManager.getInstance().getTradeInitialInfo("INDEX").getBriefProductList();
                    for (TradeInitialInfoBean.BriefProductListBean briefProductListBean : briefProductList) {
                        for (TickerBean bean: tickerBeans) {
                            if (briefProductListBean.getSymbol().equals(bean.getSymbol())) {
                                TickerBean tickerBean = TickerBean.valueOf(bean, HomeAdapter.CONTRACT_ITEM_INDEX);
                                zhishuDataSet.add(tickerBean);
                                break;
                            }
                        }
                    }
                    dataSetContract.addAll(zhishuDataSet);

                    //模拟合约
                    ArrayList<TickerBean> simDataSet = new ArrayList<>();
                    dataSetContract.add(new StringMutiItem(getString(R.string.moni_contract), HomeAdapter.CONTRACT_DIVIDER));
                    briefProductList = ContractConfigManager.getInstance().getTradeInitialInfo("EXT").getBriefProductList();
                    for (TradeInitialInfoBean.BriefProductListBean briefProductListBean : briefProductList) {
                        for (TickerBean bean: tickerBeans) {
                            if (briefProductListBean.getSymbol().equals(bean.getSymbol())) {
                                TickerBean tickerBean = TickerBean.valueOf(bean, HomeAdapter.CONTRACT_ITEM_SIM);
                                simDataSet.add(tickerBean);
                                break;
                            }
                        }
                    }

                    // The list always holds the three dividers here, so the size check adds a
                    // spacer when there are at most one USDT and index item combined. E.g. 3
                    // dividers plus 1 USDT item = 4, which is below 5. The spacer then comes after
                    // the simulated divider and before the simulated items.
                    if (!dataSetContract.isEmpty()) {
                        if (dataSetContract.size() < 5) {
                            dataSetContract.add(new StringMutiItem(HomeAdapter.HOME_SPACE));
                        }
                    }
                    dataSetContract.addAll(simDataSet);
                    return dataSetContract;
                })
                .compose(RxUtils.applySchedulers())
                .subscribe(dataSetContract -> mAdapter.setNewData(dataSetContract));
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {
        // Throws for a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogManage.i(">>setUserVisibleHint()>>isVisibleToUser = [" + isVisibleToUser + "]");
        // Reloads presenter data each time the fragment becomes visible; the null check covers
        // hints that arrive before injection, which initData handles.
        if(isVisibleToUser && mPresenter!=null){
            mPresenter.initData();
        }
    }

    @Override
    public void getUnreadTotal(int total) {
        // Zero or negative hides the badge. Above 10 the text size drops to 10, and above 99 the
        // badge shows an ellipsis. E.g. 5 shows "5" at size 12, 42 shows "42" at size 10 and 150
        // shows the ellipsis.
        if (total <= 0) {
            tvHomeHint.setVisibility(View.GONE);
        } else {
            tvHomeHint.setVisibility(View.VISIBLE);
            if (total > 10) {
                tvHomeHint.setTextSize(10);
            } else {
                tvHomeHint.setTextSize(12);
            }
            if(total > 99){
                tvHomeHint.setText("···");
            } else {
                tvHomeHint.setText(String.valueOf(total));
            }
        }

        //角标数量
        BadgeIntentService.start(getActivity(), Math.max(total, 0));
    }

    @Override
    public void getBanner(List<BannerBean> data) {
        // A null or empty list leaves the banner as it was. Otherwise each image URL is BASE_URL
        // plus the banner path, in the same order as data, so a click position indexes data
        // directly.
        if (!Kits.Empty.check(data)) {
            ArrayList<String> images = new ArrayList<>();

            for (BannerBean datum : data) {
                images.add(GlobalConstant.BASE_URL + datum.getBannerPath());
            }

            banner.setOnBannerListener(position -> {
                // A target of "#" marks a banner with no link, so the tap is ignored.
                if ("#".equals(data.get(position).getTargetUrl())) {
                    return;
                }

                HashMap<String, Object> param = new HashMap<>();
                param.put("KEY_URL", data.get(position).getTargetUrl());
                param.put("KEY_TITLE", data.get(position).getName());
                EventBus.getDefault().post(param, "GOTO_WEBVIEW");
            });

            banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
        }
    }

    @Override
    public void getNotice(List<News> it) {
        // Titles are added in list order, so the click position indexes the same News item. Items
        // without a URL do nothing when tapped.
        if (!Kits.Empty.check(it)) {
            ArrayList<String> title = new ArrayList<>();
            for (News news : it) {
                title.add(news.getTitle());
            }

            tvNotice.setDatas(title);
            tvNotice.setItemOnClickListener((data, position) -> {
                String url = it.get(position).getUrl();

                if (!TextUtils.isEmpty(url)) {
                    String titleStr = it.get(position).getTitle();
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("KEY_URL", url);
                    param.put("KEY_TITLE", titleStr);
                    EventBus.getDefault().post(param, "GOTO_WEBVIEW");
                }
            });
        }
    }
}
