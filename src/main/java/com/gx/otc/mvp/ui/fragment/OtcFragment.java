/*
 * Runs the OTC trading screen: a header showing the USDT balances and a CNY estimate, above three
 * pager tabs for buy, sell and my orders. Data is fetched through the presenter, and the results
 * are relayed to the child fragments as Messages passed to setData. Currency and payment data go
 * to both trade tabs, the certification goes under CODE_VERIFIED, the available balance goes to
 * the sell tab, and reload requests go to the order list. Event-bus subscribers for login,
 * account, payment, verification and order changes re-enter this flow. The child fragments are
 * only created in initView, so every relay path assumes initView has already run.
 */
package com.gx.otc.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gx.core.constants.Constants;
import com.gx.core.model.AccountEvent;
import com.gx.core.model.Api2Account;
import com.gx.core.model.UserCertification;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.ExViewPager;
import com.gx.core.utils.KeyboardUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.otc.R;
import com.gx.otc.di.component.DaggerOtcComponent;
import com.gx.otc.di.module.OtcModule;
import com.gx.otc.mvp.contract.OtcContract;
import com.gx.otc.mvp.model.bean.OtcCurrencyBean;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.gx.otc.mvp.presenter.OtcPresenter;
import com.gx.otc.mvp.ui.activity.ReceiveMoneyAccountActivity;
import com.gx.otc.mvp.ui.dialog.CommonHintDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 场外交易
 *
 */
