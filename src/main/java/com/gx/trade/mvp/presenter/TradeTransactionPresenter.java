/*
 * Drives a trading screen. It checks price and quantity from two CounterView inputs and sends
 * limit buy or sell orders once a server pre-check passes. It also loads the user's current orders
 * for a symbol into the injected EntrustAdapter, submits an unlock request and cancels orders.
 * Every request goes through RetrofitFactory's OrderService and RxUtils.transform, and its
 * subscriber reports errors to the handler from GXApplication.getRxErrorHandler(). A soft-keyboard
 * listener registered on ON_CREATE keeps isKeyboardPopup current for callers.
 */
package com.gx.trade.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.FragmentActivity;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.TickerBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.ui.widget.CounterView;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SoftKeyboardStateHelper;
import com.gx.core.utils.ToastUtils;
import com.gx.trade.GXApplication;
import com.gx.trade.R;
import com.gx.trade.app.api.OrderService;
import com.gx.trade.domain.Order;
import com.gx.trade.mvp.contract.TradeTransactionContract;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.RequestBody;

@FragmentScope
public class TradeTransactionPresenter extends BasePresenter<TradeTransactionContract.Model, TradeTransactionContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Target of getCurrentOrder's results; it is set by the members injector after the constructor
     * returns, so it is still null inside the constructor.
     */
    @Inject
    EntrustAdapter mAdapter;
    /**
     * Written only by the keyboard listener callbacks and read through isKeyboardPopup(); false
     * until the keyboard first opens.
     */
    private boolean isKeyboardPopup;

    @Inject
    public TradeTransactionPresenter(TradeTransactionContract.Model model, TradeTransactionContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Runs when the owning lifecycle reaches ON_CREATE; the view's activity must already have a
     * window here, because the helper attaches to its decor view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void listenerKeyBoard() {
        new SoftKeyboardStateHelper(mRootView.getActivity().getWindow().getDecorView())
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        isKeyboardPopup = true;
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        isKeyboardPopup = false;
                    }
                });
    }

    /**
     * Does nothing when checkLoginStatus returns false. A price or quantity of zero or below is
     * rejected with a toast before any request, checking price first: price 0 and quantity 0 shows
     * only the price message.
     */
    public void placeOrder(String symbol, boolean isBuy, CounterView cPrice, CounterView cNumber) {
        if (GlobalUtils.checkLoginStatus()) {
            FragmentActivity activity = mRootView.getActivity();
            if (cPrice.getInputNumber().floatValue() <= 0F) {
                ToastUtils.show(activity.getString(R.string.price_invalid));
            } else if (cNumber.getInputNumber().floatValue() <= 0F) {
                ToastUtils.show(activity.getString(R.string.quantity_invalid));
            } else {
                // The pre-check's answer picks the branch: true continues to doPlaceOrder, false
                // only shows the view's loading state and sends no order.
                RxUtils.transform(RetrofitFactory.getRetrofit(OrderService.class).placeOrderCheck(symbol))
                        .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(GXApplication.getRxErrorHandler()) {
                            @Override
                            public void onNext(BaseResponse<Boolean> response) {
                                boolean data = response.getData();
                                if (data) {
                                    doPlaceOrder(symbol, isBuy, cPrice, cNumber);
                                } else {
                                    mRootView.showLoading();
                                }
                            }
                        });
            }

        }
    }

    /**
     * Sends a limit order with side "buy" or "sell" taken from isBuy. Price and quantity are read
     * from the counters again at this point as plain decimal strings, so the values submitted are
     * those present when the pre-check answered.
     */
    private void doPlaceOrder(String symbol, boolean isBuy, CounterView cPrice, CounterView cNumber) {
        RxUtils.transform(RetrofitFactory.getRetrofit(OrderService.class).placeOrder(symbol, isBuy ? "buy" : "sell",
                cPrice.getInputNumber().toPlainString(), cNumber.getInputNumber().toPlainString(), "limit"))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(GXApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mRootView.onPlaceOrdered(mRootView.getActivity().getString(R.string.place_order_success));
                    }
                });
    }

    /**
     * Logged-in users get the symbol's orders in the adapter, with the request retried as
     * RetryWithDelay decides and hideLoading run by doFinally on success, error or disposal.
     * Logged-out users get the adapter cleared with null and loading hidden at once, so the
     * loading state ends on both paths.
     */
    public void getCurrentOrder(String symbol) {
        if (LoginManager.getInstance().isLogin()) {
            RxUtils.transform(RetrofitFactory.getRetrofit(OrderService.class)
                    .getCurrentOrder(symbol))
                    .retryWhen(new RetryWithDelay())
                    .doFinally(() -> mRootView.hideLoading())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<List<Order>>>(GXApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<List<Order>> response) {
                            mAdapter.setNewData(response.getData());
                        }
                    });
        } else {
            mAdapter.setNewData(null);
            mRootView.hideLoading();
        }
    }

    /**
     * Skipped when checkLoginStatus is false. Otherwise it posts a JSON body of the ticker's
     * symbol, plain-string quantity and price, and via set to android; on success the returned
     * data fills the {0} slot of the message shown by the view.
     */
    public void placeOrderUnlock(TickerBean tickerBean, CounterView cPrice, CounterView cNumber) {
        if (GlobalUtils.checkLoginStatus()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("symbol", tickerBean.getSymbol());
            params.put("quantity", cNumber.getInputNumber().toPlainString());
            params.put("price", cPrice.getInputNumber().toPlainString());
            params.put("via", "android");
            RequestBody json = GlobalUtils.generateJson(params);
            RxUtils.transform(RetrofitFactory.getRetrofit(OrderService.class)
                    .placeOrderUnlock(json))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(GXApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<String> response) {
                            mRootView.onPlaceOrdered(MessageFormat.format("Unlocking X {0} successful", response.getData()));
                        }
                    });
        }
    }

    public boolean isKeyboardPopup() {
        return isKeyboardPopup;
    }

    /**
     * Only toasts on success; it does not reload the order list, so callers that need fresh data
     * must call getCurrentOrder themselves.
     */
    public void cancelOrder(String orderId) {
        if (GlobalUtils.checkLoginStatus()) {
            RxUtils.transform(RetrofitFactory.getRetrofit(OrderService.class).cancelOrder(orderId))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(GXApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse response) {
                            ToastUtils.show(mRootView.getActivity().getString(R.string.success));
                        }
                    });
        }
    }
}
