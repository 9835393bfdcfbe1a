/*
 * Loads one ad-management list, chosen by a type string, in pages of ten into an injected adapter.
 * It can also take an ad offline, bring it back online or delete it. Each of those three actions,
 * on success, shows a toast and reloads the list from page one with the same type, so the adapter
 * matches the server again. Paging state lives in pageIndex, which moves forward only after a page
 * arrives. After every load the view's refresh layout has both spinners stopped and is told
 * whether more pages remain.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.R;
import com.gx.ctc.mvp.contract.AdByAndrSellContract;
import com.gx.ctc.mvp.model.bean.AdManageListBean;
import com.gx.ctc.mvp.ui.adapter.AdManageAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class AdByAndrSellPresenter extends BasePresenter<AdByAndrSellContract.Model, AdByAndrSellContract.View> {

    public static final int PAGE_SIZE = 10;
    /**
     * Next page to request, starting at 1; a refresh resets it and each successful page adds one.
     */
    private int pageIndex = 1;
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AdManageAdapter mAdapter;

    @Inject
    public AdByAndrSellPresenter(AdByAndrSellContract.Model model, AdByAndrSellContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * When refresh is true, loading restarts at page 1 and replaces the adapter's rows. When it is
     * false, the page at pageIndex is appended instead.
     */
    public void getAdManagerTypeList(boolean refresh, String type) {
        if (refresh) {
            pageIndex = 1;
            // Turns load-more back on in case an earlier short page switched it off.
            mRootView.getRefreshLayout().setNoMoreData(false);
        }
        mModel.getAdManagerTypeList(type, pageIndex, PAGE_SIZE)
                .compose(RxUtils.<BaseResponse<AdManageListBean>>applySchedulersLife(mRootView))
                .doFinally(() -> {
                    mRootView.getRefreshLayout().finishRefresh();
                    mRootView.getRefreshLayout().finishLoadMore();
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<AdManageListBean>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<AdManageListBean> t) {

                List<AdManageListBean.RowsBean> list = t.getData().getRows();
                // A page with no rows or fewer than PAGE_SIZE rows marks the end. For example, 7
                // of 10 rows disables load-more. Exactly 10 rows leaves it on, so one more request
                // is needed to learn the list is over.
                mRootView.getRefreshLayout().setNoMoreData(t.getData().getRows() == null ||
                        t.getData().getRows().size() != PAGE_SIZE);
                // Advanced only on success, so a failed load-more asks for the same page again
                // next time.
                pageIndex++;
                if (refresh) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
            }
        });
    }

    public void offAd(String adid, String type) {
        mModel.offAd(adid)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        ToastUtils.show(R.string.removed_successfully);
                        // Reloads from page one with the same type; appending would keep the stale
                        // row.
                        getAdManagerTypeList(true, type);
                    }
                });
    }

    public void onAd(String adid, String type) {
        mModel.onAd(adid)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        ToastUtils.show(R.string.ad_publish_success);
                        getAdManagerTypeList(true, type);
                    }
                });
    }

    public void removeAd(String id, String type) {
        mModel.removeAd(id)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        ToastUtils.show(R.string.delete_success);
                        getAdManagerTypeList(true, type);
                    }
                });
    }

}
