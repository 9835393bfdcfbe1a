/*
 * Shows a merchant's profile and C2C trade listings in two tabs, and sends a tap on a listing's
 * buy/sell button through login, trading-hours, account, balance and payment-method checks before
 * opening an order dialog. The listing passed to start() is read back in initData and supplies the
 * advertiser id for every list request. The tab position picks the "buy" or "sell" trade type used
 * by refresh and load-more. The injected presenter loads pages and creates orders, and
 * onCreatedOrder opens the remittance screen for the new order id.
 */
package com.gx.ctc.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.ctc.R;
import com.gx.ctc.di.component.DaggerSellerDetailComponent;
import com.gx.ctc.mvp.contract.SellerDetailContract;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.gx.ctc.mvp.presenter.SellerDetailPresenter;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.gx.ctc.mvp.ui.dialog.AdManagerInterceptorDialog;
import com.gx.ctc.mvp.ui.dialog.CTCBuyAndSellDialog;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodAddDialog;
import com.gx.ctc.mvp.ui.dialog.CtcOrderTypeDialog;
import com.gx.ctc.mvp.ui.dialog.OffTradeHintDialog;
import com.gx.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * @Function    描述：商户详情
 */
public class SellerDetailActivity extends BaseActivity<SellerDetailPresenter> implements SellerDetailContract.View {

    /**
     * Intent extra key that start() writes the listing under and initData reads it from; both
     * sides must use this same key.
     */
    private static final String CTCTRADEBEAN_ROWSBEAN = "CTCTRADEBEAN_ROWSBEAN";

