/*
 * Lists trade ads for buying or selling in a refreshable list. The side and the filter arrive only
 * through setData messages: initData does nothing, type starts as "buy" and the filter starts as
 * null. For a logged-in user, tapping a row's buy/sell button runs a chain of checks before the
 * order dialog opens. The ad must be on sale and the user must pass the buyer or seller check. For
 * selling, the user also needs a nonzero available balance of the ad's asset and an enabled
 * payment method that the ad accepts. Confirming the order dialog makes the presenter create an
 * order, and onCreatedOrder then opens the remittance screen for that order id. When a check
 * fails, a dialog explains why, and some of these dialogs lead to adding a payment method through
 * openPaymentSelect.
 */
package com.gx.ctc.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.constants.Constants;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.GlobalUtils;
import com.gx.ctc.R;
import com.gx.ctc.app.annotation.OrderStatus;
import com.gx.ctc.di.component.DaggerCtcByAndSellComponent;
import com.gx.ctc.mvp.contract.CtcByAndSellContract;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.gx.ctc.mvp.model.bean.FilterBean;
import com.gx.ctc.mvp.presenter.CtcByAndSellPresenter;
import com.gx.ctc.mvp.ui.activity.PaymentAddActivity;
import com.gx.ctc.mvp.ui.activity.RemittanceSlipActivity;
import com.gx.ctc.mvp.ui.activity.SellerDetailActivity;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.gx.ctc.mvp.ui.dialog.AdManagerInterceptorDialog;
import com.gx.ctc.mvp.ui.dialog.CTCBuyAndSellDialog;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodAddDialog;
import com.gx.ctc.mvp.ui.dialog.CtcOrderTypeDialog;
import com.gx.ctc.mvp.ui.dialog.OffTradeHintDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

import javax.inject.Inject;

public class CtcBuyAndSellFragment extends BaseFragment<CtcByAndSellPresenter> implements CtcByAndSellContract.View {

    @Inject
    CtcTradeAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Side sent with every list request. It stays "buy" until setData sets it: arg1 of 0 means
     * "buy" and any other value means "sell".
     */
    private String type = "buy";
    /**
     * Null until a message carries a FilterBean. Later messages without one keep the previous
     * filter.
     */
    private FilterBean filterBean;

