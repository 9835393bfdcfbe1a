/*
 * Drives the contract trading screen. It opens positions through one of three endpoints (coupon,
 * market or limit), cancels orders, and loads two things for the chosen symbol: the user's active
 * orders, paged into the injected ContractEnrustAdapter, and the user's usable coupons. getData
 * starts both loads, and each reports back to the view on its own. The two instance fields carry
 * state between calls. pageIndex links refresh and load-more requests, and codeList, set during
 * the coupon load, holds the asset codes its filter matches against.
 */
package com.gx.contract.mvp.presenter;

import android.text.TextUtils;

import com.github.mysnackbar.Prompt;
import com.github.mysnackbar.TSnackbar;
import com.gx.contract.mvp.contract.ContractIndexContract;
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
public class ContractIndexPresenter extends BasePresenter<ContractIndexContract.Model, ContractIndexContract.View> {

    /**
     * Next page of active orders to request. A refresh sets it to 1, and each page received
     * increments it by one.
     */
    private int pageIndex = 1;


    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    ContractEnrustAdapter mAdapter;

    @Inject
    public ContractIndexPresenter(ContractIndexContract.Model model, ContractIndexContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Asset codes of the symbol most recently looked up in getUserCoupons. If no product group
     * matches the symbol, the list from the previous symbol is kept.
     */
    private List<String> codeList = new ArrayList<>();


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Sends every order with contractType "1", plus the assure, base and quote assets and the buy
     * side. The remaining body fields depend on the branch that is chosen.
     */
    public void open(OpenBean openBean) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("assureAsset", openBean.getAssureAsset());
        options.put("baseAsset", openBean.getBaseAsset());
        options.put("buySide", openBean.getBuySide());
        options.put("contractType", "1");
        options.put("quoteAsset", openBean.getQuoteAsset());
        Observable<BaseResponse> open;
        // Coupon orders go to their own endpoint; otherwise a market or limit order depending on the restrict price
        if (openBean.getCouponBean() != null) {
            // A coupon order adds only couponCode, so the assure quantity, multiple, symbol and
            // restrict price are not sent on this path.
            options.put("couponCode", openBean.getCouponBean().getCouponCode());
            RequestBody requestBody = GlobalUtils.generateJson(options);
            open = mModel.openCoupon(requestBody);
        } else {
            options.put("assureQuantity", openBean.getAssureQuantity());
            options.put("multiple", openBean.getMultiple());
            options.put("symbol", openBean.getSymbol());
            // A null or empty restrict price means a market open. Any non-empty value is sent to
            // the limit-price endpoint with that price.
            if (TextUtils.isEmpty(openBean.getRestrictPrice())) {
                RequestBody requestBody = GlobalUtils.generateJson(options);
                open = mModel.open(requestBody);
            } else {
                options.put("restrictPrice", openBean.getRestrictPrice());
                RequestBody requestBody = GlobalUtils.generateJson(options);
                open = mModel.limitPriceEntrust(requestBody);
            }
        }

        open.compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        // Passes true for a limit order and false for a market order, using the
                        // same empty check as the branch above.
                        mRootView.open(!TextUtils.isEmpty(openBean.getRestrictPrice()));
                        ToastUtils.showDebug("持仓过夜费=" + openBean.getNightFeeRate());
                        // The night-fee event is posted only when the rate is above zero; a rate
                        // of 0 posts nothing.
                        if (openBean.getNightFeeRate() > 0) {
                            EventBus.getDefault().post("NULL_EVENT", "SHOW_NIGHT_FEE");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overrides onError without calling super, so RxErrorHandler does not
                        // handle this failure. The view shows the localized message instead.
                        mRootView.onFailed(I18nManger.getLanguage(t));

                    }
                });
    }

    /**
     * Starts both requests one after the other without waiting. Their results can arrive in either
     * order.
     */
    public void getData(boolean isRefresh, String symbol) {

        getValidEntrustOrdersByUserId(isRefresh, symbol);
        getUserCoupons(symbol);
    }


    public void cancelEntrust(String contractId) {

        // On success, the only effect is a success snackbar; the order list is not changed here.
        mModel.cancelEntrust(contractId)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {

                        TSnackbar.make(mRootView.getFragmentActivity(),
                                mRootView.getFragmentActivity().getString(com.gx.contract.R.string.order_state_cancel))
                                .setPromptThemBackground(Prompt.SUCCESS)
                                .show();

                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in open, the view gets the localized error instead of the shared
                        // error handler.
                        mRootView.onFailed(I18nManger.getLanguage(t));

                    }
                });
    }

    private void getValidEntrustOrdersByUserId(boolean isRefresh, String symbol) {

        boolean isLogin = LoginManager.getInstance().isLogin();
        if (isLogin) {
            if (isRefresh) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier last
                // page may have turned off.
                pageIndex = 1;
                mRootView.getRefreshLayout().setNoMoreData(false);
            }
            HashMap<String, String> maps = new HashMap<>();
            // symbol is put as given, and codeType and a page size of 15 go with it. Unlike the
            // history screen, there are no other filters.
            maps.put("symbol", symbol);
            maps.put("codeType", ContractConfigManager.getInstance().getCodeType());
            maps.put("pageNum", String.valueOf(pageIndex));
            maps.put("pageSize", String.valueOf(15));

            mModel.getValidEntrustOrdersByUserId(maps)
                    .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                    .doFinally(() -> {
                        if (isRefresh)
                            mRootView.getRefreshLayout().finishRefresh();
                        else
                            mRootView.getRefreshLayout().finishLoadMore();
                    })
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<ContractEnrust>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<ContractEnrust> t) {

                            // Paging ends once the page just fetched reaches getTotal(). For
                            // example, pageIndex 2 with total 2 turns off load-more, then
                            // pageIndex becomes 3.
                            if (pageIndex >= t.getData().getTotal())
                                mRootView.getRefreshLayout().setNoMoreData(true);

                            pageIndex++;
                            // A refresh replaces the adapter's list, while load-more appends the
                            // page.
                            if (isRefresh) {
                                mAdapter.setNewData(t.getData().getList());
                            } else mAdapter.addData(t.getData().getList());

                        }
                    });
        } else {
            // When logged out, nothing is requested and doFinally is never attached, so the list
            // is cleared and the indicator is stopped here.
            mAdapter.setNewData(null);
            if (isRefresh)
                mRootView.getRefreshLayout().finishRefresh();
            else mRootView.getRefreshLayout().finishLoadMore();
        }

    }


    private void getUserCoupons(String symbol) {
        boolean isLogin = LoginManager.getInstance().isLogin();
        if (isLogin) {
            // Finds the product group for this symbol and takes its code list, stopping at the
            // first match. The filter below relies on this list.
            List<TradeInitialInfoBean.ProductGroupBySymbolListBean> productGroupBySpotSymbolList = ContractConfigManager.getInstance().getTradeInitialInfo().getProductGroupBySymbolList();
            for (TradeInitialInfoBean.ProductGroupBySymbolListBean productGroupBySpotSymbolListBean : productGroupBySpotSymbolList) {
                if (productGroupBySpotSymbolListBean.getSymbol().equals(symbol)) {
                    codeList = productGroupBySpotSymbolListBean.getCodeList();
                    break;
                }
            }

            // Turns the response into a single list: it unwraps the data, emits each coupon on its
            // own, keeps the ones that pass the test, and collects them into a new ArrayList for
            // the view.
            mModel.getUserCoupons(symbol)
                    .compose(RxUtils.applySchedulersLife(mRootView))
                    .map(new Function<BaseResponse<ArrayList<CouponBean>>, ArrayList<CouponBean>>() {
                        @Override
                        public ArrayList<CouponBean> apply(BaseResponse<ArrayList<CouponBean>> it) {
                            return it.getData();
                        }
                    })
                    .flatMap(new Function<ArrayList<CouponBean>, ObservableSource<CouponBean>>() {
                        @Override
                        public ObservableSource<CouponBean> apply(ArrayList<CouponBean> it) {
                            return Observable.fromIterable(it);
                        }
                    }).filter(new Predicate<CouponBean>() {
                @Override
                public boolean test(CouponBean couponBean) {
                    // Keeps a coupon only if its status equals 2 and its asset code is in
                    // codeList. codeList is read as each coupon is tested, not when the chain is
                    // built.
                    return couponBean.getStatus() == 2 && codeList.contains(couponBean.getAssetCode());
                }
            }).collect(new Callable<ArrayList<CouponBean>>() {
                @Override
                public ArrayList<CouponBean> call() {
                    return new ArrayList<>();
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
                public void accept(Throwable t) {
                    // Errors go to the view's onFailed; RxErrorHandler is not used on this path.
                    mRootView.onFailed(I18nManger.getLanguage(t));
                }
            });


        } else {
            // When logged out, no request is made and the view receives an empty list so it can
            // clear any coupons it shows.
            mRootView.getUserCoupons(new ArrayList<>());
        }


    }


}
