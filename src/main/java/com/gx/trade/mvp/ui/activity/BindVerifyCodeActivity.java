/*
 * Shows one screen for three bindings, chosen by the KEY_TYPE extra: turning on Google
 * verification (101), binding a mobile number (102) or binding an email (103). initData reads the
 * type, reveals the matching input block and wires RxBinding streams, where combineLatest over the
 * text fields enables the submit button and throttled clicks pass field values to the presenter.
 * The presenter answers through sendEmailCode, sendSms4BindMobile, getCountrys and
 * bindVerifySuccess, which record send times, fill the country list or set the result. In the
 * mobile case the picked dialing code returns from CountryCodeActivity in onActivityResult and
 * stays in countryCode for later send and submit clicks.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.support.base.activity.I18nActivityArms;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ActivityCompatUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.MoblieNoValidateUtil;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.clipboard.ClipboardManagerCompat;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerBindVerifyCodeComponent;
import com.gx.trade.di.module.BindVerifyCodeModule;
import com.gx.trade.domain.Countries;
import com.gx.trade.mvp.contract.BindVerifyCodeContract;
import com.gx.trade.mvp.presenter.BindVerifyCodePresenter;
import com.gx.trade.mvp.ui.adapter.CountryListAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.bralevo.mmkv.SharedPref;
import com.bralevo.verifybutton.VerifyCodeButton;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 功能描述：绑定谷歌验证、手机或邮箱页面 <br>
 */

