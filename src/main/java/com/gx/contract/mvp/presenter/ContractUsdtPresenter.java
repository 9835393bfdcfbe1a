/*
 * Drives a USDT contract trading screen: opening positions, cancelling open entrust orders, paging
 * those orders into the injected adapter, and loading the coupons the user can apply. open sends
 * one of three requests, chosen by whether a coupon or a limit price is present. After a
 * successful open, getData reloads both the order list and the coupons, and a cancel reloads the
 * order list whether it succeeds or fails. pageIndex is shared state across paging calls. codeList
 * is filled by getUserCoupons before its request starts and is then read by the coupon filter.
 */
package com.gx.contract.mvp.presenter;

import android.text.TextUtils;

import com.gx.contract.mvp.contract.ContractUsdtContract;
import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.contract.mvp.model.bean.OpenBean;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.gx.core.model.CouponBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.I18nManger;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

@FragmentScope
public class ContractUsdtPresenter extends BasePresenter<ContractUsdtContract.Model, ContractUsdtContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    ContractEnrustAdapter mAdapter;
    /**
     * 1-based number of the next page to request; reset to 1 on refresh and incremented after each
     * page arrives.
     */
    private int pageIndex = 1;
    /**
     * 每页的数量
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Asset codes allowed for the current symbol; replaced only when a matching symbol is found,
     * so otherwise the previous list, initially empty, stays in use.
     */
    private List<String> codeList = new ArrayList<>();

    @Inject
    public ContractUsdtPresenter(ContractUsdtContract.Model model, ContractUsdtContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
    }

    /**
     * 撤单
     * @param orderId
     */
    public void cancelOrder(String orderId) {
        // applySchedulersLifeLoadView is used rather than applySchedulersLife, which is why onNext
        // hides the loading view itself.
        mModel.cancelEntrust(orderId)
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse jsonObjectBaseResponse) {
                        ToastUtils.show(mRootView.getActivity().getString(com.gx.contract.R.string.success));
                        mRootView.hideLoading();
                        getValidUsdtEntrustOrdersByUserId(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super first keeps the handler's error reporting; the list is
                        // still reloaded from page 1 so it matches the server whatever the
                        // cancel's outcome.
                        super.onError(t);
                        getValidUsdtEntrustOrdersByUserId(true);
                    }
                });
    }

    /**
     * Reloads orders and coupons together for the symbol the view currently shows.
     */
    public void getData(boolean refresh) {
        getValidUsdtEntrustOrdersByUserId(refresh);
        getUserCoupons(mRootView.getSymbol());
    }


    /**
     * Picks the endpoint by how the order is described. With a coupon set, only the asset fields,
     * contractType and couponCode are sent, and quantity, multiple and symbol are omitted. Without
     * a coupon, a non-empty restrictPrice selects a limit entrust and an empty or null one selects
     * a market open. For example, no coupon and restrictPrice "" leads to mModel.open.
     */
    public void open(OpenBean openBean) {
        Observable<BaseResponse> open;
        HashMap<String, Object> options = new HashMap<>();
        options.put("assureAsset", openBean.getAssureAsset());
        options.put("baseAsset", openBean.getBaseAsset());
        options.put("buySide", openBean.getBuySide());//开仓方向
        // contractType is sent as the fixed string "2" on every path.
        options.put("contractType", "2");
        options.put("quoteAsset", openBean.getQuoteAsset());

        if (openBean.getCouponBean() != null) {
            options.put("couponCode", openBean.getCouponBean().getCouponCode());//卡券
            RequestBody requestBody = GlobalUtils.generateJson(options);
            open = mModel.openCoupon(requestBody);
        } else {
            // 开仓手数
            options.put("buyQuantity", openBean.getAssureQuantity());
            // 杠杆倍数
            options.put("multiple", openBean.getMultiple());
            // 交易对
            options.put("symbol", openBean.getSymbol());
            // 是否限价委托 ？
            if (!TextUtils.isEmpty(openBean.getRestrictPrice())) {
                options.put("restrictPrice", openBean.getRestrictPrice());
                RequestBody requestBody = GlobalUtils.generateJson(options);
                open = mModel.limitPriceEntrust(requestBody);
            } else {
                RequestBody requestBody = GlobalUtils.generateJson(options);
                open = mModel.open(requestBody);
            }

        }
        open.compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.open();
                        // The night fee rate is shown through showDebug, and the tagged event is
                        // posted only when the rate is strictly positive.
                        ToastUtils.showDebug("持仓过夜费=" + openBean.getNightFeeRate());
                        if (openBean.getNightFeeRate() > 0) {
                            EventBus.getDefault().post("NULL_EVENT", "SHOW_NIGHT_FEE");
                        }
                        // Refreshes both the order list from page 1 and the coupons, so a coupon
                        // used by this open can drop out of the list.
                        getData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called, so the error handler is bypassed and the
                        // view alone shows the localized message.
                        mRootView.onFailed(I18nManger.getLanguage(t));
                    }

                });
    }

    /**
     * 获取币对当前委托
     * @param isRefresh 是否刷新订单
     */
    public void getValidUsdtEntrustOrdersByUserId(boolean isRefresh) {
        // When logged out, no request is made: the refresh indicator is stopped and the adapter is
        // emptied.
        if (LoginManager.getInstance().isLogin()) {
            if (isRefresh) {
                pageIndex = 1;
                // A refresh restarts at page 1 and re-enables load-more, which an earlier last
                // page may have turned off.
                mRootView.getRefreshLayout().setNoMoreData(false);
            }

            HashMap<String, String> maps = new HashMap<>();
            maps.put("symbol",mRootView.getSymbol());//交易对
            maps.put("codeType",ContractConfigManager.getInstance().getCodeType());//资产代码

            maps.put("contractType",String.valueOf(ContractConfigManager.getInstance().getContractTypeInt()));//合约类型
            maps.put("pageNum",String.valueOf(pageIndex));//当前页数
            maps.put("pageSize",String.valueOf(15));//每页数量
            mModel.getValidUsdtEntrustOrdersByUserId(maps)
                    .compose(RxUtils.applySchedulersLife(mRootView))
                    .doFinally(() -> {
                        if (isRefresh) {
                            mRootView.getRefreshLayout().finishRefresh();
                        } else {
                            mRootView.getRefreshLayout().finishLoadMore();
                        }
                    })
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<ContractEnrust>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<ContractEnrust> t) {
                            // The comparison uses the page number from before the increment. For
                            // example, with total 3 and pageIndex 3, load-more is turned off and
                            // pageIndex becomes 4. If a request fails, onNext never runs and the
                            // same page is asked for next time.
                            if (pageIndex >= t.getData().getTotal()) {
                                mRootView.getRefreshLayout().setNoMoreData(true);
                            }

                            pageIndex++;

                            // A refresh replaces the adapter's data, while a load-more appends to
                            // it.
                            if (isRefresh) {
                                mAdapter.setNewData(t.getData().getList());
                            } else {
                                mAdapter.addData(t.getData().getList());
                            }
                        }
                    });
        } else {
            mRootView.getRefreshLayout().finishRefresh();
            mAdapter.setNewData(null);
        }

    }

    public void getUserCoupons(String symbol) {
        if (LoginManager.getInstance().isLogin()) {
            // Looks up the code list for the symbol in the USDT trade info; the first match wins.
            List<TradeInitialInfoBean.ProductGroupBySymbolListBean> symbolList = ContractConfigManager.getInstance().getTradeInitialInfo("USDT").getProductGroupBySymbolList();
            for (TradeInitialInfoBean.ProductGroupBySymbolListBean bean : symbolList) {
                if (bean.getSymbol().equals(symbol)) {
                    codeList = bean.getCodeList();
                    break;
                }
            }
            mModel.getUserCoupons(symbol).compose(RxUtils.applySchedulersLife(mRootView))
                    .map(new Function<BaseResponse<ArrayList<CouponBean>>, ArrayList<CouponBean>>() {
                        @Override
                        public ArrayList<CouponBean> apply(BaseResponse<ArrayList<CouponBean>> it) {
                            return it.getData();
                        }
                    }).flatMap(new Function<ArrayList<CouponBean>, ObservableSource<CouponBean>>() {
                @Override
                public ObservableSource<CouponBean> apply(ArrayList<CouponBean> it) {
                    return Observable.fromIterable(it);
                }
            }).filter(new Predicate<CouponBean>() {
                @Override
                public boolean test(CouponBean couponBean) {
                    // A coupon is kept only if its status is 2, its asset code is USDT in any
                    // letter case, and that code appears in codeList.
                    return 2 == couponBean.getStatus() && couponBean.getAssetCode().equalsIgnoreCase("USDT") && codeList.contains(couponBean.getAssetCode());
                }
            }).collect(new Callable<ArrayList<CouponBean>>() {
                @Override
                public ArrayList<CouponBean> call() {
                    return new ArrayList<CouponBean>();
                }
            }, new BiConsumer<ArrayList<CouponBean>, CouponBean>() {
                @Override
                public void accept(ArrayList<CouponBean> t1, CouponBean t2) {
                    t1.add(t2);
                }
            }).subscribe(new Consumer<ArrayList<CouponBean>>() {
                @Override
                public void accept(ArrayList<CouponBean> dataSet) {
                    mRootView.getUserCoupons(dataSet);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // The coupons already shown stay as they are when the request fails.
                }
            });
        } else {
            // When logged out, the view is given an empty list, which clears any coupons it
            // showed.
            mRootView.getUserCoupons(new ArrayList<>());
        }

    }
}
