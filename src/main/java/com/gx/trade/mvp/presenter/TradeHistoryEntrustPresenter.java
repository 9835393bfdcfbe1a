/*
 * Pages through the logged-in user's order history for a symbol into the EntrustAdapter. With
 * isRefresh true, getEntrustHistory restarts at page 1 and replaces the list; with false it asks
 * for pageIndex and appends. After each reply the refresh layout learns whether more pages exist,
 * and pageIndex moves past the page the server answered. When no one is logged in the list is
 * cleared, and whichever of refresh or load-more is running is finished.
 */
package com.gx.trade.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.trade.domain.HistoryOrder;
import com.gx.trade.domain.Order;
import com.gx.trade.mvp.contract.TradeHistoryEntrustContract;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class TradeHistoryEntrustPresenter extends BasePresenter<TradeHistoryEntrustContract.Model, TradeHistoryEntrustContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    EntrustAdapter mAdapter;

    @Inject
    public TradeHistoryEntrustPresenter(TradeHistoryEntrustContract.Model model, TradeHistoryEntrustContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Rows asked for per page, sent as the last query argument.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Next page to request, counted from 1; a refresh resets it and each successful reply sets it.
     */
    private int pageIndex = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown; subscribers created earlier already hold their own
        // reference.
        this.mErrorHandler = null;
    }

    public void getEntrustHistory(String symbol, boolean isRefresh) {
        if (LoginManager.getInstance().isLogin()) {
            if (isRefresh) {
                pageIndex = 1;
                // Turns load-more back on if an earlier last-page reply had turned it off.
                mRootView.getRefreshLayout().resetNoMoreData();
            }
            // The four null arguments leave those filters unset; only symbol, page and size are
            // given.
            mModel.queryHistoryOrder(null, null, symbol, null, null, pageIndex, PAGE_SIZE)
                    .compose(RxUtils.applySchedulersLife(mRootView))
                    .doFinally(() -> {
                        // Runs on success, error or disposal.
                        mRootView.hideLoading();
                    })
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<HistoryOrder>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<HistoryOrder> t) {
                            // t.getData() is used without a check, so the reply must carry a page
                            // object; its list may be null or empty.
                            List<Order> list = t.getData().getList();
                            if (!Kits.Empty.check(list)) {
                                for (Order order : list) {
                                    // item type for history orders
                                    order.setItemType(EntrustAdapter.TYPE_HISTORY);
                                }
                            }
                            // Example: totalPage 3 with pageNo 3 gives 3 <= 3, so there is no more
                            // data, while pageNo 2 leaves load-more on. An empty result with
                            // totalPage 0 and pageNo 1 also stops load-more.
                            mRootView.getRefreshLayout().setNoMoreData(t.getData().getTotalPage() <= t.getData().getPageNo());
                            // Advances only on success, so a failed load-more asks for the same
                            // page again; taken from the page answered, as refreshes may overlap.
                            pageIndex = t.getData().getPageNo() + 1;
                            // A refresh replaces the rows; a load-more appends the new page after
                            // the existing ones.
                            if (isRefresh) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                            }
                        }
                    });
        } else {
            // Clears the rows on both paths, then ends only the gesture that started this call.
            mAdapter.setNewData(null);
            if (isRefresh) {
                mRootView.getRefreshLayout().finishRefresh();
            } else {
                mRootView.getRefreshLayout().finishLoadMore();
            }
        }

    }

}
