/*
 * Hosts the contract trading screen: a title with the current symbol, a kline icon, a three-tab
 * segment bar and a non-swipeable pager of four child fragments (order entry, current positions,
 * position history, index page). Shared state sits in the ContractConfigManager singleton, whose
 * assure asset and contract type action decide the tab labels and which page tab 0 shows. EventBus
 * subscribers and setData react to symbol, market, account and login changes, then pass Message
 * codes down to the children through their setData. initView must run before initData, and
 * lifecycle refreshes wait until the delayed setup in initData has run.
 */
package com.gx.contract.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SegmentTabLayout;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerContractPagerComponent;
import com.gx.contract.di.module.ContractPagerModule;
import com.gx.contract.mvp.contract.ContractPagerContract;
import com.gx.contract.mvp.presenter.ContractPagerPresenter;
import com.gx.contract.mvp.ui.activity.CalcActivity;
import com.gx.contract.mvp.ui.activity.MarketDetailActivity;
import com.gx.contract.mvp.ui.dialog.CommonHintDialog;
import com.gx.contract.mvp.ui.dialog.ContractAwardHintDialog;
import com.gx.contract.mvp.ui.dialog.RiskAnnouceDialog;
import com.gx.contract.mvp.ui.dialog.SymbolSelectDialog;
import com.gx.core.constants.Constants;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.ui.adapter.FragmentPageAdapter;
import com.gx.core.ui.widget.ExViewPager;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.KeyboardUtil;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.bralevo.mmkv.SharedPref;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 合约界面
 */
