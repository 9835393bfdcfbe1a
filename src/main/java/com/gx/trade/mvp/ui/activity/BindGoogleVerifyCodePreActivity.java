/*
 * Prepares Google authenticator binding: it asks the presenter for a new secret key and for the
 * authenticator download link. genGoogleAuthKey shows the key as text and as a QR code, and
 * getGoogleAuthenticator wires the download link. A throttled copy button puts the shown key on
 * the clipboard, and the confirm button moves on to BindVerifyCodeActivity. A successful result
 * for request code 200 is passed back to this screen's caller.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.support.base.activity.I18nActivityArms;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ActivityCompatUtil;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.IntentUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ResourceUtil;
import com.gx.core.utils.ToastUtils;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerBindGoogleVerifyCodePreComponent;
import com.gx.trade.di.module.BindGoogleVerifyCodePreModule;
import com.gx.trade.domain.GoogleAuthKey;
import com.gx.trade.mvp.contract.BindGoogleVerifyCodePreContract;
import com.gx.trade.mvp.presenter.BindGoogleVerifyCodePrePresenter;
import com.gx.zxing.QRCodeUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.concurrent.TimeUnit;

public class BindGoogleVerifyCodePreActivity
    extends I18nActivityArms<BindGoogleVerifyCodePrePresenter> implements BindGoogleVerifyCodePreContract.View {

  /**
   * Both view fields are bound in initData before the presenter is asked, because the presenter
   * callbacks write into them.
   */
  private ImageView ivQrcode;
  private TextView tvGoogleCode;

  public static void start(Context mContext) {
    // Launched with request code 200 so the caller can receive this screen's result.
    Router.newIntent(mContext).to(BindGoogleVerifyCodePreActivity.class).requestCode(200).launch();
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // Injects mPresenter with a module wrapping this view; initData calls the presenter, so
    // injection has to come first.
    DaggerBindGoogleVerifyCodePreComponent
        .builder()
        .appComponent(appComponent)
        .bindGoogleVerifyCodePreModule(new BindGoogleVerifyCodePreModule(this))
        .build()
        .inject(this);

  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_bind_google_verify_code_pre;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    ViewHelper.initTitleBar(R.string.google_verify, this);

    ivQrcode = findViewById(R.id.iv_qrcode);
    tvGoogleCode = findViewById(R.id.tv_google_code);
    TextView copy = findViewById(R.id.tv_copy);
    // throttleFirst ignores clicks within one second of the last accepted one, so a double tap
    // copies and toasts once.
    RxView.clicks(copy)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> {
          // Copies the displayed text, which is the key once genGoogleAuthKey has run.
          String copyText = Kits.Text.getTextTrim(tvGoogleCode);
          GlobalUtils.copyToClipboard(copyText, BindGoogleVerifyCodePreActivity.this);
          ToastUtils.show(getString(R.string.copy_success) + ":" + copyText);
        });

    RadiusTextView btnEnsure = findViewById(R.id.btn_ensure);
    RxView.clicks(btnEnsure)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> BindVerifyCodeActivity.start(this, 101));

    // Called only after the views are bound, since the responses fill ivQrcode and tvGoogleCode
    // and look up tv_download.
    mPresenter.genGoogleAuthKey();
    mPresenter.getGoogleAuthenticator();
  }

  @Override
  public void showMessage(String message) {
    // A null message throws here instead of showing an empty snackbar.
    Preconditions.checkNotNull(message);
    ArmsUtils.snackbarText(message);
  }



  @Override
  public void genGoogleAuthKey(GoogleAuthKey data) {
    tvGoogleCode.setText(data.getSeckey());
    // The QR bitmap encodes the key's qrcode value at 134dp, converted to pixels for the device
    // density.
    ivQrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(data.getQrcode(), ResourceUtil.dp2px(134), 2));
  }

  @Override
  public void getGoogleAuthenticator(String android) {
    // The download view gets its click handler only once the presenter delivers the URL.
    RxView.clicks(findViewById(R.id.tv_download))
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> IntentUtils.openUrl(this, android));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for code 200 is forwarded; other codes and cancellations leave this
    // screen's result untouched.
    if (resultCode == RESULT_OK && requestCode == 200) {
      ActivityCompatUtil.setResult(this, RESULT_OK);
    }
  }
}
