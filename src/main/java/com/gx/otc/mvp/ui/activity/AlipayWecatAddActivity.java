/*
 * Edits a receiving account for one of two source types, chosen by whether the sourceType extra
 * equals "alipay"; any other value is treated as the wechat entry. initData reads the PaymentBean
 * from the intent, fills the name and account, and shows any existing QR code image. It then wires
 * the clicks: tapping the image picks one photo, compresses it off the main thread, uploads it by
 * multipart POST and stores the returned id in fileUrlPath. fileUrlPath is the state shared by the
 * delete button, checkSubmitEnable and the submit handler. When the presenter reports success,
 * savePaymentsAlipayWechat posts a change event, sets RESULT_OK and finishes.
 */
package com.gx.otc.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.component.ComponentApplication;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.UploadImgBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.GlideEngine;
import com.gx.core.utils.GlideManger;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.otc.R;
import com.gx.otc.di.component.DaggerAlipayWecatAddComponent;
import com.gx.otc.di.module.AlipayWecatAddModule;
import com.gx.otc.mvp.contract.AlipayWecatAddContract;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.gx.otc.mvp.presenter.AlipayWecatAddPresenter;
import com.gx.router.Router;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 支付宝/微信
 */
public class AlipayWecatAddActivity extends BaseActivity<AlipayWecatAddPresenter>
        implements AlipayWecatAddContract.View {

    /**
     * Intent key for the source type; the payment bean travels under the literal
     * "KEY_PAYMENT_BEAN" in both start and initData.
     */
    private static final String KEY_SOURCE_TYPE = "KEY_SOURCE_TYPE";

    ImageView ivRemittanceSlip;
    ImageView ivDelete;
    RadiusTextView submitButton;
    private EditText etAccount;
    /**
     * Server file id of the QR code image, not a local path. It comes from the bean's qrcode image
     * or the upload response, and delete sets it to null; submit is refused while it is empty.
     */
    String fileUrlPath;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * Uses REQUEST_CODE_ADD_PAYMENT so the caller can match the RESULT_OK set in
     * savePaymentsAlipayWechat.
     */
    public static void start(Context context, String sourceType, PaymentBean paymentBean) {
        Router.newIntent(context)
                .to(AlipayWecatAddActivity.class)
                .putParcelable("KEY_PAYMENT_BEAN", paymentBean)
                .putString(KEY_SOURCE_TYPE, sourceType)
                .requestCode(ReceiveMoneyAccountActivity.REQUEST_CODE_ADD_PAYMENT)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection has to run before initData, because the submit handler calls mPresenter.
        DaggerAlipayWecatAddComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .alipayWecatAddModule(new AlipayWecatAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_alipay_wecat_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PaymentBean paymentBean = getIntent().getParcelableExtra("KEY_PAYMENT_BEAN");
        String sourceType = getIntent().getStringExtra(KEY_SOURCE_TYPE);
        // The title is chosen by an exact match on "alipay", so null or any other value gets the
        // wechat title.
        TitleBarView mTitleBarView = ViewHelper.initTitleBar("alipay".equals(sourceType) ? "支付宝" : "微信", this);
        mTitleBarView.setDividerVisible(true);
        mTitleBarView.setDividerBackground(ContextCompat.getDrawable(this, R.drawable.divider_line_grey));

        ivRemittanceSlip = findViewById(R.id.iv_remittance_slip);
        ivDelete = findViewById(R.id.iv_delete);
        EditText etName = findViewById(R.id.et_name);
        etAccount = findViewById(R.id.et_account);
        TextView tvAccount = findViewById(R.id.tv_account);
        submitButton = findViewById(R.id.submitButton);

        // The intent has to carry a PaymentBean whose sub-object for the chosen type is present,
        // because its fields are read directly here and below.
        String name;
        if ("alipay".equals(sourceType)) {
            name = paymentBean.getAlipay().getRealName();
        } else {
            name = paymentBean.getWechat().getRealName();
        }
        etName.setText(name);

        fileUrlPath = "alipay".equals(sourceType) ? paymentBean.getAlipay().getQrcodeImage() : paymentBean.getWechat().getQrcodeImage();
        // An existing image is loaded from the getImageFile endpoint by its stored id, and the
        // delete icon is shown only in that case.
        if (!TextUtils.isEmpty(fileUrlPath)) {
            Glide.with(this)
                    .load(Uri.parse(GlobalConstant.BASE_URL + "remote/public/getImageFile?fileId=" + fileUrlPath))
                    .apply(GlideManger.OPTIONS_IMAGE)
                    .into(ivRemittanceSlip);
            ivDelete.setVisibility(View.VISIBLE);
        }

        String account;
        if ("alipay".equals(sourceType)) {
            account = paymentBean.getAlipay().getAccountNo();
        } else {
            account = paymentBean.getWechat().getAccountNo();
        }
        etAccount.setText(account);
        tvAccount.setText("alipay".equals(sourceType) ? "支付宝账号" : "微信账号");
        etAccount.setHint("alipay".equals(sourceType) ? "请输入支付宝账号" : "请输入微信账号");

        // throttleFirst keeps only the first click in each one-second window, so a burst of taps
        // sends one save request. The name sent is the one read from the bean, not the current
        // text of etName.
        RxView.clicks(submitButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (Kits.Empty.check(fileUrlPath)) {
                        ToastUtils.show("请上传收款二维码");
                    } else {
                        mPresenter.savePaymentsAlipayWechat(sourceType, name, Kits.Text.getTextTrim(etAccount), fileUrlPath);
                    }
                });

        // After fileUrlPath is cleared, submit stays disabled and the submit handler shows the
        // upload prompt until a new image is uploaded.
        RxView.clicks(ivDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    fileUrlPath = null;
                    ivRemittanceSlip.setImageResource(0);
                    ivDelete.setVisibility(View.GONE);
                    submitButton.setEnabled(false);
                });

        RxView.clicks(ivRemittanceSlip)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Opens the album picker limited to one photo. The FileProvider authority is
                    // the package name plus ".fileprovider" and has to match the provider the app
                    // declares.
                    EasyPhotos.createAlbum(this, true, new GlideEngine())
                            .setFileProviderAuthority(getPackageName() + ".fileprovider")
                            .setCount(1)
                            .start(new SelectCallback(){
                                @Override
                                public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                    // Compression runs on the IO thread, before the upload.
                                    // Only the first compressed file is used.
                                    Observable.fromCallable(() -> Luban.with(AlipayWecatAddActivity.this).load(paths.get(0)).get().get(0))
                                            .subscribeOn(Schedulers.io())
                                            .map(new Function<File, String>() {
                                                @Override
                                                public String apply(File file) throws Exception {
                                                    // This map also runs on the io thread, since
                                                    // subscribeOn moved the chain and no observeOn comes
                                                    // before it, so the blocking execute() below stays
                                                    // off the main thread.
                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                                            .addFormDataPart("file", file.getName(), requestBody);
                                                    Request request = new Request.Builder()
                                                            .url(GlobalConstant.BASE_URL + "remote/public/uploadFile")
                                                            .post(builder.build())
                                                            .build();
                                                    // This is a synchronous call on the shared OkHttp
                                                    // client, and an IOException thrown here reaches
                                                    // onError.
                                                    Response response = RetrofitFactory.getOkHttpClient().newCall(request).execute();
                                                    // A file id comes back only when the HTTP status is
                                                    // successful and resultCode is "ok"; otherwise the
                                                    // method falls through to return null.
                                                    if (response.isSuccessful()) {
                                                        String rs = response.body().string();
                                                        UploadImgBean uploadImgBean = new Gson().fromJson(rs, UploadImgBean.class);
                                                        LogManage.i(">>apply()>>rs = [" + rs + "]");
                                                        if ("ok".equals(uploadImgBean.getResultCode())) {
                                                            return uploadImgBean.getData();
                                                        }
                                                    }
                                                    response.close();
                                                    return null;
                                                }
                                            })
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ErrorHandleSubscriber<String>(ComponentApplication.getRxErrorHandler()) {
                                                @Override
                                                public void onNext(String t) {
                                                    // The preview shows the local picked file, not
                                                    // the copy fetched back from the server.
                                                    Glide.with(AlipayWecatAddActivity.this).load(paths.get(0)).into(ivRemittanceSlip);
                                                    // The server id stored here is the value the submit
                                                    // handler sends.
                                                    fileUrlPath = t;
                                                    ivDelete.setVisibility(View.VISIBLE);
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    // super.onError passes the error to the shared
                                                    // RxErrorHandler, then it is logged and the
                                                    // upload-failed toast is shown.
                                                    super.onError(t);
                                                    LogManage.e("上传失败", t);
                                                    ToastUtils.show(ResUtil.getString(R.string.upload_failed));
                                                }

                                                @Override
                                                public void onComplete() {
                                                    // Runs after a successful upload and re-checks
                                                    // submit against the new id and the current account
                                                    // text.
                                                    submitButton.setEnabled(checkSubmitEnable());
                                                }
                                            });
                                }
                            });
                });

        // skip(1) drops the event emitted on subscribe, so only later edits trigger a check.
        // debounce waits 200 ms after the last change, so five quick keystrokes lead to one check.
        RxTextView.afterTextChangeEvents(etAccount)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers())
                .subscribe(accountEvent -> submitButton.setEnabled(checkSubmitEnable()));
    }

    /**
     * 提交按钮是否可用
     */
    final boolean checkSubmitEnable() {
        // Submit is enabled only when both the account field and fileUrlPath are non-empty; for
        // the account, Kits.Empty.check is given the EditText itself.
        return !Kits.Empty.check(etAccount) && !Kits.Empty.check(fileUrlPath);
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void savePaymentsAlipayWechat() {
        ToastUtils.show("保存成功!");
        // Posts under the "PAYMENT_CHANGE_EVENT" tag, so EventBus subscribers for that tag are
        // notified in addition to the activity result.
        EventBus.getDefault().post("PAYMENT_CHANGE_EVENT", "PAYMENT_CHANGE_EVENT");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
