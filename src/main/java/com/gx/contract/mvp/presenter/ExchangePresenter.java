/*
 * Moves an asset amount between accounts and reports the results to the exchange view. exchange
 * chooses one of two model calls from the source and target names in the side map. In both cases a
 * success notifies the view, an error sends a localized message, and completion calls
 * getTransferAccountInfo so the view gets fresh balances. getAccountType separately loads the
 * account names for a side. The injected mErrorHandler is set after construction and cleared in
 * onDestroy.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ExchangeContract;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.ExchangeBalanceBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.I18nManger;
import com.gx.core.utils.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ExchangePresenter extends BasePresenter<ExchangeContract.Model, ExchangeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ExchangePresenter(ExchangeContract.Model model, ExchangeContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * side: key 1 is the source account, key 2 the target account
     */
    public void exchange(String assetCode, String amount, HashMap<Integer, String> side) {
        // Keys 1 and 2 are read without checks; a missing key gives null, which the routing below
        // tolerates but exchangeToContract does not.
        String to = side.get(2);
        String from = side.get(1);

        // Any transfer that involves the "legal" account, in either direction, goes through
        // legalToExchange: "legal" to "contract" takes this branch, while "exchange" to "contract"
        // falls through.
        if ("legal".equals(from) || "legal".equals(to)) {
            legalToExchange(assetCode, amount, side);

        } else {
            exchangeToContract(assetCode, amount, side);
        }
    }

    private void exchangeToContract(String assetCode, String amount, HashMap<Integer, String> side) {
        String to = side.get(2);
        String from = side.get(1);

        // Only the target decides the path: "contract" gives "exchangeToContract", and any other
        // target, such as "exchange", gives "contractToExchange". The target must be non-null
        // here.
        String path = to.equals("contract") ? "exchangeToContract" : "contractToExchange";
        mModel.exchangeToContract(path, assetCode, amount)
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.onExchange(to, assetCode);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onExchangeFail(I18nManger.getLanguage(t));
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows only a successful finish, so balances are refreshed
                        // after a transfer and not after a failure.
                        getTransferAccountInfo(from,to);
                    }
                });
    }

    private void legalToExchange(String assetCode, String amount, HashMap<Integer, String> side) {
        // Unlike the contract path, all four values travel as one keyed map, with from and to
        // passed through unchanged.
        HashMap<String, Object> options = new HashMap<>();

        String to = side.get(2);
        String from = side.get(1);
        options.put("assetCode", assetCode);
        options.put("amount", amount);
        options.put("from", from);
        options.put("to", to);
        mModel.legalToExchange(options)
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.onExchange(to, assetCode);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onExchangeFail(I18nManger.getLanguage(t));
                    }

                    @Override
                    public void onComplete() {
                        //划转成功后,主动获取一次账户信息
                        getTransferAccountInfo(from, to);
                    }
                });
    }

    /**
     * 获取需要展示的账户信息
     */
    public void getTransferAccountInfo(String from, String to) {
        mModel.getTransferAccountInfo(from, from, to)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ExchangeBalanceBean>>(mErrorHandler) {
                    @Override
                    public void onNext(List<ExchangeBalanceBean> t) {
                        mRootView.getAccountInfo(t);
                    }
                });
    }

    public void getAccountType(String accountSide) {
        // Emits the account list for the given side straight to the view; errors go to
        // mErrorHandler.
        mModel.getAccountType(accountSide).compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<ArrayList<String>>(mErrorHandler) {
                    @Override
                    public void onNext(ArrayList<String> t) {
                        mRootView.getAccountType(t);
                    }
                });
    }
}