public class ContractPagerFragment extends BaseFragment<ContractPagerPresenter>
        implements ContractPagerContract.View {

    /**
     * Argument key whose value becomes the assure asset in initView; a missing or empty value
     * falls back to "INDEX".
     */
    public static final String KEY_CONTRACT_MODE = "KEY_CONTRACT_MODE";
    /**
     * Message codes sent to child fragments through setData: account refresh, subscribe and
     * unsubscribe.
     */
    public static final int EVENT_ACCOUNT = 1583;
    public static final int EVENT_SUB = 1588;
    public static final int EVENT_UNSUB = 1589;

    private RadiusTextView tvSymbol;
    private ImageView ivContractKline;
    private ExViewPager mExViewPager;
    private SegmentTabLayout tabLayout;
    /**
     * Order is fixed by initData and relied on by index casts: 0 order entry, 1 current positions,
     * 2 history, 3 index page.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Stays false until the delayed block in initData finishes, so onResume, setUserVisibleHint
     * and onStop do not message the children earlier.
     */
    private boolean isInitView = false;

    public static ContractPagerFragment newInstance(String contractMode) {
        Bundle args = new Bundle();
        args.putString(KEY_CONTRACT_MODE, contractMode);
        ContractPagerFragment fragment = new ContractPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component and injects this fragment, which sets mPresenter.
        DaggerContractPagerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .contractPagerModule(new ContractPagerModule(this))
                .build()
                .inject(this);
    }

    /**
     * content[0] is the symbol with an underscore and content[1] is the side, where only "long"
     * selects long; for example {"BTC_USDT","long"} gives the title "BTC/USDT " followed by the
     * contract type text.
     */
    @Subscriber(tag = "USDT_CONTRACT_TRADE_SYMBOL")
    public void onSymbolChanged(String[] content) {
        //更新下单和首页市场对象 (属性变化)
        ((ContractUsdtFragment) fragments.get(0)).onSymbolChanged(content[0]);
        ((ContractUsdtFragment) fragments.get(0)).setSide(content[1].equals("long"));
        tvSymbol.setText(MessageFormat.format("{0} {1}",
                content[0].replace("_", "/"), ContractConfigManager.getInstance().getContractTypeStr()));
        // Rebinds the kline icon so it opens market detail for the new symbol, ignoring repeat
        // taps within one second.
        RxView.clicks(ivContractKline).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> MarketDetailActivity.start(getActivity(), content[0]));
    }

    @Subscriber(tag = "ASSET_CHANGED_CONTRACT") //账户变更
    public void onAccountContractEvent(String event) {
        // The list stays empty until initData fills it, and refreshFragment reads indexes 0 to 3
        // directly, so events arriving earlier are dropped.
        if (!fragments.isEmpty()) {
            refreshFragment(EVENT_ACCOUNT);
        }
    }

    @Subscriber(tag = "SHOW_RISK_ANNOUCE_CONTRACT")
    public void showRiskAnnouce(String event) {
        //需在runOnUiThreadDelay()中处理ui
        HandlerUtil.runOnUiThreadDelay(() -> {
            // The 200 ms delay can outlast the fragment's attachment, so isAdded is checked before
            // using the child fragment manager; confirming opens the contract via the presenter,
            // cancelling posts GOTO_BACK.
            if (isAdded()) RiskAnnouceDialog.newInstance()
                    .setOnEnsureClickedListener(() -> mPresenter.openContract())
                    .setOnCancelClickedListener(() -> EventBus.getDefault().post("NULL_EVENT", "GOTO_BACK"))
                    .show(getChildFragmentManager(), getClass().getSimpleName());
        }, 200);
    }

    @Subscriber(tag = "SHOW_NIGHT_FEE")
    public void showNightFee(String event) {
        // The stored flag defaults to false, so the dialog shows until something saves true under
        // this key.
        boolean nightFeeHideStatus = SharedPref.getBoolean("KEY_NIGHT_MONEY_HIDE", false);
        if (!nightFeeHideStatus) {
            CommonHintDialog.newInstance(CommonHintDialog.TYPE_NIGHT_MONEY).show(getChildFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogManage.i(">>setUserVisibleHint()>>isVisibleToUser = [" + isVisibleToUser + "]");
        // mPresenter is null before injection and isInitView false before setup, and the hint can
        // arrive before either.
        if (isVisibleToUser && mPresenter != null && isInitView) {
            refreshFragment(EVENT_SUB);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitView) refreshFragment(EVENT_SUB);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInitView) {
            Message msg = Message.obtain();
            msg.what = EVENT_UNSUB;
            // Only pages 1 to 3 are told to unsubscribe; page 0 receives no message on stop.
            fragments.get(1).setData(msg);
            fragments.get(2).setData(msg);
            fragments.get(3).setData(msg);
        }
    }

    /**
     * Sends the same Message instance to all four children, so every one must exist.
     */
    private void refreshFragment(int eventSub) {
        Message message = Message.obtain();
        message.what = eventSub;
        fragments.get(0).setData(message);
        fragments.get(1).setData(message);
        fragments.get(2).setData(message);
        fragments.get(3).setData(message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments.add(ContractUsdtFragment.newInstance());
        fragments.add(ContractPositionCurrentFragment.newInstance());
        fragments.add(ContractPositionHistoryFragment.newInstance());
        fragments.add(ContractIndexFragment.newInstance());
        // A limit equal to the page count keeps all four children alive off screen, so the direct
        // setData calls reach live fragments.
        mExViewPager.setOffscreenPageLimit(fragments.size());
        mExViewPager.setAdapter(new FragmentPageAdapter<>(getChildFragmentManager(), fragments));
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 1 and 2 are the position views; the login check runs 300 ms later, after
                // the page switch below.
                if (position == 1 || position == 2) {
                    HandlerUtil.runOnUiThreadDelay(() -> GlobalUtils.checkLoginStatus(), 300);
                }
                ContractPagerFragment.this.onTabSelected(position);
            }
        });
        // Deferred 200 ms so the pager and children are set up before they are messaged and before
        // refreshUi reads page 0's config; the flag is set last.
        HandlerUtil.runOnUiThreadDelay(() -> {
            refreshFragment(EVENT_SUB);
            refreshUi();
            isInitView = true; //放到最底下,保证上面数据初始化完成
        }, 200);
    }

    @Subscriber(tag = "LOGIN_CANCELED")
    public void onLoginCanceled(String event) {
        onLoginChanged(event);
    }

    @Subscriber(tag = "LOGIN_CHANGE")
    public void onLoginChanged(String event) {
        //切换到交易盘口
        tabLayout.setCurrentTab(0);
        // Tab 0 resolves to page 0 or 3 according to the contract type action.
        onTabSelected(0);
    }


    @Override
    public void setData(Object data) {
        if (data instanceof Message) {
            Message message = (Message) data;
            // CODE_REFRESH_UI only redraws the title and tabs. 2015 switches market, and its obj is
            // {contract type action, symbol}.
            if (message.what == Constants.CODE_REFRESH_UI) {
                refreshUi();
            } else if (message.what == 2015) { //在市场切换
                String[] content = (String[]) (message.obj);
                ContractConfigManager.getInstance().setContractTypeAction(content[0]);
                if ("GOTO_CONTRACT_SIM".equals(content[0])) {
                    ContractConfigManager.getInstance().setAssureAsset("EXT");
                } else {
                    ContractConfigManager.getInstance().setAssureAsset("INDEX");
                }
                tabLayout.setCurrentTab(0);
                onTabSelected(0);
                // After onTabSelected(0) the pager is on page 0 only for the USDT action, so the
                // symbol goes to the order page with the kline icon shown; otherwise it goes to
                // the index page and the icon is hidden.
                if (mExViewPager.getCurrentItem() == 0) {
                    //更新下单和首页市场对象 (属性变化)
                    ((ContractUsdtFragment) fragments.get(0)).onSymbolChanged(content[1]);
                    ivContractKline.setVisibility(View.VISIBLE);
                } else {
                    ((ContractIndexFragment) fragments.get(3)).onSymbolChanged(content[1]);
                    ivContractKline.setVisibility(View.GONE);
                }
                tvSymbol.setText(MessageFormat.format("{0} {1}",
                        content[1].replace("_", "/"), ContractConfigManager.getInstance().getContractTypeStr()));
                RxView.clicks(ivContractKline).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> MarketDetailActivity.start(getActivity(), content[1]));
                // The assure asset may have just changed, so the tab colour and labels are
                // rebuilt.
                initTablayoutStyle();
                //更新其他fragment
                Message msg = Message.obtain();
                msg.what = Constants.CODE_REFRESH_UI;
                msg.obj = content[1];
                fragments.get(0).setData(msg);
                fragments.get(1).setData(msg);
                fragments.get(2).setData(msg);
                fragments.get(3).setData(msg);
            }
        }
    }

    /**
     * Takes the symbol from page 0's config bean, sets the title, and binds the title to the
     * symbol picker and the kline icon to market detail, both throttled to one tap per second.
     */
    private void refreshUi() {
        ContractPairConfBean confBean = ((ContractUsdtFragment) fragments.get(0)).getConfBean();
        tvSymbol.setText(MessageFormat.format("{0} {1}",
                confBean.getSymbol().replace("_", "/"), ContractConfigManager.getInstance().getContractTypeStr()));
        RxView.clicks(tvSymbol).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            KeyboardUtil.hideKeyboard(getActivity());
            SymbolSelectDialog.newInstance(confBean.getSymbol()).show(getChildFragmentManager(), getClass().getSimpleName());
        });
        //前往行情详情
        RxView.clicks(ivContractKline).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> MarketDetailActivity.start(getActivity(), confBean.getSymbol()));
        initTablayoutStyle();
    }

    /**
     * 根据所选tab切换页面
     */
    private void onTabSelected(int position) {
        // Maps a tab to a pager page: tab 0 gives page 0 for "GOTO_CONTRACT_USDT" and page 3 for
        // SIM or INDEX, leaving the page unchanged for any other action; tabs 1 and 2 give the
        // same page number.
        String contractType = ContractConfigManager.getInstance().getContractTypeAction();
        // Opening the positions tab shows the night fee dialog when page 1 reports such a fee.
        if (position == 1 && ((ContractPositionCurrentFragment) fragments.get(1)).isNightFeeExist())
            showNightFee("");
        if (position == 0) {
            if ("GOTO_CONTRACT_USDT".equals(contractType)) {
                mExViewPager.setCurrentItem(0);
            } else if ("GOTO_CONTRACT_SIM".equals(contractType) ||
                    "GOTO_CONTRACT_INDEX".equals(contractType)) {
                mExViewPager.setCurrentItem(3);
            }
        } else {
            mExViewPager.setCurrentItem(position);
        }
        KeyboardUtil.hideKeyboard(getActivity());
    }

    /**
     * An "EXT" assure asset gives a yellow indicator, 8 padding and the virtual labels; any other
     * value gives the assist colour, 10 padding and the normal labels, three tabs either way.
     */
    private void initTablayoutStyle() {
        if (ContractConfigManager.getInstance().getAssureAsset().equals("EXT")) {
            tabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.yellow_color));
            tabLayout.setTabPadding(8);
            tabLayout.setTabData(new String[]{getString(R.string.virtual_open),
                    getString(R.string.virtual_hold), getString(R.string.virtual_bill)});
        } else {
            tabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.white_color_assist_6));
            tabLayout.setTabPadding(10);
            tabLayout.setTabData(new String[]{getString(R.string.open),
                    getString(R.string.hold), getString(R.string.bill)});
        }
    }

    @Override
    public void openContract() {
        // Called by the presenter after the contract is opened from the risk dialog.
        ContractAwardHintDialog.newInstance().show(getChildFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void killMyself() {
        // Closes by posting GOTO_BACK on the EventBus instead of finishing an activity.
        EventBus.getDefault().post("NULL_EVENT", "GOTO_BACK");
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contract_pager, container, false);
        // 15 dp side padding; the top padding equals the status bar height so the title sits below
        // it.
        int dp_title_h = ArmsUtils.dip2px(getActivity(), 15);
        v.findViewById(R.id.layout_title).setPadding(dp_title_h, DeviceUtils.getStatuBarHeight(getActivity()), dp_title_h, 0);
        // Assumes arguments were set, as newInstance does; the mode must be applied before
        // initData builds the children and initTablayoutStyle reads it.
        if (TextUtils.isEmpty(getArguments().getString(KEY_CONTRACT_MODE))) {
            ContractConfigManager.getInstance().setAssureAsset("INDEX");
        } else {
            ContractConfigManager.getInstance().setAssureAsset(getArguments().getString(KEY_CONTRACT_MODE));
        }
        tvSymbol = v.findViewById(R.id.tvSymbol);
        mExViewPager = v.findViewById(R.id.view_pager);
        tabLayout = v.findViewById(R.id.tabLayout);
        ivContractKline = v.findViewById(R.id.ivContractKline);
        // Swiping is disabled, so pages change only through onTabSelected and setData.
        mExViewPager.setNoScroll(true);
        //跳转计算器
        RxView.clicks(v.findViewById(R.id.ivContractCalc)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> CalcActivity.start(getActivity()));
        // Opens the rules page by posting its URL and title in a map to the GOTO_WEBVIEW
        // subscriber.
        RxView.clicks(v.findViewById(R.id.ivContractRule)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> { //规则
            HashMap<String, Object> content = new HashMap<>();
            content.put("KEY_URL", getString(R.string.contract_rules_url));
            content.put("KEY_TITLE", getString(R.string.rule_desc));
            EventBus.getDefault().post(content, "GOTO_WEBVIEW");
        });
        return v;
    }
}
