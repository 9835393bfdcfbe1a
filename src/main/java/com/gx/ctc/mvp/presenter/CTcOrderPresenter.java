/*
 * Pages through the user's order list ten rows at a time and feeds the rows into an injected
 * adapter. A refresh starts again at page 1 and replaces the rows; any other call appends the page
 * held in pageIndex. After every request both spinners of the view's refresh layout are stopped. A
 * short page turns off loading more.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.ctc.mvp.contract.CTcOrderContract;
import com.gx.ctc.mvp.model.bean.CTcOrderBean;
import com.gx.ctc.mvp.ui.adapter.CTcOrderAdapetr;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class CTcOrderPresenter extends BasePresenter<CTcOrderContract.Model, CTcOrderContract.View> {
    public static final int PAGE_SIZE = 10;
    /**
     * Next page to fetch, starting at 1; reset by a refresh and advanced only after a page
     * arrives, so a failed load retries the same page.
     */
    private int pageIndex = 1;
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    CTcOrderAdapetr mAdapter;

    @Inject
    public CTcOrderPresenter(CTcOrderContract.Model model, CTcOrderContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public void getOrderList(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            // Turns load-more back on in case an earlier short page switched it off.
            mRootView.getRefreshLayout().setNoMoreData(false);
        }
        mModel.getOrderList(pageIndex, PAGE_SIZE)
                .compose(RxUtils.<BaseResponse<CTcOrderBean>>applySchedulersLife(mRootView))
                .doFinally(() -> {
                    mRootView.getRefreshLayout().finishRefresh();
                    mRootView.getRefreshLayout().finishLoadMore();
                })

                .subscribe(new ErrorHandleSubscriber<BaseResponse<CTcOrderBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<CTcOrderBean> t) {
                        List<CTcOrderBean.RowsBean> list = t.getData().getRows();
                        // Fewer than PAGE_SIZE rows, or none, ends paging. For example, 4 rows
                        // stops load-more, while a full 10 leaves it on until a later page comes
                        // back short.
                        mRootView.getRefreshLayout().setNoMoreData(t.getData().getRows() == null ||
                                t.getData().getRows().size() != PAGE_SIZE);
                        pageIndex++;
                        if (refresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    }
                });
    }
}
