/*
 * Runs the C2C trading screen, with a buy or sell tab strip, a coin tab strip and a child
 * CtcBuyAndSellFragment that shows the listings. The presenter delivers the coin tabs through
 * getCoinList. From then on, every coin delivery, tab change or confirmed filter goes through
 * onTabSelected, which packs the shared filterBean and the buy or sell index into a Message for
 * the child. A bubble popup behind imMore leads to ad management, payment methods and exchange,
 * each gated on login; the payment entry is also gated on KYC and asset-password state. Data is
 * requested in initData, in onResume and whenever the fragment becomes visible.
 */
package com.gx.ctc.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.billy.cc.core.component.CC;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.api.ApiService;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.constants.Constants;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.common.TabEntity;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.ctc.R;
import com.gx.ctc.di.component.DaggerCtcComponent;
import com.gx.ctc.di.module.CtcModule;
import com.gx.ctc.mvp.contract.CtcContract;
import com.gx.ctc.mvp.model.bean.FilterBean;
import com.gx.ctc.mvp.presenter.CtcPresenter;
import com.gx.ctc.mvp.ui.activity.AdManageActivity;
import com.gx.ctc.mvp.ui.activity.AdProcessActivity;
import com.gx.ctc.mvp.ui.activity.CTcOrderActivity;
import com.gx.ctc.mvp.ui.activity.PaymentAddActivity;
import com.gx.ctc.mvp.ui.dialog.AdManagerInterceptorDialog;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodAddDialog;
import com.gx.ctc.mvp.ui.dialog.CtcOrderTypeDialog;
import com.gx.ctc.mvp.ui.dialog.FilterDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * C2C 主界面
 */
public class CtcFragment extends BaseFragment<CtcPresenter> implements CtcContract.View {

    /**
     * Source-only marker for int parameters that should take TYPE_APP or TYPE_MODULE; it has no
     * members and is dropped from the bytecode.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    public static final int TYPE_APP = 0;
    public static final int TYPE_MODULE = 1;

    /**
     * Bundle key under which newInstance stores the type.
     */
    private static final String KEY_MODEL = "KEY_MODEL";

    private CommonTabLayout buySaleTabLayout;//买卖选择
    private CommonTabLayout coinTabLayout;//币种选择
    private CtcBuyAndSellFragment mTradeFragment;
    private ImageView imMore;

    /**
     * Shared filter state: tab listeners and getCoinList set its coin name, a confirmed
     * FilterDialog replaces the whole object, and onTabSelected sends it to the child as the
     * message object.
     */
    private FilterBean filterBean = new FilterBean();
    /**
     * Stays null until getCoinList runs. Both tab listeners index into it; the buy or sell
     * listener does nothing until the presenter has delivered the coins.
     */
    private ArrayList<CustomTabEntity> tabCoinList;

