/*
 * Drives the notice list screen: it requests pages of push messages from the model, tracks the
 * next page number, and pushes the rows into the injected adapter. It also switches the view's
 * refresh layout between more-data and no-more-data. A full reload starts at page 1 and replaces
 * the adapter data, while a load-more request appends to it. Clearing all messages posts a request
 * and, on success, reloads the list from page 1. While no user is logged in, list requests are not
 * sent and the adapter is emptied.
 */
package com.gx.home.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.home.mvp.contract.NoticeContract;
import com.gx.home.mvp.model.bean.NoticeBean;
import com.gx.home.mvp.ui.adapter.NoticeAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class NoticePresenter extends BasePresenter<NoticeContract.Model, NoticeContract.View> {

    /**
     * Rows per page; a response with any other row count marks the end of the list, so a page of
     * 13 rows turns load-more off.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful response,
     * so once the first page has loaded it is 2 for the next load-more.
     */
    private int pageIndex = 1;

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    NoticeAdapter mAdapter;

    @Inject
    public NoticePresenter(NoticeContract.Model model, NoticeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the presenter no longer holds the handler.
        mErrorHandler = null;
    }

    /**
     * description 清空消息
     */
    public void clearAllMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("equipment", "1");
        map.put("language", LanguageUtil.getLang());
        mModel.clearAllMessage(GlobalUtils.generateJson(map))
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        // A successful clear is followed by a full reload of the list from page 1.
                        getPushMessageList(); //获取消息列表
                    }
                });
    }

    /**
     * description 获取消息列表
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void getPushMessageList() {
        // Runs on ON_RESUME when this presenter observes the view's lifecycle, so each return to
        // the screen reloads from page 1.
        getPushMessageList(true);
    }

    /**
     * description 获取消息列表
     */
    public void getPushMessageList(boolean refresh) {

        // Without a login no request is sent: loading stops, the list is emptied, and pageIndex
        // keeps its current value.
        if (!LoginManager.getInstance().isLogin()) {
            mRootView.hideLoading();
            mAdapter.setNewData(null);
            return;
        }
        
        // A refresh restarts paging and turns load-more back on, since an earlier short page may
        // have switched it off.
        if (refresh) {
            pageIndex = 1;
            mRootView.getRefreshLayout().setNoMoreData(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("equipment", "1");
        map.put("language", LanguageUtil.getLang());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        mModel.getPushMessageList(GlobalUtils.generateJson(map))
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NoticeBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<NoticeBean> t) {
                        List<NoticeBean.RowsBean> list = t.getData().getRows();

                        mRootView.getRefreshLayout().setNoMoreData(t.getData().getRows() == null || t.getData().getRows().size() != PAGE_SIZE);
                        // Advanced only on success, so a failed load-more asks for the same page
                        // again next time.
                        pageIndex++;
                        // A refresh replaces the adapter contents, and a load-more appends the
                        // page to them.
                        if (refresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    }
                });
    }
}
