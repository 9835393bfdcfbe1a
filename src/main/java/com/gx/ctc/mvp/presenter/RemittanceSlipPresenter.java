/*
 * Drives the detail screen of a single order. It loads the order, sends the cancel, appeal,
 * completedOrder and paid actions, and wires click handlers that copy text or show a payment QR
 * code. Each action shows a debug toast, calls the model with the order id and one extra argument,
 * and closes the screen through killMyself once the server answers. Clicks come from RxBinding
 * streams throttled to one event per second, and the clipboard, toasts and dialogs all go through
 * the view's activity.
 */
package com.gx.ctc.mvp.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.R;
import com.gx.ctc.mvp.contract.RemittanceSlipContract;
import com.gx.ctc.mvp.model.bean.OrderRecorderBean;
import com.gx.ctc.mvp.ui.dialog.QrCodeDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RemittanceSlipPresenter extends BasePresenter<RemittanceSlipContract.Model, RemittanceSlipContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public RemittanceSlipPresenter(RemittanceSlipContract.Model model, RemittanceSlipContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public void getOrderDetail(String id) {
        // Uses the load-view variant of the scheduler transformer, unlike the action methods
        // below, and passes the order data to the view.
        mModel.getOrderDetail(id).compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OrderRecorderBean>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<OrderRecorderBean> t) {
                        mRootView.getOrderDetail(t.getData());
                    }
                });
    }

    /**
     * 取消
     *
     * @param id
     */
    public void cancelOrder(String id) {
        // The four action methods share one pattern: a debug toast, the model call, then
        // killMyself on success. A failed request leaves the screen open, and its error goes to
        // the application-wide handler.
        ToastUtils.showDebug("取消");
        mModel.cancelOrder(id)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * 申诉
     *
     * @param id
     * @param appealInfo
     */
    public void appealOrder(String id, String appealInfo) {
        ToastUtils.showDebug("申诉");
        mModel.appealOrder(id, appealInfo)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * 放行
     *
     * @param id
     * @param password
     */
    public void completedOrder(String id, String password) {
        ToastUtils.showDebug("放行");
        // The password goes to the model together with the order id. Only a successful response
        // closes the screen.
        mModel.completedOrder(id, password)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * 确认付款
     *
     * @param id
     * @param paymentId
     */
    public void paid(String id, String paymentId) {
        ToastUtils.showDebug("确认付款");
        mModel.paid(id, paymentId)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * 点击复制
     *
     * @param tvSeller
     * @param tvAccount
     * @param tvPayeer
     * @param tvPhone
     */
    public void initCopyText(TextView tvSeller, TextView tvAccount, TextView tvPayeer, TextView tvPhone, TextView tvOrderNo) {
        // Each of the five views gets its own click stream. throttleFirst keeps the first tap in
        // each one-second window, so taps at 0, 0.4 and 0.9 seconds copy once, and a tap at 1.2
        // seconds copies again.
        RxView.clicks(tvSeller)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((v) -> {
                    copyToClipboard(tvSeller);
                });

        RxView.clicks(tvAccount)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((v) -> {
                    copyToClipboard(tvAccount);

                });

        RxView.clicks(tvPayeer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((v) -> {

                    copyToClipboard(tvPayeer);
                });

        RxView.clicks(tvPhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((v) -> {

                    copyToClipboard(tvPhone);
                });

        RxView.clicks(tvOrderNo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((v) -> {

                    copyToClipboard(tvOrderNo);
                });
    }

    /**
     * 复制内容
     *
     * @param textView
     */
    private void copyToClipboard(TextView textView) {
        // Copies the trimmed text, so surrounding spaces never reach the clipboard. The toast then
        // shows the localized copy label, a colon and the copied text.
        String content = Kits.Text.getTextTrim(textView);
        GlobalUtils.copyToClipboard(content, mRootView.getActivity());
        ToastUtils.show(mRootView.getActivity().getString(R.string.copy) + ":" + content);
    }

    /**
     * 点击图片放展示
     *
     * @param ivPayQrcode
     * @param paymentTypeName
     * @param url
     */
    public void setQrcodeImageClick(ImageView ivPayQrcode, String paymentTypeName, String url) {

        // On the same one-second throttle, the dialog title joins paymentTypeName and the
        // localized qrcode string with no separator. The presenter's simple class name is used as
        // the fragment tag.
        RxView.clicks(ivPayQrcode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((v) -> {
                    //点击图片展示
                    QrCodeDialog.newInstance(MessageFormat.format("{0}{1}", paymentTypeName, mRootView.getActivity().getString(R.string.qrcode)), url)
                            .show(mRootView.getSupportFragmentManager(), getClass().getSimpleName());
                });

    }
}
