/*
 * Shows the open contract positions for one symbol in a refreshable list and turns taps on a row
 * into presenter calls: closing the position, turning automatic margin top-up on or off, adjusting
 * margin, and setting stop-profit and stop-loss prices, each behind a confirmation dialog. The
 * symbol starts as the first configured product. When setData receives a switch message it changes
 * the symbol and reloads the list. EVENT_SUB and EVENT_UNSUB messages register and unregister the
 * fragment with EventBus. While it is registered, price events recompute profit and ratio on
 * matching rows at most once per 500 ms.
 */
package com.gx.contract.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.contract.R;
import com.gx.contract.di.component.DaggerContractPositionCurrentComponent;
import com.gx.contract.di.module.ContractPositionCurrentModule;
import com.gx.contract.mvp.contract.ContractPositionCurrentContract;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.contract.mvp.presenter.ContractPositionCurrentPresenter;
import com.gx.contract.mvp.ui.activity.ContractDetailActivity;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.gx.contract.mvp.ui.dialog.ClosePostionHintDialog;
import com.gx.contract.mvp.ui.dialog.CommonHintDialog;
import com.gx.contract.mvp.ui.dialog.ContractAwardEnsureDialog;
import com.gx.contract.mvp.ui.dialog.ContractCloseHintDialog;
import com.gx.contract.mvp.ui.dialog.ContractEnableAutoMarginDialog;
import com.gx.contract.mvp.ui.dialog.ContractMarginAssertChangeDialog;
import com.gx.contract.mvp.ui.dialog.ContractStopInputerDialog;
import com.gx.contract.mvp.ui.dialog.ContractStopSettingDialog;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.constants.Constants;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.model.PriceBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.ui.widget.DividerItemDecoration;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * ================================================
 * 持仓记录
 *
 */