public class OtcFragment extends BaseFragment<OtcPresenter> implements OtcContract.View {
    /**
     * The value of what in Messages that carry a UserCertification to the trade fragments.
     */
    public static final int CODE_VERIFIED = 15203;
    private static final String KEY_MODEL = "KEY_MODEL";
    public static final int TYPE_APP = 0;//隐藏标题栏
    public static final int TYPE_MODULE = 1;//显示标题栏
    /**
     * Limits newInstance's int argument to TYPE_APP or TYPE_MODULE during source checks only; with
     * SOURCE retention nothing of it remains at runtime.
     */
    @IntDef({TYPE_APP, TYPE_MODULE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {

    }

    private TextView mFrozen;//冻结
    private TextView mAvailable;
    private TextView mCnyValue;//资产CNY估值
    private TextView mAll;//总资产

    /**
     * The currency data and accounts are both cached because the CNY estimate needs both, and
     * their responses can arrive in either order. Whichever arrives second fills in the estimate.
     */
    private OtcCurrencyBean otcCurrencyBean;
    private OtcTradeFragment tradeBuyFragment;
    private OtcTradeFragment tradeSaleFragment;
    private OrderRecorderFragment orderRecorderFragment;
    private ExViewPager mExViewPager;

    /**
     * A null value means either nothing has been fetched yet or the user has logged out. In that
     * state the header button refetches the certification instead of acting.
     */
    private UserCertification mUserCertification;

    private Api2Account accounts;

    public static OtcFragment newInstance() {
        // The no-argument form shows the title bar.
        return newInstance(TYPE_MODULE);
    }

    public static OtcFragment newInstance(@Type int type) {
        Bundle args = new Bundle();
        OtcFragment fragment = new OtcFragment();
        args.putInt(KEY_MODEL, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_otc, container, false);
        // A missing argument falls back to TYPE_MODULE, and any value outside the two cases leaves
        // the title bar as it was inflated.
        int type = getArguments().getInt(KEY_MODEL, TYPE_MODULE);
        switch (type) {
            case TYPE_APP:
                mContentView.findViewById(R.id.layout_titlebar).setVisibility(View.GONE);
                break;

            case TYPE_MODULE:
                mContentView.findViewById(R.id.layout_titlebar).setVisibility(View.VISIBLE);
                break;
        }
        mFrozen = mContentView.findViewById(R.id.tv_frozen);
        mAvailable = mContentView.findViewById(R.id.tv_available);
        mCnyValue = mContentView.findViewById(R.id.tv_cny_value);
        mAll = mContentView.findViewById(R.id.tv_all);
        TextView headRightText = mContentView.findViewById(R.id.head_right_text);
        SlidingTabLayout mSlidingTabLayout = mContentView.findViewById(R.id.tab_layout);
        mExViewPager = mContentView.findViewById(R.id.view_pager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        tradeBuyFragment = OtcTradeFragment.newInstance(0);
        tradeSaleFragment = OtcTradeFragment.newInstance(1);
        orderRecorderFragment = OrderRecorderFragment.newInstance();
        fragmentList.add(tradeBuyFragment);
        fragmentList.add(tradeSaleFragment);
        fragmentList.add(orderRecorderFragment);
        // A limit equal to the page count, which is 3 here, keeps every page retained off screen.
        // This means the relayed setData calls target pages that are not torn down when another
        // tab is showing.
        mExViewPager.setOffscreenPageLimit(fragmentList.size());
        // The titles must stay in the same order as fragmentList (buy, sell, my orders), because
        // the position indices used below rely on it.
        ViewHelper.initSlieTabLayout(mSlidingTabLayout, mExViewPager, getChildFragmentManager(), fragmentList,
                new String[]{getString(R.string.order_buy), getString(R.string.order_sell), getString(R.string.otc_my_order)});
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 1, the sell tab, uses yellow for the selected text and the indicator; tabs 0
                // and 2 use blue.
                mSlidingTabLayout.setTextSelectColor(ContextCompat.getColor(getActivity(),
                        position == 1 ? R.color.yellow_color : R.color.blue_color));
                mSlidingTabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(),
                        position == 1 ? R.color.yellow_color : R.color.blue_color));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mExViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The keyboard is closed on every page change so that input opened on a trade page
                // does not stay up over the next page.
                KeyboardUtil.hideKeyboard(getActivity());
            }
        });
        // throttleFirst ignores taps within one second of a handled tap. A logged-out user gets a
        // toast and a login request. If no certification is cached, it is fetched and this tap
        // ends, so the user has to tap again. SUBMITTED shows the in-review dialog, PASSED opens
        // the receiving-account screen, and any other status shows a verification prompt whose
        // confirm button posts REAL_USER.
        RxView.clicks(headRightText).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            KeyboardUtil.hideKeyboard(getActivity());
            if (LoginManager.getInstance().isLogin()) {
                if (mUserCertification == null) {
                    //重新获取用户信息
                    mPresenter.getIdCert();
                    return;
                }
                //审核中
                if ("SUBMITTED".equals(mUserCertification.getVerifiedStatus())) {
                    CommonHintDialog.newInstance(CommonHintDialog.TYPE_IN_REAL)
                            .show(getChildFragmentManager(), getClass().getSimpleName());
                    //审核通过
                } else if ("PASSED".equals(mUserCertification.getVerifiedStatus())) {
                    ReceiveMoneyAccountActivity.start(getActivity());
                } else {
                    CommonHintDialog.newInstance(CommonHintDialog.TYPE_REAL)
                            .setOnEnsureClickedListener(() -> EventBus.getDefault().post("REAL_USER", "REAL_USER"))
                            .show(getChildFragmentManager(), getClass().getSimpleName());
                }
            } else {
                ToastUtils.show(ResUtil.getString(R.string.login_pls));
                EventBus.getDefault().post("ACTION_LOGIN", "ACTION_LOGIN");
            }
        });

        return mContentView;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerOtcComponent
                .builder()
                .appComponent(appComponent)
                .otcModule(new OtcModule(this))
                .build()
                .inject(this);
    }

    @Subscriber(tag = "LOGIN_CHANGE")
    public void onLoginChange(String content){
        // initData runs after a 500 ms delay rather than immediately.
        HandlerUtil.runOnThreadDelay(()->{
            initData();
        },500);
    }

    @Subscriber(tag = "ACCOUNT_EVENT")
    public void onAccountEvent(List<AccountEvent> content){
        HandlerUtil.runOnThreadDelay(()->{
            initData();
        },500);
    }

    @Subscriber(tag = "PAYMENT_CHANGE_EVENT")
    public void onAccountEvent(String content){
        mPresenter.getMyPayments();
    }

    @Subscriber(tag = "VERIFY_CHANGE_EVENT")
    public void onUserVerifyEvent(UserCertification content){
        // A pushed certification goes through the same path as a fetched one, so the cache and the
        // relays stay consistent.
        getIdCert(content);
    }

    @Subscriber(tag = "ORDERLIST_CHANGEED")
    public void onOrderSuccEvent(String event) {
        // Index 2 is the order list; it is selected first, then told to reload with what CODE_REFRESH_UI.
        mExViewPager.setCurrentItem(2);
        Message msg = Message.obtain();
        msg.what = Constants.CODE_REFRESH_UI;
        orderRecorderFragment.setData(msg);
    }

    /**
     * The currency is fetched in both states. When logged in, the certification and assets are
     * requested and their callbacks fill the screen. When logged out, the cached certification is
     * cleared, the header falls back to its default texts through setAsset(null), and the order
     * list is told to reload.
     */
    private void initData() {
        mPresenter.getCurrency();
        if (LoginManager.getInstance().isLogin()) {
            mPresenter.getIdCert();
            mPresenter.getAsset();
        } else {
            mUserCertification = null;
            setAsset(null);
            Message msg = Message.obtain();
            msg.what = Constants.CODE_REFRESH_UI;
            orderRecorderFragment.setData(msg);
        }
    }

    @Override
    public void getCurrency(OtcCurrencyBean data) {
        this.otcCurrencyBean = data;
        // If accounts is still null, getCnyValue returns without doing anything and the estimate
        // waits for setAsset.
        getCnyValue(otcCurrencyBean, accounts);
        Message msg = Message.obtain();
        msg.what = Constants.CODE_REFRESH_UI;
        msg.obj = data;
        tradeBuyFragment.setData(msg);
        tradeSaleFragment.setData(msg);
    }

    private void getCnyValue(OtcCurrencyBean data, Api2Account accounts) {
        if (accounts == null || data == null) {
            return;
        }
        // Only the first account whose code is USDT is used. If there is none, the estimate text
        // stays unchanged.
        for (Api2Account.AccountsBean item : accounts.getAccounts()) {
            //USDT 查询人民币估值
            if ("USDT".equals(item.getAssetCode())) {
                // The estimate is getPriceC2B times the total balance parsed as a float and is not
                // rounded; for example, a price of 7 and a balance of 10.5 show "≈73.5 CNY".
                mCnyValue.setText("≈" + data.getPriceC2B() * Float.parseFloat(item.getBalance().toPlainString().trim()) + " CNY");
                break;
            }
        }
    }


    @Override
    public void getIdCert(UserCertification data) {
        this.mUserCertification = data;
        // Only PASSED counts as verified. Payment methods and an order reload are requested only
        // in that case, while the certification itself goes to both trade tabs whatever its
        // status.
        boolean isVerified = "PASSED".equals(data.getVerifiedStatus());
        if (isVerified) {
            mPresenter.getMyPayments();
            //刷新我的订单
            Message msg = Message.obtain();
            msg.what = Constants.CODE_REFRESH_UI;
            orderRecorderFragment.setData(msg);
        }
        Message msg = Message.obtain();
        msg.what = CODE_VERIFIED;
        msg.obj = data;
        tradeBuyFragment.setData(msg);
        tradeSaleFragment.setData(msg);
    }

    @Override
    public void getMyPayments(PaymentBean data) {
        //获取用户的支付方式
        Message msg = Message.obtain();
        // Payment and currency data both use what CODE_REFRESH_UI toward the trade fragments; only the type
        // of msg.obj tells them apart.
        msg.what = Constants.CODE_REFRESH_UI;
        msg.obj = data;
        tradeBuyFragment.setData(msg);
        tradeSaleFragment.setData(msg);
    }

    @Override
    public void setAsset(Api2Account datas) {
        this.accounts = datas;
        // Null is the logged-out case and resets all four header texts to their default strings.
        if (datas != null) {
            getCnyValue(otcCurrencyBean, datas);
            for (Api2Account.AccountsBean item : datas.getAccounts()) {
                //设置USDT资产
                if ("USDT".equals(item.getAssetCode())) {
                    // The frozen and available amounts get a label prefix and are rounded half-up
                    // to two decimals, so 1.005 shows as 1.01. The total shows the number only.
                    mFrozen.setText(MessageFormat.format("{0}{1}", getString(R.string.otc_tag_frozen), item.getFrozenBalance().setScale(2, RoundingMode.HALF_UP).toPlainString().trim()));
                    mAvailable.setText(MessageFormat.format("{0}{1}", getString(R.string.otc_tag_available), item.getAvailableBalance().setScale(2, RoundingMode.HALF_UP).toPlainString().trim()));
                    mAll.setText(item.getBalance().setScale(2, RoundingMode.HALF_UP).toPlainString().trim());
                    Message msg = Message.obtain();
                    msg.what = OtcTradeFragment.AVAILABLE_BALANCE;
                    // The sell tab receives the unrounded available balance, so the display
                    // rounding does not change its value.
                    msg.obj = item.getAvailableBalance().toPlainString().trim();
                    tradeSaleFragment.setData(msg);
                    break;
                }
            }
        } else {
            mFrozen.setText(getString(R.string.otc_default_frozen));
            mAvailable.setText(getString(R.string.otc_default_available));
            mCnyValue.setText(getString(R.string.otc_default_available_cny));
            mAll.setText(getString(R.string.otc_default_all_balance));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {
        if (data != null && data instanceof Message) {
            Message message = (Message) data;
            // The parent can request a full reload with what CODE_REFRESH_UI; other values are ignored.
            if (message.what == Constants.CODE_REFRESH_UI) {
                //重新加载数据
                initData();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message throws before a snackbar appears.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
