/*
 * Presenter for editing an ad: it fetches market prices for an asset and currency pair, and it
 * submits a new or an updated ad through the model. Each request is tied to the view through
 * RxUtils.applySchedulersLife. Successful replies go straight to the view: prices to
 * showMarketPrices and both submit paths to showSuccess. Failures are handled by the subscriber
 * with the application-wide RxErrorHandler rather than by these methods.
 */
package com.gx.ctc.mvp.presenter;

import android.text.TextUtils;

import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.ctc.mvp.contract.EditAdContract;
import com.gx.ctc.mvp.model.bean.MarketPricesBean;
import com.gx.ctc.mvp.model.bean.ReleaseAndUpdateAdBody;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * <pre>
 *     desc   : 编辑广告
 * </pre>
 */
@ActivityScope
public class EditAdPresenter extends BasePresenter<EditAdContract.Model, EditAdContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public EditAdPresenter(EditAdContract.Model model, EditAdContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * 获取市场价格
     */
    public void getPrice(String assetCode, String currency) {
        // TextUtils.isEmpty is true for both null and an empty string, so a missing asset code or
        // currency sends no request and the view keeps its previous prices.
        if (!TextUtils.isEmpty(assetCode) && !TextUtils.isEmpty(currency)) {
            mModel.getPrice(assetCode, currency).compose(RxUtils.applySchedulersLife(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<MarketPricesBean>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<MarketPricesBean> baseResponse) {
                            mRootView.showMarketPrices(baseResponse.getData());
                        }
                    });
        }
    }

    /**
     * 发布广告
     */
    public void releaseAd(ReleaseAndUpdateAdBody releaseAdBean) {
        // The body is sent as passed in; any reply that reaches onNext counts as success, and the
        // response contents are not read.
        mModel.releaseAd(releaseAdBean).compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.showSuccess();
                    }
                });
    }

    /**
     * Follows the same flow as releaseAd but uses the model's update call; both paths end in
     * showSuccess, so the callback alone does not tell the view which one ran.
     */
    public void updateAd(ReleaseAndUpdateAdBody updateAdBean) {
        mModel.updateAd(updateAdBean).compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.showSuccess();
                    }
                });
    }

}