public class ContractPositionCurrentFragment extends BaseFragment<ContractPositionCurrentPresenter> implements ContractPositionCurrentContract.View {
    /**
     * Data-type codes given to the shared position adapter: this fragment sets TYPE_HOLD and the
     * history fragment sets TYPE_COUNTER, so one adapter class serves both lists.
     */
    public static final int TYPE_HOLD = 1;
    public static final int TYPE_COUNTER = 2;
    /**
     * Package-private rather than private because the members injector assigns it directly; it
     * must already be injected when initView runs, since initView uses it at once.
     */
    @Inject
    ContractPositionAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Creates the fragment with an empty argument bundle; no symbol is passed in, because initView
     * picks a default and setData changes it later.
     */
    public static ContractPositionCurrentFragment newInstance() {
        Bundle args = new Bundle();
        ContractPositionCurrentFragment fragment = new ContractPositionCurrentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with a module bound to this view and injects the presenter and the
        // adapter into this fragment.
        DaggerContractPositionCurrentComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .contractPositionCurrentModule(new ContractPositionCurrentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contract_current_entrust, container, false);
        RecyclerView recyclerView = ViewHelper.initRecyclerView(view, mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mAdapter.setDataType(TYPE_HOLD);
        // The first listener asks the presenter for the list with true and the second with false;
        // the initial load at the end of this method and a symbol switch in setData both pass
        // true.
        mRefreshLayout = ViewHelper.initRefreshLayout(view,
                refreshLayout -> mPresenter.getOrdersCurrent(true),
                refreshLayout -> mPresenter.getOrdersCurrent(false));
        // Row taps open the detail screen with mode 1; the history fragment opens the same screen
        // with 2.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ContractDetailActivity.start(getActivity(), mAdapter.getItem(position), 1);
        });
        // One listener serves every child view of a row and dispatches on the view id; every
        // dialog below acts on the bean captured here for the tapped row.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            ContractPositionListBean contractPositionListBean = mAdapter.getItem(position);
            if (view1.getId() == R.id.tvSalePosition) { //平仓
                ClosePostionHintDialog.newInstance(getString(R.string.ensure_close_position), getString(R.string.ensure_close_position_info))
                        .setOnEnsureClickedListener(() -> mPresenter.handClose(contractPositionListBean.getOrderId()))
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            } else if (view1.getId() == R.id.addMarginAutoSwitch) { //自动增加保证金
                // The flag is flipped before any dialog appears, so the switch already shows the
                // new state and isOpen holds the requested state: a switch that was off gives
                // isOpen true and takes the enabling dialog.
                contractPositionListBean.setAutoAppend(!contractPositionListBean.isAutoAppend());
                boolean isOpen = contractPositionListBean.isAutoAppend();
                if (isOpen) { //打开
                    // On ensure the flipped flag is kept, and the requested state goes to the
                    // presenter together with the bean and its position.
                    ContractEnableAutoMarginDialog.newInstance()
                            .setOnCancelClickedListener(() -> { //取消时将开关状态改为原始状态
                                contractPositionListBean.setAutoAppend(!contractPositionListBean.isAutoAppend());
                                // Redrawing only this row is enough to put the switch back, since
                                // only this bean changed.
                                mAdapter.notifyItemChanged(position);
                            })
                            .setOnEnsureClickedListener(() -> mPresenter.autoAddMargin(isOpen, contractPositionListBean, position))
                            .show(getChildFragmentManager(), getClass().getSimpleName());
                } else {
                    // Turning the feature off uses the plain hint dialog with just a message, but
                    // has the same cancel and ensure handling as the enabling branch.
                    ClosePostionHintDialog.newInstance(getString(R.string.ensure_close_auto_margin))
                            .setOnCancelClickedListener(() -> { //取消时将开关状态改为原始状态
                                contractPositionListBean.setAutoAppend(!contractPositionListBean.isAutoAppend());
                                mAdapter.notifyItemChanged(position);
                            })
                            .setOnEnsureClickedListener(() -> mPresenter.autoAddMargin(isOpen, contractPositionListBean, position))
                            .show(getChildFragmentManager(), getClass().getSimpleName());
                }
            } else if (view1.getId() == R.id.tvChangeMarginAsset) { //调整保证金
                // The dialog receives the whole bean and returns a margin value, which the
                // presenter applies to this order id.
                ContractMarginAssertChangeDialog.newInstance(contractPositionListBean)
                        .setOnEnsureClickedListener(margin -> mPresenter.adjustMargin(contractPositionListBean.getOrderId(), margin))
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            } else if (view1.getId() == R.id.addMarginDesc) { //自动增加保证金提示框
                CommonHintDialog.newInstance(CommonHintDialog.TYPE_ADD_MARGIN_AUTO)
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            } else if (view1.getId() == R.id.tvStopLossAward) { //止盈止损
                // Stop prices take two steps: the input dialog yields a stop-loss and a
                // stop-profit price, and both are sent to the presenter for this order only after
                // a second confirmation dialog.
                ContractStopInputerDialog.newInstance(contractPositionListBean)
                        .setOnEnsureClickedListener((stopLossPrice1, stopProfitPrice1) ->
                                ContractAwardEnsureDialog.newInstance(stopLossPrice1, stopProfitPrice1)
                                        .setOnEnsureClickedListener(() -> mPresenter.configStopProfitAndLoss(contractPositionListBean.getOrderId(), stopLossPrice1, stopProfitPrice1))
                                        .show(getChildFragmentManager(), getClass().getSimpleName()))
                        .setOnCloseClickedListener(new ContractStopInputerDialog.OnCloseClickedListener() {
                            @Override
                            public void onCloseClickedListener() {
                                // The input dialog's close action opens a settings dialog that
                                // shows the margin-call price as plain text with the quote asset;
                                // confirming it sends null for both prices.
                                ContractStopSettingDialog.newInstance(contractPositionListBean.getMarginCallPrice().toPlainString(),contractPositionListBean.getQuoteAsset())
                                        .setOnEnsureClickedListener(() -> mPresenter.configStopProfitAndLoss(contractPositionListBean.getOrderId(), null, null))
                                        .show(getChildFragmentManager(), getClass().getSimpleName());
                            }
                        })
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            }
        });
        ViewHelper.initEmptyView(mAdapter, recyclerView);

        //默认使用第一个合约
        ContractPairConfBean contractBean = ContractConfigManager.getInstance().getTradeInitialInfo().getDetailedProductList().get(0);
        // The product list must hold at least one entry, because get(0) throws on an empty list;
        // the symbol is set before the first load so that the load uses it.
        mPresenter.setSymbol(contractBean.getSymbol());
        mPresenter.getOrdersCurrent(true);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean useEventBus() {
        // Returning false stops the base fragment from registering with EventBus on its own, so
        // price events arrive only between EVENT_SUB and EVENT_UNSUB.
        return false;
    }

    /**
     * Only Message objects with the what codes below are handled; anything else is ignored. For
     * CODE_REFRESH_UI and EVENT_ACCOUNT, msg.obj must be a String symbol, and the list reloads for it.
     */
    @Override
    public void setData(Object data) {
        if (data instanceof Message) {
            Message msg = (Message) data;
            if (msg.what == Constants.CODE_REFRESH_UI || msg.what == ContractPagerFragment.EVENT_ACCOUNT) { //切换合约
                mPresenter.setSymbol((String) msg.obj);
                mPresenter.getOrdersCurrent(true);
            } else if (msg.what == ContractPagerFragment.EVENT_SUB) { //开始订阅行情
                startSub();
            } else if (msg.what == ContractPagerFragment.EVENT_UNSUB) { //停止订阅行情
                stopSub();
            }
        }
    }

    /**
     * Records whether this fragment is registered with EventBus, so a repeated EVENT_SUB or
     * EVENT_UNSUB does nothing after the first one.
     */
    boolean isStartSub = false;

    private void startSub() {
        if (isStartSub) {
            return;
        }
        isStartSub = true;
        EventBus.getDefault().register(this);
    }

    private void stopSub() {
        if (isStartSub) {
            isStartSub = false;
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }

    @Override
    public void showLoading() {
        DialogLoading.getInstance().showDialog(getActivity());
    }

    @Override
    public void showMessage(String message) {
        // A null message fails this check before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Null until initView has run.
        return mRefreshLayout;
    }


    /**
     * Time in ms of the last price event that was acted on. It starts at 0, so the first event
     * always passes the 500 ms gate.
     */
    private long lastChangeTime;

    @Subscriber(tag = "KLINE_CONTRACT_PRICE")
    public void onPriceData(PriceBean priceBean) {

        // Events that arrive within 500 ms of the last accepted one are dropped, not queued; only
        // the next event after the gap brings a newer price.
        if (System.currentTimeMillis() - lastChangeTime > 500) {
            lastChangeTime = System.currentTimeMillis();
            RxUtils.makeObservable(() -> {
                // Only rows whose symbol equals the event's symbol change. The list is updated in
                // place and then returned, so onNext only has to redraw.
                for (ContractPositionListBean bean : mAdapter.getData()) {
                    if (bean.getSymbol().equals(priceBean.getSymbol())) {
                        bean.setCurrentPrice(BigDecimal.valueOf(priceBean.getPrice()));

                        float profitQuantityf;
                        float profitRatiof;

                        // Any buy side other than "long" counts as short. Long example: open price
                        // 100, current 110, quantity 2, multiple 10 gives (10 × 2 × 10) / 100 =
                        // 2.0 for the amount and 10 / 100 × 10 = 1.0 for the ratio; a short with
                        // the same numbers gives -2.0 and -1.0.
                        if (bean.getBuySide().equals("long")) { //做多 ,(当前价 - 开仓均价) * 张数 * 乘数 / 开仓均价
                            profitQuantityf = bean.getCurrentPrice().subtract(bean.getOpenPrice()).multiply(bean.getOpenAssureQuantity()).multiply(new BigDecimal(bean.getMultiple())).floatValue() / bean.getOpenPrice().floatValue();
                            profitRatiof = bean.getCurrentPrice().subtract(bean.getOpenPrice()).floatValue() / bean.getOpenPrice().floatValue() * bean.getMultiple();
                        } else { //做空，(开仓均价 - 当前价) * 张数 * 乘数 / 开仓均价
                            profitQuantityf = bean.getOpenPrice().subtract(bean.getCurrentPrice()).multiply(bean.getOpenAssureQuantity()).multiply(new BigDecimal(bean.getMultiple())).floatValue() / bean.getOpenPrice().floatValue();
                            profitRatiof = bean.getOpenPrice().subtract(bean.getCurrentPrice()).floatValue() / bean.getOpenPrice().floatValue() * bean.getMultiple();
                        }

                        // The math is done in float, so only about seven significant digits
                        // survive. String.valueOf makes the BigDecimal hold the printed decimal
                        // rather than the float's binary expansion, and FLOOR then cuts to 4
                        // places toward negative infinity: 2.0 becomes 2.0000 and -0.12345 becomes
                        // -0.1235. A zero open price makes the division give infinity or NaN, and
                        // this constructor throws NumberFormatException for those.
                        bean.setProfitQuantity(new BigDecimal(String.valueOf(profitQuantityf)).setScale(4, RoundingMode.FLOOR));
                        bean.setProfitRatio(new BigDecimal(String.valueOf(profitRatiof)).setScale(4, RoundingMode.FLOOR));
                    }
                }
                return mAdapter.getData();
            }).compose(RxUtils.applySchedulers())
                    .subscribe(new ErrorHandleSubscriber<List<ContractPositionListBean>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(List<ContractPositionListBean> contractPairConfBeans) {
                            // Redraws every row, since any number of rows may have matched the
                            // symbol.
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }

    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void handClose(String orderId) {
        // The dialog is shown on the UI thread 600 ms after the call, not at once, and only if the
        // fragment is still attached by then.
        HandlerUtil.runOnUiThreadDelay(() -> {
            if (isAdded()) ContractCloseHintDialog.newInstance(orderId).show(getChildFragmentManager(), getClass().getSimpleName());
        }, 600);
    }

    /**
     * 持仓中是否有夜间费合约
     */
    public boolean isNightFeeExist() {
        // Returns false for an empty list. Otherwise it returns true at the first row whose
        // configuration, looked up by symbol and assure asset, has a night fee rate above zero,
        // and false if no row has one.
        if (Kits.Empty.check(mAdapter.getData())) {
            return false;
        }
        boolean isNightFee = false;
        for (ContractPositionListBean bean : mAdapter.getData()) {
            ContractPairConfBean contractPairConfBean = ContractConfigManager.getInstance().getContractBySymbol(bean.getSymbol(),bean.getAssureAsset());
            if (contractPairConfBean.getNightFeeRate()>0) {
                isNightFee = true;
                return isNightFee;
            }
        }
        return isNightFee;
    }
}
