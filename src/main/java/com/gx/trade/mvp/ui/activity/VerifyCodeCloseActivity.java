/*
 * Screen for turning off one security verification method, chosen by the KEY_TYPE extra. It shows
 * only the section for that type and sets the switch from the logged-in user's info held by
 * LoginManager. Switching off, or confirming unbind from the phone title-bar action, opens
 * VerifyCloseDialog. The dialog collects the login password and a code and sends them to the
 * presenter. The presenter reports back through sendSms4UnbindMobile, unbindVerifySuccess and
 * changeCheckBox.
 */
package com.gx.trade.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.gx.core.support.base.activity.I18nActivityArms;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ActivityCompatUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.ToastUtils;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerVerifyCodeCloseComponent;
import com.gx.trade.di.module.VerifyCodeCloseModule;
import com.gx.trade.mvp.contract.VerifyCodeCloseContract;
import com.gx.trade.mvp.presenter.VerifyCodeClosePresenter;
import com.gx.trade.mvp.ui.dialog.CtcOrderTypeDialog;
import com.gx.trade.mvp.ui.dialog.VerifyCloseDialog;
import com.gx.view.SwitchButton;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class VerifyCodeCloseActivity extends I18nActivityArms<VerifyCodeClosePresenter>
        implements VerifyCodeCloseContract.View, CompoundButton.OnCheckedChangeListener {
    private SwitchButton switchGoogleAuth, switchPhone;
    // 101: Google authenticator, 102: phone, 103: mail
    private int verifyType;
    public final static String KEY_TYPE = "KEY_TYPE";
    /**
     * Set by safeVerify each time the dialog opens. sendSms4UnbindMobile then uses it to start the
     * dialog's resend timer.
     */
    private VerifyCloseDialog verifyCloseDialog;

    public static void start(Context context, int verifyType) {
        // Launched with request code 200 so the caller can receive the RESULT_OK set in
        // unbindVerifySuccess.
        Router.newIntent(context).to(VerifyCodeCloseActivity.class)
                .putInt(KEY_TYPE, verifyType)
                .requestCode(200)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerVerifyCodeCloseComponent.builder()
                .appComponent(appComponent)
                .verifyCodeCloseModule(new VerifyCodeCloseModule(this))
                .build()
                .inject(this);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_verify_code_close;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 102, the phone type, when the extra is missing.
        verifyType = getIntent().getIntExtra(KEY_TYPE, 102);
        TitleBarView titleBarView = ViewHelper.initTitleBar(getTitleText(verifyType), this);
        TextView tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        switchPhone = findViewById(R.id.switchPhone);

        LinearLayout layoutPhoneVerify = findViewById(R.id.layoutPhoneVerify),
                layoutMailVerify = findViewById(R.id.layoutMailVerify);
        TextView tvMail = findViewById(R.id.tvMail);
        LinearLayout layoutGoogleVerify = findViewById(R.id.layoutGoogleVerify);
        switchGoogleAuth = findViewById(R.id.switchGoogleAuth);

        // At most one section is shown. A value outside 101 to 103, such as 104, hides all three.
        layoutPhoneVerify.setVisibility(verifyType == 102 ? View.VISIBLE : View.GONE);
        layoutMailVerify.setVisibility(verifyType == 103 ? View.VISIBLE : View.GONE);
        layoutGoogleVerify.setVisibility(verifyType == 101 ? View.VISIBLE : View.GONE);

        switch (verifyType) {
            case 101:
                // The switch is set before the listener is attached, so showing the current state
                // does not call onCheckedChanged and open the dialog.
                switchGoogleAuth.setCheckedImmediately(LoginManager.getInstance().getUserInfoResp().isGoogleAuthActive());
                switchGoogleAuth.setOnCheckedChangeListener(this);
                break;
            case 102:
                titleBarView.setRightTextColor(ResUtil.getColor(R.color.white_color_assist_1));
                titleBarView.setRightText(getString(R.string.unbind));
                // The title-bar unbind action first asks for confirmation with a fixed title and
                // message. Confirming leads to the same safeVerify flow as switching the phone
                // switch off.
                titleBarView.setOnRightTextClickListener(v -> {
                    CtcOrderTypeDialog.newInstance("手机解绑", "解除手机绑定将给您的登录和交易 带来不便，请确认是否解除绑定", getString(R.string.cancel), getString(R.string.sure), false)
                            .setOnEnsureClickedListener(this::safeVerify)
                            .show(getSupportFragmentManager(), getClass().getSimpleName());

                });
                tvPhoneNumber.setText(LoginManager.getInstance().getUserInfoResp().getMobileNumber());
                switchPhone.setCheckedImmediately(LoginManager.getInstance().getUserInfoResp().isSmsAuthActive());
                switchPhone.setOnCheckedChangeListener(this);
                break;
            case 103:
                // The mail type only displays the address. No switch listener is attached for it.
                tvMail.setText(LoginManager.getInstance().getUserInfoResp().getEmail());
                break;
        }
    }

    /**
     * 102 gives the phone title and 101 the Google title. Every other value, including 103, gives
     * the mail title.
     */
    private String getTitleText(int verifyType) {
        switch (verifyType) {
            case 102:
                return getString(R.string.phone_title);
            case 101:
                return getString(R.string.google_verify);
            default:
                return getString(R.string.mail_title);
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void sendSms4UnbindMobile() {
        ToastUtils.show(getString(R.string.send_success));
        // Restarts the countdown on the currently stored dialog after the code has been sent.
        verifyCloseDialog.setTimerButtonStatus();
    }

    @Override
    public void unbindVerifySuccess(int type) {
        ToastUtils.show(getCloseHint(type));
        // Sets RESULT_OK so the activity that started this screen with request code 200 can see
        // that the method was turned off.
        ActivityCompatUtil.setResult(this, Activity.RESULT_OK);
    }

    @Override
    public void changeCheckBox(boolean b) {
        if (verifyType == 101) {
            // The listener is removed around setChecked so that this programmatic change does not
            // reach onCheckedChanged. Without this, setting false would open the verification
            // dialog again.
            switchGoogleAuth.setOnCheckedChangeListener(null);
            switchGoogleAuth.setChecked(b);
            switchGoogleAuth.setOnCheckedChangeListener(this);
        } else {
            switchPhone.setOnCheckedChangeListener(null);
            switchPhone.setChecked(b);
            switchPhone.setOnCheckedChangeListener(this);
        }


    }

    private String getCloseHint(int type) {
        // Type 102 gets the phone hint. Any other type gets the Google hint.
        return getString(type == 102 ? R.string.phone_verify_close_succ : R.string.google_verify_close_succ);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change to unchecked starts verification. Switching back on does nothing here.
        if (!isChecked) {
            safeVerify();
        }
    }

    private void safeVerify() {
        verifyCloseDialog = VerifyCloseDialog.newInstance(verifyType)
                .setOnEnsureClickedListener((loginPassword, verifyCode) -> {
                    if (verifyType == 101) {
                        mPresenter.unbindGoogleAuth(loginPassword, verifyCode);
                    } else {
                        mPresenter.unbindMobile(loginPassword, verifyCode);
                    }
                })
                .setOnCancelClickedListener(() -> changeCheckBox(true))
                .setOnSendMailClickedListener(() -> mPresenter.sendSms4UnbindMobile());
        verifyCloseDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

}
