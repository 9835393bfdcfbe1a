/*
 * Builds and sends the requests behind a screen for adding, editing and deleting payment methods,
 * and reports each success back to the view. savePayment and updatePayment share initOptions for
 * the common fields, then add their own keys before GlobalUtils.generateJson turns the map into a
 * JSON body for the model. uploadPic compresses a picked image, posts it as multipart through the
 * shared OkHttp client, and passes the returned data string to the view. Each stream is composed
 * with RxUtils.applySchedulersLife against the view, and errors go to an ErrorHandleSubscriber.
 */
package com.gx.ctc.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.UploadImgBean;
import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.exception.ApiException;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.ctc.mvp.contract.PaymentAddContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;

@ActivityScope
public class PaymentAddPresenter extends BasePresenter<PaymentAddContract.Model, PaymentAddContract.View> {

    /**
     * Set after construction by the members injector and cleared in onDestroy. In this class only
     * uploadPic subscribes with it; every other request uses the application-wide handler from
     * ComponentApplication.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public PaymentAddPresenter(PaymentAddContract.Model model, PaymentAddContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler reference only after BasePresenter has finished its own teardown.
        this.mErrorHandler = null;
    }

    /**
     * Creates a payment method. The shared fields come from initOptions, then the asset password
     * and the numeric paymentMethodId are added. On success the view gets
     * savePaymentsAlipayWechat, the same callback that updatePayment uses.
     */
    public void savePayment(String paymentType, int id, String bankName, String branchBank, String realName, String accountNo, String qrcodeImage, String assetPassword) {
        HashMap<String, Object> options = initOptions(paymentType, bankName, branchBank, realName, accountNo, qrcodeImage);
        options.put("assetPassword", assetPassword);
        options.put("paymentMethodId", id);
        RequestBody requestBody = GlobalUtils.generateJson(options);
        mModel.savePayment(requestBody)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.savePaymentsAlipayWechat();
                    }
                });
    }

    /**
     * 初始化参数
     *
     * @param paymentType
     * @param realName
     * @param bankName
     * @param branchBank
     * @param accountNo
     * @param qrcodeImage
     * @return
     */
    private HashMap<String, Object> initOptions(String paymentType, String bankName, String branchBank, String realName, String accountNo, String qrcodeImage) {
        HashMap<String, Object> options = new HashMap<>();
        // Every key is always put, even for missing input: a null or empty argument is stored as a
        // null value rather than left out, so accountNo "" becomes accountNo -> null.
        options.put("accountNo", TextUtils.isEmpty(accountNo) ? null : accountNo);
        options.put("bankName", TextUtils.isEmpty(bankName) ? null : bankName);
        options.put("branchBank", TextUtils.isEmpty(branchBank) ? null : branchBank);
        options.put("paymentType", TextUtils.isEmpty(paymentType) ? null : paymentType);
        options.put("qrcodeImage", TextUtils.isEmpty(qrcodeImage) ? null : qrcodeImage);
        options.put("realName", TextUtils.isEmpty(realName) ? null : realName);
        // enabled is the string "true", not a boolean, on every request built from this map.
        options.put("enabled", "true");
        return options;
    }

    /**
     * Deletes by the row's id alone, with null passed as the model's second argument; a null
     * paymen throws before any request is made.
     */
    public void deletePayment(CTCPaymenBean.RowsBean paymen) {
        mModel.deletePayment(paymen.getId(), null)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.delPaymentsAlipayWechat();
                    }
                });
    }

    /**
     * Edits an existing method. Unlike savePayment, it sends id as a string under the key id, adds
     * the deleted flag, and has no paymentMethodId.
     */
    public void updatePayment(String paymentType, String bankName, String branchBank, String realName, String accountNo, String qrcodeImage, String id, String deleted, String assetPassword) {
        HashMap<String, Object> options = initOptions(paymentType, bankName, branchBank, realName, accountNo, qrcodeImage);
        options.put("deleted", deleted);
        options.put("assetPassword", assetPassword);
        options.put("id", id);
        RequestBody requestBody = GlobalUtils.generateJson(options);
        mModel.updatePayment(requestBody)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mRootView.savePaymentsAlipayWechat();
                    }
                });
    }

    /**
     * Hands the list of strings from the model straight to the view, unchanged.
     */
    public void getBankList() {
        mModel.getBankList()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<ArrayList<String>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(ArrayList<String> bankList) {
                        mRootView.getBankList(bankList);
                    }
                });
    }

    /**
     * 上传图片
     *
     * @param paths
     */
    public void uploadPic(String paths) {
        // The whole compress, upload and parse sequence runs inside one observable. The blocking
        // execute call and the file work therefore happen under the schedulers that
        // applySchedulersLife applies, and any exception thrown here reaches the subscriber's
        // error path.
        RxUtils.makeObservable(() -> {
            // Luban compresses the image at the given path, and get() returns the resulting files.
            // Only the first one is uploaded, as form field file under its own file name.
            File newFile = Luban.with(mRootView.getActivity())
                    .load(paths)
                    .get()
                    .get(0);
            RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
            MultipartBody.Builder multiPartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", newFile.getName(), fileRQ);
            // Posts directly to the upload path under GlobalConstant.BASE_URL rather than going
            // through the model.
            Request request = new Request.Builder().url(GlobalConstant.BASE_URL + "api/tool/upload/uploadFileSSH")
                    .post(multiPartBuilder.build()).build();
            Response response = RetrofitFactory.getOkHttpClient().newCall(request).execute();
            // A non-2xx response is closed before throwing so its connection is released; the
            // ApiException carries the code error.
            if (!response.isSuccessful()) {
                response.close();
                throw new ApiException("上传失败", "error");
            }
            // Reading the body as a string consumes and closes it, so the body cannot be read a
            // second time.
            String rs = response.body().string();
            UploadImgBean uploadImgBean = new Gson().fromJson(rs, UploadImgBean.class);
            LogManage.i(">>apply()>>rs = [" + rs + "]");
            // The upload counts as done only when resultCode equals ok. Otherwise the server's own
            // message and code are thrown, and a null resultCode also fails this check.
            if (!"ok".equals(uploadImgBean.getResultCode())) {
                throw new ApiException(uploadImgBean.getResultMessage(), uploadImgBean.getResultCode());
            }
            return uploadImgBean.getData();

        })
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(mErrorHandler) {
                    @Override
                    public void onNext(String t) {
                        mRootView.onUploadedPic(t);
                    }
                });
    }

    /**
     * 获取交易所认证信息
     */
    public void getIdCert() {
        // Fetches the user's certification and passes the same data object first to the view, then
        // to the C2cManager singleton, so later readers of the manager see what the view was
        // given.
        mModel.getIdCert().compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserCertification>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<UserCertification> t) {
                        mRootView.getIdCert(t.getData());
                        C2cManager.getInstance().setUserCertification(t.getData());
                    }
                });
    }
}
