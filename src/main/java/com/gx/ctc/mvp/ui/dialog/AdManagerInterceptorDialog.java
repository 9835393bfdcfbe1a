/*
 * Checklist dialog showing which account prerequisites are met before a user buys, sells or
 * applies to advertise: identity verification, SMS, asset password, email, payment method and C2C
 * activation. onCreateView adapts the hint and visible rows to the type argument. It then either
 * refreshes user info from the server, when checkBuyer fails, or renders at once. initData reads
 * the cached UserInfoResp from LoginManager and wires throttled clicks that post an EventBus tag,
 * most of them then closing the dialog. The static check methods return a pass result and post
 * GOTO_USER_INFO when an account check fails.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.api.ApiService;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * @Description: 拦截器
 */
public class AdManagerInterceptorDialog extends FullScreenDialogFragment {
    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Type codes for newInstance; onCreateView falls back to TYPE_BUYER when the argument holds no
     * type.
     */
    public static final int TYPE_BUYER = 1;
    public static final int TYPE_SELLER = 2;
    public static final int TYPE_AD_APPLY = 3;

    /**
     * Limits the type field to the three codes for lint checks only; SOURCE retention drops the
     * annotation from compiled classes.
     */
    @IntDef({TYPE_BUYER, TYPE_SELLER, TYPE_AD_APPLY})
    @Retention(RetentionPolicy.SOURCE) // 声明注解范围，SOURCE：截留在编译器，CLASS：保留至编译时间，RUNTIME：对JVM可见。
    public @interface Type {
    }

    @AdManagerInterceptorDialog.Type
    private int type;

    public AdManagerInterceptorDialog() {
    }

    public static AdManagerInterceptorDialog newInstance(int type) {
        AdManagerInterceptorDialog f = new AdManagerInterceptorDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        f.setArguments(args);
        return f;
    }

    /**
     * Status rows, assigned in onCreateView and read by initData, so initData must not run before
     * they are bound.
     */
    private RadiusTextView userCert, ctcAssetPass, ctcSmsVerify, ctcEmaiVerify, ctcPayWay, ctcKefu;