    public static CtcBuyAndSellFragment newInstance() {
        Bundle args = new Bundle();
        CtcBuyAndSellFragment fragment = new CtcBuyAndSellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCtcByAndSellComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.default_rv_refresh_loadmore, container, false);
        RecyclerView recyclerView = ViewHelper.initRecyclerView(v, mAdapter);
        mRefreshLayout = ViewHelper.initRefreshLayout(v, refreshLayout -> onRefresh(), refreshLayout -> onLoadMore());
        ViewHelper.initEmptyView(mAdapter, recyclerView);
        mAdapter.setType("0");
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvBuySell) {
                    // When checkLoginStatus returns false, the tap does nothing further here.
                    if (GlobalUtils.checkLoginStatus()) {
                        CtcTradeBean.RowsBean item = mAdapter.getItem(position);
                        // An ad that is not on sale shows a dialog with its open and close times
                        // and stops there.
                        if (!item.isOnSaleBool()) { // 下架了
                            OffTradeHintDialog.newInstance(item.getOpenTime(), item.getCloseTime())
                                    .show(getChildFragmentManager(), getClass().getSimpleName());
                            return;
                        }
                        // The current side, set by the last message, decides whether the tap
                        // follows the buy path or the sell path.
                        if (OrderStatus.isSideBuy(type)) {
                            if (AdManagerInterceptorDialog.checkBuyer()) {
                                CTCBuyAndSellDialog.newInstance(item).setOnEnsureClickedListener((param, isQuantity) -> {
                                    // The price is sent as String.valueOf(item.getPrice()). The
                                    // amount and the isQuantity flag come from the dialog.
                                    mPresenter.createOrder(item.getId(), String.valueOf(item.getPrice()), param, isQuantity);
                                }).show(getChildFragmentManager(), getClass().getSimpleName());
                            } else {
                                AdManagerInterceptorDialog.newInstance(AdManagerInterceptorDialog.TYPE_BUYER)
                                        .show(getChildFragmentManager(), getClass().getSimpleName());
                            }
                        } else {
                            if (AdManagerInterceptorDialog.checkSeller()) {
                                // With a zero available balance of the ad's asset, a dialog
                                // appears whose confirm calls component "module_contract" with
                                // action ACTION_EXCHANGE and the asset code. The order dialog is
                                // not opened.
                                if (AssetManager.getInstance().getAccountLegal(item.getAssetCode()).getAvailableBalance().floatValue() == 0) {
                                    CtcOrderTypeDialog.newInstance(getString(R.string.sale_tips),
                                            getString(R.string.sell_desc),
                                            getString(R.string.cancel),
                                            getString(R.string.funds_exchange), false)
                                            .setOnEnsureClickedListener(() -> CC.obtainBuilder("module_contract")
                                                    .setActionName("ACTION_EXCHANGE")
                                                    .addParam("KEY_ASSET_CODE", item.getAssetCode())
                                                    .build()
                                                    .call()
                                            ).show(getChildFragmentManager(), getClass().getSimpleName());
                                    return;
                                }
                                // Pairs each payment the ad accepts with each payment the user has
                                // stored. The first pair with equal paymentType and an enabled
                                // user payment opens the order dialog, and break mLoop leaves both
                                // loops so the dialog opens at most once. For example, an ad
                                // accepting [A, B] with the user's A disabled and B enabled opens
                                // the dialog at B.
                                boolean isPayMethodMate = false;
                                mLoop:
                                for (CtcTradeBean.RowsBean.PaysBean pay : item.getPays()) {
                                    for (CTCPaymenBean.RowsBean payment : C2cManager.getInstance().getPayments().getRows()) {
                                        if (payment.getPaymentType().equals(pay.getPaymentType()) && payment.isEnabled()) {
                                            isPayMethodMate = true;
                                            CTCBuyAndSellDialog.newInstance(item).setOnEnsureClickedListener((param, isQuantity) -> {
                                                mPresenter.createOrder(item.getId(), String.valueOf(item.getPrice()), param, isQuantity);
                                            }).show(getChildFragmentManager(), getClass().getSimpleName());
                                            break mLoop;
                                        }
                                    }
                                }
                                if (!isPayMethodMate) { // 卖出时没有匹配的支付方式
                                    // Joins the names of the ad's payments, each followed by a
                                    // comma (e.g. "X,Y,"), and inserts the result into the message
                                    // through MessageFormat.
                                    StringBuilder sb = new StringBuilder();
                                    for (CtcTradeBean.RowsBean.PaysBean pay : item.getPays()) {
                                        sb.append(pay.getPaymentNameByCode()).append(",");
                                    }
                                    CtcOrderTypeDialog.newInstance(getString(R.string.paymethod_not_mate),
                                            MessageFormat.format(getString(R.string.paymethod_not_mate_describe), sb.toString()),
                                            getString(R.string.cancel),
                                            getString(R.string.add), false).setOnEnsureClickedListener(() -> {
                                        openPaymentSelect();
                                    }).show(getChildFragmentManager(), getClass().getSimpleName());
                                }
                            } else {
                                // When the user fails the seller check, the interceptor dialog
                                // appears and offers the same payment-adding flow.
                                AdManagerInterceptorDialog.newInstance(AdManagerInterceptorDialog.TYPE_SELLER)
                                        .setOnAddPaymentListener(() -> openPaymentSelect())
                                        .show(getChildFragmentManager(), getClass().getSimpleName());
                            }
                        }
                    }
                } else if (view.getId() == R.id.lineNick) {
                    // 卖方详情
                    SellerDetailActivity.start(getActivity(), mAdapter.getItem(position));
                }
            }
        });
        return v;
    }

    private void onLoadMore() {
        // Asks for the next page using the same filter and side as the last refresh.
        mPresenter.getAdvList(filterBean, type, false);
    }

    @Override
    public void onRefresh() {
        // Asks for a first page with the current filter and side.
        mPresenter.getAdvList(filterBean, type, true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public void hideLoading() {
        // Calls both finish methods so that whichever gesture is running stops.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void setData(Object data) {
        if (data instanceof Message) {
            Message message = (Message) data;
            if (message.what == Constants.CODE_REFRESH_UI) {
                if (message.obj instanceof FilterBean) {
                    filterBean = (FilterBean) message.obj;
                }
                type = message.arg1 == 0 ? "buy" : "sell";
                // Turns both gestures on before reloading, so refresh and load-more work once a
                // side has been chosen.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.setEnableRefresh(true);
                onRefresh();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public void onCreatedOrder(String orderId) {
        // Opens the remittance screen for the new order id with the flag set to true.
        RemittanceSlipActivity.start(getActivity(), orderId, true);
    }

    /**
     * Lets the user pick a payment method and opens the add screen. If a stored payment has the
     * same paymentType, it opens with that entry; otherwise it opens with only the pick. If
     * checkPaymentEmpty is true, the search is skipped.
     */
    private void openPaymentSelect() {
        CTCPayMethodAddDialog.newInstance()
                .setOnEnsureClickedListener(result -> {
                    if (C2cManager.getInstance().checkPaymentEmpty()) {
                        PaymentAddActivity.start(getActivity(), result);
                    } else {
                        for (CTCPaymenBean.RowsBean row : C2cManager.getInstance().getPayments().getRows()) {
                            if (row.getPaymentType().equals(result.getPaymentType())) {
                                PaymentAddActivity.start(getActivity(), result, row);
                                return;
                            }
                        }
                        PaymentAddActivity.start(getActivity(), result);
                    }
                }).show(getChildFragmentManager(), getClass().getSimpleName());
    }

}
