/*
 * Drives the home fragment's header. initData starts the banner request, the news request and the
 * unread count together, and hands each result to the view as it arrives, in no fixed order. Each
 * request is composed with RxUtils.applySchedulersLife for the view, and failures go to the
 * injected RxErrorHandler. When logged out, the count is set to 0 without a request.
 */
package com.gx.home.mvp.presenter;

import com.gx.core.model.BannerBean;
import com.gx.core.model.News;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.home.mvp.contract.HomeContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Loads the home header: banners, the notice ticker and the unread message count.
 */
@FragmentScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {

    /**
     * This field is set by field injection after the constructor returns, so it is still null
     * inside the constructor; onDestroy clears it again.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to the handler once the base class has finished its own
        // teardown.
        mErrorHandler = null;
    }

    /**
     * The three requests are independent: each has its own subscriber, so one failing does not
     * stop the others.
     */
    public void initData() {
        mModel.getBanner()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<BannerBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<BannerBean>> t) {
                        mRootView.getBanner(t.getData());
                    }
                });
        mModel.getNews()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<News>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<News>> t) {
                        mRootView.getNotice(t.getData());
                    }
                });
        getUnreadTotal();
    }

    /**
     * Logged out there are no messages, so the count is 0 without a request.
     */
    private void getUnreadTotal() {
        if (!LoginManager.getInstance().isLogin()) {
            mRootView.getUnreadTotal(0);
            return;
        }
        // The body holds equipment "1" and the language from LanguageUtil, and
        // GlobalUtils.generateJson turns it into a request body.
        Map<String, Object> map = new HashMap<>();
        map.put("equipment", "1");
        map.put("language", LanguageUtil.getLang());
        mModel.getUnreadTotal(GlobalUtils.generateJson(map))
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Integer> t) {
                        // A response without data counts as 0. Without this check, unboxing a null
                        // Integer into the int argument would throw NullPointerException.
                        mRootView.getUnreadTotal(t.getData() == null ? 0 : t.getData());
                    }
                });
    }
}