    /**
     * Puts the type into the arguments Bundle rather than a field, because the framework restores
     * arguments when it recreates the fragment.
     */
    public static CtcFragment newInstance(@Type int type) {
        Bundle args = new Bundle();
        CtcFragment fragment = new CtcFragment();
        args.putInt(KEY_MODEL, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ctc, container, false);
        imMore = view.findViewById(R.id.imMore);


        // The child is created here and placed into R.id.container by the replace below;
        // onTabSelected relies on this field to reach it.
        mTradeFragment = CtcBuyAndSellFragment.newInstance();
        getArguments().getInt(KEY_MODEL, TYPE_MODULE);

        buySaleTabLayout = view.findViewById(R.id.tabLayout);
        // Changing between buy and sell resets the coin selection to the first coin in both the
        // tab strip and the presenter, then refreshes the child; coinTabLayout is assigned later
        // but is only read when a tab is tapped.
        buySaleTabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (tabCoinList == null) {
                    return;
                }
                coinTabLayout.setCurrentTab(0);
                mPresenter.setCurrentTab(0);
                filterBean.setCoinName(tabCoinList.get(0).getTabTitle());
                onTabSelected();
            }
        });
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity(getString(R.string.ctc_buy)));
        tabList.add(new TabEntity(getString(R.string.ctc_sell)));
        buySaleTabLayout.setTabData(tabList);
        // Index 0 is buy and 1 is sell; this index becomes arg1 of every refresh message.
        buySaleTabLayout.setCurrentTab(0);

        // Must run after imMore is found, because initMenu attaches the popup's click listener to
        // it.
        initMenu();

        // commitAllowingStateLoss lets the transaction go through even if the fragment's state has
        // already been saved, at the risk of losing it on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, mTradeFragment)
                .commitAllowingStateLoss();

        coinTabLayout = view.findViewById(R.id.tabLayoutCoin);
        coinTabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tapped position is used both as the presenter's current tab and as the index
                // into tabCoinList for the coin name.
                mPresenter.setCurrentTab(position);
                filterBean.setCoinName(tabCoinList.get(position).getTabTitle());
                onTabSelected();
            }
        });
        // throttleFirst passes the first click and drops any others within one second, so a double
        // tap opens only one screen.
        RxView.clicks(view.findViewById(R.id.imOrder))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    CTcOrderActivity.start(getActivity());
                });

        RxView.clicks(view.findViewById(R.id.imBack))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    getActivity().finish();
                });
        RxView.clicks(view.findViewById(R.id.imFilter))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The dialog starts from the current filter; on confirm, the returned bean
                    // replaces filterBean and the list refreshes with the current buy or sell tab.
                    FilterDialog.newInstance(filterBean)
                            .setOnEnsureClickedListener(result -> {
                                filterBean = result;
                                onTabSelected();
                            })
                            .show(getChildFragmentManager(), getClass().getSimpleName());
                });
        return view;
    }

    private void initMenu() {
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ctc_hint, null);
        BubbleLinearLayout bubbleByGravityLayout = menuView.findViewById(R.id.bubbleLinearLayout);
        final BubblePopupWindow popupWindow = new BubblePopupWindow(menuView, bubbleByGravityLayout);
        popupWindow.setCancelOnTouch(true);
        popupWindow.setCancelOnTouchOutside(true);
        // The popup closes itself after 7000 ms if nothing is tapped.
        popupWindow.setCancelOnLater(7 * 1000L);
        menuView.findViewById(R.id.tvAd).setOnClickListener(v -> {
            // Without a login this posts the GOTO_LOGIN tag and returns, so the popup stays open
            // in this case only.
            if (!LoginManager.getInstance().isLogin()) {
                EventBus.getDefault().post("NULL_EVENT", "GOTO_LOGIN");
                return;
            }
            // Three routes: an existing ad identity opens ad management; otherwise a passing
            // checkAder opens the ad process; otherwise an apply dialog is shown that can lead on
            // to openPaymentSelect.
            if (C2cManager.getInstance().isAdIdentity()) {
                AdManageActivity.start(getActivity());
            } else {
                if (AdManagerInterceptorDialog.checkAder()) {
                    AdProcessActivity.start(getActivity());
                } else {
                    AdManagerInterceptorDialog.newInstance(AdManagerInterceptorDialog.TYPE_AD_APPLY)
                            .setOnAddPaymentListener(() -> openPaymentSelect())
                            .show(getChildFragmentManager(), getClass().getSimpleName());
                }
            }
            popupWindow.dismiss();
        });
        menuView.findViewById(R.id.tvPay).setOnClickListener(v -> {
            if (LoginManager.getInstance().isLogin()) {
                // Checks the cached user first and only asks the server when KYC or the asset
                // password looks missing, so a user who has just finished either step is not
                // blocked by stale data.
                if (!LoginManager.getInstance().getUserInfoResp().isKycPassed() || !LoginManager.getInstance().getUserInfoResp().isAssetPasswordActive()) {
                    // The request is retried through RetryWithDelay, and its errors go to the
                    // application's shared RxErrorHandler.
                    RetrofitFactory.getRetrofit(ApiService.class)
                            .getUserInfo()
                            .retryWhen(new RetryWithDelay())
                            .compose(RxUtils.applySchedulers())
                            .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoResp>>(ComponentApplication
                                    .getRxErrorHandler()) {
                                @Override
                                public void onNext(BaseResponse<UserInfoResp> demoBeanBaseResponse) {
                                    // Stores the fresh user before rechecking. KYC is checked
                                    // first, so a user missing both sees only the KYC prompt.
                                    LoginManager.getInstance().setUserInfo(demoBeanBaseResponse.getData());
                                    if (!LoginManager.getInstance().getUserInfoResp().isKycPassed()) {
                                        onKycUnPassed();
                                    } else if (!LoginManager.getInstance().getUserInfoResp().isAssetPasswordActive()) {
                                        onAssetDeactived();
                                    } else {
                                        // Calls the module_ctc component with ACTION_CTC_PAY once
                                        // both checks pass.
                                        CC.obtainBuilder("module_ctc")
                                                .setActionName("ACTION_CTC_PAY")
                                                .build()
                                                .call();
                                    }
                                }
                            });
                } else {
                    CC.obtainBuilder("module_ctc")
                            .setActionName("ACTION_CTC_PAY")
                            .build()
                            .call();
                }
            } else {
                EventBus.getDefault().post("NULL_EVENT", "GOTO_LOGIN");
            }
            // Dismisses at once, without waiting for the user-info request, whose result may
            // arrive after the popup has closed.
            popupWindow.dismiss();
        });
        menuView.findViewById(R.id.tvChange).setOnClickListener(v -> {
            if (LoginManager.getInstance().isLogin()) {
                // Opens the module_contract exchange action in INDEX mode.
                CC.obtainBuilder("module_contract")
                        .setActionName("ACTION_EXCHANGE")
                        .addParam("KEY_CONTRACT_MODE", "INDEX")
                        .build()
                        .call();
            } else {
                EventBus.getDefault().post("NULL_EVENT", "GOTO_LOGIN");
            }
            popupWindow.dismiss();
        });
        imMore.setOnClickListener(v -> {
            // Dims the whole activity window to alpha 0.6 while the popup is open.
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.6f; //0.0-1.0
            getActivity().getWindow().setAttributes(lp);
            popupWindow.showArrowTo(imMore, BubbleStyle.ArrowDirection.Up, 15);
        });

        // Restores full opacity on every dismissal, whether by touch, by timeout or after a menu
        // item.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f; //0.0-1.0
            getActivity().getWindow().setAttributes(lp);
        });
    }

    /**
     * After a payment type is chosen: if no payment is stored, the add screen opens empty;
     * otherwise the first stored row with the same payment type is passed in, and if no type
     * matches, the screen opens empty.
     */
    private void openPaymentSelect() {
        CTCPayMethodAddDialog.newInstance()
                .setOnEnsureClickedListener(result -> {
                    if (C2cManager.getInstance().checkPaymentEmpty()) {
                        PaymentAddActivity.start(getActivity(), result);
                    } else {
                        for (CTCPaymenBean.RowsBean rowsBean : C2cManager.getInstance().getPayments().getRows()) {
                            if (rowsBean.getPaymentType().equals(result.getPaymentType())) {
                                PaymentAddActivity.start(getActivity(), result, rowsBean);
                                return;
                            }
                        }
                        PaymentAddActivity.start(getActivity(), result);
                    }
                })
                .show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Shows a prompt to set an asset password; confirming posts BIND_ASSET_PASSWORD. It uses the
     * parent fragment manager, not the child one.
     */
    final void onAssetDeactived() {
        CtcOrderTypeDialog.newInstance(getString(R.string.pl_set_asset_password),
                getString(R.string.pl_set_asset_password),
                getString(R.string.cancel),
                getString(R.string.goto_set_content), false)
                .setOnEnsureClickedListener(() -> EventBus.getDefault().post("NULL_EVENT", "BIND_ASSET_PASSWORD"))
                .show(getFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Shows a real-name verification prompt; confirming posts GOTO_REAL_USER.
     */
    final void onKycUnPassed() {
        CtcOrderTypeDialog.newInstance(getString(R.string.real_user_verify),
                getString(R.string.real_user_verify_describe),
                getString(R.string.cancel),
                getString(R.string.goto_real_user_verify), false)
                .setOnEnsureClickedListener(() -> EventBus.getDefault().post("NULL_EVENT", "GOTO_REAL_USER"))
                .show(getFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Builds the refresh message from the pool, for example with the sell tab and coin tab 2
     * selected: what is CODE_REFRESH_UI, obj is filterBean with coin 2's title, and arg1 is 1.
     */
    private void onTabSelected() {
        Message message = Message.obtain();
        message.what = Constants.CODE_REFRESH_UI;
        message.obj = filterBean;
        message.arg1 = buySaleTabLayout.getCurrentTab();
        mTradeFragment.setData(message);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger graph with this fragment as the contract view; inject fills
        // mPresenter.
        DaggerCtcComponent
                .builder()
                .appComponent(appComponent)
                .ctcModule(new CtcModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Presenter callback. currentTab picks the starting coin, for example 1 selects the second
     * entry's title, and the child is refreshed at once.
     */
    @Override
    public void getCoinList(ArrayList<CustomTabEntity> tabEntities, int currentTab) {
        tabCoinList = tabEntities;
        coinTabLayout.setTabData(tabEntities);
        filterBean.setCoinName(tabCoinList.get(currentTab).getTabTitle());
        onTabSelected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on every resume; the null check skips the call while mPresenter has not
        // been injected yet.
        if (mPresenter != null) {
            mPresenter.getData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also reloads when the fragment becomes visible, for example as a pager page.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.getData();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.getData();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Both EventBus tags, payment change and login change, only reload account data through the
     * presenter.
     */
    @Subscriber(tag = "PAYMENT_CHANGE_EVENT")
    public void onAccountEvent(String content) {
        mPresenter.getAccountData();
    }

    @Subscriber(tag = "LOGIN_CHANGE")
    public void onLoginChange(String content) {
        mPresenter.getAccountData();
    }
}
