/*
 * Manages the user's bound payment methods. It loads them into an injected adapter and into the
 * shared C2cManager singleton, switches one method on or off on the server, and stores the payment
 * configuration in C2cManager. The toggle expects the item's enabled flag to be flipped before the
 * call. On success the list is simply redrawn; on failure the flag is inverted back. The
 * configuration request reports errors through ComponentApplication's handler, not through
 * mErrorHandler.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.R;
import com.gx.ctc.mvp.contract.CTCPayContract;
import com.gx.ctc.mvp.ui.adapter.CTCPaymentAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class CTCPayPresenter extends BasePresenter<CTCPayContract.Model, CTCPayContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    CTCPaymentAdapter mAdapter;

    @Inject
    public CTCPayPresenter(CTCPayContract.Model model, CTCPayContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public void getBindPayment() {
        mModel.getBindPayment()
                .compose(RxUtils.<BaseResponse<CTCPaymenBean>>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CTCPaymenBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<CTCPaymenBean> t) {
                        // The adapter gets only the rows, while C2cManager keeps the whole
                        // response bean for other screens to read.
                        mAdapter.setNewData(t.getData().getRows());
                        C2cManager.getInstance().setPayments(t.getData());
                    }
                });
    }

    /**
     * The item itself goes to the model, with null as the second argument. The adapter is redrawn
     * from the item's enabled flag in both outcomes.
     */
    public void offOrOnBindPayment(CTCPaymenBean.RowsBean item) {
        mModel.offOrOnBindPayment(item,null)
                .compose(RxUtils.<BaseResponse>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        ToastUtils.show(R.string.update_success);
                        mAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Revert the toggle when the request fails
                        item.setEnabled(!item.isEnabled());
                        // Redraw so the row shows the restored state.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void getPaymentConf() {
        mModel.getPaymentConf()
                .compose(RxUtils.<BaseResponse<PaymentConfBean>>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PaymentConfBean>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<PaymentConfBean> t) {
                        C2cManager.getInstance().setPaymentConf(t.getData());
                    }
                });
    }
}