    /**
     * Filled by SellerDetailActivity_MembersInjector, which writes the field directly, so it
     * cannot be private.
     */
    @Inject
    CtcTradeAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;
    private CommonTabLayout tabLayout;
    /**
     * Listing this screen was opened with; set in initData and used for the advertiser id in every
     * list request, so onRefresh and onLoadMore rely on initData having run.
     */
    private CtcTradeBean.RowsBean item;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by ViewPump first and the result by MultiLanguageUtil before
        // being handed to the superclass.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    /**
     * initData dereferences the listing without a null check, so callers must pass a non-null
     * item.
     */
    public static void start(Context context, CtcTradeBean.RowsBean item) {
        Router.newIntent(context)
                .to(SellerDetailActivity.class)
                .putParcelable(CTCTRADEBEAN_ROWSBEAN, item)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Fills mPresenter and mAdapter; initData uses both, so injection has to be done before it
        // runs.
        DaggerSellerDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_seller_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        ViewHelper.initTitleBar(getString(R.string.seller_detail), this);

        // No null check follows, so an intent without this extra fails at the name lines below.
        item = getIntent().getParcelableExtra(CTCTRADEBEAN_ROWSBEAN);

        tabLayout = findViewById(R.id.tabLayout);

        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity(getString(R.string.seller_sell)));
        tabList.add(new TabEntity(getString(R.string.seller_buy)));
        tabLayout.setTabData(tabList);
        // Tab 0 is preselected; getTradeType maps tab 0 to "buy" and tab 1 to "sell", which
        // matches the literal "buy" of the first request further down.
        tabLayout.setCurrentTab(0);
        mAdapter.setType("1");
        RecyclerView recyclerView = ViewHelper.initRecyclerView(mAdapter, this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Switching tabs reloads the first page for the new trade type through onRefresh.
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                //刷新交易列表
                onRefresh();
            }
        });

        TextView tvNickName = findViewById(R.id.tvNickName);
        tvNickName.setText(item.getName());
        tvNickName.getPaint().setFakeBoldText(true);
        TextView tvNick = findViewById(R.id.tvNick);
        // Avatar text is the first character of the name, e.g. "abc" shows "a"; a one-character or
        // empty name is shown unchanged.
        tvNick.setText(item.getName().length() > 1 ? item.getName().subSequence(0, 1) : item.getName());


        ((TextView) findViewById(R.id.tvRegistTime)).setText(item.getReviewTime().split(" ")[0]);
        ((TextView) findViewById(R.id.orderCount)).setText(MessageFormat.format("{0}{1}", item.getOrderCount(), getString(R.string.order)));
        ((TextView) findViewById(R.id.orderRate)).setText(MessageFormat.format("{0}%", item.getOrderRate()));
        ((TextView) findViewById(R.id.orderAverageTime)).setText(MessageFormat.format("{0}{1}", item.getOrderAverageTime(), getString(R.string.minute)));

        //买卖
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvBuySell) {

                    if (!GlobalUtils.checkLoginStatus())  return;

                    // This local shadows the activity's item field, so from here on every
                    // reference is to the tapped listing row, not the merchant profile.
                    CtcTradeBean.RowsBean item = mAdapter.getItem(position);
                    //不在买卖时间
                    if (!item.isOnSaleBool()) {
                        // Outside the listing's trading time, only its open and close times are
                        // shown and no order dialog opens.
                        OffTradeHintDialog.newInstance(item.getOpenTime(), item.getCloseTime()).show(getSupportFragmentManager(), getClass().getSimpleName());
                        return;
                    }
                    //点击买入、卖出后最好对买方进行检验 看自己是否具备卖出的资格
                    if (tabLayout.getCurrentTab() == 0) {
                        //点击买入
                        if (AdManagerInterceptorDialog.checkBuyer()) {
                            // Confirming the dialog creates an order with the listing id, its
                            // price as a string, the entered value and the dialog's isQuantity
                            // flag.
                            CTCBuyAndSellDialog.newInstance(item)
                                    .setOnEnsureClickedListener((param, isQuantity) -> mPresenter.createOrder(item.getId(), String.valueOf(item.getPrice()), param, isQuantity))
                                    .show(getSupportFragmentManager(), getClass().getSimpleName());
                        } else {
                            // A user who fails the buyer check gets the buyer-type interceptor
                            // dialog instead of the order dialog.
                            AdManagerInterceptorDialog.newInstance(AdManagerInterceptorDialog.TYPE_BUYER)
                                    .show(getSupportFragmentManager(), getClass().getSimpleName());
                        }
                    } else {

                        //点击卖出
                        //卖出首先验证账户
                        if (AdManagerInterceptorDialog.checkSeller()) {
                            //卖出在验证是否有 支付方式


                            if(AssetManager.getInstance().getAccountLegal(item.getAssetCode()).getAvailableBalance().floatValue() ==0.0f){
                                //余额等于0  弹窗资产划转
                                CtcOrderTypeDialog.newInstance(getString(R.string.sale_tips), getString(R.string.sell_desc), getString(R.string.cancel), getString(R.string.funds_exchange),false)
                                        .setOnEnsureClickedListener(() -> CC.obtainBuilder("module_contract")
                                        .setActionName("ACTION_EXCHANGE")
                                        .addParam("KEY_ASSET_CODE", item.getAssetCode()).build().call()).show(getSupportFragmentManager(), getClass().getSimpleName());
                                // Only an available balance of exactly zero stops the sale here;
                                // its dialog's confirm calls the "module_contract" component's
                                // "ACTION_EXCHANGE" action with the listing's asset code, and the
                                // payment-method check is skipped.
                                return;
                            }

                            // Marks whether any payment type the listing accepts matches an
                            // enabled method of the user; both loops break on the first match, so
                            // the order dialog opens at most once. Example: listing accepts types
                            // A and B, user has B enabled, the dialog opens when B is reached.
                            boolean isFind = false;

                            for (CtcTradeBean.RowsBean.PaysBean pay : item.getPays()) {
                                for (CTCPaymenBean.RowsBean row : C2cManager.getInstance().getPayments().getRows()) {
                                    // A method of the same type that is disabled does not count,
                                    // and the scan continues.
                                    if (row.getPaymentType().equals(pay.getPaymentType())) {
                                        if (row.isEnabled()) {
                                            CTCBuyAndSellDialog.newInstance(item).setOnEnsureClickedListener((param, isQuantity) -> mPresenter.createOrder(item.getId(), String.valueOf(item.getPrice()), param, isQuantity))
                                                    .show(getSupportFragmentManager(), getClass().getSimpleName());
                                            isFind = true;
                                            break;
                                        }
                                    }
                                }

                                if (isFind) {
                                    break;
                                }
                            }

                            // Without a match, the listing's payment names are joined with a
                            // trailing comma, e.g. "X,Y,", put into the description, and
                            // confirming opens payment selection.
                            if (!isFind) {
                                StringBuilder sb = new StringBuilder();
                                for (CtcTradeBean.RowsBean.PaysBean pay : item.getPays()) {
                                    sb.append(pay.getPaymentNameByCode()).append(",");
                                }
                                CtcOrderTypeDialog.newInstance(getString(R.string.paymethod_not_mate), MessageFormat.format(getString(R.string.paymethod_not_mate_describe), sb.toString()), getString(R.string.cancel), getString(R.string.add),false)
                                        .setOnEnsureClickedListener(SellerDetailActivity.this::openPaymentSelect)
                                        .show(getSupportFragmentManager(), getClass().getSimpleName());
                            }


                        } else {
                            //弹窗开启C2C、绑定、设置资金密码
                            AdManagerInterceptorDialog.newInstance(AdManagerInterceptorDialog.TYPE_SELLER).setOnAddPaymentListener(SellerDetailActivity.this::openPaymentSelect).show(getSupportFragmentManager(), getClass().getSimpleName());
                        }

                    }
                }
            }
        });

        // Pull-to-refresh calls onRefresh and load-more calls onLoadMore.
        mRefreshLayout = ViewHelper.initRefreshLayout(this, (refreshLayout) -> onRefresh(), (refreshLayout) -> onLoadMore());

        // First page for tab 0; the true flag matches what onRefresh passes.
        mPresenter.getListByMerchant(item.getAdvertiserId(), "buy", true);

        ViewHelper.initEmptyView(mAdapter, recyclerView);

    }

    /**
     * Passes false as the last argument where onRefresh passes true, for the current tab's trade
     * type.
     */
    private void onLoadMore() {
        mPresenter.getListByMerchant(item.getAdvertiserId(), getTradeType(), false);
    }

    @Override
    public void onRefresh() {
        mPresenter.getListByMerchant(item.getAdvertiserId(), getTradeType(), true);
    }

    /**
     * After the user picks a payment type: with no saved payments it goes straight to the add
     * screen; otherwise a saved row of the same type opens the add screen with that row, and only
     * when none matches does it open without one.
     */
    private void openPaymentSelect() {
        CTCPayMethodAddDialog.newInstance().setOnEnsureClickedListener(t -> {
            if (C2cManager.getInstance().checkPaymentEmpty()) {
                //没有数据进入新增页
                PaymentAddActivity.start(this, t);
            } else {
                CTCPaymenBean paymenBean = C2cManager.getInstance().getPayments();
                for (CTCPaymenBean.RowsBean row : paymenBean.getRows()) {
                    if (row.getPaymentType().equals(t.getPaymentType())) {
                        PaymentAddActivity.start(this, t, row);
                        return;
                    }
                }

                PaymentAddActivity.start(this, t);
            }
        }).show(getSupportFragmentManager(), getClass().getSimpleName());
    }


    /**
     * Tab 0 maps to "buy", any other tab to "sell".
     */
    private String getTradeType() {
        return tabLayout.getCurrentTab() == 0 ? "buy" : "sell";
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of showing an empty snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list when the screen comes back into view, e.g. after PaymentAddActivity or
        // RemittanceSlipActivity opened from here; the null check skips it if injection has not
        // set the presenter.
        if (mPresenter != null) {
            //刷新交易列表
            onRefresh();
        }
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public void onCreatedOrder(String orderId) {
        // Opens the remittance slip for the newly created order, passing true as the third
        // argument.
        RemittanceSlipActivity.start(this, orderId, true);
    }

}
