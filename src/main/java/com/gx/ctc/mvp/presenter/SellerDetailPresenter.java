/*
 * Loads a merchant's trade listings into the injected adapter one page at a time, and places
 * orders against a listing. getListByMerchant keeps a page counter. A refresh resets it to 1, and
 * each response that reaches onNext advances it. The same method drives the view's refresh,
 * load-more and no-more-data states. createOrder sends the new order id to the view and asks the
 * view to refresh. It then posts an EventBus event, tagged CTC_DIALOG_DISMISS on success or
 * CTC_DIALOG_ERROR on failure. Both requests report errors through the injected RxErrorHandler,
 * which onDestroy clears.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.mvp.contract.SellerDetailContract;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.gx.ctc.mvp.model.bean.OrderPlaceListBean;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

@ActivityScope
public class SellerDetailPresenter extends BasePresenter<SellerDetailContract.Model, SellerDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    CtcTradeAdapter mAdapter;
    /**
     * Next page to request, starting at 1. After a refresh that loads page 1 and one load-more
     * that loads page 2, it holds 3.
     */
    private int pageIndex = 1;

    /**
     * Rows asked for per page. A response with any other row count, or with no rows at all, marks
     * the list as having no more data.
     */
    public static final int PAGE_SIZE = 10;

    @Inject
    public SellerDetailPresenter(SellerDetailContract.Model model, SellerDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected error handler after the base class has torn down the presenter.
        this.mErrorHandler = null;
    }

    /**
     * When refresh is true, the request starts again from page 1 and replaces the adapter's data.
     * When it is false, it asks for the current pageIndex and appends the rows.
     */
    public void getListByMerchant(String advertiserId,String type,boolean refresh) {

        if (refresh){
            pageIndex = 1;
            // Turns load-more back on, since an earlier short page may have turned it off.
            mRootView.getRefreshLayout().setNoMoreData(false);
        }

        mModel.getListByMerchant(advertiserId,type,pageIndex, PAGE_SIZE)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .doFinally(() -> {
                    mRootView.getRefreshLayout().finishRefresh();
                    mRootView.getRefreshLayout().finishLoadMore();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CtcTradeBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<CtcTradeBean> t) {
                        List<CtcTradeBean.RowsBean> list = t.getData().getRows();
                        // Example: 10 rows leave load-more enabled, while 7 rows, 0 rows or null
                        // rows disable it.
                        mRootView.getRefreshLayout().setNoMoreData(t.getData().getRows() == null ||
                                t.getData().getRows().size()!=PAGE_SIZE);
                        // Advanced only after a response arrives, so a failed request retries the
                        // same page next time.
                        pageIndex++;
                        if(refresh){
                            mAdapter.setNewData(list);
                        }else {
                            mAdapter.addData(list);
                        }
                    }
                });
    }

    public void createOrder(String adId, String price, String param,boolean isQuantity) {
        mModel.createOrder(adId,price,param,isQuantity)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .doFinally(() -> mRootView.getRefreshLayout().finishRefresh())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OrderPlaceListBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<OrderPlaceListBean> t) {
                        ToastUtils.showDebug("订单状态"+t.getData().getStatus());
                        mRootView.onCreatedOrder(t.getData().getOrderId());
                        // The view gets the order id before the list refresh, and the dismiss
                        // event is posted last.
                        mRootView.onRefresh();
                        EventBus.getDefault().post("NULL_EVENT","CTC_DIALOG_DISMISS");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the failure to the RxErrorHandler first. After that
                        // the list is refreshed and the error message is posted under the dialog
                        // error tag.
                        super.onError(t);
                        mRootView.onRefresh();
                        EventBus.getDefault().post(t.getMessage(),"CTC_DIALOG_ERROR");
                    }
                });
    }
}