    /**
     * Subscription of the user info request, kept for cancellation when the view is destroyed.
     */
    private Disposable userInfoDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_admanager_intercepter, container, false);

        //1，买方，2. 卖方  3.ad
        type = getArguments().getInt(KEY_TYPE, TYPE_BUYER);

        TextView hint = inflate.findViewById(R.id.hint);

        // Any value other than buyer or seller, including an unlisted int, gets the ad-apply hint.
        if (TYPE_BUYER == type) {
            hint.setText(getString(R.string.ctc_buy_need_step));
        } else if (TYPE_SELLER == type) {
            hint.setText(getString(R.string.ctc_sell_need_step));
        } else {
            hint.setText(getString(R.string.ctc_ad_apply_need_step));
        }

        // The payment row is hidden for TYPE_BUYER and the service row only for TYPE_AD_APPLY.
        // initData later reads the payment row's visibility to decide whether to evaluate
        // payments.
        inflate.findViewById(R.id.layout_pay_method_wrapper).setVisibility(TYPE_BUYER == type ? View.GONE : View.VISIBLE);
        inflate.findViewById(R.id.layout_kefu).setVisibility(TYPE_AD_APPLY == type ? View.GONE : View.VISIBLE);

        RadiusTextView ensure = inflate.findViewById(R.id.tv_ensure);

        userCert = inflate.findViewById(R.id.userCert);
        ctcAssetPass = inflate.findViewById(R.id.ctcAssetPass);
        ctcSmsVerify = inflate.findViewById(R.id.ctcSmsVerify);
        ctcEmaiVerify = inflate.findViewById(R.id.ctcEmaiVerify);
        ctcPayWay = inflate.findViewById(R.id.ctcPayWay);
        ctcKefu = inflate.findViewById(R.id.ctcKefu);

        // The confirm button only closes the dialog, and throttleFirst drops repeat taps within
        // one second.
        RxView.clicks(ensure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    dismiss();
                });

        // When a prerequisite is unmet, checkBuyer posts GOTO_USER_INFO and the user info is
        // reloaded before rendering. When all checks pass, the cached copy is rendered directly.
        if (!checkBuyer()) {
            RetrofitFactory.getRetrofit(ApiService.class)
                    .getUserInfo()
                    .retryWhen(new RetryWithDelay())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoResp>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            userInfoDisposable = d;
                        }

                        @Override
                        public void onNext(BaseResponse<UserInfoResp> t) {
                            // The fresh info replaces the cached copy first, because initData
                            // reads it back from LoginManager.
                            LoginManager.getInstance().setUserInfo(t.getData());
                            initData();
                        }
                    });
        } else {
            initData();
        }

        return inflate;

    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late user info response from calling initData after the row views are
        // gone.
        if (userInfoDisposable != null && !userInfoDisposable.isDisposed()) {
            userInfoDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Reads the cached UserInfoResp, which must be non-null. Each row's selected state mirrors its
     * flag, and a green check drawable is set when the flag is true and cleared with 0 when it is
     * false.
     */
    public void initData() {
        UserInfoResp userInfo = LoginManager.getInstance().getUserInfoResp();
        userCert.setSelected(userInfo.isKycPassed());
        if (userCert.isSelected()) {
            GlobalUtils.setTextViewDrawable(userCert, R.drawable.ic_ctc_check_green, 3);
        } else {
            GlobalUtils.setTextViewDrawable(userCert, 0, 3);
            // A click handler is attached only for an unverified user; it posts GOTO_REAL_USER and
            // closes the dialog.
            RxView.clicks(userCert)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        EventBus.getDefault().post("NULL_EVENT", "GOTO_REAL_USER");
                        dismiss();
                    });
        }
        // A met item reads "already authed" when the language is Chinese and the generic ok string
        // otherwise; an unmet one reads the go-set prompt. For example, KYC passed with a
        // non-Chinese language gives R.string.ok.
        userCert.setText(getString(userInfo.isKycPassed() ? (LanguageUtil.isZh() ? R.string.already_authed : R.string.ok) : R.string.goto_set_content));


        ctcSmsVerify.setSelected(userInfo.isSmsAuthActive());

        if (ctcSmsVerify.isSelected()) {
            GlobalUtils.setTextViewDrawable(ctcSmsVerify, R.drawable.ic_ctc_check_green, 3);
        } else {
            GlobalUtils.setTextViewDrawable(ctcSmsVerify, 0, 3);
            // Only an unbound SMS row gets a handler, which posts BIND_SMS_CODE.
            RxView.clicks(ctcSmsVerify)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        EventBus.getDefault().post("NULL_EVENT", "BIND_SMS_CODE");
                        dismiss();
                    });
        }
        ctcSmsVerify.setText(getString(userInfo.isSmsAuthActive() ? (LanguageUtil.isZh() ? R.string.already_bind : R.string.ok) : R.string.goto_set_content));


        ctcAssetPass.setSelected(userInfo.isAssetPasswordActive());
        if (ctcAssetPass.isSelected()) {
            GlobalUtils.setTextViewDrawable(ctcAssetPass, R.drawable.ic_ctc_check_green, 3);
        } else {
            GlobalUtils.setTextViewDrawable(ctcAssetPass, 0, 3);
        }
        ctcAssetPass.setText(getString(userInfo.isAssetPasswordActive() ? (LanguageUtil.isZh() ? R.string.already_authed : R.string.ok) : R.string.goto_set_content));
        // Unlike the identity and SMS rows, this click is wired whether or not a password is set.
        // It posts BIND_ASSET_PASSWORD only after identity verification; otherwise it shows a
        // toast and leaves the dialog open.
        RxView.clicks(ctcAssetPass)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // userInfo is the object read when initData ran, so the click sees the flags
                    // from render time.
                    if (userInfo.isKycPassed()) {
                        EventBus.getDefault().post("NULL_EVENT", "BIND_ASSET_PASSWORD");
                        dismiss();
                    }else {
                        ToastUtils.showLong(getString(R.string.pl_real_user_verify));
                    }

                });


        ctcEmaiVerify.setSelected(userInfo.isMailAuthActive());

        if (ctcEmaiVerify.isSelected()) {
            GlobalUtils.setTextViewDrawable(ctcEmaiVerify, R.drawable.ic_ctc_check_green, 3);
        } else {
            GlobalUtils.setTextViewDrawable(ctcEmaiVerify, 0, 3);
        }
        ctcEmaiVerify.setText(getString(userInfo.isMailAuthActive() ? (LanguageUtil.isZh() ? R.string.already_bind : R.string.ok) : R.string.goto_set_content));
        // The email row posts BIND_EMAIL_CODE on every click, even when email is already bound.
        RxView.clicks(ctcEmaiVerify)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    EventBus.getDefault().post("NULL_EVENT", "BIND_EMAIL_CODE");
                    dismiss();
                });


        // Payments are evaluated only when the row is visible, which means never for TYPE_BUYER.
        if (ctcPayWay.getVisibility() == View.VISIBLE) {
            if (userInfo.isAssetPasswordActive()) {//资产密码是否开启过
                // With a password set, an empty payment list turns the row into an unselected
                // prompt whose click notifies the listener and closes. Otherwise the row shows a
                // green done state.
                if (C2cManager.getInstance().checkPaymentEmpty()) {
                    ctcPayWay.setSelected(false);
                    GlobalUtils.setTextViewDrawable(ctcPayWay, 0, 3);
                    ctcPayWay.setText(R.string.goto_set_content);
                    RxView.clicks(ctcPayWay)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> {
                                // The listener is optional; without one, the click only closes the
                                // dialog.
                                if (onAddPaymentListener != null) {
                                    onAddPaymentListener.onEnsureClickedListener();
                                }
                                dismiss();
                            });
                } else {
                    GlobalUtils.setTextViewDrawable(ctcPayWay, R.drawable.ic_ctc_check_green, 3);
                    ctcPayWay.setText(LanguageUtil.isZh() ? R.string.already_set : R.string.ok);
                    ctcPayWay.setSelected(true);
                    // Replaces the delegate's selected text and background colors, and init()
                    // applies them.
                    ctcPayWay.getDelegate()
                            .setTextSelectedColor(ResUtil.getColor(R.color.green_color))
                            .setBackgroundSelectedColor(ContextCompat.getColor(getActivity(), android.R.color.transparent))
                            .init();

                }
            } else {
                // Without an asset password, the row is marked selected, shows the
                // set-password-first prompt padded by a space on each side, and gets no click
                // handler.
                ctcPayWay.setSelected(true);
                ctcPayWay.setText(MessageFormat.format(" {0} ", getString(R.string.goto_set_asset_pw_frist)));
            }

        }
        // This row is updated even when hidden for TYPE_AD_APPLY; only an inactive user gets a
        // handler, which posts GOTO_CHAT_SERVICE.
        ctcKefu.setSelected(userInfo.isC2cActive());
        if (ctcKefu.isSelected()) {
            GlobalUtils.setTextViewDrawable(ctcKefu, R.drawable.ic_ctc_check_green, 3);
        } else {
            GlobalUtils.setTextViewDrawable(ctcKefu, 0, 3);
            RxView.clicks(ctcKefu)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        EventBus.getDefault().post("NULL_EVENT", "GOTO_CHAT_SERVICE");
                        dismiss();
                    });
        }
        // An active user reads "already open" in Chinese or ok otherwise; an inactive one reads
        // the contact prompt.
        ctcKefu.setText(getString(userInfo.isC2cActive() ? (LanguageUtil.isZh() ? R.string.already_open : R.string.ok) : R.string.goto_contact));

    }


    /**
     * 检查实名、短信、资产密码、C2C开通和邮箱，未全部满足时发送 GOTO_USER_INFO 事件
     */
    public static boolean checkBuyer() {
        // LoginManager must hold user info. The && chain stops at the first unmet flag, and a
        // false result also notifies every subscriber of GOTO_USER_INFO.
        if (LoginManager.getInstance().getUserInfoResp().isKycPassed()
                && LoginManager.getInstance().getUserInfoResp().isSmsAuthActive()
                && LoginManager.getInstance().getUserInfoResp().isAssetPasswordActive()
                && LoginManager.getInstance().getUserInfoResp().isC2cActive()
                && LoginManager.getInstance().getUserInfoResp().isMailAuthActive()) {
            return true;
        } else {
            EventBus.getDefault().post("NULL_EVENT", "GOTO_USER_INFO");
            return false;
        }
    }

    /**
     * 同 checkBuyer，但不检查C2C开通
     */
    public static boolean check2() {
        // A user with everything except C2C activation passes here but fails checkBuyer.
        if (LoginManager.getInstance().getUserInfoResp().isKycPassed()
                && LoginManager.getInstance().getUserInfoResp().isSmsAuthActive()
                && LoginManager.getInstance().getUserInfoResp().isAssetPasswordActive()
                && LoginManager.getInstance().getUserInfoResp().isMailAuthActive()) {
            return true;
        } else {
            EventBus.getDefault().post("NULL_EVENT", "GOTO_USER_INFO");
            return false;
        }
    }

    public static boolean checkAder() {
        // Advertiser gate: the four account checks, then a payment method by checkPaymentEmpty2.
        // If check2 fails, the payment check is skipped. A failure of the payment check alone
        // posts nothing.
        return check2() && !C2cManager.getInstance().checkPaymentEmpty2();
    }

    public static boolean checkSeller() {
        // Seller gate: all five checks of checkBuyer plus a payment method; as in checkAder, only
        // the account checks post an event.
        return checkBuyer() && !C2cManager.getInstance().checkPaymentEmpty2();
    }

    /**
     * Optional callback, invoked only from the payment row's click when no payment method exists.
     */
    private OnAddPaymentListener onAddPaymentListener;

    /**
     * Returns this so the setter can be chained after newInstance.
     */
    public AdManagerInterceptorDialog setOnAddPaymentListener(OnAddPaymentListener onAddPaymentListener) {
        this.onAddPaymentListener = onAddPaymentListener;
        return this;
    }

    /**
     * Fired when the user taps the payment row to add a payment method, just before the dialog
     * dismisses.
     */
    public interface OnAddPaymentListener {
        void onEnsureClickedListener();
    }
}
