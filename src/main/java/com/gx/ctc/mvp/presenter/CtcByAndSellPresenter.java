/*
 * Loads a paged list of trade ads and places orders on them, driving a refresh layout and a
 * CtcTradeAdapter owned by the view. getAdvList keeps a page counter across calls. A refresh
 * resets the counter and replaces the adapter data, while a load-more appends to it. createOrder
 * sends the order, then reports the result to the view and through EventBus with the tags
 * CTC_DIALOG_DISMISS and CTC_DIALOG_ERROR. Both requests are bound to the view's lifecycle, and
 * their completion callbacks stop the layout's spinners.
 */
package com.gx.ctc.mvp.presenter;

import com.google.gson.Gson;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.mvp.contract.CtcByAndSellContract;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.gx.ctc.mvp.model.bean.FilterBean;
import com.gx.ctc.mvp.model.bean.OrderPlaceListBean;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

@FragmentScope
public class CtcByAndSellPresenter extends BasePresenter<CtcByAndSellContract.Model, CtcByAndSellContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Gson mGson;
    @Inject
    CtcTradeAdapter mAdapter;
    /**
     * The next page to request. It starts at 1 and advances only after a successful response.
     */
    private int pageIndex = 1;

    @Inject
    public CtcByAndSellPresenter(CtcByAndSellContract.Model model, CtcByAndSellContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onDestroy these fields are null, so no request should be started once the
        // presenter is destroyed.
        this.mErrorHandler = null;
        this.mGson = null;
    }

    /**
     * 获取广告单列表
     */
    public void getAdvList(FilterBean filterBean, String type, boolean isFresh) {
        if (isFresh) {
            //刷新，重置页码
            pageIndex = 1;
            // Re-enables load-more, which an earlier short page may have disabled.
            mRootView.getRefreshLayout().setNoMoreData(false);
        }
        // The page size is fixed at 15, and the end-of-data check below compares against the same
        // number, so the two must change together.
        mModel.getAdvList(
                filterBean.getCoinName(),
                filterBean.getAmount(),
                filterBean.getCurrencyCode(),
                type,
                filterBean.getPaymentType(),
                pageIndex,
                15)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .doFinally(() -> {
                    // Both finish calls run on success and on error, so whichever spinner started
                    // the request is stopped.
                    mRootView.getRefreshLayout().finishRefresh();
                    mRootView.getRefreshLayout().finishLoadMore();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CtcTradeBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<CtcTradeBean> t) {
                        List<CtcTradeBean.RowsBean> list = t.getData().getRows();
                        // A full page keeps load-more open. For example, 15 rows means more may
                        // follow, while 9 rows or a null list marks the end.
                        mRootView.getRefreshLayout()
                                .setNoMoreData(t.getData().getRows() == null || t.getData().getRows().size() != 15);
                        // The counter advances even when the page came back empty. After a refresh
                        // that succeeds, the next load-more asks for page 2.
                        pageIndex++;
                        if (isFresh) {
                            // On refresh the rows replace the current data. A null list is passed
                            // through as it is.
                            mAdapter.setNewData(list);
                        } else {
                            // An empty or null page on load-more leaves the adapter unchanged.
                            if (!Kits.Empty.check(list)) {
                                mAdapter.addData(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed refresh clears the list. A failed load-more keeps the loaded rows.
                        if (isFresh) {
                            mAdapter.setNewData(null);
                        }
                    }
                });
    }

    /**
     * 广告下单
     *
     * @param adId 广告ID
     */
    public void createOrder(String adId, String price, String param, boolean isQuantity) {
        // isQuantity is forwarded unchanged to the model along with price and param.
        mModel.createOrder(adId, price, param, isQuantity)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .doFinally(() -> {
                    // Only the refresh spinner is stopped, because an order is not a paging load.
                    mRootView.getRefreshLayout().finishRefresh();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OrderPlaceListBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<OrderPlaceListBean> t) {
                        // Shows the returned order status as a debug toast.
                        ToastUtils.showDebug("订单状态" + t.getData().getStatus());
                        // The view receives the new order id before the dialog is told to close
                        // and the list reloads.
                        mRootView.onCreatedOrder(t.getData().getOrderId());
                        // The payload is the fixed string NULL_EVENT. Only the tag
                        // CTC_DIALOG_DISMISS carries meaning.
                        EventBus.getDefault().post("NULL_EVENT", "CTC_DIALOG_DISMISS");
                        mRootView.onRefresh();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Posts the error message, which may be null, under the tag
                        // CTC_DIALOG_ERROR. The list is reloaded on failure as well.
                        EventBus.getDefault().post(t.getMessage(), "CTC_DIALOG_ERROR");
                        mRootView.onRefresh();
                    }
                });
    }

}