public class BindVerifyCodeActivity extends I18nActivityArms<BindVerifyCodePresenter>
        implements BindVerifyCodeContract.View{
    /**
     * Starts with the verification type under KEY_TYPE and request code 200, so the result set in
     * bindVerifySuccess can reach the caller.
     */
    public static void start(Context context,int verify) {
        Router.newIntent(context).putInt("KEY_TYPE",verify).to(BindVerifyCodeActivity.class).requestCode(200).launch();
    }

    /**
     * Each key goes to one button in setKeyAndInitState and again to recordLastGetVerifiCodeTime
     * after a successful send, so the mail and phone buttons keep separate records.
     */
    private static final String KEY_SEND_MAIL = "KEY_SEND_MAIL-2";
    private static final String KEY_SEND_PHONE = "KEY_SEND_PHONE-2";
    /**
     * Set by BindVerifyCodeActivity_MembersInjector and given the country list in getCountrys.
     */
    @Inject
    CountryListAdapter mAdapter;
    /**
     * Kept as fields so the presenter callbacks sendEmailCode and sendSms4BindMobile can reach the
     * buttons after initData returns.
     */
    private VerifyCodeButton sendMailButton;
    private VerifyCodeButton sendPhoneCodeButton;
    /**
     * Assigned only in the 102 branch; getCountrys and onActivityResult use it, so they rely on
     * that branch having run.
     */
    private TextView countrycodeText;
    /**
     * Dialing code sent with the phone number, starting at 86 and replaced by the code picked in
     * CountryCodeActivity; isMobileNO checks the number only while this equals 86.
     */
    private String countryCode = "86";
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity into the module as the view, then injects mPresenter and mAdapter,
        // which initData uses.
        DaggerBindVerifyCodeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .bindVerifyCodeModule(new BindVerifyCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_verify_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 101: google, 102: mobile, 103: mail
        int verifyType = getIntent().getIntExtra("KEY_TYPE", 101);
        // A missing KEY_TYPE falls back to 101; any value other than 101 or 102, including 103,
        // gets the mail-binding title.
        ViewHelper.initTitleBar(verifyType == 101 ? R.string.google_verify : verifyType == 102 ? R.string.phone_bind : R.string.mail_bind, this);
        RadiusTextView submitButton = findViewById(R.id.submitButton);
        sendMailButton = findViewById(R.id.sendMailButton);
        sendMailButton.setKeyAndInitState(BindVerifyCodeActivity.KEY_SEND_MAIL);
        sendPhoneCodeButton = findViewById(R.id.sendPhoneCodeButton);
        sendPhoneCodeButton.setKeyAndInitState(BindVerifyCodeActivity.KEY_SEND_PHONE);
        EditText phoneCode = findViewById(R.id.phoneCode);
        EditText password = findViewById(R.id.password);
        EditText emailCode = findViewById(R.id.emailCode);
        ImageView showIv = findViewById(R.id.imageEyes);
        // Compares against the shared HideReturnsTransformationMethod instance, so any other
        // transformation counts as masked and the tap switches the field to plain text with the
        // show icon.
        showIv.setOnClickListener(v -> {
            if(password.getTransformationMethod()==HideReturnsTransformationMethod.getInstance()){
                showIv.setImageResource(R.drawable.icon_pwd_hide);
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }else {
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showIv.setImageResource(R.drawable.icon_pwd_show);
            }
            // Puts the cursor after the last character once the transformation has changed.
            password.setSelection(password.getText().length());
        });
        // Google case: the mail and phone blocks stay visible only if the user has an email and
        // SMS auth is active, and the same two flags decide below whether those code fields are
        // required.
        if (verifyType == 101) {
            if (TextUtils.isEmpty(LoginManager.getInstance().getUserInfoResp().getEmail())){
                findViewById(R.id.layoutMail).setVisibility(View.GONE);
            }
            if (!LoginManager.getInstance().getUserInfoResp().isSmsAuthActive()) {
                findViewById(R.id.layoutPhone).setVisibility(View.GONE);
            }
            submitButton.setText(getString(R.string.turn_on));
            findViewById(R.id.layoutGoogle).setVisibility(View.VISIBLE);
            EditText googleCode = findViewById(R.id.googleCode);
            TextView pasteGoogleButton = findViewById(R.id.pasteGoogleButton);
            // Fills the field only from a non-empty, digits-only clipboard, so "123456" is pasted
            // while "12 34" or an empty clipboard shows a hint; a second tap within one second is
            // dropped.
            RxView.clicks(pasteGoogleButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
                CharSequence clipData = ClipboardManagerCompat.create(this).getText();
                if (!TextUtils.isEmpty(clipData) && TextUtils.isDigitsOnly(clipData)) {
                    googleCode.setText(clipData);
                } else {
                    ToastUtils.show(R.string.copy_google_verify_pls);
                }
            });
            Observable<CharSequence> observableGoogleCode = RxTextView.textChanges(googleCode);
            Observable<CharSequence> observablePhone = RxTextView.textChanges(phoneCode);
            Observable<CharSequence> observableEmailCode = RxTextView.textChanges(emailCode);
            // Enables submit when the Google code is filled, the SMS code is filled or SMS auth is
            // off, and the email code is filled or the user has no email. For example, with no
            // email and SMS active, the Google and SMS codes are enough. combineLatest emits only
            // after every field has emitted, and textChanges emits the current text on
            // subscription.
            Observable.combineLatest(observableGoogleCode, observablePhone, observableEmailCode, (s1, s2, s3) -> !Kits.Empty.check(s1) && (!LoginManager.getInstance().getUserInfoResp().isSmsAuthActive() ? true : !Kits.Empty.check(s2))&&(TextUtils.isEmpty(LoginManager.getInstance().getUserInfoResp().getEmail()) ? true : !Kits.Empty.check(s3))).subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
                @Override
                public void onNext(Boolean verify) {
                    submitButton.setEnabled(verify);
                }
            });
            // The password is not part of the enable check above, so it is passed as typed,
            // possibly empty.
            RxView.clicks(submitButton).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(v -> mPresenter.bindGoogleAuth(Kits.Text.getText(password),Kits.Text.getText(googleCode), Kits.Text.getText(phoneCode),Kits.Text.getText(emailCode)));
            // Code-sending buttons drop repeat taps for three seconds; submit drops them for one.
            RxView.clicks(sendMailButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(v -> mPresenter.sendEmailCode());
            RxView.clicks(sendPhoneCodeButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(v -> mPresenter.sendSms4BindGoogleAuth());
        } else if (verifyType == 102) {
            if (TextUtils.isEmpty(LoginManager.getInstance().getUserInfoResp().getEmail())){
                findViewById(R.id.layoutMail).setVisibility(View.GONE);
            }
            findViewById(R.id.layout_phone_number).setVisibility(View.VISIBLE);
            EditText phoneNumber = findViewById(R.id.phoneNumber);
            countrycodeText = findViewById(R.id.countryCode_text);
            mPresenter.getCountrys();
            // An empty number shows a hint. Otherwise the trimmed number is sent unless
            // countryCode is 86 and isMobileNO rejects it, in which case nothing happens; with
            // code 44 any non-empty number is sent.
            RxView.clicks(sendPhoneCodeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
                if (Kits.Empty.checkText(phoneNumber)) {
                    ToastUtils.show(R.string.input_phone_number_pls);
                    return;
                } else {
                    String phoneNumbserStr = Kits.Text.getTextTrim(phoneNumber);
                    if (!"86".equals(countryCode) || MoblieNoValidateUtil.isMobileNO(phoneNumbserStr)) {
                        mPresenter.sendSms4BindMobile(countryCode, phoneNumbserStr);
                    }
                }
            });
            Observable<CharSequence> observablePhoneNumber = RxTextView.textChanges(phoneNumber);
            Observable<CharSequence> observablePhoneCode = RxTextView.textChanges(phoneCode);
            Observable<CharSequence> observableEmailCode = RxTextView.textChanges(emailCode);
            // Enables submit when the number and SMS code are filled and the email code is filled
            // or the user has no email on file.
            Observable.combineLatest(observablePhoneNumber, observablePhoneCode, observableEmailCode, (s1, s2, s3) -> !Kits.Empty.check(s1) && !Kits.Empty.check(s2)&&(TextUtils.isEmpty(LoginManager.getInstance().getUserInfoResp().getEmail()) ? true : !Kits.Empty.check(s3))).subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
                @Override
                public void onNext(Boolean verify) {
                    submitButton.setEnabled(verify);
                }
            });
            // Repeats the 86 check from the send button, so a number rejected there is not
            // submitted here either.
            RxView.clicks(submitButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
                String phoneNumbserStr = Kits.Text.getTextTrim(phoneNumber);
                if (!"86".equals(countryCode) || MoblieNoValidateUtil.isMobileNO(phoneNumbserStr)) {
                    mPresenter.bindMobile(Kits.Text.getText(password),countryCode, phoneNumbserStr, Kits.Text.getText(phoneCode),Kits.Text.getText(emailCode));
                }
            });
            // Requests a code for the account's existing mail, so no address is passed, unlike the
            // 103 case.
            RxView.clicks(sendMailButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(v -> mPresenter.sendEmailCode());
        }
        else if (verifyType == 103) {
            findViewById(R.id.layoutMailInput).setVisibility(View.VISIBLE);
            EditText extMail = findViewById(R.id.extMail);
            RxView.clicks(sendPhoneCodeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> mPresenter.sendSms4BindMail(Kits.Text.getTextTrim(extMail)));
            Observable<CharSequence> observableMail = RxTextView.textChanges(extMail);
            Observable<CharSequence> observablePhoneCode = RxTextView.textChanges(phoneCode);
            Observable<CharSequence> observableEmailCode = RxTextView.textChanges(emailCode);
            // All three fields are required here, without looking at the user's existing email or
            // SMS state.
            Observable.combineLatest(observableMail, observablePhoneCode, observableEmailCode, (s1, s2, s3) -> !Kits.Empty.check(s1) && !Kits.Empty.check(s2)&&!Kits.Empty.check(s3)).subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
                @Override
                public void onNext(Boolean verify) {
                    submitButton.setEnabled(verify);
                }
            });
            // Submits only when isEmail accepts the trimmed address; a rejected address makes the
            // click do nothing, while the mail button below shows a hint.
            RxView.clicks(submitButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
                String mailNumber = Kits.Text.getTextTrim(extMail);
                if(MoblieNoValidateUtil.isEmail(mailNumber)){
                    mPresenter.bindMail(Kits.Text.getText(password),mailNumber,Kits.Text.getText(phoneCode),Kits.Text.getText(emailCode));
                }
            });
            RxView.clicks(sendMailButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(v -> {
                String mailNumber = Kits.Text.getTextTrim(extMail);
                if(MoblieNoValidateUtil.isEmail(mailNumber)){
                    mPresenter.sendEmailCodeByEmail(mailNumber);
                }else {
                    ToastUtils.show(R.string.input_mail_pls);
                }
            });
        }
    }


    @Override
    public void showMessage(String message) {
        // Rejects a null message through Preconditions before showing the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    /**
     * Called by the presenter after a mail code is sent: it shows success, turns the button black
     * and records the send time under KEY_SEND_MAIL.
     */
    @Override
    public void sendEmailCode() {
        ToastUtils.show(R.string.send_success);
        sendMailButton.setBackgroundColor(ResUtil.getColor(R.color.black));
        sendMailButton.recordLastGetVerifiCodeTime(BindVerifyCodeActivity.KEY_SEND_MAIL);
        sendMailButton.recordLastGetVerifiCodeTime(BindVerifyCodeActivity.KEY_SEND_MAIL);
    }

    /**
     * Same steps for the phone-code button under KEY_SEND_PHONE.
     */
    @Override
    public void sendSms4BindMobile() {
        ToastUtils.show(R.string.send_success);
        sendPhoneCodeButton.setBackgroundColor(ResUtil.getColor(R.color.black));
        sendPhoneCodeButton.recordLastGetVerifiCodeTime(BindVerifyCodeActivity.KEY_SEND_PHONE);
        sendPhoneCodeButton.recordLastGetVerifiCodeTime(BindVerifyCodeActivity.KEY_SEND_PHONE);
    }

    @Override
    public void getCountrys(List<Countries> data) {
        // The country-code text gets its click listener only once the list arrives, so earlier
        // taps do nothing; the picker's answer comes back in onActivityResult.
        countrycodeText.setOnClickListener(v -> CountryCodeActivity.start(this));
        mAdapter.setNewData(data);
    }

    /**
     * Shows the type's success text, sets a shared-preference flag for 102 only, and then sets
     * RESULT_OK for the caller.
     */
    @Override
    public void bindVerifySuccess(int type) {
        ToastUtils.show(getOpenHint(type));
        if (type == 102) {
            SharedPref.putBoolean("RED_PACKAGE_COUNT_BY_BINDING", true);//绑定手机,领取红包
        }
        ActivityCompatUtil.setResult(this, RESULT_OK);
    }

    /**
     * 101 and 103 have their own text; any other type, including 102, gets the phone message.
     */
    private String getOpenHint(int type){
        switch (type){
            case 101:
                return getString(R.string.google_verify_open_succ);
            case 103:
                return getString(R.string.email_verify_open_succ);
            default:
                return getString(R.string.phone_verify_open_succ);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only an OK result from the country picker. A picked code of 44 is shown as "+44"
        // and stored as "44" for the next send or submit; a missing extra gives 86.
        if(RESULT_OK == resultCode && requestCode == CountryCodeActivity.REQUEST_CHOOSE_COUNTRYCODE){
            int code = data.getIntExtra(CountryCodeActivity.KEY_RESULT, 86);
            countrycodeText.setText(MessageFormat.format("+{0}", String.valueOf(code)));
            countryCode = String.valueOf(code);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
